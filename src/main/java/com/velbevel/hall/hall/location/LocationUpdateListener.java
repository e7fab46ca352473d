/*
 * Adapts the platform listener interface to the app's LocationCallback. Each event goes straight
 * through on whatever thread the manager delivers it, with no filtering and no state besides the
 * callback.
 */
package com.velbevel.hall.hall.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each fix and status change from the LocationManager to the callback it was built with.
 */
public class LocationUpdateListener implements LocationListener {

    private LocationCallback callback;

    public LocationUpdateListener(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * onProviderEnabled and onProviderDisabled are not overridden here, so those events never
     * reach the callback.
     */
    @Override
    public void onLocationChanged(Location location) {
        callback.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        callback.onStatusChanged(provider, status, extras);
    }
}
