package com.by.yuquan.app.component;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A block of a page, filled from its part of the page's config.
 */
public class BaseVewLinearlayout extends LinearLayout {

    public BaseVewLinearlayout(Context context) {
        super(context);
    }

    public void updateView(LinkedTreeMap<String, Object> data) throws Exception {
    }
}
