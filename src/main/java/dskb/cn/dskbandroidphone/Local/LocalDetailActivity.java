/*
 * Shows one column's sub-columns as a vertical list under a collapsing header image. Extras supply
 * the column and the two toolbar labels. initViews makes the status bar transparent, picks the
 * theme colours from ThemeData's gray flag, loads the header and starts the fetch. It also hooks
 * the app bar offset to fade the toolbar. loadColumns parses the server reply, splits the columns
 * by columnProperty and refills the list that the adapter holds, and pull-to-refresh repeats the
 * same fetch.
 */
package dskb.cn.dskbandroidphone.Local;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.Local.adapter.LocalDtailAdapter;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

public class LocalDetailActivity extends BaseActivity {

    /**
     * The same list object is handed to the adapter, so loadColumns clears and refills it in place
     * rather than replacing it.
     */
    ArrayList<NewColumn> columns = new ArrayList<>();
    LocalDtailAdapter adapter;
    @BindView(R.id.local_toolbar_text)
    TextView localToolbarText;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.local_recyclerView)
    XRecyclerView localRecyclerView;
    @BindView(R.id.head_img)
    SelfadaptionImageView headImg;
    @BindView(R.id.local_appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.local_toolbar)
    Toolbar localToolbar;
    @BindView(R.id.local_toolbar_name)
    TextView localToolbarName;
    NewColumn column;
    String columnName;
    String colLifeBg, columnDetailName;
    private int themeColorValue;
    private int toolbarIconColor;
    /**
     * Application-wide theme settings. themeGray 1 means gray mode, 0 means use the themeColor
     * string, and any other value falls back to the theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected void handleIntentExtras(Bundle extras) {
        if (null != extras) {
            // initViews reads column without a null check, so the extras must carry a "column"
            // entry.
            column = (NewColumn) extras.getSerializable("column");
            columnName = extras.getString("columnName");
            colLifeBg = extras.getString("colLifeBg");
            columnDetailName = extras.getString("columnDetailName");
        }
    }

    /**
     * Keeps the red, green and blue channels and scales only alpha by fraction, truncating the
     * result. Example: 0xFF336699 with fraction 0.5 gives alpha 255 × 0.5 = 127.5, which becomes
     * 127, so the result is 0x7F336699.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void initViews() {

        // 5.0版本以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the content is laid out behind a transparent status bar, so
            // the header image reaches the top edge of the screen.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        headImg.setRatio(3);
        // Only a non-empty URL is loaded. Glide shows the placeholder while that load runs and
        // caches the result on disk automatically.
        if (!StringUtils.isEmpty(column.colLifeBg)) {
            Glide.with(activity)
                    .load(column.colLifeBg)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_21)
                    .into(headImg);
        }

        if (themeData.themeGray == 1) {
            // In gray mode the header image is desaturated along with the rest of the theme.
            GrayFilter.applyGray(headImg);
        }

        localToolbarText.setText(columnName);
        localToolbarName.setText(columnDetailName);

        if (DeviceUtils.isImmersiveStatusBarSupported()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // 初始化栏目块
        if (themeData.themeGray == 1) {
            // Worked choice: themeGray 1 gives one_key_grey, 0 parses themeColor (for example
            // "#D32F2F"), and anything else uses the theme_color resource.
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        // If the toolbar_icon_bg resource is the same colour as theme_color, the icons follow the
        // runtime theme colour instead. Otherwise they keep their own fixed colour.
        if (getResources().getColor(R.color.toolbar_icon_bg)
                == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeColorValue;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if (themeData.themeGray == 1) {
            // Gray mode overrides both choices above with black.
            toolbarIconColor = getResources().getColor(R.color.black);
        }

        if (themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            // The refresh indicator is grey in gray mode. Every other mode parses
            // themeData.themeColor, including modes that fell back to the theme_color resource
            // above.
            localRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            localRecyclerView.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        // First fetch. Later fetches come only from pull-to-refresh.
        loadColumns(column.columnID);

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The scroll fraction is |verticalOffset| / totalScrollRange: 0 when expanded and
                // 1 when fully collapsed. Example: an offset of −150 with a range of 300 gives
                // 0.5, so the toolbar is the theme colour at half its alpha.
                localToolbar.setBackgroundColor(changeAlpha(themeColorValue, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                if (verticalOffset == 0) {
                    // Fully expanded: the back arrow is tinted white over the image, the title is
                    // hidden, and the stable full-screen flags are restored.
                    imgBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    localToolbarText.setVisibility(View.GONE);
                    localToolbarText.setTextColor(toolbarIconColor);
                    if (DeviceUtils.isImmersiveStatusBarSupported()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else if (Math.abs(verticalOffset) > appbarLayout.getTotalScrollRange()) {
                    // Only an offset beyond the whole scroll range reaches here. The title is
                    // shown and the colours are left as the last frame set them.
                    localToolbarText.setVisibility(View.VISIBLE);
                } else {
                    // Back arrow and title fade in toward toolbarIconColor by the same fraction.
                    // setSystemUiVisibility replaces all flags, so LAYOUT_STABLE is dropped here
                    // and restored only at offset 0.
                    localToolbarText.setVisibility(View.VISIBLE);
                    imgBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(changeAlpha(toolbarIconColor, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()))));
                    localToolbarText.setTextColor(changeAlpha(toolbarIconColor, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                    if (DeviceUtils.isLightStatusBarSupported()) {
                        // 设置状态栏黑色字体
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }

            }
        });

        // Vertical list. Each row's layout is decided by LocalDtailAdapter.
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(llm);

        // The adapter gets the shared columns list and the parent column's name.
        adapter = new LocalDtailAdapter(activity, columns, column.columnName);
        localRecyclerView.setAdapter(adapter);

        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the same request for the same column id. The reply replaces the
                // list; nothing is appended.
                loadColumns(column.columnID);
            }

            @Override
            public void onLoadMore() {
                // Paging is not implemented; load-more only logs.
                Logger.log("NewsColumnRvListFragment", "onLoadMore====");
            }
        });
    }

    /**
     * Sends the column id as a string with an empty second argument. onFail only ends the refresh
     * spinner and leaves the list as it was.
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
                        // A null or empty body returns without touching the list or calling
                        // refreshComplete.
                        if (null != content && content.length() > 0) {

                            // Cleared before parsing, so a reply with no columns leaves the list
                            // empty.
                            columns.clear();
                            ColumnsResponse response = ColumnsResponse.objectFromData(content);
                            if (response.columns.size() > 0) {
                                ArrayList<NewColumn> grid_columns = new ArrayList<>();
                                ArrayList<NewColumn> list_columns = new ArrayList<>();
                                int gridColumn = 0;
                                for (int i = 0; i < response.columns.size(); i++) {
                                    NewColumn colum = response.columns.get(i);
                                    // Property 2 goes into the main list and property 1 into
                                    // list_columns; any other value is dropped. gridColumn counts
                                    // the property-1 entries. Example: properties A=2, B=1, C=2,
                                    // D=1 give main [A, C], list_columns [B, D] and gridColumn 2.
                                    if (colum.columnProperty == 2) {
                                        grid_columns.add(colum);
                                    } else if (colum.columnProperty == 1) {
                                        gridColumn++;
                                        list_columns.add(colum);
                                    }
                                }

                                if (gridColumn > 0)
                                    grid_columns.add(list_columns.get(0));

                                columns.addAll(grid_columns);

                                // The full property-1 list goes to the adapter separately, here
                                // [B, D].
                                adapter.setGridColumns(list_columns);
                                adapter.notifyDataSetChanged();
                                localRecyclerView.refreshComplete();
                                // Jumps back to the top after the new data is set, then issues a
                                // smooth scroll to the same position.
                                localRecyclerView.scrollToPosition(0);
                                localRecyclerView.smoothScrollToPosition(0);
                            } else {
                                // No columns in the reply: the cleared list is shown empty and the
                                // spinner stops.
                                adapter.notifyDataSetChanged();
                                localRecyclerView.refreshComplete();
                            }
                        }
                    }
                });
    }


    @Override
    protected void initData() {

    }

    @Override
    public int getThemeResId() {
        return 0;
    }

    @Override
    protected boolean shouldShowToolbar() {
        // The layout carries its own collapsing toolbar, local_toolbar.
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_local_detail;
    }

    /**
     * Bound by LocalDetailActivity_ViewBinding. The back arrow is the only handled id and closes
     * the screen.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
}
