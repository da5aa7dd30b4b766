/*
 * Fragment that shows a column's sub-columns, grouped into rows, beneath a collapsing header
 * image. readArguments supplies the column and the span count. initViews picks theme colours,
 * loads the header, starts the fetch and attaches a LocalAdapter over groupedColumns. loadColumns
 * rebuilds groupedColumns in place on each successful reply, and pull-to-refresh repeats it.
 * Collapsing the app bar fades the toolbar background and the title toward the theme colours.
 */
package dskb.cn.dskbandroidphone.Local;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.Local.adapter.LocalAdapter;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;

import java.util.ArrayList;
import java.util.List;

public class LocalFragment extends BaseFragment {
    public String logTag = "LocalFragment";
    ArrayList<NewColumn> columns = new ArrayList<>();
    LocalAdapter adapter;
    /**
     * Defaults to 3, but readArguments replaces it with getInt's default of 0 whenever arguments
     * exist without a "spanCount" key.
     */
    int spanCount = 3;
    boolean isRefreshing = true;
    @BindView(R.id.local_toolbar_text)
    TextView local_toolbar_text;
    @BindView(R.id.local_recyclerView)
    XRecyclerView localRecyclerView;
    @BindView(R.id.head_img)
    SelfadaptionImageView headImg;
    @BindView(R.id.local_appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.local_toolbar)
    Toolbar localToolbar;
    NewColumn column;
    Boolean isHomeScroll;
    private int themeColorValue;
    private int toolbarIconColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Each inner list is one group of columns for the adapter. The list object is shared with
     * LocalAdapter, so it is cleared and refilled in place.
     */
    List<ArrayList<NewColumn>> groupedColumns = new ArrayList<>();

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Same request and failure handling as the detail screen, but the reply is grouped by
     * isShowRaw. Consecutive 0 columns share one group, and each 1 column forms a group of its
     * own.
     */
    private void loadColumns(int columnId) {
        RequestManager.getInstance()
                .requestUserInfo(String.valueOf(columnId), "", new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(String error) {
                        localRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onSuccess(String content) {
                        // A null or empty body returns without touching the groups or calling
                        // refreshComplete.
                        if (null != content && content.length() > 0) {

                            groupedColumns.clear();
                            ColumnsResponse response = ColumnsResponse.objectFromData(content);
                            List<ArrayList<NewColumn>> data = new ArrayList<>();
                            if (response.columns.size() > 0) {
                                ArrayList<NewColumn> list_columns = new ArrayList<>();
                                ArrayList<NewColumn> grid_columns = new ArrayList<>();
                                for (int i = 0; i < response.columns.size(); i++) {
                                    NewColumn colum = response.columns.get(i);
                                    int isShowRaw = colum.isShowRaw;
                                    // Example: isShowRaw A=0, B=0, C=1, D=0, E=1 gives [[A, B],
                                    // [C], [D], [E]], and 1, 0, 0 gives [[X], [Y, Z]]. Values
                                    // other than 0 and 1 are skipped.
                                    if (isShowRaw == 0) {
                                        list_columns.add(colum);
                                    } else if (isShowRaw == 1) {
                                        // A pending run of 0 columns is closed before the 1
                                        // column, so the original order is kept.
                                        if (list_columns.size() > 0) {
                                            data.add(list_columns);
                                            list_columns = new ArrayList<>();
                                        }
                                        grid_columns.add(colum);
                                        // grid_columns was just added to, so this always holds,
                                        // and each isShowRaw 1 column ends up alone in its group.
                                        if (grid_columns.size() > 0) {
                                            data.add(grid_columns);
                                            grid_columns = new ArrayList<>();
                                        }
                                    }

                                    // On the last element, any trailing run of 0 columns is
                                    // flushed, since no later 1 column will close it.
                                    if (i == response.columns.size() - 1) {
                                        if (list_columns.size() > 0) {
                                            data.add(list_columns);
                                            list_columns = new ArrayList<>();
                                        }
                                    }
                                }
                                groupedColumns.addAll(data);
                            }

                            // Runs even when the reply has no columns, so the cleared list shows
                            // empty.
                            adapter.notifyDataSetChanged();
                            localRecyclerView.refreshComplete();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local;
    }

    @Override
    protected void readArguments(Bundle args) {
        if (null != args) {
            // isHomeScroll defaults to false when the key is absent.
            isHomeScroll = args.getBoolean("isHomeScroll", false);
            column = (NewColumn) args.getSerializable("column");
            spanCount = args.getInt("spanCount");
        }
    }

    /**
     * Keeps the red, green and blue channels and scales alpha by fraction, truncating. Example:
     * 0xFF1E88E5 with fraction 0.25 gives alpha 63 (255 × 0.25 = 63.75), so the result is
     * 0x3F1E88E5.
     */
    public int blendColor(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void initViews() {

        headImg.setRatio(3);
        // 初始化主题色调,顶部文字
        if (themeData.themeGray == 1) {
            // themeGray 1 gives one_key_grey, 0 parses themeColor, and any other value uses the
            // theme_color resource.
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        if (getResources().getColor(R.color.toolbar_icon_bg)
                == getResources().getColor(R.color.theme_color)) {
            // The runtime theme colour replaces the icon colour only when toolbar_icon_bg is
            // configured the same as theme_color.
            toolbarIconColor = themeColorValue;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.black);
        }

        if (themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            // Gray mode gives a grey refresh indicator. Every other mode parses
            // themeData.themeColor.
            localRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            localRecyclerView.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Fraction = |verticalOffset| / totalScrollRange. Example: an offset of −60 with a
                // range of 240 gives 0.25, so the toolbar shows the theme colour at a quarter of
                // its alpha.
                localToolbar.setBackgroundColor(blendColor(themeColorValue, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                if (verticalOffset == 0) {
                    // Fully expanded: white title over the image, with the stable full-screen
                    // flags restored.
                    local_toolbar_text.setTextColor(getResources().getColor(R.color.white));

                    if (DeviceUtils.isImmersiveStatusBarSupported()) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
                else {
                    // The title fades toward toolbarIconColor by the same fraction. The system UI
                    // call sets only LIGHT_STATUS_BAR, so LAYOUT_STABLE and LAYOUT_FULLSCREEN stay
                    // cleared until the offset returns to 0.
                    local_toolbar_text.setTextColor(blendColor(toolbarIconColor, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                    if (DeviceUtils.isLightStatusBarSupported()) {
                        // 设置状态栏黑色字体
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }

            }
        });

        // Without a column, no header, title or fetch is set up.
        if (null != column) {
            if (!StringUtils.isEmpty(column.colLifeBg)) {
                Glide.with(context)
                        .load(column.colLifeBg)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.holder_big_21)
                        .into(headImg);
            }
            if (!StringUtils.isEmpty(column.columnName)) {
                local_toolbar_text.setText(column.columnName);
            }
            loadColumns(column.columnID);
        }

        if (themeData.themeGray == 1) {
            GrayFilter.applyGray(headImg);
        }

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(llm);
        // This line reads column outside the null check above, so initViews needs the "column"
        // argument to be present.
        adapter = new LocalAdapter(context, groupedColumns, this.column.columnName, spanCount);
        localRecyclerView.setAdapter(adapter);

        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the fetch for the same column; the reply replaces the groups.
                isRefreshing = true;
                loadColumns(column.columnID);
            }

            @Override
            public void onLoadMore() {
                // Paging is not implemented; load-more only logs.
                Logger.log("NewsColumnRvListFragment", "onLoadMore====");
            }
        });

    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showNetError() {
    }
}
