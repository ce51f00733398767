/*
 * Connects seven views of the ticket history layout to the matching fields of
 * MyPageTicketHistoryActivity by resource id, and releases them on unbind. The one-argument
 * constructor searches the activity's whole window, while the two-argument form searches under any
 * given root. After one unbind, the activity's view fields are null and a further unbind throws.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPageTicketHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings are
   * already gone.
   */
  private MyPageTicketHistoryActivity target;

  @UiThread
  public MyPageTicketHistoryActivity_ViewBinding(MyPageTicketHistoryActivity target) {
    // Delegates with the decor view as the root, so the activity's window must already hold its
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPageTicketHistoryActivity_ViewBinding(MyPageTicketHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the found view is not of the
    // requested class. The quoted text identifies the field in that error message.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.text_big_title = Utils.findRequiredViewAsType(source, R.id.text_big_title, "field 'text_big_title'", TextView.class);
    target.recycler_ticket_history = Utils.findRequiredViewAsType(source, R.id.recycler_ticket_history, "field 'recycler_ticket_history'", RecyclerView.class);
    target.wrapper_my_ticket_history = Utils.findRequiredViewAsType(source, R.id.wrapper_my_ticket_history, "field 'wrapper_my_ticket_history'", LinearLayout.class);
    target.nested_my_ticket_history = Utils.findRequiredViewAsType(source, R.id.nested_my_ticket_history, "field 'nested_my_ticket_history'", NestedScrollView.class);
    target.progress_my_ticket_history = Utils.findRequiredViewAsType(source, R.id.progress_my_ticket_history, "field 'progress_my_ticket_history'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageTicketHistoryActivity target = this.target;
    // A repeated unbind fails here, before any field of the activity is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_border = null;
    target.text_big_title = null;
    target.recycler_ticket_history = null;
    target.wrapper_my_ticket_history = null;
    target.nested_my_ticket_history = null;
    target.progress_my_ticket_history = null;
  }
}
