// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, not served): TextObject.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
