// Stand-in for the app's back end: coupons, payment, government subsidy, bank cards, withdrawals and bills.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static standin.server.OrderRoutes.FINISH;
import static standin.server.OrderRoutes.NEW;
import static standin.server.OrderRoutes.NONPAY;
import static standin.server.StandInServer.Refusal;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.array;
import static standin.server.StandInServer.check;
import static standin.server.StandInServer.inArea;
import static standin.server.StandInServer.newestFirst;
import static standin.server.StandInServer.now;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.str;

final class MoneyRoutes {

    // CouponDetailModel.status as the coupon screens ask for it
    static final int UNUSED = 1, LOCKED = 2, USED = 3, EXPIRED = 4;
    private static final long DAY = 24L * 3600 * 1000;

    private final StandInServer s;

    MoneyRoutes(StandInServer s) {
        this.s = s;
    }

    void register() {
        coupons();
        payment();
        bank();
    }

    // ---------- coupons ----------

    private List<JsonObject> myCoupons(String uid) {
        List<JsonObject> l = s.where("coupons", o -> uid.equals(str(o, "uid")));
        for (JsonObject c : l) {
            if (num(c, "status") == UNUSED && num(c, "effectiveEndTime") > 0 && num(c, "effectiveEndTime") < now()) {
                c.addProperty("status", EXPIRED);
            }
        }
        return l;
    }

