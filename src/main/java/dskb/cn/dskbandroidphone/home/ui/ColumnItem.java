/*
 * Mutable holder with no logic. Until set, strings are null, numbers 0 and flags false, so an item
 * starts disabled and unselected.
 */
package dskb.cn.dskbandroidphone.home.ui;

/**
 * One entry of the user-centre list (drawer or tab), built from R.array.home_left_name
 * ("name,icon key,type,sort") and R.array.home_tab_icons.
 */
public class ColumnItem {

    private String name;
    private int iconId;
    private String iconName;
    private boolean enabled;
    /**
     * Order key; this class only stores the number and does no sorting itself.
     */
    private int sort;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
