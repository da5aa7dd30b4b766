/*
 * A single-method callback through which a screen takes over sharing a mini program card; the
 * implementer receives every field of the card and builds the share itself.
 */
package dskb.cn.dskbandroidphone.share;

/**
 * Lets a screen share a WeChat mini program card itself (for example with a screenshot as the
 * card image) instead of the share dialog's default card. The arguments are the mini program id,
 * the page path, the image link, the local thumbnail path, the web page shown where the mini
 * program cannot open, the title and the description.
 */
public interface MiniProgramShareCallback {
    /**
     * The parameters are seven positional strings, so swapping two of them still compiles; callers
     * must keep their argument order matched to this list.
     */
    void onShareMiniProgram(String userName, String pagePath, String imageUrl, String thumbPath,
                            String webpageUrl, String title, String description);
}
