/*
 * Requests device locations through one shared LocationClient. Each requestLocation call swaps in
 * a fresh listener, picks the location mode from GPS and network state, and starts the client. The
 * listener passes the first non-null location to the caller's callback and then stops the client.
 * stopLocation stops it from outside.
 */
package com.renvalor.frame.location;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.renvalor.frame.util.AppUtils;

/**
 * <p>
 *     定位
 */
public final class LocationHelper {
    /**
     * Built during class initialization, so AppUtils.application must already be set when
     * LocationHelper is first used.
     */
    public static LocationClient locationClient = new LocationClient(AppUtils.application);

    /**
     * The listener from the latest requestLocation call, kept so that the next call can unregister
     * it.
     */
    private static BDLocationListener currentListener;

    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启
     */
    private static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) AppUtils.application.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public interface LocationCallback {
        void onLocation(BDLocation location);
    }

    /**
     * 发起定位
     *
     * @param callback 定位信息回调
     */
    public static void requestLocation(final LocationCallback callback) {
        // Always true, so the client stops after the first location delivered to a callback.
        final boolean stopAfterFirst = true;
        // Every call replaces the listener registered by the previous call on the shared client.
        if (currentListener != null) {
            locationClient.unRegisterLocationListener(currentListener);
        }
        currentListener = new BDLocationListener() {

            @Override
            public final void onReceiveLocation(final BDLocation location) {
                // With a null location or a null callback, nothing is delivered and the client
                // keeps running at the scan span.
                if (location != null && callback != null) {
                    callback.onLocation(location);
                    if (stopAfterFirst) {
                        locationClient.stop();
                    }
                }
            }
        };
        locationClient.registerLocationListener(currentListener);

        LocationClientOption option = new LocationClientOption();

        // With GPS on, high accuracy is used. Otherwise battery saving is used only when some
        // network reports CONNECTED; with neither, the option's default mode stays.
        if (isGpsEnabled()) {
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        } else {
            // any connected network
            boolean connected = false;
            Context context = AppUtils.application;
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo[] infos = cm.getAllNetworkInfo();
                    if (infos != null) {
                        for (NetworkInfo info : infos) {
                            if (info.getState() == NetworkInfo.State.CONNECTED) {
                                connected = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (connected) {
                option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            }
        }
        option.setIsNeedAddress(true);
        if (isGpsEnabled()) {
            option.setOpenGps(true);
        }
        option.setCoorType("bd09ll");
        // 5 × 60000 ms is 300000 ms, a five-minute interval between fixes, which matters only
        // while the client is not stopped.
        option.setScanSpan(5 * 60000);
        // 30 × 1000 ms gives a 30-second timeout.
        option.setTimeOut(30 * 1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 停止监听
     *
     */
    public static void stopLocation() {
        // Stops only a client that has been started.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }
}
