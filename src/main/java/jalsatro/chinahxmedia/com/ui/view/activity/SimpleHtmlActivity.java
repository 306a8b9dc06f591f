/*
 * Shows the web page described by an Html parcelable from the intent, loaded by a
 * DetailWebFragment placed in the frame layout. onBind adds a share menu item unless the title
 * matches the About Us string. Selecting that item opens a share dialog filled from the same Html.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.Html;
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailWebFragment;
import jalsatro.chinahxmedia.com.view.ShareDialog;

public class SimpleHtmlActivity extends BaseActivity {

    private ShareDialog mDialog;
    private Html mHtml;

    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    protected void onMenuSelected(View view, int position) {
        // Built only on the first selection from the Html stored by onBind, then reused; the image
        // is set only when the Html has a non-empty picture.
        if (mDialog == null) {
            mDialog = new ShareDialog(this);
            mDialog.setShareText(mHtml.getTitle(), mHtml.getCon());
            mDialog.setUrl(mHtml.getUrl());
            if (!TextUtils.isEmpty(mHtml.getPic())) mDialog.setImageUrl(mHtml.getPic());
        }
        mDialog.show();
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        mHtml = (Html) getIntentParcelable();
        // This is an exact title match against the about_us string; any other title, null
        // included, gets the share item.
        if (!TextUtils.equals(mHtml.getTitle(), getString(R.string.about_us))) addImageMenu(R.drawable.fen, 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.simple_frame_layout, DetailWebFragment.newInstance(mHtml.getUrl())).commit();
    }
}
