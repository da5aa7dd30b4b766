// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): DuMixARConfig, the app's AR credentials.
package com.baidu.ar.bean;

public class DuMixARConfig {

    public static void setAppId(String appId) {
    }

    public static void setAPIKey(String apiKey) {
    }

    public static void setSecretKey(String secretKey) {
    }
}
