/*
 * Shows the market page for one currency: a header with a price chart and price figures, above a
 * paged list of related news items. newInstance stores the Currency in the arguments under
 * "currency", and onBind builds the list from a spacer view, the header, a PointRepository and two
 * item types, then calls fetch to start loading. The show methods write into the header views that
 * createHeaderView looks up, so they depend on onBind having run. Vertical scroll deltas go to the
 * parent fragment when it implements OnScrollChangedListener.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.listener.OnScrollChangedListener;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketArray;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.MinutesEntity;
import jalsatro.chinahxmedia.com.data.repository.PointRepository;
import jalsatro.chinahxmedia.com.ui.contract.MarketContract;
import jalsatro.chinahxmedia.com.ui.model.MarketModel;
import jalsatro.chinahxmedia.com.ui.presenter.MarketPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.PlaceHolderDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.PointItemDelegate;
import jalsatro.chinahxmedia.com.view.TRecyclerView;
import jalsatro.chinahxmedia.com.view.chart.MarketLineChart;

import butterknife.BindView;

import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.Divider;
import com.cynovia.view.recyclerview.decoration.DividerItemDecoration;

import java.math.BigDecimal;

public class CurrencyMarketFragment
    extends BaseFragment<MarketPresenter, MarketModel>
    implements MarketContract.View {
  /**
   * View-type keys that the type observer in onBind returns: ITEM_EMPTY for placeholder items and
   * ITEM_NORMAL for real news items.
   */
  private static final int ITEM_EMPTY = 11;
  private static final int ITEM_NORMAL = 12;

  @BindView(R.id.currency_market_point_list) TRecyclerView point_list;

  /**
   * Built once by createHeaderView, then reused, so the chart and text fields below stay tied to
   * this single header.
   */
  private View mHeaderView;

  /**
   * Spacer head view whose height comes from getExtraPadding, so the first row starts below the
   * action bar and the status bar.
   */
  private View mPaddingMasking;

  MarketLineChart chart;

  TextView title;
  TextView title_en;
  TextView price_max;
  TextView price_min;
  TextView price_open;
  TextView price_close;
  TextView price_vol;
  ImageView price_vol_label;

  /**
   * Tapping the header opens KLineActivity and passes the presenter's currency under the same
   * "currency" key that newInstance uses.
   */
  private final View.OnClickListener mClick = view -> startActivity(
      new Intent(getActivity(), KLineActivity.class).putExtra("currency",
          mPresenter.getCurrency()));

  /**
   * Inflates the header only on the first call, and looks up the chart and price views on that
   * call alone. Inflating with point_list as parent but without attaching gives the header the
   * list's layout params. mPresenter.getCurrency() must return a non-null value by this point.
   */
  private View createHeaderView() {
    if (mHeaderView == null) {
      mHeaderView = LayoutInflater.from(getContext())
          .inflate(R.layout.layout_market_header, point_list, false);
      chart = mHeaderView.findViewById(R.id.market_kine);
      title = mHeaderView.findViewById(R.id.currency_market_name);
      title_en = mHeaderView.findViewById(R.id.currency_market_name_en);
      price_max = mHeaderView.findViewById(R.id.currency_market_price_max);
      price_min = mHeaderView.findViewById(R.id.currency_market_price_min);
      price_open = mHeaderView.findViewById(R.id.currency_market_price_open);
      price_close = mHeaderView.findViewById(R.id.currency_market_price_close);
      price_vol = mHeaderView.findViewById(R.id.currency_market_vol);
      price_vol_label = mHeaderView.findViewById(R.id.currency_market_vol_label);
      title.setText(mPresenter.getCurrency().getName());
      title_en.setText(mPresenter.getCurrency().getSt());
      mHeaderView.setOnClickListener(mClick);
    }

    return mHeaderView;
  }

  /**
   * Clients should create the fragment here, because only this path puts the Currency into the
   * arguments bundle.
   */
  public static CurrencyMarketFragment newInstance(Currency currency) {
    CurrencyMarketFragment fragment = new CurrencyMarketFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("currency", currency);
    fragment.setArguments(bundle);
    return fragment;
  }

  private int mDistanceY;
  private OnScrollChangedListener mScrollChangedListener;

  /**
   * Takes the parent fragment as scroll listener only when it implements OnScrollChangedListener.
   * Otherwise the field stays null and onScrolled forwards nothing.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Fragment parent = getParentFragment();
    if (parent != null && parent instanceof OnScrollChangedListener) {
      mScrollChangedListener = (OnScrollChangedListener) parent;
    }
  }

  @Override public int layoutResID() {
    return R.layout.fragment_currency_market;
  }

  @Override public void onBind(View contentView, Bundle savedInstanceState) {
    // For example, a 56px action bar and a 24px status bar on KitKat or later give a masking
    // height of 80px.
    int masking_height = getExtraPadding();
    mPaddingMasking = LayoutInflater.from(getContext())
        .inflate(R.layout.layout_status_bar_masking, point_list, false);

    mPaddingMasking.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, masking_height));


    //实现下拉刷新在MasingView的下方
    int endOffset = point_list.getSwipeRecyclerView().getProgressViewEndOffset();
    // Moves the pull-to-refresh spinner's resting point down by the masking height, so it stops
    // below the spacer rather than under the bars.
    point_list.getSwipeRecyclerView()
        .setProgressViewEndTarget(false, masking_height + endOffset);
    point_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mScrollChangedListener != null) {
          calculateDistance();
          mScrollChangedListener.onScrollChanged(dy, mDistanceY);
        }
      }
    });

    PointRepository repository = new PointRepository();
    // Turns off load-more once the repository reports no more data. The null check covers a
    // callback that arrives after the list view has been cleared.
    repository.setOnEmptyListener(() -> {
      if (point_list != null) point_list.setLoadMoreEnabled(false);
    });

    DividerItemDecoration divider = new DividerItemDecoration();
    divider.setDividerLookup(new DividerItemDecoration.DividerLookup() {
      @Override public Divider getVerticalDivider(int position) {
        return null;
      }

      // Position 0 gets no horizontal divider. Every later position gets a transparent 5dp gap,
      // which spaces the rows without drawing a line.
      @Override public Divider getHorizontalDivider(int position) {
        return position == 0 ? null
            : new Divider.Builder().color(Color.TRANSPARENT)
            .size((int) DisplayUtils.dp2px(getContext(), 5))
            .build();
      }
    });

    // The order of the head views matters: the spacer goes first and the currency header second.
    // The news query is keyed by the currency id through the "news_class_id" parameter.
    point_list.setLinearManager()
        .setLoadingViewPadding(0, masking_height, 0, 0)
        .addHeadView(mPaddingMasking)
        .addHeadView(createHeaderView())
        .setRepository(repository)
        .putParam("news_class_id", String.valueOf(mPresenter.getCurrency().getId()))

        //ItemView 类型
        .addItemView(ITEM_NORMAL, new PointItemDelegate())
        .addItemView(ITEM_EMPTY, new PlaceHolderDelegate())
        .addItemDecoration(divider)
        .registerItemViewTypeObserver(new BaseRecyclerAdapter.ItemViewTypeObserver<Hybridity>() {
          // A newsid of -1 marks a placeholder row, which uses PlaceHolderDelegate. Any other
          // value renders through PointItemDelegate.
          @Override public int getItemViewType(Hybridity o, int position) {
            return o.getNewsid() == -1 ? ITEM_EMPTY : ITEM_NORMAL;
          }
        })
        .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Hybridity>() {
          @Override
          public void onItemClick(RecyclerViewHolder holder, Hybridity item, int position) {
            // Placeholder rows (newsid -1) do nothing when clicked. Only real items open
            // InfoDetailActivity with the item passed under "hybridity".
            if (item.getNewsid() != -1) {
              startActivity(new Intent(getContext(), InfoDetailActivity.class)
                  .putExtra("hybridity", item));
            }
          }
        })
        .setOnRefreshListener(() -> mPresenter.refresh())
        .fetch();
  }

  private void calculateDistance() {
  }

  /**
   * The result is the action bar height, plus the status bar height from KitKat on.
   */
  private int getExtraPadding() {
    int extra = AppUtils.getActionBarSize(getContext());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      extra += StatusBarCompat.getStatusBarHeight(getContext());
    }
    return extra;
  }

  @Override public void showPCurrencyMarket(CurrencyMarketArray.CurrencyMarket currencyMarket) {

  }

  @Override public void showCurrencyMarket(CurrencyMarketArray currencyMarketArray) {
    // Reads only the first entry, so the array must hold at least one market.
    CurrencyMarketArray.CurrencyMarket currencyMarket = currencyMarketArray.get(0);
    price_max.setText(currencyMarket.getNewprice());
    price_min.setText(currencyMarket.getChangecurrence());
    price_open.setText(currencyMarket.getAllcurrence());
    price_close.setText(currencyMarket.getChangecount());

    // The rise is scaled to a percent and rounded half-up to two places, which also hides float
    // noise. For example, a rise of "0.01234" becomes 1.234 and then "1.23%". Converting back to
    // float drops trailing zeros, so a value of 1.20 shows as "1.2%".
    BigDecimal percent = new BigDecimal(Float.valueOf(currencyMarket.getRise()) * 100);
    float risePercent = percent.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//取2位小数
    price_vol.setText(risePercent + "%");

    // Only a negative rise takes the drop icon and colour. A rise of exactly zero is shown as an
    // increase.
    if (Double.valueOf(currencyMarket.getRise()) < 0) {
      price_vol_label.setImageResource(R.drawable.jiang);
      price_vol.setTextColor(getResources().getColor(R.color.colorMarketDrop));
    } else {
      price_vol_label.setImageResource(R.drawable.zhang);
      price_vol.setTextColor(getResources().getColor(R.color.colorMarketUp));
    }
  }

  @Override public void showChart(MinutesEntity minutesEntity) {
    chart.setChartData(minutesEntity);
  }

  @Override public void showMessage(String message) {
    Toastor.show(message);
  }
}
