/*
 * A popup that collects an appreciation amount. Confirm checks the amount. A valid amount closes
 * the popup, shows a message that depends on whether WeChat is installed, and reports a failed
 * payment to the listener. Close and cancel only dismiss. The listener is the host activity when
 * it implements PayResultListener, and setPayResultListener can replace it afterwards.
 */
package dskb.cn.dskbandroidphone.pay.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.founder.common.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.pay.callback.PayResultListener;

/**
 * The appreciation (打赏) panel of an article: the reader types an amount and pays through
 * WeChat. No payment order can be had from the app's server, so a payment is never made here: the
 * reader is told why and the screen gets payCallback(false, "0"), "0" being the unpaid status.
 * articleId names the article an order would be for.
 */
public class PayPopupWindow extends PopupWindow {

    private final Activity activity;
    private PayResultListener payResultListener;

    public PayPopupWindow(Activity activity, int height, String articleId) {
        // The panel layout is inflated with no parent and spans the full width; the caller chooses
        // the height.
        super(LayoutInflater.from(activity).inflate(R.layout.home_pay_view2, null),
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        this.activity = activity;
        // An activity that implements PayResultListener becomes the listener by default. Otherwise
        // none is set until setPayResultListener is called, and pay() then reports to no one.
        if (activity instanceof PayResultListener) {
            payResultListener = (PayResultListener) activity;
        }
        // Focusable, so the amount field can take keyboard input while the popup is showing.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        View content = getContentView();
        final EditText amountView = (EditText) content.findViewById(R.id.pay_view_amount_tv);
        // One shared listener serves both the close icon and the cancel text, so both only dismiss
        // and report nothing.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        content.findViewById(R.id.pay_view_close_iv).setOnClickListener(close);
        content.findViewById(R.id.pay_view_cancel_tv).setOnClickListener(close);
        content.findViewById(R.id.pay_view_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed before parsing, so an input of " 5 " reads as 5.
                pay(amountView.getText().toString().trim());
            }
        });
    }

    /**
     * The screen told of the outcome, when it is not the activity itself.
     */
    public void setPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    /**
     * The amount's text is parsed and range-checked, and the result is reported. The popup is
     * dismissed only once the amount has passed the check.
     */
    private void pay(String amount) {
        double praise = 0;
        try {
            // Commas are stripped first, so "1,200.5" parses as 1200.5. Text that is not a number
            // leaves praise at 0.
            praise = Double.parseDouble(amount.replace(",", ""));
        } catch (NumberFormatException e) {
            // not a number: no amount
        }
        // Valid amounts lie in (0, 9999.99]. For example, 0, -3, "abc" and 10000 all show the
        // no-amount tip and keep the popup open, while 0.01 and 9999.99 pass.
        if (praise <= 0 || praise > 9999.99) {
            ToastUtil.show(activity, activity.getString(R.string.pay_no_amount_tip));
            return;
        }
        dismiss();
        IWXAPI wxApi = ThemeData.getWXApi(activity);
        // The message depends only on whether WeChat is installed. An installed app gives the
        // generic operation-failed text, and a missing app gives the not-installed text.
        ToastUtil.show(activity, activity.getString(wxApi.isWXAppInstalled()
                ? R.string.base_operator_fail : R.string.open_error_not_install_wechat));
        // The outcome is always reported as false with data "0", and only when a listener is set.
        if (payResultListener != null) {
            payResultListener.payCallback(false, "0");
        }
    }
}
