// Stand-in for QQ Connect (com.tencent.tauth, not served): IUiListener, told how a QQ request ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
