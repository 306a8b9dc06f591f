/*
 * Items arrive as Comment objects through RespArray. Each comment's fields are plain text except
 * praise.
 */
package jalsatro.chinahxmedia.com.data.entity;

import jalsatro.chinahxmedia.com.data.RespArray;

/**
 * One page of comments (GetPingLun); praise tells whether the asking user has praised it.
 */
public class CommentEntity extends RespArray<CommentEntity.Comment> {

    public static class Comment {
        private String id;
        private String username;
        private String head;
        private String con;
        private String count;
        private String date;
        private String time;
        /**
         * False when the payload leaves it out.
         */
        private boolean praise;

        public Comment() {
        }

        public String getId() {
            return id;
        }

        /**
         * id is the only field with a setter; all the others can only be read.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead() {
            return head;
        }

        public String getCon() {
            return con;
        }

        /**
         * Kept as text, like every other field except praise.
         */
        public String getCount() {
            return count;
        }

        /**
         * Date and time are two separate strings that are never parsed here.
         */
        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public boolean isPraise() {
            return praise;
        }
    }
}
