package dskb.cn.dskbandroidphone.newsdetail;

/**
 * A listener of taps on the live screen's details (the type of LivingListItemDetailActivity's
 * detailClickListener; nothing sets one yet).
 */
public interface DetailClickListener {
}
