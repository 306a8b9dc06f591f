/*
 * Looks up each view of a FindTopNewsHolder row by id, assigns it to the matching holder field,
 * and nulls those fields on unbind. It is created on the UI thread with the inflated row as
 * source, and it attaches no click listener to itemNewsOneImageMain.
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
import butterknife.internal.Utils;

public class FindTopNewsHolder_ViewBinding<T extends FindTopNewsHolder>
		implements Unbinder {
	protected T target;

	@UiThread
	public FindTopNewsHolder_ViewBinding(T target, View source) {
		this.target = target;
		// A missing id or a view of another type makes the library throw, naming the quoted field
		// in the message.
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

		target.itemNewsOneImageMain = Utils.findRequiredViewAsType(source,
				R.id.item_news_one_image_main, "field 'itemNewsOneImageMain'",
				LinearLayout.class);


	}

	@Override
	@CallSuper
	public void unbind() {
		// A second call finds target already null and throws IllegalStateException.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.itemNewsImage01 = null;
		target.itemNewsTitle = null;
		target.itemNewsDate = null;
		target.itemNewsAuthor = null;
		target.itemNewsLook= null;
		target.itemNewsOneImageMain= null;
		this.target = null;
	}
}
