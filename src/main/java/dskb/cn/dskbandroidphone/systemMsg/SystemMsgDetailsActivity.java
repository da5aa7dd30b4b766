/*
 * Shows one system message in full. The list screen passes the message as the Serializable extra
 * "bean", and handleIntentExtras keeps it. initViews sets up the theme and creates MsgPresenter,
 * then initData asks that presenter for the detail by the message's id and type. The reply arrives
 * in getMsgDetails, which replaces the stored message and renders its title, time and HTML
 * content. The error layout is shown instead when no message was passed or the reply has no id.
 */
package dskb.cn.dskbandroidphone.systemMsg;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.bean.MsgListBean;
import dskb.cn.dskbandroidphone.activites.view.MessageDetailView;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.systemMsg.presenter.MsgPresenter;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;

public class SystemMsgDetailsActivity extends BaseActivity implements
		MessageDetailView {
	private int themeColor;


	@BindView(R.id.viewErrorIv)
	ImageView viewErrorIv;
	@BindView(R.id.viewErrorTv)
	TypefaceTextView viewErrorTv;
	@BindView(R.id.layoutError)
	LinearLayout layoutError;
	@BindView(R.id.top_layout)
	LinearLayout topLayout;
	@BindView(R.id.system_left_icon)
	ImageView system_left_icon;
	@BindView(R.id.content)
	TextView content;
	@BindView(R.id.title)
	TypefaceTextViewInCircle title;
	@BindView(R.id.time)
	TypefaceTextViewInCircle time;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private MsgListBean msgBean;
	private String uid;
	private MsgPresenter detailsPresenter;
	private String subjectId;


	@Override
	public int getThemeResId() {
		return R.style.TopicDetailTheme;
	}

	@Override
	protected boolean shouldShowToolbar() {
		return true;
	}

	@Override
	protected String getToolbarTitleText() {
		return "";
	}

	@Override
	protected void handleIntentExtras(Bundle bundle) {
		if (bundle != null) {
			// msgBean stays null if the bundle is missing or has no "bean"; initData then shows
			// the error layout.
			msgBean = (MsgListBean) bundle.getSerializable("bean");
			if (msgBean != null) {
				subjectId = "";

			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.my_msg_list_item_details_layout;
	}


	@Override
	public void onNetConnected(NetworkUtils.NetType netType) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected void initViews() {
		if (DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //清除Flag_Translucent_Status
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		}
		applyStatusBarColor();
		// Same themeGray rule as the list screen: 1 greys both the error image and the left icon,
		// 0 parses the configured colour, and anything else uses the theme_color resource.
		if (themeData.themeGray == 1) {
			//  设置灰度
			themeColor = getResources().getColor(R.color.one_key_grey);
			GrayFilter.apply(viewErrorIv);
			GrayFilter.apply(system_left_icon);
		} else if (themeData.themeGray == 0) {
			themeColor = Color.parseColor(themeData.themeColor);
		} else {
			themeColor = getResources().getColor(R.color.theme_color);
		}

		// The toolbar title is hidden; the title view in the layout shows the message's own title.
		getToolbarTitle().setVisibility(View.INVISIBLE);
		// Must exist before initData, which calls loadDetail on it.
		detailsPresenter = new MsgPresenter(activity, this,
				readApp);
	}


	@Override
	protected void initData() {
		if (getAccountInfo() != null) {
			uid = getAccountInfo().getUid() + "";
		}
		if (msgBean != null) {
			// The message from the list serves only as a key here; the screen is filled when
			// getMsgDetails receives the reply.
			detailsPresenter.loadDetail(msgBean.getId(), msgBean.getMsgType());
		} else {
			layoutError.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (detailsPresenter != null) {
			// Stops the detail request so that no reply is handled after destroy.
			detailsPresenter.cancelRequests();
		}
	}

	public void showCloseApp() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showNetError() {

	}

	public void showException(String message) {

	}

	@Override
	public void showError(String errorMsg) {

	}

	@Override
	public void getUnReadIdList(ArrayList<String> unReadIdList) {

	}

	@Override
	public void getMsgDetails(MsgListBean bean) {
		// A null reply is ignored and leaves the screen as it is. A reply with an empty id shows
		// the error layout, with a white background, or light grey in dark mode.
		if (bean != null) {
			msgBean = bean;
			if (!StringUtils.isEmpty(bean.getId())) {
				layoutError.setVisibility(View.GONE);
				title.setText(msgBean.getTitle());
				time.setText(msgBean.getTime());
				Spanned spanned;
				// FROM_HTML_MODE_COMPACT exists from Android N onward; older versions use the
				// single-argument form.
				if (DeviceUtils.isNougatOrLater()) {
					spanned = Html.fromHtml(msgBean.getContent(), Html.FROM_HTML_MODE_COMPACT);
				} else {
					spanned = Html.fromHtml(msgBean.getContent());
				}
				content.setText(getClickableHtml(spanned));
				// LinkMovementMethod lets taps on the link spans in the content be handled.
				content.setMovementMethod(LinkMovementMethod.getInstance());
				removeHyperLinkUnderline(content);
			} else {
				layoutError.setVisibility(View.VISIBLE);
				if (!readApp.isDarkMode) {
					layoutError.setBackgroundColor(Color.parseColor("#ffffff"));
				} else {
					layoutError.setBackgroundColor(Color.parseColor("#e3e3e3"));
				}
			}
		}
	}

	@OnClick({R.id.layoutError})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Tapping the error layout has no effect on this screen.
			case R.id.layoutError:
				break;
		}
	}
}
