/*
 * Connects a RankingDataAdapter's five ranking view fields to views found in a source view, and
 * clears them on unbind. Construction fills all five fields; unbind may then run once.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RankingDataAdapter_ViewBinding<T extends RankingDataAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public RankingDataAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id present in source with the given type, else Butter Knife throws,
    // naming the field from the quoted description.
    target.digiccyName = Utils.findRequiredViewAsType(source, R.id.digiccy_name, "field 'digiccyName'", TextView.class);
    target.digiccyMarketValue = Utils.findRequiredViewAsType(source, R.id.digiccy_market_value, "field 'digiccyMarketValue'", TextView.class);
    target.digiccyPrice = Utils.findRequiredViewAsType(source, R.id.digiccy_price, "field 'digiccyPrice'", TextView.class);
    target.digiccyUpDown = Utils.findRequiredViewAsType(source, R.id.digiccy_up_down, "field 'digiccyUpDown'", TextView.class);
    target.digiccyTrend = Utils.findRequiredViewAsType(source, R.id.digiccy_trend, "field 'digiccyTrend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.digiccyName = null;
    target.digiccyMarketValue = null;
    target.digiccyPrice = null;
    target.digiccyUpDown = null;
    target.digiccyTrend = null;

    this.target = null;
  }
}
