// Stand-in for the consult-room push socket (Java-WebSocket on 127.0.0.1): a client joins a room with
// command 100010; the room's members get 100013 on a new message and 100011 an hour before the room expires.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

class ChatSocket extends WebSocketServer {

    private static final Gson GSON = new Gson();
    private final CountDownLatch started = new CountDownLatch(1);
    private final Timer timer = new Timer(true);
    private final StandInServer s;

    ChatSocket(StandInServer s) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.s = s;
        setReuseAddr(true);
    }

    /** Starts the socket on a free port (on a daemon thread) and returns its ws:// address. */
    String open() {
        Thread thread = new Thread(this, "chat-socket");
        thread.setDaemon(true);
        thread.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        if (conn == null) {
            started.countDown();
        }
    }

    @Override
    public void onMessage(final WebSocket conn, String text) {
        JsonObject cmd = GSON.fromJson(text, JsonObject.class);
        if (!"100010".equals(cmd.get("cmdId").getAsString())) {
            return;
        }
        final String roomId = cmd.getAsJsonObject("cmdBody").get("roomId").getAsString();
        conn.setAttachment(roomId);
        long expiry;
        synchronized (s) {
            expiry = (long) StandInServer.num(s.find("consultRooms", "id", roomId), "expiryTime");
        }
        if (expiry > System.currentTimeMillis()) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (conn.isOpen()) {
                        conn.send(frame("100011", roomId));
                    }
                }
            }, Math.max(0, expiry - 3600000L - System.currentTimeMillis()));
        }
    }

    void notifyRoom(String roomId) {
        for (WebSocket conn : getConnections()) {
            if (roomId.equals(conn.getAttachment())) {
                conn.send(frame("100013", roomId));
            }
        }
    }

    private static String frame(String cmdId, String roomId) {
        JsonObject body = new JsonObject();
        body.addProperty("roomId", roomId);
        JsonObject frame = new JsonObject();
        frame.addProperty("cmdId", cmdId);
        frame.addProperty("cmdStatus", 0);
        frame.add("cmdBody", body);
        return frame.toString();
    }
}
