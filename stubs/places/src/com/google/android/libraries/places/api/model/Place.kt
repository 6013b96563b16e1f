// Stand-in for Google Places' Place (not the real SDK): the place types the app tells apart.
package com.google.android.libraries.places.api.model

class Place private constructor() {
    enum class Type {
        BUS_STATION, ESTABLISHMENT, LIGHT_RAIL_STATION, LOCALITY, NEIGHBORHOOD, POINT_OF_INTEREST,
        ROUTE, STREET_ADDRESS, SUBWAY_STATION, TRAIN_STATION, TRANSIT_STATION
    }
}
