/*
 * Carries six values about an app build and device: version, build number, app name, device model,
 * OS version and screen density. There are no setters, so the values are fixed once built. The
 * constructor is package-private, so code outside this package gets instances only by calling
 * builder(), chaining the value methods and finishing with build().
 */
package dskb.cn.dskbandroidphone.model.entity;

public class AppEntity {

    private String version;
    private int buildNumber;
    private String appName;
    private String deviceModel;
    private String osVersion;
    private float density;

    AppEntity(String version, int buildNumber, String appName, String deviceModel, String osVersion, float density) {
        this.version = version;
        this.buildNumber = buildNumber;
        this.appName = appName;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.density = density;
    }

    public static AppEntityBuilder builder() {
        return new AppEntityBuilder();
    }

    public String getVersion() {
        return version;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public float getDensity() {
        return density;
    }

    /**
     * Each method stores its value and returns the same builder, so calls can chain. A value never
     * set stays null, 0 or 0.0f in the built entity. build() can be called more than once, and
     * each call creates a new AppEntity from the current values.
     */
    public static class AppEntityBuilder {
        private String version;
        private int buildNumber;
        private String appName;
        private String deviceModel;
        private String osVersion;
        private float density;

        AppEntityBuilder() {
        }

        public AppEntity.AppEntityBuilder version(String version) {
            this.version = version;
            return this;
        }

        public AppEntity.AppEntityBuilder buildNumber(int buildNumber) {
            this.buildNumber = buildNumber;
            return this;
        }

        public AppEntity.AppEntityBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public AppEntity.AppEntityBuilder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public AppEntity.AppEntityBuilder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public AppEntity.AppEntityBuilder density(float density) {
            this.density = density;
            return this;
        }

        /**
         * Arguments are passed by position in the constructor's order, so adding a field means
         * updating both in step.
         */
        public AppEntity build() {
            return new AppEntity(version, buildNumber, appName, deviceModel, osVersion, density);
        }

        @Override
        public String toString() {
            // Shows the builder's pending values; a built AppEntity has no toString of its own.
            return "AppEntity.AppEntityBuilder(version=" + version + ", buildNumber=" + buildNumber + ", appName=" + appName + ", deviceModel=" + deviceModel + ", osVersion=" + osVersion + ", density=" + density + ")";
        }
    }
}
