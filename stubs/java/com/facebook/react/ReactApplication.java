// Stand-in for React Native's ReactApplication (the RN runtime can't run here): the application
// hands its ReactNativeHost to the RN host activity.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
