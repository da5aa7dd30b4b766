/*
 * Contract for building a User-Agent string from app and device details.
 */
package dskb.cn.dskbandroidphone.api;

public interface Agent {
    void init(String softwareVersion, int buildNumber, String appName, String deviceModel, String sysVersion, float density);

    String getAgent();
}
