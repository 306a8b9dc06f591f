/* Stand-in for the Tencent IM SDK (not served by any registry): one part of a message. */
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
