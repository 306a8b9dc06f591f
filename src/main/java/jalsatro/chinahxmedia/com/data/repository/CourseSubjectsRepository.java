/*
 * Builds a list of course subjects by fetching every subject, then up to three first-page courses
 * per subject, and dropping subjects without courses. getPageAt ignores its page number and hands
 * the subject list to mapper on an io thread, with the result delivered on the Android main
 * thread. mapper gathers its results by subscribing to its own stream and returns them wrapped in
 * a new Observable.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.RxManager;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.CourseEntity;
import jalsatro.chinahxmedia.com.data.entity.CourseSubjectArray;
import jalsatro.chinahxmedia.com.data.entity.SubjectEntity;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseSubjectsRepository extends Repository<CourseSubjectArray> {
    /**
     * Holds the subscription that mapper makes. This one manager is shared by every call on this
     * repository.
     */
    private RxManager mRxManager = new RxManager();

    @Override
    public Observable<CourseSubjectArray> getPageAt(int page) {
        // observeOn(io) runs the flatMap, and so mapper's own subscribe, on an io scheduler
        // instead of the thread that emitted the subject list.
        return RxHelper.wrap(RxHelper.getService().getCourseSubjects(), 3)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ArrayList<SubjectEntity>, Observable<CourseSubjectArray>>() {
                    @Override
                    public Observable<CourseSubjectArray> call(ArrayList<SubjectEntity> subjectEntities) {
                        return mapper(subjectEntities);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<CourseSubjectArray> mapper(ArrayList<SubjectEntity> subjectEntities) {
        final CourseSubjectArray subjects = new CourseSubjectArray();
        // Each SubjectEntity is wrapped first, so the course request can read its id and attach
        // the courses to that same object.
        Observable<CourseSubjectArray.CourseSubject> observable = Observable.from(subjectEntities)
                .map(subjectEntity -> {
                    CourseSubjectArray.CourseSubject subject = new CourseSubjectArray.CourseSubject();
                    subject.setSubject(subjectEntity);
                    return subject;
                })
                .flatMap(new Func1<CourseSubjectArray.CourseSubject, Observable<CourseSubjectArray.CourseSubject>>() {
                    @Override
                    public Observable<CourseSubjectArray.CourseSubject> call(CourseSubjectArray.CourseSubject subject) {
                        // Requests page 1 with size 3 for this subject's id. flatMap can emit
                        // finished requests in any order, so subjects may not keep the order of
                        // the input list.
                        return RxHelper.getService()
                                .getCourses(1, 3, subject.getSubject().getId())
                                .flatMap(new Func1<CourseEntity, Observable<CourseSubjectArray.CourseSubject>>() {
                                    @Override
                                    public Observable<CourseSubjectArray.CourseSubject> call(CourseEntity courseEntity) {
                                        subject.setCourses(courseEntity.getList());
                                        return Observable.just(subject);
                                    }
                                });
                    }
                })
                .filter(courseSubject -> courseSubject.getCourses() != null && !courseSubject.getCourses().isEmpty());
        mRxManager.add(observable.subscribe(new RxSubscriber<CourseSubjectArray.CourseSubject>() {
            @Override
            public void onSucceed(CourseSubjectArray.CourseSubject courseSubject) {
                subjects.add(courseSubject);
            }
        }));
        // unsubscribe runs as soon as subscribe returns. subjects therefore holds only the items
        // that reached onSucceed by then, and the returned Observable emits that same list object.
        mRxManager.unsubscribe();

        return Observable.just(subjects);
    }

}
