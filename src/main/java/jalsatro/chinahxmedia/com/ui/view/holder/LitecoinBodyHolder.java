/*
 * Shows one currency row: a name plus RMB and USD prices, each followed by an arrow and colored by
 * comparing it with a previous entry. showBodyInfos takes the current entry and the entry to
 * compare against, which may be null.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LitecoinBodyHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.tv_company)
	TextView tvCompany;
	@BindView(R.id.price_cn)
	TextView priceCn;
	@BindView(R.id.price_us)
	TextView priceUs;
	@BindView(R.id.item)
	public LinearLayout item;

	public LitecoinBodyHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	private String arrow = "↗";
	private String arrow1 = "↗";

	public void showBodyInfos(CurrencyEntity.ChilrensBean info, CurrencyEntity.ChilrensBean temp) {
		// substring(1) drops the first character before parsing, so RMB and USD must hold at least
		// one character followed by a number Double.parseDouble accepts, or the call throws.
		String cnPrice = info.RMB.substring(1);
		double lastPriceRmb = 0;
		double lastPriceUsd = 0;
		// With no previous entry both last prices stay 0, so any non-negative price shows an up
		// arrow in green.
		if(temp != null){
			lastPriceRmb = Double.parseDouble(temp.RMB.substring(1));
			lastPriceUsd = Double.parseDouble(temp.USD.substring(1));
		}
		double newPriceRmb = Double.parseDouble(cnPrice);
		// Equal prices count as a rise: last 12.0 and new 12.0 give ↗ in green, while last 12.0
		// and new 11.5 give ↘ in red.
		if(lastPriceRmb <= newPriceRmb){
			arrow = "↗";
		} else {
			arrow = "↘";
		}
		priceCn.setText(info.RMB + arrow);
		if(lastPriceRmb <= newPriceRmb){
			priceCn.setTextColor(Color.GREEN);
		} else {
			priceCn.setTextColor(Color.RED);
		}

		String usPrice = info.USD.substring(1);
		double newPriceUsd = Double.parseDouble(usPrice);
		if(lastPriceUsd <= newPriceUsd){
			arrow = "↗";
		} else {
			arrow = "↘";
		}
		priceUs.setText(info.USD + arrow);


		if(lastPriceUsd <= newPriceUsd){
			priceUs.setTextColor(Color.GREEN);
		} else {
			priceUs.setTextColor(Color.RED);
		}
		tvCompany.setText(info.Name);
	}
}
