/*
 * Binds ChatFragment's views: the constructor looks up each required view in the inflated source
 * and assigns it, cast to its declared type, to the matching fragment field. Three views get a
 * debouncing click listener that forwards to onViewClicked, and each of those is also kept in a
 * field of this class. unbind nulls the fragment's fields, detaches the three listeners and clears
 * the target, so it can run only once.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  /**
   * These hold the clickable views so unbind can remove their listeners even after the fragment's
   * own fields are nulled.
   */
  private View view2131689927;

  private View view2131689932;

  private View view2131689928;

  @UiThread
  public ChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later as a null field.
    target.statusBarMasking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'statusBarMasking'");
    View view;
    view = Utils.findRequiredView(source, R.id.chat_ask, "field 'chatAsk' and method 'onViewClicked'");
    target.chatAsk = Utils.castView(view, R.id.chat_ask, "field 'chatAsk'", ImageButton.class);
    view2131689927 = view;
    // DebouncingOnClickListener drops repeated clicks until it re-enables itself, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExpertBg = Utils.findRequiredViewAsType(source, R.id.ll_expert_bg, "field 'llExpertBg'", LinearLayout.class);
    target.ivExpertPortrait = Utils.findRequiredViewAsType(source, R.id.iv_expert_portrait, "field 'ivExpertPortrait'", CircleImageView.class);
    target.tvExpertName = Utils.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'tvExpertName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ask_now, "field 'ivAskNow' and method 'onViewClicked'");
    target.ivAskNow = Utils.castView(view, R.id.iv_ask_now, "field 'ivAskNow'", ImageView.class);
    view2131689932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", XRecyclerView.class);
    // The search view has no field in the fragment; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.chat_search, "method 'onViewClicked'");
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Bindings can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarMasking = null;
    target.chatAsk = null;
    target.llExpertBg = null;
    target.ivExpertPortrait = null;
    target.tvExpertName = null;
    target.ivAskNow = null;
    target.rvQuestionList = null;

    // Removing the listeners drops the anonymous classes that refer to the fragment, so the views
    // no longer keep it reachable.
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
    view2131689932.setOnClickListener(null);
    view2131689932 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;

    this.target = null;
  }
}
