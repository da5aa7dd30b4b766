package dskb.cn.dskbandroidphone.topicPlus.bean;

import java.io.Serializable;

/**
 * 讨论配图的宽高，用来按比例排版。
 */
public class TopicImageBean implements Serializable {
    private int imageWidth;
    private int imageHeight;

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
