/* Stand-in for Baidu's location client (com.baidu.location.LocationClient), which can't be had here: a location
   device whose position is a setting. start() reports one fix to the registered listeners, posted to the main thread
   (unless stop() comes first), read from the SharedPreferences file "baidu_location_standin" with the String keys
   "adCode", "country", "province", "city", "district", "street", "town" and "addrStr". With no "adCode" there the
   device has no fix and reports nothing. Without LocationClientOption.setIsNeedAddress(true) a fix carries no
   address parts. */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String PREFS = "baidu_location_standin";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private int generation;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        final int run = ++generation;
        new Handler(Looper.getMainLooper()).post(() -> {
            BDLocation location = run == generation ? read() : null;
            if (location != null) {
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        generation++;
    }

    private BDLocation read() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("adCode", null) == null) {
            return null;
        }
        BDLocation location = new BDLocation();
        if (option.isNeedAddress) {
            location.adCode = prefs.getString("adCode", null);
            location.country = prefs.getString("country", null);
            location.province = prefs.getString("province", null);
            location.city = prefs.getString("city", null);
            location.district = prefs.getString("district", null);
            location.street = prefs.getString("street", null);
            location.town = prefs.getString("town", null);
            location.addrStr = prefs.getString("addrStr", null);
        }
        return location;
    }
}
