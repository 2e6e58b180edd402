package com.by.yuquan.base;

import android.graphics.Color;

public class ColorUtil {

    /**
     * A colour from its "#RRGGBB" or "#AARRGGBB" text.
     */
    public static int formtColor(String color) {
        return Color.parseColor(color);
    }
}
