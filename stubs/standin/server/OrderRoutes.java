// Stand-in for the app's back end: orders, addresses, patients, comments, consult chat, SOS requests and messages.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.Refusal;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.array;
import static standin.server.StandInServer.check;
import static standin.server.StandInServer.distance;
import static standin.server.StandInServer.inArea;
import static standin.server.StandInServer.newestFirst;
import static standin.server.StandInServer.now;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.str;

final class OrderRoutes {

    // OrderModel.ORDER_STATUS_*
    static final int NONPAY = 50, NEW = 100, ON_ASSIGN = 250, WORKING = 300, PAY = 500, FINISH = 600, CANCEL = -100, DELETE = -200;
    private static final List<String> PROTECTED = Arrays.asList("oid", "user", "nurse", "status", "ctime", "cost", "actualCost",
            "coupon", "oc", "ochs", "paid", "roomInfo", "consultInfo");

    private final StandInServer s;

    OrderRoutes(StandInServer s) {
        this.s = s;
    }

    void register() {
        orders();
        addresses();
        comments();
        chat();
        sosAndMessages();
    }

    /** The order, if the caller is its customer or its servicer. */
    static JsonObject myOrder(StandInServer s, Req q) throws Refusal {
        JsonObject o = s.find("orders", "oid", q.s("oid"));
        check(o != null, "订单不存在");
        String me = q.myId();
        check(me.equals(str(o.getAsJsonObject("user"), "id")) || me.equals(str(o.getAsJsonObject("nurse"), "id")), "无权操作该订单");
        return o;
    }

    static boolean isUser(JsonObject order, String uid) {
        return uid.equals(str(order.getAsJsonObject("user"), "id"));
    }

    static void notify(StandInServer s, String uid, String title, String content, int businessKind, String businessId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("uid", uid);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("businessKind", String.valueOf(businessKind));
        m.addProperty("businessId", businessId);
        m.addProperty("ctime", String.valueOf(now()));
        m.addProperty("readTime", "0");
        s.insert("messages", m);
    }

    private void change(JsonObject order, String opt, int to) {
        JsonArray ochs = order.has("ochs") ? order.getAsJsonArray("ochs") : new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("oid", str(order, "oid"));
        c.addProperty("from", (int) num(order, "status"));
        c.addProperty("to", to);
        c.addProperty("opt", opt);
        c.addProperty("ctime", now());
        ochs.add(c);
        order.add("ochs", ochs);
        order.addProperty("status", to);
        order.addProperty("utime", now());
    }

    /** Prices come from the catalogue; cost = sum of price x quantity, actualCost adds the tip and takes off discounts. */
    private void price(JsonObject order) throws Refusal {
        JsonArray sps = new JsonArray();
        double cost = 0;
        StringBuilder names = new StringBuilder();
        boolean quick = num(order, "issueMode") == 20; // 快速预约：项目和价格可待定
        for (JsonElement e : order.has("sps") ? order.getAsJsonArray("sps") : new JsonArray()) {
            JsonObject item = s.find("services", "id", str(e.getAsJsonObject(), "id"));
            check(item != null || quick, "服务项目不存在");
            JsonObject line = item != null ? item.deepCopy() : e.getAsJsonObject().deepCopy();
            int qty = Math.max(1, (int) num(e.getAsJsonObject(), "quantity"));
            line.addProperty("quantity", qty);
            cost += num(item, "price") * qty;
            sps.add(line);
            names.append(names.length() > 0 ? "," : "").append(str(line, "name"));
        }
        check(sps.size() > 0 || quick, "请选择服务项目");
        order.add("sps", sps);
        order.addProperty("itemNames", names.toString());
        order.addProperty("cost", cost);
        JsonObject coupon = order.getAsJsonObject("coupon");
        double off = (coupon == null ? 0 : num(coupon, "amount")) + num(order, "govSubsidyAmount");
        order.addProperty("actualCost", Math.max(0, cost + num(order, "tip") - off));
    }

