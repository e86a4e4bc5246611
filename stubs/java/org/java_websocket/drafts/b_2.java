// Stand-in for Java-WebSocket's draft under its obfuscated name drafts.b_2: the served Draft_6455.
package org.java_websocket.drafts;

public class b_2 extends Draft_6455 {
}
