/*
 * Holds a fixed set of SDK options, fills them in through a nested builder and turns them into an
 * Android Bundle. Callers chain the Builder setters and then call build(), which passes every
 * collected value to the private constructor. getBundle() then writes only the options that were
 * actually set, each under its own fixed string key.
 */
package com.waze.sdk;

import android.app.PendingIntent;
import android.os.Bundle;

public class WazeSDKSettings {

    private final PendingIntent openMeIntent;
    private final boolean hideAppIcon;
    private final boolean disableRoutePreview;
    private final boolean useBottomDockButton;
    private final String carId;
    private final String voiceId;
    private final String vehicleType;

    /**
     * Private, so instances can only come from Builder.build().
     */
    private WazeSDKSettings(PendingIntent openMeIntent, boolean hideAppIcon, boolean disableRoutePreview, boolean useBottomDockButton, String carId, String voiceId, String vehicleType) {
        this.openMeIntent = openMeIntent;
        this.hideAppIcon = hideAppIcon;
        this.disableRoutePreview = disableRoutePreview;
        this.useBottomDockButton = useBottomDockButton;
        this.carId = carId;
        this.voiceId = voiceId;
        this.vehicleType = vehicleType;
    }

    /**
     * Package-private. Unset options are left out of the Bundle rather than written as false or
     * null, so a default Builder gives an empty Bundle. For example, calling only setCarId("x")
     * gives a Bundle with the single key "CarId".
     */
    Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (openMeIntent != null) {
            bundle.putParcelable("Intent", openMeIntent);
        }
        // Flags are stored only when true, so whoever reads the Bundle sees no difference between
        // a false flag and a missing key.
        if (hideAppIcon) {
            bundle.putBoolean("HideIcon", true);
        }
        if (disableRoutePreview) {
            bundle.putBoolean("DisableRoutePreview", true);
        }
        if (useBottomDockButton) {
            bundle.putBoolean("UseBottomDockButton", true);
        }
        if (carId != null) {
            bundle.putString("CarId", carId);
        }
        if (voiceId != null) {
            bundle.putString("VoiceId", voiceId);
        }
        if (vehicleType != null) {
            bundle.putString("VehicleType", vehicleType);
        }
        return bundle;
    }

    /**
     * Fields start at false or null. Each setter returns this so calls can be chained, and calling
     * a setter again replaces the earlier value.
     */
    public static class Builder {

        private PendingIntent openMeIntent;
        private boolean hideAppIcon;
        private boolean disableRoutePreview;
        private boolean useBottomDockButton;
        private String carId;
        private String voiceId;
        private String vehicleType;

        public Builder setOpenMeIntent(PendingIntent openMeIntent) {
            this.openMeIntent = openMeIntent;
            return this;
        }

        public Builder setHideAppIcon(boolean hideAppIcon) {
            this.hideAppIcon = hideAppIcon;
            return this;
        }

        public Builder setDisableRoutePreview(boolean disableRoutePreview) {
            this.disableRoutePreview = disableRoutePreview;
            return this;
        }

        public Builder setUseBottomDockButton(boolean useBottomDockButton) {
            this.useBottomDockButton = useBottomDockButton;
            return this;
        }

        public Builder setCarId(String carId) {
            this.carId = carId;
            return this;
        }

        public Builder setVoiceId(String voiceId) {
            this.voiceId = voiceId;
            return this;
        }

        public Builder setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
            return this;
        }

        /**
         * Does no checks, so any field may still be null or false. Each call makes a new instance
         * from the builder's current values, and later setter calls do not change instances
         * already built.
         */
        public WazeSDKSettings build() {
            return new WazeSDKSettings(openMeIntent, hideAppIcon, disableRoutePreview, useBottomDockButton, carId, voiceId, vehicleType);
        }

    }
}
