/*
 * Plain value object posted for one web-page action; the getters return the fields as the
 * constructor set them.
 */
package dskb.cn.dskbandroidphone.eventbus.event;

/**
 * An action called from a post's web page, such as "like", or "imageClick" with the image url as
 * target. The target is null when the page gives none.
 */
public class WebInteractiveEvent {
    String action;
    String target;

    public WebInteractiveEvent(String action) {
        this.action = action;
    }

    public WebInteractiveEvent(String action, String target) {
        this.action = action;
        this.target = target;
    }

    public String getAction() {
        return this.action;
    }

    public String getTarget() {
        return this.target;
    }
}
