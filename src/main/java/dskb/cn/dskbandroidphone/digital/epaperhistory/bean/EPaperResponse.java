/*
 * Parses a JSON list of papers plus a version number through Gson, returning null instead of
 * throwing on bad input. Paper holds one paper's code, id, latest date, name and poster layout
 * fields.
 */
package dskb.cn.dskbandroidphone.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable {
	public List<Paper> papers;
	public long version;

	public static EPaperResponse objectFromData(String str) {
		try {
			return new Gson().fromJson(str, EPaperResponse.class);
		} catch (Exception e) {
			return null;
		}
	}

	public class Paper implements Serializable {

		public String code;
		public long id;
		public String lastDate;
		public String name;
		public String poster;
		public String posterLayoutID;
		public String posterLayoutName;

	}
}
