/*
 * Stand-in for the location SDK's LocationClient: finds the device's location from the newest
 * last known fix of the platform's enabled location providers, resolves its address with the
 * platform Geocoder when asked, and hands the result to the registered listeners on the main
 * thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Looks up the device's location while started.
 */
public class LocationClient {
    private static final String TAG = "LocationClient";

    /**
     * Shortest scan span, in milliseconds, that repeats look-ups.
     */
    private static final int MIN_SCAN_SPAN = 1000;

    private final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();

    private LocationClientOption locOption = new LocationClientOption();

    private volatile boolean started;

    private final Runnable repeatedRequest = new Runnable() {
        @Override
        public void run() {
            requestLocation();
            int scanSpan = locOption.getScanSpan();
            if (started && scanSpan >= MIN_SCAN_SPAN) {
                mainHandler.postDelayed(this, scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        Context appContext = context.getApplicationContext();
        this.context = appContext == null ? context : appContext;
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    /**
     * Sets the options of later look-ups; null restores the defaults.
     */
    public void setLocOption(LocationClientOption option) {
        this.locOption = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the client. With a scan span of at least 1000 ms, a look-up then runs every span.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Unlike the real SDK, whose start() begins locating at once, this stub looks up nothing
        // here: the first result comes one scan span later, or, with a span below 1000 ms, only
        // from requestLocation.
        int scanSpan = locOption.getScanSpan();
        if (scanSpan >= MIN_SCAN_SPAN) {
            mainHandler.postDelayed(repeatedRequest, scanSpan);
        }
    }

    /**
     * Stops the client. Results of look-ups still running are dropped.
     */
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(repeatedRequest);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Looks up the location once, off the main thread, and delivers the result to the listeners
     * on the main thread. Does nothing unless started.
     */
    public void requestLocation() {
        if (!started) {
            return;
        }
        final LocationClientOption option = locOption;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = locate(option);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        for (BDAbstractLocationListener listener : listeners) {
                            listener.onReceiveLocation(location);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Takes the newest last known fix of the enabled providers (GPS only if the option opens it)
     * and, if asked, its address. Blocks on the geocoder, so it must not run on the main thread.
     */
    BDLocation locate(LocationClientOption option) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            // The real SDK takes a fresh fix from its own positioning; this stub only reads the
            // cached last known fix of each enabled provider, so a device with no cached fix
            // yields TypeNone.
            for (String provider : manager.getProviders(true)) {
                if (!option.isOpenGps() && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location location;
                try {
                    location = manager.getLastKnownLocation(provider);
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w(TAG, "No last known location from " + provider + ": " + e);
                    continue;
                }
                if (location != null && (best == null
                        || location.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos())) {
                    best = location;
                }
            }
        }
        if (best == null) {
            return BDLocation.of(BDLocation.TypeNone, null, null);
        }
        int locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (!option.isNeedAddress()) {
            return BDLocation.of(locType, best, null);
        }
        Address address = geocode(best);
        if (address == null) {
            return BDLocation.of(BDLocation.TypeNoAddress, best, null);
        }
        return BDLocation.of(locType, best, address);
    }

    private Address geocode(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Cannot resolve address: " + e);
            return null;
        }
    }
}
