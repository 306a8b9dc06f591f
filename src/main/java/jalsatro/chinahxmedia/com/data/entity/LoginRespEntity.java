/*
 * A read-only response filled by field name. Check isSuccess before relying on
 * getResult().getRemark().
 */
package jalsatro.chinahxmedia.com.data.entity;

/**
 * Answer of Login: on success Result.remark is the user's token.
 */
public class LoginRespEntity {

    private boolean IsSuccess;
    private String Message;
    /**
     * The field has the same name as its nested type, Result.
     */
    private Result Result;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}
