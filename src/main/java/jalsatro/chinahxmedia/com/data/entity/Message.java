/*
 * Kept in a table with four text and flag fields. Besides its getters it has only one setter, for
 * the read flag.
 */
package jalsatro.chinahxmedia.com.data.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A push message, parsed from the push extras JSON and kept in the "message" table under its
 * jid. id names the news item it points to and type "2" marks a course.
 */
@Table("message")
public class Message {

    /**
     * The key is taken as it is set rather than generated, so messages with the same jid share one
     * row of the table.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long jid;
    private String id;
    /**
     * Compared as text; "2" marks a course.
     */
    private String type;
    private String message;
    private boolean read;

    public long getJid() {
        return jid;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * The only setter, so the read state is the only field that changes after parsing.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
