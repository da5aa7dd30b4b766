/*
 * Contract for a single action that loads the app's configuration.
 */
package dskb.cn.dskbandroidphone.model;

public interface AppConfig {
    void loadConfig();
}
