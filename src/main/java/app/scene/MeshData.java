package app.scene;

/**
 * One frame of a texture atlas: its name, its rect in the atlas (frame), offset, source color
 * rect, source size, whether it is stored rotated, and the texture handle it is drawn from.
 */
public class MeshData {
	public final String name;
	public float[] vertices;
	public float[] texCoords;
	public float[] normals;
	public float[] tangents;
	public boolean loaded;
	public int handle = -1;

	public MeshData(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setVertices(float[] vertices) {
		this.vertices = vertices;
	}

	public float[] getVertices() {
		return vertices;
	}

	public void setTexCoords(float[] texCoords) {
		this.texCoords = texCoords;
	}

	public void setNormals(float[] normals) {
		this.normals = normals;
	}

	public void setTangents(float[] tangents) {
		this.tangents = tangents;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setHandle(int handle) {
		this.handle = handle;
	}

	public int getHandle() {
		return handle;
	}
}
