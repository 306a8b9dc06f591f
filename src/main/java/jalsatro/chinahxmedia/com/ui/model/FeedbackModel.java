/*
 * Submits feedback text with an id through the service's feedback call, using the single-argument
 * RxHelper.wrap and returning the SimpleEntity response unchanged.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.FeedbackContract;

import rx.Observable;

/**
 * @desc 意见反馈model类
 */
public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Observable<SimpleEntity> feedback(String id, String content) {
        return RxHelper.wrap(RxHelper.getService().feedback(id, content));
    }
}
