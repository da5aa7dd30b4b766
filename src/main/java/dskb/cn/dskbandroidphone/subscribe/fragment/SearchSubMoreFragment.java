/*
 * Lists the subscription columns that match a search keyword and lets the user subscribe to or
 * unsubscribe from them. search() asks SearchSubPresenter for columns, and searchSubColumnsView
 * turns the JSON reply into maps keyed id, url, name, context, state and columnStyle for
 * SubRecommendListAdapter. Subscribe requests arrive as sticky BoolStringThirdEvent posts:
 * subRecAddEV records the column and direction and checks login and phone binding, then
 * subscribe() calls SubFollowPresenter. A successful reply posts BoolFlagSecondEvent, which
 * subFreshRecState uses to flip that row's state. EventBus registration happens in initViews and
 * is undone in onDestroy.
 */
package dskb.cn.dskbandroidphone.subscribe.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.igexin.sdk.PushManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.common.EventMessages.BoolFlagSecondEvent;
import dskb.cn.dskbandroidphone.common.EventMessages.BoolStringThirdEvent;
import dskb.cn.dskbandroidphone.common.EventMessages.StringBoolEvent;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.presenter2.SearchSubPresenter;
import dskb.cn.dskbandroidphone.presenter2.SubFollowPresenter;
import dskb.cn.dskbandroidphone.subscribe.view.LoadView;
import dskb.cn.dskbandroidphone.subscribe.view.SearchSubView;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubRecommendListAdapter;
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean;
import dskb.cn.dskbandroidphone.subscribe.bean.SearchSubscribeBean;
import dskb.cn.dskbandroidphone.subscribe.ui.SubSearchNewsActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//订阅结果订阅号
public class SearchSubMoreFragment extends BaseFragment2 implements BaseFragment2.FragmentCallback, LoadView, SearchSubView {
    SearchSubPresenter presenter;
    SubSearchNewsActivity activity;
    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.sub_more_sort_lay)
    LinearLayout sub_more_sort_lay;

    /**
     * The application object doubles as the theme holder; themeGray also decides whether the error
     * image is greyed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;

    SubRecommendListAdapter subAdapter;
    /**
     * The adapter shows these rows directly; each successful reply clears and rebuilds them.
     */
    ArrayList<HashMap<String, String>> results = new ArrayList<>();
    String keyword;
    /**
     * The "cid" argument, or null when the bundle lacks it. Reloads in subFreshRecBackState pass
     * it as the first loadSearchSubColumns argument, the slot that search() fills with
     * countpayment.
     */
    String columnId = "";
    /**
     * One-shot flag set through setNeedClear and consumed by the next search().
     */
    boolean needClear;
    SubFollowPresenter subscribePresenter;
    SearchSubscribeBean searchBean;
    /**
     * 0 stands for no account. It is refreshed from getAccountInfo() before each subscribe and reload.
     */
    int userId = 0;
    /**
     * Direction of the last requested change: true subscribes and false unsubscribes.
     */
    boolean subscribing = false;
    /**
     * Column id from the last BoolStringThirdEvent; it is sent to the server and matched against
     * each row's "id".
     */
    String pendingColumnId = "";
    /**
     * "1" to subscribe or "0" to unsubscribe, sent with the request and carried by the
     * StringBoolEvent posted on destroy.
     */
    String subscribeFlag = "1";
    /**
     * Cleared when a request is sent, so events that arrive meanwhile are recorded but send
     * nothing. Only a non-empty success reply or a failure sets it back to true.
     */
    boolean canSubscribe = true;
    boolean hasSubscribed = false; //是否执行了订阅操作，用作判断退出时订阅列表是否要刷新

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_sub_more;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            columnId = bundle.getString("cid");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        //注册事件
        EventBus.getDefault().register(this);
        // themeGray 1 selects the grey resource, 0 parses themeColor, and any other value uses
        // theme_color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Without an account, userId stays 0 and requests carry "0".
        Account account = getAccountInfo();
        if (account != null) {
            userId = account.getUid();
        }

        presenter = new SearchSubPresenter(this);

        subMoreLv.setLoadingColor(themeColor);
        setListViewListener(subMoreLv, this);
        initAdapter();
    }

    private void initAdapter() {
        subAdapter = new SubRecommendListAdapter(results, context, getActivity());
        subMoreLv.setAdapter(subAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted while this fragment is still registered, so its own
        // subFreshRecBackState also receives it before unregister runs.
        if (hasSubscribed) {
            EventBus.getDefault().post(new StringBoolEvent(subscribeFlag, true));
        }
        EventBus.getDefault().unregister(this);
    }

    public void setActivity(SubSearchNewsActivity activity) {
        this.activity = activity;
    }

    public void search(String keyword, String countpayment) {
        this.keyword = keyword;
        // Empties the shown list at once instead of waiting for the reply, which replaces it
        // anyway.
        if (needClear) {
            results.clear();
            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
            needClear = false;
        }

        if (presenter == null) {
            presenter = new SearchSubPresenter(this);
        }
        // countpayment takes the first argument slot here; userId goes as text.
        presenter.loadSearchSubColumns(countpayment, "" + userId, keyword);
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    @Override
    public void searchSubColumnsView(String SubColumnsJson) {
        try {
            // A null or empty reply skips parsing and shows the error layout with the no-data text
            // and a toast.
            if (SubColumnsJson != null && !SubColumnsJson.equals("")) {
                searchBean = SearchSubscribeBean.objectFromData(SubColumnsJson);
                if (searchBean != null) {
                    // On success the old rows are dropped first. An empty or missing subCols shows
                    // the error layout instead of the list.
                    if (searchBean.success == true) {

                        if (results != null) {
                            results.clear();
                        }

                        List<SearchSubscribeBean.SubColsBean> listSCB = searchBean.subCols;
                        if (listSCB != null && listSCB.size() > 0) {
                            for (int i = 0; i < searchBean.subCols.size(); i++) {
                                SearchSubscribeBean.SubColsBean SubColsBean = searchBean.subCols.get(i);
                                // Each value is built by string concatenation, so a null reference
                                // field becomes the text "null"; state holds isSubscribed as text,
                                // which subFreshRecState compares with "true".
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("id", "" + SubColsBean.columnID);
                                map.put("url", "" + SubColsBean.imgUrl);
                                map.put("name", "" + SubColsBean.columnName);
                                map.put("context", "" + SubColsBean.description);
                                map.put("state", "" + SubColsBean.isSubscribed);
                                map.put("columnStyle", SubColsBean.columnStyle);
                                results.add(map);
                            }
                            subAdapter.notifyDataSetChanged();

                            layout_error.setVisibility(View.GONE);
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.VISIBLE);
                        } else {
                            layout_error.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                // Saturation 0 renders the error image in greyscale, matching the
                                // grey theme.
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                                view_error_iv.setColorFilter(grayColorFilter);
                            }
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.GONE);
                            ToastUtil.show(context, "暂无相关订阅号信息!");
                        }
                    } else {
                        // success false: the server's msg is shown as a toast and the error text
                        // is set to sub_search_no_data.
                        layout_error.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                            view_error_iv.setColorFilter(grayColorFilter);
                        }
                        view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                        sub_more_sort_lay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.GONE);
                        ToastUtil.show(context, searchBean.msg);
                    }
                }
            } else {
                try {
                    layout_error.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                        view_error_iv.setColorFilter(grayColorFilter);
                    }
                    view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                    sub_more_sort_lay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    ToastUtil.show(context, "暂无相关订阅号信息!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, so the host spinner stops whatever the reply was.
        if (activity != null) {
            activity.materialProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected void releaseResources() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public void onMyRefresh() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(StringBoolEvent dBean) {
        Logger.info("====subFreshRecBackState====", "====SearchSubActivityK====" + dBean.flag);
        if (dBean.flag == true) {
            if (getAccountInfo() != null) {
                userId = getAccountInfo().getUid();
            } else {
                userId = 0;
            }
            //刷新当前栏目
            if (presenter == null) {
                presenter = new SearchSubPresenter(this);
            }
            if (keyword != null && !keyword.equals("")) {
                presenter.loadSearchSubColumns(columnId, "" + userId, keyword);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(BoolFlagSecondEvent dBean) {
        Logger.info("====subFreshRecState====", "====SearchSubActivityK====" + dBean.flag);
        if (dBean.flag == true) {
            // Flips every row whose id equals pendingColumnId: "true" becomes "false", and any
            // other value becomes "true". For example, "false" turns into "true".
            for (int i = 0; i < results.size(); i++) {
                HashMap<String, String> map = results.get(i);
                if (TextUtils.equals(map.get("id"), pendingColumnId)) {
                    String state = map.get("state");
                    String stateNew = "true";
                    if ("true".equals(state)) {
                        stateNew = "false";
                    }
                    map.put("state", stateNew);
                }
            }
            subAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subRecAddEV(BoolStringThirdEvent dBean) {
        // Removing the sticky copy stops it from being delivered again to the next subscriber that
        // registers.
        EventBus.getDefault().removeStickyEvent(dBean);
        subscribing = dBean.success;
        pendingColumnId = dBean.message;

        Logger.info("====subRecAddEV====" + dBean.success, "========" + dBean.message);
        if (subscribing) {
            subscribeFlag = "1";//订阅
        } else {
            subscribeFlag = "0";//取消订阅
        }

        //订阅接口
        if (readApp.isLogins) {
            // Bound-phone rule: an account with uType above 0 and no mobile, while the
            // isMustBingPhone resource is "1", goes to the phone-binding screen instead of
            // subscribing.
            if ((getAccountInfo() != null && getAccountInfo().getuType() > 0)
                    && (StringUtils.isEmpty(getAccountInfo().getMobile()))
                    && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle params = new Bundle();
                params.putBoolean("isBingPhone", true);
                params.putBoolean("isChangePhone", false);
                intent.putExtras(params);
                intent.setClass(context, NewRegisterActivity2.class);//绑定手机号页面
                startActivity(intent);
                ToastUtil.show(context, context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                subscribePresenter = new SubFollowPresenter(this);
                // Only one subscribe request may be outstanding; later events while it is pending
                // only update pendingColumnId and subscribeFlag.
                if (canSubscribe) {
                    subscribe();
                    canSubscribe = false;//防重复订阅
                }
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(context, context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * 订阅接口
     */
    public void subscribe() {
        // Re-reads the account so the request carries the current uid, or 0 when signed out.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid();
        } else {
            userId = 0;
        }
        // The last argument is the push client id from PushManager for the application context.
        subscribePresenter.subscribe("" + userId, pendingColumnId, subscribeFlag, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                if (s != null && s != "") {
                    FolSubscribeBean bean = FolSubscribeBean.objectFromData(s);
                    // Counts as done only when the first entry in cids reports success. The posted
                    // BoolFlagSecondEvent then flips the row, and hasSubscribed makes onDestroy
                    // announce the change.
                    if (bean != null && bean.getCids().size() > 0 && bean.getCids().get(0).isSuccess()) { //判断订阅是否成功 有可能失败
                        hasSubscribed = true;
                        EventBus.getDefault().post(new BoolFlagSecondEvent(true));
                    }
                    canSubscribe = true;
                }
            }

            @Override
            public void onFail(String msg) {
                // A failure re-enables subscribing and shows the sub_dy_fail message, leaving the
                // row state unchanged.
                canSubscribe = true;
                ToastUtil.show(context, context.getResources().getString(R.string.sub_dy_fail));
            }
        });
    }
}