    private void fill(JsonObject order, JsonObject client, String me) throws Refusal {
        for (Map.Entry<String, JsonElement> e : client.entrySet()) {
            if (!PROTECTED.contains(e.getKey())) order.add(e.getKey(), e.getValue());
        }
        JsonObject p = client.getAsJsonObject("patient");
        if (p != null && str(p, "id") != null) {
            JsonObject patient = s.find("patients", "id", str(p, "id"));
            check(patient != null && me.equals(str(patient, "uid")), "服务对象不存在");
            order.add("patient", patient);
            order.addProperty("flag", s.find("govObjects", "idcard", str(patient, "idcard")) != null ? "1" : ""); // 1: 政府补贴对象的订单
        }
        check(!String.valueOf(str(order, "addr")).trim().isEmpty() && order.has("addr"), "请填写服务地址");
        JsonObject a = s.find("addresses", "id", str(order, "addressId")); // the chosen address gives the order's position
        for (String k : new String[]{"geo", "provinceName", "cityName"}) {
            boolean missing = str(order, k) == null || str(order, k).isEmpty();
            if (missing && a != null && me.equals(str(a, "uid")) && a.has(k)) order.add(k, a.get(k));
        }
        if (!order.has("area") && order.has("cityName")) order.addProperty("area", str(order, "provinceName") + "," + str(order, "cityName"));
        price(order);
    }

    private JsonObject epidemiology(Req q, String me, JsonObject order) throws Refusal {
        if (q.s("epidemiology", "").isEmpty()) return null;
        JsonObject e = q.obj("epidemiology");
        if (e.entrySet().isEmpty()) return null;
        JsonObject old = s.find("epidemiology", "id", str(order, "epidemiologyId"));
        if (old != null) s.remove("epidemiology", old);
        e.addProperty("id", old != null ? str(old, "id") : s.nextId());
        e.addProperty("uid", me);
        e.addProperty("orderId", str(order, "oid"));
        if ((str(e, "name") == null || str(e, "name").isEmpty()) && order.has("patient")) e.addProperty("name", str(order.getAsJsonObject("patient"), "name"));
        e.addProperty("ctime", now());
        order.addProperty("epidemiologyId", str(e, "id"));
        return s.insert("epidemiology", e);
    }

