/*
 * Empty holder type that the matching ViewBinding class takes as its holder.
 */
package dskb.cn.dskbandroidphone.baoliao.adapter;

class MySourceReplyListAdatper$ViewHolder {
}
