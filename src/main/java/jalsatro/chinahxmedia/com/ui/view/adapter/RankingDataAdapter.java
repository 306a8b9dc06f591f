/*
 * Ranking adapter: for each position it takes the matching RankingEntity from the RankingArray and
 * lets RankingViewHolder fill the item_ranking row, so the per-field mapping lives in that holder.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.ui.view.holder.RankingViewHolder;

import butterknife.BindView;

/*
        ** 排行模块适配器，将排行的基础数据对应到item里面的每个字段
 */
public class RankingDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RankingArray data=null;
    /**
     * These view fields are assigned only by RankingDataAdapter_ViewBinding; row binding goes
     * through RankingViewHolder instead.
     */
    @BindView(R.id.digiccy_name) TextView digiccyName;
    @BindView(R.id.digiccy_market_value) TextView digiccyMarketValue;
    @BindView(R.id.digiccy_price) TextView digiccyPrice;
    @BindView(R.id.digiccy_up_down) TextView digiccyUpDown;
    @BindView(R.id.digiccy_trend) ImageView digiccyTrend;


    public RankingDataAdapter(RankingArray rankingArray) {
        // The array is kept by reference and must be non-null, since getItemCount calls size() on
        // it.
        data=rankingArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking,parent,false);
        RankingViewHolder viewHolder = new RankingViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Assumes get(position) is valid for every position below size().
        RankingArray.RankingEntity entity = data.get(position);
        ((RankingViewHolder)holder).showRankingData(entity);

}
    @Override
    public int getItemCount() {
        return data.size();
    }
}
