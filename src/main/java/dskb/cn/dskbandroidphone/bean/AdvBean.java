/*
 * Carries data only, as public fields with no behaviour; being Serializable lets it travel between
 * screens in an extra.
 */
package dskb.cn.dskbandroidphone.bean;

import java.io.Serializable;

/**
 * An ad in an article, video or comment list: picture, title, subscript, what it opens and when it
 * ends. Gson fills the fields by name.
 */
public class AdvBean implements Serializable {

    public int advID;
    public int type;
    public String title;
    public String adSubscript;
    public String imgUrl;
    public String contentUrl;
    public String sharePic;
    /**
     * Kept as the server's string, not parsed.
     */
    public String endTime;
    public int adArticleType;
    public int adLinkType;
    public int articleID;
    public int articleLinkID;
}
