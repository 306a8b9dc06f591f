/*
 * Binds the header views of a coin list and writes one entity's name and current price figures
 * into them.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Header for a coin with high, low, close and market value; a null entity shows a short toast instead.
 */
public class BitcoinHeaderHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.coin_name)
    TextView coinName;
    @BindView(R.id.price_new)
    TextView priceNew;
    @BindView(R.id.market_value)
    TextView marketValue;
    @BindView(R.id.price_high)
    TextView priceHigh;
    @BindView(R.id.price_low)
    TextView priceLow;
    @BindView(R.id.price_close)
    TextView priceClose;
    @BindView(R.id.coin_header)
    public LinearLayout coinHeader;

    private String arrow = "↗";

    public BitcoinHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showHeaderInfos(CurrencyEntity currencyEntity){
        // The early return leaves whatever text the views already had, so a reused holder keeps
        // its previous coin's values while the toast shows; priceClose only supplies a Context.
        if(currencyEntity==null){
            Toast.makeText(priceClose.getContext(),"暂时无数据",Toast.LENGTH_SHORT).show();
            return;
        }
        coinName.setText(currencyEntity.Name);
        // All price fields come from NowPrice and are set as given, without formatting; the market
        // value view shows usd_price.
        priceHigh.setText(currencyEntity.NowPrice.high_price);
        priceLow.setText(currencyEntity.NowPrice.low_price);
        priceNew.setText(currencyEntity.NowPrice.new_price);
        priceClose.setText(currencyEntity.NowPrice.close_price);
        marketValue.setText(currencyEntity.NowPrice.usd_price);
    }
}
