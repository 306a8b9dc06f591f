/*
 * Shows one card per live program from data.Result.list. Tapping a card opens InfoDetailActivity1
 * with the Hybridity as the "hybridity" extra, unless its URL is an empty string, in which case a
 * toast says the broadcast has not started. setData only stores the entity, so data must be
 * non-null before layout, and the caller must notify changes.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity1;
import jalsatro.chinahxmedia.com.ui.view.holder.CollegeLiveHolder;

import com.xyzlf.share.library.util.ToastUtil;

/**
 * des:商学院的视频直播列表适配器
 */
public class CollegeLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ExpertArticlesEntity data = null;
    private Context context;

    public CollegeLiveAdapter(Context context) {
        this.context = context;
    }

    public void setData(ExpertArticlesEntity data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_item, parent, false);
        CollegeLiveHolder holder = new CollegeLiveHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollegeLiveHolder hd = (CollegeLiveHolder) holder;
        final Hybridity hybridity = this.data.Result.list.get(position);
        hd.showLiveProgram(hybridity);
        hd.flItemLiveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string counts as not started; a null URL fails this check and
                // still opens the detail screen.
                if ("".equals(hybridity.getUrl())) {
                    ToastUtil.showToast(context, "直播尚未开始", false);
                } else {
                    context.startActivity(new Intent(context, InfoDetailActivity1.class).putExtra("hybridity", hybridity));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from Result.list, so data, Result and list must all be non-null
        // here.
        return this.data.Result.list.size();
    }
}
