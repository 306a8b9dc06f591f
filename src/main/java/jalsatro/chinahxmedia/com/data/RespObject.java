/*
 * Wraps one result together with a remark text, and ok() decides success from the result alone,
 * never from the remark.
 */
package jalsatro.chinahxmedia.com.data;

import android.text.TextUtils;

public class RespObject<Result> {

    private String remark;
    private Result result;

    public String getRemark() {
        return remark;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Any result that is not a String succeeds whenever it is non-null, so a parsed object with
     * empty fields still counts as ok.
     */
    public boolean ok() {
        // a string result counts as success only when it is "ok"
        if (result instanceof String)
            return TextUtils.equals((String) result, "ok");
        return result != null;
    }

    @Override
    public String toString() {
        return "RespObject{" +
                "result=" + result +
                ", remark='" + remark + '\'' +
                '}';
    }
}
