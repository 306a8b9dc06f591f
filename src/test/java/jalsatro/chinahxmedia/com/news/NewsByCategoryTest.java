/*
 * Covers the news tab at index 3 and the coin-read screens. It checks an article opened from the
 * first class's list, the carousel heading that list, and the five-page class pager. It then turns
 * to the pager's activities page, where the second row opens an event. Finally it checks the
 * coin-read screen's five-page pager and the inner search, whose popup lists the matching coin
 * reads.
 */
package jalsatro.chinahxmedia.com.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencyReadActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencyReadInnerSearchActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.ActiveFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewFindFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewsListFragment;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.ListPopupWindow;

import com.cynovia.view.recyclerview.SwipeRefreshRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab pages the classes from the server; a list and the activities page open their articles; the coin-read screens page and search them too. */
@RunWith(RobolectricTestRunner.class)
public class NewsByCategoryTest {

    @Test
    public void classesPageTheirNewsAndOpenArticles() {
        // article(3) opens the fourth row of the first class list and returns the intent it
        // started.
        Intent article = NewsSteps.article(3);
        assertEquals("以太坊企业联盟新增成员", ((Hybridity) article.getParcelableExtra("hybridity")).getTitle());
        // NewsSteps.article left MainActivity on tab 3, so the tab's fragment is found again under
        // that tag.
        NewFindFragment find = (NewFindFragment) NewsSteps.main.getSupportFragmentManager().findFragmentByTag("tab3");
        // page returns the first NewsListFragment among the pager's child fragments, which is the
        // first class.
        RecyclerView first = NewsSteps.list(NewsSteps.page(find, NewsListFragment.class).getView(), R.id.simple_recycler_view_ripe);
        // Row 0 of the list is a carousel header rather than an article.
        CarouselView<?> carousel = (CarouselView<?>) NewsSteps.row(first, 0).findViewById(R.id.item_news_carousel_view);
        assertEquals(3, carousel.getViewPager().getAdapter().getCount()); // the top news and the next two, which have pictures

        ViewPager pager = (ViewPager) find.getView().findViewById(R.id.info_news_pager);
        // Five class pages come from the server.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(pager.getHeight() > 0); // below the tab row, not squeezed out by it
        // Page 4, the last one, is the activities page. The wait polls until its ActiveFragment
        // has a view that holds the list.
        pager.setCurrentItem(4);
        NewsSteps.await(() -> find.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ActiveFragment && f.getView() != null
                && f.getView().findViewById(R.id.simple_recycler_view_2) != null)); // the list, once it replaced the loading view
        RecyclerView events = ((SwipeRefreshRecyclerView) NewsSteps.page(find, ActiveFragment.class).getView()
                .findViewById(R.id.simple_recycler_view_2)).getInnerRecyclerView();
        // Row 1 is the second item, the event whose title is checked below.
        NewsSteps.row(events, 1).performClick();
        Hybridity event = NewsSteps.started(InfoDetailActivity.class).getParcelableExtra("hybridity");
        assertEquals("区块链沙龙·北京站报名开启", event.getTitle());

        ViewPager read = (ViewPager) Robolectric.buildActivity(CurrencyReadActivity.class).setup().get().findViewById(R.id.info_news_pager);
        // Built on its own, the coin-read screen fetches its classes, and the wait ends once its
        // pager reports five pages.
        NewsSteps.await(() -> read.getAdapter() != null && read.getAdapter().getCount() == 5);
        CurrencyReadInnerSearchActivity inner = Robolectric.buildActivity(CurrencyReadInnerSearchActivity.class).setup().get();
        ((EditText) inner.findViewById(R.id.currency_select_search_edit)).setText("今日币读");
        // Setting the search text is all that starts the search. popup() reads the latest popup on
        // every poll, so a window shown after the text change is found.
        NewsSteps.await(() -> popup() != null && popup().isShowing());
        // Two results come back for the search text.
        assertEquals(2, ((ListPopupWindow<?, ?>) popup()).getAdapter().getItemCount()); // the two coin reads
    }

    /**
     * Returns the popup window shown last in the application, or null if none has been shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
