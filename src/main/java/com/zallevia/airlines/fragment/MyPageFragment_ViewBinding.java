/*
 * Connects MyPageFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's package-visible fields, and gives four buttons debounced click
 * listeners that all forward to onViewClicked. Those four views are also kept here so unbind can
 * remove their listeners. unbind nulls the fragment's fields and may run only once.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class MyPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyPageFragment target;

  private View btnFavoriteMoreView;
  private View btnTicketMoreView;
  private View btnGotoPromotionView;
  private View btnGotoTicketView;

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is missing
   * or the view has the wrong type; the text argument names the field or method in that message.
   */
  @UiThread
  public MyPageFragment_ViewBinding(final MyPageFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.recyclder_favorites = Utils.findRequiredViewAsType(source, R.id.recyclder_favorites, "field 'recyclder_favorites'", RecyclerView.class);
    target.nested_my_page = Utils.findRequiredViewAsType(source, R.id.nested_my_page, "field 'nested_my_page'", NestedScrollView.class);
    // One lookup serves both the field and the click handler, so btn_favorite_more is looked up
    // once and cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_favorite_more, "field 'btn_favorite_more' and method 'onViewClicked'");
    target.btn_favorite_more = Utils.castView(view, R.id.btn_favorite_more, "field 'btn_favorite_more'", Button.class);
    btnFavoriteMoreView = view;
    // DebouncingOnClickListener drops further clicks from any listener of this kind until the main
    // thread re-enables them, on top of the one-second guard in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycler_ticket_history = Utils.findRequiredViewAsType(source, R.id.recycler_ticket_history, "field 'recycler_ticket_history'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ticket_more, "field 'btn_ticket_more' and method 'onViewClicked'");
    target.btn_ticket_more = Utils.castView(view, R.id.btn_ticket_more, "field 'btn_ticket_more'", Button.class);
    btnTicketMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wrapper_my_page = Utils.findRequiredViewAsType(source, R.id.wrapper_my_page, "field 'wrapper_my_page'", LinearLayout.class);
    target.progress_my_page = Utils.findRequiredViewAsType(source, R.id.progress_my_page, "field 'progress_my_page'", ProgressBar.class);
    target.wrapper_no_favorites = Utils.findRequiredViewAsType(source, R.id.wrapper_no_favorites, "field 'wrapper_no_favorites'", LinearLayout.class);
    target.wrapper_no_ticket = Utils.findRequiredViewAsType(source, R.id.wrapper_no_ticket, "field 'wrapper_no_ticket'", LinearLayout.class);
    // The two "goto" buttons get only a click listener; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_goto_promotion, "method 'onViewClicked'");
    btnGotoPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_ticket, "method 'onViewClicked'");
    btnGotoTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are, so a second call finds null and throws instead of
    // clearing twice.
    MyPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_border = null;
    target.recyclder_favorites = null;
    target.nested_my_page = null;
    target.btn_favorite_more = null;
    target.recycler_ticket_history = null;
    target.btn_ticket_more = null;
    target.wrapper_my_page = null;
    target.progress_my_page = null;
    target.wrapper_no_favorites = null;
    target.wrapper_no_ticket = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment while the views
    // themselves may live on.
    btnFavoriteMoreView.setOnClickListener(null);
    btnFavoriteMoreView = null;
    btnTicketMoreView.setOnClickListener(null);
    btnTicketMoreView = null;
    btnGotoPromotionView.setOnClickListener(null);
    btnGotoPromotionView = null;
    btnGotoTicketView.setOnClickListener(null);
    btnGotoTicketView = null;
  }
}
