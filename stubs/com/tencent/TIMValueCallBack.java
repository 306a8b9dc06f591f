/* Stand-in for the Tencent IM SDK (not served by any registry): the answer of a call with a value. */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
