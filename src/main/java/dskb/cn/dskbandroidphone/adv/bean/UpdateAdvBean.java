/*
 * The flag is fixed at construction and is only read back through isVs, so the event cannot change
 * once posted.
 */
package dskb.cn.dskbandroidphone.adv.bean;

/**
 * Posted by the update check: vs true while an update dialog shows, false when none does, so the held ad dialog may show.
 */
public class UpdateAdvBean {

    private final boolean vs;

    public UpdateAdvBean(boolean vs) {
        this.vs = vs;
    }

    public boolean isVs() {
        return vs;
    }
}
