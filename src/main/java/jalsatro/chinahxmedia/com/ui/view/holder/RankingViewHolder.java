/*
 * Shows one ranking row: name, market cap, price and 24-hour change, with the change text coloured
 * by sign. ButterKnife binds the views in the constructor, before showRankingData writes to them.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RankingViewHolder extends RecyclerView.ViewHolder {
    public RankingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showRankingData(RankingArray.RankingEntity data) {
        digiccyName.setText(data.Name);
        digiccyMarketValue.setText(data.MarketCap);
        // Appending "" makes Money a String, so setText treats it as text.
        digiccyPrice.setText(data.Money + "");
        // Change24h must not be null, because contains is called on it next.
        digiccyUpDown.setText(data.Change24h);
        // Any "-" anywhere in the text gives red; all else, zero included, gives green.
        digiccyUpDown.setTextColor(data.Change24h.contains("-") ? Color.RED : Color.GREEN);

    }

    @BindView(R.id.digiccy_name)
    public TextView digiccyName;
    @BindView(R.id.digiccy_market_value)
    public TextView digiccyMarketValue;
    @BindView(R.id.digiccy_price)
    public TextView digiccyPrice;
    @BindView(R.id.digiccy_up_down)
    public TextView digiccyUpDown;
    /**
     * Bound but not set in showRankingData.
     */
    @BindView(R.id.digiccy_trend)
    public ImageView digiccyTrend;
}
