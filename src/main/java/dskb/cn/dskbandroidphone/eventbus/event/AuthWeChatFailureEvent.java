package dskb.cn.dskbandroidphone.eventbus.event;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;

public class AuthWeChatFailureEvent {

    Throwable throwable;

    public AuthWeChatFailureEvent (Throwable throwable) {
        this.throwable = throwable;
    }

    public String getError () {
        // Needs a non-null throwable. A new Gson is created on every call, and a message that is
        // not an ErrorEntity in JSON is returned as it is.
        Gson gson = new Gson();
        ErrorEntity error;
        try {
            error = gson.fromJson(throwable.getMessage(), ErrorEntity.class);
        } catch (JsonParseException e) {
            error = null;
        }
        return error != null ? error.getError() : throwable.getMessage();
    }
}
