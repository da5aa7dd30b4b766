// Stand-in for ShareSDK (cn.sharesdk, not served): PlatformDb, the signed-in account, which is always empty here.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
