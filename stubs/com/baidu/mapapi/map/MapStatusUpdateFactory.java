/* Stand-in for the Baidu map SDK (not served by any registry): wraps a MapStatus as an update. */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
