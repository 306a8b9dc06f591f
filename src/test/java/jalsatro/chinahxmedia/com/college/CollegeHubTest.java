/*
 * Opens the college tab through CollegeSteps and checks where its live cards and buttons lead,
 * then opens the live list and channel screens directly. A second test points the network layer at
 * an unreachable address and checks that the live and column lists show the busy toast. started
 * consumes the next started intent on each call, so the checks follow the order of the clicks.
 */
package jalsatro.chinahxmedia.com.college;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.CollegeColumnActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CollegeCoursesActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CollegeLiveActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.LiveChannelActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.CollegeFragment;

import static jalsatro.chinahxmedia.com.college.CollegeSteps.await;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.main;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.open;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.row;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The college tab lists the live programmes and opens the live, course and column screens. */
@RunWith(RobolectricTestRunner.class)
public class CollegeHubTest {

    @Test
    public void collegeTabShowsLivesAndOpensItsScreens() {
        CollegeFragment college = CollegeSteps.tab(CollegeSteps.TAB_COLLEGE);
        RecyclerView lives = (RecyclerView) college.getView().findViewById(R.id.rv_show_live);
        // The card at position 1 is a live that has not begun, so it only toasts. The card at
        // position 0 starts the detail screen with the programme in its extra.
        row(lives, 1).findViewById(R.id.fl_item_live_card).performClick();
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());
        row(lives, 0).findViewById(R.id.fl_item_live_card).performClick();
        Hybridity live = started(main, InfoDetailActivity1.class).getParcelableExtra("hybridity");
        assertEquals("今晚八点：比特币行情解读直播", live.getTitle());

        Class<?>[] targets = {CollegeLiveActivity.class, CollegeCoursesActivity.class, CollegeColumnActivity.class};
        int[] buttons = {R.id.college_live, R.id.college_courses, R.id.college_column};
        // Each button must start exactly its paired target, because started reads the intents in
        // the order they were started.
        for (int i = 0; i < 3; i++) {
            CollegeSteps.click(college.getView().findViewById(buttons[i]));
            started(main, targets[i]);
        }

        // The live list is opened directly with a fresh intent, independent of the click above.
        CollegeLiveActivity channels = open(CollegeLiveActivity.class, new Intent(main, CollegeLiveActivity.class));
        row((RecyclerView) channels.findViewById(R.id.rv_live_channel), 0).findViewById(R.id.fl_item_live_card).performClick();
        started(channels, InfoDetailActivity1.class);

        LiveChannelActivity page = open(LiveChannelActivity.class,
                new Intent(main, LiveChannelActivity.class).putExtra("url", live.getUrl()));
        // The channel page must load the url it was given into its web view unchanged.
        assertEquals(live.getUrl(), shadowOf((WebView) page.findViewById(R.id.wv_live)).getLastLoadedUrl());
    }

    @Test
    public void collegeListsTellWhenTheServerIsDown() {
        // The server starts first so the app is set up. The property then sends requests to port 1
        // on the loopback address, where the test expects the connection to fail.
        TestServer.start();
        System.setProperty(RxHelper.URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            open(CollegeLiveActivity.class, new Intent(App.getAppContext(), CollegeLiveActivity.class));
            await(() -> ShadowToast.showedToast("服务器忙,请稍后再试"));
            // The reset keeps the second wait from being met by the first screen's toast.
            ShadowToast.reset();
            open(CollegeColumnActivity.class, new Intent(App.getAppContext(), CollegeColumnActivity.class));
            await(() -> ShadowToast.showedToast("服务器忙,请稍后再试"));
        } finally {
            // TestServer.start runs again whether or not the waits passed.
            TestServer.start();
        }
    }
}
