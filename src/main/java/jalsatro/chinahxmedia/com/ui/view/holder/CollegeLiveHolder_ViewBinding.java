/*
 * Assigns CollegeLiveHolder's five view fields from a source view by id, and nulls them on unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollegeLiveHolder_ViewBinding<T extends CollegeLiveHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollegeLiveHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist under source with the given id and type, or binding fails with an
    // exception naming the quoted field. Unlike CollegeLiveHolder1, no iv_item_live_pic is looked
    // up, so the layout need not have it.
    target.ivItemLiveIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_live_icon, "field 'ivItemLiveIcon'", ImageView.class);
    target.tvItemLiveState = Utils.findRequiredViewAsType(source, R.id.tv_item_live_state, "field 'tvItemLiveState'", TextView.class);
    target.tvItemLiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_live_desc, "field 'tvItemLiveDesc'", TextView.class);
    target.flItemLiveCard = Utils.findRequiredViewAsType(source, R.id.fl_item_live_card, "field 'flItemLiveCard'", FrameLayout.class);
    target.tvItemLiveJoin = Utils.findRequiredViewAsType(source, R.id.tv_item_live_join, "field 'tvItemLiveJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemLiveIcon = null;
    target.tvItemLiveState = null;
    target.tvItemLiveDesc = null;
    target.flItemLiveCard = null;
    target.tvItemLiveJoin = null;

    this.target = null;
  }
}
