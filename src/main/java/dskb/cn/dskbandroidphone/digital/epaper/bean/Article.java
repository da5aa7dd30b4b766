package dskb.cn.dskbandroidphone.digital.epaper.bean;

/**
 * An article shown inside a spread view, as the spread listeners name it.
 */
public class Article {
}
