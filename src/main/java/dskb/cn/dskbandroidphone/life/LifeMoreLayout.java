/*
 * Builds a vertical block holding a grid of NewColumn entries and, for style 4, a toggle row
 * beneath it that expands and collapses the grid. Only the eight-argument constructor stores the
 * settings and calls initView; the two XML constructors leave the layout empty. initView sets the
 * grid padding and wires a GridAdapter that starts folded to one row of columnCount items, or
 * opens it to rowCount rows at once for style 5. Cell clicks and the toggle act on the adapter's
 * state, and the toggle also notifies the listener set through setUnfoldInterface.
 */
package dskb.cn.dskbandroidphone.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.widget.MyGridView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

public class LifeMoreLayout extends LinearLayout {

    private Activity activity;
    private Context context;
    private ArrayList<NewColumn> items;
    private boolean hasTopGap;
    private int rowCount;
    private int columnCount;
    private int style;
    private ThemeData theme;

    public LifeMoreLayout(Activity activity, Context context, boolean hasTopGap, ArrayList<NewColumn> items, int rowCount, int columnCount, int style, ThemeData theme) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.hasTopGap = hasTopGap;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.style = style;
        this.theme = theme;
        initView();
    }

    public LifeMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        MyGridView gridView = new MyGridView(context);
        // A transparent selector removes the default press highlight from grid cells.
        gridView.setSelector(new ColorDrawable(0x00000000));

        int h = DensityUtils.dp2px(context, 15);//左右距离
        int v = DensityUtils.dp2px(context, 12);//上下距离
        // Up to four columns get 15dp side padding. The top padding is 15dp when the theme's
        // header_marin_size dimension is zero or less; otherwise it is 0 if a gap already sits
        // above and 12dp if not. Wider grids get no padding at all.
        if (columnCount <= 4) {
            int headerPadding = 0;
            if (getResources().getDimension(R.dimen.header_marin_size) <= 0) {//请将左右间距放在主题包的values中,并将字段名设置为：header_marin_size
                headerPadding = h;
            } else {
                if (hasTopGap) {
                    headerPadding = 0;
                } else {
                    headerPadding = v;
                }
            }
            gridView.setPadding(h, headerPadding, h, 0);
        } else {
            gridView.setPadding(0, 0, 0, 0);
        }

        // The constructor's folded count argument is rowCount, but setFoldedCount below replaces
        // it with columnCount, so the folded grid shows only its first row.
        GridAdapter gridAdapter = new GridAdapter(items, context, rowCount, columnCount, theme);
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(columnCount);
        gridView.setHorizontalSpacing(h);
        gridView.setVerticalSpacing(v);

        gridAdapter.setFoldedCount(columnCount);
        gridAdapter.setRowCount(rowCount);
        // Style 5 shows up to rowCount*columnCount items and gets no toggle; e.g. 2 rows of 4 with
        // 10 items shows 8.
        if (style == 5) {
            gridAdapter.setExpanded(true); //设置全部展开
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows items from index 0 in list order, so the clicked position
                // indexes the same list.
                NewColumn column = items.get(position);
                ArticleNavigator.openColumn(activity, context, column);
            }
        });

        addView(gridView, params);

        // Only style 4 gets a toggle row, and the row is added even when it is hidden.
        if (style == 4) {
            LinearLayout unfoldRoot = new LinearLayout(context);
            boolean unfoldShow = false;
            // The toggle appears when rowCount is not 1 and the items fill more than one row; e.g.
            // 10 items over 4 columns gives 2.5 and shows it, while 4 items gives 1.0 and hides
            // it.
            if (rowCount != 1) {
                float all = Float.valueOf(items.size());
                float page = Float.valueOf(columnCount);
                if (all / page > 1) {
                    unfoldShow = true;
                }
            }
            if (style == 4 && unfoldShow) {
                TypefaceTextViewNoPadding unfoldText = new TypefaceTextViewNoPadding(context);
                RelativeLayout.LayoutParams unfoldParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                unfoldRoot.setVisibility(View.VISIBLE);
                final GridAdapter adapter = gridAdapter;
                unfoldText.setText("查看更多");
                Drawable drawable = context.getResources().getDrawable(R.drawable.btn_down_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set;
                // starting the top edge at one eighth of the width moves the icon down beside the
                // text.
                drawable.setBounds(0, drawable.getIntrinsicWidth() / 8, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                unfoldText.setCompoundDrawables(drawable, null, null, null);
                unfoldText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2.5f));
                int paddingUnfold = DensityUtils.dp2px(context, 4);
                LinearLayout.LayoutParams unfoldlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                unfoldlp.gravity = Gravity.CENTER;
                unfoldText.setPadding(paddingUnfold, paddingUnfold * 2, paddingUnfold, 0);
                unfoldText.setLayoutParams(unfoldlp);
                unfoldText.setGravity(Gravity.CENTER);
                unfoldRoot.setOrientation(LinearLayout.VERTICAL);
                unfoldParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                unfoldRoot.setLayoutParams(unfoldParams);
                unfoldRoot.addView(unfoldText);
                // Each click flips the adapter's expanded flag, which refreshes the grid, then
                // updates the label and arrow icon to the new state before calling the listener.
                unfoldRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adapter != null) {
                            adapter.setExpanded(!adapter.isExpanded());
                            unfoldText.setText(adapter.isExpanded() ? "收起" : "查看更多");
                            Drawable drawable = context.getResources().getDrawable(adapter.isExpanded() ? R.drawable.btn_up_icon : R.drawable.btn_down_icon);
                            drawable.setBounds(0, drawable.getIntrinsicWidth() / 8, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            unfoldText.setCompoundDrawables(drawable, null, null, null);
                            unfoldText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2.5f));
                            // The listener is read at click time, so it may be set after
                            // construction; when it is null, no callback is made.
                            if (null != unfoldListener) {
                                unfoldListener.onUnfold();
                            }
                        }
                    }
                });
            } else {
                unfoldRoot.setVisibility(View.GONE);
            }
            addView(unfoldRoot);
        }

    }

    /**
     * Callback fired after each toggle click, once the grid has changed state.
     */
    public interface UnfoldListener {
        void onUnfold();
    }

    private UnfoldListener unfoldListener;

    public void setUnfoldInterface(UnfoldListener unfoldListener) {
        this.unfoldListener = unfoldListener;
    }

}
