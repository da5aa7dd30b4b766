/*
 * Keeps one city and one district for the whole process in static fields. startLocation fills them
 * from the last known location of any enabled provider, or else asks each enabled provider for one
 * fresh fix. resolve reverse-geocodes that fix on a new thread, writes both fields, then runs
 * every callback queued by requestLocation on the main thread and empties the queue. Nothing is
 * written if permission is missing or geocoding fails or finds no address, and queued callbacks
 * then stay queued.
 */
package dskb.cn.dskbandroidphone.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's city and district, for the local columns and the register/user forms. startLocation
 * takes the device's location (with the location permission) and turns it into a city and a
 * district with the Geocoder; both stay "" until then.
 */
public class CityUtils {

    public interface CityCallback {
        void onResult();
    }

    /**
     * volatile because resolve writes these on a background thread while the getters read them on
     * other threads.
     */
    private static volatile String city = "";
    private static volatile String district = "";
    /**
     * Callbacks waiting for the first result, guarded by synchronizing on the list itself, since
     * requestLocation and resolve run on different threads.
     */
    private static final List<CityCallback> waiting = new ArrayList<>();

    private final Context context;

    public CityUtils(Context context) {
        // The application context is kept, so the static state and pending location requests hold
        // no activity.
        this.context = context.getApplicationContext();
    }

    public static String getCity() {
        return city;
    }

    public static String getDistrict() {
        return district;
    }

    public boolean hasLocation() {
        // Either field is enough, so a location with only a district still counts.
        return !StringUtils.isEmpty(city) || !StringUtils.isEmpty(district);
    }

    /** callback.onResult runs now when the city is known, else once it is found. */
    public void requestLocation(CityCallback callback) {
        if (hasLocation()) {
            callback.onResult();
        } else {
            synchronized (waiting) {
                waiting.add(callback);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        // Either coarse or fine permission is enough; with neither the method returns and queued
        // callbacks are not run.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The first enabled provider with a cached fix is used at once, without waiting for a new
        // fix.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                resolve(last);
                return;
            }
        }
        // Otherwise every enabled provider is asked for one update on the main looper; each fix
        // that arrives runs resolve, so a later one can overwrite the fields.
        for (String provider : manager.getProviders(true)) {
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    resolve(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        }
    }

    private void resolve(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Geocoding runs on this separate thread, and only the first address is asked
                    // for.
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses == null || addresses.isEmpty()) {
                        return;
                    }
                    Address address = addresses.get(0);
                    // The locality is preferred, then the admin area, else ""; a null sub-locality
                    // makes the district "".
                    city = address.getLocality() != null ? address.getLocality() : StringUtils.isEmpty(address.getAdminArea()) ? "" : address.getAdminArea();
                    district = address.getSubLocality() != null ? address.getSubLocality() : "";
                } catch (Exception e) {
                    // A failure leaves city and district as they were and the callbacks still
                    // waiting.
                    return;
                }
                final List<CityCallback> callbacks;
                synchronized (waiting) {
                    // Copied and cleared under the lock, so this resolve runs each callback at
                    // most once; callbacks requested after the fields were set run at once in
                    // requestLocation.
                    callbacks = new ArrayList<>(waiting);
                    waiting.clear();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (CityCallback callback : callbacks) {
                            callback.onResult();
                        }
                    }
                });
            }
        }).start();
    }
}
