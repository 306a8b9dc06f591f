/*
 * Shows one fetched list of either live rooms or course subjects, chosen by the type the fragment
 * is created with. The type reaches TypedFragment through newInstance or the one-argument
 * constructor. onBind reads it back as mType to pick the repository, item delegate, divider and
 * click behaviour before fetching. After that, a "cache_clear" event from the Rx manager refetches
 * the same list.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.data.repository.CourseSubjectsRepository;
import jalsatro.chinahxmedia.com.data.repository.LiveRoomsRepository;
import jalsatro.chinahxmedia.com.ui.view.activity.LiveRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.CommonSubjectItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.LiveRoomItemDelegate;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.BindView;

import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;

import rx.functions.Action1;

/**
 * The lint check is silenced because the fragment keeps a constructor that takes arguments.
 */
@SuppressLint("ValidFragment")
public class VideoFragment extends TypedFragment {

  @BindView(R.id.simple_recycler_view_ripe) TRecyclerView video_live_list;

  public VideoFragment() {
    super();
  }

  public VideoFragment(int type) {
    super(type);
  }

  public static VideoFragment newInstance(int type) {
    VideoFragment videoFragment = new VideoFragment(type);
    return videoFragment;
  }

  @Override public int layoutResID() {
    return R.layout.simple_recyclerview_ripe;
  }

  /**
   * TYPE_SECONDARY switches the whole list: repository, item delegate, divider style and click handling
   * all follow it, so a new type must be handled in each branch.
   */
  @Override public void onBind(View contentView, Bundle savedInstanceState) {
    // The configuration calls come before fetch(), so the chosen repository and item delegate are
    // already set when loading starts; load-more is switched off.
    video_live_list.setLinearManager()
        .setLoadMoreEnabled(false)
        .setRepository(
            mType == TYPE_SECONDARY ? LiveRoomsRepository.class : CourseSubjectsRepository.class)
        .addItemView(mType == TYPE_SECONDARY ? LiveRoomItemDelegate.class
            : CommonSubjectItemDelegate.class)
        .fetch();

    if (mType == TYPE_SECONDARY) {
      video_live_list.addItemDecoration(
          new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.TRANSPARENT)
              .size((int) DisplayUtils.dp2px(getContext(), 5))
              .build());
      video_live_list.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrdinaryArray.Ordinary>() {
        @Override
        public void onItemClick(RecyclerViewHolder holder, OrdinaryArray.Ordinary item,
            int position) {
          // fall back to a default room when the item has none
          if (TextUtils.isEmpty(item.getRoomId())) {
            // The item is changed in place, so the fallback id stays on that object and is what
            // LiveRoomActivity receives.
            item.setRoomId("@TGS#33VWKPMEO");
          }
          startActivity(LiveRoomActivity.class, item);
        }
      });
    } else {
      // Non-secondary lists get a drawable divider and no click listener from this fragment.
      HorizontalDividerItemDecoration decoration =
          new HorizontalDividerItemDecoration.Builder(getContext()).drawable(
              R.drawable.simple_padding_divider).build();
      video_live_list.addItemDecoration(decoration);
    }

    // This is registered each time onBind runs; the handler calls reFetch on the list already
    // configured above, so it reuses the same repository and delegate.
    getRxManager().on("cache_clear", new Action1() {
      @Override public void call(Object o) {
        video_live_list.reFetch();
      }
    });
  }
}
