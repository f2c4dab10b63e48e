/*
 * Loading dialog that shows a looping twelve-frame image animation on a transparent window.
 * onCreate, which the platform runs on the first show, inflates the layout and starts the
 * animation; later calls to show rebuild the animation before displaying. Both show and dismiss do
 * nothing unless the stored context is a BaseActivity whose isDestroyed flag is false, so the
 * dialog can only appear over such an activity.
 */
package com.calveren.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.calveren.R;
import com.calveren.base.BaseActivity;

/**
 * Description 加载进度条
 */

public class ProgressDialog extends Dialog {
    private ImageView imageView;
    private Context context;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param themeResId 主题
     */
    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Kept as given because getContext on a themed Dialog returns a wrapper, which would fail
        // the instanceof BaseActivity checks in show and dismiss.
        this.context = context;
    }

    /**
     * 初始化加载布局
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent so only the animated image is visible, not the default dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_progress, null);

        setContentView(view);

        imageView = view.findViewById(R.id.loadingImageView);

        //设置点击空白处不响应点击事件
        setCanceledOnTouchOutside(false);

        setAnim();
    }

    private void setAnim() {

        // Built fresh on each call, so every show starts from the first frame.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        Drawable frame_loading1 = context.getResources().getDrawable(R.drawable.icon_loading1);
        Drawable frame_loading2 = context.getResources().getDrawable(R.drawable.icon_loading2);
        Drawable frame_loading3 = context.getResources().getDrawable(R.drawable.icon_loading3);
        Drawable frame_loading4 = context.getResources().getDrawable(R.drawable.icon_loading4);
        Drawable frame_loading5 = context.getResources().getDrawable(R.drawable.icon_loading5);
        Drawable frame_loading6 = context.getResources().getDrawable(R.drawable.icon_loading6);
        Drawable frame_loading7 = context.getResources().getDrawable(R.drawable.icon_loading7);
        Drawable frame_loading8 = context.getResources().getDrawable(R.drawable.icon_loading8);
        Drawable frame_loading9 = context.getResources().getDrawable(R.drawable.icon_loading9);
        Drawable frame_loading10 = context.getResources().getDrawable(R.drawable.icon_loading10);
        Drawable frame_loading11 = context.getResources().getDrawable(R.drawable.icon_loading11);
        Drawable frame_loading12 = context.getResources().getDrawable(R.drawable.icon_loading12);

        // Twelve frames at 300 ms each make one full cycle last 3600 ms.
        animationDrawable.addFrame(frame_loading1, 300);
        animationDrawable.addFrame(frame_loading2, 300);
        animationDrawable.addFrame(frame_loading3, 300);
        animationDrawable.addFrame(frame_loading4, 300);
        animationDrawable.addFrame(frame_loading5, 300);
        animationDrawable.addFrame(frame_loading6, 300);
        animationDrawable.addFrame(frame_loading7, 300);
        animationDrawable.addFrame(frame_loading8, 300);
        animationDrawable.addFrame(frame_loading9, 300);
        animationDrawable.addFrame(frame_loading10, 300);
        animationDrawable.addFrame(frame_loading11, 300);
        animationDrawable.addFrame(frame_loading12, 300);

        // false makes the sequence repeat instead of stopping on the last frame.
        animationDrawable.setOneShot(false);
        imageView.setImageDrawable(animationDrawable);

        animationDrawable.start();
    }

    /**
     * 隐藏
     */
    @Override
    public void dismiss() {
        // Returns silently unless the owner is a live BaseActivity, so no window operation is made
        // against a destroyed activity.
        if (context == null) return;
        // 仅在未销毁的BaseActivity中处理
        if (!(context instanceof BaseActivity)) return;
        if (((BaseActivity) context).isDestroyed) return;
        super.dismiss();
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        if (context == null) return;
        if (!(context instanceof BaseActivity)) return;
        if (((BaseActivity) context).isDestroyed) return;

        // imageView is null until onCreate has run, so on the first show onCreate starts the
        // animation; afterwards this restarts it from the first frame.
        if (imageView != null) {
            imageView.clearAnimation();
            setAnim();
        }
        super.show();
    }
}
