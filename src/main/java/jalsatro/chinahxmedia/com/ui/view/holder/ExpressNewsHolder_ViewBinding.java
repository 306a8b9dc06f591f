/*
 * Connects the views of an ExpressNewsHolder row to the holder's fields by resource id and
 * disconnects them on unbind. Construction happens on the UI thread against the inflated row.
 * Every id listed must exist there with the stated type, or the library throws with the quoted
 * field name in its message.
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

public class ExpressNewsHolder_ViewBinding<T extends ExpressNewsHolder>
		implements Unbinder {
	protected T target;

	@UiThread
	public ExpressNewsHolder_ViewBinding(T target, View source) {
		this.target = target;
		// tvSpread, tvShare, arrowDown and share are bound here even though showExpressNews does
		// not write to them, so the layout must still contain those ids.
		target.tvSpread = Utils.findRequiredViewAsType(source,
				R.id.tv_spread, "field 'tvSpread'",
				TextView.class);
		target.tvShare = Utils.findRequiredViewAsType(source,
				R.id.tv_share, "field 'tvShare'", TextView.class);
		target.tvNewsTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_news_title, "field 'tvNewsTitle'",
				TextView.class);
		target.tvNewsDetail = Utils.findRequiredViewAsType(source,
				R.id.tv_news_detail, "field 'tvNewsDetail'",
				TextView.class);
		target.arrowDown = Utils.findRequiredViewAsType(source,
				R.id.arrow_down, "field 'arrowDown'", ImageButton.class);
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
		// Because this.target is copied to a local and nulled last, a second call throws
		// IllegalStateException instead of clearing the fields again.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.tvSpread = null;
		target.tvShare = null;
		target.tvNewsTitle = null;
		target.tvNewsDetail = null;
		target.arrowDown = null;
		target.share = null;
		target.expressNewsTime = null;
		target.expressNewsDate = null;
		this.target = null;
	}
}
