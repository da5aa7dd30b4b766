/*
 * Serializable so that ReminderManager can store the whole list through CacheManager; fileId is
 * the key that every lookup, alarm and removal matches on.
 */
package dskb.cn.dskbandroidphone.common.reminder;

import java.io.Serializable;

/**
 * A booked reminder of a live event: its article, its title and when to remind (epoch ms).
 */
public class ReminderBean implements Serializable {

    /**
     * ReminderManager keeps at most one reminder per fileId, and LiveReminderUtils uses the same
     * value as the alarm's request code and the notification id.
     */
    private int fileId;
    private int linkID;
    private String title;
    private long alarm;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlarm() {
        return alarm;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }
}
