/*
 * Looks up RankingViewHolder's five bound views by id and assigns them, then clears them on
 * unbind. A binding is single-use: after unbind its target is null, and a second unbind throws.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RankingViewHolder_ViewBinding<T extends RankingViewHolder> implements Unbinder {
    protected T target;

    /**
     * A missing id or a view of another type makes findRequiredViewAsType throw, so the ranking
     * row layout needs all five ids.
     */
    @UiThread
    public RankingViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.digiccyName = Utils.findRequiredViewAsType(source, R.id.digiccy_name, "field 'digiccyName'", TextView.class);
        target.digiccyMarketValue = Utils.findRequiredViewAsType(source, R.id.digiccy_market_value, "field 'digiccyMarketValue'", TextView.class);
        target.digiccyPrice = Utils.findRequiredViewAsType(source, R.id.digiccy_price, "field 'digiccyPrice'", TextView.class);
        target.digiccyUpDown = Utils.findRequiredViewAsType(source, R.id.digiccy_up_down, "field 'digiccyUpDown'", TextView.class);
        target.digiccyTrend = Utils.findRequiredViewAsType(source, R.id.digiccy_trend, "field 'digiccyTrend'", ImageView.class);
    }

    /**
     * Overrides must call super; nulling the fields drops the holder's references to the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.digiccyName = null;
        target.digiccyMarketValue = null;
        target.digiccyPrice = null;
        target.digiccyUpDown = null;
        target.digiccyTrend = null;

        this.target = null;
    }
}
