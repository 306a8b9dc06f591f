/*
 * Opens the oldest question from the Q&A tab as a signed-in user and checks the reply screen's
 * title, author and one seeded reply. It then posts an answer through the popup comment input and
 * finds that answer in the reply list under the user's nickname.
 */
package jalsatro.chinahxmedia.com.qa;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.QuestionReplyActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A question opened from the Q&A tab shows its replies; an answer posted appears under it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplyTest {

    @Test
    public void questionShowsItsRepliesAndANewAnswer() {
        TestServer.login("13800000003");
        RecyclerView questions = (RecyclerView) QaSteps.page(QaSteps.tab(6), 6).findViewById(R.id.rv_question_list);
        QaSteps.oldestQuestion(questions).performClick();
        QuestionReplyActivity reply = QaSteps.next(QuestionReplyActivity.class);
        RecyclerView replies = (RecyclerView) reply.findViewById(R.id.rv_question_reply_list);
        // The title is filled after loading, so it is awaited before the author is read.
        TestServer.waitFor(() -> QaSteps.text(reply, R.id.tv_title).equals("新手应该先买哪种币？"));
        assertEquals("小白", QaSteps.text(reply, R.id.tv_publish_author));
        TestServer.rowWith(replies, R.id.tv_reply_content, "先用小额体验，优先选择流动性最好的币种。");

        reply.findViewById(R.id.tv_reply_action).performClick();
        // The reply action opens a popup window rather than a dialog, so its content view is taken
        // from the application shadow.
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        QaSteps.type(input, R.id.comment_input_edit, "同意，先从比特币开始");
        input.findViewById(R.id.comment_input_publish).performClick();
        View answer = TestServer.rowWith(replies, R.id.tv_reply_content, "同意，先从比特币开始");
        // The new answer is shown under the nickname of the signed-in account.
        assertEquals("用户0003", QaSteps.text(answer, R.id.tv_replier_nickname));
    }
}
