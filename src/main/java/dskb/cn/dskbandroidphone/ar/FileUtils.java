/*
 * Provides file helpers that check for null and existence: the path overloads return false or null
 * for an empty path and otherwise delegate to the File versions. readFile reads a whole regular
 * file as text through StreamUtils.readString, returning null when the file is not a regular file
 * or reading fails.
 */
package dskb.cn.dskbandroidphone.ar;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
	
	/**
	 * 判断是否为文件夹
	 * @param file
	 * @return boolean
	 */
	public static boolean isDirectory(File file) {
		// False for null, missing or non-directory paths.
		return file != null && file.exists() && file.isDirectory();
	}
	
	public static boolean isDirectoryPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return isDirectory(new File(path));
	}
	
	/**
	 * 判断是否为文件
	 * @param file
	 * @return boolean
	 */
	public static boolean isFile(File file) {
		return file != null && file.exists() && file.isFile();
	}
	
	/**
	 * 读取出文件内容
	 * @param file
	 * @return String
	 */
	public static String readFile(File file) {
		// Anything that is not an existing regular file yields null without opening a stream.
		if (isFile(file)) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				return StreamUtils.readString(fis);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(fis);
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public static String readFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		return readFile(new File(path));
	}

}
