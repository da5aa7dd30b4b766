/*
 * Callbacks for the news pager: a progress toggle and the result of loading the category list.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.CategoryListEntity;

public interface HZNewsPagerView{

    void showProgress(boolean show);

    void onLoadCategoriesSuccess(CategoryListEntity categoryListEntity);
    void onLoadCategoriesFailure(Throwable throwable);

}
