/*
 * Fills one live program card with its first picture, a status label, the title and a participant
 * count.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageTools;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CollegeLiveHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_item_live_state)
    TextView tvItemLiveState;
    @BindView(R.id.iv_item_live_icon)
    ImageView ivItemLiveIcon;
    @BindView(R.id.tv_item_live_desc)
    TextView tvItemLiveDesc;
    @BindView(R.id.fl_item_live_card)
    public FrameLayout flItemLiveCard;
    @BindView(R.id.tv_item_live_join)
    TextView tvItemLiveJoin;

    public CollegeLiveHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showLiveProgram(Hybridity hybridity){
        String temp=null;
        // Only the first picture is used; a null or empty array passes null to
        // ImageTools.loadImage.
        if(hybridity.getPic()!=null&&hybridity.getPic().length!=0){
            temp=hybridity.getPic()[0];
        }
        ImageTools.loadImage(App.getAppContext(),temp,ivItemLiveIcon);
        tvItemLiveState.setText(hybridity.getClassname());
        // A class name equal to "回顾" clears the label's selected state, and any other name sets
        // it, so state-based styling of the label can tell the two apart. A null class name counts
        // as selected.
        if("回顾".equals(hybridity.getClassname())){
            tvItemLiveState.setSelected(false);
        }else {
            tvItemLiveState.setSelected(true);
        }
        tvItemLiveDesc.setText(hybridity.getTitle());
        // The count gets the fixed suffix "人参与" appended as plain text.
        tvItemLiveJoin.setText(hybridity.getLook()+"人参与");
    }
}
