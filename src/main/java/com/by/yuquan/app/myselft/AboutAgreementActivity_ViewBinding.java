/*
 * Looks up the activity's three annotated views by id and assigns them to its fields. unbind later
 * clears them again, so the views are no longer held once the activity releases its Unbinder.
 */
package com.by.yuquan.app.myselft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AboutAgreementActivity_ViewBinding implements Unbinder {
  private AboutAgreementActivity target;

  @UiThread
  public AboutAgreementActivity_ViewBinding(AboutAgreementActivity target) {
    // Uses the window's decor view as the search root, so all three ids must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAgreementActivity_ViewBinding(AboutAgreementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another view type, so a layout
    // change here fails at bind time rather than later.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.titleBar_back = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBar_back'", LinearLayout.class);
    target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAgreementActivity target = this.target;
    // A second unbind is an error, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.titleBar_back = null;
    target.titleBar_title = null;
  }
}
