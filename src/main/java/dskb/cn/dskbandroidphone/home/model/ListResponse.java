/*
 * Holds a column's news list parsed from JSON by Gson: a top-level NewColumn, a list of ColumnList
 * groups that each carry their own NewColumn and their ListArticles, and a long version. The
 * static objectFromData factories turn a raw JSON string into the matching type. They return null
 * instead of throwing when Gson fails, so callers must null-check the result. ListArticles is a
 * plain bean whose private fields Gson fills by name through reflection, and its getters and
 * setters only read and write those fields. Because every level implements Serializable, Java
 * serialization of the tree also needs each nested field type, NewColumn included, to be
 * serializable.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import dskb.cn.dskbandroidphone.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻列表返回值
 */

public class ListResponse implements Serializable {
	
//系统组信息
  public NewColumn column;

  /**
   * Groups of the column in JSON array order. Gson leaves this null, not empty, when the key is
   * absent.
   */
  public ArrayList<ColumnList> list;

/**
 * Declared long, so values beyond the int range parse without overflow, while ListArticles keeps
 * its own version as an int.
 */
public long version;//栏目下的最新文章版本
  
      /**
       * Returns null whenever Gson throws, for example on malformed JSON. Null input also gives
       * null, because Gson maps it to null.
       */
      public static ListResponse objectFromData(String str) {
		try {
		return new Gson().fromJson(str, ListResponse.class);
		} catch (Exception e) {
		return null;
		}
		}
      
      //组别信息
      public static class ColumnList implements Serializable{
    	    /**
    	     * Articles of this group, in array order. This is null when the group has no list key.
    	     */
    	    public ArrayList<ListArticles> list;

    	    public NewColumn column;

    		/**
    		 * Follows the same null-on-failure rule as the outer factory and is used to parse one
    		 * group on its own.
    		 */
    		public static ColumnList objectFromData(String str) {
    			try {
    			return new Gson().fromJson(str, ColumnList.class);
    			} catch (Exception e) {
    			return null;
    			}
    			}
    	    
      }
      
      //稿件信息
      public static class ListArticles implements Serializable {

  	/**
  	 * Gson sets the int fields straight from JSON numbers. A missing key leaves the Java default
  	 * of 0, so 0 also stands for absent.
  	 */
  	private int columnID;
  	private int extGroupID;
  	private int fileID;
  	private int isTop;
  	private String title;
  	private String tag;
  	/**
  	 * Up to three image strings, each null when its key is missing.
  	 */
  	private String pic1;
  	private String pic2;
  	private String pic3;
  	private int bigPic;
  	/**
  	 * The JSON key is abstract, a Java keyword, so the field uses another name and the annotation
  	 * maps it back for both parsing and writing.
  	 */
  	@SerializedName("abstract")
  	private String abstractX;
  	private String contentUrl;
  	private int articleType;
  	private String source;
  	/**
  	 * Kept as raw text: nothing here parses or formats the time.
  	 */
  	private String publishTime;
  	private int linkID;
  	private int countClickInit;
  	private int position;
  	private int countPraise;
  	private int countDiscuss;
  	private int countShare;
  	private int isExclusive;
  	private int isCopyright;
  	/**
  	 * Int here, unlike the long version on the outer response. A number above the int range in
  	 * this key would make Gson throw, and objectFromData would then return null.
  	 */
  	private int version;
  	private int discussClosed;
  	private int countWxLiteClick;
  	private int countShareClick;
  	private int countRatio;
  	private int countClick;
  	  /**
  	   * The accessors sit above their field. Gson binds by field name, so the order of members
  	   * does not affect parsing.
  	   */
  	  public String getRealPublishTime() {
  			return realPublishTime;
  	  }
  	  public void setRealPublishTime(String realPublishTime) {
  			this.realPublishTime = realPublishTime;
  	  }
  	private String realPublishTime;

  	public int getColumnID() {
  		return columnID;
  	}

  	public void setColumnID(int columnID) {
  		this.columnID = columnID;
  	}

  	public int getExtGroupID() {
  		return extGroupID;
  	}

  	public void setExtGroupID(int extGroupID) {
  		this.extGroupID = extGroupID;
  	}

