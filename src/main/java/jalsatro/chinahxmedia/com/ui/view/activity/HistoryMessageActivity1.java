/*
 * Shows stored history messages in a swipe-menu list. The messages are read from the database off
 * the main thread and drawn on the main thread. onBind sets up the list, the retry callback and
 * the clear menu, then calls fetchData, which fills the adapter or shows an empty state. The
 * adapter follows the database: deleting one row or clearing all changes the list only when the
 * database call reports success. Tapping a message fetches its full record by id through the
 * network service and opens a player or a detail screen, depending on the message type.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.LoadViewHelper;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.Message;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.google.gson.Gson;
import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.cynovia.view.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryMessageActivity1 extends BaseActivity {

    /**
     * Main-thread handler used only to delay the retry reload.
     */
    private final Handler mHandler = new Handler();
    @BindView(R.id.message_history_recycler_view) SwipeMenuRecyclerView recyclerView;

    private LoadViewHelper mHelper;
    private MessageAdapter mAdapter;

  @Override protected void onMenuSelected(View view, int id) {
    // The confirmation dialog appears only when the database holds messages; otherwise the menu
    // tap does nothing.
    if (DbManager.getInstance().hasMessage()) {
      new AlertDialog.Builder(this).setTitle("提示")
          .setMessage("是否确认删除所有历史消息")
          .setNegativeButton("取消", null)
          .setPositiveButton("确定", (dialog, which) -> {
            // The list is emptied only after a successful database clear, so a failed clear leaves
            // both the database and the list unchanged.
            if (DbManager.getInstance().clearMessage()) mAdapter.clearItems();
          })
          .show();
    }
  }

  @Override public int layoutResID() {
        return R.layout.activity_message_history;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle("历史消息");
        addTextMenu("清空",0);

  // Retry callback for the loading helper: it shows the spinner again and reloads after a 200 ms
  // delay.
  mHelper = new LoadViewHelper(recyclerView, v -> {
      mHelper.showLoading();
      mHandler.postDelayed(this::fetchData, 200);
    });

        recyclerView.setLinearManager();
        recyclerView.addItemDecoration(
            new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.common_list_divider)
                .build());
        recyclerView.setAdapter(mAdapter = new MessageAdapter(this));

        // The spinner shows first, and fetchData later replaces it with either the list or the
        // empty state.
        mHelper.showLoading();
        fetchData();
    }

    void fetchData() {
      // The subscription is registered with the activity's Rx manager. The query runs on a new
      // thread, and results come back on the main thread because the adapter and helper touch
      // views.
      getRxManager().add(
          Observable.create(new Observable.OnSubscribe<List<Message>>() {

            @Override public void call(Subscriber<? super List<Message>> subscriber) {
              subscriber.onNext(DbManager.getInstance().queryMessages());
              subscriber.onCompleted();
            }
          })
              .subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(messages -> {
                // A null result and an empty list both lead to the empty state. Errors are only
                // logged, so the spinner stays in place.
                if (messages != null && !messages.isEmpty()) {
                  mAdapter.setItems(messages);
                  mHelper.restore();
                } else {
                  mHelper.showEmpty("暂无历史消息");
                }
              }, throwable -> Logger.e(throwable.toString())));
    }

  static class MessageAdapter extends BaseRecyclerAdapter<Message> {

    /**
     * Paddings are converted from dp once per adapter; for example, 10 dp becomes 30 px at a
     * display density of 3.
     */
    final int padding10;
    final int padding15;

    public MessageAdapter(Context context) {
      super(context);
      padding10 = (int) DisplayUtils.dp2px(context, 10f);
      padding15 = (int) DisplayUtils.dp2px(context, 15f);
    }

    @Override public View onCreateItemView(ViewGroup parent, int viewType) {
      return LayoutInflater.from(getContext())
          .inflate(R.layout.item_message_history, parent, false);
    }

    @Override public void convert(RecyclerViewHolder holder, Message item, int position) {

      TextView title = holder.findView(R.id.simple_list_item);
      title.setGravity(Gravity.CENTER_VERTICAL);
      title.setPadding(padding10, padding15, padding10, padding15);
      String message = item.getMessage();
      title.setText(message);

      holder.setOnClickListener(R.id.message_history_delete, v -> {
        // The row is removed from the adapter only when the database removal succeeds.
        if (DbManager.getInstance().removeMessage(item)) {
          removeItem(item);
        }
      });

      title.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          try {
            // The message is serialised with Gson and parsed again so its id and type can be read
            // by JSON key. A missing id gives an empty string, which skips the request.
            JSONObject json = new JSONObject(new Gson().toJson(item));

            if (!TextUtils.isEmpty(json.optString("id"))) {
              RxHelper.wrap(RxHelper.getService().getTongzhi(json.optString("id")), true)
                  .map(hybridity -> {
                    Logger.d("hybridities" + hybridity.toString());
                    return hybridity;
                  })
                  .subscribe(hybridity -> {
                    if (hybridity != null) {
                      Logger.d("item" + hybridity.toString());
                      // A type of "2", compared ignoring case, opens the media player, and any
                      // other type opens the detail screen. Both screens receive the fetched
                      // record under the "hybridity" extra.
                      if (json.optString("type").equalsIgnoreCase("2")) {
                        Intent intent = new Intent(getContext(), MediaPlayerActivity.class);
                        intent.putExtra("hybridity", hybridity);
                        getContext().startActivity(intent);
                      } else {
                        Intent intent = new Intent(getContext(), InfoDetailActivity.class);
                        intent.putExtra("hybridity", hybridity);
                        getContext().startActivity(intent);
                      }
                    }
                  }, throwable -> Logger.e(throwable.toString()));
            }
          } catch (JSONException e) {
            // A parse failure only prints the stack trace, and no screen opens.
            e.printStackTrace();
          }
        }
      });
    }
  }
}
