/*
 * Shows one column author as a round photo, a name and a signature line.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.ColumnEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollegeColumnHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_expert_photo)
    CircleImageView ivExpertPhoto;
    @BindView(R.id.tv_expert_name)
    TextView tvExpertName;
    @BindView(R.id.tv_expert_title)
    TextView tvExpertTitle;
    /**
     * Public so that code outside this class can reach the row container.
     */
    @BindView(R.id.ll_expert)
    public LinearLayout llExpert;

    public CollegeColumnHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showColumnAuthors(ColumnEntity.ResultBean resultBean){
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle. On failure the launcher icon is shown, and successful images fade in.
        Glide.with(App.getAppContext()).load(resultBean.Head).error(R.drawable.ic_launcher).crossFade().into(ivExpertPhoto);
        tvExpertName.setText(resultBean.Name);
        tvExpertTitle.setText(resultBean.Signature);
    }
}
