/*
 * One shared ICU Transliterator converts Han characters to Latin and then strips the accents down
 * to ASCII, giving pinyin without tones; android.icu exists from API level 24 only.
 */
package dskb.cn.dskbandroidphone.common.pinyin;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin without tone marks, for sorting names by their initials.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    /**
     * Built once per process and reused for every call.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * "中国" gives "zhong guo"; text without Chinese characters comes back as it is.
     */
    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        return transliterator.transliterate(text);
    }
}
