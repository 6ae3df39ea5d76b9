// Stands in for the app's API server (not available here), for the tests and the README start:
// 127.0.0.1 上的小 HTTP 服务，用户、验证码、表单都在内存里，每个 cmd 的回答都由请求和内存状态算出。
// 请求体 {cmd, token, userId, version, params{...}}，回答 {"result":0|n,"resultNote":"...","detail":{...}}。
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiServer {
    private static final String SERVICE_PHONE = "4000000000";
    private static final String FEE = "99";                  // 会员费
    private static final String[] BANKS = {"工商银行", "建设银行", "农业银行", "中国银行"};
    // 产品目录: id, 名称, 日利率, 额度, 热门
    private static final String[][] PRODUCTS = {
            {"1", "闪电贷", "0.05", "1000-5000", "1"},
            {"2", "极速借", "0.04", "2000-10000", "1"},
            {"3", "小额速贷", "0.06", "3000", "0"},
            {"4", "信用贷", "0.03", "5000-20000", "0"},
    };
    private static final String SERVER_KEY = "apiserver.server"; // 系统属性里放着当前占端口的 HttpServer
    private static final Random RANDOM = new SecureRandom();

    private static HttpServer server;
    private static final List<User> users = new ArrayList<>();
    private static final Map<String, String> loginCodes = new HashMap<>(); // mobile -> code
    private static final List<JSONObject> cooperations = new ArrayList<>();
    private static final List<JSONObject> refunds = new ArrayList<>();
    private static String update = "0";
    private static String lastCode;

    private static class User {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        String mobile, name = "", idCard = "", bankNo = "", bankName = "", bankPhone = "", status = "0";
        String bindCode, payCode;
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            // 别的类加载器里的同一个类已占了端口：停掉它，由这一份接手
            Object old = System.getProperties().get(SERVER_KEY);
            if (old instanceof HttpServer) {
                ((HttpServer) old).stop(0);
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base()).getPort()), 0);
            server.createContext("/", ApiServer::serve);
            server.start();
            System.getProperties().put(SERVER_KEY, server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("[api] listening on " + base());
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            System.getProperties().remove(SERVER_KEY);
            server = null;
        }
    }

    public static synchronized void reset() {
        users.clear();
        loginCodes.clear();
        cooperations.clear();
        refunds.clear();
        update = "0";
        lastCode = null;
    }

    public static synchronized String lastCode() {
        return lastCode;
    }

    public static synchronized void setUpdate(String value) {
        update = value;
    }

    public static synchronized List<JSONObject> cooperations() {
        return new ArrayList<>(cooperations);
    }

    public static synchronized List<JSONObject> refunds() {
        return new ArrayList<>(refunds);
    }

    private static String base() {
        String url = System.getProperty("api.url", "http://127.0.0.1:18090/");
        return url.endsWith("/") ? url : url + "/";
    }

    private static void serve(HttpExchange ex) throws IOException {
        JSONObject res;
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject req = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            String path = ex.getRequestURI().getPath();
            String cmd = req.optString("cmd", path.substring(path.lastIndexOf('/') + 1));
            res = call(cmd, req.optString("token"), req.optJSONObject("params"));
        } catch (JSONException e) {
            res = reply(1, "请求格式错误", new JSONObject());
        }
        byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static synchronized JSONObject call(String cmd, String token, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            return handle(cmd == null ? "" : cmd, token == null ? "" : token, params);
        } catch (JSONException e) {
            return reply(1, e.getMessage(), new JSONObject());
        }
    }

    private static JSONObject handle(String cmd, String token, JSONObject p) throws JSONException {
        JSONObject d = new JSONObject();
        User u = find(token, "SendPayMsg".equals(cmd) ? p.optString("uuid") : null);
        switch (cmd) {
            case "queryServiceUrl":
                d.put("interest", "0.05").put("phone", SERVICE_PHONE).put("update", update)
                        .put("comtent", "发现新版本，请更新").put("azupdate_url", base() + "apk/app.apk");
                return ok(d);
            case "sendSms": {
                String mobile = p.optString("mobile");
                if (mobile.isEmpty()) {
                    return reply(1, "请输入手机号", d);
                }
                loginCodes.put(mobile, newCode("sendSms " + mobile));
                return ok(d);
            }
            case "fastLogin": {
                String mobile = p.optString("mobile");
                String code = loginCodes.get(mobile);
                if (code == null || !code.equals(p.optString("validCode"))) {
                    return reply(1, "验证码错误", d);
                }
                loginCodes.remove(mobile);
                User user = null;
                for (User x : users) {
                    if (x.mobile.equals(mobile)) {
                        user = x;
                    }
                }
                if (user == null) {
                    user = new User();
                    user.mobile = mobile;
                    users.add(user);
                }
                return ok(d.put("uuid", user.uuid).put("token", user.token));
            }
            case "myPage":
                // 未登录也回 0，phone 为空
                return ok(d.put("phone", u == null ? "" : u.mobile).put("reSwitch", u == null ? "1" : "0").put("money", FEE));
            case "quyServiceList": {
                JSONArray list = new JSONArray();
                list.put(new JSONObject().put("userName", "客服小王").put("phone", SERVICE_PHONE).put("qq", "800000001").put("weixin", "kefu_wang"));
                list.put(new JSONObject().put("userName", "客服小李").put("phone", "4000000001").put("qq", "800000002").put("weixin", ""));
                return ok(d.put("phone", SERVICE_PHONE).put("serviceList", list));
            }
            case "getProductList": {
                JSONArray list = new JSONArray();
                JSONArray hot = new JSONArray();
                for (String[] pr : PRODUCTS) {
                    JSONObject o = new JSONObject().put("id", pr[0]).put("name", pr[1]).put("interest", "日利率:" + pr[2])
                            .put("money", pr[3]).put("logo", base() + "images/product" + pr[0] + ".png").put("link", link(pr[0]));
                    ("1".equals(pr[4]) ? hot : list).put(o);
                }
                return ok(d.put("dataList", list).put("dataHotList", hot));
            }
            case "getProductDetail":
                for (String[] pr : PRODUCTS) {
                    if (pr[0].equals(p.optString("productId"))) {
                        return ok(d.put("name", pr[1]).put("link", link(pr[0])));
                    }
                }
                return reply(1, "产品不存在", d);
            case "cardList": {
                JSONArray list = new JSONArray();
                for (String b : BANKS) {
                    list.put(new JSONObject().put("name", b));
                }
                return ok(d.put("bankCardList", list));
            }
            case "addInterestCustomer":
                if (p.optString("name").isEmpty() || p.optString("phone").isEmpty() || p.optString("content").isEmpty()) {
                    return reply(1, "请填写完整", d);
                }
                cooperations.add(new JSONObject(p.toString()));
                return ok(d);
            case "userAuthStatus": case "uploadIDCardPicture": case "kjtBindCardReq": case "kjtBindCardConfirm":
            case "TyGetAccessToken": case "myDataQuery": case "SendPayMsg": case "cashComit": case "unbind":
            case "eqbReport": case "uploadRefundPicture": case "ContactOperato":
                return u == null ? reply(-1, "请先登录", d) : userCmd(cmd, u, p, d);
            default:
                return reply(1, "未知命令", d);
        }
    }

    // 需要登录用户的命令
    private static JSONObject userCmd(String cmd, User u, JSONObject p, JSONObject d) throws JSONException {
        switch (cmd) {
            case "userAuthStatus":
                return ok(d.put("userAuthStatus", u.status).put("name", u.name).put("bankNo", u.bankNo).put("type", u.bankName));
            case "uploadIDCardPicture":
                if (p.optString("customeName").isEmpty()) {
                    return reply(1, "请输入姓名", d);
                }
                u.name = p.optString("customeName");
                u.status = "2";
                return ok(d);
            case "kjtBindCardReq":
                for (String k : new String[]{"customeName", "idCard", "bankNo", "bankPhone", "bankName"}) {
                    if (p.optString(k).isEmpty()) {
                        return reply(1, "请填写完整的银行卡信息", d);
                    }
                }
                u.bindCode = newCode("kjtBindCardReq " + p.optString("bankPhone"));
                return ok(d.put("delayType", "0"));
            case "kjtBindCardConfirm":
                if (u.bindCode == null || !u.bindCode.equals(p.optString("validateCode"))) {
                    return reply(1, "验证码错误", d);
                }
                u.bindCode = null;
                u.name = p.optString("customeName");
                u.idCard = p.optString("idCard");
                u.bankNo = p.optString("bankNo");
                u.bankName = p.optString("bank");
                u.bankPhone = p.optString("bankPhone");
                u.status = "3";
                return ok(d);
            case "TyGetAccessToken":
                return ok(d.put("vipUrl", base() + "h5/vip.html?uuid=" + u.uuid));
            case "myDataQuery":
                return ok(d.put("customName", u.name).put("bankcard", u.bankNo).put("bank", u.bankName));
            case "SendPayMsg":
                u.payCode = newCode("SendPayMsg " + u.mobile);
                return ok(d);
            case "cashComit":
                if (u.payCode == null || !u.payCode.equals(p.optString("smsCode"))) {
                    return reply(1, "验证码错误", d);
                }
                u.payCode = null;
                u.status = "4";
                return ok(d);
            case "unbind":
                if (u.bankNo.isEmpty() || !u.bankNo.equals(p.optString("bankNo"))) {
                    return reply(1, "银行卡不存在", d);
                }
                u.bankNo = u.bankName = u.bankPhone = "";
                u.status = "2";
                return ok(d);
            case "eqbReport":
                return ok(d.put("url", base() + "h5/report.pdf?uuid=" + u.uuid + "&type=" + p.optString("type")));
            case "uploadRefundPicture":
                if (p.optString("picture").isEmpty()) {
                    return reply(1, "请选择图片", d);
                }
                refunds.add(new JSONObject(p.toString()));
                return ok(d);
            default: // ContactOperato
                return ok(d.put("name", u.name).put("phone", u.mobile));
        }
    }

    // 按 token 找用户；SendPayMsg 不带 token，按 params.uuid 找
    private static User find(String token, String uuid) {
        for (User u : users) {
            if (!token.isEmpty() && u.token.equals(token) || u.uuid.equals(uuid)) {
                return u;
            }
        }
        return null;
    }

    private static String newCode(String what) {
        lastCode = String.format("%06d", RANDOM.nextInt(1000000));
        System.out.println("[api] " + what + " code " + lastCode);
        return lastCode;
    }

    private static String link(String id) {
        return base() + "h5/products.html?gid=" + id;
    }

    private static JSONObject ok(JSONObject detail) {
        return reply(0, "成功", detail);
    }

    private static JSONObject reply(int result, String note, JSONObject detail) {
        try {
            return new JSONObject().put("result", result).put("resultNote", note).put("detail", detail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
