/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
