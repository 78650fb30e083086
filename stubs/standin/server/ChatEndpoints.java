// Stand-in for the consult-room chat endpoints of the app's server: room info, chat list, sending text /
// images / audio, finishing the consult, and the socket list that points at ChatSocket.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.Refusal;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.array;
import static standin.server.StandInServer.check;
import static standin.server.StandInServer.now;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.str;

/**
 * Tables: "consultRooms" (ConsultRoomModel.DataBean fields; status 600 = finished) and "chatMessages"
 * ({roomId, type 10 text / 20 image / 30 audio, content, senderId, senderType, ctime, media{url,urlDetail}}).
 * list-chat.json: timestamp -2 = the newest |size|, -1 = those newer than the caller last read, else the |size|
 * before that time; always oldest first.
 */
final class ChatEndpoints {

    private final StandInServer s;
    private final Map<String, Long> lastRead = new HashMap<>();
    private final ChatSocket socket;

    private ChatEndpoints(StandInServer s) {
        this.s = s;
        socket = new ChatSocket(s);
    }

    static void register(StandInServer s) {
        ChatEndpoints c = new ChatEndpoints(s);
        String url = c.socket.open();
        s.on("list-consult-socket.json", q -> {
            // -Dmivavio.nosocket=true: no socket is offered, the app falls back to polling
            if (Boolean.getBoolean("mivavio.nosocket")) return ok("成功", new JsonArray());
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "consult");
            entry.addProperty("domain", url);
            JsonArray data = new JsonArray();
            data.add(entry);
            return ok("成功", data);
        });
        s.on("consultroom.json", q -> ok("成功", c.room(q)));
        s.on("list-chat.json", c::list);
        s.on("sendmsg.json", c::send);
        s.on("finishconsult.json", q -> {
            JsonObject room = c.room(q);
            room.addProperty("status", 600);
            room.addProperty("endTime", now());
            room.addProperty("enderId", q.myId());
            JsonObject order = s.find("orders", "oid", str(room, "businessId"));
            if (order != null) {
                order.addProperty("status", OrderRoutes.FINISH);
                order.addProperty("utime", now());
            }
            return ok("咨询已结束", null);
        });
    }

    private JsonObject room(Req q) throws Refusal {
        q.me();
        JsonObject room = s.find("consultRooms", "id", q.s("roomId"));
        check(room != null, "咨询室不存在");
        return room;
    }

    private JsonObject list(Req q) throws Refusal {
        String roomId = str(room(q), "id"), reader = roomId + "/" + q.myId();
        int page = q.i("page", 0), size = Math.abs(q.i("size", 10));
        long timestamp = Long.parseLong(q.s("timestamp", "-2"));
        long read = lastRead.containsKey(reader) ? lastRead.get(reader) : 0;
        List<JsonObject> picked = s.where("chatMessages", m -> roomId.equals(str(m, "roomId")) && (timestamp == -2
                || (timestamp == -1 ? num(m, "ctime") > read : num(m, "ctime") < timestamp)));
        picked.sort((a, b) -> Double.compare(num(a, "ctime"), num(b, "ctime")));
        if (timestamp == -1) {
            // 未读的从最早一条起取
            picked = picked.subList(Math.min(page * size, picked.size()), Math.min((page + 1) * size, picked.size()));
        } else {
            int end = Math.max(0, picked.size() - page * size);
            picked = picked.subList(Math.max(0, end - size), end);
        }
        if (timestamp < 0 && !picked.isEmpty()) {
            lastRead.put(reader, Math.max(read, (long) num(picked.get(picked.size() - 1), "ctime")));
        }
        return ok("成功", array(picked));
    }

    private JsonObject send(Req q) throws Refusal {
        JsonObject room = room(q);
        check(num(room, "status") != 600 && num(room, "expiryTime") > now(), "咨询已结束");
        String uid = q.myId(), roomId = str(room, "id");
        int type = q.i("type", 10);
        List<String> urls = q.files.get("media");
        check(type == 10 || urls != null, "请选择要发送的文件");
        long ctime = now();
        for (int i = 0; i < (type == 10 ? 1 : urls.size()); i++) {
            JsonObject msg = new JsonObject();
            msg.addProperty("roomId", roomId);
            msg.addProperty("type", type);
            msg.addProperty("senderId", uid);
            msg.addProperty("senderType", (int) num(q.me(), "type"));
            msg.addProperty("ctime", ctime++);
            if (type == 10) {
                msg.addProperty("content", q.s("content"));
            } else {
                JsonObject media = new JsonObject();
                media.addProperty("url", urls.get(i));
                media.addProperty("urlDetail", urls.get(i));
                msg.add("media", media);
            }
            s.insert("chatMessages", msg);
        }
        room.addProperty("lastMsgTime", ctime - 1);
        // 发送者已读到自己的消息, 收到推送后不会再取回
        lastRead.put(roomId + "/" + uid, ctime - 1);
        socket.notifyRoom(roomId);
        return ok("发送成功", null);
    }
}
