/*
 * Shows a full-screen, swipeable guide of three images, with a row of dots beneath that tracks the
 * current page. initViews builds one dot per image, highlighting the first. It then gives the
 * pager an adapter built from the same image array, plus a page listener that recolors the dots.
 * Because the dot count and the page count both come from that array, page positions index
 * straight into the dot row.
 */
package com.calveren.ui;

import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calveren.R;
import com.calveren.adapter.GuideAdapter;
import com.calveren.base.BaseActivity;
import com.calveren.utils.Dp2PxUtils;
import com.calveren.utils.StatusBarUtil;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vp_guide;
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void preview() {
        //设置全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initViews() {
        //设置点点
        int[] imageRids = {
                R.drawable.index_guide1,
                R.drawable.index_guide2,
                R.drawable.index_guide3};
        // 动态布局显示点点
        // 1、通过for循环，先动态给线性布局添加图片控件
        // 2、通过循环给控件设置背景
        for (int i = 0; i < imageRids.length; i++) {
            // The view is added before its layout params are read, because the parent creates its
            // default LinearLayout.LayoutParams during addView. Those params are then changed in
            // place.
            ImageView iv = new ImageView(mContext);
            ll_guide.addView(iv);

            // 图片控件添加点点背景
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            lParams.width = Dp2PxUtils.dp2px( 10);
            lParams.height = Dp2PxUtils.dp2px( 10);
            // Only the first dot starts highlighted and has no left margin. With three images this
            // gives a highlighted 10 dp dot, followed by two gray dots, each 10 dp to the right of
            // the one before.
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.icon_point);
            } else {
                iv.setBackgroundResource(R.drawable.icon_point_gray);
                lParams.leftMargin = Dp2PxUtils.dp2px( 10);
            }
        }

        //设置图片viewpage
        GuideAdapter adapter = new GuideAdapter(this, imageRids);
        vp_guide.setAdapter(adapter);

        vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //点的控制
                setTipSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 设置 点点的状态
     *
     * @param position 当前的点点位置
     */
    private void setTipSelected(int position) {
        // Every dot is reset, so exactly the one at the selected position shows the highlighted
        // drawable.
        int size = ll_guide.getChildCount();
        for (int i = 0; i < size; i++) {
            ImageView iv = (ImageView) ll_guide.getChildAt(i);
            if (i == position) {
                iv.setBackgroundResource(R.drawable.icon_point);
            } else {
                iv.setBackgroundResource(R.drawable.icon_point_gray);
            }
        }
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent to go with the full-screen window set in preview.
        StatusBarUtil.setTranslucent(this);
    }
}
