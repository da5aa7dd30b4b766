/*
 * Sorts country entries by their sort letter in plain String order. A missing letter is treated as
 * "#", and all "#" entries go after every letter.
 */
package dskb.cn.dskbandroidphone.common.pinyin;

import java.util.Comparator;

import dskb.cn.dskbandroidphone.memberCenter.beans.CountryCodeMobel;

/**
 * Orders countries by the initial of their name, A to Z, with the "#" group last.
 */
public class PinyinComparator implements Comparator<CountryCodeMobel> {

    @Override
    public int compare(CountryCodeMobel first, CountryCodeMobel second) {
        String a = first.getSortLetters() == null ? "#" : first.getSortLetters();
        String b = second.getSortLetters() == null ? "#" : second.getSortLetters();
        if (a.equals(b)) {
            return 0;
        }
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        // The comparison is case-sensitive, so a lowercase letter sorts after every uppercase one.
        return a.compareTo(b);
    }
}
