/*
 * Plain mutable holder for one scanned network; the alias getters read the signal and security
 * fields, so setSignal and setSecurity are the only way to change what they return. needsSettings
 * is a case-sensitive substring test on security: "WPA2-EAP" counts, "eap" does not, and a null
 * security gives false.
 */
package com.tj.wifi.omnipotentkey.wificore;

/**
 * One scanned Wi-Fi network. Java, because callers use both the property and the getter forms. strength, signal and
 * signal level are one value (0-100); security and encryption type are one value.
 */
public class WifiInfo {
    private String ssid;
    private String bssid;
    private int signal;
    private String security;
    private String password;
    private boolean connected;
    private boolean selected;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getBssid() { return bssid; }
    public void setBssid(String bssid) { this.bssid = bssid; }
    public int getSignal() { return signal; }
    public void setSignal(int signal) { this.signal = signal; }
    /**
     * Reads the same field as getSignal; there is no setter under this name.
     */
    public int getStrength() { return signal; }
    public int getSignalLevel() { return signal; }
    public String getSecurity() { return security; }
    public void setSecurity(String security) { this.security = security; }
    public String getEncryptionType() { return security; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public boolean isConnected() { return connected; }
    public void setConnected(boolean connected) { this.connected = connected; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /** Enterprise (EAP) networks are joined from the system Wi-Fi settings. */
    public boolean needsSettings() { return security != null && security.contains("EAP"); }
}
