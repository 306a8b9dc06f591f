/*
 * Binds RespArray's type parameter to Hybridity and adds no members.
 */
package jalsatro.chinahxmedia.com.data.entity;

import jalsatro.chinahxmedia.com.data.RespArray;

public class NewsEntity extends RespArray<Hybridity> {
}
