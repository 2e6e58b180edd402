/*
 * Binds the profile header's twelve view fields and routes clicks on three views to its single
 * onViewClicked handler, which tells them apart by id. Each lookup by resource id throws if the
 * view is missing or has the wrong type. unbind may run only once: it clears the target reference,
 * nulls the fields and removes the listeners it installed.
 */
package com.by.yuquan.app.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;

public class MyselfTitleBarV3_ViewBinding implements Unbinder {
  private MyselfTitleBarV3 target;

  /**
   * Click targets are kept here so unbind can detach their listeners; fuzhi and btn_join have no
   * field on the target.
   */
  private View llUsrifoView;
  private View fuzhiView;
  private View btnJoinView;

  /**
   * Uses the header itself as the root for the id lookups.
   */
  @UiThread
  public MyselfTitleBarV3_ViewBinding(MyselfTitleBarV3 target) {
    this(target, target);
  }

  @UiThread
  public MyselfTitleBarV3_ViewBinding(final MyselfTitleBarV3 target, View source) {
    this.target = target;

    View view;
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLeveImg = Utils.findRequiredViewAsType(source, R.id.iv_leve_img, "field 'ivLeveImg'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvUserYqm = Utils.findRequiredViewAsType(source, R.id.tv_user_yqm, "field 'tvUserYqm'", TextView.class);
    target.yaoqingmaLayout = Utils.findRequiredViewAsType(source, R.id.yaoqingma_layout, "field 'yaoqingmaLayout'", LinearLayout.class);
    target.yqmLayout = Utils.findRequiredViewAsType(source, R.id.yqm_layout, "field 'yqmLayout'", RelativeLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    // ll_usrifo is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_usrifo, "field 'llUsrifo' and method 'onViewClicked'");
    target.llUsrifo = Utils.castView(view, R.id.ll_usrifo, "field 'llUsrifo'", LinearLayout.class);
    llUsrifoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.rlUpgrade = Utils.findRequiredViewAsType(source, R.id.rl_upgrade, "field 'rlUpgrade'", RelativeLayout.class);
    target.bingdingweixin_tishi_layout = Utils.findRequiredViewAsType(source, R.id.bingdingweixin_tishi_layout, "field 'bingdingweixin_tishi_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fuzhi, "method 'onViewClicked'");
    fuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onViewClicked'");
    btnJoinView = view;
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
    MyselfTitleBarV3 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLogo = null;
    target.tvName = null;
    target.ivLeveImg = null;
    target.tvLevel = null;
    target.llLevel = null;
    target.tvUserYqm = null;
    target.yaoqingmaLayout = null;
    target.yqmLayout = null;
    target.loginLayout = null;
    target.llUsrifo = null;
    target.rlUpgrade = null;
    target.bingdingweixin_tishi_layout = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // callbacks into the header.
    llUsrifoView.setOnClickListener(null);
    llUsrifoView = null;
    fuzhiView.setOnClickListener(null);
    fuzhiView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
  }
}
