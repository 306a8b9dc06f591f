/*
 * toString prints Result through ResultBean.toString, which is just the qid. For example, a qid of
 * 15 prints "Result=15", and a missing Result prints "Result=null".
 */
package jalsatro.chinahxmedia.com.data.entity;

/**
 * Answer of AddQuestion; Result.qid is the new question's id.
 */
public class ResponseEntity {

    public boolean IsSuccess;
    public String Message;
    public ResultBean Result;

    public static class ResultBean {
        /**
         * 0 when the payload leaves it out.
         */
        public int qid;

        @Override
        public String toString() {
            return String.valueOf(qid);
        }
    }

    @Override
    public String toString() {
        return "ResponseEntity{IsSuccess=" + IsSuccess + ", Message='" + Message + "', Result=" + Result + '}';
    }
}
