/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the fonts that have been loaded.
 */
public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public synchronized void loadFonts(final Font... pFonts) {
		this.mFontsLoaded.addAll(Arrays.asList(pFonts));
	}
}
