// Stand-in for React Native's ReactActivityDelegate: instead of loading the JS component it shows
// the component name and the launch props as text, after the native modules are up.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    }

    protected void onCreate(Bundle savedInstanceState) {
        getReactNativeHost().getReactInstanceManager().onHostCreate(mActivity);
        StringBuilder text = new StringBuilder(String.valueOf(mMainComponentName));
        Bundle props = getLaunchOptions();
        if (props != null) {
            for (String key : props.keySet()) {
                text.append('\n').append(key).append(": ").append(props.get(key));
            }
        }
        TextView view = new TextView(mActivity);
        view.setText(text);
        mActivity.setContentView(view);
    }

    protected void onDestroy() {
        getReactNativeHost().getReactInstanceManager().onHostDestroy(mActivity);
    }
}
