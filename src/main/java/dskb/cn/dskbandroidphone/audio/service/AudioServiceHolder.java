/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package dskb.cn.dskbandroidphone.audio.service;

public class AudioServiceHolder {}
