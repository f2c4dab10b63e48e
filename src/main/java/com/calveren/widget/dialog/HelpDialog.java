/*
 * Help dialog whose layout offers a phone number and a close button; each click first passes
 * through the BaseDialog onClick and then dismisses this dialog.
 */
package com.calveren.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveren.R;

/**
 * Description 帮助弹框
 */

public class HelpDialog extends BaseDialog {
    private ImageView img_close;
    private TextView help_phone_tv;

    public HelpDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_help;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        help_phone_tv = view.findViewById(R.id.tv_phone);
        img_close = view.findViewById(R.id.help_close);

        help_phone_tv.setOnClickListener(this);
        img_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // 打开拨号页面
            case R.id.tv_phone:
                dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; NEW_TASK lets the inherited context start it even when it
                // is not an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            // 关闭
            case R.id.help_close:
                dismiss();
                break;
        }
    }
}
