/*
 * Placeholder row delegate: it uses the empty-item layout and, for a Hybridity item, sets the
 * load-empty tip text.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class PlaceHolderDelegate extends ItemViewDelegate {
    @Override
    public int layoutResID() {
        return R.layout.item_empty;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object item, int posistion) {
        //判断item类型,显示什么内容
        if(item instanceof Hybridity){
            // Items of any other type leave the text as the layout or an earlier binding set it.
            holder.setText(R.id.tv_load_empty,R.string.load_empty_tip);
        }
    }
}
