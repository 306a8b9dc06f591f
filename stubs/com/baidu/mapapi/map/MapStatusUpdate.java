/* Stand-in for the Baidu map SDK (not served by any registry): a change of map status to apply. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
