/*
 * Connects NewsFragment1's annotated fields to views found by id in the source view, and routes
 * clicks on the title to onViewClicked. The constructor looks up each required view and casts it
 * to the field's type. It also keeps the clickable title view in a field of its own. unbind later
 * nulls every field, detaches that listener and drops the target, so the bindings can be cleared
 * only once.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsFragment1_ViewBinding<T extends NewsFragment1> implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The title view, kept so that unbind can remove its click listener.
   */
  private View view2131690113;

  @UiThread
  public NewsFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", CarouselView.class);
    target.homeBannerTitle = Utils.findRequiredViewAsType(source, R.id.home_banner_title, "field 'homeBannerTitle'", TextView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", VpSwipeRefreshLayout.class);
    // Looked up once and cast separately, because the same view is needed both for the field and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle' and method 'onViewClicked'");
    target.tvNewsTitle = Utils.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    view2131690113 = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.arrowDown = Utils.findRequiredViewAsType(source, R.id.arrow_down, "field 'arrowDown'", ImageButton.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageButton.class);
    target.tvNewsDetail = Utils.findRequiredViewAsType(source, R.id.tv_news_detail, "field 'tvNewsDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeBanner = null;
    target.homeBannerTitle = null;
    target.homeRefreshLayout = null;
    target.tvNewsTitle = null;
    target.arrowDown = null;
    target.share = null;
    target.tvNewsDetail = null;

    view2131690113.setOnClickListener(null);
    view2131690113 = null;

    this.target = null;
  }
}
