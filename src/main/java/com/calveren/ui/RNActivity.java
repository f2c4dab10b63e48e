package com.calveren.ui;

import android.os.Bundle;

import com.calveren.MainApplication;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/**
 * React Native host screen. The JS side reads the page to show and its params from the launch
 * props, which are MainApplication.getBundle() (rnInitPage, rnInitParams) as set by setRNInitProps.
 */
public class RNActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "calveren";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                return MainApplication.getBundle();
            }
        };
    }
}
