/*
 * Shows two radio buttons for the dictation language and preselects the one that matches the
 * cached value. On a change it saves the new code, posts it as a sticky StringSecondEvent and
 * closes. The other BaseActivity hooks are left empty because the screen needs no extras, no data
 * load and no network reaction.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音听写设置: the language speech is taken down in, "zh_cn" or "en_us". The choice is kept in the
 * cache key "cache_speech_lanauage", which the recognizers read, and sent to the settings screen.
 */
public class SpeechSettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speech_settings;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.speech_setting_title);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
    }

    @Override
    protected void initViews() {
        RadioGroup languageGroup = (RadioGroup) findViewById(R.id.rg_speech_language);
        // Only "en_us", in any letter case, selects English. A missing key (null, for which
        // equalsIgnoreCase is false) or any other value selects Chinese.
        languageGroup.check("en_us".equalsIgnoreCase(mCache.getAsString("cache_speech_lanauage"))
                ? R.id.rb_speech_en : R.id.rb_speech_ch);
        // The listener is attached after check(), so the preselection neither saves nor posts
        // anything.
        languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String language = checkedId == R.id.rb_speech_en ? "en_us" : "zh_cn";
                mCache.put("cache_speech_lanauage", language);
                // The event is sticky, so a screen that registers with EventBus after this one
                // finishes still receives the latest choice.
                EventBus.getDefault().postSticky(new EventMessages.StringSecondEvent(language));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
