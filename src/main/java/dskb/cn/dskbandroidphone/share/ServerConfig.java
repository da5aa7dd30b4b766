/*
 * Resolves the server's base address once, from a system property with a built-in default, and
 * hands out that normalized value through a singleton.
 */
package dskb.cn.dskbandroidphone.share;

/**
 * The one address setting of the newspaper's server. Every address of the server that the app
 * calls, opens or shares is built from getBaseUrl(): the base address without a trailing slash,
 * https://h5.newsreader.example unless the Java system property "server.url" is set (runs and
 * tests set it to the server replacement on this machine, for example http://127.0.0.1:8088,
 * before the app starts).
 */
public class ServerConfig {

    public static final String PROPERTY = "server.url";
    public static final String DEFAULT_BASE_URL = "https://h5.newsreader.example";

    /**
     * This is created eagerly during class initialization, so the property must be set before any
     * code first touches ServerConfig; later changes to the property are not seen.
     */
    private static final ServerConfig instance = new ServerConfig();

    private final String baseUrl;

    private ServerConfig() {
        // Surrounding whitespace is trimmed before slashes are stripped, so a value such as " x/ "
        // still loses its slash.
        String url = System.getProperty(PROPERTY, DEFAULT_BASE_URL).trim();
        // This loops so that several trailing slashes all go: "x//" becomes "x".
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        baseUrl = url;
    }

    public static ServerConfig getInstance() {
        return instance;
    }

    /** For example "https://h5.newsreader.example": callers append "/path". */
    public String getBaseUrl() {
        return baseUrl;
    }
}
