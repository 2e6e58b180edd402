/*
 * Binds the views of a profit panel (MySelftProfitViewV3) to its fields, wires seven clickable
 * rows to its handler methods, and undoes both on unbind. The constructor looks up each required
 * view by resource id in the source view. It assigns seventeen typed fields on the target directly
 * and keeps the seven click views in its own fields. unbind may run only once: it clears the
 * target reference first, nulls every target field, then detaches and drops each listener so the
 * target and its views can be released.
 */
package com.by.yuquan.app.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MySelftProfitViewV3_ViewBinding implements Unbinder {
  /**
   * The view being bound. The constructor sets it and unbind sets it to null, and unbind uses that
   * null to detect a repeated call.
   */
  private MySelftProfitViewV3 target;

  /**
   * Views that carry click listeners are kept here, not on the target, so unbind can detach
   * exactly the listeners this class installed.
   */
  private View balanceLlView;
  private View exchangeGoldLlView;
  private View ttLineView;
  private View ttbLineView;
  private View ttbLine2View;
  private View ttbLine3View;
  private View helfLayoutView;

  /**
   * Binds against the target itself, for when the target is the root of the hierarchy that holds
   * all the ids.
   */
  @UiThread
  public MySelftProfitViewV3_ViewBinding(MySelftProfitViewV3 target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is absent from source or the view has the wrong type, and the
   * quoted string names the field or method in that error. Field lookups come first, then each
   * click view is found, remembered and given a listener.
   */
  @UiThread
  public MySelftProfitViewV3_ViewBinding(final MySelftProfitViewV3 target, View source) {
    this.target = target;

    // Reused for each click view in turn; the per-view fields keep each one for unbind.
    View view;
    target.lookDetails = Utils.findRequiredViewAsType(source, R.id.lookDetails, "field 'lookDetails'", LinearLayout.class);
    target.tvLjygsy = Utils.findRequiredViewAsType(source, R.id.tv_ljygsy, "field 'tvLjygsy'", TextView.class);
    target.one_txt = Utils.findRequiredViewAsType(source, R.id.one_txt, "field 'one_txt'", TextView.class);
    target.one_numer = Utils.findRequiredViewAsType(source, R.id.one_numer, "field 'one_numer'", TextView.class);
    target.two_txt = Utils.findRequiredViewAsType(source, R.id.two_txt, "field 'two_txt'", TextView.class);
    target.two_numer = Utils.findRequiredViewAsType(source, R.id.two_numer, "field 'two_numer'", TextView.class);
    target.three_txt = Utils.findRequiredViewAsType(source, R.id.three_txt, "field 'three_txt'", TextView.class);
    target.three_numer = Utils.findRequiredViewAsType(source, R.id.three_numer, "field 'three_numer'", TextView.class);
    target.order_content_layout = Utils.findRequiredViewAsType(source, R.id.order_content_layout, "field 'order_content_layout'", LinearLayout.class);
    target.benyue_order_num = Utils.findRequiredViewAsType(source, R.id.benyue_order_num, "field 'benyue_order_num'", TextView.class);
    target.all_order_num = Utils.findRequiredViewAsType(source, R.id.all_order_num, "field 'all_order_num'", TextView.class);
    target.balance_content_layout = Utils.findRequiredViewAsType(source, R.id.balance_content_layout, "field 'balance_content_layout'", LinearLayout.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.balance_des = Utils.findRequiredViewAsType(source, R.id.balance_des, "field 'balance_des'", TextView.class);
    target.exchange_gold_tv = Utils.findRequiredViewAsType(source, R.id.exchange_gold_tv, "field 'exchange_gold_tv'", TextView.class);
    target.exchange_gold_des = Utils.findRequiredViewAsType(source, R.id.exchange_gold_des, "field 'exchange_gold_des'", TextView.class);
    target.tv_profit_title = Utils.findRequiredViewAsType(source, R.id.tv_profit_title, "field 'tv_profit_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance_ll, "method 'onBalanceClick'");
    balanceLlView = view;
    // DebouncingOnClickListener ignores a second click that arrives before it has re-enabled
    // itself, so a quick double tap reaches onBalanceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_gold_ll, "method 'onIntegralClick'");
    exchangeGoldLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralClick();
      }
    });
    // The handler for each row follows its id, not a naming pattern: ttb_line calls ttbClick,
    // while ttb_line2 and ttb_line3 call ttClick2 and ttClick3.
    view = Utils.findRequiredView(source, R.id.tt_line, "method 'ttClick'");
    ttLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ttClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ttb_line, "method 'ttbClick'");
    ttbLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ttbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ttb_line2, "method 'ttClick2'");
    ttbLine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ttClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ttb_line3, "method 'ttClick3'");
    ttbLine3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ttClick3();
      }
    });
    view = Utils.findRequiredView(source, R.id.helf_layout, "method 'onHelfLayoutClick'");
    helfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelfLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelftProfitViewV3 target = this.target;
    // A second call finds target already null and throws instead of touching views that may be
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first marks the binding as spent; the local copy still reaches the
    // target's fields below.
    this.target = null;

    target.lookDetails = null;
    target.tvLjygsy = null;
    target.one_txt = null;
    target.one_numer = null;
    target.two_txt = null;
    target.two_numer = null;
    target.three_txt = null;
    target.three_numer = null;
    target.order_content_layout = null;
    target.benyue_order_num = null;
    target.all_order_num = null;
    target.balance_content_layout = null;
    target.balance_tv = null;
    target.balance_des = null;
    target.exchange_gold_tv = null;
    target.exchange_gold_des = null;
    target.tv_profit_title = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back at the target.
    balanceLlView.setOnClickListener(null);
    balanceLlView = null;
    exchangeGoldLlView.setOnClickListener(null);
    exchangeGoldLlView = null;
    ttLineView.setOnClickListener(null);
    ttLineView = null;
    ttbLineView.setOnClickListener(null);
    ttbLineView = null;
    ttbLine2View.setOnClickListener(null);
    ttbLine2View = null;
    ttbLine3View.setOnClickListener(null);
    ttbLine3View = null;
    helfLayoutView.setOnClickListener(null);
    helfLayoutView = null;
  }
}
