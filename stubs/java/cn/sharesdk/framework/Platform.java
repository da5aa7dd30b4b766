// Stand-in for ShareSDK (cn.sharesdk, not served): a platform whose app is never installed, so every share or sign-in ends in onError.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** What to share; no platform app takes it here, so it is not kept. */
    public static class ShareParams {
        public ShareParams() { }
        /** For the named platform. */
        public ShareParams(String platformName) { }
        public void setText(String text) { }
        public void setTitle(String title) { }
        public void setTitleUrl(String titleUrl) { }
        public void setUrl(String url) { }
        public void setSite(String site) { }
        public void setSiteUrl(String siteUrl) { }
        public void setImageUrl(String imageUrl) { }
        public void setImagePath(String imagePath) { }
        public void setImageData(Bitmap imageData) { }
        public void setShareType(int shareType) { }
        public void setWxUserName(String userName) { }
        public void setWxPath(String path) { }
        public void setWxMiniProgramType(int type) { }
        public void setWxWithShareTicket(boolean withTicket) { }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return false;
    }

    public void SSOSetting(boolean disableSso) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    /**
     * The error reaches the listener at once on the calling thread, before share or showUser
     * returns, whereas ShareSDK reports back later from its own thread. With no listener set, the
     * failure is silent.
     */
    private void fail(int action) {
        if (platformActionListener != null) {
            platformActionListener.onError(this, action, new Throwable(name + " client is not installed"));
        }
    }
}
