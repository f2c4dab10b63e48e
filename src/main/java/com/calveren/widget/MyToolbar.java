/*
 * Compound view that inflates a Toolbar layout into itself and fills in a title, side texts, a
 * right icon and a back arrow from XML attributes. The constructor's init reads the MyTitleView
 * styleable into fields and recycles it, then initView looks up the child views and applies those
 * values; setVisible later toggles the right-hand items at runtime. The back arrow's click handler
 * casts the context to Activity, so the view expects to be inflated with an Activity context.
 */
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
     * Fallback for all three text colours when the attribute is absent: opaque white.
     */
    private int defaultColor = Color.parseColor("#FFFFFF");

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The default style attribute and style resource are both 0, so values come only from the
        // XML attributes and the current theme.
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.MyTitleView,
                0, 0);
        // Attaching to this with attachToRoot true is what lets the findViewById calls in initView
        // find the toolbar's children.
        LayoutInflater.from(mContext).inflate(R.layout.layout_toolbar, this, true);
        mTitle = typedArray.getString(R.styleable.MyTitleView_tb_title);
        mLeftText = typedArray.getString(R.styleable.MyTitleView_tb_left_text);
        mRightText = typedArray.getString(R.styleable.MyTitleView_tb_right_text);
        mLeftIcon = typedArray.getDrawable(R.styleable.MyTitleView_tb_left_icon);
        mRightIcon = typedArray.getDrawable(R.styleable.MyTitleView_tb_right_icon);
        mTitleColor = typedArray.getColor(R.styleable.MyTitleView_tb_title_color, defaultColor);
        mLeftTextColor = typedArray.getColor(R.styleable.MyTitleView_tb_left_text_color, defaultColor);
        mRightTextColor = typedArray.getColor(R.styleable.MyTitleView_tb_right_text_color, defaultColor);
        mLeftIsShow = typedArray.getBoolean(R.styleable.MyTitleView_tb_left_show, false);
        mRightIsShow = typedArray.getBoolean(R.styleable.MyTitleView_tb_right_show, false);
        // The back arrow defaults to shown, while the left and right items default to hidden.
        mBackIsShow = typedArray.getBoolean(R.styleable.MyTitleView_tb_back_show, true);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mTvTitle = findViewById(R.id.toolbar_title);
        mTvLeftTitle = findViewById(R.id.toolbar_left);
        mTvRightTitle = findViewById(R.id.toolbar_right);
        mIvRightIcon = findViewById(R.id.toolbar_icon);
        // Missing string attributes come back as null and are replaced with empty text.
        mTvTitle.setText(mTitle == null ? "" : mTitle);
        mTvLeftTitle.setText(mLeftText == null ? "" : mLeftText);
        mTvRightTitle.setText(mRightText == null ? "" : mRightText);
        mIvRightIcon.setImageDrawable(mRightIcon);
        // The right icon and right text share one flag, here and in setVisible.
        mIvRightIcon.setVisibility(mRightIsShow ? VISIBLE : GONE);
        mTvRightTitle.setVisibility(mRightIsShow ? VISIBLE : GONE);
        // The icon is only added when tb_back_show is true; the click listener below is registered
        // either way.
        if(mBackIsShow){
            mToolbar.setNavigationIcon(R.drawable.icon_back);
        }
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).onBackPressed();
            }
        });
    }

    /**
     * Same rule as initView: icon and text are shown or hidden together, and GONE removes them
     * from layout instead of leaving a blank space.
     */
    public void setVisible(boolean visible){
        mIvRightIcon.setVisibility(visible ? VISIBLE : GONE);
        mTvRightTitle.setVisibility(visible ? VISIBLE : GONE);
    }
}
