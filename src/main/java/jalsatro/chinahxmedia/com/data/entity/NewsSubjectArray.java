/*
 * An ArrayList of SubjectEntity with no added members.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;


public class NewsSubjectArray extends ArrayList<SubjectEntity> {
}
