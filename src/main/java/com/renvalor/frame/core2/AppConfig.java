package com.renvalor.frame.core2;

import java.io.File;

/**
 * APP 运行时的相关数据（单例）
 */
public final class AppConfig {

    /**
     * Created eagerly; with the private constructor this stays the only instance.
     */
    private static final AppConfig instance = new AppConfig();

    /**
     * String fields start as empty strings, so their getters never return null unless a setter was
     * given null.
     */
    private String name = "";
    private String label = "";
    private String session = "";

    /**
     * Coordinates and cityCode read 0 until set.
     */
    private double latitude;
    private double longitude;
    /**
     * 城市 code
     */
    private int cityCode;

    /**
     * AppConfig 可用标志
     */
    private boolean enabled = false;

    private int count = 0;

    /**
     * Both files stay null until set.
     */
    private File cacheFile;
    private File dataFile;

    private String address = "";
    private String host = "";
    private String city = "";

    private int type;

    private AppConfig() {
    }

    /**
     * Always returns the same shared instance.
     */
    public static AppConfig getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 允许使用
     */
    public final void enable() {
        // There is no matching disable, so once enabled it stays enabled.
        enabled = true;
    }

    public final void resetCount() {
        count = 0;
    }

    public final void setCacheFile(File file) {
        cacheFile = file;
    }

    public final File getDataFile() {
        return dataFile;
    }

    public final void setDataFile(File dataFile) {
        this.dataFile = dataFile;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getHost() {
        return host;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final int getCityCode() {
        return cityCode;
    }

    public final void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setSession(String session) {
        this.session = session;
    }

    public final String getSession() {
        return session;
    }
}
