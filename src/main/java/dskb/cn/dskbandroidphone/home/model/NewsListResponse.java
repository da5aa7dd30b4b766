/*
 * Models a history article list reply. It offers Gson factories for one object or an array, read
 * either from the whole string or from the value under one key of a JSON object.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史文章列表返回值
 */

public class NewsListResponse implements Serializable {

  /**
   * Gson does not know the element type, so entries come back as generic maps, lists, strings,
   * booleans or Double numbers.
   */
  public List<?> list;
  public boolean notFind;

  /**
   * Filled from the JSON key abstract.
   */
  @SerializedName("abstract") public List<?> adv;

  public static NewsListResponse objectFromData(String str) {
		try {
			return new Gson().fromJson(str, NewsListResponse.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Only JSONException is caught. A missing key or bad outer JSON returns null, but a Gson error
	 * on the extracted value still reaches the caller.
	 */
	public static NewsListResponse objectFromData(String str, String key) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			return new Gson().fromJson(jsonObject.getString(key), NewsListResponse.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * There is no try block here: malformed input throws to the caller, and null input returns
	 * null.
	 */
	public static List<NewsListResponse> arrayNewsListResponseFromData(String str) {
		Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
		}.getType();
		return new Gson().fromJson(str, listType);
	}

	public static List<NewsListResponse> arrayNewsListResponseFromData(String str, String key) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
			}.getType();
			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A missing key or bad outer JSON gives an empty list instead of null.
		return new ArrayList<>();
	}

}
