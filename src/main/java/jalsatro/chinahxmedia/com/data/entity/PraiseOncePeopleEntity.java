/*
 * Binds RespObject's type parameter to PraiseOncePeople, which declares no fields.
 */
package jalsatro.chinahxmedia.com.data.entity;

import jalsatro.chinahxmedia.com.data.RespObject;

public class PraiseOncePeopleEntity extends  RespObject<PraiseOncePeopleEntity.PraiseOncePeople>{
    public static class PraiseOncePeople {
    }
}
