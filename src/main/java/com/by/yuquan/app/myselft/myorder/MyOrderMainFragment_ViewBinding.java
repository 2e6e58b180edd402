/*
 * Connects MyOrderMainFragment to its inflated layout through ButterKnife. The constructor fills
 * the fragment's view fields and sends clicks on two layouts to the fragment's methods. unbind
 * later nulls those fields and detaches the listeners. The two clickable views are kept here so
 * unbind can clear their listeners after the fragment's own references are gone.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyOrderMainFragment_ViewBinding implements Unbinder {
  private MyOrderMainFragment target;

  /**
   * The sousou_layout view is held only so unbind can remove its click listener.
   */
  private View sousouLayoutView;

  /**
   * The timeSearch_layout view is held for the same reason.
   */
  private View timeSearchLayoutView;

  @UiThread
  public MyOrderMainFragment_ViewBinding(final MyOrderMainFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar_back = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBar_back'", LinearLayout.class);
    target.myorder_top_tablayout = Utils.findRequiredViewAsType(source, R.id.myorder_top_tablayout, "field 'myorder_top_tablayout'", SlidingTabLayout.class);
    target.myorder_top_viewpager = Utils.findRequiredViewAsType(source, R.id.myorder_top_viewpager, "field 'myorder_top_viewpager'", ViewPager.class);
    target.selectDate_layout = Utils.findRequiredViewAsType(source, R.id.selectDate_layout, "field 'selectDate_layout'", LinearLayout.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.selectDate, "field 'selectDate'", CalendarView.class);
    // This view is looked up but not stored on the fragment, since the fragment only needs its
    // click. A layout without this id makes the lookup throw, with the description string in the
    // message.
    view = Utils.findRequiredView(source, R.id.sousou_layout, "method 'onSeachOrderClick'");
    sousouLayoutView = view;
    // The debouncing listener drops repeated clicks before calling through to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeachOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.timeSearch_layout, "method 'selectDate'");
    timeSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderMainFragment target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar_back = null;
    target.myorder_top_tablayout = null;
    target.myorder_top_viewpager = null;
    target.selectDate_layout = null;
    target.selectDate = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from keeping it
    // alive through the views.
    sousouLayoutView.setOnClickListener(null);
    sousouLayoutView = null;
    timeSearchLayoutView.setOnClickListener(null);
    timeSearchLayoutView = null;
  }
}
