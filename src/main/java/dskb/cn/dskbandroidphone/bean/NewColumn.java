/*
 * Holds one sub-column's settings as flat public fields that Gson fills by field name from server
 * JSON. Static parsers build one NewColumn or a list, either from a whole JSON text or from the
 * value under one key of a JSON object. The parsers fail in different ways: the plain single
 * parser returns null on any exception, the keyed single parser returns null only for org.json
 * errors, the plain list parser lets Gson errors escape, and the keyed list parser returns an
 * empty list. Getters and setters reach the same state as the public fields, except that
 * getColSubRelID returns "0" in place of an empty value.
 */
package dskb.cn.dskbandroidphone.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dskb.cn.dskbandroidphone.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中间的二级（子栏目栏目）
 */

public class NewColumn implements Serializable {
    /**
     * Field names are also the JSON keys, because the Gson instances below set no naming policy
     * and no field has a naming annotation. Renaming a field makes Gson ignore the old key and
     * leave the field at its default.
     */
    public int isShowRaw;
    public int columnProperty;
    public int columnID;
    public String columnName;
    public String description;
    /**
     * Defaults to empty rather than null. Gson keeps this default when the key is absent, because
     * the class's implicit no-argument constructor runs the field initialisers. An explicit JSON
     * null still overwrites it.
     */
    public String columnStyle = "";//"1","2","5"-------"5":跳转自定义广告页
    public String linkUrl;
    public String channelType;
    public int topCount;
    public String imgUrl;
    public int isHide;
    public int hasSubColumn;
    public String keyword;
    public String fullColumn;
    public String version;
    public boolean hasMore = false;
    public int videoType;//"视频栏目类型 默认1.普通栏目 2.默认滚动大图 3.滚动大图带快讯 如：聚焦时政 4.专题样式"
    public boolean colSubRelHome = false;
    public String imgBigUrl;//大图
    //主要用于视频新闻页
    public boolean isChosenColumn; //用来显示点击的栏目是选中状态
    //是否被点击过,若没有被点击过显示灰色字体，点击过显示黑色
    public boolean isClicked;
    public boolean showcolumn;
    /**
     * Has no getter or setter, so it is read and written only through the public field. It still
     * appears in toString.
     */
    public String subColumnAlign;
    public String colNaviType;
    //0：普通新闻栏目和新闻类型的资讯栏目
    //1：信件栏目 ==>底部导航为云静电台
    //2：强发栏目==>网页版
    //3：舆论监督==>曝光台
    //4：
    //5：编辑推荐==>一级导航,仍然采用二级导航
    public String imgUrlUncheck;
    public String showColRead;
    public String showColPubTime;
    /**
     * Starts at "0", so an object parsed without this key already holds the same value that
     * getColSubRelID falls back to.
     */
    public String colSubRelID = "0";
    /**
     * Defaults to empty rather than null, for the same reason as columnStyle.
     */
    public String colLifeBg = "";//栏目大背景图


    public int colSubType;
    public String homePoster;
    public String liveBackground;
    public String liveAddress;
    //首页在栏目能切换那些身份选择列表（0：0:默认，1：1：市民，2：2：记者，3：3：单位，4：4：其他）
    public int defaultSwitchPostion;
    public int fixedPosition; //切换身份设置默认置顶身份位置（0：默认,1：1：市民，2：2：记者，3：3：单位，4：4：其他）
    public int defaultShow; //默认显示身份 (1：1：市民，2：2：记者，3：3：单位，4：4：其他)
    public int linkAppType; //跳转类型 0：链接 1：微信小程序
    public String linkmpUserName;//小程序id
    public String linkmpPath;//小程序路径
    public String linkappAndroidpkg;//app包名
    public int lifeColumnStyle;//0：图片+文字；1：文字
    public int lifeColumnRowNum;//表格部分上下间距
    public int lifeColumnLinNum;//表格部分上左右间距
    //政事随手拍
    public int politicsType; //政事随手拍有红黑榜(1:开启)
    public int tipOffType; //政事随手拍有爆料(1:开启)

    /**
     * Parses a JSON array text into NewColumn objects. The anonymous TypeToken subclass keeps
     * ArrayList<NewColumn> as the element type at run time; with a raw List type, Gson would build
     * untyped map elements instead. Nothing is caught here, so malformed JSON throws
     * JsonSyntaxException to the caller. A null or empty input gives null rather than an empty
     * list.
     */
    public static List<NewColumn> arrayNewColumnFromData(String result) {
        Type listType = new TypeToken<ArrayList<NewColumn>>() {
        }.getType();
        Gson gson = new Gson();
        List<NewColumn> objects = gson.fromJson(result, listType);

        return objects;
    }

