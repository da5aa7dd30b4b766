/*
 * Builds the preference screen from R.xml.tts_setting on a light Material theme, and the order of
 * steps in onCreate matters.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import dskb.cn.dskbandroidphone.R;

/**
 * 朗读设置: the voice, speed, pitch, volume and audio stream articles are read aloud with, kept in
 * the preferences "tts_setting" that the article screen reads.
 */
public class TtsSettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is created with this theme.
        setTheme(android.R.style.Theme_Material_Light);
        super.onCreate(savedInstanceState);
        setTitle(R.string.tts_text_setting_title);
        // Named before the screen is inflated, so the preferences read and write this file instead
        // of the default one.
        getPreferenceManager().setSharedPreferencesName("tts_setting");
        addPreferencesFromResource(R.xml.tts_setting);
    }
}
