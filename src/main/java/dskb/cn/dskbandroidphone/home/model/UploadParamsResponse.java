/*
 * Carries the settings for a file upload: storage endpoint, access credentials, bucket, target
 * directory, site data, and the public web and picture roots, parsed from JSON by Gson. The
 * factories read one object or an array, from the whole string or from the value under one key.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包括普通上传与转码加水印上传
 * 多媒体资源支持
 */

public class UploadParamsResponse implements Serializable {
	/**
	 * The trailing comments give snake_case names, but with no SerializedName, Gson matches JSON
	 * keys to the camelCase field names as written.
	 */
	public String endpoint;// end_point,
	public String accessKeyId;//access_key_id,
	public String accessKeySecret;//   access_key_secret,
	public String bucket;//  bucket_name,
	public String uploadDir;//  upload_dir,
	/**
	 * An int, so a missing key gives 0.
	 */
	public int siteID;//siteID,
	public String code;//   code,
	public String name;//  name,
	public String webUrl;//web_url,
	public String webRoot;//   web_root,
	public String picRoot;//  pic_root
	public String appKey;//任意字符串 多媒体资源支持
	//文件名字
	public String uploadFile;

	/**
	 * There is no try block here: malformed JSON throws to the caller, and null input gives null.
	 */
	public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {

		Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
		}.getType();

		return new Gson().fromJson(str, listType);
	}

	public static UploadParamsResponse objectFromData(String str) {
		try {
			return new Gson().fromJson(str, UploadParamsResponse.class);
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Only JSONException is caught, so a missing key or bad outer JSON returns null, while a Gson
	 * error on the inner value propagates.
	 */
	public static UploadParamsResponse objectFromData(String str, String key) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns an empty list instead of null when the outer JSON or the key cannot be read.
	 */
	public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String key) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
			}.getType();

			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}
}
