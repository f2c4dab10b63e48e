package com.calveren.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calveren.R;
import com.calveren.base.BaseActivity;
import com.calveren.ui.HomeActivity;
import com.calveren.widget.SelectorTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 引导页面adapter
 *
 */
public class GuideAdapter extends PagerAdapter {
    /**
     * 只有三个item布局，循环使用
     */
    private List<RelativeLayout> list_view;
    /**
     * 只有三个item布局，但是需要加载很多个图片
     */
    private List<WeakReference<Drawable>> list_drawable;
    /**
     * 图片资源id
     */
    private List<Integer> list_resId;
    private Context context;

    @Override
    public int getCount() {
        return list_resId.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Views cycle by position % 3: with five images, pages 0 to 4 use layouts 0,1,2,0,1. This
     * holds only while at most three pages are attached at once.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 取出布局
        RelativeLayout view = list_view.get(position % 3);
        // 找到ImageView引用
        ImageView iv = view.findViewById(R.id.iv_guide);
        // 取出存放的图片
        Drawable drawable = list_drawable.get(position).get();

        SelectorTextView tv_guide = view.findViewById(R.id.tv_guide);
        // The weak reference was cleared by the collector, so the image is loaded again and its
        // reference replaced at the same index, keeping list_drawable aligned with list_resId.
        if (drawable == null) {
            // 在弱引用中没有取到
            drawable = context.getResources().getDrawable(list_resId.get(position));
            WeakReference<Drawable> weakReference = new WeakReference<>(drawable);
            // 存放到弱引用中
            list_drawable.remove(position);
            list_drawable.add(position, weakReference);
        }

        iv.setImageDrawable(drawable);

        // 添加view之前，先把view从父布局中移除，否则会报错
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Layouts are reused, so both branches set visibility: only the last page shows the enter
        // button instead of the skip link.
        if (position == list_resId.size() - 1) {
            view.findViewById(R.id.tx_jump).setVisibility(View.GONE);
            tv_guide.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tx_jump).setVisibility(View.VISIBLE);
            tv_guide.setVisibility(View.GONE);
        }
        container.addView(view);

        return view;
    }

    /**
     * Pages are not removed here; a reused layout is detached from its old parent in
     * instantiateItem before being added again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 布局循环复用，移除在instantiateItem中处理
    }

    /**
     * 添加资源id
     *
     * @param resIds 可变参数(图片或者drawable都可以)
     */
    @SuppressLint("InflateParams")
    public GuideAdapter(final Context context, int... resIds) {
        this.context = context;
        this.list_view = new ArrayList<>();
        this.list_resId = new ArrayList<>();
        list_drawable = Collections.synchronizedList(new LinkedList<WeakReference<Drawable>>());

        // 只有三个view
        for (int i = 0; i < 3; i++) {

            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_guide,
                    null);
            // 添加点击事件
            rl.findViewById(R.id.tv_guide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both buttons open HomeActivity and finish the host, so context has to be a
                    // BaseActivity.
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ((BaseActivity) GuideAdapter.this.context).finish();
                }
            });

            rl.findViewById(R.id.tx_jump).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ((BaseActivity) GuideAdapter.this.context).finish();
                }
            });
            list_view.add(rl);
        }

        // 设置上数据
        for (int i = 0; i < resIds.length; i++) {
            list_resId.add(resIds[i]);
            // Every image is decoded up front but held only weakly, so some may be reloaded in
            // instantiateItem.
            WeakReference<Drawable> weakReference = new WeakReference<Drawable>(context.getResources()
                    .getDrawable(resIds[i]));
            list_drawable.add(weakReference);
        }

    }

}
