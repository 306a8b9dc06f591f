/*
 * Fills an express-news row on the home list from a Hybridity entry and shows the body in an
 * ExpandableTextView. The constructor binds views through ButterKnife, and showExpressNews is
 * called for each bind to set the title, the time, the body with a colored suffix, and a date that
 * is blanked for today.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.utils.DateUtils;
import jalsatro.chinahxmedia.com.view.ShareDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.text.ParseException;

public class HomeExpressNewsHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.share)
	public ImageButton share;
	private ShareDialog mDialog;

	@BindView(R.id.tv_news_title)
	public TextView tvNewsTitle;
    @BindView(R.id.tv_news_detail)
    public ExpandableTextView tvNewsDetail;
	private int maxHeight;
	private int minHeight;

	@BindView(R.id.express_news_time)
	TextView expressNewsTime;
	@BindView(R.id.express_news_date)
	TextView expressNewsDate;

	public HomeExpressNewsHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	public void showExpressNews(Hybridity info) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(info.getCon());
		builder.append("阅读全文");
		// The suffix gets the platform's Color.BLUE over the indices from the body length to the
		// end, so a 20-character body gets the span over 20 to 24.
		ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
		builder.setSpan(span, info.getCon().length(), builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		expressNewsTime.setText(info.getTime());
		tvNewsTitle.setText(info.getTitle());
		tvNewsDetail.setText(builder);
		// A ParseException only prints its trace, leaving expressNewsDate with whatever text the
		// recycled row showed before.
		try {
			boolean isToday = DateUtils.IsToday(info.getDate());
			CharSequence date = info.getDate();
			if (isToday) {
				date = "";
			}
			expressNewsDate.setText(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
