/*
 * Builds the bottom bar from the parallel TITLES and TABS arrays, one RadioButton per entry with
 * id index + 1, and turns each check into showTab(index). showTab keeps one fragment per tab,
 * tagged "tab" + index. It creates the fragment on the first visit and only hides or shows it
 * afterwards, with mCurrent pointing at the visible one. The drawer fragment is added only on a
 * fresh start, and onNewIntent rebuilds and re-checks the chat tab when "edit" is 10.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.listener.IDrawerToggle;
import jalsatro.chinahxmedia.com.ui.view.fragment.AdvTraceFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.AllMarketFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.ChatFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.CollegeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.DrawerFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.FindFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.HomeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewFindFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewHomeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.PersonalFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.UserFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.VideoAndLiveFragment;

/**
 * The main screen: the top-level fragments behind a scrolling bottom bar, and DrawerFragment in the
 * drawer, which HomeFragment opens through IDrawerToggle. Started (or, being singleTask, brought
 * back) with the extra "edit" = 10 it shows the questions.
 */
public class MainActivity extends AppCompatActivity implements IDrawerToggle {

    /**
     * TITLES[i] labels TABS[i]; both arrays must keep the same length and order, since the loop
     * indexes both by i.
     */
    private static final int[] TITLES = {R.string.tab_home, R.string.tab_news, R.string.tab_market,
            R.string.tab_find_news, R.string.tab_college, R.string.tab_video, R.string.tab_chat,
            R.string.tab_find, R.string.tab_adv, R.string.tab_user, R.string.tab_personal};
    private static final Class<?>[] TABS = {HomeFragment.class, NewHomeFragment.class,
            AllMarketFragment.class, NewFindFragment.class, CollegeFragment.class,
            VideoAndLiveFragment.class, ChatFragment.class, FindFragment.class,
            AdvTraceFragment.class, UserFragment.class, PersonalFragment.class};
    /**
     * Index of ChatFragment in TABS; its button id, and the value passed to check, is TAB_CHAT + 1
     * = 7.
     */
    private static final int TAB_CHAT = 6;

    private DrawerLayout mDrawer;
    /**
     * The fragment last shown. It is null before the first tab is checked, so that first showTab
     * hides nothing.
     */
    private Fragment mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawer = (DrawerLayout) findViewById(R.id.main_drawer);
        // After recreation the fragment manager restores DrawerFragment itself, so adding it again
        // here would create a second instance.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_drawer_content, new DrawerFragment()).commit();

        RadioGroup bar = (RadioGroup) findViewById(R.id.main_tab_bar);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < TABS.length; i++) {
            RadioButton tab = (RadioButton) inflater.inflate(R.layout.main_tab, bar, false);
            // Ids start at 1 so the listener's checkedId - 1 gives back the TABS index: the third
            // button, id 3, shows AllMarketFragment.
            tab.setId(i + 1);
            tab.setText(TITLES[i]);
            bar.addView(tab);
        }
        bar.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId - 1));
        // Opening with edit = 10 checks id 7, the chat tab; otherwise it checks id 1,
        // HomeFragment. Checking fires the listener, so this call also shows the first fragment.
        bar.check(getIntent().getIntExtra("edit", 0) == 10 ? TAB_CHAT + 1 : 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null result means the chat tab has never been shown, so there is no view to rebuild
        // and checking the tab creates it fresh.
        Fragment chat = getSupportFragmentManager().findFragmentByTag("tab" + TAB_CHAT);
        if (intent.getIntExtra("edit", 0) != 10)
            return;
        if (chat != null) // its view made again, so its list is loaded again with the edited question
            getSupportFragmentManager().beginTransaction().detach(chat).attach(chat).commit();
        ((RadioGroup) findViewById(R.id.main_tab_bar)).check(TAB_CHAT + 1);
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = "tab" + index;
        Fragment f = fm.findFragmentByTag(tag);
        FragmentTransaction ft = fm.beginTransaction();
        if (mCurrent != null)
            ft.hide(mCurrent);
        if (f == null) {
            // Fragment.instantiate creates the class by reflection, so each TABS class needs a
            // public no-argument constructor.
            f = Fragment.instantiate(this, TABS[index].getName());
            ft.add(R.id.main_content, f, tag);
        } else {
            ft.show(f);
        }
        ft.commitNow(); // bar.check calls this twice: the second call must find the tab's fragment
        mCurrent = f;
    }

    @Override
    public void toggleDrawer() {
        // Both branches use GravityCompat.START, so the drawer must sit on the layout's start
        // edge.
        if (mDrawer.isDrawerOpen(GravityCompat.START))
            mDrawer.closeDrawer(GravityCompat.START);
        else
            mDrawer.openDrawer(GravityCompat.START);
    }
}
