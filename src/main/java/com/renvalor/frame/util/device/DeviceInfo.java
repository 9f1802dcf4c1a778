package com.renvalor.frame.util.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.renvalor.frame.core.BaseApplication;

/**
 * 设备标识；读取失败（无权限等）的字段为空串
 */
public final class DeviceInfo {
    public String imei = "";
    public String imsi = "";
    public String mac = "";
    public String wifiMac = "";

    public static DeviceInfo getInfo() {
        DeviceInfo info = new DeviceInfo();
        Context context = BaseApplication.getInstance();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            info.imei = valueOf(tm.getDeviceId());
            info.imsi = valueOf(tm.getSubscriberId());
        } catch (Exception ignored) {
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm.getConnectionInfo();
            info.mac = valueOf(wifiInfo.getMacAddress());
            info.wifiMac = valueOf(wifiInfo.getBSSID());
        } catch (Exception ignored) {
        }
        return info;
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }
}
