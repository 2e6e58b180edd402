/*
 * A dropdown PopupWindow listing SortModel names under an anchor view. The popup and its caller
 * share the SortModel objects: a pick marks that model alone as checked, recolours the rows and
 * reports the model's tag. A dim root fills the popup and closes it when its empty area is
 * touched.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.base.ScreenTools;

import java.util.LinkedList;

/**
 * A popup listing the SortModels under a view; the picked one is checked and its tag reported.
 */
public class AutoPopupCheckboxView extends PopupWindow {

    private final LinkedList<SortModel> list;
    private final LinearLayout items;
    private OnpopupWindowClick clickListener;

    public AutoPopupCheckboxView(Context context, int width, int height, LinkedList<SortModel> list) {
        super(context);
        this.list = list;
        // root fills the whole popup with a half-dark background, and items sits at its top.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0x66000000);
        // Touches on the dim area below the rows reach root and close the popup; the rows' own
        // listeners take touches on the rows.
        root.setOnClickListener(v -> dismiss());
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(0xFFFFFFFF);
        root.addView(items);
        int padding = ScreenTools.instance(context).dip2px(12);
        // Rows are added in list order, so child i of items shows list entry i, which mark relies
        // on.
        for (final SortModel model : list) {
            TextView item = new TextView(context);
            item.setText(model.getName());
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                for (SortModel other : list) {
                    // Models are compared by identity, so exactly this model ends up checked; the
                    // popup stays open after the pick.
                    other.setChecked(other == model);
                }
                mark();
                if (clickListener != null) {
                    clickListener.click(model.getTag());
                }
            });
            items.addView(item);
        }
        // Shows whatever checked state the models already hold when the popup is built.
        mark();
        setContentView(root);
        setWidth(width);
        setHeight(height);
        // Being focusable and outside-touchable, with a background set, lets a touch outside the
        // popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void mark() {
        for (int i = 0; i < list.size(); i++) {
            ((TextView) items.getChildAt(i)).setTextColor(list.get(i).isChecked() ? 0xFFD92121 : 0xFF333333);
        }
    }

    public void setClickListener(OnpopupWindowClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Whether there is anything to pick.
     */
    public boolean isSwitch() {
        return !list.isEmpty();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnpopupWindowClick {
        void click(int tag);
    }
}
