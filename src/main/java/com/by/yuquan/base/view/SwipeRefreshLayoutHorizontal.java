/*
 * A SwipeRefreshLayout subclass that only adds the XML-inflation constructor, which passes the
 * context and attributes on unchanged.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh frame of the fans lists.
 */
public class SwipeRefreshLayoutHorizontal extends SwipeRefreshLayout {

    public SwipeRefreshLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
