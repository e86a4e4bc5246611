// Stand-in for Java-WebSocket's WebSocketClient under its obfuscated name a.a_2; hands on to the served WebSocketClient.
package org.java_websocket.a;

import org.java_websocket.b.h;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;

public abstract class a_2 extends WebSocketClient {

    public a_2(URI serverUri, Draft draft, Map<String, String> httpHeaders) {
        super(serverUri, draft, httpHeaders);
    }

    /** onOpen */
    public abstract void a(h handshake);

    /** onMessage */
    public abstract void b(String message);

    /** onClose */
    public abstract void a(int code, String reason, boolean remote);

    /** onError */
    public abstract void a(Exception ex);

    @Override
    public void onOpen(ServerHandshake handshake) {
        h copy = new h();
        copy.setHttpStatus(handshake.getHttpStatus());
        copy.setHttpStatusMessage(handshake.getHttpStatusMessage());
        for (Iterator<String> fields = handshake.iterateHttpFields(); fields.hasNext(); ) {
            String field = fields.next();
            copy.put(field, handshake.getFieldValue(field));
        }
        copy.setContent(handshake.getContent());
        a(copy);
    }

    @Override
    public void onMessage(String message) {
        b(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        a(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        a(ex);
    }

    /** connect */
    public void b() {
        connect();
    }

    /** close */
    public void c() {
        close();
    }

    /** the ready state: 0 connecting, 1 open, 2 closing, 3 closed */
    public int d() {
        switch (getReadyState()) {
            case OPEN:
                return 1;
            case CLOSING:
                return 2;
            case CLOSED:
                return 3;
            default:
                return 0;
        }
    }

    /** send */
    public void d(String text) {
        send(text);
    }
}
