/*
 * Binds RespObject's type parameter to String and adds no members.
 */
package jalsatro.chinahxmedia.com.data.entity;

import jalsatro.chinahxmedia.com.data.RespObject;


public class SimpleEntity extends RespObject<String> {

}
