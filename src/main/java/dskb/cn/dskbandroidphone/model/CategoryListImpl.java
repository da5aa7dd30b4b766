package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.entity.CategoryListEntity;

import rx.a.b.a_2;
import rx.e_2;
import rx.k;

/**
 * Does not extend BaseImpl, so it checks its own subscription before unsubscribing.
 */
public class CategoryListImpl implements CategoryList {
    private k mSubscription;
    private CategoryListLoaderOnListener categoryListLoaderOnListener;

    public CategoryListImpl(CategoryListLoaderOnListener onLoadCategoryListListener) {
        this.categoryListLoaderOnListener = onLoadCategoryListListener;
    }

    @Override
    public void loadCategories() {
        // init runs before every load, ahead of building the request.
        ApiManager.getInstance().init();
        mSubscription = ApiManager.getCategoriesRx()
                .b(rx.f.a_2.b())
                .a(a_2.a())
                .a(new e_2<CategoryListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        categoryListLoaderOnListener.onLoadCategoryListFailure(e);
                    }

                    @Override
                    public void onNext(CategoryListEntity categoryListEntity) {
                        categoryListLoaderOnListener.onLoadCategoryListSuccess(categoryListEntity);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // The guards let this be called before any load has started and also called twice.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Receives the whole entity exactly as delivered; nothing is filtered out.
     */
    public interface CategoryListLoaderOnListener {
        void onLoadCategoryListSuccess(CategoryListEntity categoryListEntity);
        void onLoadCategoryListFailure(Throwable throwable);
    }
}
