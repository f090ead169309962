package com.zalrira.qinjiajia.utils;

import com.zalrira.qinjiajia.base.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open screens: BaseActivity pushes each screen in onCreate and takes it out in
 * onDestroy, so the top is the newest screen still alive.
 */
public class ActivityManager {
    public static final Stack<BaseActivity> activityStack = new Stack<>();
    private static final ActivityManager instance = new ActivityManager();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    /**
     * The newest screen, or null when none is open.
     */
    public BaseActivity currentActivity() {
        return activityStack.empty() ? null : activityStack.lastElement();
    }

    /**
     * Same as currentActivity.
     */
    public BaseActivity getTopActivity() {
        return currentActivity();
    }

    /**
     * The oldest open screen of exactly that class, or null.
     */
    public <T extends BaseActivity> T getActivity(Class<T> cls) {
        for (BaseActivity activity : activityStack) {
            if (activity.getClass() == cls) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    /**
     * Takes the screen off the stack and finishes it, unless it is already finishing or is only
     * being recreated for a configuration change (BaseActivity calls this from onDestroy).
     */
    public void finishActivity(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open screen of exactly that class.
     */
    public void finishActivity(Class<? extends BaseActivity> cls) {
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    /**
     * Finishes every open screen except those of exactly that class.
     */
    public void finishAllActivityExceptOne(Class<? extends BaseActivity> cls) {
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass() != cls) {
                finishActivity(activity);
            }
        }
    }
}
