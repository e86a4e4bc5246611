// Stand-in for the CC live video SDK's Viewer: handed to onLogin, which never comes without the live service.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
}
