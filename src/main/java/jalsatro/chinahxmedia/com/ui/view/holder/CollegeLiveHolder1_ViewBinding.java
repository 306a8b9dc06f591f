/*
 * Assigns CollegeLiveHolder1's six view fields from a source view by id, and nulls them on unbind.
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

import com.github.siyamed.shapeimageview.RoundedImageView;

public class CollegeLiveHolder1_ViewBinding<T extends CollegeLiveHolder1> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  @UiThread
  public CollegeLiveHolder1_ViewBinding(T target, View source) {
    this.target = target;

    // If any id is missing or its view has another type, binding stops with an exception that
    // names the quoted field. The layout must therefore contain all six ids, with iv_item_live_pic
    // as a RoundedImageView.
    target.ivItemLiveIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_live_icon, "field 'ivItemLiveIcon'", ImageView.class);
    target.tvItemLiveState = Utils.findRequiredViewAsType(source, R.id.tv_item_live_state, "field 'tvItemLiveState'", TextView.class);
    target.tvItemLiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_live_desc, "field 'tvItemLiveDesc'", TextView.class);
    target.flItemLiveCard = Utils.findRequiredViewAsType(source, R.id.fl_item_live_card, "field 'flItemLiveCard'", FrameLayout.class);
    target.tvItemLiveJoin = Utils.findRequiredViewAsType(source, R.id.tv_item_live_join, "field 'tvItemLiveJoin'", TextView.class);
    target.ivItemLivePic = Utils.findRequiredViewAsType(source, R.id.iv_item_live_pic, "field 'ivItemLivePic'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemLiveIcon = null;
    target.tvItemLiveState = null;
    target.tvItemLiveDesc = null;
    target.flItemLiveCard = null;
    target.tvItemLiveJoin = null;
    target.ivItemLivePic = null;

    this.target = null;
  }
}
