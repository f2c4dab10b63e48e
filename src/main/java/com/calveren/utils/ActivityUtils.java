package com.calveren.utils;

import android.content.Context;
import android.content.Intent;

import com.calveren.MainApplication;
import com.calveren.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the live screens so one can be found or closed by its class.
 */
public class ActivityUtils {
    private static final ActivityUtils sInstance = new ActivityUtils();
    private final List<BaseActivity> mActivities = new ArrayList<>();

    public static ActivityUtils getInstance() {
        return sInstance;
    }

    public void addActivity(BaseActivity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        mActivities.remove(activity);
    }

    /**
     * The live screen of that class, or null.
     */
    public BaseActivity getActivity(Class<?> cls) {
        for (BaseActivity activity : mActivities) {
            if (activity.getClass() == cls) return activity;
        }
        return null;
    }

    /**
     * Finishes every live screen whose simple class name is given.
     */
    public void closeActivity(String... simpleNames) {
        List<String> names = Arrays.asList(simpleNames);
        for (BaseActivity activity : new ArrayList<>(mActivities)) {
            if (names.contains(activity.getClass().getSimpleName())) {
                activity.finish();
            }
        }
    }

    /**
     * Opens the screen; without a context it starts from the application in a new task.
     */
    public static void turnToActivity(Context context, Class<?> cls) {
        if (context == null) {
            Intent intent = new Intent(MainApplication.getContext(), cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplication.getContext().startActivity(intent);
        } else {
            context.startActivity(new Intent(context, cls));
        }
    }
}
