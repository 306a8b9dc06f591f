/* Stand-in for the Baidu map SDK (not served by any registry): a plain view that draws the markers as dots around the map centre, with no tiles. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private static boolean sCustomEnable;
    private static String sCustomStylePath;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The options are ignored, so their gesture settings have no effect here, while the SDK's map
     * view applies them.
     */
    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
    }

    public static void setMapCustomEnable(boolean enable) {
        sCustomEnable = enable;
    }

    public static void setCustomMapStylePath(String path) {
        sCustomStylePath = path;
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                mMap.loaded();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = mMap.getMapStatus();
        // pixels per degree double with each zoom level
        double scale = Math.pow(2, status.zoom) * 256 / 360.0 * getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        for (MarkerOptions m : mMap.overlays()) {
            if (m.position == null) continue;
            float x = (float) (getWidth() / 2 + (m.position.longitude - status.target.longitude) * scale);
            float y = (float) (getHeight() / 2 - (m.position.latitude - status.target.latitude) * scale);
            canvas.drawCircle(x, y, 6 * getResources().getDisplayMetrics().density, mPaint);
        }
    }

    /**
     * Empty, while the SDK's map view resumes and pauses its rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.overlays().clear();
    }
}
