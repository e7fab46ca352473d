/*
 * Tests LocationHelper under Robolectric. It covers location updates sent to a LocationCallback,
 * the guards for a missing permission and a null callback, and reverse geocoding through
 * PointGeocoder, a Geocoder shadow installed for the whole class by @Config. The callback records
 * each event as a tagged latitude in fixes, so the tests can compare the order of cached and live
 * fixes.
 */
package com.velbevel.hall.hall.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.velbevel.hall.hall.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationHelperTest.PointGeocoder.class)
public class LocationHelperTest {

    /**
     * A geocoder that finds an address made from the point asked for, nothing at the pole (90, 0),
     * and at sea (0, 0) gives null, as the platform allows for no match.
     */
    @Implements(Geocoder.class)
    public static class PointGeocoder {

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Exact comparisons are enough because the tests pass these literal values.
            if (latitude == 0 && longitude == 0) {
                return null;
            }
            List<Address> found = new ArrayList<>();
            // At the pole the list is empty, unlike the null returned at sea, so both no-match
            // shapes get exercised.
            if (latitude != 90) {
                Address address = new Address(Locale.getDefault());
                address.setCountryName("country at " + latitude);
                address.setLocality("city at " + longitude);
                found.add(address);
            }
            return found;
        }
    }

    private MainActivity activity;
    private LocationManager manager;
    private final List<String> fixes = new ArrayList<>();

    /**
     * onLocation receives the last known fix and onLocationChanged receives each live fix. Status
     * changes are ignored.
     */
    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationChanged(Location location) {
            fixes.add("changed " + location.getLatitude());
        }

        @Override
        public void onLocation(Location location) {
            fixes.add("cached " + location.getLatitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Longitude is held fixed, so only the latitude tells recorded fixes apart.
     */
    private static Location fix(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(121.47);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void updatesGiveTheCachedFixThenLaterFixesUntilStopped() {
        // Without this grant, startUpdates refuses and asks for the permission, as the next test
        // shows.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Expected back through onLocation as soon as updates start, ahead of any live fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.2));

        assertTrue(LocationHelper.startUpdates(activity, 1000, 10, callback));
        shadowOf(manager).simulateLocation(fix(31.3));
        // Idling delivers the simulated fix that was queued for the listener.
        shadowOf(Looper.getMainLooper()).idle();
        // The 31.4 fix after this point must not be recorded, which proves the listener was
        // removed.
        LocationHelper.stopUpdates();
        shadowOf(manager).simulateLocation(fix(31.4));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cached 31.2", "changed 31.3"), fixes);
    }

    @Test
    public void withoutPermissionOrCallbackNothingStarts() {
        // No permission was granted here, so the call returns false and asks the activity for
        // ACCESS_FINE_LOCATION.
        assertFalse(LocationHelper.startUpdates(activity, 1000, 10, callback));
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // A null callback is refused as well, and neither refusal records anything.
        assertFalse(LocationHelper.startUpdates(activity, 1000, 10, null));
        assertEquals(List.of(), fixes);
    }

    @Test
    public void reverseGeocodingNamesThePointOrAnUnknownPlace() {
        assertEquals("country at 31.2", LocationHelper.getCountryName(activity, 31.2, 121.47));
        assertEquals("city at 121.47", LocationHelper.getLocality(activity, 31.2, 121.47));

        // A null geocoder result falls back to the fixed unknown-place string for both the country
        // and the locality.
        assertEquals("未知地点", LocationHelper.getCountryName(activity, 0, 0));
        assertEquals("未知地点", LocationHelper.getLocality(activity, 0, 0));
        // An empty result list, as at the pole, gives the same fallback.
        assertEquals("未知地点", LocationHelper.getLocality(activity, 90, 0));
    }
}
