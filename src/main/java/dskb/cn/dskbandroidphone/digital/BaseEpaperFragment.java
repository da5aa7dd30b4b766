/*
 * Gives e-paper fragments the host activity and the application, an error view that is found once
 * and then toggled, and the status bar height, which is 0 while detached.
 */
package dskb.cn.dskbandroidphone.digital;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.util.ScreenUtils;

/**
 * Base of the e-paper fragments, which build their own views in onCreateView and keep them in
 * rootView. onViewReady shows the error view (layout_error in rootView) after a failed load, and
 * a tap on it retries; prepareRefresh hides it again before the next load.
 */
public abstract class BaseEpaperFragment extends Fragment {

    public Activity activity;
    public ReaderApplication readApp;
    public View rootView;
    public View errorView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getActivity is read in onAttach, so activity stays null until the fragment is attached.
        activity = getActivity();
        readApp = ReaderApplication.getInstace();
    }

    public void onViewReady() {
        // The lookup runs only until errorView is found; it needs rootView set first, otherwise
        // nothing is shown.
        if (errorView == null && rootView != null) {
            errorView = rootView.findViewById(R.id.layout_error);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void prepareRefresh() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public int getStatusBarHeight() {
        // Returns 0 while no context is attached, and clamps a negative value to 0.
        return getContext() == null ? 0 : Math.max(0, ScreenUtils.getStatusBarHeight(getContext()));
    }
}
