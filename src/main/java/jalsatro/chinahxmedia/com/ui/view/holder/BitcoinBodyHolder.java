/*
 * Fills one currency row with its name and two prices. Each price gets an arrow and a colour from
 * comparing it with the matching price of the previous row passed in.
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

public class BitcoinBodyHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.price_cn)
    public TextView priceCn;
    @BindView(R.id.price_us)
    public TextView priceUs;
    @BindView(R.id.item)
    public LinearLayout item;

    /**
     * Holds the up arrow so that arrow can be reset to it after a down arrow was chosen; arrow
     * itself is scratch state, overwritten for each price.
     */
    private String arrow1 = "↗";
    private String arrow = "↗";

    public BitcoinBodyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    public void showBodyInfos(CurrencyEntity.ChilrensBean chilrensBean, CurrencyEntity.ChilrensBean previous){

        // Prices are parsed after dropping their first character, and the rest must be a plain
        // number or Double.parseDouble throws.
        String newCnText=chilrensBean.RMB.substring(1);
        double oldCnPrice=0;
        double oldUsPrice=0;
        // With no previous row both old prices stay 0, so any non-negative price gets the up arrow
        // and green.
        if(previous!=null){
            oldCnPrice= Double.parseDouble(previous.RMB.substring(1));;
            oldUsPrice= Double.parseDouble(previous.USD.substring(1));;
        }

        double newCnPrice=Double.parseDouble(newCnText);
        // Example: old 10.5 and new 9.8 give the down arrow and red. Equal prices give the up
        // arrow and green, since both tests treat a tie as up.
        if(oldCnPrice>newCnPrice){
            arrow="↘";
        }
        else {
            arrow=arrow1;
        }
        priceCn.setText(chilrensBean.RMB+arrow);
        if (oldCnPrice<=newCnPrice){
            priceCn.setTextColor(Color.GREEN);
        }
        else {
            priceCn.setTextColor(Color.RED);
        }
        String newUsText=chilrensBean.USD.substring(1);
        double newUsPrice=Double.parseDouble(newUsText);
        if(oldUsPrice>newUsPrice){
            arrow="↘";
        }
        else {
            arrow=arrow1;
        }

        priceUs.setText(chilrensBean.USD+arrow);
        if(oldUsPrice<=newUsPrice){
            priceUs.setTextColor(Color.GREEN);
        }
        else {
            priceUs.setTextColor(Color.RED);
        }
        tvCompany.setText(chilrensBean.Name);
    }

    public LinearLayout getItem() {
        return item;
    }
}
