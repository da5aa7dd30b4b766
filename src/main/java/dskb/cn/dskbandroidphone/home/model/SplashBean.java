/*
 * Plain serializable holder for one splash-screen entry, with a getter and setter for each field.
 * Every field starts as an empty string, so a freshly built bean returns "" rather than null from
 * each getter.
 */
package dskb.cn.dskbandroidphone.home.model;

import java.io.Serializable;

public class SplashBean implements Serializable {

	/**
	 * The fields have package access, so classes in this package can read and write them directly,
	 * bypassing the accessors.
	 */
	String aid = "";// 活动ID
	String ti = "";// 启动页展示时间
	String id = "";//广告id
	String ty = "";// 0  1  Topic  Bento 2  Nav 3 单张图片链接  4 广告页本地html 5 app内部链接 6 外部链接 7 卡券 8 可直接跳转的分享链接  9 对应二级界面 null  其它
	String json = "";//根据不同模块跳到不同的二级页面
	String link = "";//点击连接
	String key = "";
	String inviteCode="";

	public String getTi() {
		return ti;
	}

	public void setTi(String ti) {
		this.ti = ti;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}


	public String getTy() {
		return ty;
	}

	public void setTy(String ty) {
		this.ty = ty;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
}
