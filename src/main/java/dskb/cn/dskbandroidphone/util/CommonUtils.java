/*
 * Groups helpers for input checks, file-name suffixes, permission lookups, a help-screen flag and
 * system-bar visibility. The checks use java.util.regex with whole-string matching.
 * maskPhoneNumber relies on isPhoneNumber to guarantee an 11-character string before it slices.
 * updateHelpShown keeps its state in the "helpMsg" SharedPreferences file, and application-level
 * lookups go through ReaderApplication.getInstace() rather than a passed Context.
 */
package dskb.cn.dskbandroidphone.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.ReaderApplication;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共方法工具类
 */
public class CommonUtils {

    public static boolean isEmail(String strEmail) {
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        // matches() must cover the whole input, so any text around an address makes the check
        // fail.
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber))
            return false;
        // Accepts exactly 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8:
        // "13812345678" passes, while a number whose second digit is 6 does not.
        Pattern p = Pattern.compile("^[1][34578]\\d{9}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * 判断是否有权限
     */
    public static boolean hasPermission(String permissionName) {
        PackageManager pm = ReaderApplication.getInstace().getPackageManager();
        // Compares the grant result for this app's own package name against PERMISSION_GRANTED.
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permissionName, ReaderApplication.getInstace().getPackageName()));

        return permission;
    }

    public static String maskPhoneNumber(String phonenumber) {
        if (isPhoneNumber(phonenumber)) {
            // The pattern check guarantees 11 characters, so both substrings are in range:
            // "13812345678" becomes "138****5678". Input that fails the check comes back
            // unchanged.
            return phonenumber.substring(0, 3) + "****" + phonenumber.substring(7);
        } else {
            return phonenumber;
        }
    }

    /**
     * 读取文件扩展后缀
     */
    public static String getFileExtension(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('.');

            // Needs a dot that is not the last character: "a.tar.gz" gives "gz", while "name" or
            // "name." returns the whole input. Null or empty input is also returned as given.
            if ((i > -1) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1);
            }
        }
        return filename;
    }

    /**
     * 判断文件后缀是否支持访问
     */
    public static boolean isSupportedFileType(String postfix) {
        String type = "apk|APK|zip|ZIP|rar|RAR|txt|TXT|doc|doc?|DOC|DOC?|docs|docs?|DOCS|DOCS?|xlsx|XLSX|ppt|PPTX|mp4|MP4|mp3|MP3|png|PNG|jpg|JPG|gif|GIF";
        String[] strs = type.split("\\|");
        if (strs.length > 0) {
            for (String perPostfix : strs) {
                // Comparison is exact and case-sensitive against each listed entry, so "png" and
                // "PNG" match but "Png" does not.
                if (perPostfix.equals(postfix))
                    return true;
            }
            return false;
        }
        return false;

    }

    /**
     * 帮助图是否显示
     */
    public static boolean updateHelpShown(Context context, boolean versionFlag) {
        boolean mIsShowHelp = true;
        // 永久保存数据的地方
        SharedPreferences mHelpSharedPreferences = context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        //1. 最后更新时间
        //2. 是否已经显示

        mIsShowHelp = mHelpSharedPreferences.getBoolean("isShowHelp", true);
        SharedPreferences.Editor mEditor = mHelpSharedPreferences.edit();
        // Without versionFlag, the stored flag (default true) is written back and returned. With
        // it, the APK file's last-modified time is compared with the stored time: a newer file
        // turns help on and saves that time, so a later call with the same file returns false.
        if (versionFlag) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                String sourceDir = appInfo.sourceDir;
                File applicationInfo = new File(sourceDir);
                long last_installed_time_temp = applicationInfo.lastModified();
                long last_installed_time_local = mHelpSharedPreferences.getLong("last_installed_time", 0);
                Logger.d("AAA", "AAA----last_installed_time_temp:" + last_installed_time_local);
                if (last_installed_time_temp > last_installed_time_local) {
                    mIsShowHelp = true;
                    mEditor.putLong("last_installed_time", last_installed_time_temp);
                } else {
                    mIsShowHelp = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the own package cannot be found, help is turned off and false is stored.
                mIsShowHelp = false;
                e.printStackTrace();
            }
        }
        mEditor.putBoolean("isShowHelp", mIsShowHelp);
        // apply() writes in the background; the value returned does not wait for the write.
        mEditor.apply();
        return mIsShowHelp;
    }

    /**
     * 全屏设置 或者 取消全屏设置
     */
    public static void setFullScreen(Activity activity, boolean isFullScreen) {
        // A true flag resets the decor view to SYSTEM_UI_FLAG_VISIBLE. False hides the status and
        // navigation bars and keeps the layout stable; sticky immersive mode hides bars again
        // after the user swipes them in.
        if(isFullScreen){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }else{
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE //布局稳定
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN //全屏
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION//隐藏虚拟按键(导航栏)
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }
}
