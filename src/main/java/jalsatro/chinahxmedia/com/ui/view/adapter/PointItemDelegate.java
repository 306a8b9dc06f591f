/*
 * Binds a Hybridity to a market-viewpoint row: a bullish (看多) or bearish (看空) label with a
 * matching left icon, then the item's title in the content view.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class PointItemDelegate extends ItemViewDelegate<Hybridity> {
    /**
     * Loaded once in the constructor and shared by every row this delegate binds.
     */
    final Drawable kanduo,kankong;
    public PointItemDelegate(){
        kanduo= ContextCompat.getDrawable(App.getAppContext(), R.drawable.kanduo);
        // setCompoundDrawables draws with the drawable's existing bounds, so without this the icon
        // would have zero size.
        kanduo.setBounds(0,0,kanduo.getIntrinsicWidth(),kanduo.getIntrinsicHeight());
        kankong=ContextCompat.getDrawable(App.getAppContext(), R.drawable.kankong);
        kankong.setBounds(0,0,kankong.getIntrinsicWidth(),kankong.getIntrinsicHeight());
    }
    @Override
    public int layoutResID() {
        return R.layout.item_market_point;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity item, int posistion) {

        TextView textView=holder.findView(R.id.item_market_point_label);
        // Both branches set text and icon, so a recycled row never keeps the other state.
        if(!item.isKankong()){
            textView.setText("看多观点");
            textView.setCompoundDrawables(kanduo,null,null,null);
        }else{
            textView.setText("看空观点");
            textView.setCompoundDrawables(kankong,null,null,null);
        }
        holder.setText(R.id.item_market_point_content,item.getTitle());
    }
}
