package com.tj.wifi.omnipotentkey.config;

import android.content.Context;
import android.os.Environment;

import com.tj.wifi.omnipotentkey.util.SharedPreUtils;

import java.io.File;

/**
 * The app's figures, kept in the one settings store. Each JZSourceConfig variant is this class; a value that the
 * code sets under one name and reads under another is one value here. Java, because callers use both the property
 * and the getter / setter forms.
 */
public final class JZSourceConfig {
    private static final JZSourceConfig INSTANCE = new JZSourceConfig();
    private static final String JUNK_SIZE = "config_junk_size";
    private static final String MEMORY_PERCENT = "config_memory_percent";
    private static final String SPEED = "config_speed";
    private static final String WIFI_NAME = "config_wifi_name";
    private static final String ENABLED = "config_recommend_enabled";

    public static JZSourceConfig getInstance() {
        return INSTANCE;
    }

    /** The channel that the update check names; the app ships on one channel. */
    public static String channelName(Context context) {
        return "official";
    }

    /** Junk size in MB. */
    public double getSize() {
        return SharedPreUtils.getDouble(JUNK_SIZE);
    }

    public void setSize(double size) {
        SharedPreUtils.put(JUNK_SIZE, size);
    }

    public double getJunkSize() {
        return getSize();
    }

    public void setJunkSize(double size) {
        setSize(size);
    }

    /** Memory use in percent. */
    public int getUsage() {
        return SharedPreUtils.getInt(MEMORY_PERCENT, 0);
    }

    public void setUsage(int percent) {
        SharedPreUtils.put(MEMORY_PERCENT, percent);
    }

    public int getMemoryPercent() {
        return getUsage();
    }

    public void setBoost(int percent) {
        setUsage(percent);
    }

    public void setSpeedValue(int percent) {
        setUsage(percent);
    }

    /** The last measured speed in MB/s. */
    public float getSpeed() {
        return SharedPreUtils.getFloat(SPEED);
    }

    public void setSpeed(float speed) {
        SharedPreUtils.put(SPEED, speed);
    }

    public String getWifiName() {
        String name = SharedPreUtils.getString(WIFI_NAME);
        return name == null ? "" : name;
    }

    public void setWifiName(String name) {
        SharedPreUtils.put(WIFI_NAME, name);
    }

    /** The recommendation switch. */
    public boolean isEnabled() {
        return SharedPreUtils.getBoolean(ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        SharedPreUtils.put(ENABLED, enabled);
    }

    /** WeChat junk in MB: the size of WeChat's files on shared storage (tencent/MicroMsg), 0 when there are none or they can't be read. */
    public int getWeChatJunk() {
        return (int) (sizeOf(new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg")) / (1024 * 1024));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }
}
