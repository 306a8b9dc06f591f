/*
 * Filled on the client through the setters, pairing each SubjectEntity with a list of Hybridity
 * courses.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;

/**
 * Course subjects, each with the first courses of its class; built on the client.
 */
public class CourseSubjectArray extends ArrayList<CourseSubjectArray.CourseSubject> {

    public static class CourseSubject {
        /**
         * Null until setSubject is called.
         */
        private SubjectEntity subject;
        private ArrayList<Hybridity> courses;

        public CourseSubject() {
        }

        public SubjectEntity getSubject() {
            return subject;
        }

        public void setSubject(SubjectEntity subject) {
            this.subject = subject;
        }

        public ArrayList<Hybridity> getCourses() {
            return courses;
        }

        /**
         * The list is stored as given, not copied, so later changes the caller makes to it show up
         * here.
         */
        public void setCourses(ArrayList<Hybridity> courses) {
            this.courses = courses;
        }
    }
}
