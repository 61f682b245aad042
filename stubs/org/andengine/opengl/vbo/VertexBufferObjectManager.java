/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.opengl.vbo;

/**
 * Holds nothing: with nothing drawn there are no vertex buffers to manage.
 */
public class VertexBufferObjectManager {
}
