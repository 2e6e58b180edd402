/*
 * Wires AccountCancellationDialog's views and clicks. The constructor fills the dialog's three
 * view fields from a source view. Taps on the code button, close icon and confirm button go to
 * onViewClicked through debouncing listeners. unbind reverses all of this and can succeed once; a
 * second call throws IllegalStateException.
 */
package com.by.yuquan.app.base.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AccountCancellationDialog_ViewBinding implements Unbinder {
  private AccountCancellationDialog target;

  private View tvGetVerificationView;

  private View ivCloseView;

  private View btnGoView;

  /**
   * Uses the dialog window's decor view as the source, so the dialog's content must already be
   * set, as it is in onCreate.
   */
  @UiThread
  public AccountCancellationDialog_ViewBinding(AccountCancellationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancellationDialog_ViewBinding(final AccountCancellationDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // The code button is both a field and a click target, so it is looked up once, cast to
    // TextView and kept for unbind; a missing id makes the required lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tvGetVerification' and method 'onViewClicked'");
    target.tvGetVerification = Utils.castView(view, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
    tvGetVerificationView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    btnGoView = view;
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
    AccountCancellationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails at the check above instead of touching
    // fields that are already null.
    this.target = null;

    target.tvAccount = null;
    target.etVerification = null;
    target.tvGetVerification = null;

    // Listeners are removed from the kept views so those views stop referring to the dialog
    // through their click callbacks.
    tvGetVerificationView.setOnClickListener(null);
    tvGetVerificationView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
