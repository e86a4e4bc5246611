// Stand-in for the CC live video SDK's DWLiveListener: the room's event listener (no events come without the live service).
package com.bokecc.sdk.mobile.live;

public interface DWLiveListener {
}
