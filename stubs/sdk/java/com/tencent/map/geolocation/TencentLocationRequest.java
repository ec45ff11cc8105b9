/*
 * Stand-in for com.tencent.map.geolocation.TencentLocationRequest (Tencent location SDK, not
 * served here): the options of a location request. The setters chain; only the interval changes
 * what TencentLocationManager does (the fix always comes from this machine's setting), so the
 * other options are accepted and have no effect.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between two fixes. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoorLocationMode) {
        return this;
    }
}