    /**
     * Parses one JSON object into a NewColumn and turns any exception into null, so callers must
     * check for null. Example: {"columnID":7,"columnName":"A"} gives columnID 7, columnName "A",
     * columnStyle "" and colSubRelID "0" from the field defaults.
     */
    public static NewColumn objectFromData(String str) {
        try {

            return new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getChannelType() {
        return channelType;
    }

    public String getColLifeBg() {
        return colLifeBg;
    }

    public String getColNaviType() {
        return colNaviType;
    }

    /**
     * Returns the stored ID unless StringUtils.isEmpty reports it empty, in which case it returns
     * "0". toString prints the raw field, so the two can differ.
     */
    public String getColSubRelID() {
        if (!StringUtils.isEmpty(colSubRelID))
            return colSubRelID;
        return "0";
    }

    public int getColSubType() {
        return colSubType;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnProperty() {
        return columnProperty;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public int getDefaultShow() {
        return defaultShow;
    }

    public int getDefaultSwitchPostion() {
        return defaultSwitchPostion;
    }

    public String getDescription() {
        return description;
    }

    public int getFixedPosition() {
        return fixedPosition;
    }

    public String getFullColumn() {
        return fullColumn;
    }

    public int getHasSubColumn() {
        return hasSubColumn;
    }

    public String getHomePoster() {
        return homePoster;
    }

    public String getImgBigUrl() {
        return imgBigUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlUncheck() {
        return imgUrlUncheck;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getIsShowRaw() {
        return isShowRaw;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getLifeColumnLinNum() {
        return lifeColumnLinNum;
    }

    public int getLifeColumnRowNum() {
        return lifeColumnRowNum;
    }

    public int getLifeColumnStyle() {
        return lifeColumnStyle;
    }

    public int getLinkAppType() {
        return linkAppType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkappAndroidpkg() {
        return linkappAndroidpkg;
    }

    public String getLinkmpPath() {
        return linkmpPath;
    }

    public String getLinkmpUserName() {
        return linkmpUserName;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getLiveBackground() {
        return liveBackground;
    }

    public int getPoliticsType() {
        return politicsType;
    }

    public String getShowColPubTime() {
        return showColPubTime;
    }

    public String getShowColRead() {
        return showColRead;
    }

    public int getTipOffType() {
        return tipOffType;
    }

    public int getTopCount() {
        return topCount;
    }

    public String getVersion() {
        return version;
    }

    public int getVideoType() {
        return videoType;
    }

    public boolean isChosenColumn() {
        return isChosenColumn;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isColSubRelHome() {
        return colSubRelHome;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isShowcolumn() {
        return showcolumn;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * Changes only this object; nothing here clears the chosen flag on other columns, so a caller
     * must clear the previous column itself.
     */
    public void setChosenColumn(boolean chosenColumn) {
        isChosenColumn = chosenColumn;
    }

    /**
     * Like setChosenColumn, this flag is only set through this setter or the public field. Gson
     * fills it only if the JSON happens to carry an isClicked key.
     */
    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setColLifeBg(String colLifeBg) {
        this.colLifeBg = colLifeBg;
    }

    public void setColNaviType(String colNaviType) {
        this.colNaviType = colNaviType;
    }

    public void setColSubRelHome(boolean colSubRelHome) {
        this.colSubRelHome = colSubRelHome;
    }

    /**
     * Stores the value as given, even when empty. The "0" substitution happens only when reading
     * through getColSubRelID.
     */
    public void setColSubRelID(String colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    public void setColSubType(int colSubType) {
        this.colSubType = colSubType;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnProperty(int columnProperty) {
        this.columnProperty = columnProperty;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setDefaultShow(int defaultShow) {
        this.defaultShow = defaultShow;
    }

    public void setDefaultSwitchPostion(int defaultSwitchPostion) {
        this.defaultSwitchPostion = defaultSwitchPostion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFixedPosition(int fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setHasSubColumn(int hasSubColumn) {
        this.hasSubColumn = hasSubColumn;
    }

    public void setHomePoster(String homePoster) {
        this.homePoster = homePoster;
    }

    public void setImgBigUrl(String imgBigUrl) {
        this.imgBigUrl = imgBigUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlUncheck(String imgUrlUncheck) {
        this.imgUrlUncheck = imgUrlUncheck;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setIsShowRaw(int isShowRaw) {
        this.isShowRaw = isShowRaw;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLifeColumnLinNum(int lifeColumnLinNum) {
        this.lifeColumnLinNum = lifeColumnLinNum;
    }

    public void setLifeColumnRowNum(int lifeColumnRowNum) {
        this.lifeColumnRowNum = lifeColumnRowNum;
    }

    public void setLifeColumnStyle(int lifeColumnStyle) {
        this.lifeColumnStyle = lifeColumnStyle;
    }

    public void setLinkAppType(int linkAppType) {
        this.linkAppType = linkAppType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkappAndroidpkg(String linkappAndroidpkg) {
        this.linkappAndroidpkg = linkappAndroidpkg;
    }

    public void setLinkmpPath(String linkmpPath) {
        this.linkmpPath = linkmpPath;
    }

    public void setLinkmpUserName(String linkmpUserName) {
        this.linkmpUserName = linkmpUserName;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public void setLiveBackground(String liveBackground) {
        this.liveBackground = liveBackground;
    }

    public void setPoliticsType(int politicsType) {
        this.politicsType = politicsType;
    }

    public void setShowColPubTime(String showColPubTime) {
        this.showColPubTime = showColPubTime;
    }

    public void setShowColRead(String showColRead) {
        this.showColRead = showColRead;
    }

    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }

    public void setTipOffType(int tipOffType) {
        this.tipOffType = tipOffType;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public String toString() {
        // Builds the text from raw field values, covering every field. It includes subColumnAlign
        // and shows colSubRelID as stored, not as the getter returns it. A new field must be added
        // here by hand to appear in the output.
        return "NewColumn{" +
                "isShowRaw=" + isShowRaw +

                ", columnProperty=" + columnProperty +
                ", columnID=" + columnID +
                ", columnName='" + columnName + '\'' +
                ", description='" + description + '\'' +
                ", columnStyle='" + columnStyle + '\'' +
                ", linkUrl='" + linkUrl + '\'' +

                ", channelType='" + channelType + '\'' +
                ", topCount=" + topCount +
                ", imgUrl='" + imgUrl + '\'' +
                ", isHide=" + isHide +
                ", hasSubColumn=" + hasSubColumn +
                ", keyword='" + keyword + '\'' +
                ", fullColumn='" + fullColumn + '\'' +
                ", version='" + version + '\'' +
                ", hasMore=" + hasMore +
                ", videoType=" + videoType +
                ", colSubRelHome=" + colSubRelHome +
                ", imgBigUrl='" + imgBigUrl + '\'' +
                ", isChosenColumn=" + isChosenColumn +
                ", isClicked=" + isClicked +
                ", showcolumn=" + showcolumn +
                ", subColumnAlign='" + subColumnAlign + '\'' +
                ", colNaviType='" + colNaviType + '\'' +
                ", imgUrlUncheck='" + imgUrlUncheck + '\'' +
                ", showColRead='" + showColRead + '\'' +
                ", showColPubTime='" + showColPubTime + '\'' +
                ", colSubRelID='" + colSubRelID + '\'' +
                ", colLifeBg='" + colLifeBg + '\'' +
                ", colSubType=" + colSubType +
                ", homePoster='" + homePoster + '\'' +
                ", liveBackground='" + liveBackground + '\'' +
                ", liveAddress='" + liveAddress + '\'' +
                ", defaultSwitchPostion=" + defaultSwitchPostion +
                ", fixedPosition=" + fixedPosition +
                ", defaultShow=" + defaultShow +
                ", linkAppType=" + linkAppType +
                ", linkmpUserName='" + linkmpUserName + '\'' +
                ", linkmpPath='" + linkmpPath + '\'' +
                ", linkappAndroidpkg='" + linkappAndroidpkg + '\'' +
                ", lifeColumnStyle=" + lifeColumnStyle +
                ", lifeColumnRowNum=" + lifeColumnRowNum +
                ", lifeColumnLinNum=" + lifeColumnLinNum +
                ", politicsType=" + politicsType +
                ", tipOffType=" + tipOffType +
                '}';
    }
    /**
     * Reads the value under key from an outer JSON object as text, then parses that text with
     * Gson. Only JSONException is caught: a bad outer text or a missing key prints a stack trace
     * and returns null. Malformed inner JSON still throws Gson's JsonSyntaxException to the
     * caller. Example: key "column" on {"other":1} makes getString throw, and the result is null.
     */
    public static NewColumn objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString, unlike optString, throws for a missing key. That exception is what sends
            // this case to the null return.
            return new Gson().fromJson(jsonObject.getString(key), NewColumn.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does the same lookup as the keyed single parser, but for an array under key. On a
     * JSONException it returns a new empty ArrayList instead of null, so callers can iterate
     * without a null check in that case. Gson errors on the inner text still propagate.
     */
    public static List<NewColumn> arrayNewColumnFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewColumn>>() {
            }.getType();
            Gson gson = new Gson();
            // The same TypeToken technique as the one-argument list parser keeps the element type
            // NewColumn instead of untyped maps.
            List<NewColumn> objects = gson.fromJson(jsonObject.getString(key), listType);
            return objects;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
