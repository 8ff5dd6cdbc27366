/*
 * Keeps a process-wide stack of activities that callers push in. Using this shared stack, the
 * singleton can finish one activity, finish all of them from the top down, or report whether an
 * instance of a given class is present. Most operations swallow exceptions.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    private String className = getClass().getName();
    private static ActivityStack instance = null;
    /**
     * Stays null until the first pushActivity, so earlier calls hit the catch blocks or the null
     * check.
     */
    private Stack<Activity> activities = null;

    public static ActivityStack getInstance() {
        if (instance == null)
            synchronized (ActivityStack.class) {
                if (instance == null)
                    instance = new ActivityStack();
            }
        return instance;
    }

    /**
     * Removes the activity from the stack whether or not it is already finishing. finish() is only
     * called when it is not finishing yet.
     */
    public final void finishActivity(Activity activity) {
        try {
            if (activity != null && !activity.isFinishing()) {
                this.activities.remove(activity);
                activity.finish();
            } else if (activity != null && activity.isFinishing()) {
                this.activities.remove(activity);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Returns the last pushed activity, or null when the stack is empty or uninitialised.
     * finishAll relies on that null to stop.
     */
    private Activity getTopActivity() {
        try {
            if (!this.activities.empty()) {
                return (Activity) this.activities.get(this.activities.size() - 1);
            }
        } catch (Exception localException) {
        }
        return null;
    }

    public final void pushActivity(Activity activity) {
        if (this.activities == null)
            this.activities = new Stack();
        this.activities.add(activity);
    }

    /**
     * Compares class strings exactly, so an instance of a subclass does not count as a match.
     */
    public final boolean hasActivity(Class activityClass) {
        try {
            if (this.activities != null) {
                Iterator<Activity> iterator = this.activities.iterator();
                while (iterator.hasNext()) {
                    Activity activity = iterator.next();
                    if ((activity != null) && (activity.getClass().toString().equals(activityClass.toString())))
                        return true;
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return false;
    }

    /**
     * Pops from the top until the stack is empty, capped by the counter. i runs from 0 and the
     * loop continues while i <= 200, so at most 201 activities are finished.
     */
    public final void finishAll() {
        int i = 0;
        try {
            do {
                Activity activity = getTopActivity();
                if (activity == null)
                    return;
                finishActivity(activity);
                i++;
            } while (i <= 200);
        } catch (Exception localException) {
        }
    }
}
