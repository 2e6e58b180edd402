/*
 * Connects the fan-detail activity's six display views to its fields and routes four clickable
 * views to its onViewClicked, which tells them apart by id. The constructor stores the found views
 * on the target and keeps the clickable ones here. unbind, which may run only once, nulls the
 * fields and removes those four listeners.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;

public class MyFanDetailActivity_v3_ViewBinding implements Unbinder {
  private MyFanDetailActivity_v3 target;

  private View ivCloseView;

  private View tvCopyInviteIdView;

  private View tvCopyPhoneNumView;

  private View tvCopyWxNumView;

  /**
   * For an activity, the search root is its window's decor view, so binding must happen after
   * setContentView has placed the layout.
   */
  @UiThread
  public MyFanDetailActivity_v3_ViewBinding(MyFanDetailActivity_v3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFanDetailActivity_v3_ViewBinding(final MyFanDetailActivity_v3 target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvInviteIdValue = Utils.findRequiredViewAsType(source, R.id.tv_inviteIdValue, "field 'tvInviteIdValue'", TextView.class);
    target.tvWxNumValue = Utils.findRequiredViewAsType(source, R.id.tv_wxNumValue, "field 'tvWxNumValue'", TextView.class);
    target.tvPhoneNumValue = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumValue, "field 'tvPhoneNumValue'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", TextView.class);
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundImageView.class);
    // Each clickable view is kept only so unbind can detach it. All four share one handler that
    // switches on the view id to pick the action, so a new clickable id also needs a case there.
    view = Utils.findRequiredView(source, R.id.tv_copyInviteId, "method 'onViewClicked'");
    tvCopyInviteIdView = view;
    // Debouncing ignores clicks on any debounced view until the posted re-enable task runs, so a
    // double tap on a copy row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copyWxNum, "method 'onViewClicked'");
    tvCopyWxNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copyPhoneNum, "method 'onViewClicked'");
    tvCopyPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFanDetailActivity_v3 target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvInviteIdValue = null;
    target.tvWxNumValue = null;
    target.tvPhoneNumValue = null;
    target.tvRegisterTime = null;
    target.rivImg = null;

    // Removing the listeners breaks the reference from each view to the activity, which each
    // anonymous listener holds.
    tvCopyInviteIdView.setOnClickListener(null);
    tvCopyInviteIdView = null;
    tvCopyWxNumView.setOnClickListener(null);
    tvCopyWxNumView = null;
    tvCopyPhoneNumView.setOnClickListener(null);
    tvCopyPhoneNumView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
