/*
 * Reports that a category grid item was picked, giving the list and the chosen position.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

import dskb.cn.dskbandroidphone.model.entity.CategoryEntity;

import java.util.List;

public interface CategoryEventPresenter {
    void showCategoryGridViewEvent(List<CategoryEntity> categoryEntities, int position);
}
