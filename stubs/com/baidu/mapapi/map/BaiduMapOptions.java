/* Stand-in for the Baidu map SDK (not served by any registry): the gesture options of a map view. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean overlooking = true;
    boolean rotate = true;

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
        return this;
    }
}
