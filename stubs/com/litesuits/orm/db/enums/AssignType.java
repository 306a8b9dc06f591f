/* Stand-in for LiteOrm (not served by any registry): who gives the key its value. */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** the entity carries its own key */
    BY_MYSELF,
    /** a zero key is replaced by the row id on save */
    AUTO_INCREMENT
}
