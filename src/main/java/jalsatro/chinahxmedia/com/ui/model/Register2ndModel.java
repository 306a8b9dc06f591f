/*
 * Registers a user and then loads that user's profile, chaining two service calls into one stream
 * that yields a UserEntity. The remark from the registration result serves as the token for the
 * profile call. It is copied onto the returned profile so the caller keeps it. setUserType is a
 * separate single call that takes that remark.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.BusinessException;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.Register2ndContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Register2ndModel implements Register2ndContract.Model {
    @Override
    public Observable<UserEntity> register(String mobile, String username, String pass, String tcPass, String code) {
        // The flatMap runs on the IO scheduler because it starts a second network call. The final
        // observeOn moves delivery back to the Android main thread.
        return RxHelper.wrap(RxHelper.getService().register(mobile, username, pass, tcPass, code)).observeOn(Schedulers.io()).flatMap(new Func1<SimpleEntity, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(final SimpleEntity simpleEntity) {
                // on success the remark is the new user's token; fetch the profile with it
                return simpleEntity.ok() ?
                        RxHelper.getService().getUserInfo(simpleEntity.getRemark()).map(new Func1<UserEntity, UserEntity>() {
                            @Override
                            public UserEntity call(UserEntity userEntity) {
                                // Copying the remark keeps the registration token on the entity
                                // the caller receives, for later calls such as setUserType.
                                userEntity.setRemark(simpleEntity.getRemark());
                                return userEntity;
                            }
                        }) :
                        Observable.<UserEntity>error(new BusinessException(simpleEntity.getRemark()));
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SimpleEntity> setUserType(String remark, int type) {
        return RxHelper.wrap(RxHelper.getService().setUserType(remark, type));
    }
}
