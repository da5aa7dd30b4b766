package dskb.cn.dskbandroidphone.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;

/**
 * Opens a 书架 (book case) column outside the home tabs.
 */
public class HomeServiceBookCaseActivity extends HomeServiceActivity {

    private NewColumn column;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        super.handleIntentExtras(extras);
        column = (NewColumn) extras.getSerializable("column");
    }

    @Override
    protected Fragment createFragment(Bundle arguments) {
        arguments.putSerializable("NewColumn", column);
        return new HomeServiceBookCaseFragment();
    }
}
