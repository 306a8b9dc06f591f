/*
 * Binds the views of a FindTopNewsCopyViewHolder row to its fields and wires a click listener on
 * the row container to the holder's onViewClicked, and unbind reverses both. The constructor runs
 * on the UI thread against the inflated row, and unbind may be called only once.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FindTopNewsCopyViewHolder_ViewBinding<T extends FindTopNewsCopyViewHolder>
		implements Unbinder {
	protected T target;

	/**
	 * Kept apart from target.itemNewsOneImageMain because unbind nulls the target's fields before
	 * it detaches the listener.
	 */
	private View itemNewsOneImageMainView;

	@UiThread
	public FindTopNewsCopyViewHolder_ViewBinding(final T target, View source) {
		this.target = target;
		target.itemNewsImage01 = Utils.findRequiredViewAsType(source,
				R.id.item_news_image_01, "field 'itemNewsImage01'",
				DynamicImageView.class);
		target.itemNewsTitle = Utils.findRequiredViewAsType(source,
				R.id.item_news_title, "field 'itemNewsTitle'",
				TextView.class);
		target.itemNewsDate = Utils.findRequiredViewAsType(source,
				R.id.item_news_date, "field 'itemNewsDate'", TextView.class);
		target.itemNewsAuthor = Utils.findRequiredViewAsType(source,
				R.id.item_news_author, "field 'itemNewsAuthor'",
				TextView.class);
		target.itemNewsLook = Utils.findRequiredViewAsType(source,
				R.id.item_news_look, "field 'itemNewsLook'", TextView.class);
		View view;
		// The container is fetched untyped first so the same view can both be cast into the field
		// and receive the listener; castView throws if it is not a LinearLayout.
		view = Utils.findRequiredView(source,
				R.id.item_news_one_image_main, "field 'itemNewsOneImageMain' and method 'onViewClicked'");
		target.itemNewsOneImageMain = Utils.castView(view,
				R.id.item_news_one_image_main, "field 'itemNewsOneImageMain'", LinearLayout.class);
		itemNewsOneImageMainView = view;
		// DebouncingOnClickListener drops a click that arrives while an earlier one is still
		// pending, so a quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.itemNewsImage01 = null;
		target.itemNewsTitle = null;
		target.itemNewsDate = null;
		target.itemNewsAuthor = null;
		target.itemNewsLook = null;
		target.itemNewsOneImageMain = null;

		// Detaching the listener stops the view from holding the anonymous listener, which in turn
		// refers to target.
		itemNewsOneImageMainView.setOnClickListener(null);
		itemNewsOneImageMainView = null;

		this.target = null;
	}
}