    private JsonObject issue(JsonObject group, JsonObject me) throws Refusal {
        String uid = str(me, "id");
        check(num(group, "groupStatus") == 1, "优惠券已停止发放");
        check(num(group, "issueEndTime") == 0 || num(group, "issueEndTime") > now(), "优惠券已过领取时间");
        check(s.where("coupons", o -> uid.equals(str(o, "uid")) && str(group, "id").equals(str(o, "groupId"))).isEmpty(), "您已领取过该优惠券");
        int total = (int) num(group, "total"), taken = s.where("coupons", o -> str(group, "id").equals(str(o, "groupId"))).size();
        check(total == 0 || taken < total, "优惠券已领完");
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId());
        c.addProperty("uid", uid);
        c.addProperty("utype", (int) num(me, "type"));
        c.addProperty("groupId", str(group, "id"));
        for (String k : new String[]{"name", "tip", "type", "serviceKind", "amount", "lowestLimit", "provinceName", "cityName", "storeName"}) {
            if (group.has(k)) c.add(k, group.get(k));
        }
        long start = now();
        c.addProperty("takenTime", start);
        c.addProperty("effectiveStartTime", num(group, "effectiveMode") == 1 ? start : (long) num(group, "effectiveStartTime"));
        c.addProperty("effectiveEndTime", num(group, "effectiveMode") == 1 ? start + (long) num(group, "effectiveDays") * DAY : (long) num(group, "effectiveEndTime"));
        c.addProperty("status", UNUSED);
        c.addProperty("ctime", start);
        if (total > 0) group.addProperty("takenRate", 100 * (taken + 1) / total);
        OrderRoutes.notify(s, uid, "优惠券已到账", str(c, "name") + " 已放入您的账户", 300, str(c, "id"));
        return s.insert("coupons", c);
    }

    private void coupons() {
        s.on("list-coupongroup.json", q -> {
            String uid = q.myId();
            List<JsonObject> l = s.where("couponGroups", o -> num(o, "groupStatus") == 1 && inArea(q.s("area"), o));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(l, q.i("offset", 0), q.i("count", 20))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.remove("redeemCode");
                // as the hall shows it: 2 claimable, 3 all taken, 99 already claimed by the caller
                List<JsonObject> taken = s.where("coupons", o -> str(g, "id").equals(str(o, "groupId")));
                int total = (int) num(g, "total");
                g.addProperty("groupStatus", taken.stream().anyMatch(o -> uid.equals(str(o, "uid"))) ? 99 : total > 0 && taken.size() >= total ? 3 : 2);
                out.add(g);
            }
            return ok("成功", out);
        });
        s.on("receivecoupon.json", q -> {
            JsonObject g = s.find("couponGroups", "id", q.s("groupId"));
            check(g != null, "优惠券不存在");
            issue(g, q.me());
            return ok("领取成功", null);
        });
        s.on("exchangecoupon.json", q -> {
            String code = q.s("code", "").trim();
            check(!code.isEmpty(), "请输入兑换码");
            JsonObject g = s.find("couponGroups", "redeemCode", code);
            check(g != null, "兑换码无效");
            JsonObject c = issue(g, q.me());
            c.addProperty("redeemCode", code);
            return ok("兑换成功", c);
        });
        s.on("couponstat.json", q -> {
            JsonObject stat = new JsonObject();
            for (String k : new String[]{"unused", "used", "expired", "locked"}) stat.addProperty(k, 0);
            for (JsonObject c : myCoupons(q.myId())) {
                String k = new String[]{"", "unused", "locked", "used", "expired"}[(int) num(c, "status")];
                stat.addProperty(k, (int) num(stat, k) + 1);
            }
            return ok("成功", stat);
        });
        s.on("list-coupon.json", q -> {
            int status = q.i("status", UNUSED);
            List<JsonObject> l = myCoupons(q.myId());
            l.removeIf(o -> num(o, "status") != status);
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 20)));
        });
        s.on("list-discountcoupon.json", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : myCoupons(q.myId())) {
                JsonObject d = new JsonObject();
                d.addProperty("id", str(c, "id"));
                d.addProperty("uid", str(c, "uid"));
                d.addProperty("cid", (int) num(c, "groupId"));
                d.addProperty("type", (int) num(c, "type"));
                d.addProperty("name", str(c, "name"));
                d.addProperty("amount", num(c, "amount"));
                d.addProperty("condition", "满" + (int) num(c, "lowestLimit") + "元可用");
                d.addProperty("duetime", (long) num(c, "effectiveEndTime"));
                d.addProperty("expiry", num(c, "status") == EXPIRED ? 1 : 0);
                d.addProperty("status", (int) num(c, "status"));
                d.addProperty("ctime", (long) num(c, "ctime"));
                out.add(d);
            }
            return ok("成功", out);
        });
    }

    // ---------- payment ----------

    private void payment() {
        s.on("ordercoupon.json", q -> {
            JsonObject order = OrderRoutes.myOrder(s, q);
            String uid = q.myId();
            check(OrderRoutes.isUser(order, uid) && num(order, "status") == NONPAY, "订单当前状态不能使用优惠券");
            JsonObject old = order.getAsJsonObject("coupon");
            if (old != null) {
                JsonObject c = s.find("coupons", "id", str(old, "id"));
                if (c != null) c.addProperty("status", UNUSED);
                order.remove("coupon");
            }
            if (!q.s("couponId", "").isEmpty()) {
                JsonObject c = s.find("coupons", "id", q.s("couponId"));
                myCoupons(uid);
                check(c != null && uid.equals(str(c, "uid")), "优惠券不存在");
                check(num(c, "status") == UNUSED, "优惠券不可用");
                check(num(order, "cost") >= num(c, "lowestLimit"), "订单金额未达到优惠券使用条件");
                c.addProperty("status", LOCKED);
                c.addProperty("oid", str(order, "oid"));
                order.add("coupon", c);
            }
            double gov = Math.max(0, Double.parseDouble(q.s("govAmount", "0")));
            if (gov > 0) {
                JsonObject g = s.find("govObjects", "idcard", str(order.getAsJsonObject("patient"), "idcard"));
                check(g != null && num(g, "amount") >= gov, "补贴金额超出可用额度");
            }
            order.addProperty("govSubsidyAmount", gov);
            JsonObject coupon = order.getAsJsonObject("coupon");
            double off = (coupon == null ? 0 : num(coupon, "amount")) + gov;
            order.addProperty("actualCost", Math.max(0, num(order, "cost") + num(order, "tip") - off));
            return ok("成功", order);
        });
        s.on("govobject.json", q -> {
            String uid = q.myId();
            JsonObject p = s.find("patients", "id", q.s("patientId"));
            check(p != null && uid.equals(str(p, "uid")), "服务对象不存在");
            JsonObject g = s.find("govObjects", "idcard", q.s("idcard", str(p, "idcard")));
            check(g != null, "该服务对象不是政府补贴对象");
            p.addProperty("govObjectId", str(g, "id"));
            return ok("成功", g);
        });
        s.on("unipay.pre", q -> {
            q.p.put("oid", q.s("ono"));
            JsonObject order = OrderRoutes.myOrder(s, q);
            check(num(order, "status") == NONPAY, "订单无需支付");
            order.addProperty("payReqTime", now());
            // The transaction number is built locally from System.nanoTime, zero-padded to 21
            // digits, with no call to UnionPay; in UnionPay's app payment flow the merchant server
            // gets tn back from UnionPay's consumption request instead.
            String tn = String.format("%021d", Math.abs(System.nanoTime()));
            order.addProperty("tn", tn);
            order.addProperty("tradeType", 3);
            return ok("成功", tn);
        });
        // Payment gateways' prepay: no token, the order number only; the amount is the stored order's after coupon and subsidy.
        s.on("wxprepay.pay", q -> {
            JsonObject order = prepay(q, 2), p = new JsonObject();
            // appid and partnerid are fixed values in this stub, and prepayid is built from a
            // local id, whereas in WeChat Pay the merchant server receives prepay_id from WeChat's
            // unified order call.
            p.addProperty("appid", "wxstandin");
            p.addProperty("partnerid", "1900000109");
            p.addProperty("prepayid", "wx" + str(order, "prepayId"));
            p.addProperty("noncestr", str(order, "oid"));
            p.addProperty("timestamp", String.valueOf(now() / 1000));
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("total_fee", Math.round(num(order, "actualCost") * 100));
            // The sign is the upper-case hex of String.hashCode over the JSON text. WeChat Pay
            // instead expects an MD5 or HMAC-SHA256 digest over the ASCII-sorted key=value pairs
            // joined with the merchant's API key.
            p.addProperty("sign", Integer.toHexString(p.toString().hashCode()).toUpperCase());
            return raw(p.toString());
        });
        s.on("aliprepay.pay", q -> {
            JsonObject order = prepay(q, 1);
            String biz = String.format("{\"out_trade_no\":\"%s\",\"total_amount\":\"%.2f\",\"subject\":\"%s\"}",
                    str(order, "oid"), num(order, "actualCost"), str(order, "itemNames"));
            String info = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + java.net.URLEncoder.encode(biz);
            // The sign is the hex of String.hashCode over the order string, and there is no
            // sign_type or timestamp parameter. Alipay's app payment string instead carries an RSA
            // signature (sign_type RSA2) made with the merchant's private key.
            return raw(info + "&sign=" + Integer.toHexString(info.hashCode()));
        });
        s.on("orderpaid.json", q -> {
            JsonObject order = OrderRoutes.myOrder(s, q);
            String uid = q.myId();
            check(OrderRoutes.isUser(order, uid), "只能支付自己的订单");
            check(num(order, "status") == NONPAY, "订单已支付或已取消");
            JsonObject coupon = order.getAsJsonObject("coupon");
            if (coupon != null) {
                JsonObject c = s.find("coupons", "id", str(coupon, "id"));
                c.addProperty("status", USED);
                c.addProperty("useTime", now());
                order.add("coupon", c);
            }
            JsonObject gov = s.find("govObjects", "idcard", str(order.getAsJsonObject("patient"), "idcard"));
            if (gov != null) gov.addProperty("amount", num(gov, "amount") - num(order, "govSubsidyAmount")); // 补贴额度用掉
            if (num(order, "actualCost") <= 0) order.addProperty("tradeType", num(order, "govSubsidyAmount") > 0 ? 50 : 10);
            order.addProperty("paid", true);
            order.addProperty("status", order.has("nurse") && num(order, "otype") == 60 ? OrderRoutes.WORKING : NEW);
            order.addProperty("utime", now());
            OrderRoutes.notify(s, uid, "支付成功", "订单 " + str(order, "itemNames") + " 已支付 " + num(order, "actualCost") + " 元", 130, str(order, "oid"));
            return ok("支付成功", null);
        });
    }

    /** tradeType: the way paid (RefundModel: 1 支付宝, 2 微信, 3 银联, 10 优惠券抵充, 50 政府补助金). */
    private JsonObject prepay(Req q, int tradeType) throws Refusal {
        JsonObject order = s.find("orders", "oid", q.s("ono"));
        check(order != null && num(order, "status") == NONPAY && num(order, "actualCost") > 0, "订单无需支付");
        order.addProperty("payReqTime", now()); // 已发起支付：优惠券和补贴不能再改
        order.addProperty("prepayId", s.nextId());
        order.addProperty("tradeType", tradeType);
        return order;
    }

    /** bratio: 结算比例（百分比）; what the servicer gets of a finished order. */
    private static double ratio(JsonObject servicer) {
        return num(servicer, "bratio") > 0 ? num(servicer, "bratio") / 100 : 1;
    }

    static double settled(JsonObject servicer, JsonObject o) {
        return Math.round((num(o, "actualCost") - num(o, "premium")) * ratio(servicer) * 100) / 100.0;
    }

    static JsonObject raw(String text) {
        JsonObject a = new JsonObject();
        a.addProperty("raw", text);
        return a;
    }

    // ---------- bank cards, withdrawals, bills ----------

    private JsonObject myCard(Req q) throws Refusal {
        JsonObject c = s.find("bankCards", "id", q.s("id"));
        check(c != null && q.myId().equals(str(c, "uid")), "银行卡不存在");
        return c;
    }

    private void makeDefault(String uid, JsonObject card) {
        for (JsonObject o : s.where("bankCards", o -> uid.equals(str(o, "uid")))) {
            o.addProperty("status", o == card ? 2 : 1); // BankModel.status: 2 默认卡
        }
    }

    private JsonObject signedCaller(Req q) throws Refusal {
        JsonObject u = s.find("users", "id", q.s("uid"));
        check(u != null, "用户不存在");
        Routes.checkSign(str(u, "id"), q);
        return u;
    }

    private void bank() {
        s.on("lbankcard.json", q -> {
            String uid = str(signedCaller(q), "id");
            List<JsonObject> l = s.where("bankCards", o -> uid.equals(str(o, "uid")));
            l.sort((a, b) -> Double.compare(num(b, "status"), num(a, "status")));
            return ok("成功", array(l));
        });
        s.on("addbankcard.json", q -> {
            JsonObject u = signedCaller(q);
            check(Crypto.decrypt(q.s("bcd")) != null, "银行卡号无效");
            check(!q.s("bname", "").isEmpty() && !q.s("bco", "").isEmpty(), "请填写开户银行和持卡人");
            StandInServer.useSmsCode(str(u, "phone"), q.s("scd"));
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId());
            c.addProperty("uid", str(u, "id"));
            c.addProperty("utype", q.i("utype", (int) num(u, "type")));
            c.addProperty("bankName", q.s("bname"));
            c.addProperty("accountName", q.s("bco"));
            c.addProperty("accountNo", q.s("bcd"));
            c.addProperty("phone", str(u, "phone"));
            c.addProperty("accountType", 1);
            c.addProperty("ctime", now());
            s.insert("bankCards", c);
            c.addProperty("status", 1);
            if (q.i("stat", 0) == 2 || s.where("bankCards", o -> str(u, "id").equals(str(o, "uid"))).size() == 1) {
                makeDefault(str(u, "id"), c);
            }
            return ok("银行卡已添加", c);
        });
        s.on("updatebankcard.json", q -> {
            JsonObject me = q.me();
            check(num(me, "type") != 1, "当前账号不是服务人员");
            StandInServer.useSmsCode(str(me, "phone"), q.s("scd"));
            check(String.valueOf(str(me, "pwd")).equals(Crypto.decrypt(q.s("pwd"))), "登录密码错误");
            JsonObject b = q.obj("bank");
            JsonObject c = str(b, "id") == null ? Routes.view(s, me).getAsJsonObject("bank") : s.find("bankCards", "id", str(b, "id")); // 无 id：改默认卡
            check(c == null || str(me, "id").equals(str(c, "uid")), "银行卡不存在");
            if (c == null) {
                c = s.insert("bankCards", new JsonObject());
                c.addProperty("id", s.nextId());
                c.addProperty("uid", str(me, "id"));
                c.addProperty("ctime", now());
            }
            for (String k : new String[]{"bankName", "accountName", "accountNo", "idcard"}) {
                if (b.has(k)) c.add(k, b.get(k));
            }
            if (Crypto.decrypt(str(c, "accountNo")) == null) c.addProperty("accountNo", Crypto.encrypt(String.valueOf(str(c, "accountNo")))); // 卡号只存密文
            c.addProperty("utype", q.i("utype", (int) num(me, "type")));
            c.addProperty("utime", now());
            makeDefault(str(me, "id"), c);
            return ok("银行卡已保存", Routes.view(s, me));
        });
        s.on("defaultbankcard.json", q -> {
            makeDefault(q.myId(), myCard(q));
            return ok("已设为默认银行卡", null);
        });
        s.on("delbankcard.json", q -> {
            JsonObject c = myCard(q);
            s.remove("bankCards", c);
            List<JsonObject> rest = s.where("bankCards", o -> str(c, "uid").equals(str(o, "uid")));
            if (num(c, "status") == 2 && !rest.isEmpty()) makeDefault(str(c, "uid"), rest.get(0));
            return ok("银行卡已删除", null);
        });
        s.on("addwithdrawal.json", q -> {
            JsonObject u = signedCaller(q);
            String pwd = Crypto.decrypt(q.s("pwd"));
            check(str(u, "cashPwd") != null, "请先设置提现密码");
            check(str(u, "cashPwd").equals(pwd), "提现密码错误");
            double amount;
            try {
                amount = Double.parseDouble(q.s("amount", ""));
            } catch (NumberFormatException e) {
                throw new Refusal(1, "提现金额无效");
            }
            double balance = num(u, "withdrawalBalance");
            check(amount > 0, "提现金额无效");
            check(amount <= balance, "可提现余额不足");
            check(!q.s("account_no", "").isEmpty(), "请选择银行卡");
            JsonObject w = new JsonObject();
            w.addProperty("wid", s.nextId());
            w.addProperty("uid", str(u, "id"));
            w.addProperty("userType", (int) num(u, "type"));
            w.addProperty("utype", String.valueOf((int) num(u, "type")));
            w.addProperty("name", str(u, "name"));
            w.addProperty("phone", str(u, "phone"));
            w.addProperty("currBalance", balance); // the balance the request was made from; the app subtracts amount
            w.addProperty("lastBalance", balance - amount);
            w.addProperty("amount", amount);
            w.addProperty("status", 100); // 审核中
            w.addProperty("channel", q.i("channel", 1));
            w.addProperty("accountName", q.s("account_name"));
            w.addProperty("accountNo", q.s("account_no"));
            w.addProperty("bankName", q.s("bname"));
            w.addProperty("ctime", now());
            u.addProperty("withdrawalBalance", balance - amount);
            u.addProperty("withdrawalTotal", Math.round(num(u, "withdrawalTotal") + amount)); // UserModel 中为整数
            OrderRoutes.notify(s, str(u, "id"), "提现申请已提交", "提现 " + amount + " 元，等待审核", 310, str(w, "wid"));
            return ok("提现申请已提交", s.insert("withdrawals", w));
        });
        s.on("list-withdrawal.json", q -> {
            String uid = q.myId();
            List<JsonObject> l = s.where("withdrawals", o -> uid.equals(str(o, "uid")));
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 20)));
        });
        s.on("list-bill.json", q -> {
            JsonObject me = q.me();
            String uid = str(me, "id");
            List<JsonObject> l = s.where("orders", o -> uid.equals(str(o.getAsJsonObject("nurse"), "id")) && num(o, "status") == FINISH);
            newestFirst(l);
            JsonArray out = new JsonArray();
            for (JsonElement e : page(l, q.i("offset", 0), q.i("count", 20))) {
                JsonObject o = e.getAsJsonObject(), b = new JsonObject();
                b.addProperty("cost", num(o, "actualCost"));
                b.addProperty("premium", num(o, "premium"));
                b.addProperty("tip", num(o, "tip"));
                b.addProperty("ratio", ratio(me));
                b.addProperty("amount", settled(me, o));
                b.addProperty("status", 1);
                b.addProperty("ctime", (long) num(o, "utime"));
                b.add("order", o);
                out.add(b);
            }
            return ok("成功", out);
        });
    }
}
