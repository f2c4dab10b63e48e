package com.calveren.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs. The layout is inflated when the dialog is first shown, so a
 * subclass's constructor has set its fields before initViews reads them.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected Context context;
    protected BaseIEnsure baseIEnsure;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        initViews(view);
    }

    protected abstract int getLayoutId();

    protected void initViews(View view) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Tells the caller that the user confirmed.
     */
    protected void onEnsure() {
        if (baseIEnsure != null) {
            baseIEnsure.ensure();
        }
    }

    public interface BaseIEnsure {
        void ensure();
    }
}
