// Stand-in for com.google.android.libraries.places: the client of a Places service that cannot be
// reached; each request's task fails with a network-error ApiException.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Each task here has already failed when it is returned, whereas the SDK's completes only after
 * its network request.
 */
final class UnreachablePlacesClient implements PlacesClient {

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(unreachable());
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        return Tasks.forException(unreachable());
    }

    private static ApiException unreachable() {
        return new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "Places service unreachable"));
    }
}
