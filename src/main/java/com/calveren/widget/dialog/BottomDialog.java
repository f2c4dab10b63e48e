/*
 * Bottom-anchored avatar picker: BaseDialog inflates dialog_bottom on first show and then calls
 * initViews, which places the window and routes the three rows to this dialog's onClick. Camera
 * and album hand the activity to PhotoUtil; cancel only closes the dialog.
 */
package com.calveren.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.calveren.R;
import com.calveren.utils.PhotoUtil;

/**
 * Description 头像选择弹框：拍照、从相册选择、取消
 */

public class BottomDialog extends BaseDialog {
    private Activity activity;

    public BottomDialog(Activity activity) {
        super(activity);
        // Kept as an Activity because PhotoUtil takes one, while the base class holds only a
        // Context.
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Sits at the bottom edge, full width.
        getWindow().setGravity(Gravity.BOTTOM);
        // Works here because BaseDialog calls initViews after setContentView, once the window has
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dismissed before the switch, so every tap closes the dialog; cancel needs no case of its
        // own.
        dismiss();
        switch (v.getId()) {
            // 拍照
            case R.id.tv_camera:
                PhotoUtil.takePhoto(activity);
                break;
            // 相册
            case R.id.tv_album:
                PhotoUtil.selectPhoto(activity);
                break;
        }
    }
}
