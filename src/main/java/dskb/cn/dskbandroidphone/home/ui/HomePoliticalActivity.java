package dskb.cn.dskbandroidphone.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;

/**
 * Opens a 政情 column outside the home tabs: the political page of column "thisAttID".
 */
public class HomePoliticalActivity extends HomeServiceActivity {

    private boolean isLv1Column;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        super.handleIntentExtras(extras);
        isLv1Column = extras.getBoolean("isLv1Column");
    }

    @Override
    protected Fragment createFragment(Bundle arguments) {
        arguments.putBoolean("isLv1Column", isLv1Column);
        return new FlutterPoliticalFragment();
    }
}
