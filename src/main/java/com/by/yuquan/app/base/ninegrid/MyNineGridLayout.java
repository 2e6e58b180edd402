/*
 * Lays out the first nine image URLs as 80dp square thumbnails in a three-column grid, loading
 * each one with Glide and showing the logo when a load fails.
 */
package com.by.yuquan.app.base.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ScreenTools;

import java.util.List;

/**
 * Up to nine images, three a row.
 */
public class MyNineGridLayout extends GridLayout {

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setUrlList(List<String> urls) {
        // Each call starts from an empty grid, so an empty list leaves the grid empty.
        removeAllViews();
        // dip2px turns 80dp into pixels for this screen; the margins below are raw pixels.
        int size = ScreenTools.instance(getContext()).dip2px(80);
        // URLs past the ninth are ignored: with 10 URLs the grid shows three full rows of three.
        for (int i = 0; i < Math.min(urls.size(), 9); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            addView(image, params);
            Glide.with(getContext()).load(urls.get(i)).error(R.mipmap.logo).into(image);
        }
    }
}
