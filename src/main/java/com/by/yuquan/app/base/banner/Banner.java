/*
 * Shows a list of image URLs as swipeable pages, each an ImageView loaded by Glide, with a
 * "current/total" label over the bottom-right corner. setImages copies the URLs and installs a
 * fresh adapter. The page listener and the adapter both read the same images list, so the label's
 * total matches the page count.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods' images, a page each, with the page number ("1/3") in a corner.
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final TextView indicator;
    private final List<String> images = new ArrayList<>();

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        // 0x66000000 is black at about 40% opacity, so the image shows through behind the label.
        indicator.setBackgroundColor(0x66000000);
        indicator.setTextColor(0xFFFFFFFF);
        // Padding is in raw pixels, not dp.
        indicator.setPadding(12, 4, 12, 4);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        // This fires only on a page change, so setImages sets the first label itself.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions count from 0 and the label from 1: position 2 of 3 images shows 3/3.
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
    }

    public void setImages(List<String> urls) {
        // The URLs are copied, so later changes to the caller's list do not reach the pager.
        images.clear();
        images.addAll(urls);
        // A new adapter on each call makes the pager rebuild its pages from scratch.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page's key, so a view
                // matches its key only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A failed load shows the app logo instead.
                Glide.with(getContext()).load(images.get(position)).error(R.mipmap.logo).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // An empty list shows no label; otherwise the label starts at the first page, e.g. 1/5.
        indicator.setText(images.isEmpty() ? "" : "1/" + images.size());
    }
}
