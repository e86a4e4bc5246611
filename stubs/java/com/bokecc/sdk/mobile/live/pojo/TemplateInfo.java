// Stand-in for the CC live video SDK's TemplateInfo: handed to onLogin, which never comes without the live service.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
