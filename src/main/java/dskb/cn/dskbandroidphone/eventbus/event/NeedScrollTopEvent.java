/*
 * Carries an int position with a scroll-to-top request; the value is not range-checked.
 */
package dskb.cn.dskbandroidphone.eventbus.event;

public class NeedScrollTopEvent {

    int position;

    public NeedScrollTopEvent (int position) {
        this.position = position;
    }

    public int getPosition () {
        return this.position;
    }

}
