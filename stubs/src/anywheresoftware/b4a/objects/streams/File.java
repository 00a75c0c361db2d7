// Stand-in for B4A's File keyword: the assets folder and the app's internal folder.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

public class File {
	public static final String ASSETS = "AssetsDir";

	public String getDirAssets() {
		return ASSETS;
	}

	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	/**
	 * DirAssets is not treated specially here, unlike in B4A, which looks in the assets.
	 */
	public boolean Exists(String dir, String name) {
		return new java.io.File(dir, name).exists();
	}

	public String ReadString(String dir, String name) throws java.io.IOException {
		return new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, name).toPath()), "UTF-8");
	}

	public void WriteString(String dir, String name, String text) throws java.io.IOException {
		java.nio.file.Files.write(new java.io.File(dir, name).toPath(), text.getBytes("UTF-8"));
	}
}
