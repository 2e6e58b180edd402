/*
 * Converts dip values to pixels using the screen density, which is read once when the object is
 * built. instance creates a new object on every call.
 */
package com.by.yuquan.base;

import android.content.Context;

public class ScreenTools {

    private final float density;

    private ScreenTools(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    public int dip2px(int dip) {
        // Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0,
        // which becomes 5.
        return (int) (dip * density + 0.5f);
    }
}
