// Stand-in for the Baidu map SDK's map view: no real map tiles. It draws a light background,
// each marker's icon (bottom centre at its point, equirectangular projection around the centre,
// 256 * 2^zoom / 360 px per degree) and the centre's coordinates as text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Draws whatever its BaiduMap holds each time setMapStatus, addOverlay or onResume invalidates it.
 * onPause does nothing and onDestroy only empties the overlay list, so the view keeps drawing
 * afterwards; the real MapView stops and releases its map there.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        MapStatus status = map.getMapStatus();
        LatLng c = status.target;
        double scale = 256 * Math.pow(2, status.zoom) / 360;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (OverlayOptions o : map.overlays) {
            if (!(o instanceof MarkerOptions) || ((MarkerOptions) o).position == null) {
                continue;
            }
            MarkerOptions m = (MarkerOptions) o;
            float x = (float) (cx + (m.position.longitude - c.longitude) * scale);
            float y = (float) (cy - (m.position.latitude - c.latitude) * scale);
            Bitmap b = m.icon == null ? null : m.icon.getBitmap(getContext());
            if (b != null) {
                canvas.drawBitmap(b, x - b.getWidth() / 2f, y - b.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 8, paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f", c.latitude, c.longitude),
                8, getHeight() - 8, paint);
    }
}
