/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), written from the calls of the app's
 * LocationService: the SDK talks to a device and Baidu's servers and is not served by any registry this
 * build uses. This plain stand-in is fed by Android's own LocationManager (GPS and network providers)
 * and, for addresses, by android.location.Geocoder.
 * start() registers for updates from the GPS (when the option opens it) and network providers that exist,
 * with the option's scan span as the interval, on the main looper, and also hands over the newest last
 * known fix. Each android.location.Location becomes a BDLocation given to every registered listener on
 * the main thread. When the option asks for an address, the Geocoder is asked at once on that thread, so
 * the address comes with the fix as with the real SDK. Coordinates are passed on as Android reports them;
 * the coordinate type is kept but not converted. Without location permission Android refuses the
 * registration: the client then stays stopped and start() can be called again after the grant.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>();
        List<String> all = locationManager.getAllProviders();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location last = null;
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.scanSpan, 0f, androidListener, Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                final Location lastKnown = last;
                mainHandler.post(() -> {
                    if (started) {
                        deliver(lastKnown);
                    }
                });
            }
        } catch (SecurityException e) {
            // 没有定位权限：Android 拒绝登记，客户端保持停止状态，授权后可再次 start()
            locationManager.removeUpdates(androidListener);
            started = false;
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        locationManager.removeUpdates(androidListener);
    }

    private void deliver(Location location) {
        BDLocation bdLocation = new BDLocation(location, option.isNeedAddress ? findAddress(location) : null);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    private Address findAddress(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}
