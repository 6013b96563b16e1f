/*
 * Wraps a Mapbox MapView in a LinearLayout that follows a GPS position with a bearing puck, frames
 * preview markers, draws routes and circles, and matches positions against the active route during
 * navigation. Callers feed fixes through setGpsPosition. Each usable fix picks a puck image and
 * zoom, eases the camera when following is on, hands the fix to the location provider and may swap
 * the day or night style. Route, preview, upcoming-marker and circle content lives in style
 * sources and layers that are removed and re-added by id, and initLocationComponent re-adds
 * circles and the last route after every style load. Navigation flags, the last route and its
 * points sit in the companion object, so every instance of the view shares them. While navigating,
 * each fix is snapped to the route, checked for rerouting and turned into progress reported to a
 * NavigationListener.
 */
package eu.velromex.library.widget.map.mapbox

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar

import eu.velromex.library.R
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsRoute
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.widget.map.DayNightThemeListener
import eu.velromex.library.widget.map.MapTheme
import eu.velromex.library.widget.map.NavigationListener
import eu.velromex.library.widget.map.SunriseSunsetCalculator

import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

/**
 * Inflation in init requires R.layout.mapbox_map to contain a MapView with id mapBoxMapView. The
 * generated overloads let the view be built from code or from XML.
 */
