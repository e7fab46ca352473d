/*
 * Starts and stops location updates and turns coordinates into address names. The manager, update
 * listener and callback are static, so every startUpdates and stopUpdates call works on one shared
 * registration. startUpdates picks an enabled provider for a fine, low-power request, checks
 * permission, registers the listener and hands any last known fix to the callback at once. The
 * name helpers take the first geocoded address and fall back to a fixed placeholder when none is
 * found.
 */
package com.velbevel.hall.hall.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import app.common.util.log.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    private static LocationManager locationManager;
    private static LocationUpdateListener locationListener;
    private static LocationCallback callback;


    /**
     * 逆地址解析
     */

    public static Address reverseGeocode(Context context,double latitude,double longitude) {
        Geocoder geocoder=new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result; an empty list and an IOException both end in null.
            List<Address> results=geocoder.getFromLocation(latitude, longitude, 1);
            if(results!=null && results.size()>0)
            {
                return results.get(0);
            }
        }catch(IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void  stopUpdates() {
        if(locationManager!=null)
        {
            if(locationListener!=null)
            {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            locationManager = null;
        }
    }

    @SuppressLint("NewApi")
    public static boolean startUpdates(Activity context, long time, long distance, LocationCallback locationCallback) {

        if(locationCallback ==null)
        {
            return false;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if(locationManager ==null)
        {
            return false;
        }

        // The callback is stored before the provider and permission checks, so a call that returns
        // false still replaces it.
        callback = locationCallback;

        Criteria criteria = createCriteria();

        // Passing true limits the choice to enabled providers; null means none fits, and the
        // method returns false.
        String bestProvider = locationManager.getBestProvider(criteria, true);

        if(bestProvider == null)
        {
            return  false;
        }

        // On Android 6.0 and later, when neither fine nor coarse access is granted, only fine
        // access is requested, with code 100, and false is returned; nothing here retries, so
        // startUpdates must be called again after the user answers.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION )
                != PackageManager.PERMISSION_GRANTED)
        {
            context.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},100);
            return false;
        }

        // An existing listener is kept rather than rebuilt with the new callback; stopUpdates
        // clears it, so the next start builds a fresh one.
        if(locationListener ==null)
        {
            locationListener = new LocationUpdateListener(locationCallback);
        }

        // time is the minimum interval in milliseconds, and distance the minimum movement in
        // metres, between updates.
        locationManager.requestLocationUpdates(bestProvider, time, distance, locationListener);

        LogUtil.log("provider===="+bestProvider);

        Location location = locationManager.getLastKnownLocation(bestProvider);

        // 第一次定位
        if (location != null) {
            callback.onLocation(location);
        }
        return true;
    }

    private static Criteria createCriteria() {

        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        return criteria;
    }

    /**
     * 获取国家名称
     */
    public static String getCountryName(Context context, double latitude, double longitude){
        Address address = reverseGeocode(context, latitude, longitude);
        // Address getters can return null, so a found address without a country yields null rather
        // than the placeholder; getLocality behaves the same way.
        return address == null ? "未知地点" : address.getCountryName();
    }

    /**
     * 获取城市名称
     */
    public static String getLocality(Context context, double latitude, double longitude){
        Address address = reverseGeocode(context, latitude, longitude);
        return address == null ? "未知地点" : address.getLocality();
    }
}
