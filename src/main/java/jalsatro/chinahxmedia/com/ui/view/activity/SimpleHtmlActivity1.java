/*
 * Shows an Html page from the intent in a DetailWebFragment, as SimpleHtmlActivity does. It
 * extends BaseActivity1, sets the screen title from the Html, and its onBind adds no share menu
 * item. Its onMenuSelected builds and shows the same kind of share dialog as SimpleHtmlActivity.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity1;
import jalsatro.chinahxmedia.com.data.entity.Html;
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailWebFragment;
import jalsatro.chinahxmedia.com.view.ShareDialog;

public class SimpleHtmlActivity1 extends BaseActivity1 {

    private ShareDialog mDialog;
    private Html mHtml;

    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    protected void onMenuSelected(View view, int position) {
        // Created on the first selection from the Html stored by onBind and reused afterwards; a
        // picture is passed only when one is present.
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
        // The title shown comes from the Html, not from a string resource.
        setTitle(mHtml.getTitle());
        // Every page, About Us included, is loaded, as in SimpleHtmlActivity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.simple_frame_layout, DetailWebFragment.newInstance(mHtml.getUrl())).commit();
    }
}
