// Stand-in for play-services-location (its fused provider needs Google Play services): how often
// the app wants fixes, in both the builder form and the older setter form the code uses.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private static final long DEFAULT_INTERVAL_MILLIS = 60 * 60 * 1000L;

    private long intervalMillis;
    private long fastestIntervalMillis;
    /**
     * Starts at high accuracy in this stub; the Play services create() and Builder default to
     * PRIORITY_BALANCED_POWER_ACCURACY.
     */
    private int priority = PRIORITY_HIGH_ACCURACY;
    private int granularity = Granularity.GRANULARITY_PERMISSIVE;

    private LocationRequest(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        this.fastestIntervalMillis = intervalMillis;
    }

    public static LocationRequest create() {
        // The fastest interval equals the hour here; the Play services create() sets it to ten
        // minutes.
        return new LocationRequest(DEFAULT_INTERVAL_MILLIS);
    }

    public long getInterval() {
        return intervalMillis;
    }

    public LocationRequest setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestIntervalMillis;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestIntervalMillis = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public static final class Builder {
        private final LocationRequest request;

        public Builder(long intervalMillis) {
            request = new LocationRequest(intervalMillis);
        }

        public Builder setGranularity(int granularity) {
            request.granularity = granularity;
            return this;
        }

        public LocationRequest build() {
            LocationRequest built = new LocationRequest(request.intervalMillis);
            built.fastestIntervalMillis = request.fastestIntervalMillis;
            built.priority = request.priority;
            built.granularity = request.granularity;
            return built;
        }
    }
}
