package com.zaltaza.wisdom.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the open activities, one per class, so a flow can close earlier screens and a logout can
 * close them all.
 */
public class ActivityCollector {

    private static final Map<Class<?>, Activity> activities = new LinkedHashMap<>();

    public static synchronized void addActivity(Activity activity, Class<?> clz) {
        activities.put(clz, activity);
    }

    /**
     * Forgets the activity (called from its onDestroy); it does not finish it.
     */
    public static synchronized void removeActivity(Activity activity) {
        Class<?> clz = activity.getClass();
        if (activities.get(clz) == activity) {
            activities.remove(clz);
        }
    }

    /**
     * Finishes the open activity of that class, if any, and forgets it.
     */
    public static synchronized void removeActivity(Class<?> clz) {
        Activity activity = activities.remove(clz);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity and forgets them all.
     */
    public static synchronized void removeAllActivity() {
        List<Activity> open = new ArrayList<>(activities.values());
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
