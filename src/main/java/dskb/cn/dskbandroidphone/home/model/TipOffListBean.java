/*
 * Models a reply listing submitted tip-offs: a success flag, a message, and TipOffList entries
 * with their text, submitter details, reply details, review status and an AttachmentsBean of media
 * lists. objectFromData parses the whole string with Gson. Unlike the response factories beside
 * it, it catches nothing, so malformed JSON throws to the caller. The nested types are plain
 * fields with accessor pairs and no logic.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class TipOffListBean implements Serializable {

	private List<TipOffList> list;
	private String msg;
	/**
	 * A boxed Boolean, so a missing success key leaves null, and unboxing it in a condition would
	 * throw NullPointerException.
	 */
	private Boolean success;

	public static TipOffListBean objectFromData(String str) {

		// A JsonSyntaxException reaches the caller, while null input returns null.
		return new Gson().fromJson(str, TipOffListBean.class);
	}

	public List<TipOffList> getList() {
		return list;
	}

	public void setList(List<TipOffList> list) {
		this.list = list;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public static class TipOffList implements Serializable {
		/**
		 * The boxed Integer ids and statuses stay null when absent, unlike shStatus and auditType,
		 * which default to 0.
		 */
		private Integer id;
		private String topic;
		private String content;
		private String phone;
		private String userName;
		private Integer uid;
		private Integer replyStatus;
		private String replyContent;
		private String replyTime;
		private String replyAuth;
		private String createTime;

		/**
		 * Null when the entry has no attachments key, so callers must check it before reading its
		 * lists.
		 */
		private AttachmentsBean attachments;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getTopic() {
			return topic;
		}

		public void setTopic(String topic) {
			this.topic = topic;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public AttachmentsBean getAttachments() {
			return attachments;
		}

		public void setAttachments(AttachmentsBean attachments) {
			this.attachments = attachments;
		}

		/**
		 * These accessors come before their fields. Gson binds by field name, so where they are
		 * placed does not matter.
		 */
		public int getShStatus() {
			return shStatus;
		}

		public void setShStatus(int shStatus) {
			this.shStatus = shStatus;
		}

		public int getAuditType() {
			return auditType;
		}

		public void setAuditType(int auditType) {
			this.auditType = auditType;
		}

		private int shStatus;//审核状态 -1 驳回；0 待审核;1 审核通过、已发布
		/**
		 * Public as well as having accessors, so other code can change it without the setter.
		 */
		public int auditType;//0 是否有实名认证 0是实名，4是有识别码用户 1=审核状态（审核才会发送审核，评论不会发送审核）


		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public Integer getUid() {
			return uid;
		}

		public void setUid(Integer uid) {
			this.uid = uid;
		}

		public Integer getReplyStatus() {
			return replyStatus;
		}

		public void setReplyStatus(Integer replyStatus) {
			this.replyStatus = replyStatus;
		}

		public String getReplyContent() {
			return replyContent;
		}

		public void setReplyContent(String replyContent) {
			this.replyContent = replyContent;
		}

		public String getReplyTime() {
			return replyTime;
		}

		public void setReplyTime(String replyTime) {
			this.replyTime = replyTime;
		}

		public String getReplyAuth() {
			return replyAuth;
		}

		public void setReplyAuth(String replyAuth) {
			this.replyAuth = replyAuth;
		}


		/**
		 * Three independent string lists, each null rather than empty when its key is missing.
		 * Nothing here checks that videos and videoPics have the same length.
		 */
		public static class AttachmentsBean implements Serializable {
			private List<String> videos;
			private List<String> videoPics;
			private List<String> pics;

			public List<String> getVideos() {
				return videos;
			}

			public void setVideos(List<String> videos) {
				this.videos = videos;
			}

			public List<String> getVideoPics() {
				return videoPics;
			}

			public void setVideoPics(List<String> videoPics) {
				this.videoPics = videoPics;
			}

			public List<String> getPics() {
				return pics;
			}

			public void setPics(List<String> pics) {
				this.pics = pics;
			}
		}
	}
}
