/*
 * Carries an image's width and height as plain floats with setters; both stay 0 until set, so
 * readers must not assume a usable ratio before that.
 */
package dskb.cn.dskbandroidphone.topicPlus.bean;

import java.io.Serializable;

/**
 * 讨论配图的宽高，用来按比例排版。
 */
public class TopicImageBean implements Serializable {
    private float imageWidth;
    private float imageHeight;

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }
}
