/*
 * Fetches the category list through ApiManager on an io thread and hands the parsed
 * CategoryListEntity, or the stream's error, to its listener on the Android main thread. Only the
 * most recent request is held in mSubscription, and unsubscribe cancels that one.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.entity.CategoryListEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CategoryListImpl implements CategoryList {
    private Subscription mSubscription;
    private CategoryListLoaderOnListener categoryListLoaderOnListener;

    public CategoryListImpl(CategoryListLoaderOnListener onLoadCategoryListListener) {
        this.categoryListLoaderOnListener = onLoadCategoryListListener;
    }

    @Override
    public void loadCategories() {
        // init is called on every load, not once, so it runs again each time the list is
        // requested.
        ApiManager.getInstance().init();
        mSubscription = ApiManager.getCategoriesRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoryListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        categoryListLoaderOnListener.onLoadCategoryListFailure(e);
                    }

                    @Override
                    public void onNext(CategoryListEntity categoryListEntity) {
                        // The entity goes to the listener unchanged; there is no status or content
                        // check at this point.
                        categoryListLoaderOnListener.onLoadCategoryListSuccess(categoryListEntity);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // The null check covers unsubscribe before any load, and the isUnsubscribed check skips a
        // subscription that has already finished or been cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public interface CategoryListLoaderOnListener {
        void onLoadCategoryListSuccess(CategoryListEntity categoryListEntity);
        void onLoadCategoryListFailure(Throwable throwable);
    }
}
