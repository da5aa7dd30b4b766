/*
 * setViewPager stores the titles and icons, registers the strip as the pager's page listener, and
 * builds one child view per title in a horizontal row. Two paths then drive the strip: tab taps go
 * through setCurrentTab, which moves the pager, and pager swipes come back through onPageScrolled
 * and onPageSelected. currentTab and currentOffset are the shared state. The scroll callbacks
 * update them, and onDraw reads them to slide the indicator between two tabs. Indicator setters
 * only redraw, text setters restyle the existing tabs, and setTabStyle is the only setter that
 * rebuilds the views.
 */
package dskb.cn.dskbandroidphone.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

/**
 * The sliding tab strip above a news ViewPager. Each page of the pager gets a tab with its title
 * (or, for icon columns, its icon); tapping a tab opens its page, and the strip follows the pager,
 * keeping the chosen tab in view.
 * <p>
 * The chosen tab is drawn in the select colour and marked by the indicator: style 0 a short line
 * under it (indicator width x height, in dp), style 1 a small triangle under it, style 2 a rounded
 * block behind it. Its text is larger than the others' unless setTextSizeSame(true).
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public static final int STYLE_LINE = 0;
    public static final int STYLE_TRIANGLE = 1;
    public static final int STYLE_BLOCK = 2;

    /**
     * Holds one child per title in order, so child i always stands for page i of the pager.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path trianglePath = new Path();
    private final RectF indicatorRect = new RectF();

    private ViewPager viewPager;
    private final List<CharSequence> titles = new ArrayList<>();
    private List<String> unselectedIcons;
    private List<String> selectedIcons;
    private int subscriptType;
    private String iconColorMode;

    private int indicatorStyle = STYLE_LINE;
    private int indicatorColor = Color.WHITE;
    private float indicatorWidthDp = 20;
    private float indicatorHeightDp = 2;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = 0xCCFFFFFF;
    private int tabPaddingDp = 10;
    private boolean textSizeSame;
    private boolean iconTabStyle;
    private boolean grayTabs;

    /**
     * Together with currentOffset, this is the tab the indicator starts from and how far, from 0
     * to 1, it has moved toward the next tab. onPageScrolled keeps both in step with the pager's
     * drag.
     */
    private int currentTab;
    private float currentOffset;

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With few tabs, fillViewport stretches the row to the strip's width. willNotDraw must be
        // false, or onDraw, which paints the indicator, would never run for this ViewGroup.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the strip to pager; the titles come from the pager's adapter. subscriptType 0 shows
     * text tabs; other values show the columns' icons where they have one (selectedIcons for the
     * chosen tab, unselectedIcons for the others). iconColorMode "2" draws the icons in greys.
     */
    public void setViewPager(ViewPager pager, int subscriptType, List<String> unselectedIcons, List<String> selectedIcons, String iconColorMode) {
        this.unselectedIcons = unselectedIcons;
        this.selectedIcons = selectedIcons;
        bind(pager, subscriptType, null, iconColorMode);
    }

    /** Binds the strip to pager with the given tab titles. */
    public void setViewPager(ViewPager pager, int subscriptType, List<String> titles, String iconColorMode) {
        // Clearing the icon lists makes showsIcon false for every index, so this form always
        // builds text tabs.
        this.unselectedIcons = null;
        this.selectedIcons = null;
        bind(pager, subscriptType, titles, iconColorMode);
    }

    private void bind(ViewPager pager, int subscriptType, List<String> givenTitles, String iconColorMode) {
        // Unhooking the previous pager stops its swipes from still moving this strip after a
        // rebind.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = pager;
        this.subscriptType = subscriptType;
        this.iconColorMode = iconColorMode;
        titles.clear();
        PagerAdapter adapter = pager.getAdapter();
        // Given titles win over the adapter's. With neither, titles stays empty and no tabs are
        // built. A null page title becomes an empty string.
        if (givenTitles != null) {
            titles.addAll(givenTitles);
        } else if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles.add(title == null ? "" : title);
            }
        }
        pager.addOnPageChangeListener(this);
        // The strip starts on the pager's current page so that the first draw marks the right tab.
        currentTab = pager.getCurrentItem();
        currentOffset = 0;
        buildTabs();
    }

    /** Removes all tabs; setViewPager builds them again. */
    public void resetTabs() {
        tabsContainer.removeAllViews();
        titles.clear();
        currentTab = 0;
        currentOffset = 0;
        invalidate();
    }

    /**
     * A tab shows an icon only when all of these hold: subscriptType is non-zero, setTabStyle has
     * turned icon style on, both lists exist and cover the index, and the selected icon is
     * non-empty. A column with only an unselected icon falls back to text.
     */
    private boolean showsIcon(int index) {
        return subscriptType != 0 && iconTabStyle && selectedIcons != null && unselectedIcons != null
                && index < selectedIcons.size() && index < unselectedIcons.size()
                && selectedIcons.get(index) != null && !selectedIcons.get(index).isEmpty();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        int padding = dp(tabPaddingDp);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            View tab;
            if (showsIcon(i)) {
                ImageView icon = new ImageView(getContext());
                icon.setAdjustViewBounds(true);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Saturation 0 turns the icon into greys. Either icon colour mode "2" or
                // setTabStyle's gray flag applies it.
                if ("2".equals(iconColorMode) || grayTabs) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    icon.setColorFilter(new ColorMatrixColorFilter(matrix));
                }
                // The title becomes the icon's content description, so an icon tab still has a
                // readable name.
                icon.setContentDescription(titles.get(i));
                tab = icon;
            } else {
                TextView text = new TypefaceTextView(getContext());
                text.setText(titles.get(i));
                text.setGravity(Gravity.CENTER);
                text.setSingleLine(true);
                tab = text;
            }
            tab.setPadding(padding, 0, padding, 0);
            // Each listener captures its own copy of the index, because i keeps changing as the
            // loop runs.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // New tabs have no colour, size or icon image yet, so this selection pass sets all of
        // them.
        updateTabSelection(currentTab);
    }

    /** Opens page index in the pager and marks its tab. */
    public void setCurrentTab(int index) {
        // An out-of-range index, including a tap before any tabs exist, is ignored.
        if (index < 0 || index >= tabsContainer.getChildCount()) {
            return;
        }
        currentTab = index;
        currentOffset = 0;
        // The pager is moved only if it shows another page. setCurrentItem then fires the page
        // callbacks, which restyle and scroll to the same result.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        updateTabSelection(index);
        scrollToTab(index, 0);
    }

    /** Draws tab index as the chosen one, without moving the pager. */
    public void updateTabSelection(int index) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Every tab is restyled on each call, so the previous choice is cleared without being
            // remembered.
            boolean selected = i == index;
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextColor(selected ? textSelectColor : textUnselectColor);
                // Chosen text is 17sp and the rest 15sp. With textSizeSame set, all tabs stay at
                // 15sp.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && !textSizeSame ? 17 : 15);
            } else if (tab instanceof ImageView) {
                // Only icon tabs reach this branch, and showsIcon has already shown that both
                // lists cover i. An empty unselected icon falls back to the selected one.
                String url = selected ? selectedIcons.get(i) : unselectedIcons.get(i);
                if (url == null || url.isEmpty()) {
                    url = selectedIcons.get(i);
                }
                // Loading with the application context keeps the image request from being tied to
                // the screen's lifecycle.
                Glide.with(getContext().getApplicationContext()).load(url).into((ImageView) tab);
            }
        }
        invalidate();
    }

    private void scrollToTab(int index, float offset) {
        View tab = tabsContainer.getChildAt(index);
        if (tab == null) {
            return;
        }
        // This is the width of the following tab, or 0 for the last tab, so the scroll target can
        // move between two centres.
        int next = index + 1 < tabsContainer.getChildCount() ? tabsContainer.getChildAt(index + 1).getWidth() : 0;
        // The target centre slides from this tab's centre toward the next tab's centre as offset
        // goes from 0 to 1. For a tab at left 100 with width 80, a next tab of width 120 and
        // offset 0.5, the centre is 100 + 40 + 100 * 0.5 = 190.
        int center = tab.getLeft() + tab.getWidth() / 2 + (int) ((tab.getWidth() + next) / 2f * offset);
        // Subtracting half the strip's width centres the tab. With a 360 px strip the target is
        // 190 - 180 = 10, and HorizontalScrollView clamps targets that fall past either end.
        smoothScrollTo(center - getWidth() / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the page on the left and positionOffset is its fraction
        // toward the next page. That is why onDraw always blends toward currentTab + 1.
        currentTab = position;
        currentOffset = positionOffset;
        scrollToTab(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // This only restyles the tabs; currentTab itself is kept by onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or with currentTab past the last tab, nothing is drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // The edges blend linearly toward the next tab. Left 100 and right 180, with the next tab
        // at 180 to 300 and offset 0.25, give 120 to 210 and a centre of 165.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float center = (left + right) / 2f;
        int height = getHeight();
        indicatorPaint.setColor(indicatorColor);
        if (indicatorStyle == STYLE_BLOCK) {
            // The block sits 6dp inside the strip's top and bottom and inside the tab's sides. A
            // radius of half its height gives it pill-shaped ends.
            float inset = dp(6);
            indicatorRect.set(left + inset, inset, right - inset, height - inset);
            float radius = (height - 2 * inset) / 2f;
            canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
        } else if (indicatorStyle == STYLE_TRIANGLE) {
            // An upward-pointing triangle with a 10dp base and 5dp height, its base on the strip's
            // bottom edge and centred under the tab.
            float half = dp(5);
            trianglePath.reset();
            trianglePath.moveTo(center - half, height);
            trianglePath.lineTo(center + half, height);
            trianglePath.lineTo(center, height - half);
            trianglePath.close();
            canvas.drawPath(trianglePath, indicatorPaint);
        } else {
            // A width of 0 or less makes the line span the whole, possibly blended, tab width.
            // Otherwise it has a fixed width centred on the tab.
            float halfWidth = indicatorWidthDp > 0 ? dp(indicatorWidthDp) / 2f : (right - left) / 2f;
            float lineHeight = dp(indicatorHeightDp);
            // The line sits 4dp above the bottom edge, and its ends are rounded by half its
            // height.
            indicatorRect.set(center - halfWidth, height - lineHeight - dp(4), center + halfWidth, height - dp(4));
            canvas.drawRoundRect(indicatorRect, lineHeight / 2f, lineHeight / 2f, indicatorPaint);
        }
    }

    /** true draws icon columns as icons (where they have one); gray draws them in greys. */
    public void setTabStyle(boolean iconStyle, boolean gray) {
        this.iconTabStyle = iconStyle;
        this.grayTabs = gray;
        // Before setViewPager there is nothing to rebuild; bind will build with the new style
        // later.
        if (viewPager != null) {
            buildTabs();
        }
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorWidth(float widthDp) {
        this.indicatorWidthDp = widthDp;
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        this.indicatorHeightDp = heightDp;
        invalidate();
    }

    /**
     * The text setters restyle the existing tabs at once, while the indicator setters only need a
     * redraw.
     */
    public void setTextSelectColor(int color) {
        this.textSelectColor = color;
        updateTabSelection(currentTab);
    }

    public void setTextUnselectColor(int color) {
        this.textUnselectColor = color;
        updateTabSelection(currentTab);
    }

    public void setTextSizeSame(boolean same) {
        this.textSizeSame = same;
        updateTabSelection(currentTab);
    }

    /** The space left and right of each tab's title, in dp. */
    public void setTabPadding(int paddingDp) {
        // The padding is stored for tabs built later and applied in place to the current tabs
        // without rebuilding them.
        this.tabPaddingDp = paddingDp;
        int padding = dp(paddingDp);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * Converts dp to pixels for this screen and truncates the result. On a density-3 screen dp(20)
     * is 60 and dp(2.5f) is 7.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
