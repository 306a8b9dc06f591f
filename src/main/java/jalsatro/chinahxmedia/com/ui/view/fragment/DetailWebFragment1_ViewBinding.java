/*
 * ButterKnife binding that finds the fragment's WebView and ProgressBar by id in the inflated view
 * and assigns them to its fields. unbind sets both to null and drops the target, so a second
 * unbind throws.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailWebFragment1_ViewBinding<T extends DetailWebFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public DetailWebFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view is not of the
    // given class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.pbLivesProgress = Utils.findRequiredViewAsType(source, R.id.pb_lives_progress, "field 'pbLivesProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.pbLivesProgress = null;

    this.target = null;
  }
}
