/*
 * Filters a Places autocomplete response into SuggestionAddress entries, sorts them by distance
 * and hands them to the callback. Being a function type, an instance can be passed wherever a
 * response handler lambda is expected; each invocation appends to the same retList given at
 * construction.
 */
package eu.velromex.library.widget.autocomplete

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

internal class PredictionsResponseHandler(
    private val retList: ArrayList<SuggestionAddress>,
    private val callback: (results: List<SuggestionAddress>) -> Unit) : (FindAutocompletePredictionsResponse) -> Unit {

    override fun invoke(response: FindAutocompletePredictionsResponse) {
        for (prediction in response.autocompletePredictions) {
            var isTempValid = true

            // Public transport stops are kept only when they are also train stations
            if ((prediction.placeTypes.contains(Place.Type.TRANSIT_STATION) ||
                    prediction.placeTypes.contains(Place.Type.BUS_STATION) ||
                    prediction.placeTypes.contains(Place.Type.SUBWAY_STATION) ||
                    prediction.placeTypes.contains(Place.Type.LIGHT_RAIL_STATION)) &&
                !prediction.placeTypes.contains(Place.Type.TRAIN_STATION)) {
                isTempValid = false
            }

            // Localities and neighbourhoods are always dropped, whatever other types they carry.
            if (prediction.placeTypes.contains(Place.Type.LOCALITY)) {
                isTempValid = false
            }
            if (prediction.placeTypes.contains(Place.Type.NEIGHBORHOOD)) {
                isTempValid = false
            }

            if (isTempValid) {
                // Every occurrence of ", Romania" is removed from the secondary text, e.g.
                // "Cluj-Napoca, Romania" becomes "Cluj-Napoca".
                retList.add(SuggestionAddress(null,
                                              prediction.placeId,
                                              prediction.getPrimaryText(null).toString(),
                                              prediction.getSecondaryText(null).toString().replace(", Romania", ""),
                                              prediction.placeTypes,
                                              distanceMeters = prediction.distanceMeters))
            }
        }

        if (retList.size > 1) {
            // Sorts the whole list, including entries already present; entries with no distance
            // come first.
            retList.sortBy { it.distanceMeters }
        }

        // The callback receives the same list instance.
        callback(retList)
    }
}
