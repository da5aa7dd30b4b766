/*
 * Both values are strings, so the sentence number is neither parsed nor range-checked here, and
 * both fields stay writable after construction.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

/**
 * One sentence of the article as it is read aloud, with its number in the article.
 */
public class TtsSentenceBean {
    public String index;
    public String sentence;

    public TtsSentenceBean(String index, String sentence) {
        this.index = index;
        this.sentence = sentence;
    }
}
