/*
 * LocationHelper calls onLocation once with the last known fix when updates start.
 */
package com.velbevel.hall.hall.location;

import android.location.Location;
import android.os.Bundle;

public interface LocationCallback {

    void onLocationChanged(Location location);

    void onLocation(Location location);

    void onStatusChanged(String provider, int status, Bundle extras);
}
