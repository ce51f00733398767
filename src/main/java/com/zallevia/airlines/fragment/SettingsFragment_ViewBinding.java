/*
 * Connects a SettingsFragment to its inflated layout. The constructor looks up seven views by id
 * and stores them in the fragment's fields, and gives ten views a debounced click listener that
 * forwards the tapped view to btn_click, which tells them apart by id. The two switches are both
 * stored fields and click sources. unbind clears the fields and removes every listener, and throws
 * if called a second time.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its being null is how a repeated unbind is detected.
   */
  private SettingsFragment target;

  /**
   * This field and the nine below each keep one clickable view, only so that unbind can detach its
   * listener; the eight plain buttons are not stored on the fragment at all.
   */
  private View view7f090205;

  private View view7f090204;

  private View view7f09006e;

  private View view7f09008a;

  private View view7f0900a1;

  private View view7f090095;

  private View view7f09009f;

  private View view7f09008d;

  private View view7f09006b;

  private View view7f09008b;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.scroll_settings = Utils.findRequiredViewAsType(source, R.id.scroll_settings, "field 'scroll_settings'", NestedScrollView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    // The switch is looked up once and used twice: cast and stored as the fragment field, and
    // given the click listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.switch_kok, "field 'switch_kok' and method 'btn_click'");
    // castView raises an exception naming the field if the view found is not a Switch.
    target.switch_kok = Utils.castView(view, R.id.switch_kok, "field 'switch_kok'", Switch.class);
    view7f090205 = view;
    // Taps that follow a handled tap too quickly are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    target.text_kok = Utils.findRequiredViewAsType(source, R.id.text_kok, "field 'text_kok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_alarm, "field 'switch_alarm' and method 'btn_click'");
    target.switch_alarm = Utils.castView(view, R.id.switch_alarm, "field 'switch_alarm'", Switch.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    target.text_version = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'text_version'", TextView.class);
    // Looked up only for its click, yet as a required view a missing btn_alarm id still makes the
    // whole binding fail.
    view = Utils.findRequiredView(source, R.id.btn_alarm, "method 'btn_click'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kakao, "method 'btn_click'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'btn_click'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'btn_click'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suggestion, "method 'btn_click'");
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notice, "method 'btn_click'");
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'btn_click'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kok, "method 'btn_click'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding none of the bound views after unbind.
    target.scroll_settings = null;
    target.toolbar_title = null;
    target.toolbar_border = null;
    target.switch_kok = null;
    target.text_kok = null;
    target.switch_alarm = null;
    target.text_version = null;

    // The listeners capture the fragment, so removing them lets the views stop referring to it.
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
