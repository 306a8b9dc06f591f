/*
 * Bottom sheet with five share buttons and a cancel button; each share button passes the activity,
 * its own fixed code, the current ShareEntity and a shared request code to ShareUtil.startShare.
 * The entity starts with default text and is changed through fluent setters. Clicks read mShare
 * when they happen, so setters called after the dialog is shown still apply. setImageUrl with no
 * url saves an image to storage on an io thread and sets its path on the main thread when that
 * finishes.
 */
package jalsatro.chinahxmedia.com.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.FileUtils;

import com.app.aop.utils.Logger;
import com.xyzlf.share.library.bean.ShareEntity;
import com.xyzlf.share.library.util.ShareUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShareDialog extends BottomSheetDialog {
    private ShareEntity mShare;
    Activity activity;

    public ShareDialog(@NonNull Activity context) {
        super(context);
        init(context);
    }

    public ShareDialog(@NonNull Activity context, @StyleRes int theme) {
        super(context, theme);
        init(context);
    }

    protected ShareDialog(@NonNull Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(final Activity activity) {
        setContentView(R.layout.layout_share_dialog);
        this.activity = activity;

        // Default entity, so a share made before any setter still has a title.
        mShare = new ShareEntity("我正在使用信链", null);
        findViewById(R.id.share_weixin_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the mShare field at click time, so an entity swapped in later by
                // setShareText(title, content) is the one shared.
                ShareUtil.startShare(activity, 1, mShare, 20112);
            }
        });
        findViewById(R.id.share_weixin_circle_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.startShare(activity, 2, mShare, 20112);
            }
        });
        findViewById(R.id.share_qq_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.startShare(activity, 8, mShare, 20112);
            }
        });
        findViewById(R.id.share_qq_zone_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.startShare(activity, 16, mShare, 20112);
            }
        });
        findViewById(R.id.share_weibo_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.startShare(activity, 4, mShare, 20112);
            }
        });

        Button cancel = (Button) findViewById(R.id.share_dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Builds a new entity, dropping any url or image set before; call setUrl and setImageUrl after
     * this one.
     */
    public ShareDialog setShareText(String title, String content) {
        mShare = new ShareEntity(title, null);
        return setShareText(content);
    }

    /**
     * mShare is never null here, since init creates it before any setter can run.
     */
    public ShareDialog setShareText(String content) {
        mShare.setContent(content);
        return this;
    }

    /**
     * Null and empty urls both take the background path; a non-empty url is set at once.
     */
    public ShareDialog setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // The path returned by FileUtils becomes the image url; until it arrives,
                    // mShare keeps whatever image url it had.
                    subscriber.onNext(FileUtils.saveShareImageToSDCard(getContext()));
                    subscriber.onCompleted();
                }
            })    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    mShare.setImgUrl(s);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On failure the error is only logged and the image url stays unchanged.
                    Logger.e(throwable.toString());
                }
            });
        } else {
            mShare.setImgUrl(url);
        }
        return this;
    }

    /**
     * Sets the url on the current entity only; a later setShareText(title, content) discards it.
     */
    public ShareDialog setUrl(String url) {
        mShare.setUrl(url);
        return this;
    }
}
