/*
 * Connects TicketOptionActivity's annotated fields and click methods to the views of its layout.
 * The constructor looks up every view by id, casts it to the field's type and stores it in the
 * activity; the clickable ones also get a DebouncingOnClickListener that forwards to onViewClicked
 * for the four cabin buttons or to onClick for confirm and the six plus/minus icons. The clickable
 * views are also kept in this object so unbind can detach their listeners. unbind clears the
 * activity's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TicketOptionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TicketOptionActivity target;

  /**
   * Each of these fields holds one clickable view, eleven in all, so unbind can remove its
   * listener after the activity's own fields have been set to null.
   */
  private View view7f090078;

  private View view7f090093;

  private View view7f090071;

  private View view7f090080;

  private View view7f090076;

  private View view7f09006d;

  private View view7f09006c;

  private View view7f090073;

  private View view7f090072;

  private View view7f090089;

  private View view7f090088;

  @UiThread
  public TicketOptionActivity_ViewBinding(TicketOptionActivity target) {
    // Searches the whole window's decor view, so the layout must already be set with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketOptionActivity_ViewBinding(final TicketOptionActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: found once, then both cast into the field and given a
    // listener.
    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view is
    // not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.btn_economy, "field 'btn_economy' and method 'onViewClicked'");
    target.btn_economy = Utils.castView(view, R.id.btn_economy, "field 'btn_economy'", Button.class);
    view7f090078 = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_premiumeconomy, "field 'btn_premiumeconomy' and method 'onViewClicked'");
    target.btn_premiumeconomy = Utils.castView(view, R.id.btn_premiumeconomy, "field 'btn_premiumeconomy'", Button.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_business, "field 'btn_business' and method 'onViewClicked'");
    target.btn_business = Utils.castView(view, R.id.btn_business, "field 'btn_business'", Button.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_first, "field 'btn_first' and method 'onViewClicked'");
    target.btn_first = Utils.castView(view, R.id.btn_first, "field 'btn_first'", Button.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm shares onClick with the count icons; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count labels are only looked up and given no listener, so no view reference is kept for
    // unbind.
    target.text_adults = Utils.findRequiredViewAsType(source, R.id.text_adults, "field 'text_adults'", TextView.class);
    target.text_children = Utils.findRequiredViewAsType(source, R.id.text_children, "field 'text_children'", TextView.class);
    target.text_infants = Utils.findRequiredViewAsType(source, R.id.text_infants, "field 'text_infants'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_adults_remove, "field 'btn_adults_remove' and method 'onClick'");
    target.btn_adults_remove = Utils.castView(view, R.id.btn_adults_remove, "field 'btn_adults_remove'", ImageView.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_adults_add, "field 'btn_adults_add' and method 'onClick'");
    target.btn_adults_add = Utils.castView(view, R.id.btn_adults_add, "field 'btn_adults_add'", ImageView.class);
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_children_remove, "field 'btn_children_remove' and method 'onClick'");
    target.btn_children_remove = Utils.castView(view, R.id.btn_children_remove, "field 'btn_children_remove'", ImageView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_children_add, "field 'btn_children_add' and method 'onClick'");
    target.btn_children_add = Utils.castView(view, R.id.btn_children_add, "field 'btn_children_add'", ImageView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_infants_remove, "field 'btn_infants_remove' and method 'onClick'");
    target.btn_infants_remove = Utils.castView(view, R.id.btn_infants_remove, "field 'btn_infants_remove'", ImageView.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_infants_add, "field 'btn_infants_add' and method 'onClick'");
    target.btn_infants_add = Utils.castView(view, R.id.btn_infants_add, "field 'btn_infants_add'", ImageView.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOptionActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so any later call sees the bindings as already released.
    this.target = null;

    // Nulls every bound field, so code in the activity that touches a view after unbind gets a
    // NullPointerException.
    target.toolbar = null;
    target.toolbar_layout = null;
    target.toolbarTitle = null;
    target.btn_economy = null;
    target.btn_premiumeconomy = null;
    target.btn_business = null;
    target.btn_first = null;
    target.btn_confirm = null;
    target.text_adults = null;
    target.text_children = null;
    target.text_infants = null;
    target.btn_adults_remove = null;
    target.btn_adults_add = null;
    target.btn_children_remove = null;
    target.btn_children_add = null;
    target.btn_infants_remove = null;
    target.btn_infants_add = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity as target.
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
