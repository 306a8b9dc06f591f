/* Stand-in for the Baidu map SDK (not served by any registry): a marker icon named by its drawable resource. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;
    boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /**
     * Only a flag is set here, whereas the SDK frees the icon's bitmap.
     */
    public void recycle() {
        recycled = true;
    }
}
