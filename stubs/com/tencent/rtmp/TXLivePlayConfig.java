/* Stand-in for the Tencent live player SDK (not served by any registry): player settings (none are used). */
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
