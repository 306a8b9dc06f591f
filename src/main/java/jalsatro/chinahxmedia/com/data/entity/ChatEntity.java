/*
 * An immutable pair set only by the constructor; neither value is checked for null.
 */
package jalsatro.chinahxmedia.com.data.entity;

/**
 * One line of a chat room: who said it and what.
 */
public class ChatEntity {

    private String username;
    private String message;

    public ChatEntity(String username, String message) {
        this.username = username;
        this.message = message;
    }

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }
}
