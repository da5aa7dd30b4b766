/*
 * Reads display and system bar sizes from resources and the WindowManager, and changes the status
 * bar, navigation bar and full-screen state through window flags and the decor view's system UI
 * flags. Some helpers add flags to the ones already set, while hideSystemUI and showSystemUI
 * replace them all. The order of calls therefore decides the result: showSystemUI after
 * setStatusBarDarkText or setupDecorView drops their flags.
 */
package dskb.cn.dskbandroidphone.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Screen sizes, the status bar and full-screen mode.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // This is the display metrics' size, which can leave out system bar areas;
        // getScreenRealHeight includes them.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the whole display, the system bars included.
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            // Falls back to the metrics height when the window service is missing.
            return getScreenHeight(context);
        }
        Point size = new Point();
        manager.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // Looks the named dimension up among the framework's own "android" resources. An id of 0
        // means the device does not define it, and 0 pixels is returned.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Lets the content reach under a transparent status bar; the screen then keeps room for it
     * itself.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added before
        // the colour is set, because the window paints a bar colour only when it draws the bar
        // background itself, and the translucent flag would lay its own shade over it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setupDecorView(window.getDecorView());
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setupDecorView(View decorView) {
        // ORs the layout flags into the current ones, so earlier flags such as the light status
        // bar stay.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons and text, for light pages.
     */
    public static void setStatusBarDarkText(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // This has an effect only while the window draws the status bar background, as the
        // setStatusBarColor methods arrange.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    /**
     * Colours the status bar; alpha darkens the colour, from 0 (as given) to 255 (black).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(darken(color, alpha));
    }

    public static void setStatusBarColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        setStatusBarColor(activity, color, alpha);
        if (drawerLayout != null) {
            // DrawerLayout paints its own status bar area, so it gets the same darkened colour as
            // the window.
            drawerLayout.setStatusBarBackgroundColor(darken(color, alpha));
        }
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // keep is the share of each channel that is left. With alpha 128 it is about 0.498, so
        // 0xFF336699 (51, 102, 153) becomes (25, 50, 76). Alpha above 255 is clamped, giving
        // black.
        float keep = 1 - Math.min(alpha, 255) / 255f;
        // A fully transparent input colour is made opaque so that the darkened shade shows.
        return Color.argb(Color.alpha(color) == 0 ? 255 : Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }

    /**
     * Hides the status and navigation bars for full-screen video.
     */
    public static void hideSystemUI(View decorView) {
        // Replaces all system UI flags instead of adding to them. IMMERSIVE_STICKY lets a swipe
        // show the bars briefly before they hide again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showSystemUI(View decorView) {
        // Resets the flags to LAYOUT_STABLE alone, which clears the light status bar and layout
        // full-screen flags set by the other helpers.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void enterFullScreen(Activity activity) {
        // The window flag and the decor view flags are set together here, and exitFullScreen
        // undoes both together.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUI(activity.getWindow().getDecorView());
    }

    public static void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showSystemUI(activity.getWindow().getDecorView());
    }
}
