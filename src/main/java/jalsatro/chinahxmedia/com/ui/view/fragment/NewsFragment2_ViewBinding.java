/*
 * Connects NewsFragment2's annotated fields to views found by id in the source view. Clicks on the
 * today-currency and search buttons go to onViewClicked with the clicked view, which switches on
 * its id. Each required view is looked up and cast to its field's type. The two clickable buttons
 * are also kept in fields of their own so that unbind can detach their listeners. unbind nulls
 * every field on the fragment, removes both listeners and drops the target, and a second call
 * throws IllegalStateException.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsFragment2_ViewBinding<T extends NewsFragment2> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The today-currency button, kept so that unbind can remove its click listener.
   */
  private View view2131689981;

  /**
   * The search button, kept so that unbind can remove its click listener.
   */
  private View view2131689983;

  @UiThread
  public NewsFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", CarouselView.class);
    target.homeBannerTitle = Utils.findRequiredViewAsType(source, R.id.home_banner_title, "field 'homeBannerTitle'", TextView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.rvExpressNews = Utils.findRequiredViewAsType(source, R.id.rv_express_news, "field 'rvExpressNews'", RecyclerView.class);
    // The view is looked up without a cast first, because it is needed both for the field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.home_today_currency, "field 'homeTodayCurrency' and method 'onViewClicked'");
    target.homeTodayCurrency = Utils.castView(view, R.id.home_today_currency, "field 'homeTodayCurrency'", ImageButton.class);
    view2131689981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageButton.class);
    view2131689983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found as a plain View because the field is declared as View, so no cast is needed.
    target.viewStatusBarMasking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'viewStatusBarMasking'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeBanner = null;
    target.homeBannerTitle = null;
    target.homeRefreshLayout = null;
    target.rvExpressNews = null;
    target.homeTodayCurrency = null;
    target.search = null;
    target.viewStatusBarMasking = null;

    // Each listener captures the fragment, so removing it stops the buttons from holding a
    // reference back to the target.
    view2131689981.setOnClickListener(null);
    view2131689981 = null;
    view2131689983.setOnClickListener(null);
    view2131689983 = null;

    this.target = null;
  }
}
