/*
 * Drives the ask-a-question flow. A signed-in user publishes from the Q&A tab, and the question
 * screen then shows the text. Editing reopens AskActivity with the title filled in, and publishing
 * again starts MainActivity, which is handed the intent so it lists the edited title. A second
 * test builds AskActivity alone and checks, through its toasts, that an empty title and a short
 * title are refused and that no screen is started. Each screen in the first test is built from the
 * intent the previous one started, via QaSteps.next.
 */
package jalsatro.chinahxmedia.com.qa;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.AskActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.EditQuestionActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A question asked on the Q&A tab is shown, edited, and listed on the Q&A tab as edited. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskQuestionTest {

    @Test
    public void askedQuestionIsEditedAndListed() {
        // Publishing needs a signed-in user; the browse test shows that asking while signed out
        // leads to the login screen instead.
        TestServer.login("13800000002");
        // Tab 6 is the Q&A tab, and chat_ask is found on the main screen's view tree.
        MainActivity main = QaSteps.tab(6);
        main.findViewById(R.id.chat_ask).performClick();
        AskActivity ask = QaSteps.next(AskActivity.class);
        QaSteps.type(ask, R.id.et_title, "比特币的总量为什么是两千一百万个");
        QaSteps.type(ask, R.id.et_content, "想知道这个数字的来历");
        ask.findViewById(R.id.tv_publish).performClick();

        EditQuestionActivity asked = QaSteps.next(EditQuestionActivity.class);
        View edit = asked.findViewById(R.id.edit_question_edit);
        // The edit button becomes visible only after the question has loaded, so the content is
        // read after that.
        TestServer.waitFor(() -> edit.getVisibility() == View.VISIBLE);
        assertEquals("想知道这个数字的来历", QaSteps.text(asked, R.id.edit_question_content));
        edit.performClick();

        // The edit click starts AskActivity again, with its title field filled from the question
        // asked above.
        ask = QaSteps.next(AskActivity.class);
        assertEquals("比特币的总量为什么是两千一百万个", QaSteps.text(ask, R.id.et_title));
        QaSteps.type(ask, R.id.et_title, "比特币的总量为什么是两千一百万枚");
        ask.findViewById(R.id.tv_publish).performClick();

        Intent back = QaSteps.started(MainActivity.class); // "edit" = 10: the Q&A tab of the one main screen
        // MainActivity is singleTask, so it is not built a second time; instead the intent is
        // delivered to the running main screen through onNewIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, back.resolveActivityInfo(main.getPackageManager(), 0).launchMode);
        // The tab's current view is kept so that a new view object signals that the list was
        // rebuilt.
        View before = QaSteps.page(main, 6);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        TestServer.waitFor(() -> QaSteps.page(main, 6) != before); // the tab's list made again
        RecyclerView list = (RecyclerView) QaSteps.page(main, 6).findViewById(R.id.rv_question_list);
        // rowWith must find the edited title in the rebuilt list.
        TestServer.rowWith(list, R.id.item_news_title, "比特币的总量为什么是两千一百万枚");
    }

    /** Spaces around the title do not count. */
    @Test
    public void emptyOrShortTitleIsRefused() {
        // AskActivity is built directly here, so the server and clicks are set up in the test
        // rather than by QaSteps.tab.
        TestServer.start();
        TestServer.clicksEnabled();
        // An isEdit of 0 opens the screen for a new question.
        AskActivity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent(App.getAppContext(), AskActivity.class).putExtra("isEdit", 0)).setup().get();
        ask.findViewById(R.id.tv_publish).performClick();
        assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        TestServer.idleFor(Duration.ofSeconds(1));
        // Untrimmed, the title is 11 characters (3 spaces, 5 characters, 3 spaces), which would
        // pass a check for 10. Trimmed, it is 5, so the short-title toast must appear.
        QaSteps.type(ask, R.id.et_title, "   少于十个字   ");
        ask.findViewById(R.id.tv_publish).performClick();
        assertEquals("输入的内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        TestServer.idleFor(Duration.ofSeconds(1));
        // Neither refused attempt started any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
