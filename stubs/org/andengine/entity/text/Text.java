/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A line of text in a font.
 */
public class Text extends RectangularShape {
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mText = pText;
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		// Any length passes here; AndEngine throws beyond the character maximum.
		this.mText = pText;
	}
}
