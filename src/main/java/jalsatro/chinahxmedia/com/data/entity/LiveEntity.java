/*
 * Binds RespArray's type parameter to Live, a type with no fields.
 */
package jalsatro.chinahxmedia.com.data.entity;

import jalsatro.chinahxmedia.com.data.RespArray;


public class LiveEntity extends RespArray<LiveEntity.Live> {

    public static class Live {
    }
}
