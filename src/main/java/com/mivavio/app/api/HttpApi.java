/*
 * Wraps each server operation as one method that names a path under BASE_URL and hands the reply
 * to the caller's OrangeResponse. Every call goes through get, post, upload or postJSON. The first
 * three turn an alternating name/value list into parameters with params; postJSON builds a JSON
 * body instead. Both routes add the token from getToken. Local photo paths are passed through file
 * and files, so only existing files become multipart parts, and a few calls add a timestamp and
 * signature through signed. Many public methods are aliases that forward their arguments unchanged
 * to another method.
 */
package com.mivavio.app.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galtavia.core.http.OrangeFileParam;
import com.galtavia.core.http.OrangeFilesParam;
import com.galtavia.core.http.OrangeParam;
import com.galtavia.core.http.OrangeResponse;
import com.galtavia.core.http.OrangeRestClient;
import com.galtavia.core.http.OrangeStringParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AddressModel;
import com.mivavio.app.model.AuthInfo;
import com.mivavio.app.model.BankModel;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.EpidemiologyModel;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.RegisterModel;
import com.mivavio.app.ui.helper.AppConfig;
import com.mivavio.app.util.AppUtil;
import com.mivavio.app.util.CryptoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务接口：每个方法把参数按名字发到服务端的一个路径，应答交给调用方的 OrangeResponse。
 * 服务端地址取系统属性 mivavio.server（如 http://127.0.0.1:8080/），未设置时用正式地址。
 */
public class HttpApi {

    /**
     * Read once when the class is initialised, so setting the mivavio.server property later has no
     * effect in the same process. Each path is appended directly to this value, so it must end
     * with a slash.
     */
    public static final String BASE_URL = System.getProperty("mivavio.server", "https://api.service.example/json/");
    /**
     * Mutable and shared by all instances. It is sent as cno by login and by both register
     * variants, so it must be set before those calls to take effect.
     */
    public static String channelCode = "official";

    /**
     * One Gson instance, shared by params and postJSON, that turns models, lists and other
     * non-text values into JSON.
     */
    private static final Gson gson = new Gson();
    /**
     * Each HttpApi instance builds its own client around a new ResponseHandler, and every request
     * helper below goes through it.
     */
    private final OrangeRestClient client = new OrangeRestClient(new ResponseHandler());

    /**
     * Null when nobody is logged in. getCardList and requestTakeCash use this value both as the
     * uid field and as the signing id.
     */
    public static String getCurrentUserId() {
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        return user == null ? null : user.getId();
    }

    /**
     * Falls back to 0 when no user is logged in.
     */
    public static int getCurrentUserType() {
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        return user == null ? 0 : user.getType();
    }

    public static String getCurrentUserPhone() {
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        return user == null ? null : user.getPhone();
    }

    public static String getUserId() {
        return getCurrentUserId();
    }

    /**
     * The token sent with every request is whatever AppConfig.getName() returns. params and
     * postJSON both read it at call time, so a change there shows on the next request.
     */
    public static String getToken() {
        return AppConfig.getName();
    }

    /**
     * Milliseconds since the epoch, as decimal text.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    // 名值对 -> 参数；文件走 multipart，模型转成 JSON 文本；每个请求都带上登录令牌
    private static OrangeParam[] params(Object... kv) {
        // kv alternates names and values. Even indexes must be Strings, or a ClassCastException is
        // thrown. An odd count throws ArrayIndexOutOfBoundsException when kv[i + 1] is read.
        List<OrangeParam> list = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) {
            String name = (String) kv[i];
            Object v = kv[i + 1];
            // Null values are dropped entirely, which lets callers pass optional fields and the
            // null that file() returns for a missing photo. Ints and longs arrive boxed as Numbers
            // and are always sent, so a zero goes out as "0".
            if (v instanceof File) {
                list.add(new OrangeFileParam(name, (File) v));
            } else if (v instanceof File[]) {
                list.add(new OrangeFilesParam(name, (File[]) v));
            } else if (v != null) {
                // Example: "n", 5 becomes the text "5", and "user", a RegisterModel becomes its
                // Gson JSON text. An empty File[] from files() is still added, because only null
                // is skipped.
                list.add(new OrangeStringParam(name, v instanceof String || v instanceof Number ? v.toString() : gson.toJson(v)));
            }
        }
        // The token is added after the caller's pairs. A caller pair also named token would be
        // sent alongside it rather than replaced.
        list.add(new OrangeStringParam("token", getToken()));
        return list.toArray(new OrangeParam[0]);
    }

    /**
     * get, post and upload differ only in the client call. All three build their parameters
     * through params, so they share its null-dropping and token rules.
     */
    private void get(String path, OrangeResponse<?> r, Object... kv) {
        client.get(BASE_URL + path, r, params(kv));
    }

