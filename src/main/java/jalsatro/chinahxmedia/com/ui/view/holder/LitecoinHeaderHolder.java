/*
 * Header row for a currency list. showHeaderInfos writes a CurrencyEntity's name and its NowPrice
 * high, low, new, close and USD values into the bound text views, or shows a short toast when
 * there is no entity.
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

public class LitecoinHeaderHolder extends RecyclerView.ViewHolder {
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

	public LitecoinHeaderHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	private String arrow = "↗";

	public void showHeaderInfos(CurrencyEntity info) {
		// On null the views are left untouched, so they keep any text from an earlier call.
		if (info != null) {
			coinName.setText(info.Name);
			priceHigh.setText(info.NowPrice.high_price);
			priceLow.setText(info.NowPrice.low_price);
			priceNew.setText(info.NowPrice.new_price);
			priceClose.setText(info.NowPrice.close_price);
			marketValue.setText(info.NowPrice.usd_price);
		}else{
			// The toast takes its context from priceClose, which is bound in the constructor.
			Toast.makeText(priceClose.getContext(), "暂时无数据", Toast.LENGTH_SHORT).show();
		}
	}
}
