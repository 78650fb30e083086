/*
 * Holds at most one WebSocket to a fixed URL. connect replaces any current socket with a new one,
 * and disconnect closes it and forgets it.
 */
package com.mivavio.app.socket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 咨询室 WebSocket 客户端, 地址来自 list-consult-socket 的 domain
 */
public class SocketClient {

    private final String       url;
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket          webSocket;

    public SocketClient(String url) {
        this.url = url;
    }

    public void connect(WebSocketListener listener) {
        // Closing the old socket first means a second connect never leaves two sockets open.
        disconnect();
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), listener);
    }

    public void disconnect() {
        if (webSocket != null) {
            // 1000 is the normal-closure code of the WebSocket standard.
            webSocket.close(1000, "disconnect");
            webSocket = null;
        }
    }
}
