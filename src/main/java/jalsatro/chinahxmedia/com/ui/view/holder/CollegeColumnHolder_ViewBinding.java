/*
 * Assigns CollegeColumnHolder's four view fields from a source view by id, and nulls them on
 * unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollegeColumnHolder_ViewBinding<T extends CollegeColumnHolder> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public CollegeColumnHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding with an exception naming the quoted
    // field; ivExpertPhoto must be a CircleImageView.
    target.tvExpertName = Utils.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'tvExpertName'", TextView.class);
    target.tvExpertTitle = Utils.findRequiredViewAsType(source, R.id.tv_expert_title, "field 'tvExpertTitle'", TextView.class);
    target.llExpert = Utils.findRequiredViewAsType(source, R.id.ll_expert, "field 'llExpert'", LinearLayout.class);
    target.ivExpertPhoto = Utils.findRequiredViewAsType(source, R.id.iv_expert_photo, "field 'ivExpertPhoto'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: it nulls every field and the target, and any later call throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExpertName = null;
    target.tvExpertTitle = null;
    target.llExpert = null;
    target.ivExpertPhoto = null;

    this.target = null;
  }
}
