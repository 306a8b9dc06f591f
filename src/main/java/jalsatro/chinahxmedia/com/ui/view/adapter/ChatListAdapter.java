/*
 * Renders chat rows as "username：message" with emotion spans. The span text is built on a
 * background thread pool and posted back to the main thread. Each TextView's tag holds the item it
 * is currently bound to, and both the worker and the main-thread post check it, so a recycled view
 * never shows another item's text.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.SpanStringUtils;
import jalsatro.chinahxmedia.com.data.entity.ChatEntity;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatListAdapter extends BaseRecyclerAdapter<ChatEntity> {

    /**
     * Static, so every adapter instance shares one cached pool that creates threads as needed.
     */
    private static ExecutorService sRunnableExecutor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper so setText always runs on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public ChatListAdapter(Context context) {
        super(context);
    }


    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.simple_item_chat, parent, false);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ChatEntity item, int position) {
        final TextView textView = holder.findView(R.id.simple_item_chart_text);
        final String username = item.getUsername();
        final String message = item.getMessage();

        // The tag is set and the text cleared before the work starts, so the old row's text does
        // not linger while loading.
        textView.setTag(item);
        textView.setText("");
        sRunnableExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Drops the result if the view has been rebound to another item in the meantime.
                if (textView.getTag() == item) {
                    final SpannableString spannableString = SpanStringUtils.matcherEmotionContent(textView, message);
                    final SpannableStringBuilder ssb = new SpannableStringBuilder(spannableString);
                    // Inserting the prefix at index 0 shifts the existing emotion spans along with
                    // the message text.
                    ssb.insert(0, username + "：");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, because a rebind can happen after
                            // the worker's check but before this post runs.
                            if (textView.getTag() == item) {
                                textView.setText(ssb);
                            }
                        }
                    });
                }
            }
        });
    }
}
