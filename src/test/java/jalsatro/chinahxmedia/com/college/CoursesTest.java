/*
 * Plays, comments, collects and shares video courses from the college and video tabs. The first
 * test goes from the course list to the player and is sent to login while signed out. It then
 * signs in through TestServer, posts and praises a comment, toggles the collection in DbManager
 * and opens the share dialog. The second test walks the video tab's pager to its subjects and a
 * course list; the third opens the course detail screen with a listed course. The @After signs out
 * after each test.
 */
package jalsatro.chinahxmedia.com.college;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.data.entity.CommentEntity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.CollegeCoursesActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CourseDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CourseListActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.VideoActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.CollegeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.VideoAndLiveFragment;
import jalsatro.chinahxmedia.com.view.TRecyclerView;
import jalsatro.chinahxmedia.com.view.media.JCVideoPlayer;

import static jalsatro.chinahxmedia.com.college.CollegeSteps.await;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.awaitText;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.item;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.page;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.main;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.open;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video courses from the college tab and the video tab, played, commented, collected and shared. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    @After
    public void signOut() {
        CollegeSteps.logout();
    }

    @Test
    public void courseFromTheCollegePlaysAndTakesCommentsAndCollection() {
        // The test starts signed out so the comment action leads to the login screen.
        CollegeSteps.logout();
        CollegeFragment college = CollegeSteps.tab(CollegeSteps.TAB_COLLEGE);
        CollegeSteps.click(college.getView().findViewById(R.id.college_courses));
        CollegeCoursesActivity courses = open(CollegeCoursesActivity.class, started(main, CollegeCoursesActivity.class));
        item(courses.findViewById(R.id.simple_recycler_view_ripe), 0).performClick();
        Intent play = started(courses, MediaPlayerActivity.class);
        Hybridity course = play.getParcelableExtra("hybridity");
        assertEquals("第一课：什么是区块链", course.getTitle());

        // The media player shadow plays only sources it knows. Registering the course's url with a
        // 60000 ms duration and no preparation delay lets the player reach the playing state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getAppContext(), Uri.parse(course.getVideourl())),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayerActivity player = open(MediaPlayerActivity.class, play);
        JCVideoPlayer video = (JCVideoPlayer) player.findViewById(R.id.media_player);
        // Preparation completes through posted work, so the state is awaited rather than read
        // once.
        await(() -> video.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(course.getVideourl(), video.url);
        CollegeSteps.click(player.findViewById(R.id.detail_comment_action));
        started(player, LoginActivity1.class);

        TestServer.login("13800001111");
        // A fresh player is built from the same intent after signing in. signedIn is an unchanging
        // copy for the lambda, because player is reassigned.
        MediaPlayerActivity signedIn = player = open(MediaPlayerActivity.class, play);
        // The empty view appearing marks the first comment load as done.
        await(() -> signedIn.findViewById(R.id.tv_load_empty) != null); // its first load done: no comments yet
        CollegeSteps.click(player.findViewById(R.id.detail_comment_action));
        // The comment input is a popup window, so it is found through the application's latest
        // popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.comment_input_edit)).setText("讲得清楚");
        pop.getContentView().findViewById(R.id.comment_input_publish).performClick();
        TRecyclerView<?> comments = (TRecyclerView<?>) player.findViewById(R.id.media_comment_list);
        // The popup must be closed, the refresh done and row 0's data holding the new text before
        // the shown row is checked.
        await(() -> !pop.isShowing() && !comments.getSwipeRecyclerView().isRefreshing() // the reload after posting is done
                && comments.getAdapter().getItemCount() > 0
                && "讲得清楚".equals(((CommentEntity.Comment) comments.getAdapter().getItem(0)).getCon()));
        awaitText(item(comments, 0).findViewById(R.id.item_comment_content), "讲得清楚");
        item(comments, 0).findViewById(R.id.item_comment_praise).performClick();
        // One praise must raise row 0's count in the data to the string "1".
        await(() -> "1".equals(((CommentEntity.Comment) comments.getAdapter().getItem(0)).getCount()));

        // The collect action toggles: the first click stores the course id in DbManager and the
        // second removes it, each with its own toast.
        CollegeSteps.click(player.findViewById(R.id.detail_comment_collect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(DbManager.getInstance().isCourseOfCollection(course.getNewsid()));
        CollegeSteps.click(player.findViewById(R.id.detail_comment_collect));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(DbManager.getInstance().isCourseOfCollection(course.getNewsid()));
        CollegeSteps.click(player.findViewById(R.id.detail_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        CollegeSteps.logout(); // praising signed out offers the login
        item(comments, 0).findViewById(R.id.item_comment_praise).performClick();
        // Praising while signed out shows a dialog whose positive button leads to the login
        // screen.
        CollegeSteps.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        started(player, LoginActivity1.class);
    }

    @Test
    public void videoTabListsCoursesSubjectsAndLiveRooms() {
        VideoAndLiveFragment video = CollegeSteps.tab(CollegeSteps.TAB_VIDEO);
        ViewPager pager = (ViewPager) video.getView().findViewById(R.id.video_live_pager);
        RadioGroup tabs = (RadioGroup) video.getView().findViewById(R.id.video_tab_group);
        // The pager has three pages; clicking the second radio button moves it to page 1.
        assertEquals(3, pager.getAdapter().getCount());
        tabs.getChildAt(1).performClick();
        await(() -> pager.getCurrentItem() == 1);
        View subjects = page(video, 1).findViewById(R.id.simple_recycler_view_ripe);
        View subject = item(subjects, 0);
        assertEquals(2, ((TRecyclerView<?>) subjects).getAdapter().getItemCount()); // the class without courses is left out
        assertEquals("区块链课堂", ((TextView) subject.findViewById(R.id.item_course_subject_name)).getText().toString());
        // The thumbnail plays a course directly, while a click on the whole subject row opens its
        // course list.
        subject.findViewById(R.id.item_course_thum01).performClick();
        started(main, MediaPlayerActivity.class);
        subject.performClick();
        CourseListActivity list = open(CourseListActivity.class, started(main, CourseListActivity.class));
        // The course list must reach at least three items.
        item(list.findViewById(R.id.simple_recycler_view_ripe), 2);
    }

    @Test
    public void courseDetailPageCollectsAndShares() {
        CollegeSteps.tab(CollegeSteps.TAB_COLLEGE);
        CollegeCoursesActivity courses = open(CollegeCoursesActivity.class, new Intent(main, CollegeCoursesActivity.class));
        View list = courses.findViewById(R.id.simple_recycler_view_ripe);
        item(list, 1);
        // The course is taken from the adapter and passed under an extra named after the detail
        // class's simple name.
        Hybridity course = (Hybridity) ((TRecyclerView<?>) list).getAdapter().getItem(1);
        CourseDetailActivity detail = open(CourseDetailActivity.class,
                new Intent(main, CourseDetailActivity.class).putExtra(CourseDetailActivity.class.getSimpleName(), course));
        assertEquals(course.getTitle(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertSame(detail.findViewById(R.id.title_bar), detail.findViewById(R.id.tv_title).getParent()); // the title bar on top
        ViewGroup menu = (ViewGroup) detail.findViewById(R.id.layout_menu_container);
        menu.getChildAt(0).performClick();
        // The first menu entry collects the course, shows itself as selected and stores the id in
        // DbManager.
        assertTrue(menu.getChildAt(0).isSelected());
        assertTrue(DbManager.getInstance().isCourseOfCollection(course.getNewsid()));
        menu.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // VideoActivity opened with a bare intent must not finish itself during setup.
        assertFalse(open(VideoActivity.class, new Intent(main, VideoActivity.class)).isFinishing());
    }
}
