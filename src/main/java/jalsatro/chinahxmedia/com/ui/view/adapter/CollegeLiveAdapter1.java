/*
 * Binds live-room items into a RecyclerView. The owner passes an ExpertArticlesEntity through
 * setData, and each row inflates item_live_item1 into a CollegeLiveHolder1. Tapping a row's card
 * either shows a toast or opens InfoDetailActivity1 with that row's Hybridity. The entity's
 * Result.list is the single source for both the row count and the bound items.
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
import jalsatro.chinahxmedia.com.ui.view.holder.CollegeLiveHolder1;

import com.xyzlf.share.library.util.ToastUtil;

//直播间adapter1
public class CollegeLiveAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Stays null until setData runs, yet getItemCount and onBindViewHolder read through it, so
         * setData with a non-null Result list must come before the RecyclerView queries this
         * adapter.
         */
        private ExpertArticlesEntity data = null;
        private Context context;

        public CollegeLiveAdapter1(Context context) {
            this.context = context;
        }

        public void setData(ExpertArticlesEntity data){
            this.data = data;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_item1, parent, false);
            CollegeLiveHolder1 holder = new CollegeLiveHolder1(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CollegeLiveHolder1 hd = (CollegeLiveHolder1) holder;
            final Hybridity hybridity = data.Result.list.get(position);
            hd.showLiveProgram(hybridity);
            hd.flItemLiveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exactly empty URL counts as not started and shows a short toast; a
                    // null URL falls to the else branch and opens the detail screen.
                    if ("".equals(hybridity.getUrl())){
                        ToastUtil.showToast(context,"直播尚未开始",false);
                    }else {
                        context.startActivity(new Intent(context, InfoDetailActivity1.class)
                                .putExtra("hybridity", hybridity));
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return data.Result.list.size();
        }
}
