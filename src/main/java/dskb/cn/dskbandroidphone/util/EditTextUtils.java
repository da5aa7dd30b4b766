/*
 * Adjusts an EditText's selection menu and cursor color. When the forbidPaste boolean resource is
 * true, a custom action-mode callback strips copy, cut and paste from the selection menu. Then, if
 * DeviceUtils.supportsCursorReflection() returns true, reflection on private TextView and
 * android.widget.Editor fields swaps the cursor drawable for a tinted copy; otherwise
 * DeviceUtils.checkSdkVersion() is called. tintDrawable does the tinting through DrawableCompat
 * and can be called on its own.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.R;

import java.lang.reflect.Field;

public class EditTextUtils {
    public static void setCursorColor(EditText editText, int color) {
        try {
            if(editText.getContext().getResources().getBoolean(R.bool.forbidPaste)){
                editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    // Items are removed when the mode is created; returning true still lets the
                    // action mode start with the items that remain.
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        if (menu.findItem(android.R.id.copy) != null) {
                            menu.removeItem(android.R.id.copy);
                        }
                        if (menu.findItem(android.R.id.cut) != null) {
                            menu.removeItem(android.R.id.cut);
                        }
                        if (menu.findItem(android.R.id.paste) != null) {
                            menu.removeItem(android.R.id.paste);
                        }
                        return true;
                    }
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        return false;
                    }
                    public void onDestroyActionMode(ActionMode mode) {
                    }
                    // Returning false reports that the menu was not changed when the mode is
                    // refreshed.
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }
                });
            }
            if (DeviceUtils.supportsCursorReflection()) {
                // mCursorDrawableRes
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                // Reads the resource id of the cursor drawable the TextView was set up with, so
                // the tint applies to its own shape.
                int mDrawableResId = mCursorDrawableRes.getInt(editText);

                // mEditor
                Field mEditor = TextView.class.getDeclaredField("mEditor");
                mEditor.setAccessible(true);
                // The per-view Editor instance holds the drawable field that is overwritten below.
                Object obj = mEditor.get(editText);

                // mCursorDrawable
                Field mCursorDrawable = Class.forName("android.widget.Editor").getDeclaredField("mCursorDrawable");
                mCursorDrawable.setAccessible(true);
                Drawable drawable = editText.getResources().getDrawable(mDrawableResId);
                if (drawable == null) {
                    return;
                }
                Drawable tintdrawable = tintDrawable(drawable, ColorStateList.valueOf(color));
                // The same tinted drawable fills both entries of the array stored in the Editor.
                mCursorDrawable.set(obj, new Drawable[]{tintdrawable,tintdrawable});
            } else {
                DeviceUtils.checkSdkVersion();
            }
        } catch (Throwable t) {
            // Any Throwable, such as a field that does not exist on a given platform build, is
            // ignored, leaving the cursor as it was.
            t.getMessage();
        }
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Callers get the wrapper back, not the drawable passed in; the ColorStateList tints it
        // for every state.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
}
