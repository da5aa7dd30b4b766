/*
 * Shows an e-paper page image and turns the polygon hot spots of a layout response into tappable,
 * highlightable regions. setLayout builds one Area per mapping entry; each Area converts its
 * percentage points into view pixels by setting relativeX/relativeY and calling updateLayout,
 * which places them using the pager's measured size, the aspect ratio in zoom and clipRect. A tap
 * handed in by the hosting pager reaches onTouchEvent, which selects the first area whose bounds
 * hold the point, fills it grey in onDraw and posts its article ID to the handler. pager and
 * clipRect are read by updateLayout, so they need to be set before setLayout or onDraw runs.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.digital.epaper.bean.EPaperLayoutResponse;
import dskb.cn.dskbandroidphone.digital.epaper.bean.EPaperPerResponse;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.util.DensityUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MapAreaView extends AppCompatImageView {

    protected Paint fillPaint = new Paint();
    protected RectF touchBounds = new RectF();
    protected RectF itemBounds = new RectF();
    protected RectF tempBounds = new RectF();
    /**
     * Hot spots keyed by article ID as text; insertion order decides which of several overlapping
     * areas a tap hits first.
     */
    public LinkedHashMap<String, Area> areas;
    /**
     * Keys of highlighted areas; selectAreaAt leaves at most one, and onDraw fills each.
     */
    public Set<String> selectedKeys;
    /*
        裁剪的范围
     */
    private Rect clipRect;
    /*
        viewpager
     */
    public ViewPager pager;
    /*
        实际显示的缩放系数(图片大小和展示大小比例)
     */
    public float zoom;
    /**
     * Receives message 2000 carrying the tapped article ID; without it onTouchEvent ignores taps.
     */
    private Handler handler;
    /*
        控件宽,高
     */
    private int viewWidth, viewHeight;
    /*
        图片缩放后宽,高
     */
    private int scaledWidth, scaledHeight;
    /**
     * Vertical nudge subtracted from the touch y in selectAreaAt.
     */
    float marginSize=1;
    /*
         缩放后真实偏移量
      */
    private float offsetX;
    private int   offsetY;
    /**
     * 接口口令里的坐标点相对于图片的百分比
     */
    private float relativeX, relativeY;
    /**
     * 坐标点在视图中的实际位置
     */
    private float pointX, pointY;
    /*
        放大比例
     */
    private float scale = 1;

    private Activity activity;
    private Context context;

    public MapAreaView(Activity activity, Context context) {
        super(context);
        this.activity=activity;
        this.context=context;
        init();
    }

    public MapAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    private void init() {
        areas = new LinkedHashMap<>();
        selectedKeys = new HashSet<>();
        //选中热点的填充样式
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setARGB(170, 144, 144, 144);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        Logger.log("mapAreaView:","dispatchTouchEvent");
        // Always returns false, so normal dispatch never reaches onTouchEvent; taps arrive only
        // from the pager that shows it (NewsViewPager.forwardTouch, VerticalViewPager).
        return false;
    }

    /**
     * 更新view的布局信息
     */
    public void updateLayout() {
        // Reads the pager's measured size, so the pager must be set and measured; the result goes
        // into pointX/pointY for the current relativeX/relativeY.
        viewHeight = pager.getMeasuredHeight();
        viewWidth = pager.getMeasuredWidth();

        // zoom is used as the image's width over height: below 1 the image fits the view height.
        // Example: view 1080x1600, zoom 0.5, scale 1 gives scaledWidth 800 and offsetX
        // (1080-800)/2 = 140, so relativeX 0.25 lands at pointX 340.
        if(zoom<1){

            scaledWidth = (int) (viewHeight * zoom * scale);

            if (viewWidth-scaledWidth > 0) {
                // The division is integer before assignment, so an odd gap loses half a pixel.
                offsetX = (viewWidth - scaledWidth) / 2;
                pointX = offsetX + (relativeX * scaledWidth);
                // clipRect.bottom holds the pager's negated top, so subtracting it adds that
                // offset; a pager top of 200 moves the point down 200.
                pointY = (relativeY * viewHeight)*scale-clipRect.bottom;
            } else{
                // When the scaled image is at least as wide as the view, x follows the view width
                // and y uses the height the image has at that width, viewWidth/zoom.
                pointX =(relativeX * viewWidth)-clipRect.right;
                pointY=(relativeY * (viewWidth/zoom))*scale-clipRect.bottom;
            }

        }else{

            // At zoom 1 or more the image fits the view width. Example: width 1080, zoom 1.35
            // gives scaledHeight 800; in a 1600-high view offsetY is 400, so relativeY 0.5 maps to
            // pointY 800.
            scaledHeight = (int) (viewWidth / zoom * scale);

            if (viewHeight > scaledHeight) {
                offsetY = (viewHeight - scaledHeight) / 2;
                pointY = offsetY + (relativeY * scaledHeight );
            } else{
                pointY =(relativeY * scaledHeight)-clipRect.bottom;
            }

            pointX = (relativeX * viewWidth)*scale;

        }
    }

    /**
     * 获取系统的StatusBar高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        // getIdentifier gives 0 when the system dimen is absent, leaving the result 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Logger.log("mapAreaView:","onTouchEvent");
        // A tap inside the guard's fast-click window is consumed without selecting anything.
        if (!FastClickGuard.isFastClick()) {
            if (event == null) {
                return true;
            }
            // With no handler there is nowhere to post the click, so the event is left unconsumed.
            if (handler == null || selectedKeys == null || areas == null) {
                return false;
            }
            //选中被点击的热点，onDraw中会绘制点击效果
            selectAreaAt(event);
            // selectAreaAt stops at the first hit, so this loop posts at most one message.
            if (!selectedKeys.isEmpty()) {
                for (String key : selectedKeys) {
                    Area area = areas.get(key);
                    invalidate();
                    Logger.log("onTouchEvent : ", area.getArticleId());
                    //Post click event
                    handler.obtainMessage(2000, area.getArticleId()).sendToTarget();
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public void selectAreaAt(MotionEvent event) {

        if (selectedKeys == null || areas == null) {
            return;
        }
        // Clearing first means a tap outside every area leaves nothing highlighted.
        selectedKeys.clear();
        float x, y;

        for (String key : areas.keySet()) {
            touchBounds.setEmpty();
            // Hit testing uses each path's bounding rectangle, not the outline itself, so a tap in
            // a corner outside a slanted polygon still selects it.
            areas.get(key).getPath().computeBounds(touchBounds, true);
            int dp =  DensityUtils.dp2px(context,1f);
            // The touch y is shifted up by marginSize after a round trip through DensityUtils'
            // dp-to-px and px-to-dp conversions.
            y=event.getY()-DensityUtils.px2dp(context,marginSize*dp);
            x=event.getX();
            if (touchBounds.contains(x, y)) {
                selectedKeys.add(key);
                //只选中第一个包含触点的热点
                break;
            }
        }
    }



    /**
     * Since getWidth equals getRight minus getLeft, right and left both come to -getLeft, and
     * bottom and top to -getTop; the Rect is built as (right, bottom, left, top), so
     * clipRect.right and clipRect.bottom, which updateLayout subtracts, hold the pager's negated
     * left and top.
     */
    public Rect computeClipRect(ViewPager viewpager) {
        int right = viewpager.getWidth() - viewpager.getRight();
        int left = -viewpager.getLeft();
        int bottom = viewpager.getHeight() - viewpager.getBottom();
        int top = -viewpager.getTop();

        if (right > left) {
            right = left = (right + left) / 2;
        }
        if (bottom > top) {
            bottom = top = (bottom + top) / 2;
        }

        clipRect = new Rect(right, bottom, left, top);
        return clipRect;
    }

    /**
     * 根据版面数据生成区域热点Path
     *
     * @param epaperLayout
     */

    public void setLayout(EPaperLayoutResponse.EpaperLayout epaperLayout) {

        if (epaperLayout == null) {
            return;
        }
        // Old areas and any highlight are dropped even when the new layout has no mapping.
        areas.clear();
        selectedKeys.clear();

        List<EPaperLayoutResponse.HotLayout> mapping = epaperLayout.mapping;
        List<EPaperPerResponse> list = epaperLayout.list;
        if (mapping == null) {
            return;
        }
        Area area;
        EPaperPerResponse perResponse = null;
        EPaperLayoutResponse.HotLayout rect = null;
        for (int i = 0; i < mapping.size(); i++) {
            // Hot spot i is paired with list entry i; if list is shorter, the failing get is
            // swallowed and perResponse keeps the previous index's entry, or null.
            if (list != null && list.size() > 0) {
                try {
                    perResponse = list.get(i);
                } catch (Exception e) {
                }
            }

            if (mapping.size() > 0) {
                rect = mapping.get(i);
            }
            // Building the Area converts its points to pixels now, so the path reflects the
            // current layout and is not recomputed on later size changes.
            area = new Area("" + rect.articleID, rect.mapping, perResponse);
            // A repeated article ID replaces the earlier Area but keeps its original place in the
            // map's order.
            areas.put("" + rect.articleID, area);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Highlights are painted over the image with the translucent grey fillPaint.
        for (String key : selectedKeys) {
            canvas.drawPath(areas.get(key).getPath(), fillPaint);
        }

        // Recomputes the layout fields after drawing, using the relativeX/relativeY left by the
        // last parsed point.
        updateLayout();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setMarginSize(float marginSize) {
        this.marginSize = marginSize;
    }


    /**
     * One hot spot: the article it opens, its outline in view pixels and the matching per-article
     * response.
     */
    public class Area {
        private String articleId;
        private Path path;
        private EPaperPerResponse response;

        public Area(String articleId, List<String> mapping, EPaperPerResponse response) {
            this.articleId = articleId;
            this.response=response;
            path = new Path();

            // Each entry reads like "25%,40%": the text before each percent sign divided by 100
            // gives 0.25 and 0.40, which updateLayout turns into pixels.
            for (int index = 0, size = mapping.size(); index < size; index++) {
                String[] crop = mapping.get(index).split(",");

                Float relativeX = new Float(crop[0].substring(0, crop[0].indexOf("%"))) / 100;
                Float relativeY = new Float(crop[1].substring(0, crop[1].indexOf("%")))/ 100;
                // The outer view's relativeX/relativeY serve as shared scratch input for
                // updateLayout, and pointX/pointY are read right after.
                MapAreaView.this.relativeX=relativeX;
                MapAreaView.this.relativeY=relativeY;
                updateLayout();
                // The first point starts the outline and each later one adds an edge; close joins
                // the last back to the first, so three points make a triangle.
                if (index == 0){
                    path.moveTo(pointX,pointY);
                }else{
                    path.lineTo(pointX,pointY);
                }
            }
            path.close();
        }


        public String getArticleId() {
            return articleId;
        }

        public Path getPath() {
            return path;
        }
    }
}
