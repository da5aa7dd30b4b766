/*
 * Builds the User-Agent string from app and device details held in one process-wide AppEntity.
 * init must run before getAgent, because appInfo stays null until then.
 */
package dskb.cn.dskbandroidphone.api;

import dskb.cn.dskbandroidphone.model.entity.AppEntity;

import java.util.Locale;

public class DeviceAgentImpl implements Agent {
    private AppEntity appInfo;

    private static DeviceAgentImpl ourInstance = new DeviceAgentImpl();

    public static DeviceAgentImpl getInstance() {
        return ourInstance;
    }

    private DeviceAgentImpl() {
    }

    public void init(String softwareVersion, int buildNumber, String appName, String deviceModel, String sysVersion, float density) {
        appInfo = AppEntity.builder()
                .version(softwareVersion)
                .buildNumber(buildNumber)
                .appName(appName)
                .deviceModel(deviceModel)
                .osVersion(sysVersion)
                .density(density)
                .build();
    }

    /*
     AppName/version.buildNumber (DeviceModel; OsVersion; Density/2.00)
     */
    public String getAgent() {
        // For example, name App, version 1.2, build 45, model X1, OS 10 and density 2.5f give
        // App/1.2.45 (X1; 10; Density/2.50). Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, String.format(Locale.US,"%s/%s.%d (%s; %s; Density/%.2f)",
                appInfo.getAppName(),
                appInfo.getVersion(),
                appInfo.getBuildNumber(),
                appInfo.getDeviceModel(),
                appInfo.getOsVersion(),
                appInfo.getDensity()));
    }
}
