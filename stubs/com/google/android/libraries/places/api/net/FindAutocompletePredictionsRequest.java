// Stand-in for com.google.android.libraries.places: asks for place suggestions for a typed query,
// optionally biased to an area.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.RectangularBounds;

public final class FindAutocompletePredictionsRequest {
    /**
     * Unlike the SDK request, it has no getQuery or getLocationBias, so its values are never read
     * back.
     */
    private final String query;
    private final RectangularBounds locationBias;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        locationBias = builder.locationBias;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private RectangularBounds locationBias;

        private Builder() {
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setLocationBias(RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
