/*
 * Pairs a string token with an integer index; both fields are public and set by the constructor.
 */
package dskb.cn.dskbandroidphone.account;

public class PagedKey {
    public String token;
    public int index;

    public PagedKey(int index, String token) {
        this.index = index;
        this.token = token;
    }
}
