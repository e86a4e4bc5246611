// Stand-in for Java-WebSocket's server handshake under its obfuscated name b.h: the served HandshakeImpl1Server.
package org.java_websocket.b;

import org.java_websocket.handshake.HandshakeImpl1Server;

public class h extends HandshakeImpl1Server {
}
