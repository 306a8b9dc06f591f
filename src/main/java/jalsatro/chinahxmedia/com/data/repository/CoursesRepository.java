/*
 * Fetches one page of courses from the shared service and flags every returned item as a course
 * before passing the entity on. The category comes from the "course_class_id" entry of the
 * inherited param map, and 10 is passed along with the page number.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.CourseEntity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import java.util.ArrayList;

import rx.Observable;

public class CoursesRepository extends Repository<CourseEntity> {

    @Override
    public Observable<CourseEntity> getPageAt(int page) {
        return RxHelper.wrap(RxHelper.getService().getCourses(
                page,
                10,
                param.get("course_class_id")
        ), true)
                .map(courseEntity -> {
                    // Each item is changed in place and written back at the same index, so an
                    // empty list passes through untouched.
                    ArrayList<Hybridity> hybridities = courseEntity.getList();
                    int size = hybridities.size();
                    for (int i = 0; i < size; i++) {
                        Hybridity hybridity = hybridities.get(i);
                        hybridity.setIsCourse(true);
                        hybridities.set(i, hybridity);
                    }
                    courseEntity.setList(hybridities);
                    return courseEntity;
                });
    }
}
