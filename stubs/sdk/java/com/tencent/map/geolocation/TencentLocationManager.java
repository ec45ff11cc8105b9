/*
 * Stand-in for com.tencent.map.geolocation.TencentLocationManager (Tencent location SDK, not
 * served here).
 *
 * The position is the one setting of this machine, the Java system properties
 *   shopserve.lat      latitude   (default 36.0671)
 *   shopserve.lon      longitude  (default 120.3826)
 *   shopserve.locname  place name (default 银秋服务中心)
 *   shopserve.address  address    (default 山东省青岛市市南区香港中路1号)
 * read again for every fix. requestLocationUpdates posts a fix with error 0 to the listener on the
 * main Looper at once and then every request interval, until removeUpdates(listener).
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * Returns 0: the updates are registered. A listener registered again gets the new request.
     */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        final long interval = Math.max(request.getInterval(), 1000);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                synchronized (TencentLocationManager.this) {
                    if (updates.get(listener) != this) {
                        return;
                    }
                    handler.postDelayed(this, interval);
                }
                listener.onLocationChanged(readSetting(), TencentLocation.ERROR_OK, "");
            }
        };
        synchronized (this) {
            updates.put(listener, report);
        }
        handler.post(report);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report;
        synchronized (this) {
            report = updates.remove(listener);
        }
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    private static TencentLocation readSetting() {
        double lat = Double.parseDouble(System.getProperty("shopserve.lat", "36.0671"));
        double lon = Double.parseDouble(System.getProperty("shopserve.lon", "120.3826"));
        String name = System.getProperty("shopserve.locname", "银秋服务中心");
        String address = System.getProperty("shopserve.address", "山东省青岛市市南区香港中路1号");
        return new Fix(lat, lon, name, address);
    }

    private static class Fix implements TencentLocation {
        private final double lat;
        private final double lon;
        private final String name;
        private final String address;

        Fix(double lat, double lon, String name, String address) {
            this.lat = lat;
            this.lon = lon;
            this.name = name;
            this.address = address;
        }

        public String getProvider() {
            return "gps";
        }

        public double getLatitude() {
            return lat;
        }

        public double getLongitude() {
            return lon;
        }

        public float getAccuracy() {
            return 10f;
        }

        public float getBearing() {
            return 0f;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return "TencentLocation{lat=" + lat + ",lon=" + lon + ",name=" + name + ",address=" + address + "}";
        }
    }
}