    private void post(String path, OrangeResponse<?> r, Object... kv) {
        client.post(BASE_URL + path, r, params(kv));
    }

    private void upload(Context c, String path, OrangeResponse<?> r, Object... kv) {
        client.postFile(c, null, BASE_URL + path, r, params(kv));
    }

    private void postJSON(Context c, String path, OrangeResponse<?> r, Object... kv) {
        // Unlike params, a null value is not dropped: gson.toJsonTree(null) yields JsonNull, so
        // the key is sent as null. Strings become JSON strings, numbers such as login's mode stay
        // JSON numbers, and models become nested objects. A JsonElement, such as addVisit's parsed
        // value, is embedded as a structure.
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            body.add((String) kv[i], v instanceof String ? new JsonPrimitive((String) v) : gson.toJsonTree(v));
        }
        // addProperty replaces any token key the caller supplied, so the body always holds
        // getToken()'s value.
        body.addProperty("token", getToken());
        client.postJSON(c, BASE_URL + path, r, body.toString());
    }

    // A path that is no local file (e.g. the URL of a photo the server already holds) is not sent again.
    private static File file(String path) {
        // A null or empty path, a missing file and a directory all give null, which params then
        // drops, so that part is simply absent from the request.
        return TextUtils.isEmpty(path) || !new File(path).isFile() ? null : new File(path);
    }

    private static File[] files(String... paths) {
        List<File> list = new ArrayList<>();
        for (String path : paths) {
            // The File is rebuilt after the check, and the surviving paths keep their order. Null
            // entries are skipped because TextUtils.isEmpty(null) is true. If no path survives,
            // the result is an empty array, which params still sends.
            if (file(path) != null) list.add(new File(path));
        }
        return list.toArray(new File[0]);
    }

    // 加上 t 与 sign = CryptoUtils.sign(id, t)（与 Retrofit 的 smscode.json、lbankcard.json 等相同）
    private static Object[] signed(String id, Object... kv) {
        // t is read once and used both as the t field and inside the signature, so the two always
        // match. Example: signed(mb, "mb", mb) gives the six entries "mb", mb, "t", t, "sign",
        // CryptoUtils.sign(mb, t).
        String t = getTimestamp();
        Object[] all = new Object[kv.length + 4];
        System.arraycopy(kv, 0, all, 0, kv.length);
        all[kv.length] = "t";
        all[kv.length + 1] = t;
        all[kv.length + 2] = "sign";
        all[kv.length + 3] = CryptoUtils.sign(id, t);
        return all;
    }

    // ---------- 账号 ----------

    public void login(OrangeResponse<?> r, Context c, String mb, String pwd, String scd, int mode) {
        // Sent as a JSON body rather than as form fields, so mode stays a JSON number; cno carries
        // channelCode.
        postJSON(c, "login.json", r, "mb", mb, "pwd", pwd, "scd", scd, "mode", mode, "cno", channelCode);
    }

    /**
     * Signed with the phone number itself as the signing id. sendCode, requestSmsCode and
     * sendVerifyCode all forward here.
     */
    public void sendPinCode(OrangeResponse<?> r, String mb) {
        get("smscode.json", r, signed(mb, "mb", mb));
    }

    public void sendCode(OrangeResponse<?> r, String mb) {
        sendPinCode(r, mb);
    }

    public void requestSmsCode(OrangeResponse<?> r, String mb) {
        sendPinCode(r, mb);
    }

    public void sendVerifyCode(OrangeResponse<?> r, String mb) {
        sendPinCode(r, mb);
    }

    public void checkPhone(OrangeResponse<?> r, String mb) {
        get("checkphone.json", r, "mb", mb);
    }

    public void register(OrangeResponse<?> r, RegisterModel m) {
        // The whole RegisterModel goes as one JSON text field named user. Unlike the Context
        // overload, no files are attached.
        post("register.json", r, "user", m, "cno", channelCode);
    }

    public void registerUser(OrangeResponse<?> r, RegisterModel m) {
        register(r, m);
    }

    public void register(Context c, OrangeResponse<?> r, RegisterModel m) {
        // Multipart variant: up to four photos are attached next to the model JSON, and any path
        // that is empty or not a local file is left out through file(). m must be non-null,
        // because its paths are read before the request is built.
        upload(c, "register.json", r, "user", m, "cno", channelCode, "avatar", file(m.getAvatarPath()),
                "qualification", file(m.getQualificationPath()), "idcard", file(m.getIdPath()), "idcardBack", file(m.getIdOppositePath()));
    }

    public void registerNurse(Context c, OrangeResponse<?> r, RegisterModel m) {
        register(c, r, m);
    }

    public void forgotPassword(OrangeResponse<?> r, String mb, String scd, String pwd, String type) {
        // Signed with the phone number, the same id that sendPinCode signs with.
        post("forgotpwd.json", r, signed(mb, "mb", mb, "scd", scd, "pwd", pwd, "type", type));
    }

    /**
     * Sends only the token; getUserinfo sends the same request.
     */
    public void getUserInfo(OrangeResponse<?> r) {
        get("userinfo.json", r);
    }

    public void getUserinfo(OrangeResponse<?> r) {
        get("userinfo.json", r);
    }

    /**
     * A null uid is dropped, which makes this the same request as getUserInfo(r).
     */
    public void getUserInfo(OrangeResponse<?> r, String uid) {
        get("userinfo.json", r, "uid", uid);
    }

    /**
     * Sends the installed app version under ver.
     */
    public void getUpgradeInfo(OrangeResponse<?> r) {
        get("upgrade.json", r, "ver", AppUtil.getAppVersion());
    }

    public void updateUserInfo(OrangeResponse<?> r, String nickname, String idcard, String sex, String biry) {
        post("updateuser.json", r, "nickname", nickname, "idcard", idcard, "sex", sex, "biry", biry);
    }

    public void updateSignature(OrangeResponse<?> r, BasePersonModel m) {
        // Only m's signature is read, and a null signature leaves just the token in the request.
        post("updatesignature.json", r, "signature", m.getSignature());
    }

    public void updateProfile(OrangeResponse<?> r, BasePersonModel m) {
        // Only m's profile is read from the model; the rest of m is not sent.
        post("updateprofile.json", r, "profile", m.getProfile());
    }

    public void submitFeedback(OrangeResponse<?> r, String content, BasePersonModel user) {
        // user may be null, in which case the mb field is dropped and only content and the token
        // are sent.
        post("feedback.json", r, "content", content, "mb", user == null ? null : user.getPhone());
    }

    public void updateGeo(OrangeResponse<?> r, String geo, String area) {
        post("updategeo.json", r, "geo", geo, "area", area);
    }

    public void uploadAvatar(Context c, OrangeResponse<?> r, String path) {
        upload(c, "uploadavatar.json", r, "avatar", file(path));
    }

    public void addVisit(OrangeResponse<?> r, String json, Context c, String area, String kind) {
        // json must be valid JSON text. It is parsed before any request is made, so malformed text
        // throws from JsonParser. The parsed value is embedded in the body as a structure, not as
        // a string.
        postJSON(c, "addvisit.json", r, "visits", new JsonParser().parse(json), "area", area, "kind", kind);
    }

    public void submitAuthInfo(OrangeResponse<?> r, AuthInfo a, Context c) {
        // Besides the AuthInfo JSON, five image parts are attached, and any path that is not an
        // existing local file is omitted.
        upload(c, "submitauth.json", r, "auth", a, "avatar", file(a.getAvatarPath()), "idcard", file(a.getIdCardPath()),
                "idcardBack", file(a.getIdCardBackPath()),
                "qualification", file(a.getQualifyFirstPath()), "qualificationBack", file(a.getQualifySecondPath()));
    }

    public void submitNurseAuth(OrangeResponse<?> r, AuthInfo a, Context c) {
        submitAuthInfo(r, a, c);
    }

    // ---------- 服务人员 ----------

    public void getNurseInfo(OrangeResponse<?> r, String utype) {
        get("nurseinfo.json", r, "utype", utype);
    }

    public void fetchNurseInfo(OrangeResponse<?> r, String utype) {
        getNurseInfo(r, utype);
    }

    /**
     * nid is added to the fields of the shorter overload, so a null nid gives the same request as
     * getNurseInfo(r, utype).
     */
    public void getNurseInfo(OrangeResponse<?> r, String utype, String nid) {
        get("nurseinfo.json", r, "utype", utype, "nid", nid);
    }

    public void getServersList(OrangeResponse<?> r, String orgId, int dep, int ntype) {
        get("list-servers.json", r, "oid", orgId, "dep", dep, "ntype", ntype);
    }

    public void getInstitudeList(OrangeResponse<?> r, String area, int ntype) {
        get("list-institution.json", r, "area", area, "ntype", ntype);
    }

    public void getNearNurseList(OrangeResponse<?> r, String geo) {
        get("list-nearnurse.json", r, "geo", geo);
    }

    /**
     * The int arguments are always sent, so 0 goes out as "0"; only null Strings, such as an empty
     * keyword left as null, are dropped.
     */
    public void requestNurseInfoList(OrangeResponse<?> r, String area, int ntype, String keyword, String workCode,
                                     String serviceCode, int offset, int count, int sort, int status) {
        get("list-servicer.json", r, "area", area, "ntype", ntype, "keyword", keyword, "workCode", workCode,
                "serviceCode", serviceCode, "offset", offset, "count", count, "sort", sort, "status", status);
    }

    public void getRecommendServices(OrangeResponse<?> r, String area, int ntype, String keyword, String workCode,
                                     String serviceCode, int offset, int count, int sort, int status) {
        requestNurseInfoList(r, area, ntype, keyword, workCode, serviceCode, offset, count, sort, status);
    }

    public void getMySosList(OrangeResponse<?> r, String uid, String utype, String number) {
        get("list-servicer.json", r, "uid", uid, "utype", utype, "number", number);
    }

    public void updateServices(OrangeResponse<?> r, List<PsModel> services) {
        // The whole list is serialised by Gson into one JSON array text under services.
        post("updateservices.json", r, "services", services);
    }

    // ---------- 服务目录 ----------

    public void getServiceList(OrangeResponse<?> r, String area) {
        get("list-service.json", r, "area", area);
    }

    public void getServiceList(OrangeResponse<?> r, String area, int kind, int cate1) {
        get("list-service.json", r, "area", area, "kind", kind, "cate1", cate1);
    }

    public void getServices(OrangeResponse<?> r, String area, int kind, int cate1) {
        getServiceList(r, area, kind, cate1);
    }

    /**
     * kind is fixed to OrderModel.OrderType.HOUSEKEEPING_HOME. params sends it as text if it is a
     * Number and as Gson JSON otherwise.
     */
    public void getCompanyServices(OrangeResponse<?> r, String area) {
        get("list-service.json", r, "area", area, "kind", OrderModel.OrderType.HOUSEKEEPING_HOME);
    }

    /**
     * code is turned into text with String.valueOf, so a null code is sent as the text null
     * instead of being dropped like other nulls.
     */
    public void requestServiceList(OrangeResponse<?> r, String area, int kind, int cate1, int cate2, int cate3, String orgId, Object code) {
        get("list-service.json", r, "area", area, "kind", kind, "cate1", cate1, "cate2", cate2, "cate3", cate3,
                "orgId", orgId, "code", String.valueOf(code));
    }

    /**
     * Boxes the int code and forwards it, so it also passes through String.valueOf there.
     */
    public void getServiceList(OrangeResponse<?> r, String area, int kind, int cate1, int cate2, int cate3, String orgId, int code) {
        requestServiceList(r, area, kind, cate1, cate2, cate3, orgId, code);
    }

    /**
     * Same fields as requestServiceList plus a fixed tag of PsModel.spTag.HOT. Here code is an int
     * and goes straight to params.
     */
    public void getHotServiceProjects(OrangeResponse<?> r, String area, int kind, int cate1, int cate2, int cate3, String orgId, int code) {
        get("list-service.json", r, "area", area, "kind", kind, "cate1", cate1, "cate2", cate2, "cate3", cate3,
                "orgId", orgId, "code", code, "tag", PsModel.spTag.HOT);
    }

    public void getCategoryList(OrangeResponse<?> r, int kind, String area, String orgId, int level, String keyword, int cate1) {
        get("list-category.json", r, "kind", kind, "area", area, "orgId", orgId, "level", level, "keyword", keyword, "cate1", cate1);
    }

    /**
     * itemId is a long and is sent as its decimal text.
     */
    public void getItemSkus(OrangeResponse<?> r, long itemId) {
        get("list-sku.json", r, "itemId", itemId);
    }

    public void getSituations(OrangeResponse<?> r) {
        get("list-situation.json", r);
    }

    public void getTagDictList(OrangeResponse<?> r, int otype, int offset, int scene, int count) {
        get("list-tagdict.json", r, "otype", otype, "offset", offset, "scene", scene, "count", count);
    }

    // ---------- 首页、城市、配置 ----------

    public void getNavItemList(OrangeResponse<?> r, int akind, String area, String code) {
        get("list-navitem.json", r, "akind", akind, "area", area, "code", code);
    }

    public void getParaConfigList(OrangeResponse<?> r, int akind, String area, String code) {
        get("list-paraconfig.json", r, "akind", akind, "area", area, "code", code);
    }

    public void getCityList(OrangeResponse<?> r, String uid, int utype, String level) {
        get("list-city.json", r, "uid", uid, "utype", utype, "level", level);
    }

    public void requestOpenCityList(OrangeResponse<?> r, String uid, int utype, String cityCode) {
        get("list-city.json", r, "uid", uid, "utype", utype, "cityCode", cityCode);
    }

    public void getRegionList(OrangeResponse<?> r, String uid, String utype, String country, String parentCode) {
        get("list-region.json", r, "uid", uid, "utype", utype, "country", country, "parentCode", parentCode);
    }

    public void getHealthNews(OrangeResponse<?> r, String area, String keyword, String offset, String count) {
        get("list-news.json", r, "area", area, "keyword", keyword, "offset", offset, "count", count);
    }

    public void getHealthNewsDetail(OrangeResponse<?> r, String uid, String utype, String id) {
        get("news.json", r, "uid", uid, "utype", utype, "id", id);
    }

    public void getKnowledgeList(OrangeResponse<?> r, int offset, int count, String keyword) {
        get("list-knowledge.json", r, "offset", offset, "count", count, "keyword", keyword);
    }

    public void getDynamicInfos(OrangeResponse<?> r, String uid, String area, String kind, String offset, String count, String utype) {
        get("list-dynamic.json", r, "uid", uid, "area", area, "kind", kind, "offset", offset, "count", count, "utype", utype);
    }

    // ---------- 收藏、评价 ----------

    public void addCollect(OrangeResponse<?> r, String uid, String utype, String objType, String objId, String status) {
        post("addcollect.json", r, "uid", uid, "utype", utype, "objType", objType, "objId", objId, "status", status);
    }

    public void cancelCollect(OrangeResponse<?> r, String uid, String utype, String objType, String objId, String status) {
        post("cancelcollect.json", r, "uid", uid, "utype", utype, "objType", objType, "objId", objId, "status", status);
    }

    public void getCollectList(OrangeResponse<?> r, String uid, String utype, String objType, String offset, String count) {
        get("list-collect.json", r, "uid", uid, "utype", utype, "objType", objType, "offset", offset, "count", count);
    }

    public void getCommentDetail(OrangeResponse<?> r, String utype, String cid) {
        get("comment.json", r, "utype", utype, "cid", cid);
    }

    public void getCommentList(OrangeResponse<?> r, String targetId, String targetType, int offset, int count, String commentType) {
        get("list-comment.json", r, "targetId", targetId, "targetType", targetType, "offset", offset, "count", count, "commentType", commentType);
    }

    public void getCommentWall(OrangeResponse<?> r, String uid, int utype, int kind, int offset, int count) {
        get("list-commentwall.json", r, "uid", uid, "utype", utype, "kind", kind, "offset", offset, "count", count);
    }

    public void postLike(OrangeResponse<?> r, String objType, String objId, String status, String kind) {
        post("like.json", r, "objType", objType, "objId", objId, "status", status, "kind", kind);
    }

    public void submitUserComment(OrangeResponse<?> r, int otype, String oid, String score, String content, String tags) {
        post("addcomment.json", r, "otype", otype, "oid", oid, "score", score, "content", content, "tags", tags);
    }

    // ---------- 地址、服务对象 ----------

    public void getAddressList(OrangeResponse<?> r, String utype) {
        get("list-address.json", r, "utype", utype);
    }

    public void addAddress(OrangeResponse<?> r, String utype, AddressModel m) {
        post("addaddress.json", r, "utype", utype, "address", m);
    }

    public void modifyAddress(OrangeResponse<?> r, String utype, AddressModel m) {
        post("updateaddress.json", r, "utype", utype, "address", m);
    }

    public void updateDefaultAddress(OrangeResponse<?> r, String utype, AddressModel m) {
        // Only the address id is sent, so m must be non-null.
        post("defaultaddress.json", r, "utype", utype, "id", m.getId());
    }

    public void addPatient(OrangeResponse<?> r, PatientModel m) {
        post("addpatient.json", r, "patient", m);
    }

    public void updatePatient(OrangeResponse<?> r, PatientModel m) {
        post("updatepatient.json", r, "patient", m);
    }

    // ---------- 订单 ----------

    public void addNurseOrder(OrangeResponse<?> r, OrderModel m, EpidemiologyModel e) {
        // The order and epidemiology models go as two JSON text fields, and a null e drops its
        // field.
        post("addorder.json", r, "order", m, "epidemiology", e);
    }

    public void addOrder(OrangeResponse<?> r, OrderModel m, EpidemiologyModel e) {
        addNurseOrder(r, m, e);
    }

    public void updateNurseOrder(OrangeResponse<?> r, OrderModel m, EpidemiologyModel e) {
        post("updateorder.json", r, "order", m, "epidemiology", e);
    }

    public void addHouseOrder(OrangeResponse<?> r, HouseKeepOrderModel m) {
        // House-keeping orders use the same addorder.json path as nurse orders but carry no
        // epidemiology field.
        post("addorder.json", r, "order", m);
    }

    public void updateHouseOrder(OrangeResponse<?> r, HouseKeepOrderModel m) {
        post("updateorder.json", r, "order", m);
    }

    public void addConsultOrder(OrangeResponse<?> r, Context c, String patientId, String servicerId, int otype, int itemId,
                                String fee, String subjectIds, String illness, String medicine, String question, List<Uri> photos) {
        // photos may be null, which gives an empty path array. Each Uri's path is kept only if it
        // names an existing local file, and the resulting array is sent as photos even when empty.
        String[] paths = new String[photos == null ? 0 : photos.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = photos.get(i).getPath();
        }
        upload(c, "addconsultorder.json", r, "patientId", patientId, "servicerId", servicerId, "otype", otype, "itemId", itemId,
                "fee", fee, "subjectIds", subjectIds, "illness", illness, "medicine", medicine, "question", question, "photos", files(paths));
    }

    public void cancelOrder(OrangeResponse<?> r, String oid, String reason, int otype) {
        // cancelorder and deleteorder take the same three fields and differ only in path.
        post("cancelorder.json", r, "oid", oid, "reason", reason, "otype", otype);
    }

    public void deleteOrder(OrangeResponse<?> r, String oid, String reason, int otype) {
        post("deleteorder.json", r, "oid", oid, "reason", reason, "otype", otype);
    }

    public void takeOrder(OrangeResponse<?> r, String oid, int op) {
        post("takeorder.json", r, "oid", oid, "op", op);
    }

    public void getOrderDetail(OrangeResponse<?> r, String oid) {
        get("orderdetail.json", r, "oid", oid);
    }

    public void getEpidemiologyDetail(OrangeResponse<?> r, String id) {
        get("epidemiology.json", r, "id", id);
    }

    /**
     * status is a String and is dropped when null, while offset and count are always sent.
     */
    public void getNearOrderList(OrangeResponse<?> r, int offset, String status, int count, String area) {
        get("list-nearorder.json", r, "offset", offset, "status", status, "count", count, "area", area);
    }

    /**
     * Every list-order call below comes here. Each picks the role user or servicer and one of the
     * states nonpay, pending, working, notcomment, done or cancel.
     */
    private void orders(OrangeResponse<?> r, String role, String state, int offset, int count) {
        get("list-order.json", r, "role", role, "state", state, "offset", offset, "count", count);
    }

    public void getUserOrderListNonPay(OrangeResponse<?> r, int offset, int count) {
        orders(r, "user", "nonpay", offset, count);
    }

    public void getUserNurseOrderListPending(OrangeResponse<?> r, int offset, int count) {
        orders(r, "user", "pending", offset, count);
    }

    public void getUserNurseOrderListWorking(OrangeResponse<?> r, int offset, int count) {
        orders(r, "user", "working", offset, count);
    }

    public void getUserNurseOrderListNotComment(OrangeResponse<?> r, int offset, int count) {
        orders(r, "user", "notcomment", offset, count);
    }

    public void getUserOrderListDone(OrangeResponse<?> r, int offset, int count) {
        orders(r, "user", "done", offset, count);
    }

    public void getUserOrderListCancel(OrangeResponse<?> r, int offset, int count) {
        orders(r, "user", "cancel", offset, count);
    }

    public void getNurseOrderListNonPay(OrangeResponse<?> r, int offset, int count) {
        orders(r, "servicer", "nonpay", offset, count);
    }

    public void getNurseOrderListWorking(OrangeResponse<?> r, int offset, int count) {
        orders(r, "servicer", "working", offset, count);
    }

    public void getNurseOrderListNotComment(OrangeResponse<?> r, int offset, int count) {
        orders(r, "servicer", "notcomment", offset, count);
    }

    public void getNurseOrderListDone(OrangeResponse<?> r, int offset, int count) {
        orders(r, "servicer", "done", offset, count);
    }

    public void getNurseOrderListCancel(OrangeResponse<?> r, int offset, int count) {
        orders(r, "servicer", "cancel", offset, count);
    }

    public void getOrderListInfos(OrangeResponse<?> r, String utype, int role) {
        get("orderqty.json", r, "utype", utype, "role", role);
    }

    public void getOrderListInfo(OrangeResponse<?> r, String utype, int role) {
        getOrderListInfos(r, utype, role);
    }

    public void getRefundList(OrangeResponse<?> r, String oid, int offset, int count) {
        get("list-refund.json", r, "oid", oid, "offset", offset, "count", count);
    }

    // ---------- 支付 ----------

    public void addOrderCoupon(OrangeResponse<?> r, String oid, String couponId, int otype, String govAmount) {
        post("ordercoupon.json", r, "oid", oid, "couponId", couponId, "otype", otype, "govAmount", govAmount);
    }

    public void getGovObjInfo(OrangeResponse<?> r, String uid, String utype, String patientId, String idcard) {
        get("govobject.json", r, "uid", uid, "utype", utype, "patientId", patientId, "idcard", idcard);
    }

    /**
     * The only path here that does not end in .json, and the order id goes out under ono rather
     * than oid.
     */
    public void getUnionPayTn(OrangeResponse<?> r, String oid, int otype) {
        get("unipay.pre", r, "ono", oid, "otype", otype);
    }

    public void notifyOrderPaid(OrangeResponse<?> r, String uid, String oid, int otype) {
        post("orderpaid.json", r, "uid", uid, "oid", oid, "otype", otype);
    }

    // ---------- 优惠券 ----------

    public void getCouponGroupList(OrangeResponse<?> r, String uid, String utype, String offset, String count, String area) {
        get("list-coupongroup.json", r, "uid", uid, "utype", utype, "offset", offset, "count", count, "area", area);
    }

    public void receiveCoupon(OrangeResponse<?> r, String uid, String utype, String kind, String groupId, String area) {
        post("receivecoupon.json", r, "uid", uid, "utype", utype, "kind", kind, "groupId", groupId, "area", area);
    }

    public void exchangeCoupon(OrangeResponse<?> r, String uid, String utype, String kind, String code, String area) {
        post("exchangecoupon.json", r, "uid", uid, "utype", utype, "kind", kind, "code", code, "area", area);
    }

    public void getCouponStat(OrangeResponse<?> r, String uid, String utype) {
        get("couponstat.json", r, "uid", uid, "utype", utype);
    }

    public void getMyCoupons(OrangeResponse<?> r, String uid, String utype, String status, String offset, String count) {
        get("list-coupon.json", r, "uid", uid, "utype", utype, "status", status, "offset", offset, "count", count);
    }

    public void queryCouponList(OrangeResponse<?> r, String uid, String utype, String status, String offset, String count) {
        getMyCoupons(r, uid, utype, status, offset, count);
    }

    public void getDiscountCouponList(OrangeResponse<?> r) {
        get("list-discountcoupon.json", r);
    }

    // ---------- 求助 ----------

    public void getMySosList(OrangeResponse<?> r, String token, String uid, String offset, String count) {
        get("list-sos.json", r, "uid", uid, "offset", offset, "count", count, "mine", 1);
    }

    public void getSosDetail(OrangeResponse<?> r, String sid) {
        get("sosdetail.json", r, "sid", sid);
    }

    public void publishSos(OrangeResponse<?> r, Context c, String title, String addr, String geo, String area, List<String> photos) {
        // photos must be non-null, because it is converted to an array first. Paths that are not
        // existing local files are left out of pics.
        upload(c, "addsos.json", r, "title", title, "addr", addr, "geo", geo, "area", area, "pics", files(photos.toArray(new String[0])));
    }

    public void getSosList(OrangeResponse<?> r, int offset, int count, String utype, String geo, String area) {
        get("list-sos.json", r, "offset", offset, "count", count, "utype", utype, "geo", geo, "area", area);
    }

    // ---------- 咨询聊天 ----------

    public void getRoomInfo(OrangeResponse<?> r, String roomId) {
        get("consultroom.json", r, "roomId", roomId);
    }

    public void getChatList(OrangeResponse<?> r, String roomId, int page, int size, long timestamp) {
        get("list-chat.json", r, "roomId", roomId, "page", page, "size", size, "timestamp", timestamp);
    }

    public void sendText(OrangeResponse<?> r, String roomId, String text) {
        // Text, images and audio all post to sendmsg.json. They differ in the type value (10, 20
        // or 30) and in carrying content rather than media.
        post("sendmsg.json", r, "roomId", roomId, "type", 10, "content", text);
    }

    public void uploadImages(OrangeResponse<?> r, Context c, String roomId, List<LocalMedia> images) {
        // Uses each LocalMedia's compressed path, so an image without one, or whose file is gone,
        // is left out. images must be non-null.
        String[] paths = new String[images.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = images.get(i).getCompressPath();
        }
        upload(c, "sendmsg.json", r, "roomId", roomId, "type", 20, "media", files(paths));
    }

    public void uploadAudio(OrangeResponse<?> r, Context c, String roomId, File audio) {
        // The audio file is wrapped as given, without the existence check that file() applies to
        // the other uploads.
        upload(c, "sendmsg.json", r, "roomId", roomId, "type", 30, "media", new File[]{audio});
    }

    public void finishConsult(OrangeResponse<?> r, String roomId) {
        post("finishconsult.json", r, "roomId", roomId);
    }

    // ---------- 消息 ----------

    public void getPushData(OrangeResponse<?> r, String uid, int utype, int kind, String offset, String count) {
        get("list-message.json", r, "uid", uid, "utype", utype, "kind", kind, "offset", offset, "count", count);
    }

    public void getInviteRecord(OrangeResponse<?> r, String uid, String utype, String id) {
        post("readmessage.json", r, "uid", uid, "utype", utype, "id", id);
    }

    public void getInviteRecordList(OrangeResponse<?> r, String uid, String utype) {
        get("list-invite.json", r, "uid", uid, "utype", utype);
    }

    public void deletePushData(OrangeResponse<?> r, String uid, String utype, String id) {
        post("deletemessage.json", r, "uid", uid, "utype", utype, "id", id);
    }

    public void clearPushMessages(OrangeResponse<?> r, String uid, String utype) {
        post("clearmessage.json", r, "uid", uid, "utype", utype);
    }

    // ---------- 银行卡、提现、账单 ----------

    public void getCardList(OrangeResponse<?> r, int utype) {
        // uid is both the uid field and the signing id. With nobody logged in it is null, and
        // params then drops the uid field.
        String uid = getCurrentUserId();
        get("lbankcard.json", r, signed(uid, "uid", uid, "utype", utype));
    }

    public void getBankCardList(OrangeResponse<?> r, int utype) {
        getCardList(r, utype);
    }

    public void setDefaultCard(OrangeResponse<?> r, int utype, BankModel m) {
        // Only the card id is read from m; delCard below does the same on another path.
        post("defaultbankcard.json", r, "utype", utype, "id", m.getId());
    }

    public void delCard(OrangeResponse<?> r, int utype, BankModel m) {
        post("delbankcard.json", r, "utype", utype, "id", m.getId());
    }

    public void updateBankCard(OrangeResponse<?> r, String scd, String pwd, BankModel m, String utype) {
        // The password goes through CryptoUtils.encryptAes before sending, and the bank model goes
        // as JSON text.
        post("updatebankcard.json", r, "scd", scd, "pwd", CryptoUtils.encryptAes(pwd), "bank", m, "utype", utype);
    }

    public void requestTakeCash(OrangeResponse<?> r, NurseModel m, String amount, String pwd) {
        // m.getBank() must be non-null, because its account name, number and bank name are all
        // read. The balance comes from the model and channel is fixed at "1". The whole set is
        // signed with the current user id.
        BankModel bank = m.getBank();
        String uid = getCurrentUserId();
        post("addwithdrawal.json", r, signed(uid, "uid", uid, "utype", m.getType(), "curr_balance", m.getWithdrawalBalance(),
                "amount", amount, "channel", "1", "account_name", bank.getAccountName(), "account_no", bank.getAccountNo(),
                "bname", bank.getBankName(), "pwd", CryptoUtils.encryptAes(pwd)));
    }

    public void getWithdrawalList(OrangeResponse<?> r, String utype, String offset, String count) {
        get("list-withdrawal.json", r, "utype", utype, "offset", offset, "count", count);
    }

    /**
     * All three ints are always sent, a status of 0 included.
     */
    public void getBillList(OrangeResponse<?> r, int offset, int count, int status) {
        get("list-bill.json", r, "offset", offset, "count", count, "status", status);
    }
}
