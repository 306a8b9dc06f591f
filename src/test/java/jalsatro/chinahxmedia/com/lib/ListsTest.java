/*
 * Covers three list building blocks. TRecyclerView pages a NewsRepository until load-more turns
 * off, shows a no-more footer, and starts over on refresh. MultiRecyclerAdapter picks a row
 * delegate per item through a view-type observer and throws on an unknown type. LoadViewHelper
 * swaps loading, empty and error views into the content's slot in its parent, and restore puts the
 * content back.
 */
package jalsatro.chinahxmedia.com.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.view.recyclerview.LoadMoreRecyclerView;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.MultiRecyclerAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.LoadViewHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.repository.NewsRepository;
import jalsatro.chinahxmedia.com.ui.view.adapter.BigEventItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsSimpleItemDelegate;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import static jalsatro.chinahxmedia.com.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The lists the screens stand on: paging a repository, a row kind for each item, the load states. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesItsRepositoryUntilAnEmptyPageAndRefreshStartsOver() {
        TestServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TRecyclerView<NewsEntity> news = new TRecyclerView<>(host);
        host.setContentView(news);
        // no class: all of the server's news, 10 a page; each scroll to the end asks for the next
        news.setLinearManager().setRepository(new NewsRepository()).addItemView(new NewsSimpleItemDelegate()).fetch();
        LoadMoreRecyclerView list = news.getSwipeRecyclerView().getInnerRecyclerView();
        waitFor(() -> news.getAdapter().getItemCount() == 10);
        // Keeps scrolling while load-more is on, and each scroll may add at most one page of 10
        // items.
        while (list.isLoadMoreEnabled()) {
            int shown = news.getAdapter().getItemCount();
            list.scrollBy(0, 100000);
            waitFor(() -> news.getAdapter().getItemCount() > shown || !list.isLoadMoreEnabled());
            assertTrue(news.getAdapter().getItemCount() - shown <= 10);
        }
        // A single 1000-item request gives the server's total, and the paged list must end with
        // exactly that many.
        int all = RxHelper.getService().getNews(1, 1000, null, null).toBlocking().first().getList().size();
        assertTrue(all > 20);
        assertEquals(all, news.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        // The footer is attached only on a scroll to the end after load-more has turned off.
        waitFor(() -> list.findViewById(R.id.footer_load_message) != null);
        assertEquals("没有更多数据了", text(list, R.id.footer_load_message));

        // Refresh drops the loaded pages and refetches page 1, so the list is back to 10 items
        // with load-more enabled again.
        news.onRefresh();
        waitFor(() -> news.getAdapter().getItemCount() == 10 && list.isLoadMoreEnabled());
    }

    @Test
    public void multiAdapterMakesEachRowWithTheDelegateOfItsItem() {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        Hybridity text = gson.fromJson("{\"newsid\":1,\"title\":\"只有文字\",\"fromweb\":\"链闻\"}", Hybridity.class);
        Hybridity image = gson.fromJson("{\"newsid\":2,\"title\":\"带图\",\"pic\":[\"http://x/1.png\"]}", Hybridity.class);
        MultiRecyclerAdapter<Hybridity> adapter = new MultiRecyclerAdapter<>(context, Arrays.asList(text, image));
        // NewsSimpleItemDelegate answers to type 7; BigEventItemDelegate is added without a type,
        // and the test expects it to answer to the observer's type 1.
        adapter.addItemViewDelegate(7, new NewsSimpleItemDelegate()).addItemViewDelegate(new BigEventItemDelegate());
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // without an observer every item takes the first delegate added
        assertEquals(7, adapter.getItemViewType(1));

        // Items with pictures map to type 1 and the rest to 7.
        adapter.registerItemViewTypeObserver((item, position) -> item.getPic() != null ? 1 : 7);
        RecyclerViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("带图", text(row.itemView, R.id.item_news_title));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_news_image_01).getVisibility());
        row = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("只有文字", text(row.itemView, R.id.item_news_title));
        // The text-only row layout has no image view at all, so the lookup returns null rather
        // than a hidden view.
        assertEquals(null, row.itemView.findViewById(R.id.item_news_image_01));

        try {
            // No delegate is registered for type 3, so creating a holder must throw
            // IllegalStateException.
            adapter.createViewHolder(parent, 3);
            fail("a type with no delegate");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void loadViewHelperPutsEachStateInThePlaceOfTheContent() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        View content = new View(context);
        parent.addView(new View(context));
        parent.addView(content, new LinearLayout.LayoutParams(10, 20));
        parent.addView(new View(context));
        int[] retries = {0};
        // The retry listener counts clicks; both the empty view and the error view's retry button
        // fire it, which gives 2.
        LoadViewHelper helper = new LoadViewHelper(content, v -> retries[0]++);

        // Showing a state detaches the content and puts the state view at the same index, so the
        // child count stays 3.
        helper.showLoading();
        assertNull(content.getParent());
        assertEquals(3, parent.getChildCount());
        helper.showEmpty("没有点评");
        View empty = parent.getChildAt(1);
        assertEquals("没有点评", text(empty, R.id.tv_load_empty));
        // The state view takes the content's own LayoutParams, so it fills the same 10x20 slot.
        assertSame(content.getLayoutParams(), empty.getLayoutParams());
        empty.performClick();
        helper.showError();
        View error = parent.getChildAt(1);
        assertEquals("加载失败，请检查网络", text(error, R.id.tv_load_error));
        error.findViewById(R.id.btn_load_failed_retry).performClick();
        assertEquals(2, retries[0]);

        helper.restore();
        assertEquals(3, parent.getChildCount());
        // restore puts the original content view back at index 1, between the two neighbours.
        assertSame(content, parent.getChildAt(1));
    }
}
