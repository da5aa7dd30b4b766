/*
 * Contract for loading the category list and cancelling that load.
 */
package dskb.cn.dskbandroidphone.model;

public interface CategoryList {
    void loadCategories();
    void unsubscribe();
}
