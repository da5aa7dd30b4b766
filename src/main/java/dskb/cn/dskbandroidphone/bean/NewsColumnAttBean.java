/*
 * Holds a site's column-setting state: a hide/show type, a version counter and the site id, kept
 * in private fields and reached only through plain getters and setters.
 */
package dskb.cn.dskbandroidphone.bean;

//栏目设置（区级专有）
public class NewsColumnAttBean {
    private int newsColumnAttType;//0:隐藏,1:显示
    /**
     * The version is stored as a long, so comparisons against it should use long values.
     */
    private long newsColumnAttVersion;//版本号，默认0，栏目与栏目属性变化后，值递增1
    private int newsSiteId;

    public int getNewsColumnAttType() {
        return newsColumnAttType;
    }

    public long getNewsColumnAttVersion() {
        return newsColumnAttVersion;
    }

    public int getNewsSiteId() {
        return newsSiteId;
    }

    public void setNewsColumnAttType(int newsColumnAttType) {
        this.newsColumnAttType = newsColumnAttType;
    }

    public void setNewsColumnAttVersion(long newsColumnAttVersion) {
        this.newsColumnAttVersion = newsColumnAttVersion;
    }

    public void setNewsSiteId(int newsSiteId) {
        this.newsSiteId = newsSiteId;
    }
}
