/*
 * Lets a bean expose a single sort letter for index-ordered lists.
 */
package dskb.cn.dskbandroidphone.memberCenter.beans;

public interface Indexable {
  public String getIndex(); //获取用于排序的索引字母
}
