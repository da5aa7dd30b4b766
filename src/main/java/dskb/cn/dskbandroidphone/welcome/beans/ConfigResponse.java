/*
 * Maps the app configuration JSON onto public fields with Gson. objectFromData parses the text and
 * returns null on any failure; the nested ThemeBean and AdvEntity hold the theme and each ad, and
 * the getters only read fields back. SplashPresenterImpl parses the config this way, calls
 * showCloseApp when closeApp is "1", and otherwise passes the object to the splash screen.
 */
package dskb.cn.dskbandroidphone.welcome.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The app config (getConfig): theme, splash ads, update, user-centre tab, mall and privacy texts.
 * TemplateManager keeps its JSON in the Cache key "cache_config"; Gson fills the fields by name.
 */
public class ConfigResponse implements Serializable {

    public ThemeBean theme;
    public List<AdvEntity> adv;
    public String appName;
    public String androidVer;
    public String androidUrl;
    public String androidDes;
    /**
     * An int, so a missing key parses to 0, as for every int field here.
     */
    public int forceUpdate;
    public String templateUrl;
    public String configUrl;
    public String ucUrl;
    public String mallUrl;
    public String youZanMallUrl;
    public String officialIcon;
    public String founderBDAppID;
    public String founderBDUrl;
    /**
     * The user-centre tab settings are all strings, positions included, and stay null when absent,
     * so callers compare text.
     */
    public String ucTabisShow;
    public String ucTabPosition;
    public String ucTabString;
    public String ucTabIcon;
    public String ucTabUncheckIcon;
    public String ucTabOut;
    /**
     * The privacy fields are plain strings; nothing in this class compares or parses them.
     */
    public String privateUpdateVersion;
    public String privateTitle;
    public String privateText;
    /**
     * SplashPresenterImpl compares this with "1" ignoring case; null or any other text lets the
     * splash go on.
     */
    public String closeApp;
    public String closeAppTitle;
    public String closeAppContent;

    /**
     * Returns null instead of throwing on malformed JSON; SplashPresenterImpl shows its loading
     * error in that case.
     */
    public static ConfigResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ConfigResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when the JSON has no adv array, so callers check before iterating.
     */
    public List<AdvEntity> getAdv() {
        return adv;
    }

    public String getAppName() {
        return appName;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public String getFounderBDAppID() {
        return founderBDAppID;
    }

    public String getFounderBDUrl() {
        return founderBDUrl;
    }

    public String getUcTabisShow() {
        return ucTabisShow;
    }

    public String getUcTabPosition() {
        return ucTabPosition;
    }

    public String getUcTabString() {
        return ucTabString;
    }

    public String getUcTabIcon() {
        return ucTabIcon;
    }

    /** The app theme: colour, gray mode, top background, placeholders and what lists hide. */
    public static class ThemeBean implements Serializable {
        /**
         * Kept as text; nothing here turns it into a colour value.
         */
        public String themeColor;
        public int themeGray;
        public String themTopBg;
        public String placeholderImg;
        public String placeVoice;
        public String placeVideo;
        /**
         * Missing keys parse as false for both flags.
         */
        public boolean isHideAllReadCount;
        public boolean isHideAllPublishDate;
    }

    /** One splash or floating ad. adLinkType 1 opens contentUrl, 2 opens the article. */
    public static class AdvEntity implements Serializable {
        public int advID;
        public int type;
        public String title;
        public String imgUrl;
        public String imgUrl189;
        public String imgUrl199;
        public String imgUrl209;
        public String videoUrl;
        public String contentUrl;
        public String sharePic;
        /**
         * 0 when the key is absent, which is neither of the two link types named above.
         */
        public int adLinkType;
        public int articleID;
        public int articleLinkID;
        public int articleType;
        public int pageTime;
        public int replayVideoState;
        /**
         * The start and end times are kept as text; nothing in this class parses or compares them.
         */
        public String startTime;
        public String endTime;

        public int getAdvID() {
            return advID;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public String getImgUrl209() {
            return imgUrl209;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        /**
         * The only setter in the class; every other field is read through getters or directly.
         */
        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getSharePic() {
            return sharePic;
        }

        public int getAdLinkType() {
            return adLinkType;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getArticleLinkID() {
            return articleLinkID;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getPageTime() {
            return pageTime;
        }

        /**
         * Returns the int as parsed, 0 when absent.
         */
        public int isReplayVideoState() {
            return replayVideoState;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
