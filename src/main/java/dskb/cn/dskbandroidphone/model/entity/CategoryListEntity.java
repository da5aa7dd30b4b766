/*
 * Wraps a public list of categories, which stays null until something assigns it.
 */
package dskb.cn.dskbandroidphone.model.entity;

import java.util.List;

public class CategoryListEntity {

    public List<CategoryEntity> categories;

}
