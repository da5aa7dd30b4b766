/*
 * The single final flag is set in the constructor, and the object cannot change after it is handed
 * on.
 */
package dskb.cn.dskbandroidphone.adv.bean;

/**
 * Handed to a column's list when its parent already shows a floating ad: vs true hides the list's own one.
 */
public class NoOneFloatingAdvBean {

    private final boolean vs;

    public NoOneFloatingAdvBean(boolean vs) {
        this.vs = vs;
    }

    public boolean isVs() {
        return vs;
    }
}
