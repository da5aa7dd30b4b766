/*
 * A process-wide singleton that loads the saved list from CacheManager once, in its constructor,
 * and writes the whole list back after every add or remove. All public methods synchronize on the
 * instance. getReminders hands out a copy, so the stored list changes only through addReminder or
 * removeReminder.
 */
package dskb.cn.dskbandroidphone.common.reminder;

import java.util.ArrayList;
import java.util.Iterator;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;

/**
 * The live events the user has booked a reminder for, kept across starts of the app.
 */
public class ReminderManager {

    private static final String CACHE_KEY = "live_reminders";

    private static ReminderManager instance;

    private final CacheManager cache;
    private ArrayList<ReminderBean> reminders;

    private ReminderManager() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        Object saved = cache.getAsObject(CACHE_KEY);
        // Anything other than a saved ArrayList, including nothing saved yet, starts an empty
        // list; the element type is not checked.
        reminders = saved instanceof ArrayList ? (ArrayList<ReminderBean>) saved : new ArrayList<ReminderBean>();
    }

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public synchronized ArrayList<ReminderBean> getReminders() {
        return new ArrayList<>(reminders);
    }

    /**
     * Books the reminder; one booked earlier for the same article is replaced.
     */
    public synchronized void addReminder(ReminderBean reminder) {
        // Removing first keeps fileIds unique. For example, booking file 7 twice leaves one entry,
        // holding the newer title and time.
        remove(reminder.getFileId());
        reminders.add(reminder);
        cache.put(CACHE_KEY, reminders);
    }

    public synchronized void removeReminder(ReminderBean reminder) {
        remove(reminder.getFileId());
        cache.put(CACHE_KEY, reminders);
    }

    public synchronized boolean hasReminder(int fileId) {
        for (ReminderBean reminder : reminders) {
            if (reminder.getFileId() == fileId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Iterator.remove avoids a ConcurrentModificationException and drops every match, in case the
     * saved list holds duplicates.
     */
    private void remove(int fileId) {
        Iterator<ReminderBean> it = reminders.iterator();
        while (it.hasNext()) {
            if (it.next().getFileId() == fileId) {
                it.remove();
            }
        }
    }
}
