/*
 * Binds one course-subject row. The subject name heads the row, and tapping the row opens
 * CourseListActivity with the subject id. Up to three of the subject's courses fill three
 * thumbnail slots, each of which opens MediaPlayerActivity for its course. Because holders are
 * recycled, the thumbnail area is shown or hidden on every bind, and when it is shown each slot's
 * visibility is set explicitly. displayImage uses a course's first picture, or none.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.data.entity.CourseSubjectArray;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.CourseListActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

import java.util.ArrayList;

public class CommonSubjectItemDelegate extends ItemViewDelegate<CourseSubjectArray.CourseSubject> {

    @Override
    public int layoutResID() {
        return R.layout.item_course_subject;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final CourseSubjectArray.CourseSubject item, final int position) {
        holder.setText(R.id.item_course_subject_name, item.getSubject().getName());
        holder.itemView.setOnClickListener(v -> holder.getContext().startActivity(new Intent(holder.getContext(), CourseListActivity.class).putExtra("course_class_id", item.getSubject().getId())));

        final ArrayList<Hybridity> courses = item.getCourses();
        // A null or empty course list hides the whole thumbnail area with GONE so it takes no
        // space; the slots inside keep their last state but are hidden along with their parent.
        if (null == courses || courses.isEmpty()) {
            holder.setVisibility(R.id.item_course_thum, View.GONE);
        } else {
            holder.setVisibility(R.id.item_course_thum, View.VISIBLE);

            // The three size checks run in sequence, and later ones overwrite earlier visibility.
            // With two courses, the first block sets slot two INVISIBLE, then the second block
            // sets it VISIBLE and leaves slot three INVISIBLE.
            if (courses.size() >= 1) {
                holder.setVisibility(R.id.item_course_thum01, View.VISIBLE);
                if (courses.size() < 2) {
                    // INVISIBLE keeps the empty slot's space in the layout, unlike GONE.
                    holder.setVisibility(R.id.item_course_thum02, View.INVISIBLE);
                }
                if (courses.size() < 3) {
                    holder.setVisibility(R.id.item_course_thum03, View.INVISIBLE);
                }
                displayImage(((ImageView) holder.findView(R.id.item_course_image01)), courses.get(0).getPic());
                holder.setText(R.id.item_course_hint01, courses.get(0).getFromweb());
                // Each slot's click listener captures the final courses list and a fixed index,
                // and opens the player with that course as the hybridity extra.
                holder.setOnClickListener(R.id.item_course_thum01, v -> holder.getContext().startActivity(new Intent(holder.getContext(), MediaPlayerActivity.class).putExtra("hybridity", courses.get(0))));
            }

            if (courses.size() >= 2) {
                holder.setVisibility(R.id.item_course_thum01, View.VISIBLE);
                holder.setVisibility(R.id.item_course_thum02, View.VISIBLE);
                if (courses.size() < 3) {
                    holder.setVisibility(R.id.item_course_thum03, View.INVISIBLE);
                }
                displayImage(((ImageView) holder.findView(R.id.item_course_image02)), courses.get(1).getPic());
                holder.setText(R.id.item_course_hint02, courses.get(1).getFromweb());
                holder.setOnClickListener(R.id.item_course_thum02, v -> holder.getContext().startActivity(new Intent(holder.getContext(), MediaPlayerActivity.class).putExtra("hybridity", courses.get(1))));
            }

            // Three or more courses fill slot three; any beyond the third are not shown.
            if (courses.size() >= 3) {
                holder.setVisibility(R.id.item_course_thum01, View.VISIBLE);
                holder.setVisibility(R.id.item_course_thum02, View.VISIBLE);
                holder.setVisibility(R.id.item_course_thum03, View.VISIBLE);
                displayImage(((ImageView) holder.findView(R.id.item_course_image03)), courses.get(2).getPic());
                holder.setText(R.id.item_course_hint03, courses.get(2).getFromweb());
                holder.setOnClickListener(R.id.item_course_thum03, v -> holder.getContext().startActivity(new Intent(holder.getContext(), MediaPlayerActivity.class).putExtra("hybridity", courses.get(2))));
            }

        }
    }

    /**
     * Shows only the first picture; a null or empty array passes null to ImageUtils.display.
     */
    private void displayImage(ImageView view, String[] pics) {
        if (null == pics || pics.length == 0) {
            ImageUtils.display(view, null);
        } else {
            ImageUtils.display(view, pics[0]);
        }
    }
}
