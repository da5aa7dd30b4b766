/*
 * Shows the same ListBean entries as rows of item_pay_user_list, each with a nickname, the date
 * part of the pay time and an avatar, and reuses PayUserListHolder through the row tag. Avatars
 * are loaded with Glide only when ThemeData reports Wi-Fi; otherwise a fixed default icon is set.
 * When the theme's gray flag is 1, the avatar view is given a gray filter after either path.
 */
package dskb.cn.dskbandroidphone.pay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.founder.common.util.GrayFilter

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.pay.PayCommentBean

class PayUserListAdapter(
    private val list: ArrayList<PayCommentBean.ListBean>?,
    private val context: Context
) : BaseAdapter() {
    private val theme: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    /**
     * With a null list this returns the Int 0 instead of an entry.
     */
    override fun getItem(position: Int): Any? {
        return list?.get(position) ?: return 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View? = convertView
        val holder: PayUserListHolder
        if (view == null) {
            view = View.inflate(context, R.layout.item_pay_user_list, null)
            holder = PayUserListHolder(view!!)
            view!!.tag = holder
        } else {
            holder = view.tag as PayUserListHolder
        }
        if (list != null) {
            // Concatenating with an empty string turns a null nickName into the text null.
            holder.nameTv.text = "" + list.get(position).nickName
            // payTime is cast to String and cut to its first ten characters, so it must be a
            // non-null String at least ten characters long.
            holder.timeTv.text = ("" + (list.get(position).payTime as String).substring(0, 10))
            if (!theme.isWiFi) {
                //更改默认头像
                holder.urlIv.setImageDrawable(context.resources.getDrawable(R.drawable.sub_normal_icon11))
            } else {
                // The default icon stays visible while the image loads, and DiskCacheStrategy.ALL
                // keeps both the source and the cropped image on disk.
                Glide.with(context).load(list.get(position).faceUrl)
                    .centerCrop()
                    .placeholder(R.drawable.sub_normal_icon11)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.urlIv)
            }
            /*设置灰度*/
            if (theme.themeGray == 1) {
                // The gray filter runs after the Glide request is started, so it applies to the
                // view whatever image ends up in it.
                GrayFilter.applyGray(holder.urlIv)
            }
        }
        return view
    }
}
