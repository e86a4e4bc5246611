// Stand-in for the stats SDK's StatisticsInfo: the device facts the payment plug-in reports.
package stats.sdk.collect.core.model;

import stats.sdk.collect.core.type.PhoneSystem;

public class StatisticsInfo {
    private String phoneSystem;
    private String phoneUniqueKey;
    private String phoneMacAddr;
    private String phoneDeviceInfo;
    private String phoneOsVersion;
    private String networkType;
    private String appSignature;
    private String deviceState;
    private String mobileType;
    private String appName;
    private String appPackage;
    private String appVersion;
    private String rootFlag;

    /** Kept as the system's name, so that it goes into JSON as text. */
    public void setPhoneSystem(PhoneSystem phoneSystem) {
        this.phoneSystem = phoneSystem.name();
    }

    public String getPhoneSystem() {
        return phoneSystem;
    }

    public void setPhoneUniqueKey(String phoneUniqueKey) {
        this.phoneUniqueKey = phoneUniqueKey;
    }

    public String getPhoneUniqueKey() {
        return phoneUniqueKey;
    }

    public void setPhoneMacAddr(String phoneMacAddr) {
        this.phoneMacAddr = phoneMacAddr;
    }

    public String getPhoneMacAddr() {
        return phoneMacAddr;
    }

    public void setPhoneDeviceInfo(String phoneDeviceInfo) {
        this.phoneDeviceInfo = phoneDeviceInfo;
    }

    public String getPhoneDeviceInfo() {
        return phoneDeviceInfo;
    }

    public void setPhoneOsVersion(String phoneOsVersion) {
        this.phoneOsVersion = phoneOsVersion;
    }

    public String getPhoneOsVersion() {
        return phoneOsVersion;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setRootFlag(String rootFlag) {
        this.rootFlag = rootFlag;
    }

    public String getRootFlag() {
        return rootFlag;
    }
}
