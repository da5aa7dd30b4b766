/*
 * Wraps a single public weather field, which WeatherImpl passes on to its listener.
 */
package dskb.cn.dskbandroidphone.model.entity;

/**
 * 存放天气信息，从网络请求中获取。
 */
public class WeatherResult {
    public WeatherEntity weather;
}
