/*
 * Fills one live program card the same way as CollegeLiveHolder, except that the first picture is
 * loaded with Picasso into a rounded image view.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class CollegeLiveHolder1 extends RecyclerView.ViewHolder {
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
    @BindView(R.id.iv_item_live_pic)
    RoundedImageView ivItemLivePic;

    public CollegeLiveHolder1(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showLiveProgram(Hybridity hybridity){
        // A null or empty picture array leaves temp null; Picasso then makes no request and shows
        // the placeholder.
        String temp=null;
        if(hybridity.getPic()!=null&&hybridity.getPic().length!=0){
            temp=hybridity.getPic()[0];
        }
        // The launcher icon serves both as the placeholder while loading and as the image on
        // failure. The app context keeps the request independent of any activity.
        Picasso.with(App.getAppContext()).load(temp).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(ivItemLivePic);
        tvItemLiveState.setText(hybridity.getClassname());
        // Only the exact class name "回顾" leaves the label unselected; a null or any other name
        // selects it.
        if("回顾".equals(hybridity.getClassname())){
            tvItemLiveState.setSelected(false);
        }else {
            tvItemLiveState.setSelected(true);
        }
        tvItemLiveDesc.setText(hybridity.getTitle());
        tvItemLiveJoin.setText(hybridity.getLook()+"人参与");
    }
}