  	public int getFileID() {
  		return fileID;
  	}

  	public void setFileID(int fileID) {
  		this.fileID = fileID;
  	}

  	public int getIsTop() {
  		return isTop;
  	}

  	public void setIsTop(int isTop) {
  		this.isTop = isTop;
  	}

  	public String getTitle() {
  		return title;
  	}

  	public void setTitle(String title) {
  		this.title = title;
  	}

  	public String getTag() {
  		return tag;
  	}

  	public void setTag(String tag) {
  		this.tag = tag;
  	}

  	public String getPic1() {
  		return pic1;
  	}

  	public void setPic1(String pic1) {
  		this.pic1 = pic1;
  	}

  	public String getPic2() {
  		return pic2;
  	}

  	public void setPic2(String pic2) {
  		this.pic2 = pic2;
  	}

  	public String getPic3() {
  		return pic3;
  	}

  	public void setPic3(String pic3) {
  		this.pic3 = pic3;
  	}

  	public int getBigPic() {
  		return bigPic;
  	}

  	public void setBigPic(int bigPic) {
  		this.bigPic = bigPic;
  	}

  	public String getAbstractX() {
  		return abstractX;
  	}

  	public void setAbstractX(String abstractX) {
  		this.abstractX = abstractX;
  	}

  	public String getContentUrl() {
  		return contentUrl;
  	}

  	public void setContentUrl(String contentUrl) {
  		this.contentUrl = contentUrl;
  	}

  	public int getArticleType() {
  		return articleType;
  	}

  	public void setArticleType(int articleType) {
  		this.articleType = articleType;
  	}

  	public String getSource() {
  		return source;
  	}

  	public void setSource(String source) {
  		this.source = source;
  	}

  	public String getPublishTime() {
  		return publishTime;
  	}

  	public void setPublishTime(String publishTime) {
  		this.publishTime = publishTime;
  	}

  	public int getLinkID() {
  		return linkID;
  	}

  	public void setLinkID(int linkID) {
  		this.linkID = linkID;
  	}

  	public int getCountClickInit() {
  		return countClickInit;
  	}

  	public void setCountClickInit(int countClickInit) {
  		this.countClickInit = countClickInit;
  	}

  	public int getPosition() {
  		return position;
  	}

  	public void setPosition(int position) {
  		this.position = position;
  	}

  	public int getCountPraise() {
  		return countPraise;
  	}

  	public void setCountPraise(int countPraise) {
  		this.countPraise = countPraise;
  	}

  	public int getCountDiscuss() {
  		return countDiscuss;
  	}

  	public void setCountDiscuss(int countDiscuss) {
  		this.countDiscuss = countDiscuss;
  	}

  	public int getCountShare() {
  		return countShare;
  	}

  	public void setCountShare(int countShare) {
  		this.countShare = countShare;
  	}

  	public int getIsExclusive() {
  		return isExclusive;
  	}

  	public void setIsExclusive(int isExclusive) {
  		this.isExclusive = isExclusive;
  	}

  	public int getIsCopyright() {
  		return isCopyright;
  	}

  	public void setIsCopyright(int isCopyright) {
  		this.isCopyright = isCopyright;
  	}

  	public int getVersion() {
  		return version;
  	}

  	public void setVersion(int version) {
  		this.version = version;
  	}

  	public int getDiscussClosed() {
  		return discussClosed;
  	}

  	public void setDiscussClosed(int discussClosed) {
  		this.discussClosed = discussClosed;
  	}

  	public int getCountWxLiteClick() {
  		return countWxLiteClick;
  	}

  	public void setCountWxLiteClick(int countWxLiteClick) {
  		this.countWxLiteClick = countWxLiteClick;
  	}

  	public int getCountShareClick() {
  		return countShareClick;
  	}

  	public void setCountShareClick(int countShareClick) {
  		this.countShareClick = countShareClick;
  	}

  	public int getCountRatio() {
  		return countRatio;
  	}

  	public void setCountRatio(int countRatio) {
  		this.countRatio = countRatio;
  	}

  	public int getCountClick() {
  		return countClick;
  	}

  	public void setCountClick(int countClick) {
  		this.countClick = countClick;
  	}
  	}
  }
