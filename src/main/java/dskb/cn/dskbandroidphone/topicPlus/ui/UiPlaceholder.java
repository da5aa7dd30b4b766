/*
 * Accepts permission-result, pause and photo-selection calls and does nothing with them;
 * onPhotosSelected takes a raw ArrayList, so a list of any element type is accepted.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import java.util.ArrayList;

/**
 * Empty class with no fields, so it carries no state. TopicDetailActivity declares one but never
 * assigns it, and checks for null only before onPause; these receivers do nothing.
 */
public class UiPlaceholder {

    public void pushRequestPermission_success() {
    }

    public void pushRequestPermission_failed() {
    }

    public void onPause() {
    }

    public void onPhotosSelected(ArrayList photos) {
    }
}
