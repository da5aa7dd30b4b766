package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.content.ServiceConnection;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.Logger;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.crypto.ColumnsPresenter;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomUnderColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;

public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView
        , ViewPager.i
        , CustomAboveColumnAdapter.OnColumnsChangedListener
        , SunColumnsView, NewsDetailCallback {
    private ServiceConnection audioServiceConnection;

    /**
     * 栏目列表
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();//已选栏目列表
    private ArrayList<NewColumn> homeColumns = new ArrayList<>();//未选栏目列表
    int pageIndex = 0;
    public boolean aboveMenuOpen = false;
    public int attId = 0;
    private BasePresenter columnLoader = null;
    private NewsPagerAdapter adapter;
    private int currentPosition = 0;
    int pendingTabIndex = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    ColumenAdvBean.ListBean advListBean;
    View contentView;
    int currentIndex;

    @Override
    protected void onFirstUserVisible() {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onFirstUserVisible-");
        // Columns are loaded only on first visibility; the presenter reports back to this fragment
        // as its view.
        columnLoader = new ColumnsPresenter(true, context, this, attId, readApp);
        columnLoader.start();
    }

    /**
     * Rebuilds the above and under column grids on the host and wires drag, add and edit handling.
     * The host activity must be a HomeActivity, because every access casts to it.
     */
    public void setupColumnAdapters() {
        // top navigation
        currentIndex = getCurrentPosition();
        ((HomeActivity) activity).aboveAdapter = new CustomAboveColumnAdapter(context, this, attId, this, readApp.isDarkMode);
        ((HomeActivity) activity).underColumnAdapter = new CustomUnderColumnAdapter(context, readApp.isDarkMode);
        ((HomeActivity) activity).aboveAdapter.setColumns(columns, homeColumns);
        ((HomeActivity) activity).customGridviewAbove.bindAdapters(((HomeActivity) activity).aboveAdapter, ((HomeActivity) activity).underColumnAdapter, this.columns);
        ((HomeActivity) activity).aboveAdapter.setUnderAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).aboveAdapter.setUnderGridView(((HomeActivity) activity).customGridviewUnder);
        ((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);
        ((HomeActivity) activity).customGridviewAbove.setIsLongClick(false);
        ((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragGridListener() {
            @Override
            public void onLongClick(boolean isLongClick) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-column-onLongClick-" + isLongClick);
                if (isLongClick) {
                    int one_key_grey = context.getResources().getColor(R.color.one_key_grey);
                    // Grey is used when themeGray is 1 or no theme color is set; otherwise the
                    // theme color string is parsed.
                    int themeColor = themeData.themeGray == 1 || StringUtils.isEmpty(themeData.themeColor) ? one_key_grey : Color.parseColor(themeData.themeColor);
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(themeColor);
                    ((HomeActivity) activity).tvColumnComplete.setText("完成");
                }
            }

            @Override
            public void onChange(int from, int to) {
                Logger.info("column", "onChange   form:" + from + "---- to:" + to);
                aboveMenuOpen = true;
                if (from < 0)
                    return;
                // The dragged column is captured before any reordering so it can be placed at
                // index to at the end, whatever the shuffling below does to the list.
                NewColumn column = columns.get(from);
                if (from < to) {
                    if (from + 1 == to) {
                        //交换列表中的两个数据
                        java.util.Collections.swap(columns, from, to);
                    } else {
                        int targetCount = 0;  //用于记录需要正序移动的数量
                        for (int i = to - 1; i > from; i--) {
                            if (columns.get(i).fixedPosition == 1) {
                                targetCount++;
                            }
                        }
                        //如果只需要正移，则直接交换一次,减少不必要的花销
                        if (targetCount == (to - from - 1)) {
                            Collections.swap(columns, from, to);
                        } else if (targetCount == 0) {//如果只需要后移，则直接移动
                            // When none is fixed this is a plain move. Inserting at to + 1 first
                            // keeps the later removal at from valid: [a,b,c,d,e] from 1 to 3 gives
                            // [a,c,d,b,e].
                            NewColumn column1 = columns.get(from);
                            columns.add(to + 1, column1);
                            columns.remove(from);
                        } else {
                            // Mixed case: after the plain move, one pass runs per fixed column
                            // counted. Each pass moves the movable column recorded in temp to the
                            // index of a fixed column at i, which shifts that fixed column one
                            // place back.
                            NewColumn column1 = columns.get(from);
                            columns.add(to + 1, column1);
                            columns.remove(from);
                            int index = to;
                            int count = 0;
                            int temp = -1;
                            while (count < targetCount) {
                                for (int i = index; i >= from; i--) {
                                    NewColumn column2 = columns.get(i);
                                    if (column2.fixedPosition == 0) {
                                        temp = i;
                                    } else {
                                        if (temp != -1) {
                                            NewColumn column3 = columns.get(temp);
                                            columns.add(i, column3);
                                            columns.remove(temp + 1);
                                            index = i;
                                            temp = index;
                                        }
                                    }
                                }
                                count++;
                            }
                        }
                    }
                } else if (from > to) {
                    if (from - 1 == to) {
                        //交换列表中的两个数据
                        java.util.Collections.swap(columns, from, to);
                    } else {
                        int targetCount = 0;  //用于记录需要逆序移动的数量
                        int count = 1;  //用于记录逆序过程中间的动态数据
                        // This is the number of slots strictly between to and from; from 5 to 1
                        // gives 3.
                        int sumCount = from - (to + 1);
                        for (int i = to + count; i < from; i++) {
                            NewColumn column1 = columns.get(i);
                            if ((column1).fixedPosition == 1) {
                                targetCount++;
                            }
                        }
                        if (targetCount == (sumCount)) {
                            Collections.swap(columns, from, to);
                        } else if (targetCount == 0) {
                            // Inserting at to first shifts the original entry to from + 1, so that
                            // index is removed rather than from.
                            NewColumn column1 = columns.get(from);
                            columns.add(to, column1);
                            columns.remove(from + 1);
                        } else {
                            // Mixed backward case: one pass per fixed column counted. Each pass
                            // moves the first movable column found below a fixed one up to the
                            // fixed column's index, then restarts the scan just above it.
                            NewColumn column1 = columns.get(from);
                            columns.add(to, column1);
                            columns.remove(from + 1);
                            int temp = -1;
                            for (int j = 0; j < targetCount; j++)
                                for (int i = from; i > to; i--) {
                                    NewColumn column2 = columns.get(i);
                                    if (column2.fixedPosition == 0) {
                                        if (temp >= 0) {
                                            columns.remove(column2);
                                            columns.add(temp, column2);
                                            from = i - 1;
                                            temp = -1;
                                            break;
                                        }
                                    } else {
                                        if (temp == -1)
                                            temp = i;
                                    }
                                }
                            Logger.info("column", columns.toString());
                        }
                    }
                }
                // This forces the dragged column to end at index to after all cases above.
                columns.set(to, column);
                ((HomeActivity) activity).aboveAdapter.updatePosition(to);
                // 缓存过的栏目已经重新排序
                ColumnsResponse response = new ColumnsResponse();
                response.columns = new ArrayList<NewColumn>();
                response.columns.addAll(columns);
                // The key includes attId and the app version name, so each attId and each version
                // keeps its own saved order. It is rewritten after every drag.
                dataUtils.saveObject("cache_selected_columns_" + attId + "_" + readApp.appVersionName, response);

                // currentPosition follows the selected column to its new index. The loop does not
                // break, so with duplicate ids the last match wins.
                for (int i = 0; i < columns.size(); i++) {
                    if (columns.get(i).columnID == CustomAboveColumnAdapter.selectedColumnId)
                        currentPosition = i;
                }
            }
        });

        ((HomeActivity) activity).underColumnAdapter.setColumns(homeColumns);

        ((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);

        ((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                aboveMenuOpen = true;
                boolean contains = false;
                // A leading entry with columnID -1 is skipped by shifting the clicked position,
                // but only when other entries follow it.
                if (homeColumns.size() > 1 && homeColumns.get(0).columnID == -1)
                    position++;
                //添加到上面的导航栏中
                NewColumn column = homeColumns.get(position);
                for (NewColumn newColumn : columns) {
                    // Duplicates are detected by column name, not id.
                    if (newColumn.columnName.equals(column.columnName)) {
                        contains = true;
                    }
                    if (newColumn.columnName.equals("测试")) {
                        columns.remove(newColumn);
                    }
                }

                // A column whose name is already selected is not added again, yet it is still
                // removed from the unselected list below.
                if (!contains) {
                    columns.add(column);
                }
                homeColumns.remove(position);

                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                // 缓存重新排序后的栏目
                ColumnsResponse response = new ColumnsResponse();
                response.columns = new ArrayList<NewColumn>();
                response.columns.addAll(columns);
                dataUtils.saveObject("cache_selected_columns_" + attId + "_" + readApp.appVersionName, response);

                // Both lists are saved so the selected and unselected caches stay consistent after
                // a move.
                ColumnsResponse response2 = new ColumnsResponse();
                response2.columns = new ArrayList<NewColumn>();
                response2.columns.addAll(homeColumns);
                dataUtils.saveObject("cache_unselected_columns_" + attId + "_" + readApp.appVersionName, response2);
            }
        });
        ((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static dragEnabled flag decides the button's role. When it is false the
                // button enters edit state 2 and shows "完成". Otherwise it leaves editing, clears
                // the flag and shows "编辑".
                if (!CustomAboveColumnAdapter.dragEnabled) {
                    int one_key_grey = context.getResources().getColor(R.color.one_key_grey);
                    ((HomeActivity) activity).customGridviewAbove.setEditState(2);
                    ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();

                    int themeColor = themeData.themeGray == 1 || StringUtils.isEmpty(themeData.themeColor) ? one_key_grey : Color.parseColor(themeData.themeColor);
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(themeColor);
                    ((HomeActivity) activity).tvColumnComplete.setText("完成");
                } else {
                    ((HomeActivity) activity).customGridviewAbove.isEditing = false;
                    CustomAboveColumnAdapter.dragEnabled = false;
                    ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).tvColumnComplete.setText("编辑");
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                }
            }
        });
    }
}
