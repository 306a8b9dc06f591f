/*
 * Created by RxHelper.handle around the HTTP error; RxSubscriber.onFailed shows its message
 * instead of the generic network text.
 */
package jalsatro.chinahxmedia.com.assit.rx;

/**
 * A refusal by the server (its remark or error message), as opposed to a network failure.
 */
public class BusinessException extends RuntimeException {

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
