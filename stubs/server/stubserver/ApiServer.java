/*
 * Stand-in for the app's API server (the real one cannot be had). It answers the endpoints of
 * com.zendedor.gockr.url.HttpUrl (all but the masked xxxxxsan/xxxxxliu.html) with ApiResult JSON
 * {status, msg, data} and keeps everything in memory while it runs. Inside it are three more
 * stand-ins: the sign-in SMS service (codes are printed on the console), the billing services
 * (orders are created and stay unpaid) and the AI effect (a colour change of the uploaded picture).
 * Seed data: seed.json and images/ beside this file. Start: main(), port from -Dserver.port (8080).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * No request ever leaves this process: QQ, Weibo and WeChat sign-ins are never checked with those
 * services, and Alipay and WeChat Pay are only answered with unsigned data that neither can act
 * on.
 */
public class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final Random RANDOM = new Random();
    static HttpServer server;
    static ExecutorService executor;
    static File dir, files;
    static JsonObject seed;

    // 内存中的数据
    static final Map<String, String> smsCodes = new HashMap<>();   // phone -> last code
    static final Map<String, String> tokens = new HashMap<>();     // token -> userId
    static final Map<String, String> accounts = new HashMap<>();   // loginType:account -> userId
    static final Map<String, U> users = new LinkedHashMap<>();
    static final Map<String, Rec> records = new LinkedHashMap<>();
    static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    static final Map<String, String> posters = new HashMap<>();    // user:<id> / record:<id> -> url
    static final Map<String, Integer> evaluateAsks = new HashMap<>();
    public static final List<JsonObject> feedback = new ArrayList<>();
    static final List<JsonObject> actions = new ArrayList<>();
    static long nextUserId = 10001;

    static class U {
        String id;
        JsonObject info = new JsonObject();          // User bean
        List<JsonObject> amounts = new ArrayList<>(); // UserAmountDetail, newest first
        Map<Long, Integer> trials = new HashMap<>();  // moduleId -> trial uses left
        List<JsonObject> collects = new ArrayList<>();
        List<Rec> records = new ArrayList<>();
        List<JsonObject> orders = new ArrayList<>();
    }

    static class Rec {
        String id, image, moduleName, result, failMsg;
        JsonObject module;
        U owner;
        int polls, status, fail; // status 0 生成中, 1 完成, 2 失败
        long time = System.currentTimeMillis();
    }

    static class Res {
        int status;
        String msg;
        Object data;

        Res(int status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }
    }

    static class Req {
        HttpExchange ex;
        String path, contentType;
        Map<String, String> q = new HashMap<>();
        byte[] body;
        U u;

        String q(String k) {
            return q.get(k);
        }

        long l(String k) {
            String v = q.get(k);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.getInteger("server.port", 8080));
        System.out.println("API server stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        dir = new File(System.getProperty("server.dir", "stubs/server"));
        seed = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        files = Files.createTempDirectory("stubserver").toFile();
        // the update that seed.json's appVersion offers at {base}files/gockr.apk: placeholder bytes, no real APK
        Files.write(new File(files, "gockr.apk").toPath(), new byte[256 * 1024]);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::exchange);
        server.setExecutor(executor = Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
        for (Map<?, ?> m : new Map<?, ?>[]{smsCodes, tokens, accounts, users, records, orders, posters, evaluateAsks}) {
            m.clear();
        }
        feedback.clear();
        actions.clear();
    }

    /** The last SMS code sent to a phone, as the user would read it in the SMS. */
    public static synchronized String lastCode(String phone) {
        // A real SMS service delivers the code only to the handset. Here sendSms keeps it in
        // smsCodes, so it can be read from this method or from the console instead.
        return smsCodes.get(phone);
    }

    // ==================== HTTP ====================

    static void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.ex = ex;
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        r.q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                    }
                }
            }
            r.body = readAll(ex.getRequestBody());
            if (r.path.startsWith("files/") && !r.path.startsWith("files/upload") || r.path.startsWith("images/")) {
                File f = r.path.startsWith("files/") ? new File(files, r.path.substring(6)) : new File(dir, r.path);
                serveFile(ex, f);
                return;
            }
            Res res;
            synchronized (ApiServer.class) {
                String token = ex.getRequestHeaders().getFirst("token");
                if (token != null) {
                    r.u = users.get(tokens.get(token));
                }
                res = r.u == null && userOnly(r.path) ? err(401, "请先登录") : route(r);
            }
            String text;
            if (res.data instanceof String && r.path.equals("code/loginCode")) {
                text = (String) res.data;
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("status", res.status);
                o.addProperty("msg", res.msg);
                o.add("data", GSON.toJsonTree(res.data));
                text = GSON.toJson(o);
            }
            send(ex, 200, "application/json; charset=utf-8", text.replace("{base}", base(ex)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    ("{\"status\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Endpoints that act on the signed-in user's own data. */
    static boolean userOnly(String p) {
        if (p.equals("user/action/save") || p.equals("user/to/evaluate") || p.equals("user/beans/product/list")) {
            return false;
        }
        return p.startsWith("user/") || p.startsWith("product/order/") || p.startsWith("aliPay/") || p.startsWith("wechatPay/")
                || p.equals("auth/logout") || p.equals("module/record/records") || p.equals("module/record/removeRecord")
                || p.equals("module/reSubmitData");
    }

    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
    }

    static void serveFile(HttpExchange ex, File f) throws IOException {
        if (!f.isFile() || f.getPath().contains("..")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase();
        send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Res ok(Object data) {
        return new Res(200, "success", data);
    }

    static Res err(int status, String msg) {
        return new Res(status, msg, null);
    }

    // ==================== 路由 ====================

    static Res route(Req r) throws IOException {
        U u = r.u;
        switch (r.path) {
            // ---- 版本、配置 ----
            case "version/getNewVersion": {
                // 客户端版本不低于提供的版本时没有新版本（data 为空）
                JsonObject v = seed.getAsJsonObject("appVersion");
                return older(r.q("appVersion"), v.get("version").getAsString()) ? ok(v) : new Res(200, "已是最新版本", null);
            }
            case "common/config/getByType": {
                JsonElement list = seed.getAsJsonObject("configs").get(r.q("type"));
                return ok(list != null ? list : new JsonArray());
            }
            case "common/config/getDetail":
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("configs").entrySet()) {
                    for (JsonElement c : e.getValue().getAsJsonArray()) {
                        if (c.getAsJsonObject().get("id").getAsLong() == r.l("id")) {
                            return ok(c);
                        }
                    }
                }
                return err(404, "配置不存在");
            case "formula/config/getById": {
                JsonElement f = seed.getAsJsonObject("formulas").get(String.valueOf(r.l("id")));
                return f != null ? ok(f) : err(404, "配方不存在");
            }
            case "module/switch/getById":
                for (JsonElement s : seed.getAsJsonArray("moduleSwitches")) {
                    if (s.getAsJsonObject().get("id").getAsLong() == r.l("id")) {
                        return ok(s);
                    }
                }
                return err(404, "开关不存在");
            case "user/to/evaluate": {
                // 同一设备第三次打开时请求评价一次
                int n = evaluateAsks.merge(String.valueOf(r.q("deviceId")), 1, Integer::sum);
                return ok(n == 3);
            }
            case "user/action/save": {
                JsonObject a = r.json();
                a.addProperty("receivedTime", now());
                actions.add(a);
                System.out.println("[user action] " + a);
                return ok("ok");
            }
            case "suggestion/submit": {
                JsonObject s = r.json();
                if (!s.has("content") || s.get("content").isJsonNull() || s.get("content").getAsString().isEmpty()) {
                    return err(400, "请输入反馈内容");
                }
                s.addProperty("userId", u != null ? u.id : null);
                s.addProperty("createTime", now());
                feedback.add(s);
                System.out.println("[feedback] " + s);
                return ok(null);
            }

            // ---- 登录 ----
            case "auth/sendSms":
                return sendSms(r.json().has("phone") ? r.json().get("phone").getAsString() : "");
            case "code/loginCode": {
                Res res = sendSms(r.json().has("phone") ? r.json().get("phone").getAsString() : "");
                JsonObject o = new JsonObject();
                o.addProperty("status", res.status);
                o.addProperty("msg", res.msg);
                o.addProperty("data", (String) res.data);
                return ok(GSON.toJson(o));
            }
            case "auth/common/login":
                return login(r.json());
            case "auth/logout":
                tokens.remove(r.ex.getRequestHeaders().getFirst("token"));
                return ok("退出成功");
            case "user/cancel":
                users.remove(u.id);
                tokens.values().removeIf(u.id::equals);
                accounts.values().removeIf(u.id::equals);
                return ok(null);

            // ---- 用户 ----
            case "user/userinfo":
                u.info.addProperty("poster", poster(u, null));
                return ok(u.info);
            case "user/editNickname": {
                String n = r.q("nickname");
                if (n == null || n.trim().isEmpty()) {
                    return err(400, "昵称不能为空");
                }
                u.info.addProperty("nickname", n);
                return ok(n);
            }
            case "user/editAvatar": {
                List<String> saved = saveParts(r, "file");
                if (saved.isEmpty()) {
                    return err(400, "没有上传文件");
                }
                u.info.addProperty("avatar", saved.get(0));
                return ok(saved.get(0));
            }
            case "user/userPurview": {
                JsonObject p = new JsonObject();
                int times = 0;
                for (JsonElement m : seed.getAsJsonArray("modules")) {
                    times += trials(u, m.getAsJsonObject());
                }
                p.addProperty("userPurview", !vip(u));
                p.addProperty("times", vip(u) ? -1 : times);
                p.addProperty("screenshot", vip(u));
                return ok(p);
            }
            case "user/screenshot": {
                JsonObject p = new JsonObject();
                p.addProperty("screenshot", vip(u));
                p.addProperty("userPurview", !vip(u));
                return ok(p);
            }
            case "user/experienceTimes": {
                JsonObject m = module(r.l("moduleId"));
                return m == null ? err(404, "特效不存在") : ok(experienceTimes(u, m));
            }
            case "user/amount/detail": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : u.amounts) {
                    if (r.q("accountType") == null || a.get("accountType").getAsString().equals(r.q("accountType"))) {
                        list.add(a);
                    }
                }
                return ok(page(list, r));
            }
            case "user/share/share/poster": {
                String id = r.q("moduleDataId");
                Rec rec = id == null || id.isEmpty() ? null : records.get(id);
                if (id != null && !id.isEmpty() && rec == null) {
                    return err(404, "记录不存在");
                }
                JsonObject p = new JsonObject();
                p.addProperty("poster", poster(u, rec));
                p.addProperty("title", rec != null ? "我用「" + rec.moduleName + "」做了一张图" : "一起来玩AI变图");
                return ok(p);
            }
            case "user/collect/module/collect": {
                JsonObject m = module(r.l("moduleId"));
                if (m == null) {
                    return err(404, "特效不存在");
                }
                if (!collected(u, m)) {
                    JsonObject c = new JsonObject();
                    c.addProperty("moduleId", m.get("id").getAsLong());
                    c.addProperty("moduleSectionId", r.q("moduleSectionId") == null ? null : r.l("moduleSectionId"));
                    c.addProperty("moduleName", m.get("title").getAsString());
                    c.addProperty("moduleImage", m.get("img").getAsString());
                    c.addProperty("createTime", now());
                    u.collects.add(0, c);
                }
                return ok("收藏成功");
            }
            case "user/collect/module/cancel":
                u.collects.removeIf(c -> c.get("moduleId").getAsLong() == r.l("moduleId"));
                return ok("取消收藏");
            case "user/collect/module/list":
                return ok(page(u.collects, r));

            // ---- 上传 ----
            case "files/upload":
            case "files/uploadV1": {
                List<String> saved = saveParts(r, "file");
                return saved.isEmpty() ? err(400, "没有上传文件") : ok(saved.get(0));
            }
            case "files/upload/mul": {
                List<String> saved = saveParts(r, "files");
                return saved.isEmpty() ? err(400, "没有上传文件") : ok(saved);
            }

            // ---- 特效模块 ----
            case "module/getModuleCategory":
                return ok(seed.get("categories"));
            case "module/section/getSectionData":
            case "module/section/getLabel": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("sections")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("dictType").getAsString().equals(r.q("sectionType"))) {
                        JsonObject d = s.deepCopy();
                        d.remove("modules");
                        if (r.path.endsWith("getSectionData")) {
                            d.add("moduleSectionConfigs", GSON.toJsonTree(sectionConfigs(s, r.q("moduleCategory"))));
                        }
                        out.add(d);
                    }
                }
                return ok(out);
            }
            case "module/section/getSectionDataMore":
                for (JsonElement e : seed.getAsJsonArray("sections")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("dictType").getAsString().equals(r.q("sectionType")) && s.get("dictValue").getAsString().equals(r.q("sectionLabel"))) {
                        return ok(page(sectionConfigs(s, r.q("moduleCategory")), r));
                    }
                }
                return ok(new JsonArray());
            case "module/section/getModuleProductDetail": {
                JsonObject m = module(r.l("moduleId"));
                if (m == null) {
                    return err(404, "特效不存在");
                }
                JsonObject d = m.deepCopy();
                d.remove("effect");
                d.addProperty("collected", u != null && collected(u, m));
                return ok(d);
            }
            case "module/submitData":
            case "module/submitDataV1":
            case "module/getModule": {
                List<String> saved = saveParts(r, "file");
                if (saved.isEmpty()) {
                    return err(400, "没有上传文件");
                }
                Res res = submit(r, saved.get(0));
                if (res.status != 200 || !r.path.equals("module/getModule")) {
                    return res;
                }
                Rec rec = records.get(res.data);
                make(rec);
                return rec.status == 1 ? ok(rec.result) : err(rec.fail, rec.failMsg);
            }
            case "module/submitDataV2":
                return submit(r, r.q("imageUrl"));
            case "module/submitDataV3":
            case "module/submitDataV4":
            case "module/submitDataV5": {
                Res res = submit(r, r.q("imageUrl"));
                return res.status == 200 ? ok(toast(records.get(res.data))) : res;
            }
            case "module/reSubmitData": {
                Rec rec = records.get(r.q("moduleDataId"));
                if (rec == null || rec.owner != u) {
                    return err(404, "记录不存在");
                }
                rec.image = r.q("imageUrl");
                rec.status = rec.polls = 0;
                rec.result = null;
                rec.time = System.currentTimeMillis();
                return ok(rec.id);
            }
            case "module/getModuleData":
            case "module/record/getData": {
                Rec rec = records.get(r.q("moduleDataId"));
                if (rec == null) {
                    return err(404, "记录不存在");
                }
                boolean v1 = r.path.equals("module/record/getData");
                // 第三次查询时生成结果
                if (rec.status == 0 && ++rec.polls >= 3) {
                    make(rec);
                }
                if (rec.status == 0) {
                    return new Res(5005, "生成中", v1 ? toast(rec) : null);
                }
                if (rec.status == 2) {
                    return err(rec.fail, rec.failMsg);
                }
                return ok(v1 ? toast(rec) : rec.result);
            }
            case "module/cancelModuleRequest": {
                Rec rec = records.get(r.q("moduleDataId"));
                if (rec == null) {
                    return err(404, "记录不存在");
                }
                if (rec.status == 0) {
                    fail(rec, 5007, "已取消");
                }
                return ok("已取消");
            }
            case "module/record/records": {
                List<JsonObject> list = new ArrayList<>();
                for (Rec rec : u.records) {
                    list.add(recordJson(rec));
                }
                return ok(page(list, r));
            }
            case "module/record/removeRecord": {
                Rec rec = records.get(r.q("moduleDataId"));
                if (rec == null || rec.owner != u) {
                    return err(404, "记录不存在");
                }
                records.remove(rec.id);
                u.records.remove(rec);
                return ok(null);
            }

            // ---- 商品与订单（计费服务的替身：订单一直是未支付） ----
            case "product/list":
                return ok(seed.get("vipProducts"));
            case "user/beans/product/list":
                return ok(seed.get("beansProducts"));
            case "product/order/create":
                return createOrder(u, "vip", "vipProducts", "productId", r);
            case "user/beans/order/create":
                return createOrder(u, "beans", "beansProducts", "id", r);
            case "product/order/detail": {
                JsonObject o = orders.get(r.q("orderId"));
                return o == null || !u.orders.contains(o) ? err(404, "订单不存在") : ok(o);
            }
            case "product/order/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : u.orders) {
                    if ((r.q("orderId") == null || o.get("orderId").getAsString().equals(r.q("orderId")))
                            && (r.q("status") == null || o.get("status").getAsString().equals(r.q("status")))) {
                        list.add(o);
                    }
                }
                return ok(page(list, r));
            }
            case "product/order/pay/result": {
                JsonObject o = orders.get(r.q("orderId"));
                // Answers NOTPAY for every order it finds. Nothing here ever records a payment, so
                // an order's status stays 0 and no VIP or coins are granted.
                return o == null || !u.orders.contains(o) ? err(404, "订单不存在") : new Res(200, "订单未支付", "NOTPAY");
            }
            case "aliPay/ali/app":
            case "aliPay/ali/app/beans":
            case "wechatPay/wx/app":
            case "wechatPay/wx/app/beans": {
                JsonObject o = orders.get(r.q("orderId"));
                if (o == null || !u.orders.contains(o) || !o.get("orderType").getAsString().equals(r.path.endsWith("beans") ? "beans" : "vip")) {
                    return err(404, "订单不存在");
                }
                if (r.path.startsWith("aliPay")) {
                    // Alipay app payment needs an order string that carries its app and trade
                    // fields and a signature. This plain key=value text has no signature, so
                    // Alipay cannot take it as an order.
                    return ok("orderId=" + o.get("orderId").getAsString() + "&amount=" + o.get("amount").getAsString()
                            + "&subject=" + o.get("productName").getAsString());
                }
                JsonObject w = new JsonObject();
                // WeChat Pay issues the prepay id itself and needs the registered app id, the
                // merchant id and a signature made with the merchant key. These fields are fixed
                // or made-up text, so the WeChat client cannot pay with them.
                w.addProperty("appid", "stand-in");
                w.addProperty("partnerId", "stand-in");
                w.addProperty("prepayId", "prepay-" + o.get("orderId").getAsString());
                w.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                w.addProperty("packageVal", "Sign=WXPay");
                w.addProperty("paySign", "unsigned");
                return ok(w);
            }
        }
        return err(404, "接口不存在: " + r.path);
    }

    // ==================== 登录 ====================

    static Res sendSms(String phone) {
        if (phone.isEmpty()) {
            return new Res(400, "手机号不能为空", "手机号不能为空");
        }
        // No message is sent. The code is a random number below 1000000, zero-padded to six digits
        // (4217 becomes 004217), and it is only stored and printed. A second request for the same
        // phone overwrites the first code.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] code for " + phone + ": " + code);
        return ok("发送成功");
    }

    static Res login(JsonObject p) {
        String type = str(p, "loginType");
        String account;
        if ("captcha".equals(type)) {
            account = str(p, "account");
            String code = smsCodes.get(account);
            if (code == null || !code.equals(str(p, "captcha"))) {
                return err(400, "验证码错误");
            }
            smsCodes.remove(account);
        } else if ("wechat".equals(type)) {
            // WeChat sign-in normally trades this one-time code for a stable user id through
            // WeChat's API. Here the code itself is the account key, and WeChat issues a new code
            // on each sign-in, so each WeChat sign-in creates a new user.
            account = str(p, "code");
        } else if ("qq".equals(type) || "sina".equals(type)) {
            // The uid or access token is taken as given and never verified with QQ or Weibo. A uid
            // wins over the token when both are sent.
            account = str(p, "uid") != null ? str(p, "uid") : str(p, "accessToken");
        } else {
            return err(400, "不支持的登录方式");
        }
        if (account == null || account.isEmpty()) {
            return err(400, "登录失败");
        }
        String userId = accounts.get(type + ":" + account);
        U u = users.get(userId);
        if (u == null) {
            u = new U();
            u.id = String.valueOf(nextUserId++);
            u.info.addProperty("userId", u.id);
            u.info.addProperty("nickname", "用户" + (account.length() > 4 ? account.substring(account.length() - 4) : u.id));
            u.info.addProperty("avatar", "{base}images/grey.png");
            u.info.addProperty("vipStatus", 0); // VIP comes only with a paid order, and payment never completes
            u.info.addProperty("vipExpireTime", (String) null);
            u.info.addProperty("userCurrency", 0);
            users.put(u.id, u);
            accounts.put(type + ":" + account, u.id);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("userId", u.id);
        d.addProperty("expiresTime", format(System.currentTimeMillis() + 30L * 86400000L));
        return ok(d);
    }

    // ==================== 用户权益 ====================

    static boolean vip(U u) {
        return u.info.get("vipStatus").getAsInt() == 1;
    }

    static int trials(U u, JsonObject m) {
        long id = m.get("id").getAsLong();
        return u.trials.computeIfAbsent(id, k -> m.get("onTrial").getAsInt() == 1 ? m.get("trialTimes").getAsInt() : 0);
    }

    /** 剩余试用次数；可直接使用（免费、会员或可用金豆支付）时为 -1，否则 0。 */
    static int experienceTimes(U u, JsonObject m) {
        int t = trials(u, m);
        if (t > 0) {
            return t;
        }
        switch (m.get("modulePayType").getAsString()) {
            case "vip":
            case "vip_and_coin":
                return vip(u) ? -1 : 0;
            default:
                return -1;
        }
    }

    /** 提交时扣除试用次数或金豆；不允许时返回拒绝的回复。 */
    static Res charge(U u, JsonObject m) {
        String pay = m.get("modulePayType").getAsString();
        long id = m.get("id").getAsLong();
        if (trials(u, m) > 0) {
            u.trials.put(id, trials(u, m) - 1);
            return null;
        }
        boolean vip = vip(u);
        if (pay.equals("vip") || pay.equals("vip_or_coin") && vip) {
            return vip ? null : err(403, "该特效为会员专享");
        }
        if (pay.equals("vip_and_coin") && !vip) {
            return err(403, "该特效为会员专享");
        }
        int price = m.get("salePrice").getAsInt();
        if (u.info.get("userCurrency").getAsInt() < price) {
            return err(403, "金豆不足，请先充值");
        }
        coins(u, -price, "使用「" + m.get("title").getAsString() + "」", m.get("img").getAsString());
        return null;
    }

    static void coins(U u, int amount, String description, String icon) {
        u.info.addProperty("userCurrency", u.info.get("userCurrency").getAsInt() + amount);
        JsonObject a = new JsonObject();
        a.addProperty("descIcon", icon);
        a.addProperty("description", description);
        a.addProperty("createTime", now());
        a.addProperty("accountType", amount < 0 ? 0 : 1);
        a.addProperty("currency", Math.abs(amount));
        u.amounts.add(0, a);
    }

    static boolean collected(U u, JsonObject m) {
        for (JsonObject c : u.collects) {
            if (c.get("moduleId").getAsLong() == m.get("id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    static Res createOrder(U u, String type, String products, String idField, Req r) {
        for (JsonElement e : seed.getAsJsonArray(products)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get(idField).getAsString().equals(r.q("productId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("orderId", (type.equals("vip") ? "V" : "B") + System.currentTimeMillis() + RANDOM.nextInt(1000));
                o.addProperty("orderType", type);
                o.addProperty("productId", r.q("productId"));
                o.addProperty("productName", p.has("name") ? p.get("name").getAsString() : p.get("beansCount").getAsString() + "金豆");
                o.addProperty("payType", r.q("payType"));
                o.addProperty("amount", (p.has("salePrice") ? p.get("salePrice") : p.get("price")).getAsString());
                o.addProperty("status", 0);
                o.addProperty("statusDesc", "待支付");
                o.addProperty("createTime", now());
                orders.put(o.get("orderId").getAsString(), o);
                u.orders.add(0, o);
                Map<String, String> d = new HashMap<>();
                d.put("orderId", o.get("orderId").getAsString());
                return ok(d);
            }
        }
        return err(404, "商品不存在");
    }

    // ==================== 特效（AI 效果的替身） ====================

    static JsonObject module(long id) {
        for (JsonElement m : seed.getAsJsonArray("modules")) {
            if (m.getAsJsonObject().get("id").getAsLong() == id) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> sectionConfigs(JsonObject section, String category) {
        List<JsonObject> list = new ArrayList<>();
        int index = 0, number = 0;
        while (!seed.getAsJsonArray("sections").get(number).equals(section)) {
            number++;
        }
        for (JsonElement id : section.getAsJsonArray("modules")) {
            JsonObject m = module(id.getAsLong());
            index++;
            if (category != null && !category.isEmpty() && !category.equals(m.get("category").getAsString())) {
                continue;
            }
            JsonObject c = new JsonObject();
            // 区块里的配置 id = 区块序号 * 1000 + 位置，作为 moduleSectionId
            c.addProperty("id", (number + 1) * 1000L + index);
            c.addProperty("moduleId", m.get("id").getAsLong());
            c.addProperty("title", m.get("title").getAsString());
            c.addProperty("img", m.get("img").getAsString());
            c.addProperty("modulePayType", m.get("modulePayType").getAsString());
            c.addProperty("onTrial", m.get("onTrial").getAsInt());
            list.add(c);
        }
        return list;
    }

    static Res submit(Req r, String image) {
        JsonObject m = module(r.l("moduleId"));
        if (m == null) {
            return err(404, "特效不存在");
        }
        if (!m.get("modulePayType").getAsString().equals("free")) {
            if (r.u == null) {
                return err(401, "请先登录");
            }
            Res denied = charge(r.u, m);
            if (denied != null) {
                return denied;
            }
        }
        Rec rec = new Rec();
        rec.id = UUID.randomUUID().toString().replace("-", "");
        rec.image = image;
        rec.module = m;
        rec.moduleName = m.get("title").getAsString();
        rec.owner = r.u;
        records.put(rec.id, rec);
        if (r.u != null) {
            r.u.records.add(0, rec);
        }
        return ok(rec.id);
    }

    /** 结果图：把上传的图片按特效做一次颜色变换，写成 PNG。 */
    static void make(Rec rec) {
        File src = localFile(rec.image);
        BufferedImage in = null;
        try {
            in = src == null ? null : ImageIO.read(src);
        } catch (IOException ignored) {
        }
        if (in == null) {
            fail(rec, 5006, "图片无法识别，请换一张");
            return;
        }
        String effect = rec.module.get("effect").getAsString();
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y), r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255, v = (r * 30 + g * 59 + b * 11) / 100;
                int[] c;
                switch (effect) {
                    case "gray": c = new int[]{v, v, v}; break;
                    case "sepia": c = new int[]{v + 40, v + 20, v - 20}; break;
                    case "invert": c = new int[]{255 - r, 255 - g, 255 - b}; break;
                    case "cool": c = new int[]{r - 30, g, b + 40}; break;
                    case "warm": c = new int[]{r + 40, g + 10, b - 30}; break;
                    case "posterize": c = new int[]{r / 64 * 85, g / 64 * 85, b / 64 * 85}; break;
                    default: c = new int[]{r + 25, g + 25, b + 25};
                }
                out.setRGB(x, y, clamp(c[0]) << 16 | clamp(c[1]) << 8 | clamp(c[2]));
            }
        }
        try {
            String name = rec.id + "-result.png";
            ImageIO.write(out, "png", new File(files, name));
            rec.result = "{base}files/" + name;
            rec.status = 1;
        } catch (IOException e) {
            fail(rec, 5101, "生成失败，请重试");
        }
    }

    static void fail(Rec rec, int code, String msg) {
        rec.status = 2;
        rec.fail = code;
        rec.failMsg = msg;
    }

    static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    static JsonObject toast(Rec rec) {
        int ahead = 0;
        for (Rec o : records.values()) {
            if (o.status == 0 && o.time < rec.time) {
                ahead++;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("taskId", rec.id);
        t.addProperty("queueDesc", "前方排队" + ahead + "人");
        t.addProperty("timeDesc", "预计还需" + Math.max(1, 3 - rec.polls) * 10 + "秒");
        t.addProperty("friendlyDesc", "AI正在努力生成中，请耐心等待");
        t.addProperty("responseData", rec.result);
        return t;
    }

    static JsonObject recordJson(Rec rec) {
        JsonObject o = toast(rec);
        o.remove("taskId");
        o.addProperty("moduleDataId", rec.id);
        o.addProperty("moduleId", rec.module.get("id").getAsLong());
        o.addProperty("moduleName", rec.moduleName);
        o.addProperty("imageUrl", rec.image);
        o.addProperty("responseStatus", rec.status);
        o.addProperty("createTime", format(rec.time));
        return o;
    }

    /** 分享海报：结果图（或头像）放在彩色底板上，每个用户或记录做一次。 */
    static String poster(U u, Rec rec) throws IOException {
        String key = rec != null ? "record:" + rec.id : "user:" + u.id;
        if (posters.containsKey(key)) {
            return posters.get(key);
        }
        BufferedImage out = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(new Color(60, 110, 200));
        g.fillRect(0, 0, 360, 640);
        g.setColor(Color.WHITE);
        g.fillRect(20, 20, 320, 520);
        File f = localFile(rec != null ? (rec.result != null ? rec.result : rec.image) : u.info.get("avatar").getAsString());
        BufferedImage img = f == null ? null : ImageIO.read(f);
        if (img != null) {
            g.drawImage(img, 30, 30, 300, 500, null);
        }
        g.dispose();
        String name = "poster-" + key.replace(':', '-') + ".png";
        ImageIO.write(out, "png", new File(files, name));
        posters.put(key, "{base}files/" + name);
        return posters.get(key);
    }

    /** A file of this server from its URL (uploads under files/, seed images under images/). */
    static File localFile(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf("files/"), j = url.indexOf("images/");
        File f = i >= 0 ? new File(files, url.substring(i + 6)) : j >= 0 ? new File(dir, url.substring(j)) : null;
        return f != null && f.isFile() ? f : null;
    }

    // ==================== 上传 ====================

    /** Saves the multipart parts with the given field name; returns their URLs. */
    static List<String> saveParts(Req r, String field) throws IOException {
        List<String> urls = new ArrayList<>();
        if (r.contentType == null || !r.contentType.contains("boundary=")) {
            return urls;
        }
        String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, sep, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"" + field + "\"")) {
                String ext = head.replaceAll("(?s).*filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\".*", "$1");
                String name = UUID.randomUUID().toString().replace("-", "") + (ext.startsWith(".") ? ext.toLowerCase() : ".png");
                Files.write(new File(files, name).toPath(), java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2));
                urls.add("{base}files/" + name);
            }
            pos = next;
        }
        return urls;
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int k = 0; k < p.length; k++) {
                if (b[i + k] != p[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ==================== 工具 ====================

    static <T> List<T> page(List<T> list, Req r) {
        int size = r.q("pageSize") == null ? 10 : Integer.parseInt(r.q("pageSize"));
        int from = (r.q("pageNum") == null ? 0 : Integer.parseInt(r.q("pageNum")) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(Math.max(from, 0), Math.min(list.size(), from + size)));
    }

    static boolean older(String version, String offered) {
        String[] a = String.valueOf(version).split("\\."), b = offered.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
