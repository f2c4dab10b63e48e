package com.calveren.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calveren.R;

/**
 * Description 自定义Toolbar
 */

public class MyToolbar extends RelativeLayout {
    private Context mContext;
    private Toolbar mToolbar;
    private TextView mTvTitle;      //标题
    private TextView mTvLeftTitle;  //左标题
    private TextView mTvRightTitle; //右标题
    private ImageView mIvRightIcon; //右图标
    private String mTitle;
    private String mLeftText;
    private String mRightText;
    private Drawable mLeftIcon;
    private Drawable mRightIcon;
    private int mTitleColor;
    private int mLeftTextColor;
    private int mRightTextColor;
    private boolean mLeftIsShow;
    private boolean mRightIsShow;
    private boolean mBackIsShow;

    /**
     * White, used for all three text colors when the layout does not set them.
     */
    private int defaltColor = Color.parseColor("#FFFFFF");

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The indices read below must match the index order of R.styleable.MyTitleView; adding or
        // reordering attributes there shifts every read.
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.MyTitleView,
                0, 0);
        // Inflating must come before initView, whose findViewById calls only find the children
        // added here.
        LayoutInflater.from(mContext).inflate(R.layout.layout_toolbar, this, true);
        // 按MyTitleView中属性的下标读取
        mTitle = typedArray.getString(0);
        mLeftText = typedArray.getString(1);
        mRightText = typedArray.getString(2);
        mLeftIcon = typedArray.getDrawable(3);
        mRightIcon = typedArray.getDrawable(4);
        mTitleColor = typedArray.getColor(5, defaltColor);
        mLeftTextColor = typedArray.getColor(6, defaltColor);
        mRightTextColor = typedArray.getColor(7, defaltColor);
        // Defaults: left and right items hidden, back arrow shown.
        mLeftIsShow = typedArray.getBoolean(8, false);
        mRightIsShow = typedArray.getBoolean(9, false);
        mBackIsShow = typedArray.getBoolean(10, true);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mTvTitle = findViewById(R.id.toolbar_title);
        mTvLeftTitle = findViewById(R.id.toolbar_left);
        mTvRightTitle = findViewById(R.id.toolbar_right);
        mIvRightIcon = findViewById(R.id.toolbar_icon);
        mTvTitle.setText(mTitle == null ? "" : mTitle);
        mTvLeftTitle.setText(mLeftText == null ? "" : mLeftText);
        mTvRightTitle.setText(mRightText == null ? "" : mRightText);
        mIvRightIcon.setImageDrawable(mRightIcon);
        // The right icon and right text share one flag, here and in setVisiable.
        mIvRightIcon.setVisibility(mRightIsShow ? VISIBLE : GONE);
        mTvRightTitle.setVisibility(mRightIsShow ? VISIBLE : GONE);
        if(mBackIsShow){
            mToolbar.setNavigationIcon(R.drawable.icon_back);
        }
        // The listener is set even when no back icon is shown. The cast needs the view to be built
        // with an Activity context; any other context throws ClassCastException on click.
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).onBackPressed();
            }
        });
    }

    public void setVisiable(boolean visiable){
        mIvRightIcon.setVisibility(visiable ? VISIBLE : GONE);
        mTvRightTitle.setVisibility(visiable ? VISIBLE : GONE);
    }
}
