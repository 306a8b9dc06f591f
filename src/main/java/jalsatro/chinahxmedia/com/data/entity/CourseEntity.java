/*
 * A page of Hybridity items whose paging fields and list come from RespArray.
 */
package jalsatro.chinahxmedia.com.data.entity;

import jalsatro.chinahxmedia.com.data.RespArray;

public class CourseEntity extends RespArray<Hybridity> {


}
