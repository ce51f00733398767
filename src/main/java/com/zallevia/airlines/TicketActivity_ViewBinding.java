/*
 * Fills TicketActivity's RecyclerView and progress bar fields from the layout and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view, and a missing
 * or wrong-typed view fails with the quoted field name.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target, View source) {
    this.target = target;

    target.recycler_ticket = Utils.findRequiredViewAsType(source, R.id.recycler_ticket, "field 'recycler_ticket'", RecyclerView.class);
    target.bar_cicular = Utils.findRequiredViewAsType(source, R.id.bar_cicular, "field 'bar_cicular'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_ticket = null;
    target.bar_cicular = null;
  }
}