    private void orders() {
        s.on("addorder.json", q -> {
            JsonObject me = q.me();
            String uid = str(me, "id");
            JsonObject order = new JsonObject();
            order.addProperty("oid", java.util.UUID.randomUUID().toString().replace("-", ""));
            order.add("user", Routes.brief(me));
            order.addProperty("ctime", now());
            fill(order, q.obj("order"), uid);
            JsonObject nurse = s.find("users", "id", str(order, "nid")); // the servicer the customer picked
            if (nurse != null) order.add("nurse", Routes.brief(nurse));
            order.addProperty("status", num(order, "actualCost") > 0 ? NONPAY : NEW);
            epidemiology(q, uid, order);
            s.insert("orders", order);
            notify(s, uid, "订单已提交", "您的订单（" + str(order, "itemNames") + "）已提交", 100, str(order, "oid"));
            return ok("订单已提交", order);
        });
        s.on("updateorder.json", q -> {
            JsonObject client = q.obj("order");
            q.p.put("oid", str(client, "oid"));
            JsonObject order = myOrder(s, q);
            String uid = q.myId();
            check(isUser(order, uid), "只能修改自己发布的订单");
            int st = (int) num(order, "status");
            check(st == NONPAY || st == NEW, "订单已被接单，不能修改"); // a servicer the customer picked has not taken it yet
            fill(order, client, uid);
            epidemiology(q, uid, order);
            order.addProperty("utime", now());
            return ok("订单已修改", order);
        });
        s.on("cancelorder.json", q -> {
            JsonObject order = myOrder(s, q);
            String uid = q.myId();
            int st = (int) num(order, "status");
            check(st != CANCEL && st != DELETE && st != FINISH, "订单当前状态不能取消");
            if (!isUser(order, uid)) {
                order.remove("nurse");
                change(order, uid, NEW);
                notify(s, str(order.getAsJsonObject("user"), "id"), "服务人员已取消接单", "订单将重新派发", 110, str(order, "oid"));
                return ok("已取消接单", null);
            }
            JsonObject oc = new JsonObject();
            oc.addProperty("oid", str(order, "oid"));
            oc.addProperty("type", "U");
            oc.addProperty("opt", uid);
            oc.addProperty("reason", q.s("reason"));
            oc.addProperty("ctime", now());
            order.add("oc", oc);
            change(order, uid, CANCEL);
            JsonObject coupon = order.getAsJsonObject("coupon");
            if (coupon != null) {
                JsonObject c = s.find("coupons", "id", str(coupon, "id"));
                if (c != null) c.addProperty("status", 1);
            }
            if (order.has("paid")) {
                JsonObject r = new JsonObject();
                r.addProperty("id", s.nextId());
                r.addProperty("uid", uid);
                r.addProperty("oid", str(order, "oid"));
                r.addProperty("otype", str(order, "otype"));
                r.addProperty("cost", num(order, "cost"));
                r.addProperty("actualCost", num(order, "actualCost"));
                r.addProperty("refundAmount", num(order, "actualCost"));
                r.addProperty("refundActualCost", num(order, "actualCost"));
                r.addProperty("tradeType", (int) num(order, "tradeType"));
                r.addProperty("reason", q.s("reason"));
                r.addProperty("proposerId", uid);
                r.addProperty("proposerType", 1);
                r.addProperty("status", 10);
                r.addProperty("ctime", now());
                s.insert("refunds", r);
            }
            return ok("订单已取消", null);
        });
        s.on("deleteorder.json", q -> {
            JsonObject order = myOrder(s, q);
            check(isUser(order, q.myId()), "只能删除自己发布的订单");
            int st = (int) num(order, "status");
            check(st == CANCEL || st == FINISH, "进行中的订单不能删除");
            change(order, q.myId(), DELETE);
            return ok("订单已删除", null);
        });
        s.on("takeorder.json", q -> {
            JsonObject me = q.me();
            check(num(me, "type") != 1, "只有服务人员可以接单");
            JsonObject order = s.find("orders", "oid", q.s("oid"));
            check(order != null, "订单不存在");
            check(num(order, "status") == NEW && (!order.has("nurse") || str(me, "id").equals(str(order.getAsJsonObject("nurse"), "id"))),
                    "订单已被接走或不能接单"); // an order for a picked servicer is theirs to take
            order.add("nurse", Routes.brief(me));
            change(order, str(me, "id"), WORKING);
            me.addProperty("latestOrderTime", now());
            notify(s, str(order.getAsJsonObject("user"), "id"), "订单已被接单", str(me, "name") + " 已接单", 120, str(order, "oid"));
            return ok("接单成功", order);
        });
        // the servicer ends the service: no screen of this app calls it (the job tests finish orders with it)
        s.on("finishorder.json", q -> {
            JsonObject order = myOrder(s, q);
            check(!isUser(order, q.myId()) && num(order, "status") == WORKING, "订单当前状态不能完成");
            change(order, q.myId(), FINISH);
            JsonObject me = q.me();
            me.addProperty("totalIncome", num(me, "totalIncome") + MoneyRoutes.settled(me, order));
            notify(s, str(order.getAsJsonObject("user"), "id"), "服务已完成", "请对本次服务进行评价", 180, str(order, "oid"));
            return ok("服务已完成", null);
        });
        s.on("orderdetail.json", q -> {
            JsonObject o = s.find("orders", "oid", q.s("oid"));
            boolean open = o != null && num(o, "status") == NEW && !o.has("nurse") && num(q.me(), "type") != 1;
            return ok("成功", open ? o : myOrder(s, q));
        });
        s.on("list-order.json", q -> {
            String uid = q.myId();
            boolean user = !"servicer".equals(q.s("role"));
            String state = q.s("state", "");
            List<JsonObject> l = s.where("orders", o -> uid.equals(str(o.getAsJsonObject(user ? "user" : "nurse"), "id"))
                    && inState(o, state, user));
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 20)));
        });
        s.on("orderqty.json", q -> {
            JsonObject me = q.me();
            String uid = str(me, "id");
            boolean user = num(me, "type") == 1;
            JsonArray qtys = new JsonArray();
            for (JsonObject o : s.where("orders", o -> uid.equals(str(o.getAsJsonObject(user ? "user" : "nurse"), "id")))) {
                JsonObject row = null;
                for (JsonElement e : qtys) {
                    if (num(e.getAsJsonObject(), "otype") == num(o, "otype")) row = e.getAsJsonObject();
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("otype", (int) num(o, "otype"));
                    qtys.add(row);
                }
                for (String k : new String[]{"published:pending", "working:working", "onpaying:nonpay", "notcomment:notcomment",
                        "done:done", "cancel:cancel"}) {
                    String[] kv = k.split(":");
                    row.addProperty(kv[0], (int) num(row, kv[0]) + (inState(o, kv[1], user) ? 1 : 0));
                }
            }
            JsonObject info = new JsonObject();
            info.add("orderQtys", qtys);
            return ok("成功", info);
        });
        s.on("list-nearorder.json", q -> {
            JsonObject me = q.me();
            check(num(me, "type") != 1, "只有服务人员可以查看待接订单");
            List<JsonObject> l = s.where("orders", o -> num(o, "status") == NEW && !o.has("nurse") && inArea(q.s("area"), o));
            newestFirst(l);
            JsonArray out = new JsonArray();
            for (JsonElement e : page(l, q.i("offset", 0), q.i("count", 30))) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("pageview", (int) num(v, "pageview") + 1);
                out.add(v);
            }
            return ok("成功", out);
        });
        s.on("epidemiology.json", q -> {
            JsonObject e = s.find("epidemiology", "id", q.s("id"));
            check(e != null, "流调记录不存在");
            q.p.put("oid", str(e, "orderId"));
            check(q.myId().equals(str(e, "uid")) || myOrder(s, q) != null, "无权查看");
            return ok("成功", e);
        });
        s.on("list-refund.json", q -> {
            JsonObject order = myOrder(s, q);
            return ok("成功", page(s.where("refunds", o -> str(order, "oid").equals(str(o, "oid"))), q.i("offset", 0), q.i("count", 20)));
        });
    }

    static boolean inState(JsonObject o, String state, boolean user) {
        int st = (int) num(o, "status");
        switch (state) {
            case "nonpay": return st == NONPAY || st == PAY;
            case "pending": return st == NEW || st == ON_ASSIGN;
            case "working": return st == WORKING;
            case "done": return st == FINISH;
            case "cancel": return st == CANCEL;
            case "notcomment": return st == FINISH && str(o, user ? "userCommentId" : "servicerCommentId") == null;
            default: return st != DELETE;
        }
    }

    // ---------- addresses and patients ----------

    private JsonObject mine(String table, String key, String value, String uid, String what) throws Refusal {
        JsonObject o = s.find(table, key, value);
        check(o != null && uid.equals(str(o, "uid")), what + "不存在");
        return o;
    }

    private void addresses() {
        s.on("list-address.json", q -> {
            String uid = q.myId();
            List<JsonObject> l = s.where("addresses", o -> uid.equals(str(o, "uid")));
            l.sort((a, b) -> Double.compare(num(b, "status"), num(a, "status")));
            for (JsonObject a : l) { // areaStatus: 地址所在城市的开通状态（3 已开通）
                JsonObject city = s.find("cities", "cityCode", str(a, "cityCode"));
                a.addProperty("areaStatus", city == null ? 0 : (int) num(city, "status"));
            }
            return ok("成功", array(l));
        });
        s.on("addaddress.json", q -> {
            String uid = q.myId();
            JsonObject a = q.obj("address");
            check(!String.valueOf(str(a, "addr")).trim().isEmpty() && a.has("addr"), "请填写详细地址");
            a.addProperty("id", Integer.parseInt(s.nextId()));
            a.addProperty("uid", uid);
            a.addProperty("utype", q.i("utype", 1));
            a.addProperty("status", s.where("addresses", o -> uid.equals(str(o, "uid"))).isEmpty() ? 2 : 1);
            a.addProperty("ctime", String.valueOf(now()));
            return ok("地址已添加", s.insert("addresses", a));
        });
        s.on("updateaddress.json", q -> {
            String uid = q.myId();
            JsonObject a = q.obj("address");
            JsonObject old = mine("addresses", "id", str(a, "id"), uid, "地址");
            for (Map.Entry<String, JsonElement> e : a.entrySet()) {
                if (!e.getKey().equals("uid") && !e.getKey().equals("status")) old.add(e.getKey(), e.getValue());
            }
            old.addProperty("utime", String.valueOf(now()));
            return ok("地址已修改", old);
        });
        s.on("defaultaddress.json", q -> {
            String uid = q.myId();
            JsonObject chosen = mine("addresses", "id", q.s("id"), uid, "地址");
            for (JsonObject o : s.where("addresses", o -> uid.equals(str(o, "uid")))) {
                o.addProperty("status", o == chosen ? 2 : 1);
            }
            return ok("已设为默认地址", chosen);
        });
        s.on("addpatient.json", q -> {
            String uid = q.myId();
            JsonObject p = q.obj("patient");
            check(!String.valueOf(str(p, "name")).trim().isEmpty() && p.has("name"), "请填写姓名");
            String idcard = str(p, "idcard");
            check(idcard == null || idcard.isEmpty() || idcard.matches("\\d{17}[\\dXx]"), "身份证号码格式不正确");
            check(idcard == null || idcard.isEmpty() || s.where("patients", o -> uid.equals(str(o, "uid")) && idcard.equals(str(o, "idcard"))).isEmpty(),
                    "该服务对象已存在");
            p.addProperty("id", s.nextId());
            p.addProperty("uid", uid);
            p.addProperty("ctime", now());
            return ok("服务对象已添加", s.insert("patients", p));
        });
        s.on("updatepatient.json", q -> {
            String uid = q.myId();
            JsonObject p = q.obj("patient");
            JsonObject old = mine("patients", "id", str(p, "id"), uid, "服务对象");
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                if (!e.getKey().equals("uid")) old.add(e.getKey(), e.getValue());
            }
            return ok("服务对象已修改", old);
        });
    }

    // ---------- comments ----------

    private void comments() {
        s.on("addcomment.json", q -> {
            JsonObject me = q.me();
            JsonObject order = myOrder(s, q);
            boolean user = isUser(order, str(me, "id"));
            check(num(order, "status") == FINISH, "订单完成后才能评价");
            check(str(order, user ? "userCommentId" : "servicerCommentId") == null, "该订单已评价");
            int score = q.i("score", 0);
            check(score > 0 && score <= 100, "请选择评分");
            JsonObject target = order.getAsJsonObject(user ? "nurse" : "user");
            JsonObject c = new JsonObject();
            c.addProperty("cid", s.nextId());
            c.addProperty("oid", str(order, "oid"));
            c.addProperty("otype", (int) num(order, "otype"));
            c.addProperty("otime", (long) num(order, "ctime"));
            c.addProperty("itemName", str(order, "itemNames"));
            c.addProperty("reviewerId", str(me, "id"));
            c.addProperty("reviewerType", (int) num(me, "type"));
            c.addProperty("reviewerName", str(me, "nickname") != null ? str(me, "nickname") : str(me, "name"));
            c.addProperty("reviewerLogo", str(me, "logo"));
            c.addProperty("reviewedTargetId", str(target, "id"));
            c.addProperty("reviewedTargetType", (int) num(target, "type"));
            c.addProperty("reviewedTargetName", str(target, "name"));
            c.addProperty("reviewedTargetLogo", str(target, "logo"));
            c.addProperty("score", score);
            c.addProperty("commentType", score >= 80 ? 1 : score >= 60 ? 2 : 3);
            c.addProperty("content", q.s("content", ""));
            c.addProperty("tag", q.s("tags", ""));
            JsonArray tags = new JsonArray();
            for (String code : q.s("tags", "").split("[,;]")) {
                JsonObject t = s.find("tagDicts", "code", code.trim());
                if (t != null) tags.add(t);
            }
            c.add("tags", tags);
            c.addProperty("likes", 0);
            c.addProperty("ctime", now());
            s.insert("comments", c);
            order.addProperty(user ? "userCommentId" : "servicerCommentId", str(c, "cid"));
            JsonObject t = s.find("users", "id", str(target, "id"));
            if (t != null) {
                String k = score >= 80 ? "goodComments" : score >= 60 ? "mediumComments" : "badComments";
                t.addProperty(k, (int) num(t, k) + 1);
                double all = num(t, "goodComments") + num(t, "mediumComments") + num(t, "badComments");
                t.addProperty("goodCommentRate", (int) Math.round(100 * num(t, "goodComments") / all));
            }
            return ok("评价成功", c);
        });
        s.on("comment.json", q -> {
            JsonObject c = s.find("comments", "cid", q.s("cid"));
            if (c == null) c = s.find("comments", "oid", q.s("cid"));
            check(c != null, "评价不存在");
            return ok("成功", c);
        });
        s.on("list-comment.json", q -> {
            int type = q.i("commentType", 0);
            List<JsonObject> l = s.where("comments", o -> q.s("targetId", "").equals(str(o, "reviewedTargetId"))
                    && (type == 0 || num(o, "commentType") == type));
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 20)));
        });
        s.on("list-commentwall.json", q -> {
            String uid = s.tokens.get(q.s("token", ""));
            List<JsonObject> l = s.where("comments", o -> true);
            newestFirst(l);
            JsonArray out = new JsonArray();
            for (JsonElement e : page(l, q.i("offset", 0), q.i("count", 20))) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                JsonArray likers = v.has("likers") ? v.getAsJsonArray("likers") : new JsonArray();
                v.addProperty("likes", likers.size());
                v.addProperty("liked", uid != null && likers.contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0);
                v.remove("likers");
                out.add(v);
            }
            return ok("成功", out);
        });
        s.on("like.json", q -> {
            String uid = q.myId();
            JsonObject c = s.find("comments", "cid", q.s("objId"));
            check(c != null, "评价不存在");
            JsonArray likers = c.has("likers") ? c.getAsJsonArray("likers") : new JsonArray();
            com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(uid);
            if (q.i("status", 0) == 0) {
                check(!likers.contains(me), "您已经点过赞了");
                likers.add(me);
            } else {
                check(likers.remove(me), "尚未点赞");
            }
            c.add("likers", likers);
            c.addProperty("likes", likers.size());
            return ok(q.i("status", 0) == 0 ? "点赞成功" : "已取消点赞", null);
        });
    }

    // ---------- consult order (its room is served by ChatEndpoints) ----------

    private void chat() {
        s.on("addconsultorder.json", q -> {
            JsonObject me = q.me();
            String uid = str(me, "id");
            JsonObject servicer = s.find("users", "id", q.s("servicerId"));
            check(servicer != null && num(servicer, "type") != 1, "咨询对象不存在");
            JsonObject patient = mine("patients", "id", q.s("patientId"), uid, "服务对象");
            check(!q.s("illness", "").trim().isEmpty(), "请描述病情");
            double fee = num(servicer, "imageTxtConsultFee");
            JsonObject order = new JsonObject();
            String oid = java.util.UUID.randomUUID().toString().replace("-", "");
            order.addProperty("oid", oid);
            order.addProperty("otype", q.i("otype", 60));
            order.add("user", Routes.brief(me));
            order.add("nurse", Routes.brief(servicer));
            order.add("patient", patient);
            order.addProperty("cost", fee);
            order.addProperty("actualCost", fee);
            order.addProperty("itemNames", "图文咨询");
            order.addProperty("ctime", now());
            order.addProperty("status", fee > 0 ? NONPAY : WORKING);
            JsonObject room = new JsonObject();
            room.addProperty("id", s.nextId());
            room.addProperty("name", "图文咨询");
            room.addProperty("servicerId", str(servicer, "id"));
            room.addProperty("servicerName", str(servicer, "name"));
            room.addProperty("servicerType", (int) num(servicer, "type"));
            room.addProperty("userId", uid);
            room.addProperty("userName", str(me, "name"));
            room.addProperty("userType", (int) num(me, "type"));
            room.addProperty("businessId", oid);
            room.addProperty("businessKind", q.i("itemId", 0));
            room.addProperty("status", 1);
            room.addProperty("ctime", now());
            room.addProperty("expiryTime", now() + 48L * 3600 * 1000);
            s.insert("consultRooms", room);
            // 咨询单的时间即咨询室的到期时间
            order.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((long) num(room, "expiryTime"))));
            JsonObject info = new JsonObject();
            info.addProperty("oid", oid);
            info.addProperty("subjectId", q.s("subjectIds"));
            info.addProperty("roomId", str(room, "id"));
            info.addProperty("illness", q.s("illness"));
            info.addProperty("medicine", q.s("medicine"));
            info.addProperty("question", q.s("question"));
            JsonArray photos = new JsonArray();
            List<String> urls = q.files.get("photos");
            if (urls != null) urls.forEach(photos::add);
            info.add("photos", photos);
            order.add("consultInfo", info);
            order.add("roomInfo", room);
            s.insert("orders", order);
            JsonObject first = new JsonObject();
            first.addProperty("roomId", str(room, "id"));
            first.addProperty("type", 10);
            first.addProperty("content", q.s("illness"));
            first.addProperty("senderId", uid);
            first.addProperty("senderType", (int) num(me, "type"));
            first.addProperty("ctime", now());
            s.insert("chatMessages", first);
            return ok("咨询订单已提交", order);
        });
    }

    // ---------- SOS and messages ----------

    private void sosAndMessages() {
        s.on("list-sos.json", q -> {
            String uid = q.myId(), geo = q.s("geo", "");
            boolean mine = q.i("mine", 0) == 1;
            List<JsonObject> l = s.where("sos", o -> mine ? uid.equals(str(o.getAsJsonObject("user"), "id")) : inArea(q.s("area"), o));
            newestFirst(l);
            JsonArray out = new JsonArray();
            for (JsonElement e : page(l, q.i("offset", 0), q.i("count", 20))) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("distance", Math.max(0, distance(geo, str(v, "geo"))));
                out.add(v);
            }
            return ok("成功", out);
        });
        s.on("addsos.json", q -> {
            JsonObject me = q.me();
            check(!q.s("title", "").trim().isEmpty(), "请描述求助内容");
            check(!q.s("addr", "").isEmpty() && distance(q.s("geo"), q.s("geo")) == 0, "请选择求助位置");
            JsonObject o = new JsonObject();
            o.addProperty("sid", s.nextId());
            o.addProperty("title", q.s("title").trim());
            o.addProperty("addr", q.s("addr"));
            o.addProperty("geo", q.s("geo"));
            String[] area = q.s("area", ",").split(",");
            if (area.length == 2) {
                o.addProperty("provinceName", area[0]);
                o.addProperty("cityName", area[1]);
            }
            o.addProperty("ctime", now());
            o.add("user", Routes.brief(me));
            JsonArray attrs = new JsonArray();
            for (String url : q.files.getOrDefault("pics", java.util.Collections.emptyList())) {
                JsonObject a = new JsonObject();
                a.addProperty("sid", str(o, "sid"));
                a.addProperty("uid", str(me, "id"));
                a.addProperty("url", url);
                a.addProperty("ctime", now());
                attrs.add(a);
            }
            o.add("attrs", attrs);
            return ok("求助已发布", s.insert("sos", o));
        });
        s.on("sosdetail.json", q -> {
            JsonObject me = q.me();
            JsonObject o = s.find("sos", "sid", q.s("sid"));
            check(o != null, "求助不存在");
            JsonObject v = o.deepCopy();
            v.addProperty("distance", Math.max(0, distance(str(me, "geo"), str(o, "geo"))));
            return ok("成功", v);
        });
        s.on("list-message.json", q -> {
            String uid = q.myId();
            List<JsonObject> l = s.where("messages", o -> uid.equals(str(o, "uid")));
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 50)));
        });
        s.on("readmessage.json", q -> {
            JsonObject m = mine("messages", "id", q.s("id"), q.myId(), "消息");
            m.addProperty("readTime", String.valueOf(now()));
            return ok("已读", null);
        });
        s.on("deletemessage.json", q -> {
            s.remove("messages", mine("messages", "id", q.s("id"), q.myId(), "消息"));
            return ok("消息已删除", null);
        });
        s.on("clearmessage.json", q -> {
            String uid = q.myId();
            List<JsonObject> l = s.where("messages", o -> uid.equals(str(o, "uid")));
            l.forEach(o -> s.remove("messages", o));
            return ok("已清空 " + l.size() + " 条消息", null);
        });
    }
}
