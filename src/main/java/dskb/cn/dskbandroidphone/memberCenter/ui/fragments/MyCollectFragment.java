/*
 * Shows the user's collected articles by merging a server list loaded through NewsListPresenter
 * with rows from the local collection content provider. The presenter calls setPageInfo and
 * getNewData on refresh, and getNextData on load-more. getNewData fills collectList from the
 * server. Once write-storage permission is held, either directly or through
 * PermissionRequestListener and StoragePermissionCallback, it points collectUri at
 * CollectProvider.CONTENT_URI and calls applyCollectList, which appends the local rows not already
 * in the server list. collectList is the one list shared with the adapter and the delete
 * callbacks.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.memberCenter.adapter.CollectAdapter;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.presenter.NewsListPresenter;
import dskb.cn.dskbandroidphone.provider.CollectColumns;
import dskb.cn.dskbandroidphone.provider.CollectProvider;
import dskb.cn.dskbandroidphone.user.view.PagedDataView;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragment extends BaseFragment2 implements PagedDataView, BaseFragment2.FragmentCallback{
	/**
	 * Package-private so that CollectItemListener can log under the same tag.
	 */
	String logTag = "MyCollectFragment";
	@BindView(R.id.lv_my_collect)
	ListViewOfNews newsListFragment;
	@BindView(R.id.tv_no_data)
	TextView tvNoData;
	@BindView(R.id.iv_no_data)
	ImageView ivNoData;


	/**
	 * Reassigned on every queryCollectList call and closed before that call returns.
	 */
	private Cursor cursor = null;
	/**
	 * Null until getNewData or StoragePermissionCallback.onGranted sets it; queryCollectList reads
	 * it, so it must be set first.
	 */
	Uri collectUri = null;
	CollectAdapter adapter = null;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	// 要展示的文章列表集合
	ArrayList<HashMap<String, String>> collectList = new ArrayList<>();

	private boolean isRefreshing;
	private boolean	isLoadingMore;

	/**
	 * Static, so it is shared by every instance; CollectItemListener maps it into the
	 * comment-article open call.
	 */
	public static int displayType;

    /**	分页数据变量	*/
    private int pageNo = 0; // 当前页码
    /**
     * These defaults last until the presenter reports real values through setPageInfo, and
     * loadNextPage sends them back unchanged.
     */
    private int pageSize = -1; // 每页加载文章数

	private NewsListPresenter presenter;

    private int pageMark = 0; // 分页标识

	public static void setDisplayType(int displayType) {
		MyCollectFragment.displayType = displayType;
	}

	// 供同包的回调类使用父类的日志标签
	static String getBaseTag() {
		return BaseConstants.TAG;
	}

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_fragment;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    @Override
    protected void initPresenter() {

    }

	@Override
	protected void initViews() {
		// Gray mode uses a fixed grey loading color. Otherwise Color.parseColor reads the theme
		// color string and throws IllegalArgumentException if it is not a valid color.
		if (themeData.themeGray == 1){
			newsListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
		}else {
			newsListFragment.setLoadingColor(Color.parseColor(themeData.themeColor));
		}
		setListViewListener(newsListFragment,this);
		adapter = new CollectAdapter(activity,collectList);
		newsListFragment.setAdapter(adapter);
		adapter.setItemListener(new CollectItemListener(this));
		presenter = new NewsListPresenter(context,0,"","2",this);
		presenter.start();
		// Setting isLoaded here lets later showError calls swap in the no-data view.
		isLoaded = true;
		// Tapping the no-data image retries by refreshing through the presenter.
		ivNoData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.refresh();
			}
		});

	}

	protected void initExtras() {

	}

	@Override
	protected void initListeners() {

	}

	/**
	 * fragment中获取content中的收藏数据
	 * */
	final ArrayList<HashMap<String, String>> queryCollectList() {
		ArrayList<HashMap<String, String>> iconList = null;
		iconList = new ArrayList<>();

		// Rows are sorted newest first by COLLECT_TIME. The getX indices below are positions in
		// CollectColumns.PROJECTION, so reordering that projection changes which value lands under
		// each key.
		cursor = activity.getContentResolver().query(collectUri,
				CollectColumns.PROJECTION, null, null,"COLLECT_TIME desc");

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				HashMap<String, String> collectListHashMap = new HashMap<String, String>();
				// Ids are read as ints and stored as strings; DeleteDialogCallback parses colectID
				// back, and removeDuplicates compares theNewsID.
				collectListHashMap.put("colectID", String.valueOf(cursor.getInt(0)));
				collectListHashMap.put("theUrl", cursor.getString(5));
				collectListHashMap.put("theIcon", cursor.getString(3));
				collectListHashMap.put("theAbstract", cursor.getString(2));
				collectListHashMap.put("theTitle", cursor.getString(1));
				collectListHashMap.put("theNewsID", String.valueOf(cursor.getInt(7)));
				collectListHashMap.put("middlePicPath", cursor.getString(4));
				collectListHashMap.put("theShareUrl", cursor.getString(8));
				collectListHashMap.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
				// theUrl and theContentUrl both come from column 5; CollectItemListener uses
				// theContentUrl as the share URL for local rows.
				collectListHashMap.put("theContentUrl", cursor.getString(5));
				collectListHashMap.put("columnId", cursor.getString(10));
				collectListHashMap.put("activeTime", cursor.getString(11));
				collectListHashMap.put("datatype", cursor.getString(12));//类型
				collectListHashMap.put("extproperty", cursor.getString(13));
				collectListHashMap.put("time", cursor.getString(6));

				iconList.add(collectListHashMap);
				cursor.moveToNext();
			}
		}
		// A cursor with no rows yields an empty list.
		Logger.d(logTag,logTag+"-getCollectList-"+iconList.toString());
		cursor.close();
		return iconList;
	}

	private void loadNextPage() {
		presenter.loadList(pageNo,pageSize,pageMark);
	}

	private static boolean hasStoragePermission(Context context) {
		int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 去重,并且删除收藏表中重复的id
	 * @param apiCollectList api收藏获取的数据
	 * @param localCollectList 本地收藏的数据
	 * @return 去除重复的后的第二个参数
	 */
	private ArrayList<HashMap<String, String>> removeDuplicates(ArrayList<HashMap<String,String>> apiCollectList,ArrayList<HashMap<String, String>> localCollectList){
		// Compares each server fileID with each local theNewsID, ignoring case. On a match, the
		// local collection is also deleted through CollectModel.removeCollect, and the row is
		// dropped from localCollectList. Example: server ids 5 and 9 with local ids 9 and 12 leave
		// only local 12.
		if(localCollectList.size() > 0 && apiCollectList.size() > 0) {
			for(int x =0;x < apiCollectList.size(); x++) {
				String apiID = apiCollectList.get(x).get("fileID");
				for(int y = 0; y < localCollectList.size(); y++) {
					String localID = localCollectList.get(y).get("theNewsID");
					if(localID.equalsIgnoreCase(apiID)){
						//删除本地重复的收藏数据(根据id)
						boolean ifSucess = CollectModel.getInstance().removeCollect(localID);
						Logger.i("removeRepeatData", "重复的id：" + localID + "--- name:" + localCollectList.get(y).get("theTitle") + "是否成功：" + ifSucess);
						localCollectList.remove(y);
					}
				}
			}
		}
		return localCollectList;
	}

    /**
     * Needs collectUri already set. The server rows already in this.collectList serve as the
     * reference set, so local duplicates are removed before the remaining local rows are appended
     * after the server rows.
     */
    final void applyCollectList(ArrayList<HashMap<String, String>> iconList){
		ArrayList<HashMap<String, String>> collectList = queryCollectList();
		Logger.d(BaseConstants.TAG,BaseConstants.TAG+"-getCollectList-"+collectList.toString());
		//移除本地重复的收藏数据
		collectList = removeDuplicates(this.collectList, collectList);
		this.collectList.addAll(collectList);
		if (this.collectList.size()>0){
			newsListFragment.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			ivNoData.setVisibility(View.GONE);
			adapter.setData(this.collectList);
			adapter.notifyDataSetChanged();
			// setHasMore is called only when there are 20 or more rows, and it passes the hasMore
			// value last stored by setPageInfo.
			if (this.collectList.size() >= 20) {
				setHasMore(hasMore);
			}
		}else if (this.collectList.size() <= 0){
			showError("");
		}
	}

    /**
     * Load-more pages are appended as they arrive, without the local-row merge done on refresh.
     */
    private void appendCollectList(ArrayList<HashMap<String, String>> iconList){
		collectList.addAll(iconList);
		adapter.setData(this.collectList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setPageInfo(boolean hasMore, int pageNo, int pageSize, int pageMark) {
		this.hasMore = hasMore;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.pageMark = pageMark;
	}

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> result) {
        if (newsListFragment.getVisibility() != View.VISIBLE){
            newsListFragment.setVisibility(View.VISIBLE);
        }
		newsListFragment.onRefreshComplete();
		// The list is rebuilt on each refresh, starting with the server rows; a null or empty
		// result leaves it empty before the local merge.
		collectList.clear();
		if (result != null && result.size() >0){
			collectList.addAll(result);
		}

		if (activity != null && activity instanceof BaseActivity) {
			// Reading local rows needs write-storage permission. Without it, a dialog that cannot
			// be cancelled offers to request it; if the user declines, only the server rows are
			// shown.
			if (hasStoragePermission(context)) {
				//当前的uri请求
				Intent intent = activity.getIntent();
				// Rewrites the hosting activity's intent so that its data is the provider URI,
				// then reads that URI back as collectUri.
				intent.setData(CollectProvider.CONTENT_URI);
				intent.setAction(Intent.ACTION_PICK);
				collectUri = intent.getData();
				applyCollectList(result);
			} else {
                new MaterialDialog.Builder(activity)
						.positiveText("确定")
						.positiveColor(getResources().getColor(R.color.theme_color))
						.onPositive(new PermissionRequestListener(this, result))
						.negativeText(R.string.cancel)
						.negativeColor(getResources().getColor(R.color.theme_color))
						.onNegative(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {
								return;
							}
						})
						.cancelable(false)
						.content(getResources().getString(R.string.permission_write_collect_hint))
						.typeface(ReaderApplication.getInstace().getTypeface(),
								ReaderApplication.getInstace().getTypeface())
						.show();
			}
		}

		// When the dialog path is taken, this block first runs with server rows only, and
		// StoragePermissionCallback appends the local rows later.
		if (collectList.size()>0){
			newsListFragment.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			ivNoData.setVisibility(View.GONE);
			adapter.setData(collectList);
			adapter.notifyDataSetChanged();
			if (collectList.size() >= 20) {
				setHasMore(hasMore);
			}
		}else if (collectList.size() <= 0){
			showError("");
		}
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> result) {
		// Ignored when the fragment is detached, has no context, or receives an empty page.
		if (!isDetached() && context != null && result.size() > 0) {
			Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-getNextData-" + result.size());
			appendCollectList(result);
		}
    }

    @Override
    public void showNetError() {

    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null)
			presenter.detach();
	}

	@Override
	public void onMyGetBootom() {
		isRefreshing = false;
		isLoadingMore = true;

		// When offline, load-more stops by clearing hasMore.
		if (NetworkUtils.isNetworkAvailable(context)) {
			Logger.d(BaseConstants.TAG, BaseConstants.TAG+"---AAAA--onMyGetBootom-get-");
			loadNextPage();
		} else {
			ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
			setHasMore(false);
		}
	}

	@Override
	public void onMyRefresh() {
		isRefreshing = true;
		isLoadingMore = false;
		isLoaded = true;
		// An offline refresh ends the spinner and shows the no-data view without touching
		// collectList.
		if (NetworkUtils.isNetworkAvailable(context)) {
			Logger.d(BaseConstants.TAG, BaseConstants.TAG+"---AAAA--onMyRefresh-");
			presenter.refresh();
		} else {
			ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
			newsListFragment.onRefreshComplete();
			showError("");
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String message) {
		// Does nothing until isLoaded is set. The message argument is not used, and the text
		// always comes from no_collect_data.
		if (isLoaded) {
			newsListFragment.setVisibility(View.GONE);
			tvNoData.setVisibility(View.VISIBLE);
			ivNoData.setVisibility(View.VISIBLE);
			tvNoData.setText(getResources().getString(R.string.no_collect_data));
			if (themeData.themeGray == 1) {
				GrayFilter.apply(ivNoData);
			}
		}
	}

	@Override
	public void showCloseApp() {

	}

	@Override
	public void setLoadMoreState(boolean loadSuccess, boolean hasMore) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
