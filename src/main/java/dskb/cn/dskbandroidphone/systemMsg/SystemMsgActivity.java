/*
 * Shows a list of system messages with pull-to-refresh and load-more, and opens a detail screen
 * when a row is tapped. MsgListPresenter fetches the pages. It calls back getNewData for a refresh
 * and getNextData for each further page, and both fill the shared msgList that the adapter
 * renders. Each page also records lastId and itemCount, which the next loadMore sends back as its
 * paging cursor. Tapping a message with status "3" asks MsgPresenter to check its state and sets
 * it to "4" on a "true" reply. The detail screen is opened straight away, with the message passed
 * as a Serializable extra.
 */
package dskb.cn.dskbandroidphone.systemMsg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.adapter.MyMsgListAdapter;
import dskb.cn.dskbandroidphone.activites.bean.MsgListBean;
import dskb.cn.dskbandroidphone.activites.view.MessageDetailView;
import dskb.cn.dskbandroidphone.activites.view.MessageListView;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.systemMsg.presenter.MsgListPresenter;
import dskb.cn.dskbandroidphone.systemMsg.presenter.MsgPresenter;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.ArrayList;

public class SystemMsgActivity extends BaseActivity
		implements MessageListView,  XRecyclerView.LoadingListener, MessageDetailView {
	private int themeColor;

	@BindView(R.id.recyclerView)
	XRecyclerView recyclerView;
	/**
	 * Id of the last message held in msgList, parsed as an int; sent together with itemCount to
	 * loadMore as the paging cursor.
	 */
	private int lastId;
	/**
	 * Size of msgList after the latest page, sent to loadMore along with lastId.
	 */
	private int itemCount;
	private boolean hasMore;
	@BindView(R.id.viewErrorIv)
	ImageView viewErrorIv;
	@BindView(R.id.viewErrorTv)
	TypefaceTextView viewErrorTv;
	@BindView(R.id.layoutError)
	LinearLayout layoutError;
	/**
	 * Passed to the adapter when the adapter is built, and afterwards only cleared or appended to
	 * in place, never reassigned.
	 */
	private ArrayList<MsgListBean> msgList = new ArrayList<>();
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	@BindView(R.id.loading_view)
	AVLoadingIndicatorView loadingView;
	private MyMsgListAdapter adapter;
	private MsgListPresenter msgListPresenter;
	private MsgPresenter readPresenter;
	private String uid;

	/**
	 *
	 * @param status true：没有未读数据，false：有未读数据
	 * @param position 要修改状态的值
	 */
	private void updateMsgStatus(int position, boolean status) {
		// Skipped until initViews has built the adapter. position must already be a msgList index,
		// since the click handler removes the one-slot offset. The whole list is redrawn, not just
		// that row.
		if(adapter!=null){
			//如果之前没有未读数据，现在有未读数据
			//如果之前有未读数据，现在没有未读数据
			msgList.get(position).setMsgStatus(status ? "4" : "3");
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onNetConnected(NetworkUtils.NetType netType) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	public int getThemeResId() {
		return R.style.TopicDetailTheme;
	}

	@Override
	protected void handleIntentExtras(Bundle bundle) {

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
	protected int getLayoutResId() {
		return R.layout.system_msg_layout;
	}

	@Override
	protected void initViews() {
		/* 设置标题 */
		setTitle(getResources().getString(R.string.interaction_my_msg));
		if (DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //清除Flag_Translucent_Status
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		}
		applyStatusBarColor();
		// themeGray picks the accent colour: 1 uses a grey and also greys out the error image, 0
		// parses the configured theme colour string, and any other value falls back to the
		// theme_color resource.
		if (themeData.themeGray == 1) {
			//  设置灰度
			themeColor = getResources().getColor(R.color.one_key_grey);
			GrayFilter.apply(viewErrorIv);
		} else if (themeData.themeGray == 0) {
			themeColor = Color.parseColor(themeData.themeColor);
		} else {
			themeColor = getResources().getColor(R.color.theme_color);
		}
		recyclerView.setRefreshProgressStyle(22);
		recyclerView.setLoadingMoreProgressStyle(22);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setNestedScrollingEnabled(true);
		// This activity receives onRefresh and onLoadMore from the list.
		recyclerView.setLoadingListener(this);
		recyclerView.setItemViewCacheSize(20);
		recyclerView.setDrawingCacheEnabled(true);
		recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		// The themeColor chosen above is shared by the footer, the loading spinner, the refresh
		// indicator and the adapter.
		FooterView footerView = new FooterView(activity);
		footerView.setGrayColor(themeColor);
		loadingView.setIndicatorColor(themeColor);
		recyclerView.setLoadingColor(themeColor);
		recyclerView.setFootView(footerView);
		// The spinner stays visible until the first getNewData reply hides it.
		loadingView.setVisibility(View.VISIBLE);
		adapter = new MyMsgListAdapter(msgList, themeColor,activity);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new MyMsgListAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Click positions count one slot ahead of msgList, so position 1 maps to
				// msgList.get(0).
				final int index = position - 1;
				final MsgListBean msg = msgList.get(index);
				// Only messages with status "3" trigger a state check. The detail screen below is
				// opened either way, without waiting for the reply.
				if( "3".equalsIgnoreCase(msg.getMsgStatus() )) {
					readPresenter.checkState(msg.getId(), msg.getMsgType(), new RequestCallback<String>() {
						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(String s) {
							//对返回的状态进行判断，如果有变化，则修改显示
							if (StringUtils.isEmpty(s)) {
								return;
							}
							// Only a "true" reply changes the row, which then gets status "4";
							// "false" or any other text leaves it unchanged.
							if ("true".equalsIgnoreCase(s)) {
								//表示已读
								updateMsgStatus(index, Boolean.valueOf(s) );
							}
						}

						@Override
						public void onFail(String errorMsg) {

						}
					});
				}
				Intent intent = new Intent();
				intent.setClass(SystemMsgActivity.this, SystemMsgDetailsActivity.class);
				Bundle b = new Bundle();
				// SystemMsgDetailsActivity reads this back under the same key "bean" in
				// handleIntentExtras.
				b.putSerializable("bean", msg);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		if (getAccountInfo() != null) {
			// uid is set only when an account is present; otherwise it stays null.
			uid = getAccountInfo().getUid() + "";
		}
		msgListPresenter = new MsgListPresenter(activity, this, readApp);
		// The first page is requested here. readPresenter is built right after, and the click
		// handler relies on it being set.
		msgListPresenter.refresh();
		readPresenter = new MsgPresenter(activity, this, readApp);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (msgListPresenter != null) {
			// Cancels pending requests; getNewData and getNextData also return early if the
			// activity is finishing or destroyed.
			msgListPresenter.cancelRequests();
		}
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onMyRefresh-");
			if (msgListPresenter != null) {
				// Sends the cursor from the last page. For example, after a first page of 10
				// messages whose last id is 57, the call is loadMore(57, 10).
				msgListPresenter.loadMore(lastId, itemCount);
			}
		} else {
			ToastUtil.show(
					ReaderApplication.getInstace().getApplicationContext(),
					getResources().getString(R.string.network_error));
			// With no network the presenter is not called, so the footer's loading state has to be
			// ended here.
			recyclerView.loadMoreComplete();
		}
	}

	@Override
	public void onRefresh() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onMyRefresh-");
			if (msgListPresenter != null) {
				msgListPresenter.refresh();
			}
		} else {
			ToastUtil.show(
					ReaderApplication.getInstace().getApplicationContext(),
					getResources().getString(R.string.network_error));
			// Ends the pull-down indicator here, since no refresh request is made.
			recyclerView.refreshComplete();
		}
	}

	public void showCloseApp() {
		showCloseAppDialog();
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
		// In dark mode the layout keeps its existing background; otherwise it is forced to white.
		if (!readApp.isDarkMode) {
			layoutError.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		layoutError.setVisibility(View.VISIBLE);
		viewErrorTv.setText(errorMsg);
	}

	@Override
	public void getNewData(ArrayList<MsgListBean> data) {
		// A null reply, or one that arrives while the screen is closing, is dropped, leaving the
		// list and the refresh indicator as they were.
		if (data == null || isFinishing() || isDestroyed()) {
			return;
		}
		loadingView.setVisibility(View.GONE);
		// A non-empty first page replaces the whole list and resets the cursor. An empty one shows
		// the no-data message, hides the list and empties msgList.
		if (data.size() > 0) {
			hasMore=false;
			msgList.clear();
			msgList.addAll(data);
			// Message ids must be numeric strings, or Integer.valueOf throws
			// NumberFormatException.
			lastId = Integer.valueOf(data.get(data.size() - 1).getId());
			itemCount = msgList.size();
			if (layoutError != null) {
				layoutError.setVisibility(View.GONE);
			}
			if (recyclerView.getVisibility() != View.VISIBLE) {
				recyclerView.setVisibility(View.VISIBLE);
			}

			adapter.notifyDataSetChanged();
		} else {
			showError(getResources().getString(R.string.system_msg_no_data));
			if (recyclerView.getVisibility() != View.GONE) {
				recyclerView.setVisibility(View.GONE);
			}
			msgList.clear();
		}

		// Ends the pull-to-refresh indicator in both the filled and the empty case.
		recyclerView.refreshComplete();
	}

	@Override
	public void getNextData(ArrayList<MsgListBean> data) {
		if (data == null || isFinishing() || isDestroyed()) {
			return;
		}
		// A page is appended and the cursor moves to the new page's last id. For example, 10 items
		// plus a page of 10 gives itemCount 20.
		if (data.size() > 0) {
			hasMore=false;
			msgList.addAll(data);
			lastId = Integer.valueOf(data.get(data.size() - 1).getId());
			itemCount= msgList.size();
			adapter.notifyDataSetChanged();
		}
		recyclerView.loadMoreComplete();
		// An empty page marks the end of the list, so the footer stops offering more.
		recyclerView.setNoMore(data.size() > 0 ? false : true);
	}

	@Override
	public void getUnReadIdList(ArrayList<String> unReadIdList) {
	}

	@Override
	public void getMsgDetails(MsgListBean bean) {

	}

	@OnClick({R.id.layoutError})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.layoutError:
				if (msgListPresenter != null) {
					// Tapping the error layout that showError made visible asks the presenter to
					// load again.
					msgListPresenter.reload();
				}
				break;
		}
	}
}
