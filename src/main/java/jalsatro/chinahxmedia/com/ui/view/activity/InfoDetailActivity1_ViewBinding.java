/*
 * Connects InfoDetailActivity1's annotated fields to views found under a given root view, and
 * routes clicks on five of them to the activity's onClick. The constructor looks up each required
 * view by id and casts it to its field's type; for clickable views it keeps the view in a private
 * field and attaches a DebouncingOnClickListener. unbind reverses this by nulling the activity's
 * fields and detaching the listeners through the kept views. A second unbind call throws
 * IllegalStateException.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.VerticalViewPager;
import jalsatro.chinahxmedia.com.view.XTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type parameter lets a subclass of the activity be bound with this same class.
 */
public class InfoDetailActivity1_ViewBinding<T extends InfoDetailActivity1> implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null here as its already-cleared check.
   */
  protected T target;

  /**
   * Keeps the back_arrow view so unbind can remove its click listener.
   */
  private View view2131689663;

  /**
   * Keeps the collect view so unbind can remove its click listener.
   */
  private View view2131690252;

  /**
   * Keeps the comment_action view so unbind can remove its click listener.
   */
  private View view2131690251;

  /**
   * Keeps the detailCommentButton view so unbind can remove its click listener.
   */
  private View view2131690248;

  /**
   * Keeps the detailShare view so unbind can remove its click listener.
   */
  private View view2131690253;

  @UiThread
  public InfoDetailActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow' and method 'onClick'");
    target.back_arrow = Utils.castView(view, R.id.back_arrow, "field 'back_arrow'", ImageButton.class);
    view2131689663 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that get no click handling are looked up and cast in one step, and no reference to
    // them is kept here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.detail_comment_number, "field 'tv_number'", TextView.class);
    target.font_smaller = Utils.findRequiredViewAsType(source, R.id.info_detail_smaller, "field 'font_smaller'", TextView.class);
    target.font_bigger = Utils.findRequiredViewAsType(source, R.id.info_detail_bigger, "field 'font_bigger'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.detail_vertical_pager, "field 'pager'", VerticalViewPager.class);
    // font_setting is declared as a plain View, so no cast is needed.
    target.font_setting = Utils.findRequiredView(source, R.id.detail_font_setting, "field 'font_setting'");
    view = Utils.findRequiredView(source, R.id.detail_comment_collect, "field 'collect' and method 'onClick'");
    target.collect = Utils.castView(view, R.id.detail_comment_collect, "field 'collect'", ImageView.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener covers taps on the view itself; onBind separately adds a listener for its
    // right drawable.
    view = Utils.findRequiredView(source, R.id.detail_comment_action, "field 'comment_action' and method 'onClick'");
    target.comment_action = Utils.castView(view, R.id.detail_comment_action, "field 'comment_action'", XTextView.class);
    view2131690251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_comment_button, "field 'detailCommentButton' and method 'onClick'");
    target.detailCommentButton = Utils.castView(view, R.id.detail_comment_button, "field 'detailCommentButton'", RelativeLayout.class);
    view2131690248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share, "field 'detailShare' and method 'onClick'");
    target.detailShare = Utils.castView(view, R.id.detail_share, "field 'detailShare'", ImageView.class);
    view2131690253 = view;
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
    T target = this.target;
    // Guards against a second unbind, since this.target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_arrow = null;
    target.tv_title = null;
    target.tv_number = null;
    target.font_smaller = null;
    target.font_bigger = null;
    target.pager = null;
    target.font_setting = null;
    target.collect = null;
    target.comment_action = null;
    target.detailCommentButton = null;
    target.detailShare = null;

    // The kept views are used here because the activity's fields were already set to null above.
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690251.setOnClickListener(null);
    view2131690251 = null;
    view2131690248.setOnClickListener(null);
    view2131690248 = null;
    view2131690253.setOnClickListener(null);
    view2131690253 = null;

    this.target = null;
  }
}
