/*
 * Assigns the title, expandable detail, share button, time and date views of a
 * HomeExpressNewsHolder row to its fields and clears them on unbind. It runs on the UI thread
 * against the inflated row. Each id must be present with the stated type, or the library throws
 * naming the quoted field.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;

public class HomeExpressNewsHolder_ViewBinding<T extends HomeExpressNewsHolder>
		implements Unbinder {
	protected T target;

	@UiThread
	public HomeExpressNewsHolder_ViewBinding(T target, View source) {
		this.target = target;
		target.tvNewsTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_news_title, "field 'tvNewsTitle'",
				TextView.class);
		// In this layout tv_news_detail must be an ExpandableTextView, while the ExpressNewsHolder
		// binding expects a plain TextView under the same id.
		target.tvNewsDetail = Utils.findRequiredViewAsType(source,
				R.id.tv_news_detail, "field 'tvNewsDetail'",
				ExpandableTextView.class);

		target.share = Utils.findRequiredViewAsType(source,
				R.id.share, "field 'share'", ImageButton.class);

		target.expressNewsTime = Utils.findRequiredViewAsType(source,
				R.id.express_news_time, "field 'expressNewsTime'", TextView.class);
		target.expressNewsDate = Utils.findRequiredViewAsType(source,
				R.id.express_news_date, "field 'expressNewsDate'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Once the first unbind has nulled target, a second call throws here.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.tvNewsTitle = null;
		target.tvNewsDetail = null;
		target.share = null;
		target.expressNewsTime = null;
		target.expressNewsDate = null;
		this.target = null;
	}
}
