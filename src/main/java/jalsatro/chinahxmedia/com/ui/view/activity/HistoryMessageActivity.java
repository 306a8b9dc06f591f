/*
 * Shows the history of saved messages in a swipe-enabled list, with a menu action to clear them
 * all and a delete button on each row. The activity reads the messages from DbManager on a worker
 * thread and hands them to the adapter on the main thread. LoadViewHelper switches the list
 * between loading, empty and content states. Every delete is done in the database first, and the
 * list changes only when that succeeds. Tapping a row's text fetches the full record over the
 * network and opens one of two detail screens.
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
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryMessageActivity extends BaseActivity {

    /**
     * Bound by ButterKnife, so it is set before onBind runs and can be used there.
     */
    @BindView(R.id.message_history_recycler_view)
    SwipeMenuRecyclerView recyclerView;

    private MessageAdapter mAdapter;
    private LoadViewHelper mHelper;

    /**
     * Created with the activity, so it posts the delayed retry onto the main thread's looper.
     */
    private final Handler mHandler = new Handler();


    /**
     * The id is ignored because onBind adds only one text menu. The dialog appears only when the
     * database reports stored messages, and the adapter is emptied only if clearMessage returns
     * true.
     */
    @Override
    protected void onMenuSelected(View menu, int id) {
        if (DbManager.getInstance().hasMessage()) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确认删除所有历史消息").setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        if (DbManager.getInstance().clearMessage()) {
                            mAdapter.clearItems();
                        }
                    }).show();
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_message_history;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle("历史消息");
        addTextMenu("清空", 0);

        mAdapter = new MessageAdapter(this);
        // This is the retry callback. It shows the loading view, then runs fetchData 200 ms later
        // through mHandler. The lambda reads the mHelper field, which is assigned before the
        // callback can run.
        mHelper = new LoadViewHelper(recyclerView, view -> {
            mHelper.showLoading();
            mHandler.postDelayed(this::fetchData, 200L);
        });

        recyclerView.setLinearManager();
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.common_list_divider).build());
        // The adapter is attached before the first fetch, so setItems in fetchData always has a
        // list to fill.
        recyclerView.setAdapter(mAdapter);

        mHelper.showLoading();
        fetchData();
    }

    /**
     * Runs the blocking queryMessages call on a new thread and receives the result on the main
     * thread, so adapter and view calls happen on the UI thread. The subscription is registered
     * with the activity's Rx manager.
     */
    void fetchData() {
       getRxManager().add(rx.Observable.create(new rx.Observable.OnSubscribe<List<Message>>() {
            @Override
            public void call(rx.Subscriber<? super List<Message>> subscriber) {
                subscriber.onNext(DbManager.getInstance().queryMessages());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<Message>>() {
            @Override
            public void onSucceed(List<Message> messages) {
                // A null result and an empty list both show the empty view, and the adapter keeps
                // whatever items it already had.
                if (messages != null && !messages.isEmpty()) {
                    mAdapter.setItems(messages);
                    mHelper.restore();
                } else {
                    mHelper.showEmpty("暂无历史消息");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        }));
    }

    static class MessageAdapter extends BaseRecyclerAdapter<Message> {

        /**
         * These dp values are converted to pixels once per adapter rather than on every bind, and
         * the int cast drops any fractional pixel.
         */
        final int padding10;
        final int padding15;

        public MessageAdapter(Context context) {
            super(context);
            padding10 = (int) DisplayUtils.dp2px(context, 10f);
            padding15 = (int) DisplayUtils.dp2px(context, 15f);
        }

        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_message_history, parent, false);
        }

        @Override
        public void convert(RecyclerViewHolder holder, Message item, int position) {
            TextView title = holder.findView(R.id.simple_list_item);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setPadding(padding10, padding15, padding10, padding15);

            title.setText(item.getMessage());


            // The row leaves the list only if removeMessage reports success, so the list and the
            // database stay in step.
            holder.setOnClickListener(R.id.message_history_delete, view -> {
                if (DbManager.getInstance().removeMessage(item)) {
                    removeItem(item);
                }
            });
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The keys read below come from the JSON names that Gson gives Message's
                        // fields, so renaming those fields changes what jid, id and type resolve
                        // to.
                        String str=new Gson().toJson(item);
                        JSONObject json = new JSONObject(str);
                        // optString returns an empty string when the key is missing, so a message
                        // without a jid does nothing on tap.
                        String jid = json.optString("jid");
                        if (!TextUtils.isEmpty(jid)) {
                            // The request is keyed by the message's id, not by its jid. The map
                            // step only logs the result before passing it on unchanged.
                            RxHelper.wrap(RxHelper.getService().getTongzhi(json.optString("id")), true).map(hybridity -> {
                                Logger.d("hybridities" + hybridity.toString());
                                return hybridity;
                            }).subscribe(new RxSubscriber<Hybridity>() {
                                @Override
                                public void onSucceed(Hybridity hybridity) {
                                    // A null result opens nothing. A non-null one opens
                                    // MediaPlayerActivity for type 2, compared ignoring case, and
                                    // InfoDetailActivity otherwise, passing the fetched object as
                                    // the hybridity extra.
                                    if(hybridity!=null){
                                        Logger.d("item" + hybridity.toString());
                                        // type "2" opens the media player, anything else the detail page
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
                                }
                                @Override
                                public void onFailed(Throwable e) {
                                    super.onFailed(e);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A JSONException, thrown if the Gson output cannot be parsed, is only
                        // printed, and the tap is ignored.
                        e.printStackTrace();
                    }
                }
            });

        }

    }
}
