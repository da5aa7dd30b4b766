/*
 * Holds a list of dated e-paper issues plus status fields, with Gson parsers for one object or a
 * list, taken either from the whole JSON text or from the value under a given key. The keyed
 * variants first parse with org.json and hand the key's value to Gson; failures print a stack
 * trace and return null or an empty list. EpaperData offers the same set of parsers for a single
 * date entry.
 */
package dskb.cn.dskbandroidphone.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PerEpaperResponse implements Serializable {

	public List<EpaperData> dates;
	public String msg;
	public boolean success;
	public int version;

	/**
	 * Unlike the other parsers this one catches nothing, so malformed JSON throws from Gson.
	 */
	public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {
		Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
		}.getType();
		return new Gson().fromJson(str, listType);
	}

	public static PerEpaperResponse objectFromData(String str) {
		// null, empty text and "null" in any letter case all give null without calling Gson.
		if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
			return null;
		}
		try {
			return new Gson().fromJson(str, PerEpaperResponse.class);
		} catch (Exception e) {
			return null;
		}
	}

	public static PerEpaperResponse objectFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);

			// getString coerces the value, so a nested object or array arrives as its JSON text; a
			// missing key throws and ends in null.
			return new Gson().fromJson(jsonObject.getString(key), PerEpaperResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);

			Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
			}.getType();

			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ArrayList<PerEpaperResponse>();
	}

	public static class EpaperData implements Serializable {

		public String date;
		public int id;

		public static List<EpaperData> arrayDatesBeanFromData(String str) {

			Type listType = new TypeToken<ArrayList<EpaperData>>() {}.getType();

			// Throws on malformed JSON, like the outer list parser.
			return new Gson().fromJson(str, listType);
		}


		public static EpaperData objectFromData(String str) {
			if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
				return null;
			}
			try {
				return new Gson().fromJson(str, EpaperData.class);
			} catch (Exception e) {
				return null;
			}
		}

		public static EpaperData objectFromData(String str, String key) {

			try {
				JSONObject jsonObject = new JSONObject(str);

				return new Gson().fromJson(jsonObject.getString(key), EpaperData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

			try {
				JSONObject jsonObject = new JSONObject(str);

				Type listType = new TypeToken<ArrayList<EpaperData>>() {
				}.getType();

				return new Gson().fromJson(jsonObject.getString(key), listType);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return new ArrayList<EpaperData>();
		}
	}

}
