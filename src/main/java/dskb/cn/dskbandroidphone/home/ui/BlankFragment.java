/*
 * Placeholder fragment with a blank layout; its only behaviour is showErrorLayout, which reveals
 * layout_error, while every other lifecycle and loading hook does nothing.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseFragment;

public class BlankFragment extends BaseFragment {


    /**
     * Bound by BlankFragment_ViewBinding and shown only through showErrorLayout.
     */
    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @Override
    protected int getLayoutId() {
        return R.layout.blank_fragment_layout;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {
    }

    protected void initToolbar() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {
    }

    /**
     * Meant for subclasses or other code in this package; the view starts in whatever visibility
     * the layout sets.
     */
    protected void showErrorLayout() {
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
