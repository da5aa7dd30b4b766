/*
 * Looks up a country's display name in a fixed table and returns the name and its dialling code
 * joined by a comma.
 */
package dskb.cn.dskbandroidphone.util;

/**
 * Dialling codes of the countries and regions the register form starts with.
 */
public class CountryUtils {

    private static final String[][] COUNTRIES = {
            {"中国", "0086"}, {"中国香港", "00852"}, {"中国澳门", "00853"}, {"中国台湾", "00886"},
            {"美国", "001"}, {"加拿大", "001"}, {"日本", "0081"}, {"韩国", "0082"}, {"新加坡", "0065"},
            {"马来西亚", "0060"}, {"英国", "0044"}, {"法国", "0033"}, {"德国", "0049"}, {"澳大利亚", "0061"}
    };

    /**
     * "name,code" of the named country, such as "中国,0086"; "" when it is not known.
     */
    public static String getDefaultCountry(String name) {
        if (name != null) {
            for (String[] country : COUNTRIES) {
                // The argument is trimmed but must otherwise match a name exactly, so " 中国 "
                // matches and "China" does not; 美国 and 加拿大 share 001 without clashing, because the
                // match is by name.
                if (country[0].equals(name.trim())) {
                    return country[0] + "," + country[1];
                }
            }
        }
        return "";
    }
}