class MapBoxMap @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Zoom used by the following camera. It starts at DEFAULT_ZOOM_LEVEL, and setZoomLevelSpeed
     * only ever sets it to 18, 17 or 16.
     */
    private var currentZoomLevel = DEFAULT_ZOOM_LEVEL

    /**
     * Puck image for ordinary device fixes; setNewLocationOnMap switches to bearingPuckMatch when
     * a fix's provider is "nearest".
     */
    private val bearingPuckDevice =
        AppCompatResources.getDrawable(context, R.drawable.mapbox_navigation_puck_icon_blue)
    private val bearingPuckMatch =
        AppCompatResources.getDrawable(context, R.drawable.mapbox_navigation_puck_icon_yellow)
    /**
     * Initial fix whose provider "none" marks that no real position has arrived yet.
     * setNewLocationOnMap ignores it, and setGpsPosition uses it to place the first real fix
     * without animation.
     */
    private var lastLocation = Location("none")

    /**
     * Receives every usable fix from setNewLocationOnMap and is the provider the location
     * component draws the puck from.
     */
    private val locationProvider = MapBoxLocationProvider()

    /**
     * Animator settings for normal puck moves. The 1000 ms length matches the camera ease in
     * setDefaultCamera, so puck and camera arrive together.
     */
    private val locationPuckTransitionOptions: ValueAnimator.() -> Unit = {
        duration = TRANSITION_DURATION
    }
    /**
     * Zero-length variant used when a jump should be immediate, such as the first fix or the
     * refresh after a configuration change.
     */
    private val instantLocationPuckTransitionOptions: ValueAnimator.() -> Unit = {
        duration = 0L
    }

    /**
     * True while the camera follows the position. A pan gesture clears it, and onCameraTrackingSet
     * sets it again.
     */
    private var shouldFollowPosition = true

    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Registered by onCameraTrackingSet. The first pan stops following and unregisters this
     * listener until tracking is set again.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            onCameraTrackingDismissed()
        }

        override fun onMove(detector: MoveGestureDetector) = false
        override fun onMoveEnd(detector: MoveGestureDetector) {}
    }

    private var dayNightThemeListener: DayNightThemeListener? = null

    /**
     * Server time of the last sun-height check; the zero start makes the first usable fix run the
     * check at once.
     */
    private var lastDayNightCalculation = 0L

    /**
     * Lets client icons draw even where they overlap other symbols; it is passed to every
     * addImageLayer call in this class.
     */
    private val clientSymbolLayerDsl: SymbolLayerDsl.() -> Unit = {
        iconAllowOverlap(true)
    }

    private val mapView: MapView

    /**
     * Order matters here: mapView must be found before onMapReady starts the style load, whose
     * callback later sets up the puck, circles and route.
     */
    init {
        val layout = inflater.inflate(R.layout.mapbox_map, this)
        mapView = layout.findViewById(R.id.mapBoxMapView)
        onMapReady()
        removeAttribution()
    }

    /**
     * Fetched from the MapView on each access rather than cached.
     */
    val mapBoxMap: MapboxMap
        get() = mapView.getMapboxMap()


    /**
     * Re-centers the map on the last location shortly after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs on the main thread after 500 ms. It forces following back on and snaps camera and
        // puck without animation, with padding computed from the view size at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            onCameraTrackingSet()
            setNewLocationOnMap(instant = true)
        }, 500)
    }

    fun setDayNightThemeListener(dayNightThemeListener: DayNightThemeListener) {
        this.dayNightThemeListener = dayNightThemeListener
    }

    fun setGpsPosition(location: Location) {
        // True only while lastLocation still carries the initial provider "none", so the first
        // real fix skips the animation.
        val changingLocationProvider = lastLocation.provider == "none"
        // The caller's Location object itself is kept. Navigation matching later overwrites its
        // bearing, latitude and longitude in place.
        lastLocation = location

        // Route matching runs before the map update, so a snapped position and bearing are what
        // reach the camera and puck.
        if (navigationStarted) {
            onNewNavigationLocation()
        }

        setNewLocationOnMap(instant = changingLocationProvider)
    }

    fun showCurrentPositionFixed() {
        // While a location preview is shown, the preview framing is restored instead of following.
        // Only the first two stored preview points are used, even after a three-point upcoming
        // preview.
        if (locationPreviewStarted) {
            setPreviewCamera(lastLocationPreviewPoints[0], lastLocationPreviewPoints[1])
            return
        }

        onCameraTrackingSet()
        // Speed 0 lifts the zoom to 18 if it is below that, and otherwise leaves it unchanged.
        setZoomLevelSpeed(0f)
        setNewLocationOnMap(instant = true)
    }

    fun showLocationPreview(
        currentLocation: Location,
        pickupLocation: Location,
        route: DirectionsRoute? = null
    ) {
        // The flag is set before the camera move, so later fixes stop easing the camera back to
        // the position.
        locationPreviewStarted = true
        setPreviewCamera(currentLocation, pickupLocation)

        // Source and layer changes wait for the style. Recreating first leaves a single preview
        // marker, however often this is called.
        mapView.getMapboxMap().getStyle {
            recreateLocationPreviewSourcesAndLayers(it)

            it.getSourceAs<GeoJsonSource>(VELROMEX_LOCATION_PREVIEW_SOURCE_ID)
                ?.featureCollection(
                    FeatureCollection.fromFeature(
                        Feature.fromGeometry(
                            pickupLocation.toPoint()
                        )
                    )
                )
        }

        // A route, when given, is drawn without the finish icon and becomes lastDirectionsRoute.
        route?.let {
            drawRoute(it)
        }
    }

    fun showUpcomingLocationPreview(
        destinationLocation: Location,
        upcomingPickupLocation: Location,
        route: DirectionsRoute? = null
    ) {
        upcomingLocationPreviewStarted = true

        // Frames three points: the last fix, the destination and the upcoming pickup.
        setPreviewCamera(listOf(lastLocation, destinationLocation, upcomingPickupLocation))

        showUpcomingLocation(upcomingPickupLocation)

        route?.let {
            drawRoute(it)
        }
    }

    /**
     * Can be called on its own to place the red-tinted upcoming marker without moving the camera.
     */
    fun showUpcomingLocation(
        upcomingPickupLocation: Location
    ) {
        mapView.getMapboxMap().getStyle {
            recreateUpcomingLocationPreviewSourcesAndLayers(it)

            it.getSourceAs<GeoJsonSource>(VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID)
                ?.featureCollection(
                    FeatureCollection.fromFeature(
                        Feature.fromGeometry(
                            upcomingPickupLocation.toPoint()
                        )
                    )
                )
        }
    }

    fun hideLocationPreview() {
        // Returns at once if no preview is active, so a second call changes nothing.
        if (!locationPreviewStarted) return
        locationPreviewStarted = false
        // Clearing and refocusing run in the style callback, while clearRoute empties the route
        // points and lastDirectionsRoute immediately.
        mapView.getMapboxMap().getStyle {
            clearLocationPreviewSourcesAndLayer(it)
            setFollowingCamera()
        }
        clearRoute()
    }

    /**
     * The flag is cleared unconditionally. The marker stays unless clearMarker is true, and the
     * drawn route is left in place either way.
     */
    fun hideUpcomingLocationPreview(clearMarker: Boolean = false) {
        upcomingLocationPreviewStarted = false
        mapView.getMapboxMap().getStyle {
            if (clearMarker) {
                clearUpcomingLocationPreviewSourcesAndLayer(it)
            }

            setFollowingCamera()
        }
    }

    /**
     * The listener hears of the start only after the route is in the style, with the distance and
     * duration taken from the route.
     */
    fun startNavigation(route: DirectionsRoute, listener: NavigationListener? = null) {
        navigationListener = listener
        navigationStarted = true
        drawRoute(route, finishIcon = true) {
            navigationListener?.onNavigationStarted(
                route.distance().toFloat(),
                route.duration()
            )
        }
    }

    fun restartLastNavigation(listener: NavigationListener? = null) {
        // Does nothing once clearRoute has run, since that sets lastDirectionsRoute to null; this
        // happens after stopNavigation or hideLocationPreview.
        lastDirectionsRoute?.let { startNavigation(it, listener) }
    }

    fun stopNavigation() {
        // Completion is reported before the listener is dropped. overrideHeading is reset so no
        // heading from the old route carries over.
        navigationListener?.onNavigationCompleted()
        navigationListener = null

        navigationStarted = false
        overrideHeading = null

        clearRoute()
    }

    fun drawPreviewRoute(route: DirectionsRoute) {
        drawRoute(route)
    }

    /**
     * Counts consecutive fixes farther than BAD_POSITIONS_DISTANCE_TOLERANCE from the route.
     * checkReroute resets it on a close fix or after asking for a reroute.
     */
    private var routeBadPositionsCount = 0
    /**
     * Debug text posted for each navigation fix as distance in m, matched index, search time in ms
     * and bad-position count. postValue allows posting from any thread.
     */
    val testRouteString = MutableLiveData<String>()

    /**
     * Circles last passed to addCircles, kept so initLocationComponent can re-add them after a
     * style change.
     */
    private val circlesDrawn = mutableListOf<CircleSpecs>()

    /**
     * Adds circles onto the map.
     */
    fun addCircles(circles: List<CircleSpecs>) {
        // The GeoJSON and a copy are made before the clear because initLocationComponent passes
        // circlesDrawn itself. Clearing first would empty that input and drop every circle.
        val circlesGeoJson = MapBoxUtils.getCirclesFeatureCollection(circles)
        val circlesToKeep = circles.toList()
        circlesDrawn.clear()
        circlesDrawn.addAll(circlesToKeep)

        // Old circle layers and the source are removed first, so each call replaces the drawn set
        // rather than adding to it.
        mapView.getMapboxMap().getStyle {
            removeAllCircles(it)

            it.addSource(
                geoJsonSource(VELROMEX_CIRCLE_SOURCE_ID) {
                    featureCollection(circlesGeoJson)
                }
            )

            // Fill and border layers both read the one source. Only features whose draw property
            // is true are shown, and each fill takes its colour from the feature's color property.
            it.addLayerBelow(
                fillLayer(VELROMEX_CIRCLE_LAYER_ID, VELROMEX_CIRCLE_SOURCE_ID) {
                    filter(eq { get("draw"); literal(true) })

                    fillColor(get("color"))

                    fillOpacity(1.0)
                },
                VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID
            )

            // The border layer is inserted second, directly below the same reference layer, so it
            // ends up above the fill.
            it.addLayerBelow(
                lineLayer(
                    VELROMEX_CIRCLE_BORDER_LAYER_ID,
                    VELROMEX_CIRCLE_SOURCE_ID
                ) {
                    filter(eq { get("draw"); literal(true) })

                    lineColor(Color.BLACK)

                    lineWidth(4.0)
                },
                VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID
            )
        }
    }

    private fun onMapReady() {
        mapView.apply {
            // Scale bar and compass are hidden. Scrolling stays on so that a pan can end following
            // through onMoveListener.
            scalebar.enabled = false
            compass.enabled = false
            gestures.scrollEnabled = true

            // Every view starts on the day style, and setDayNightTheme may switch it later. The
            // callback sets up the puck and content first, then frames the position.
            getMapboxMap().loadStyleUri(
                MAPBOX_DAY_STYLE
            ) {
                initLocationComponent(it)

                setFollowingCamera()

                showCurrentPositionFixed()
            }
        }
    }

    private fun setPreviewCamera(
        currentLocation: Location,
        pickupLocation: Location,
    ) {
        setPreviewCamera(listOf(currentLocation, pickupLocation))
    }

    private fun setPreviewCamera(
        coordinatesList: List<Location>
    ) {
        // Stored so that showCurrentPositionFixed can restore this framing later.
        lastLocationPreviewPoints = coordinatesList

        val mapboxMap = mapView.getMapboxMap()

        // Fits all points inside the padded view while keeping the current bearing and pitch.
        val cameraOptions = mapboxMap.cameraForCoordinates(
            coordinatesList.map {
                it.toPoint()
            },
            getMapPadding(LOCATION_PREVIEW_PADDING_AS_PERCENTAGES),
            mapView.getMapboxMap().cameraState.bearing,
            mapView.getMapboxMap().cameraState.pitch,
        )

        // Zoom is capped at DEFAULT_ZOOM_LEVEL and then lowered by one. A fit at 15 becomes 14, a
        // fit at 19 becomes 17, and a missing zoom becomes 17. The bearing is then set to the last
        // fix's bearing.
        val newOptions = cameraOptions
            .toBuilder()
            .zoom(
                (cameraOptions.zoom ?: DEFAULT_ZOOM_LEVEL).coerceAtMost(DEFAULT_ZOOM_LEVEL) - 1
            )
            .bearing(lastLocation.bearing.toDouble())
            .build()

        mapView.camera.flyTo(newOptions)
    }

    private fun setFollowingCamera() {
        // Restricts the camera to FOLLOWING_MAP_BOUNDS, longitude 20 to 31 and latitude 43 to 49,
        // with a minimum zoom of 10, before flying back to the position.
        setMapBounds()

        // Top padding of half the view height places the followed position in the lower half of
        // the map.
        mapView.camera.flyTo(
            CameraOptions.Builder()
                .center(lastLocation.toPoint())
                .zoom(DEFAULT_ZOOM_LEVEL)
                .padding(
                    getMapPadding(FOLLOWING_PADDING_AS_PERCENTAGES)
                )
                .build()
        )
    }

    private fun setMapBounds(
        bounds: CoordinateBounds = FOLLOWING_MAP_BOUNDS
    ) {
        mapView.getMapboxMap().setBounds(
            CameraBoundsOptions.Builder()
                .bounds(bounds)
                .minZoom(10.0)
                .build()
        )
    }

    /**
     * Turns fractions into pixels from the current view size. For a 1000 by 600 view, FOLLOWING
     * gives top 500 and LOCATION_PREVIEW gives bottom 200, with all other sides 0. Before layout
     * both sizes are 0, so every inset is 0.
     */
    private fun getMapPadding(paddingAsPercentages: EdgeInsets): EdgeInsets {
        val totalHeight = mapView.height
        val totalWidth = mapView.width

        Timber.d("height: $totalHeight, width: $totalWidth")

        // EdgeInsets takes top, left, bottom, right, so height scales top and bottom and width
        // scales left and right.
        return EdgeInsets(
            totalHeight * paddingAsPercentages.top,
            totalWidth * paddingAsPercentages.left,
            totalHeight * paddingAsPercentages.bottom,
            totalWidth * paddingAsPercentages.right
        )
    }

    /**
     * Runs after each style load, from onMapReady and setDayNightTheme. Besides the puck, it
     * re-adds circles and the route structure and redraws lastDirectionsRoute, with the finish
     * icon only while navigating. It then tells the theme listener which style is now active.
     */
    private fun initLocationComponent(mapStyle: Style) {
        val locationComponentPlugin = mapView.location
        locationComponentPlugin.locationPuck = LocationPuck2D(
            bearingImage = bearingPuckDevice
        )
        locationComponentPlugin.setLocationProvider(locationProvider)
        locationComponentPlugin.enabled = true

        addCircles(circlesDrawn)

        recreateDirectionsSourcesAndLayers(mapStyle)
        lastDirectionsRoute?.let { drawRoute(it, finishIcon = navigationStarted) }

        // Any style other than the day URI counts as night.
        dayNightThemeListener?.onThemeChanged(
            if (mapStyle.styleURI == MAPBOX_DAY_STYLE) {
                MapTheme.DAY
            } else {
                MapTheme.NIGHT
            }
        )
    }

    private fun setNewLocationOnMap(instant: Boolean = false) {
        // Fixes whose provider is other, none or empty are ignored entirely: no camera, puck,
        // provider or theme update.
        if (lastLocation.provider !in listOf("other", "none", "empty")) {
            // Android reports speed in metres per second. Above 10, following is forced back on
            // even after the user has panned away.
            if (lastLocation.speed > 10.0f) {
                onCameraTrackingSet()
            }

            val puck = if (lastLocation.provider == "nearest") {
                bearingPuckMatch
            } else {
                bearingPuckDevice
            }

            // The puck is rebuilt only when the wanted image differs. The cast holds because every
            // puck this class installs is a LocationPuck2D.
            if ((mapView.location.locationPuck as LocationPuck2D).bearingImage != puck) {
                mapView.location.locationPuck = LocationPuck2D(
                    bearingImage = puck
                )
            }

            //setting appropriate zoom level based on speed
            setZoomLevelSpeed(lastLocation.speed)

            // The camera moves only when no location preview is active and following is on; the
            // puck still moves either way.
            if (!locationPreviewStarted && shouldFollowPosition) {
                setDefaultCamera(instant)
            }

            // The same transition options go to both animator arguments of changePosition.
            locationProvider.changePosition(
                lastLocation,
                if (instant) instantLocationPuckTransitionOptions else locationPuckTransitionOptions,
                if (instant) instantLocationPuckTransitionOptions else locationPuckTransitionOptions
            )

            // Throttled inside to one sun check per ten minutes.
            setDayNightTheme(lastLocation.latitude, lastLocation.longitude)
        }
    }

    /**
     * Eases linearly over the puck transition time so camera and puck stay in step; instant sets
     * the duration to 0.
     */
    private fun setDefaultCamera(instant: Boolean) {
        mapView.camera.easeTo(
            CameraOptions.Builder()
                .center(lastLocation.toPoint())
                .bearing(lastLocation.bearing.toDouble())
                .zoom(currentZoomLevel)
                .pitch(DEFAULT_PITCH)
                .padding(
                    getMapPadding(FOLLOWING_PADDING_AS_PERCENTAGES)
                )
                .build(),
            MapAnimationOptions.Builder()
                .duration(if (instant) 0L else TRANSITION_DURATION)
                .interpolator(LinearInterpolator())
                .build()
        )
    }

    /**
     * Paired with onCameraTrackingDismissed. The move listener is attached only while following,
     * so a pan stops following once.
     */
    private fun onCameraTrackingSet() {
        shouldFollowPosition = true
        mapView.gestures.addOnMoveListener(onMoveListener)
    }

    private fun onCameraTrackingDismissed() {
        shouldFollowPosition = false
        mapView.gestures.removeOnMoveListener(onMoveListener)
    }

    /**
     * Overlapping speed bands keep the zoom from flipping at a threshold. At zoom 16, speed 5
     * gives 18 but speed 15 keeps 16. At 18, speed 30 gives 17 while speed 22 keeps 18. At 17,
     * speed 70 gives 16 but speed 57 keeps 17.
     */
    private fun setZoomLevelSpeed(speed: Float) {
        //setting zoom in and out depending on the speed of the car
        currentZoomLevel = if (speed <= 20) {
            if (currentZoomLevel < 18.0 && (speed <= 10.0f)) {
                18.0
            } else {
                currentZoomLevel
            }
        } else if (speed <= 55) {
            if ((currentZoomLevel <= 17.0 && speed <= 40.0f) ||
                (currentZoomLevel >= 17.0 && speed >= 25.0f)
            ) {
                17.0
            } else {
                currentZoomLevel
            }
        } else {
            if (currentZoomLevel >= 16.0 && speed >= 60.0f) {
                16.0
            } else {
                currentZoomLevel
            }
        }
    }

    /**
     * Set by startNavigation and cleared by stopNavigation; it receives the start, progress,
     * reroute and completion calls.
     */
    private var navigationListener: NavigationListener? = null

    /**
     * Route segment heading for the latest fix, or null when that fix was not within
     * POSITIONS_MATCH_TOLERANCE of the route.
     */
    private var overrideHeading: Float? = null

    private fun drawRoute(
        route: DirectionsRoute,
        finishIcon: Boolean = false,
        startIcon: Boolean = false,
        onDrawFinished: (() -> Unit)? = null
    ) {
        // Stored before drawing so initLocationComponent can redraw it after a style change and
        // restartLastNavigation can reuse it.
        lastDirectionsRoute = route

        // The geometry must be present, or the !! throws. Precision 6 decodes a polyline encoded
        // with six decimal places.
        val routeLineString = LineString.fromPolyline(
            route.geometry()!!,
            6
        )
        val lineData = FeatureCollection.fromFeature(
            Feature.fromGeometry(routeLineString)
        )

        fillDirectionsSourcesWithData(
            lineData = lineData,
            finishIcon = finishIcon,
            startIcon = startIcon,
            onFillReady = {
                onDrawFinished?.invoke()
            }
        )
    }

    private fun fillDirectionsSourcesWithData(
        lineData: FeatureCollection,
        finishIcon: Boolean,
        startIcon: Boolean,
        onFillReady: (() -> Unit)? = null
    ) {
        // Everything runs once the style is ready. The structure is rebuilt, so earlier pickup or
        // destination markers are gone unless they are set again here.
        mapView.getMapboxMap().getStyle {
            recreateDirectionsSourcesAndLayers(it)

            // Expects at least one feature, since first() throws on an empty list; drawRoute
            // always supplies exactly one.
            it.getSourceAs<GeoJsonSource>(VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID)
                ?.featureCollection(lineData)

            (lineData.features()?.first()?.geometry() as? LineString)
                ?.coordinates()
                ?.let { points ->
                    Companion.lastRoute.clear()
                    // lastRoute takes the route's coordinates, which navigation matching,
                    // rerouting and progress use as the point list.
                    Companion.lastRoute.addAll(points)
                }

            (lineData.features()?.first()?.geometry() as? LineString)
                ?.coordinates()?.let { points ->

                    if (startIcon) {
                        // The pickup source gets the first point only when startIcon is set.
                        points.first()?.let { firstPoint ->
                            Timber.d("Drawing first point: ${firstPoint.latitude()}, ${firstPoint.longitude()}")
                            it.getSourceAs<GeoJsonSource>(
                                VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID
                            )
                                ?.featureCollection(
                                    FeatureCollection.fromFeature(
                                        Feature.fromGeometry(
                                            firstPoint
                                        )
                                    )
                                )
                        }
                    }

                    // The destination source gets the last point when finishIcon is set, as it is
                    // during navigation.
                    if (finishIcon) {
                        points.last()?.let { lastPoint ->
                            Timber.d("Drawing last point: ${lastPoint.latitude()}, ${lastPoint.longitude()}")
                            it.getSourceAs<GeoJsonSource>(
                                VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID
                            )
                                ?.featureCollection(
                                    FeatureCollection.fromFeature(
                                        Feature.fromGeometry(
                                            lastPoint
                                        )
                                    )
                                )
                        }
                    }
                }

            // Fires inside the style callback, after the sources have their data.
            onFillReady?.invoke()
        }
    }

    /**
     * Style cleanup waits for the style, but lastRoute and lastDirectionsRoute are cleared at
     * once. Matching then has no points, and restartLastNavigation has nothing to restart.
     */
    private fun clearRoute() {
        mapView.getMapboxMap().getStyle {
            clearDirectionsSourcesAndLayers(it)
        }

        lastRoute.clear()
        lastDirectionsRoute = null
    }

    /**
     * Counts consecutive matched fixes whose bearing differs from the route segment by more than
     * BAD_POSITIONS_HEADING_TOLERANCE. It is updated in adjustHeadingAndLocationFromRoute.
     */
    private var routeBadHeadingCount = 0

    private fun onNewNavigationLocation() {
        // Times the closest-point search for the debug text.
        val time = System.currentTimeMillis()
        val closestPoint = MapBoxUtils.getRouteClosestPointFrom(
            lastLocation.toPoint(), lastRoute
        )
        val timeSpan = System.currentTimeMillis() - time

        // An index of -1 skips snapping, rerouting and progress; the debug text is still posted.
        if (closestPoint.index != -1) {
            // Snapping comes first because it zeroes distanceToRoute for close fixes, which
            // checkReroute then treats as on the route.
            adjustHeadingAndLocationFromRoute(closestPoint)

            checkReroute(closestPoint)

            onNavigationProgress(closestPoint)
        }

        testRouteString.postValue("${"%.2f".format(closestPoint.distanceToRoute)}m | ${closestPoint.index} | $timeSpan ms | bad: $routeBadPositionsCount")
    }

    private fun checkReroute(closestPoint: RouteClosestPoint) {
        // With a 30 m tolerance and a count of 3, the third consecutive fix farther than 30 m asks
        // for a reroute from the current fix to the route's last point.
        if (closestPoint.distanceToRoute > BAD_POSITIONS_DISTANCE_TOLERANCE) {
            routeBadPositionsCount++
        } else {
            routeBadPositionsCount = 0
        }

        if (routeBadPositionsCount >= BAD_POSITIONS_ALLOWED_BEFORE_REROUTING) {
            routeBadPositionsCount = 0

            navigationListener?.onNavigationReroute(
                lastLocation, toLocation(lastRoute.last())
            )
        } else if (routeBadHeadingCount >= BAD_POSITIONS_ALLOWED_BEFORE_REROUTING) {
            // The heading count is only checked when distance did not trigger a reroute; the
            // distance count is not reset on this path.
            routeBadHeadingCount = 0

            navigationListener?.onNavigationReroute(
                lastLocation, toLocation(lastRoute.last())
            )
        }
    }

    private fun adjustHeadingAndLocationFromRoute(closestPoint: RouteClosestPoint) {
        // Needs a point after the matched index, so a match on the last route point changes
        // neither heading nor position.
        lastRoute.getOrNull(closestPoint.index)?.let { previousPoint ->
            lastRoute.getOrNull(closestPoint.index + 1)?.let { nextPoint ->
                overrideHeading =
                    MapBoxUtils.getSegmentHeading(previousPoint, nextPoint).toFloat().run {
                        // The heading is kept only for fixes within POSITIONS_MATCH_TOLERANCE;
                        // farther fixes get null and skip the heading check.
                        if (closestPoint.distanceToRoute < POSITIONS_MATCH_TOLERANCE) this else null
                    }

                overrideHeading?.let {
                    // Difference on a circle: bearing 350 and route heading 10 give 340, folded to
                    // 20. That is within 45, so the count resets.
                    val headingDifference = max(lastLocation.bearing, it) - min(
                        lastLocation.bearing, it
                    )
                    val headingAdjusted =
                        if (headingDifference > 180) {
                            360 - headingDifference
                        } else {
                            headingDifference
                        }
                    if (headingAdjusted > BAD_POSITIONS_HEADING_TOLERANCE) {
                        routeBadHeadingCount++
                    } else {
                        routeBadHeadingCount = 0
                    }

                    // The bearing is replaced only while the count is below 3, so a fix that keeps
                    // pointing away keeps its own bearing.
                    if (routeBadHeadingCount < BAD_POSITIONS_ALLOWED_BEFORE_REROUTING) {
                        overrideHeading?.let { newHeading -> lastLocation.bearing = newHeading }
                    }
                }

                if (closestPoint.distanceToRoute < POSITIONS_MATCH_TOLERANCE) {
                    // Snaps the shared lastLocation onto the route and zeroes the distance, so
                    // checkReroute counts this fix as on the route.
                    lastLocation.apply {
                        latitude = closestPoint.lat
                        longitude = closestPoint.lon
                    }
                    closestPoint.distanceToRoute = 0.0
                }
            }
        }
    }

    /**
     * Progress counts route points, not meters. Index 25 of 101 points leaves 0.75 of the route's
     * distance and duration. With a route of one point the divisor falls back to 1.
     */
    private fun onNavigationProgress(closestPoint: RouteClosestPoint) {
        (1f - (closestPoint.index.toFloat() / (lastRoute.lastIndex.takeIf {
            it > 0
        } ?: 1))).let { progress ->
            if (progress == 0f) {
                // Progress reaches 0 only when the matched index is the route's last point.
                navigationListener?.onNavigationCompleted()
            } else {
                lastDirectionsRoute?.let {
                    navigationListener?.onNavigationUpdate(
                        (it.distance() * progress).toFloat(),
                        it.duration() * progress
                    )
                }
            }
        }
    }

    /**
     * Creates the route, pickup and destination sources. The route line goes above
     * VELROMEX_DIRECTIONS_ROUTE_ABOVE_LAYER_ID, and the destination icon is added below
     * VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID through addImageLayer.
     */
    private fun createDirectionsSourcesAndLayers(mapStyle: Style) {
        mapStyle.addSource(geoJsonSource(VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID))
        mapStyle.addSource(geoJsonSource(VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID))
        mapStyle.addSource(geoJsonSource(VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID))

        mapStyle.addLayerAbove(
            lineLayer(
                VELROMEX_DIRECTIONS_ROUTE_LAYER_ID,
                VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID
            ) {
                lineColor(ROUTE_DEFAULT_COLOR)
                lineWidth(ROUTE_LINE_WIDTH)
            },
            VELROMEX_DIRECTIONS_ROUTE_ABOVE_LAYER_ID
        )

        addImageLayer(
            mapStyle,
            getClientIconDrawable(),
            VELROMEX_DIRECTIONS_DESTINATION_IMAGE_ID,
            VELROMEX_DIRECTIONS_DESTINATION_LAYER_ID,
            VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID,
            extraSymbolStyle = clientSymbolLayerDsl
        )
    }

    /**
     * Clearing first means repeated calls leave one copy of each source and layer.
     */
    private fun recreateDirectionsSourcesAndLayers(mapStyle: Style) {
        clearDirectionsSourcesAndLayers(mapStyle)

        createDirectionsSourcesAndLayers(mapStyle)
    }

    /**
     * Layers and images are removed before sources, so no remaining layer refers to a removed
     * source.
     */
    private fun clearDirectionsSourcesAndLayers(mapStyle: Style) {
        removeAllDirectionsLayers(mapStyle)

        removeAllDirectionsSources(mapStyle)
    }

    /**
     * Removes layer, image and source in that order; a missing layer or source is skipped.
     */
    private fun clearLocationPreviewSourcesAndLayer(mapStyle: Style) {
        removeLayerIfExists(mapStyle, VELROMEX_LOCATION_PREVIEW_LAYER_ID)
        removeStyleImageIfExists(mapStyle, VELROMEX_LOCATION_PREVIEW_IMAGE_ID)
        removeSourceIfExists(mapStyle, VELROMEX_LOCATION_PREVIEW_SOURCE_ID)
    }

    private fun clearUpcomingLocationPreviewSourcesAndLayer(mapStyle: Style) {
        removeLayerIfExists(mapStyle, VELROMEX_UPCOMING_LOCATION_PREVIEW_LAYER_ID)
        removeStyleImageIfExists(mapStyle, VELROMEX_UPCOMING_LOCATION_PREVIEW_IMAGE_ID)
        removeSourceIfExists(mapStyle, VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID)
    }

    private fun recreateLocationPreviewSourcesAndLayers(mapStyle: Style) {
        clearLocationPreviewSourcesAndLayer(mapStyle)

        mapStyle.addSource(geoJsonSource(VELROMEX_LOCATION_PREVIEW_SOURCE_ID))

        addImageLayer(
            mapStyle,
            getClientIconDrawable(),
            VELROMEX_LOCATION_PREVIEW_IMAGE_ID,
            VELROMEX_LOCATION_PREVIEW_LAYER_ID,
            VELROMEX_LOCATION_PREVIEW_SOURCE_ID,
            extraSymbolStyle = clientSymbolLayerDsl
        )
    }

    private fun recreateUpcomingLocationPreviewSourcesAndLayers(mapStyle: Style) {
        clearUpcomingLocationPreviewSourcesAndLayer(mapStyle)

        mapStyle.addSource(geoJsonSource(VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID))

        addImageLayer(
            mapStyle,
            getUpcomingClientIconDrawable(),
            VELROMEX_UPCOMING_LOCATION_PREVIEW_IMAGE_ID,
            VELROMEX_UPCOMING_LOCATION_PREVIEW_LAYER_ID,
            VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID,
            extraSymbolStyle = clientSymbolLayerDsl
        )
    }

    /**
     * Returns a fresh drawable on each call. Inside the style callback it is tinted white on the
     * night style and black on any other.
     */
    private fun getClientIconDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_client)?.apply {
            mapView.getMapboxMap().getStyle {
                if (it.styleURI == MAPBOX_NIGHT_STYLE) {
                    this.setTint(ContextCompat.getColor(context, R.color.white))
                } else {
                    this.setTint(ContextCompat.getColor(context, R.color.black))
                }
            }
        }
    }

    /**
     * Tinted with snackbar_red whatever style is loaded.
     */
    private fun getUpcomingClientIconDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_client)?.apply {
            this.setTint(ContextCompat.getColor(context, R.color.snackbar_red))
        }
    }

    private fun removeAllDirectionsLayers(style: Style) {
        removeLayerIfExists(style, VELROMEX_DIRECTIONS_ROUTE_LAYER_ID)

        removeLayerIfExists(style, VELROMEX_DIRECTIONS_PICKUP_LAYER_ID)
        removeLayerIfExists(style, VELROMEX_DIRECTIONS_DESTINATION_LAYER_ID)

        removeStyleImageIfExists(style, VELROMEX_DIRECTIONS_DESTINATION_IMAGE_ID)
        removeStyleImageIfExists(style, VELROMEX_DIRECTIONS_PICKUP_IMAGE_ID)
    }

    private fun removeAllDirectionsSources(style: Style) {
        removeSourceIfExists(style, VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID)

        removeSourceIfExists(style, VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID)
        removeSourceIfExists(style, VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID)
    }

    /**
     * Hides both attribution and the logo; it is called once from init.
     */
    private fun removeAttribution() {
        mapView.attribution.updateSettings {
            enabled = false
        }
        mapView.logo.updateSettings {
            enabled = false
        }
    }

    /**
     * Each removal is guarded by an existence check, so this also runs before any circles were
     * added.
     */
    private fun removeAllCircles(style: Style) {
        if (style.styleLayerExists(VELROMEX_CIRCLE_LAYER_ID)) {
            style.removeStyleLayer(VELROMEX_CIRCLE_LAYER_ID)
        }

        if (style.styleLayerExists(VELROMEX_CIRCLE_BORDER_LAYER_ID)) {
            style.removeStyleLayer(VELROMEX_CIRCLE_BORDER_LAYER_ID)
        }

        if (style.styleSourceExists(VELROMEX_CIRCLE_SOURCE_ID)) {
            style.removeStyleSource(VELROMEX_CIRCLE_SOURCE_ID)
        }
    }

    /**
     * Skips unless ten minutes of server time have passed since the last check, and a positive sun
     * height means day. A style is loaded only when the wanted URI differs, and the load callback
     * rebuilds the puck, circles and route through initLocationComponent.
     */
    private fun setDayNightTheme(lat: Double, lng: Double) {
        if (ServerTime.currentTimeMillis() - lastDayNightCalculation < TEN_MINUTES) {
            return
        }

        lastDayNightCalculation = ServerTime.currentTimeMillis()

        val sunHeight = SunriseSunsetCalculator.calculateSunHeight(lat, lng)
        if (sunHeight > 0) {
            // day
            mapView.getMapboxMap().getStyle {
                if (it.styleURI != MAPBOX_DAY_STYLE) {
                    mapView.getMapboxMap().loadStyleUri(
                        MAPBOX_DAY_STYLE
                    ) { newStyle ->
                        initLocationComponent(newStyle)
                    }
                }
            }
        } else {
            // night
            mapView.getMapboxMap().getStyle {
                if (it.styleURI != MAPBOX_NIGHT_STYLE) {
                    mapView.getMapboxMap().loadStyleUri(
                        MAPBOX_NIGHT_STYLE
                    ) { newStyle ->
                        initLocationComponent(newStyle)
                    }
                }
            }
        }
    }

    /**
     * Removes only if present, so repeated clears do nothing.
     */
    private fun removeLayerIfExists(style: Style, layerId: String) {
        if (style.styleLayerExists(layerId)) {
            style.removeStyleLayer(layerId)
        }
    }

    private fun removeSourceIfExists(style: Style, sourceId: String) {
        if (style.styleSourceExists(sourceId)) {
            style.removeStyleSource(sourceId)
        }
    }

    private fun removeStyleImageIfExists(style: Style, sourceId: String) {
        style.removeStyleImage(sourceId)
    }

    /**
     * Resource-id form that loads the drawable and defers to the Drawable overload.
     */
    private fun addImageLayer(
        style: Style,
        drawableRes: Int,
        imageId: String,
        layerId: String,
        sourceId: String,
        extraSymbolStyle: (SymbolLayerDsl.() -> Unit)? = null
    ) {
        addImageLayer(
            style,
            ContextCompat.getDrawable(context, drawableRes),
            imageId,
            layerId,
            sourceId,
            extraSymbolStyle
        )
    }

    private fun addImageLayer(
        style: Style,
        drawable: Drawable?,
        imageId: String,
        layerId: String,
        sourceId: String,
        extraSymbolStyle: (SymbolLayerDsl.() -> Unit)? = null
    ) {
        // A null drawable, or a null bitmap from getBitmap, adds nothing and raises no error.
        if (drawable != null) {
            val bitmap = drawable.getBitmap()
            if (bitmap != null) {
                style.addImage(imageId, bitmap)

                val layer = symbolLayer(layerId, sourceId) {
                    iconImage(imageId)
                }
                // The extra style runs after iconImage, so it can add settings such as overlap to
                // the same layer.
                extraSymbolStyle?.invoke(layer)

                // Symbol layers go below VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID, as the circle
                // layers do.
                style.addLayerBelow(layer, VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID)
            }
        }
    }

    companion object {
        /**
         * Zoom for following, and the cap applied before preview framing lowers it by one.
         */
        private const val DEFAULT_ZOOM_LEVEL = 18.0 // zoom level
        private const val DEFAULT_PITCH = 55.0 // camera tilt
        private const val TRANSITION_DURATION = 1000L // milliseconds

        private const val MAPBOX_NIGHT_STYLE = "mapbox://styles/example-user/NIGHT_STYLE_ID"
        private const val MAPBOX_DAY_STYLE = "mapbox://styles/example-user/DAY_STYLE_ID"

        /**
         * Companion fields are shared by every MapBoxMap instance. Outside code can read these
         * flags, but only this class sets them.
         */
        var navigationStarted = false
            private set

        /**
         * Route kept for redraw after a style change and for restartLastNavigation; clearRoute
         * sets it to null.
         */
        private var lastDirectionsRoute: DirectionsRoute? = null

        var locationPreviewStarted = false
            private set

        var upcomingLocationPreviewStarted = false
            private set

        /**
         * Starts with two empty locations, so the [0] and [1] reads in showCurrentPositionFixed
         * always find elements.
         */
        private var lastLocationPreviewPoints: List<Location> = listOf(
            Location(""), Location("")
        )

        /**
         * 600,000 ms, the minimum gap between sun-height checks.
         */
        private const val TEN_MINUTES = 1000 * 60 * 10L

        // Follow requires the focus to be on
        // the bottom part of screen, returns
        // percentages from screen (top,left,bottom,right)
        private val FOLLOWING_PADDING_AS_PERCENTAGES =
            EdgeInsets(0.5, 0.0, 0.0, 0.0)

        // Overview just takes all of the screen into the view
        private val OVERVIEW_PADDING_AS_PERCENTAGES =
            EdgeInsets(0.0, 0.0, 0.0, 0.0)

        // Preview leaves 20% of the screen height as bottom padding
        // when displaying the route and markers
        private val LOCATION_PREVIEW_PADDING_AS_PERCENTAGES =
            EdgeInsets(0.0, 0.0, 0.2, 0.0)

        // Bounds the following camera is kept within
        private val FOLLOWING_MAP_BOUNDS =
            CoordinateBounds(
                Point.fromLngLat(20.0, 43.0),
                Point.fromLngLat(31.0, 49.0),
                false
            )

        private const val ROUTE_LINE_WIDTH = 14.0

        private const val VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID = "VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID"
        private const val VELROMEX_DIRECTIONS_ROUTE_LAYER_ID = "VELROMEX_DIRECTIONS_ROUTE_LAYER_ID"
        /**
         * Id of a layer in the loaded style that the route line is placed above.
         */
        private const val VELROMEX_DIRECTIONS_ROUTE_ABOVE_LAYER_ID = "bridge-motorway-trunk"

        private const val VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID = "VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID"
        private const val VELROMEX_DIRECTIONS_PICKUP_LAYER_ID = "VELROMEX_DIRECTIONS_PICKUP_LAYER_ID"
        private const val VELROMEX_DIRECTIONS_PICKUP_IMAGE_ID = "VELROMEX_DIRECTIONS_PICKUP_IMAGE_ID"

        private const val VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID = "VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID"
        private const val VELROMEX_DIRECTIONS_DESTINATION_LAYER_ID = "VELROMEX_DIRECTIONS_DESTINATION_LAYER_ID"
        private const val VELROMEX_DIRECTIONS_DESTINATION_IMAGE_ID = "VELROMEX_DIRECTIONS_DESTINATION_IMAGE_ID"

        /**
         * Parsed once, when the companion object is initialised.
         */
        private val ROUTE_DEFAULT_COLOR = Color.parseColor("#56A8FB")

        /**
         * Distance below which a fix is snapped to the route and takes the segment heading; it is
         * compared with distanceToRoute like the 30 m tolerance.
         */
        private const val POSITIONS_MATCH_TOLERANCE = 10

        private const val BAD_POSITIONS_DISTANCE_TOLERANCE = 30 // meters
        /**
         * Shared by both the distance counter and the heading counter.
         */
        private const val BAD_POSITIONS_ALLOWED_BEFORE_REROUTING = 3 // count

        private const val BAD_POSITIONS_HEADING_TOLERANCE = 45f // degrees

        /**
         * Id of the existing layer that markers and circles are inserted below.
         */
        private const val VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID = "mapbox-location-indicator-layer"
        private const val VELROMEX_LOCATION_PREVIEW_SOURCE_ID = "VELROMEX_LOCATION_PREVIEW_SOURCE_ID"
        private const val VELROMEX_LOCATION_PREVIEW_LAYER_ID = "VELROMEX_LOCATION_PREVIEW_LAYER_ID"
        private const val VELROMEX_LOCATION_PREVIEW_IMAGE_ID = "VELROMEX_LOCATION_PREVIEW_IMAGE_ID"

        private const val VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID = "VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID"
        private const val VELROMEX_UPCOMING_LOCATION_PREVIEW_LAYER_ID = "VELROMEX_UPCOMING_LOCATION_PREVIEW_LAYER_ID"
        private const val VELROMEX_UPCOMING_LOCATION_PREVIEW_IMAGE_ID = "VELROMEX_UPCOMING_LOCATION_PREVIEW_IMAGE_ID"

        private const val VELROMEX_CIRCLE_SOURCE_ID = "VELROMEX_CIRCLE_SOURCE_ID"
        private const val VELROMEX_CIRCLE_LAYER_ID = "VELROMEX_CIRCLE_LAYER_ID"
        private const val VELROMEX_CIRCLE_BORDER_LAYER_ID = "VELROMEX_CIRCLE_BORDER_LAYER_ID"

        /**
         * Points of the current route, shared across instances. They are filled when a route is
         * drawn and emptied by clearRoute.
         */
        private val lastRoute = mutableListOf<Point>()
    }
}
