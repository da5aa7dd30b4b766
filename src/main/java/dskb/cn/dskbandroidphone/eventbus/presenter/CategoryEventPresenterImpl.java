/*
 * Posts a CategoryGridViewShowEvent on the default EventBus, so every subscriber registered for
 * that type gets the list and position. Neither value is checked or copied first.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

import dskb.cn.dskbandroidphone.eventbus.event.CategoryGridViewShowEvent;
import dskb.cn.dskbandroidphone.model.entity.CategoryEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryEventPresenterImpl implements CategoryEventPresenter {
    @Override
    public void showCategoryGridViewEvent(List<CategoryEntity> categoryEntities, int position) {
        EventBus.getDefault().post(new CategoryGridViewShowEvent(categoryEntities, position));
    }
}
