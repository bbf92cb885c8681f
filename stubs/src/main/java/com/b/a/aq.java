/*
 * Stand-in for the 3D renderer's mesh (the renderer is not part of this code): its vertex and
 * triangle counts.
 */
package com.b.a;

public class aq {

	private final int vertexCount;
	private final int triangleCount;

	public aq(int vertexCount, int triangleCount) {
		this.vertexCount = vertexCount;
		this.triangleCount = triangleCount;
	}

	/** Vertices. */
	public int f() {
		return vertexCount;
	}

	/** Triangles. */
	public int h() {
		return triangleCount;
	}
}
