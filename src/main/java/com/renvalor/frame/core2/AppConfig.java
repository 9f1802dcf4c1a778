/*
 * Process-wide holder of mutable runtime settings, created eagerly and reached through
 * getInstance. Values enter through setters and the two init methods, which read the device id and
 * display metrics through the application context; other methods read plain fields back. Several
 * getters alias one field: the API, base and web URLs all come from host, and the data, file and
 * root directories all come from dataFile. The download and save directories are built under
 * dataFile and created on first request.
 */
package com.renvalor.frame.core2;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.renvalor.frame.core.BaseApplication;
import com.renvalor.frame.log.LogConfig;

import java.io.File;

/**
 * APP 运行时的相关数据（单例）
 */
public final class AppConfig {

    /**
     * Eager initialization: the instance exists once the class loads, so getInstance needs no
     * locking or null check.
     */
    private static final AppConfig instance = new AppConfig();

    /**
     * String fields start as empty strings, so their getters return "" rather than null until set.
     */
    private String name = "";
    private String label = "";
    private String session = "";

    /**
     * Coordinates read 0.0 until set.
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
     * Each file field has two setter names: setCacheFile and setCacheDir both write cacheFile, and
     * setDataFile and setFilesDir both write dataFile.
     */
    private File cacheFile;
    private File dataFile;

    private String address = "";
    /**
     * host backs getHost, getBaseUrl, getWebBaseUrl and getWebHost, and both setHost and
     * setApiHost write it, so the API and web addresses cannot differ.
     */
    private String host = "";
    private String city = "";

    private int type;

    private String token = "";
    private String channel = "";
    private String versionName = "";
    private int versionCode;
    private String cellInfo = "";
    private String uuid = "";
    private String authVersion = "";
    private String authKey = "";
    private int locationType;
    private String captchaId = "";
    private int screenWidth;
    private int screenHeight;
    private float density;
    private boolean testEnvironment = false;
    private boolean analyticsDisabled = false;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Starts false and enable only turns it on; nothing in this class turns it off.
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 允许使用
     */
    public final void enable() {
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

    public final Context getContext() {
        // Every context-based method below goes through this, so each depends on what
        // BaseApplication.getInstance returns when it runs.
        return BaseApplication.getInstance();
    }

    public final String getPackageName() {
        return getContext().getPackageName();
    }

    public final boolean isDebug() {
        // Debug mode is the logging switch, not a separate flag.
        return LogConfig.isEnabled();
    }

    /**
     * 接口地址，网页地址与之相同
     */
    public final void setApiHost(String apiHost) {
        this.host = apiHost;
    }

    public final String getBaseUrl() {
        return host;
    }

    public final String getWebBaseUrl() {
        return host;
    }

    public final String getWebHost() {
        return host;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getChannelName() {
        return channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Overloaded by argument type: a String sets the version name and an int sets the version
     * code; getVersion and getVersionName both return the name.
     */
    public final void setVersion(String versionName) {
        this.versionName = versionName;
    }

    public final void setVersion(int versionCode) {
        this.versionCode = versionCode;
    }

    public final String getVersion() {
        return versionName;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final String getCellInfo() {
        return cellInfo;
    }

    public final void setCellInfo(String cellInfo) {
        this.cellInfo = cellInfo;
    }

    public final void initDeviceInfo() {
        // ANDROID_ID can come back null, in which case uuid becomes an empty string rather than
        // null.
        String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        uuid = androidId == null ? "" : androidId;
    }

    /**
     * Reads the metrics once; the values stay 0 until this is called and are not refreshed
     * afterwards.
     */
    public final void initScreenInfo() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Raw pixel sizes; divide by density for dp, so 1080 px at density 3.0 is 360 dp.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final float getDensity() {
        return density;
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getAuthVersion() {
        return authVersion;
    }

    public final String getAuthKey() {
        return authKey;
    }

    public final int getLocationType() {
        return locationType;
    }

    public final String getCaptchaId() {
        return captchaId;
    }

    public final void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public final void setCacheDir(File cacheDir) {
        cacheFile = cacheDir;
    }

    public final File getCacheDir() {
        return cacheFile;
    }

    public final void setFilesDir(File filesDir) {
        dataFile = filesDir;
    }

    public final File getFileDir() {
        return dataFile;
    }

    public final File getRootDir() {
        return dataFile;
    }

    public final File getDownloadDir() {
        // Requires dataFile to be set; if it is null, the File constructor resolves "download"
        // against the process working directory.
        File dir = new File(dataFile, "download");
        // The mkdirs result is ignored; callers get the path whether or not creation succeeded.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public final File getSaveDir() {
        // Same create-on-demand pattern as the download directory, under "save".
        File dir = new File(dataFile, "save");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public final String getGuideShownKey() {
        return "isLearned3";
    }

    public final boolean isTestEnvironment() {
        return testEnvironment;
    }

    public final boolean isAnalyticsDisabled() {
        return analyticsDisabled;
    }
}
