/*
 * Stand-in for the 3D renderer's object (the renderer is not part of this code): a mesh with its
 * visibility and the key of its texture. It draws no geometry, so moving and mirroring change nothing.
 */
package com.b.a;

public class as {

	private final aq mesh;
	private boolean visible = true;
	boolean built;
	private String texture;

	public as(aq mesh) {
		this.mesh = mesh;
	}

	/** Its mesh. */
	public aq ab() {
		return mesh;
	}

	/** Visible. */
	public boolean l() {
		return visible;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	/** Moves the object by (x, y, z). */
	public void a(float x, float y, float z) {
	}

	/** Mirrors the object along the X axis. */
	public void X() {
	}

	/** Mirrors the object along the Y axis. */
	public void Y() {
	}

	/** Added by the stand-in: the key of the texture in the store (bh) it is drawn with. */
	public void setTexture(String texture) {
		this.texture = texture;
	}

	public String getTexture() {
		return texture;
	}
}
