/*
 * Connects MyTeamOrderFragment to its layout through ButterKnife. It assigns the tab layout, the
 * view pager and the filter row, and routes clicks on the filter row to shaixuanClickLister.
 * unbind nulls those fields and removes the filter row's listener.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyTeamOrderFragment_ViewBinding implements Unbinder {
  private MyTeamOrderFragment target;

  /**
   * The filter row is kept here so unbind can still reach it after the fragment's field is nulled.
   */
  private View shaixuanLayoutView;

  @UiThread
  public MyTeamOrderFragment_ViewBinding(final MyTeamOrderFragment target, View source) {
    this.target = target;

    View view;
    target.myteamorder_tablayout = Utils.findRequiredViewAsType(source, R.id.myteamorder_tablayout, "field 'myteamorder_tablayout'", SlidingTabLayout.class);
    target.myteamorder_viewpager = Utils.findRequiredViewAsType(source, R.id.myteamorder_viewpager, "field 'myteamorder_viewpager'", ViewPager.class);
    // The filter row is found once as a View, used both for the click listener and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.shaixuan_layout, "field 'shaixuan_layout' and method 'shaixuanClickLister'");
    target.shaixuan_layout = Utils.castView(view, R.id.shaixuan_layout, "field 'shaixuan_layout'", LinearLayout.class);
    shaixuanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shaixuanClickLister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamOrderFragment target = this.target;
    // Dropping the target first makes a repeated unbind throw instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myteamorder_tablayout = null;
    target.myteamorder_viewpager = null;
    target.shaixuan_layout = null;

    shaixuanLayoutView.setOnClickListener(null);
    shaixuanLayoutView = null;
  }
}
