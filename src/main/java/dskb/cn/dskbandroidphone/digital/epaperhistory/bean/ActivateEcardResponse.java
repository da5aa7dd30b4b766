/*
 * Carries the code and message of a server reply, parsed from JSON by Gson; objectFromData returns
 * null when parsing throws.
 */
package dskb.cn.dskbandroidphone.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {

	public String code;
	public String msg;


	public static  ActivateEcardResponse  objectFromData(String str) {

		try {
			return new Gson().fromJson(str, ActivateEcardResponse.class);
		} catch (Exception e) {
			return null;
		}
	}
}
