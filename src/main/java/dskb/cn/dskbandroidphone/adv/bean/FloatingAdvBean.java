/*
 * The flag is fixed when the object is built and can only be read back through isStart.
 */
package dskb.cn.dskbandroidphone.adv.bean;

/**
 * Posted while a list scrolls: start true slides the column's floating ad half out, false brings it back.
 */
public class FloatingAdvBean {

    private final boolean start;

    public FloatingAdvBean(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
