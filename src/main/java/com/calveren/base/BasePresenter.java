package com.calveren.base;

import android.app.Activity;

/**
 * Base of the screen presenters. The screen attaches itself as the view and drops it on destroy,
 * so a reply that arrives later finds no view and is left unanswered.
 */
public class BasePresenter<V extends BaseView> {
    protected Activity mActivity;
    protected V mView;

    public BasePresenter(Activity activity) {
        mActivity = activity;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
