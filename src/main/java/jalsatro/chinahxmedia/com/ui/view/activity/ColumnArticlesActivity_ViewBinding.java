/*
 * Connects the views of a ColumnArticlesActivity layout to its fields and click handler, and
 * unbind undoes those connections. The constructor looks up each required id in the source view
 * and casts the result to the field's type. It attaches debouncing click listeners to the avatar
 * and back views, and both listeners call onViewClicked. Those two views are kept so that unbind
 * can detach their listeners. unbind then nulls every field and the target, and a second call
 * throws.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColumnArticlesActivity_ViewBinding<T extends ColumnArticlesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View ivExpertAvatarView;

  private View ibBackView;

  @UiThread
  public ColumnArticlesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_expert_avatar, "field 'ivExpertAvatar' and method 'onViewClicked'");
    target.ivExpertAvatar = Utils.castView(view, R.id.iv_expert_avatar, "field 'ivExpertAvatar'", ImageView.class);
    ivExpertAvatarView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUserAvatar = Utils.findRequiredViewAsType(source, R.id.rl_user_avatar, "field 'rlUserAvatar'", RelativeLayout.class);
    target.tvExpertName = Utils.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'tvExpertName'", TextView.class);
    target.tvExpertTitle = Utils.findRequiredViewAsType(source, R.id.tv_expert_title, "field 'tvExpertTitle'", TextView.class);
    target.rvColumnArticles = Utils.findRequiredViewAsType(source, R.id.rv_column_articles, "field 'rvColumnArticles'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.ivExpertPhoto = Utils.findRequiredViewAsType(source, R.id.iv_expert_photo, "field 'ivExpertPhoto'", CircleImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; after the first call, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivExpertAvatar = null;
    target.ibBack = null;
    target.rlUserAvatar = null;
    target.tvExpertName = null;
    target.tvExpertTitle = null;
    target.rvColumnArticles = null;
    target.refreshLayout = null;
    target.ivExpertPhoto = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listeners.
    ivExpertAvatarView.setOnClickListener(null);
    ivExpertAvatarView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;

    this.target = null;
  }
}
