/* Stand-in for the Baidu map SDK (not served by any registry): answer of a reverse geocode (never asked for). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
