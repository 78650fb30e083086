// Stand-in for the app's back end: the account, profile, home-page, catalogue and content endpoints.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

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

final class Routes {

    private final StandInServer s;

    private Routes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        Routes r = new Routes(s);
        r.accounts();
        r.profile();
        r.home();
        r.catalogue();
        r.content();
        new OrderRoutes(s).register();
        new MoneyRoutes(s).register();
    }

    // ---------- views of a user ----------

    /** The user as the app sees it: no secrets, with patients, addresses and default bank card. */
    static JsonObject view(StandInServer s, JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("pwd");
        v.remove("cashPwd");
        if (str(u, "sex") == null) v.addProperty("sex", ""); // the app reads sex unguarded
        v.addProperty("needSetPwd", str(u, "cashPwd") == null ? 1 : 0); // the app asks for a cash password before a withdrawal
        String id = str(u, "id");
        v.add("patients", array(s.where("patients", o -> id.equals(str(o, "uid")))));
        v.add("addresses", array(s.where("addresses", o -> id.equals(str(o, "uid")))));
        List<JsonObject> cards = s.where("bankCards", o -> id.equals(str(o, "uid")));
        cards.sort((a, b) -> Double.compare(num(b, "status"), num(a, "status")));
        if (!cards.isEmpty()) {
            v.add("bank", cards.get(0));
        }
        return v;
    }

    /** The few fields of a person embedded in orders, comments and SOS requests. */
    static JsonObject brief(JsonObject u) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "name", "nickname", "phone", "logo", "type", "sex", "ntype", "geo"}) {
            if (u.has(k)) b.add(k, u.get(k));
        }
        return b;
    }

    /** The prompt the app shows once after login (1 welcome, 3 new customer's coupons; 2 none): delivering it clears it. */
    static JsonObject prompt(JsonObject u, JsonObject v) {
        v.addProperty("loginStatus", u.has("loginStatus") ? (int) num(u, "loginStatus") : 2);
        u.addProperty("loginStatus", 2);
        return v;
    }

    /** Someone's comment counts and score (sgrade, the mean of the scores 0-100) from the comments on them; scount: orders served. */
    private JsonObject rated(JsonObject v) {
        List<JsonObject> l = s.where("comments", o -> str(v, "id").equals(str(o, "reviewedTargetId")));
        int[] n = new int[4];
        double sum = 0;
        for (JsonObject c : l) {
            n[(int) num(c, "commentType")]++;
            sum += num(c, "score");
        }
        v.addProperty("goodComments", n[1]);
        v.addProperty("mediumComments", n[2]);
        v.addProperty("badComments", n[3]);
        v.addProperty("sgrade", l.isEmpty() ? 0 : (int) Math.round(sum / l.size()));
        v.addProperty("scount", String.valueOf(s.where("orders", o -> num(o, "status") == OrderRoutes.FINISH
                && str(v, "id").equals(str(o.getAsJsonObject("nurse"), "id"))).size()));
        return v;
    }

    static boolean isPhone(String mb) {
        return mb != null && mb.matches("1\\d{10}");
    }

    static void checkSign(String id, Req q) throws Refusal {
        check(id != null && Crypto.signOk(id, q.s("t"), q.s("sign")), "签名校验失败");
    }

    // ---------- accounts ----------

    private void accounts() {
        s.on("smscode.json", q -> {
            String mb = q.s("mb");
            check(isPhone(mb), "手机号码格式不正确");
            checkSign(mb, q);
            StandInServer.newSmsCode(mb);
            return ok("验证码已发送", null);
        });
        s.on("checkphone.json", q -> {
            check(isPhone(q.s("mb")), "手机号码格式不正确");
            check(s.find("users", "phone", q.s("mb")) == null, "该手机号已注册");
            return ok("手机号可以注册", null);
        });
        s.on("login.json", q -> {
            JsonObject u = s.find("users", "phone", q.s("mb"));
            check(u != null, "该手机号未注册");
            if (q.i("mode", 10) == 11) {
                StandInServer.useSmsCode(q.s("mb"), q.s("scd"));
            } else {
                check(!q.s("pwd", "").isEmpty(), "请输入密码");
                check(q.s("pwd").equals(str(u, "pwd")), "密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(token, str(u, "id"));
            u.addProperty("ltime", now());
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            JsonObject v = view(s, u);
            data.add("user", prompt(u, v));
            if (num(u, "type") == 2) data.add("nurse", v);
            return ok("登录成功", data);
        });
        s.on("register.json", q -> {
            JsonObject m = q.obj("user");
            String mb = str(m, "mb");
            check(isPhone(mb), "手机号码格式不正确");
            check(s.find("users", "phone", mb) == null, "该手机号已注册");
            StandInServer.useSmsCode(mb, str(m, "scd"));
            int utype = (int) num(m, "utype");
            check(utype >= 1 && utype <= 4, "用户类型不正确");
            JsonObject u = new JsonObject();
            u.addProperty("id", s.nextId());
            u.addProperty("type", utype);
            u.addProperty("phone", mb);
            u.addProperty("pwd", str(m, "pwd") == null ? "" : str(m, "pwd"));
            u.addProperty("needSetPwd", str(m, "pwd") == null || str(m, "pwd").isEmpty() ? 1 : 0);
            u.addProperty("name", str(m, "name"));
            u.addProperty("nickname", str(m, "name") != null ? str(m, "name") : mb);
            u.addProperty("sex", str(m, "sex"));
            u.addProperty("biry", str(m, "bir"));
            u.addProperty("idcard", str(m, "icd"));
            u.addProperty("company", str(m, "co"));
            u.addProperty("address", str(m, "address"));
            u.addProperty("url", str(m, "website"));
            u.addProperty("ntype", (int) num(m, "type"));
            u.addProperty("cno", q.s("cno"));
            u.addProperty("status", 1);
            if (utype == 1) u.addProperty("loginStatus", 3);
            u.addProperty("ctime", now());
            u.addProperty("logo", q.file("avatar") == null ? "" : q.file("avatar"));
            JsonObject inviter = s.find("users", "phone", str(m, "imb"));
            if (inviter != null) {
                u.addProperty("inviterId", str(inviter, "id"));
                u.addProperty("inviterType", (int) num(inviter, "type"));
                inviter.addProperty("invitationCount", (int) num(inviter, "invitationCount") + 1);
            }
            u.add("idcards", photos(null, ID_CARD, q.file("idcard"), q.file("idcardBack")));
            u.add("qualifications", photos(null, CERT, q.file("qualification")));
            if (m.has("sidModels")) u.add("sps", m.get("sidModels"));
            // audit states: "1" nothing sent, "2" under audit ("3" failed, "4" passed are set by the platform)
            u.addProperty("authHeadImg", q.file("avatar") != null ? "2" : "1");
            u.addProperty("authRealName", str(m, "icd") != null && !str(m, "icd").isEmpty() ? "2" : "1");
            u.addProperty("authIdcard", q.file("idcard") != null && q.file("idcardBack") != null ? "2" : "1");
            u.addProperty("authQualification", q.file("qualification") != null ? "2" : "1");
            s.insert("users", u);
            return ok("注册成功", view(s, u));
        });
        s.on("forgotpwd.json", q -> {
            String mb = q.s("mb");
            checkSign(mb, q);
            JsonObject u = s.find("users", "phone", mb);
            check(u != null, "该手机号未注册");
            check(!q.s("pwd", "").isEmpty(), "请输入新密码");
            StandInServer.useSmsCode(mb, q.s("scd"));
            if (q.i("type", 1) == 2) {
                u.addProperty("cashPwd", Crypto.decrypt(q.s("pwd")));
            } else {
                u.addProperty("pwd", q.s("pwd"));
                u.addProperty("needSetPwd", 0);
            }
            return ok("密码已重置", null);
        });
    }

    /** A plain one-colour PNG: the stand-in's picture for an ad seeded without one. */
    private static byte[] picture() {
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        int[] teal = new int[90 * 160];
        Arrays.fill(teal, 0x1aa39a);
        img.setRGB(0, 0, 90, 160, teal, 0, 90);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static final int[] ID_CARD = {1, 4}, CERT = {5, 6};

    /** One slot per photo type (ID card front 1, back 4; certificates 5, 6); a slot not sent keeps its old URL or "". */
    private static JsonArray photos(JsonArray old, int[] types, String... urls) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < types.length; i++) {
            String url = i < urls.length ? urls[i] : null;
            if (url == null && old != null && i < old.size()) url = str(old.get(i).getAsJsonObject(), "url");
            JsonObject c = new JsonObject();
            c.addProperty("type", types[i]);
            c.addProperty("url", url == null ? "" : url);
            a.add(c);
        }
        return a;
    }

    // ---------- profile ----------

    private void profile() {
        s.on("userinfo.json", q -> {
            JsonObject me = q.me();
            if (q.s("uid", "").isEmpty()) return ok("成功", prompt(me, view(s, me)));
            JsonObject u = s.find("users", "id", q.s("uid"));
            check(u != null, "用户不存在");
            JsonObject v = brief(u);
            v.add("signature", u.get("signature"));
            return ok("成功", rated(v));
        });
        s.on("nurseinfo.json", q -> {
            JsonObject me = q.me();
            if (q.s("nid", "").isEmpty()) {
                check(num(me, "type") != 1, "当前账号不是服务人员");
                return ok("成功", view(s, me));
            }
            JsonObject n = s.find("users", "id", q.s("nid"));
            check(n != null && num(n, "type") != 1, "服务人员不存在");
            JsonObject v = view(s, n);
            v.remove("bank");
            v.remove("patients");
            v.remove("addresses");
            return ok("成功", rated(v));
        });
        s.on("updateuser.json", q -> {
            JsonObject me = q.me();
            String idcard = q.s("idcard", "");
            check(idcard.isEmpty() || idcard.matches("\\d{17}[\\dXx]"), "身份证号码格式不正确");
            if (!q.s("nickname", "").isEmpty()) {
                me.addProperty("nickname", q.s("nickname"));
                me.addProperty("name", q.s("nickname")); // EditUserInfoActivity edits the name under this key
            }
            if (!idcard.isEmpty()) me.addProperty("idcard", idcard);
            if (!q.s("sex", "").isEmpty()) me.addProperty("sex", q.s("sex"));
            if (!q.s("biry", "").isEmpty()) me.addProperty("biry", q.s("biry"));
            return ok("资料已更新", view(s, me));
        });
        s.on("updatesignature.json", q -> {
            JsonObject me = q.me();
            me.addProperty("signature", q.s("signature", ""));
            return ok("签名已保存", str(me, "signature"));
        });
        s.on("updateprofile.json", q -> {
            JsonObject me = q.me();
            check(num(me, "type") != 1, "当前账号不是服务人员");
            me.addProperty("profile", q.s("profile", ""));
            JsonObject a = ok("简介已保存", null);
            a.addProperty("profile", str(me, "profile"));
            return a;
        });
        s.on("uploadavatar.json", q -> {
            JsonObject me = q.me();
            check(q.file("avatar") != null, "请选择头像图片");
            me.addProperty("logo", q.file("avatar"));
            return ok("头像已更新", str(me, "logo"));
        });
        s.on("updategeo.json", q -> {
            JsonObject me = q.me();
            me.addProperty("geo", q.s("geo"));
            String[] area = q.s("area", ",").split(",");
            if (area.length == 2) {
                me.addProperty("provinceName", area[0]);
                me.addProperty("cityName", area[1]);
            }
            return ok("成功", null);
        });
        s.on("feedback.json", q -> {
            JsonObject me = q.me();
            check(!q.s("content", "").trim().isEmpty(), "请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId());
            f.addProperty("uid", str(me, "id"));
            f.addProperty("phone", q.s("mb"));
            f.addProperty("content", q.s("content"));
            f.addProperty("ctime", now());
            s.insert("feedbacks", f);
            return ok("感谢您的反馈", null);
        });
        s.on("list-invite.json", q -> {
            JsonObject me = q.me();
            JsonArray out = new JsonArray();
            for (JsonObject u : s.where("users", o -> str(me, "id").equals(str(o, "inviterId")))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", str(u, "id"));
                r.addProperty("inviteePhone", str(u, "phone"));
                r.addProperty("regTime", (long) num(u, "ctime"));
                out.add(r);
            }
            return ok("成功", out);
        });
        s.on("addvisit.json", q -> {
            JsonArray visits = q.list("visits");
            for (JsonElement e : visits) {
                JsonObject v = e.getAsJsonObject();
                v.addProperty("area", q.s("area"));
                v.addProperty("uid", s.tokens.get(q.s("token", "")));
                s.insert("visits", v);
            }
            return ok("已记录 " + visits.size() + " 条", null);
        });
        s.on("submitauth.json", q -> {
            JsonObject me = q.me();
            JsonObject a = q.obj("auth");
            if (str(a, "name") != null) me.addProperty("name", str(a, "name"));
            String icd = str(a, "icd");
            if (icd != null && !icd.isEmpty()) {
                check(icd.matches("\\d{17}[\\dXx]"), "身份证号码格式不正确");
                me.addProperty("idcard", icd);
                me.addProperty("authRealName", "2");
            }
            for (String k : new String[]{"co:company", "addr:address", "url:url", "type:ntype"}) {
                String[] kv = k.split(":");
                if (str(a, kv[0]) != null) me.addProperty(kv[1], str(a, kv[0]));
            }
            if (q.file("avatar") != null) {
                me.addProperty("logo", q.file("avatar"));
                me.addProperty("authHeadImg", "2");
            }
            if (q.file("idcard") != null || q.file("idcardBack") != null) {
                me.add("idcards", photos(me.getAsJsonArray("idcards"), ID_CARD, q.file("idcard"), q.file("idcardBack")));
                me.addProperty("authIdcard", "2");
            }
            if (q.file("qualification") != null || q.file("qualificationBack") != null) {
                me.add("qualifications", photos(me.getAsJsonArray("qualifications"), CERT, q.file("qualification"), q.file("qualificationBack")));
                me.addProperty("authQualification", "2");
                me.addProperty("qualificationFlag", 1);
            }
            return ok("认证资料已提交", view(s, me));
        });
        s.on("updateservices.json", q -> {
            JsonObject me = q.me();
            check(num(me, "type") != 1, "当前账号不是服务人员");
            JsonArray sps = new JsonArray();
            for (JsonElement e : q.list("services")) {
                JsonObject item = s.find("services", "id", str(e.getAsJsonObject(), "id"));
                check(item != null, "服务项目不存在");
                sps.add(item);
            }
            me.add("sps", sps);
            return ok("服务项目已保存", null);
        });
    }

    // ---------- home page ----------

    private void home() {
        for (JsonObject ad : s.where("ads", o -> "".equals(str(o, "mediaUrl")))) {
            ad.addProperty("mediaUrl", s.store("ad" + str(ad, "id") + ".png", picture()));
        }
        s.on("list-ad.json", q -> ok("成功", array(s.where("ads", o -> inArea(q.s("area"), o)
                && (q.s("code", "").isEmpty() || java.util.Arrays.asList(q.s("code").split(",")).contains(str(o, "posCode")))))));
        s.on("list-navitem.json", q -> {
            List<JsonObject> l = s.where("navItems", o -> q.s("code", "").isEmpty() || q.s("code").equals(str(o, "posCode")));
            l.sort((a, b) -> Double.compare(num(a, "sort"), num(b, "sort")));
            return ok("成功", array(l));
        });
        s.on("list-paraconfig.json", q -> ok("成功", array(s.where("paraConfigs",
                o -> q.s("code", "").isEmpty() || q.s("code").equals(str(o, "siteCode"))))));
        s.on("list-city.json", q -> ok("成功", array(s.where("cities",
                o -> num(o, "status") == 3 && num(o, "level") <= q.i("level", 3)))));
        s.on("list-region.json", q -> {
            String parent = q.s("parentCode", "");
            boolean top = parent.isEmpty() || parent.equals("0") || parent.equals(q.s("country"));
            return ok("成功", array(s.where("regions", o -> top ? num(o, "level") == 1 : parent.equals(str(o, "upperCode")))));
        });
        s.on("upgrade.json", q -> {
            List<JsonObject> l = s.where("releases", o -> true);
            l.sort((a, b) -> compareVersions(str(b, "version"), str(a, "version")));
            JsonObject u = l.get(0).deepCopy();
            String ver = q.s("ver", "");
            u.addProperty("isUpd", !ver.isEmpty() && compareVersions(ver, str(u, "version")) < 0);
            return ok("成功", u);
        });
    }

    private JsonElement db(String key) {
        return s.db.get(key);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---------- catalogue and servicers ----------

    private void catalogue() {
        s.on("list-service.json", q -> {
            String orgId = q.s("orgId", ""), code = q.s("code", ""); // a tag code (RecommandProjectHelper passes its tab's tag here)
            int kind = q.i("kind", 0), c1 = q.i("cate1", 0), c2 = q.i("cate2", 0), c3 = q.i("cate3", 0), tag = q.i("tag", 0);
            return ok("成功", array(s.where("services", o -> inArea(q.s("area"), o)
                    && (kind == 0 || num(o, "kind") == kind)
                    && (c1 == 0 || num(o, "categoryCodeOne") == c1)
                    && (c2 == 0 || num(o, "categoryCodeTwo") == c2)
                    && (c3 == 0 || num(o, "categoryCodeThree") == c3)
                    && (tag == 0 || num(o, "tag") == tag)
                    && (orgId.isEmpty() || orgId.equals(str(o, "orgId")))
                    && (code.isEmpty() || code.equals("0") || code.equals(str(o, "tag"))))));
        });
        s.on("list-category.json", q -> {
            int kind = q.i("kind", 0), cate1 = q.i("cate1", 0);
            List<JsonObject> l = s.where("categories", o -> (kind == 0 || num(o, "kind") == kind)
                    && (cate1 == 0 ? num(o, "level") == 1 : num(o, "level") == 2 && num(o, "pid") == cate1));
            JsonArray out = new JsonArray();
            for (JsonObject c : l) {
                JsonObject v = c.deepCopy();
                String field = num(c, "level") == 1 ? "categoryCodeOne" : "categoryCodeTwo";
                v.add("itemDatas", array(s.where("services", o -> num(o, field) == num(c, "code"))));
                v.add("nodeDatas", array(s.where("categories", o -> num(o, "pid") == num(c, "code"))));
                out.add(v);
            }
            return ok("成功", out);
        });
        s.on("list-sku.json", q -> ok("成功", array(s.where("skus", o -> q.s("itemId", "").equals(str(o, "serviceProjectId"))))));
        s.on("list-situation.json", q -> ok("成功", db("situations")));
        s.on("list-tagdict.json", q -> {
            int otype = q.i("otype", 0), scene = q.i("scene", 0);
            return ok("成功", page(s.where("tagDicts", o -> (otype == 0 || num(o, "kind") == otype)
                    && (scene == 0 || num(o, "useScene") == scene)), q.i("offset", 0), q.i("count", 20)));
        });
        s.on("list-servicer.json", q -> {
            String number = q.s("number", ""), keyword = q.s("keyword", ""), code = q.s("serviceCode", ""), area = q.s("area"), work = q.s("workCode", "");
            int ntype = q.i("ntype", 0);
            List<JsonObject> l = s.where("users", o -> num(o, "type") != 1
                    && (number.isEmpty() || String.valueOf(str(o, "phone")).contains(number) || number.equals(str(o, "id")))
                    && (ntype == 0 || num(o, "ntype") == ntype)
                    && (keyword.isEmpty() || String.valueOf(str(o, "name")).contains(keyword))
                    && (code.isEmpty() || offers(o, code))
                    && (work.isEmpty() || work.equals(str(o, "workTypeCode")))
                    && inArea(area, o));
            l.sort((a, b) -> Double.compare(num(b, "goodComments"), num(a, "goodComments")));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(l, q.i("offset", 0), q.i("count", 0))) {
                JsonObject v = view(s, e.getAsJsonObject());
                v.remove("bank");
                out.add(rated(v)); // 服务次数 scount、评分
            }
            return ok("成功", out);
        });
        s.on("list-institution.json", q -> {
            int ntype = q.i("ntype", 0);
            JsonArray out = new JsonArray();
            for (JsonObject o : s.where("users", o -> num(o, "type") == 2 && (ntype == 0 || num(o, "ntype") == ntype) && inArea(q.s("area"), o))) {
                out.add(brief(o));
                out.get(out.size() - 1).getAsJsonObject().add("imageTxtConsultFee", o.get("imageTxtConsultFee"));
                out.get(out.size() - 1).getAsJsonObject().add("company", o.get("company"));
            }
            return ok("成功", out);
        });
        s.on("list-servers.json", q -> {
            String oid = q.s("oid", "all");
            int dep = q.i("dep", 0), ntype = q.i("ntype", 0);
            JsonArray out = new JsonArray();
            for (JsonObject o : s.where("users", o -> num(o, "type") == 2 && num(o, "ntype") == ntype
                    && (dep == 0 || num(o, "departmentCode") == dep) && (oid.equals("all") || oid.equals(str(o, "orgId"))))) {
                JsonObject v = view(s, o);
                v.remove("bank");
                v.remove("patients");
                v.remove("addresses");
                out.add(v);
            }
            return ok("成功", out);
        });
        s.on("list-nearnurse.json", q -> {
            String geo = q.s("geo", "");
            List<JsonObject> l = s.where("users", o -> num(o, "type") == 2 && distance(geo, str(o, "geo")) >= 0);
            l.sort((a, b) -> Integer.compare(distance(geo, str(a, "geo")), distance(geo, str(b, "geo"))));
            JsonArray out = new JsonArray();
            for (JsonObject o : l) {
                JsonObject b = brief(o);
                b.addProperty("distance", distance(geo, str(o, "geo")));
                out.add(b);
            }
            return ok("成功", out);
        });
    }

    private static boolean offers(JsonObject servicer, String codes) {
        JsonArray sps = servicer.getAsJsonArray("sps");
        if (sps == null) return false;
        for (String code : codes.split(",")) {
            for (JsonElement e : sps) {
                if (code.trim().equals(str(e.getAsJsonObject(), "id"))) return true;
            }
        }
        return false;
    }

    // ---------- news, knowledge, dynamics, favourites ----------

    private void content() {
        s.on("list-news.json", q -> {
            String kw = q.s("keyword", "");
            List<JsonObject> l = s.where("news", o -> inArea(q.s("area"), o) && (kw.isEmpty() || String.valueOf(str(o, "title")).contains(kw)));
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 20)));
        });
        s.on("news.json", q -> {
            JsonObject n = s.find("news", "id", q.s("id"));
            check(n != null, "资讯不存在");
            n.addProperty("pageview", (int) num(n, "pageview") + 1);
            JsonObject v = n.deepCopy();
            String uid = s.tokens.get(q.s("token", ""));
            v.addProperty("collected", uid != null && favourite(uid, str(n, "id")) != null ? 1 : 2);
            return ok("成功", v);
        });
        s.on("list-knowledge.json", q -> {
            String kw = q.s("keyword", "");
            List<JsonObject> l = s.where("knowledge", o -> kw.isEmpty() || String.valueOf(str(o, "title")).contains(kw)
                    || String.valueOf(str(o, "keywords")).contains(kw));
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 20)));
        });
        s.on("list-dynamic.json", q -> {
            List<JsonObject> l = s.where("dynamics", o -> inArea(q.s("area"), o));
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 20)));
        });
        s.on("addcollect.json", q -> {
            String uid = q.myId();
            JsonObject n = s.find("news", "id", q.s("objId"));
            check(n != null, "资讯不存在");
            check(favourite(uid, q.s("objId")) == null, "已经收藏过了");
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId());
            f.addProperty("uid", uid);
            f.addProperty("utype", q.i("utype", 1));
            f.addProperty("type", q.i("objType", 1));
            f.addProperty("favObjectId", str(n, "id"));
            f.addProperty("favObjectType", q.i("objType", 1));
            f.addProperty("favObjectImg", str(n, "cover"));
            f.addProperty("keyword", str(n, "keywords"));
            f.addProperty("title", str(n, "title"));
            f.addProperty("brief", str(n, "brief"));
            f.addProperty("ctime", now());
            n.addProperty("favoriteCount", (int) num(n, "favoriteCount") + 1);
            return ok("收藏成功", s.insert("favourites", f));
        });
        s.on("cancelcollect.json", q -> {
            JsonObject f = favourite(q.myId(), q.s("objId"));
            check(f != null, "尚未收藏");
            s.remove("favourites", f);
            JsonObject n = s.find("news", "id", q.s("objId"));
            if (n != null) n.addProperty("favoriteCount", Math.max(0, (int) num(n, "favoriteCount") - 1));
            return ok("已取消收藏", f);
        });
        s.on("list-collect.json", q -> {
            String uid = q.myId();
            List<JsonObject> l = s.where("favourites", o -> uid.equals(str(o, "uid")));
            newestFirst(l);
            return ok("成功", page(l, q.i("offset", 0), q.i("count", 20)));
        });
    }

    private JsonObject favourite(String uid, String objectId) {
        List<JsonObject> l = s.where("favourites", o -> uid.equals(str(o, "uid")) && String.valueOf(objectId).equals(str(o, "favObjectId")));
        return l.isEmpty() ? null : l.get(0);
    }
}
