/*
 * Shows one course, passed in as a Hybridity parcelable, by loading its URL in a
 * DetailWebFragment, with share and collect menu items. Menu position 0 opens a ShareDialog,
 * created on first use and preset with the course title, con text and URL. Position 1 toggles the
 * course in the DbManager collection and mirrors the result in the item's selected state. onBind
 * sets mHybridity, which onMenuSelected later reads.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailWebFragment;
import jalsatro.chinahxmedia.com.view.ShareDialog;

public class CourseDetailActivity extends BaseActivity {

    private Hybridity mHybridity;
    private ShareDialog mShareDialog;

    @Override
    protected void onMenuSelected(View v, int pos) {
        if (pos == 0) {
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(this)
                        .setShareText(mHybridity.getTitle(), mHybridity.getCon())
                        .setUrl(mHybridity.getUrl());
            }
            mShareDialog.show();
        }
        if (pos == 1) {
            if (v.isSelected()) {
                // The selected state changes only when the database call reports success, so a
                // failed add or remove leaves the icon as it was.
                if (DbManager.getInstance().removeCollection(mHybridity)) {
                    Toastor.show("已取消收藏");
                    v.setSelected(false);
                }
            } else {
                if (DbManager.getInstance().addCollection(mHybridity)) {
                    Toastor.show("收藏成功");
                    v.setSelected(true);
                }
            }
            // The "collect" event is posted on every position-1 tap, even when the database call
            // failed, so listeners cannot assume the collection changed.
            getRxManager().post("collect", null);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle bundle) {
        mHybridity = (Hybridity) getIntentParcelable();
        setTitle(mHybridity.getTitle());
        addImageMenu(R.drawable.fen, 0);
        // Positions 0 and 1 given here are the pos values checked in onMenuSelected.
        ImageView ivCollect = addImageMenu(R.drawable.sel_course_collect, 1);

        // 已收藏的课程显示为选中状态
        if (DbManager.getInstance().isCourseOfCollection(mHybridity.getNewsid())) {
            ivCollect.setSelected(true);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.simple_frame_layout, DetailWebFragment
                        .newInstance(mHybridity.getUrl()))
                .commit();
    }
}
