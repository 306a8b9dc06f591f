/*
 * Fills one express-news row from a Hybridity entry with a title, a time, body text with a colored
 * suffix, and a date that is hidden for today's items. ButterKnife.bind in the constructor runs
 * the matching ExpressNewsHolder_ViewBinding once, and showExpressNews is then called for each
 * bind, so every view it sets is overwritten per item.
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

import java.text.ParseException;

public class ExpressNewsHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.tv_spread)
	public TextView tvSpread;
	@BindView(R.id.share)
	public ImageButton share;

	@BindView(R.id.tv_share)
	public TextView tvShare;
	private ShareDialog mDialog;

	@BindView(R.id.tv_news_title)
	public TextView tvNewsTitle;
	@BindView(R.id.tv_news_detail)
	public TextView tvNewsDetail;
	@BindView(R.id.arrow_down)
	public ImageButton arrowDown;
	private int maxHeight;
	private int minHeight;

	@BindView(R.id.express_news_time)
	TextView expressNewsTime;
	@BindView(R.id.express_news_date)
	TextView expressNewsDate;

	public ExpressNewsHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	public void showExpressNews(Hybridity info) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(info.getCon());
		builder.append("阅读全文");
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4285F4"));
		// ForegroundColorSpan 为文字前景色， BackgroundColorSpan为文字背景色 ，setSpan(
		// )第四个参数 规定 新添加的内容从何处开始 ，我这个是代表了后添加进来的内容 不影响之前的样式，如果写
		// Spanned.SPAN_EXCLUSIVE_INCLUSIVE 则代表后添加进来的内容 也有之前的样式
		builder.setSpan(span, info.getCon().length(), builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		expressNewsTime.setText(info.getTime());
		tvNewsTitle.setText(info.getTitle());
		tvNewsDetail.setText(builder);
		// If the date cannot be parsed, the trace is printed and expressNewsDate keeps its
		// previous text, which in a recycled row may belong to an earlier item.
		try {
			boolean isToday = DateUtils.IsToday(info.getDate());
			CharSequence date = info.getDate();
			if (isToday) {
				// For today's items the date view is emptied, so only the time set above is shown.
				date = "";
			}
			expressNewsDate.setText(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
