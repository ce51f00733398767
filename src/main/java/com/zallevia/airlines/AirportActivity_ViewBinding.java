/*
 * Binds AirportActivity's three view fields to views found by id under a root view, and clears
 * them again in unbind, which may run only once per binding.
 */
package com.zallevia.airlines;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class AirportActivity_ViewBinding implements Unbinder {
  private AirportActivity target;

  @UiThread
  public AirportActivity_ViewBinding(AirportActivity target) {
    // With no root given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirportActivity_ViewBinding(AirportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that quotes the field description if the id is absent or
    // the view has another type.
    target.search_view_airport = Utils.findRequiredViewAsType(source, R.id.search_view_airport, "field 'search_view_airport'", MaterialSearchView.class);
    target.toolbar_airport = Utils.findRequiredViewAsType(source, R.id.toolbar_airport, "field 'toolbar_airport'", Toolbar.class);
    target.recylcer_airport = Utils.findRequiredViewAsType(source, R.id.recylcer_airport, "field 'recylcer_airport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportActivity target = this.target;
    // A second unbind is rejected rather than acting on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view_airport = null;
    target.toolbar_airport = null;
    target.recylcer_airport = null;
  }
}
