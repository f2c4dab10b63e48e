/*
 * Version-update prompt that shows the given release notes with a confirm and an optional cancel
 * button, and reports confirmation through the BaseIEnsure callback passed in. A forced update
 * hides cancel and keeps the dialog open even after confirming.
 */
package com.calveren.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.calveren.R;
import com.calveren.base.BaseActivity;

/**
 * Description 版本更新弹框
 */

public class UpdateDialog extends BaseDialog implements View.OnClickListener{
    private boolean isForceUpdate = false;
    private String updateInfo ;
    private BaseActivity activity;

    public UpdateDialog(BaseActivity context, boolean forceUpdate , String updateInfo, BaseIEnsure baseIEnsure) {
        super(context);
        this.activity = context;
        this.updateInfo = updateInfo;
        this.isForceUpdate = forceUpdate;
        this.baseIEnsure = baseIEnsure;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initViews(View view) {
        // 屏蔽后退键
        setCancelable(false);
        // 取消按钮
        TextView cancelTv  = view.findViewById(R.id.tv_cancel);
        // 确定按钮
        TextView confirmTv  = view.findViewById(R.id.tv_ensure);
        // 版本更新信息
        TextView contentTv  = view.findViewById(R.id.tv_content);
        // 线条
        View line = view.findViewById(R.id.view_vertical);

        // 如果是强制更新
        if(isForceUpdate){
            // The divider goes too, so the confirm button stands alone.
            cancelTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        contentTv.setText(updateInfo);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 取消
            case R.id.tv_cancel:
                dismiss();
                break;
            // 确定
            case R.id.tv_ensure:
                // In a forced update the dialog stays on screen after onEnsure; otherwise it is
                // dismissed before the callback runs.
                if(!isForceUpdate){
                    dismiss();
                }
                onEnsure();
                break;
        }
    }

}
