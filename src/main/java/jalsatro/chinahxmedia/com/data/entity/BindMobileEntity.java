/*
 * Public fields named as in the payload. toString prints all three for logging.
 */
package jalsatro.chinahxmedia.com.data.entity;

/**
 * Answer of the bind and unbind calls (BindMobile, BindWx, BindCancel).
 */
public class BindMobileEntity {

    public boolean IsSuccess;
    public String Message;
    /**
     * Kept as raw text; nothing here parses it.
     */
    public String Result;

    @Override
    public String toString() {
        return "BindMobileEntity{IsSuccess=" + IsSuccess + ", Message='" + Message + "', Result='" + Result + "'}";
    }
}
