/*
 * Hosts the news category pager. On view creation it starts a category load through the presenter,
 * and the success callback stores the list in mCategoryEntityList, installs the pager adapter and
 * starts listening for page changes. Toolbar clicks act on that list and the pager's current item:
 * they ask for a scroll to top, toggle a categories overlay in the child fragment manager, or jump
 * to a fixed category. The overlay reports the chosen position back through EventBus, which this
 * fragment receives only between onResume and onStop. Each toolbar action checks the list first,
 * so clicks before the categories load do nothing.
 */
package dskb.cn.dskbandroidphone.layout;

import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.adapter.HZNewsPagerAdapter;
import dskb.cn.dskbandroidphone.eventbus.event.CategoryGridViewShowEvent;
import dskb.cn.dskbandroidphone.eventbus.presenter.ScrollEventPresenter;
import dskb.cn.dskbandroidphone.eventbus.presenter.ScrollEventPresenterImpl;
import dskb.cn.dskbandroidphone.model.entity.CategoryEntity;
import dskb.cn.dskbandroidphone.model.entity.CategoryListEntity;
import dskb.cn.dskbandroidphone.presenter.HZNewsPagerPresenter;
import dskb.cn.dskbandroidphone.presenter.HZNewsPagerPresenterImpl;
import dskb.cn.dskbandroidphone.view.HZNewsPagerView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HZNewsPagerFragment extends Fragment implements HZNewsPagerView, ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView titleTextView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private HZNewsPagerAdapter hzNewsPagerAdapter;
    private HZNewsPagerPresenter hzNewsPagerPresenter;
    private ScrollEventPresenter scrollEventPresenter;
    /**
     * Stays null until onLoadCategoriesSuccess. The click handlers treat null as "not loaded yet",
     * and onPageSelected indexes into the list by pager position.
     */
    private List<CategoryEntity> mCategoryEntityList;

    @OnClick(R.id.toolbar)
    void scrollToTop(){
        // Only posts a scroll-to-top request for the visible page index; the page itself is not
        // touched here. The list is indexed by the pager's current item, which works because the
        // adapter is built from this same list.
        if(mCategoryEntityList != null && viewPager != null && mCategoryEntityList.get(viewPager.getCurrentItem()) != null){
            scrollEventPresenter.needScrollToTopEvent(viewPager.getCurrentItem());
        }
    }

    @OnClick(R.id.toolbar_categories)
    void showCategories(){
        Logger.i("Show categories");

        if(mCategoryEntityList != null && viewPager != null){
            showCategoryList(mCategoryEntityList, viewPager.getCurrentItem());
        }
    }

    @OnClick(R.id.toolbar_orangevideo)
    void showOrangeVideo(){
        Logger.i("Show orange video");

        if(mCategoryEntityList != null && viewPager != null){

            // Jump to the category with id 30
            for(int id = 0; id < mCategoryEntityList.size(); id++) {
                // The first category with a matching id wins. If none matches, the pager stays on
                // its current page.
                if(mCategoryEntityList.get(id).getId() == 30) {
                    viewPager.setCurrentItem(id);
                    break;
                }
            }
        }
    }

    /**
     * Works as a toggle keyed by the "categories" tag. If the overlay is showing, popping the back
     * stack removes it. Otherwise a new categories fragment replaces the content of animatiorlayer
     * and is pushed under the same name, so the next call, a back press or onCategoryGridViewShow
     * can pop it. showCategories passes the current pager position as catid.
     */
    private void showCategoryList(List<CategoryEntity> categoryEntityList, int catid){
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        if(supportFragmentManager.findFragmentByTag("categories") != null){
            supportFragmentManager.popBackStack();
        }else{
            HZNewsCategoriesFragment hzNewsCategoriesFragment = new HZNewsCategoriesFragment();
            hzNewsCategoriesFragment = HZNewsCategoriesFragment.newInstance(categoryEntityList, catid);
            fragmentTransaction.addToBackStack("categories");
            fragmentTransaction.replace(R.id.animatiorlayer, hzNewsCategoriesFragment, "categories");
            fragmentTransaction.commit();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root_post_list, container, false);
        ButterKnife.bind(this, view);

        // Tints the spinner by multiplying its indeterminate drawable with a constant colour.
        progressBar.getIndeterminateDrawable().setColorFilter(
                0xffcc0000,
                PorterDuff.Mode.MULTIPLY);

        // The presenter gets this fragment as its HZNewsPagerView, and the callbacks below receive
        // the load result. Loading starts only after ButterKnife has bound the views those
        // callbacks use.
        hzNewsPagerPresenter = new HZNewsPagerPresenterImpl(this);
        hzNewsPagerPresenter.loadCategories();

        scrollEventPresenter = new ScrollEventPresenterImpl();

        return view;
    }

    @Override
    public void onResume() {
        // The isRegistered guard keeps repeated resumes from registering twice. Because onStop
        // unregisters, grid selections are delivered only while the fragment is between onResume
        // and onStop.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Repeats the onStop clean-up. The guard makes this a no-op when onStop has already
        // unregistered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void showProgress(boolean show) {
        int visibility = View.GONE;

        if (show == true) {
            visibility = View.VISIBLE;
        }

        progressBar.setVisibility(visibility);
    }

    @Override
    public void onLoadCategoriesSuccess(CategoryListEntity categoryListEntity) {
        // The same list backs both the adapter and the title lookup in onPageSelected, so page
        // positions and list indices line up.
        mCategoryEntityList = categoryListEntity.categories;
        hzNewsPagerAdapter = new HZNewsPagerAdapter(getChildFragmentManager(), categoryListEntity.categories);
        viewPager.setAdapter(hzNewsPagerAdapter);
        // Keeps one page on each side of the current one alive offscreen.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Runs on the main thread because it moves the pager and changes fragments. After selecting
     * the chosen position it pops the back stack, which closes the categories overlay pushed by
     * showCategoryList.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryGridViewShow(CategoryGridViewShowEvent event){
        int position = event.getPosition();
        viewPager.setCurrentItem(position);
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onLoadCategoriesFailure(Throwable throwable) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows a fixed home title instead of its category name. Other pages take their
        // name from the list at the same index; for example, selecting page 2 shows the name of
        // the third category.
        if(position == 0){
            titleTextView.setText(R.string.title_home);
        }else{
            titleTextView.setText(mCategoryEntityList.get(position).getName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
