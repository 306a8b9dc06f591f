/*
 * Follows the column path from the college tab. The column button starts the columnist list, the
 * first columnist opens their articles, and the first article starts the detail screen with its
 * item. Finally the second article screen class is opened with an id and a position and checked to
 * host a fragment. Each screen is built from the intent the one before it started.
 */
package jalsatro.chinahxmedia.com.college;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.CollegeColumnActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.ColumnArticlesActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.ColumnArticlesActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.CollegeFragment;

import static jalsatro.chinahxmedia.com.college.CollegeSteps.main;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.open;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.row;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The columnists, one columnist's articles, and an article. */
@RunWith(RobolectricTestRunner.class)
public class ColumnistsTest {

    @Test
    public void columnistOpensTheirArticles() {
        CollegeFragment college = CollegeSteps.tab(CollegeSteps.TAB_COLLEGE);
        CollegeSteps.click(college.getView().findViewById(R.id.college_column));
        CollegeColumnActivity columns = open(CollegeColumnActivity.class, started(main, CollegeColumnActivity.class));
        RecyclerView authors = (RecyclerView) columns.findViewById(R.id.rv_column_authors);
        // Waiting for row 1 first makes sure both columnists are loaded before row 0 is clicked.
        row(authors, 1);
        row(authors, 0).findViewById(R.id.ll_expert).performClick();

        ColumnArticlesActivity articles = open(ColumnArticlesActivity.class, started(columns, ColumnArticlesActivity.class));
        assertEquals("李明", ((TextView) articles.findViewById(R.id.tv_expert_name)).getText().toString());
        RecyclerView list = (RecyclerView) articles.findViewById(R.id.rv_column_articles);
        row(list, 1);
        // The columnist has exactly two articles, checked once row 1 exists.
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.item_news_one_image_main).performClick();
        Hybridity article = started(articles, InfoDetailActivity.class).getParcelableExtra("hybridity");
        assertEquals("李明：区块链的价值在于信任成本", article.getTitle());

        ColumnArticlesActivity1 copy = open(ColumnArticlesActivity1.class,
                new Intent(main, ColumnArticlesActivity1.class).putExtra("id", "98").putExtra("position", 2));
        // Given only the id "98" and position 2, the screen must still put a fragment into its
        // frame.
        assertNotNull(copy.getSupportFragmentManager().findFragmentById(R.id.simple_frame_layout));
    }
}
