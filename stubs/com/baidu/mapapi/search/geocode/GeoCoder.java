/* Stand-in for the Baidu map SDK (not served by any registry): an offline geocoder that knows the main Chinese cities and "lat,lng" text, answering on the main thread. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class GeoCoder {
    private static final Map<String, LatLng> CITIES = new HashMap<>();

    static {
        city(39.915, 116.404, "北京", "beijing");
        city(31.230, 121.473, "上海", "shanghai");
        city(23.129, 113.264, "广州", "guangzhou");
        city(22.543, 114.058, "深圳", "shenzhen");
        city(30.274, 120.155, "杭州", "hangzhou");
        city(30.573, 104.066, "成都", "chengdu");
        city(30.593, 114.305, "武汉", "wuhan");
        city(32.060, 118.797, "南京", "nanjing");
        city(39.084, 117.201, "天津", "tianjin");
        city(29.563, 106.551, "重庆", "chongqing");
        city(34.342, 108.940, "西安", "xian");
        city(22.320, 114.170, "香港", "hongkong");
    }

    private static void city(double lat, double lng, String... names) {
        for (String n : names) CITIES.put(n, new LatLng(lat, lng));
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null || (option.city == null && option.address == null)) return false;
        String text = option.address != null ? option.address : option.city;
        final GeoCodeResult result = new GeoCodeResult(text, locate(text));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * Only the listed cities, with or without a trailing 市, and "lat,lng" text are found here; the
     * SDK sends the text to Baidu's online geocoding service, which also resolves full street
     * addresses.
     */
    static LatLng locate(String text) {
        String key = text.trim().toLowerCase().replace(" ", "");
        String[] parts = key.split(",");
        if (parts.length == 2) {
            try {
                return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
            } catch (NumberFormatException ignored) {
            }
        }
        if (key.endsWith("市")) key = key.substring(0, key.length() - 1);
        return CITIES.get(key);
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
