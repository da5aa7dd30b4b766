/*
 * Carries a category list and a tapped grid position to EventBus receivers. The list is kept by
 * reference, so later changes to it show through the event, and the position is not checked
 * against the list size.
 */
package dskb.cn.dskbandroidphone.eventbus.event;

import dskb.cn.dskbandroidphone.model.entity.CategoryEntity;

import java.util.List;

public class CategoryGridViewShowEvent {

    private List<CategoryEntity> categoryEntities;
    private int position;

    public List<CategoryEntity> getCategoryEntities() {
        return categoryEntities;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Private with no setter, so getVisible returns false for every event built here.
     */
    private Boolean visible = false;

    public CategoryGridViewShowEvent(List<CategoryEntity> categoryEntities, int position) {

        this.categoryEntities = categoryEntities;
        this.position = position;
    }

    public Boolean getVisible() {
        return visible;
    }

}
