/*
 * Opens the expert profile from the Q&A tab's expert card and checks its three-page pager. The
 * answers tab starts selected; clicking the ask tab moves the pager to page 1, moves the selection
 * to that tab, and shows FansAskFragment there.
 */
package jalsatro.chinahxmedia.com.qa;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.UserInfoActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.FansAskFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The expert card on the Q&A tab opens the expert's profile, whose tabs switch its pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpertProfileTest {

    @Test
    public void expertCardOpensTheProfileAndItsTabsSwitchPages() {
        QaSteps.page(QaSteps.tab(6), 6).findViewById(R.id.ll_expert_bg).performClick();
        UserInfoActivity profile = QaSteps.next(UserInfoActivity.class);
        ViewPager pager = (ViewPager) profile.findViewById(R.id.vp_user_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(profile.findViewById(R.id.tv_user_answer).isSelected());

        profile.findViewById(R.id.tv_user_ask).performClick();
        // A short idle lets the page change triggered by the tab click run before the pager
        // position is read.
        TestServer.idleFor(Duration.ofMillis(100));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(profile.findViewById(R.id.tv_user_ask).isSelected());
        assertFalse(profile.findViewById(R.id.tv_user_answer).isSelected());
        assertTrue(profile.getSupportFragmentManager().getFragments().get(1) instanceof FansAskFragment);
    }
}
