/*
 * Loads the category list for the news pager. The view's progress indicator is turned on before
 * the request and off when either result callback arrives. The callback then passes the category
 * list or the error to the view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.CategoryList;
import dskb.cn.dskbandroidphone.model.CategoryListImpl;
import dskb.cn.dskbandroidphone.model.entity.CategoryListEntity;
import dskb.cn.dskbandroidphone.view.HZNewsPagerView;

public class HZNewsPagerPresenterImpl implements CategoryListImpl.CategoryListLoaderOnListener, HZNewsPagerPresenter {

    private CategoryList categoryList;
    private HZNewsPagerView HZNewsPagerView;

    public HZNewsPagerPresenterImpl(HZNewsPagerView view) {
        HZNewsPagerView = view;
        categoryList = new CategoryListImpl(this);
    }

    @Override
    public void onDestroy() {
        categoryList.unsubscribe();
        this.HZNewsPagerView = null;
    }

    /**
     * Progress is shown before the request starts, and both callbacks below hide it again, so
     * success and failure both leave the indicator off.
     */
    @Override
    public void loadCategories() {
        HZNewsPagerView.showProgress(true);
        categoryList.loadCategories();
    }

    @Override
    public void loadPager() {
    }

    @Override
    public void onLoadCategoryListSuccess(CategoryListEntity categoryListEntity) {
        HZNewsPagerView.showProgress(false);
        HZNewsPagerView.onLoadCategoriesSuccess(categoryListEntity);
    }

    @Override
    public void onLoadCategoryListFailure(Throwable throwable) {
        HZNewsPagerView.showProgress(false);
        HZNewsPagerView.onLoadCategoriesFailure(throwable);
    }

}
