/*
 * Simulates push messages by broadcasting the intent JPush sends for a custom message, then
 * follows what the home tab does with each one. The first test checks that the message button
 * lights up and the message is stored in the database. A tap opens the linked article and clears
 * the light, and a second tap opens the history; the user tab's history then lists the message,
 * opens it and deletes it from the database. The other tests check that a type 2 extra opens the
 * media player, and that an article missing on the server only logs an error and clears the
 * button. push and history keep the broadcast and screen setup in one place.
 */
package jalsatro.chinahxmedia.com.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;
import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.HistoryMessageActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.HistoryMessageActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** A pushed message lights the home message button and opens its article; then both message histories list it, open it and delete it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Test
    public void pushedMessageOpensItsArticleAndStaysInHistory() {
        HomeFragment home = NewsSteps.tab(0);
        ImageButton button = (ImageButton) home.getView().findViewById(R.id.message);
        assertFalse(button.isSelected());
        // The drawable's current state is kept so the unread look can be shown to differ from it.
        Drawable read = button.getDrawable().getCurrent();
        // The extras JSON carries the target id and a type. As the tests show, type 1 opens an
        // article and type 2 opens the player.
        push("7001", "新版商学院上线了", "{\"id\":\"1051\",\"type\":\"1\"}");
        NewsSteps.await(button::isSelected);
        assertNotSame(read, button.getDrawable().getCurrent()); // unread looks different
        // Exactly one message is stored in the local database.
        assertEquals(1, DbManager.getInstance().queryMessages().size());

        button.performClick();
        // The light clears at the tap itself, before the article screen is checked.
        assertFalse(button.isSelected());
        Intent article = NewsSteps.started(InfoDetailActivity.class);
        // The article title comes from the server for id 1051 and differs from the pushed text.
        assertEquals("新版商学院上线", ((Hybridity) article.getParcelableExtra("hybridity")).getTitle());

        // A frame passes so the button takes the next click.
        NewsSteps.idle();
        button.performClick(); // read now: the history
        RecyclerView list = history(HistoryMessageActivity1.class);
        // The history row shows the pushed text, not the article's title.
        assertEquals("新版商学院上线了", ((TextView) NewsSteps.row(list, 0).findViewById(R.id.simple_list_item)).getText().toString());

        ((RadioGroup) NewsSteps.main.findViewById(R.id.main_tab_bar)).check(10); // the user tab's message button
        NewsSteps.idle();
        // Id 10 follows tab's index + 1 rule, so the user tab's fragment carries the tag tab9.
        NewsSteps.main.getSupportFragmentManager().findFragmentByTag("tab9").getView().findViewById(R.id.message).performClick();
        list = history(HistoryMessageActivity.class);
        View row = NewsSteps.row(list, 0);
        row.findViewById(R.id.simple_list_item).performClick();
        NewsSteps.started(InfoDetailActivity.class);
        row.findViewById(R.id.message_history_delete).performClick();
        // Delete removes the row at once and the stored message along with it.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DbManager.getInstance().queryMessages().isEmpty());
    }

    @Test
    public void courseMessageOpensThePlayer() {
        View button = NewsSteps.tab(0).getView().findViewById(R.id.message);
        push("7002", "第一课上线", "{\"id\":\"1080\",\"type\":\"2\"}");
        NewsSteps.await(button::isSelected);
        button.performClick();
        Hybridity course = NewsSteps.started(MediaPlayerActivity.class).getParcelableExtra("hybridity");
        assertEquals("第一课：什么是区块链", course.getTitle());
    }

    @Test
    public void messageWhoseArticleIsGoneOpensNothing() {
        View button = NewsSteps.tab(0).getView().findViewById(R.id.message);
        push("7003", "旧文章", "{\"id\":\"9999\",\"type\":\"1\"}");
        NewsSteps.await(button::isSelected);
        button.performClick(); // the server no longer has it: the app stays up
        // The only sign of the missing article is a log line containing this text, so the test
        // polls Robolectric's captured logs.
        NewsSteps.await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("内容不存在")));
        // The light is cleared even though nothing was opened.
        assertFalse(button.isSelected());
    }

    /** What JPush broadcasts for a custom message. */
    private static void push(String id, String text, String extras) {
        // The category is the app's package name and the three extras carry the id, the text and
        // the JSON, so the broadcast matches a JPush custom message.
        App.getAppContext().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(App.getAppContext().getPackageName())
                .putExtra(JPushInterface.EXTRA_MSG_ID, id)
                .putExtra(JPushInterface.EXTRA_MESSAGE, text)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    private static RecyclerView history(Class<? extends Activity> screen) {
        // The history screen is built from the intent the tap started, so it gets the extras the
        // app gave it.
        Activity history = Robolectric.buildActivity(screen, NewsSteps.started(screen)).setup().get();
        return (RecyclerView) history.findViewById(R.id.message_history_recycler_view);
    }
}
