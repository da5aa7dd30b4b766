/*
 * Empty holder type that the sub-column item view binding targets.
 */
package dskb.cn.dskbandroidphone.newsdetail;

class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder {
}
