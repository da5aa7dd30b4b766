/*
 * One-method contract the payment-history screen implements to receive each loaded page.
 */
package dskb.cn.dskbandroidphone.pay.view;

import dskb.cn.dskbandroidphone.pay.PayCommentBean;

/**
 * What MyPayListPresenter hands to its screen: a page of the user's payments, null when the
 * request failed.
 */
public interface MyPayListView {

    void getMyPayListView(PayCommentBean payCommentBean);
}
