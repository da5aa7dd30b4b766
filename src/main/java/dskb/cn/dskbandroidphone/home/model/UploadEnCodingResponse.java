/*
 * Parses an upload reply with Gson into a single info string and returns null when parsing throws.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 只有转码加水印上传才有 info
 */

public class UploadEnCodingResponse implements Serializable {
	public String info;

	public static UploadEnCodingResponse objectFromData(String str) {
		try {
			return new Gson().fromJson(str, UploadEnCodingResponse.class);
		} catch (Exception e) {
			return null;
		}

	}
}
