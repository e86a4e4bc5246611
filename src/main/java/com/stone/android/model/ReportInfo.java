/*
 * Holds app, device, time and stack details as public strings, each null until assigned.
 */
package com.stone.android.model;

public class ReportInfo {
    public String appVersion;
    public String appName;
    public String deviceModel;
    public String osVersion;
    public String timestamp;
    public String stackTrace;
}
