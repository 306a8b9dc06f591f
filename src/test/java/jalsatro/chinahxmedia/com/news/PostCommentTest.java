/*
 * Two comment flows on the article screen. In the first, a guest tapping the comment action is
 * sent to LoginActivity1. After signing in, the same tap opens the input popup, whose publish
 * button stays disabled until there is text. Publishing closes the popup, shows the review toast
 * and reloads the list, where the new comment is praised until its count reads 1. In the second, a
 * comment is posted straight through the service while signed in and the user is then logged out.
 * As a guest, praising that comment raises a dialog that leads to LoginActivity, and the count
 * stays 0.
 */
package jalsatro.chinahxmedia.com.news;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in reader posts a comment on an article, sees it listed and praises it; a guest is sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentTest {

    @Test
    public void postListAndPraiseAComment() {
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, NewsSteps.article(2)).setup().get();
        detail.findViewById(R.id.detail_comment_action).performClick();
        NewsSteps.started(LoginActivity1.class);
        // After signing in, the same tap on the same screen instance behaves as for a signed-in
        // reader.
        TestServer.login("13900000005");

        detail.findViewById(R.id.detail_comment_action).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View publish = pop.getContentView().findViewById(R.id.comment_input_publish);
        assertFalse(publish.isEnabled()); // nothing to publish yet
        ((EditText) pop.getContentView().findViewById(R.id.comment_input_edit)).setText("登记制度值得借鉴");
        // Enabled once the text is set, the publish button now sends the comment.
        publish.performClick();
        // Publishing is asynchronous, and the popup closes only once the request has finished.
        NewsSteps.await(() -> !pop.isShowing());
        assertEquals("发表成功，将在审核后公开显示", ShadowToast.getTextOfLatestToast());

        TRecyclerView<?> list = (TRecyclerView<?>) detail.findViewById(R.id.simple_recycler_view_ripe);
        // Waiting for the refresh to end keeps rowWith from reading the list before it holds the
        // posted comment.
        NewsSteps.await(() -> !list.getSwipeRecyclerView().isRefreshing()); // the reload after posting is done
        RecyclerView comments = list.getSwipeRecyclerView().getInnerRecyclerView();
        TestServer.rowWith(comments, R.id.item_comment_content, "登记制度值得借鉴").findViewById(R.id.item_comment_praise).performClick();
        // The row is looked up again on every poll rather than reused, so a view rebound after the
        // praise is still the one checked. The praise counts only when it is both selected and
        // shows 1.
        NewsSteps.await(() -> {
            TextView praise = (TextView) TestServer.rowWith(comments, R.id.item_comment_content, "登记制度值得借鉴")
                    .findViewById(R.id.item_comment_praise);
            return praise.isSelected() && "1".equals(praise.getText().toString());
        });
    }

    @Test
    public void praiseAsksAGuestToLogIn() throws Exception {
        TestServer.login("13900000006");
        // Posts the comment directly through the service with the signed-in user's remark,
        // blocking for the first response. This way the comment exists on article 1004 before the
        // screen that article(3) opens is built.
        RxHelper.getService().addComment(DribblePrefs.get(App.getAppContext()).getRemark(), "1004", "矿工也在观望").toBlocking().first();
        // Logging out after posting makes the reader a guest when praising.
        DribblePrefs.get(App.getAppContext()).logout();

        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, NewsSteps.article(3)).setup().get();
        RecyclerView comments = NewsSteps.list(detail.getWindow().getDecorView(), R.id.simple_recycler_view_ripe);
        View praise = TestServer.rowWith(comments, R.id.item_comment_content, "矿工也在观望").findViewById(R.id.item_comment_praise);
        praise.performClick();
        // A guest's tap on praise shows a dialog instead of sending the praise.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 去登录
        NewsSteps.started(LoginActivity.class);
        // The count stays 0, because the guest's praise was never sent.
        assertEquals("0", ((TextView) praise).getText().toString());
    }
}
