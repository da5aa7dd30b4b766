// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): its setup builder; no feed server is contacted.
package com.dm.mdstream;

import android.content.Context;

import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.internal.ShareCallBack;

public class MdStream {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder userId(String userId) {
            return this;
        }

        public Builder loggable(boolean loggable) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder actionBarConfig(ActionBarConfig config) {
            return this;
        }

        public Builder streamDetailsActivityClass(Class<?> activityClass) {
            return this;
        }

        public Builder supportShareChannels(ShareChannel[] channels) {
            return this;
        }

        public Builder shareCallBack(ShareCallBack callBack) {
            return this;
        }

        /**
         * Every builder setting above is dropped, unlike the SDK, so the MdStream built here holds
         * none of them.
         */
        public MdStream build() {
            return new MdStream();
        }
    }
}
