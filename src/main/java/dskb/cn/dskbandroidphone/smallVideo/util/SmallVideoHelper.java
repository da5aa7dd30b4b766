/*
 * An empty public helper class with no fields or methods.
 */
package dskb.cn.dskbandroidphone.smallVideo.util;

public class SmallVideoHelper {}
