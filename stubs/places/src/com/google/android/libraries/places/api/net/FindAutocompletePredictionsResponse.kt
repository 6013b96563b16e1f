// Stand-in for Google Places' FindAutocompletePredictionsResponse (not the real SDK).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>) {
    companion object {
        @JvmStatic
        fun newInstance(predictions: List<AutocompletePrediction>) = FindAutocompletePredictionsResponse(predictions)
    }
}
