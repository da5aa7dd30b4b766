/*
 * Reports a quality switch: the new quality on success, or a code and message on failure.
 */
package com.bravizo.model.listener;

public interface OnChangeQualityListener {
    void onChangeQualitySuccess(String quality);

    void onChangeQualityFail(int code, String msg);
}
