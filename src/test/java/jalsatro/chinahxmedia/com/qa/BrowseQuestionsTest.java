/*
 * Checks the Q&A tab as both a signed-in and a signed-out user: the order of the question list,
 * the expert card name, how a reused row is shown, opening a question, the search button, and the
 * redirects to login. Rows are reached through QaSteps.row, which lays the list out so a view
 * holder exists for the asked position. The oldest question sits at the last adapter position.
 * While signed out, asking, opening a question or replying must start LoginActivity1.
 */
package jalsatro.chinahxmedia.com.qa;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.data.entity.QuestionListEntity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.QuestionReplyActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.QuestionSearchActivity;
import jalsatro.chinahxmedia.com.ui.view.holder.QuestionListHolder;

import static org.junit.Assert.assertEquals;

/** The Q&A tab shows the expert and the questions, newest first; a question opens its replies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseQuestionsTest {

    @Test
    public void qaTabListsQuestionsAndOpensOne() {
        TestServer.login("13800000001");
        View chat = QaSteps.page(QaSteps.tab(6), 6);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.rv_question_list);
        // oldestQuestion also waits until at least two rows exist before taking the last one.
        View oldest = QaSteps.oldestQuestion(list);
        // last is the final adapter position, where the oldest question sits, and last - 1 holds
        // the next newer question.
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("新手应该先买哪种币？", QaSteps.text(oldest, R.id.item_news_title));
        assertEquals("冷钱包和热钱包有什么区别？", QaSteps.text(QaSteps.row(list, last - 1), R.id.item_news_title));
        // The expert name arrives apart from the list, so it is awaited on its own.
        TestServer.waitFor(() -> QaSteps.text(chat, R.id.tv_expert_name).equals("首席分析师答疑"));
        // a row recycled from a question without text shows the text of the next one bound to it
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(last);
        ((QuestionListHolder) holder).showQuestionList(new Gson().fromJson("{\"title\":\"只有标题\",\"pic\":{}}", QuestionListEntity.ResultBean.class));
        // Binding the holder again at last, a position whose question has text, must set
        // tv_start_ask back to visible after the text-less question bound above.
        list.getAdapter().onBindViewHolder(holder, last);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_start_ask).getVisibility());

        oldest.performClick();
        // The reply screen receives the question id as the int extra qid; the oldest question's id
        // must be 1, and the default 0 means the extra was missing.
        assertEquals(1, QaSteps.started(QuestionReplyActivity.class).getIntExtra("qid", 0));
    }

    /** The search button opened the reply screen with no question; it opens the question search. */
    @Test
    public void searchButtonOpensTheQuestionSearch() {
        MainActivity main = QaSteps.tab(6);
        main.findViewById(R.id.chat_search).performClick();
        // next asserts that the started screen is QuestionSearchActivity and builds it.
        QaSteps.next(QuestionSearchActivity.class);
    }

    /** Asking, opening a question and replying to it each send a signed-out user to the login. */
    @Test
    public void signedOutUserIsSentToLogin() {
        // The stored login is cleared before the main screen is built, so every screen sees a
        // signed-out user.
        QaSteps.signOut();
        View chat = QaSteps.page(QaSteps.tab(6), 6);
        chat.findViewById(R.id.chat_ask).performClick();
        QaSteps.started(LoginActivity1.class);
        QaSteps.row((RecyclerView) chat.findViewById(R.id.rv_question_list), 0).performClick();
        QaSteps.started(LoginActivity1.class);
        // The reply screen is built directly with qid 1, because the question click above went to
        // login instead.
        QuestionReplyActivity reply = Robolectric.buildActivity(QuestionReplyActivity.class,
                new Intent(App.getAppContext(), QuestionReplyActivity.class).putExtra("qid", 1)).setup().get();
        reply.findViewById(R.id.tv_reply_action).performClick();
        QaSteps.started(LoginActivity1.class);
    }
}
