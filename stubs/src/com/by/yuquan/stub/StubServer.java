/*
 * Stand-in for the app's backend server, used by the tests and the start command: a small HTTP
 * server on 127.0.0.1 whose state is loaded from stubs/data.json and changed by the requests.
 * Every answer is {"code": 0, "data": ...} on success or {"code": n, "msg": ...} on an error,
 * computed from that state and the request.
 */
package com.by.yuquan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    /** The server's state, as loaded from the data file; tests may change it. */
    public final JsonObject state;
    /** The last SMS code sent, by mobile and purpose ("13800000001/login"). */
    public final Map<String, String> smsCodes = new HashMap<>();

    /** Orders a page. */
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final Random random = new Random();

    public StubServer(int port) throws IOException {
        state = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            byte[] png = png(exchange.getRequestURI().getPath().hashCode());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        JsonObject answer;
        try {
            Map<String, String> params = form(exchange.getRequestBody());
            answer = route(exchange.getRequestURI().getPath(), params, exchange.getRequestHeaders().getFirst("token"),
                    exchange.getRequestHeaders().getFirst("Host"));
        } catch (Exception e) {
            answer = error(500, String.valueOf(e));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject route(String path, Map<String, String> params, String token, String host) {
        JsonObject user = userByToken(token);
        switch (path) {
            case "/api/config":
                return ok(state.get("config"));
            case "/api/app/version": {
                JsonObject version = state.getAsJsonObject("version");
                JsonObject data = new JsonObject();
                data.add("version", version.get("version"));
                data.addProperty("url", "http://" + host + version.get("download").getAsString());
                return ok(data);
            }
            case "/api/article/secret": {
                JsonObject texts = state.getAsJsonObject("texts");
                JsonObject data = new JsonObject();
                data.add("secret", texts.get("secret"));
                data.add("service", texts.get("service"));
                return ok(data);
            }
            case "/api/article/agreement":
                return ok(state.getAsJsonObject("texts").get("agreement"));
            case "/api/user/service_qrcode":
                return ok(state.get("service"));
            case "/api/sms/send":
                return sendSms(params.get("mobile"), params.get("type"));
            case "/api/login":
                return login(params.get("mobile"), params.get("code"));
            case "/api/user/info":
                return user == null ? error(401, "请先登录") : ok(userInfo(user));
            case "/api/user/credit": {
                if (user == null) {
                    return error(401, "请先登录");
                }
                JsonArray credits = new JsonArray();
                credits.add(credit("余额", user.get("balance")));
                credits.add(credit("兑换金", user.get("gold")));
                return ok(credits);
            }
            case "/api/order/count": {
                if (user == null) {
                    return error(401, "请先登录");
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", countOrders(user, 1));
                data.addProperty("team_results", countOrders(user, 2));
                return ok(data);
            }
            case "/api/order/menu": {
                JsonObject data = new JsonObject();
                JsonArray menu = state.getAsJsonArray("order_menu").deepCopy();
                for (JsonElement item : menu) {
                    String url = item.getAsJsonObject().get("url").getAsString();
                    if (!url.isEmpty()) {
                        item.getAsJsonObject().addProperty("url", "http://" + host + "/dist/#" + url);
                    }
                }
                data.add("menu", menu);
                data.add("types", state.get("order_types"));
                return ok(data);
            }
            case "/api/order/list":
                return user == null ? error(401, "请先登录") : ok(orders(user, params));
            case "/api/fans/list":
                return user == null ? error(401, "请先登录") : fansList(user, params);
            case "/api/fans/info": {
                JsonObject fan = fan(Integer.parseInt(params.get("id")));
                if (user == null || fan == null) {
                    return user == null ? error(401, "请先登录") : error(1, "粉丝不存在");
                }
                JsonObject info = fan.deepCopy();
                info.addProperty("fans_count", children(fan.get("id").getAsInt()).size());
                JsonObject referrer = fan(fan.get("parent_id").getAsInt());
                info.addProperty("referrer", referrer == null ? user.get("nickname").getAsString() : referrer.get("nickname").getAsString());
                JsonObject data = new JsonObject();
                data.add("info", info);
                data.add("list", page(matching(children(fan.get("id").getAsInt()), params.getOrDefault("keyword", "")), 1));
                return ok(data);
            }
            case "/api/goods/detail": {
                JsonObject goods = goods(params.get("id"));
                if (goods == null) {
                    return error(1, "商品不存在");
                }
                JsonObject data = absolute(goods.deepCopy(), host).getAsJsonObject();
                data.addProperty("share_url", "http://" + host + "/s/" + goods.get("id").getAsString());
                data.addProperty("is_collect", user != null && user.getAsJsonArray("collections").contains(goods.get("id")));
                return ok(data);
            }
            case "/api/goods/collect": {
                JsonObject goods = goods(params.get("id"));
                if (user == null || goods == null) {
                    return user == null ? error(401, "请先登录") : error(1, "商品不存在");
                }
                JsonArray collections = user.getAsJsonArray("collections");
                boolean collect = !collections.remove(goods.get("id"));
                if (collect) {
                    collections.add(goods.get("id"));
                }
                JsonObject data = new JsonObject();
                data.addProperty("is_collect", collect);
                return ok(data);
            }
            case "/api/goods/auto_send":
                return user == null ? error(401, "请先登录") : autoSend(user, goods(params.get("id")), params.get("mode"));
            case "/api/profit":
                return user == null ? error(401, "请先登录") : ok(profit(user, params.get("type")));
            case "/api/withdraw/info":
                return user == null ? error(401, "请先登录") : ok(withdrawInfo(user));
            case "/api/withdraw":
                return user == null ? error(401, "请先登录") : withdraw(user, params.get("amount"));
            case "/api/user/cancel":
                if (user == null) {
                    return error(401, "请先登录");
                }
                if (!checkCode(user.get("mobile").getAsString(), "cancellation", params.get("code"))) {
                    return error(1, "验证码错误");
                }
                users().remove(user);
                return ok(new JsonPrimitive(""));
            case "/api/user/update":
                if (user == null) {
                    return error(401, "请先登录");
                }
                for (String key : new String[]{"nickname", "avatar", "alipay", "alipay_name", "realname", "wx_number"}) {
                    String value = params.get(key);
                    if (value != null && !value.isEmpty()) {
                        user.addProperty(key, value);
                    }
                }
                return ok(user);
            default:
                return error(404, "接口不存在");
        }
    }

    private JsonObject sendSms(String mobile, String type) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return error(1, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        JsonObject answer = ok(new JsonPrimitive(""));
        answer.addProperty("msg", "验证码已发送");
        return answer;
    }

    /** The user as the header and the profit card read it: the figures summed over the platforms. */
    private JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.add("tt", figure("累计收益", sum(user, "sum_price")));
        info.add("tta", figure("今日预估", sum(user, "today_payment")));
        info.add("ttb", figure("本月结算", sum(user, "thismonth_settlement")));
        info.add("ttc", figure("上月结算", sum(user, "last_month_settlement")));
        info.addProperty("user_consensus", countOrders(user, 1));
        info.addProperty("team_consensus", countOrders(user, 2));
        return info;
    }

    private static JsonObject figure(String title, double num) {
        JsonObject figure = new JsonObject();
        figure.addProperty("title", title);
        figure.addProperty("num", money(num));
        return figure;
    }

    private static JsonObject credit(String title, JsonElement value) {
        JsonObject credit = new JsonObject();
        credit.addProperty("title", title);
        credit.add("value", value);
        return credit;
    }

    private static double sum(JsonObject user, String field) {
        double sum = 0;
        for (Map.Entry<String, JsonElement> platform : user.getAsJsonObject("profit").entrySet()) {
            sum += platform.getValue().getAsJsonObject().get(field).getAsDouble();
        }
        return sum;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    /** The number of the user's orders of one owner: 1 the user's own, 2 the team's. */
    private int countOrders(JsonObject user, int owner) {
        int count = 0;
        if (state.has("orders")) {
            for (JsonElement order : state.getAsJsonArray("orders")) {
                JsonObject o = order.getAsJsonObject();
                if (o.get("uid").getAsInt() == user.get("id").getAsInt() && o.get("owner").getAsInt() == owner) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * One page of the user's orders of an owner (1 own, 2 team), newest first, filtered by status
     * ("all" for any), platform type (0 for any), keyword (in the title or number) and day.
     */
    private JsonArray orders(JsonObject user, Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        String status = params.get("status");
        String type = params.get("type");
        String keyword = params.getOrDefault("keyword", "");
        String date = params.getOrDefault("date", "");
        for (JsonElement element : state.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsInt() == user.get("id").getAsInt()
                    && order.get("owner").getAsString().equals(params.get("owner"))
                    && ("all".equals(status) || order.get("status").getAsString().equals(status))
                    && ("0".equals(type) || order.get("type").getAsString().equals(type))
                    && (order.get("title").getAsString().contains(keyword) || order.get("order_sn").getAsString().contains(keyword))
                    && order.get("created_at").getAsString().startsWith(date)) {
                found.add(order);
            }
        }
        found.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        return page(found, Integer.parseInt(params.getOrDefault("page", "1")));
    }

    /**
     * The fan counts, the referrer and a page of the user's fans of a kind (0 all, 1 direct, 2
     * indirect), matching the keyword, ordered or filtered by the sort bar's code: 1 joined
     * (1 newest, 2 oldest), 2 commission (1 down, 2 up), 3 orders (3 down, 4 up), 4 level id.
     */
    private JsonObject fansList(JsonObject user, Map<String, String> params) {
        List<JsonObject> direct = children(user.get("id").getAsInt());
        List<JsonObject> indirect = new ArrayList<>();
        for (JsonObject fan : direct) {
            indirect.addAll(children(fan.get("id").getAsInt()));
        }
        List<JsonObject> kind = new ArrayList<>();
        String type = params.get("type");
        if (!"2".equals(type)) {
            kind.addAll(direct);
        }
        if (!"1".equals(type)) {
            kind.addAll(indirect);
        }
        List<JsonObject> found = matching(kind, params.getOrDefault("keyword", ""));
        int index = Integer.parseInt(params.getOrDefault("sort_index", "0"));
        int value = Integer.parseInt(params.getOrDefault("sort_value", "0"));
        Comparator<JsonObject> order = Comparator.comparingInt(f -> f.get("id").getAsInt());
        if (index == 1 && value != 0) {
            order = Comparator.comparingLong(f -> f.get("created_at").getAsLong());
            order = value == 1 ? order.reversed() : order;
        } else if (index == 2 || index == 3) {
            String field = index == 2 ? "commission" : "order_count";
            order = Comparator.comparingDouble(f -> f.get(field).getAsDouble());
            order = value == 1 || value == 3 ? order.reversed() : order;
        } else if (index == 4 && value != 0) {
            found.removeIf(f -> f.get("lv_id").getAsInt() != value);
        }
        found.sort(order);
        JsonObject data = new JsonObject();
        data.addProperty("all", direct.size() + indirect.size());
        data.addProperty("direct", direct.size());
        data.addProperty("indirect", indirect.size());
        JsonObject referrer = fan(user.get("parent_id").getAsInt());
        if (referrer != null) {
            JsonObject wrapped = new JsonObject();
            wrapped.add("userInfo", referrer);
            data.add("referrer", wrapped);
        }
        data.add("list", page(found, Integer.parseInt(params.getOrDefault("page", "1"))));
        return ok(data);
    }

    private JsonObject fan(int id) {
        for (JsonElement fan : state.getAsJsonArray("fans")) {
            if (fan.getAsJsonObject().get("id").getAsInt() == id) {
                return fan.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> children(int parent) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement fan : state.getAsJsonArray("fans")) {
            if (fan.getAsJsonObject().get("parent_id").getAsInt() == parent) {
                children.add(fan.getAsJsonObject());
            }
        }
        return children;
    }

    private static List<JsonObject> matching(List<JsonObject> fans, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject fan : fans) {
            if (fan.get("nickname").getAsString().contains(keyword) || fan.get("mobile").getAsString().contains(keyword)) {
                found.add(fan);
            }
        }
        return found;
    }

    private static JsonArray page(List<JsonObject> items, int page) {
        JsonArray result = new JsonArray();
        int first = (page - 1) * PAGE_SIZE;
        for (int i = Math.max(first, 0); i < Math.min(first + PAGE_SIZE, items.size()); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private JsonObject goods(String id) {
        for (JsonElement goods : state.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stub's own paths ("/img/..", "/shop/..") as addresses on this server. */
    private static JsonElement absolute(JsonElement element, String host) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), host));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), host));
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("/")) {
            return new JsonPrimitive("http://" + host + element.getAsString());
        }
        return element;
    }

    /**
     * Queues the goods for automatic sending: mode 1 at the end of the queue, 2 at its head, 3 at
     * the end of the moments queue. The answer says where it stands.
     */
    private JsonObject autoSend(JsonObject user, JsonObject goods, String mode) {
        if (goods == null || !("1".equals(mode) || "2".equals(mode) || "3".equals(mode))) {
            return error(1, "参数错误");
        }
        JsonArray queue = state.getAsJsonArray("auto_send");
        JsonObject entry = new JsonObject();
        entry.add("goods_id", goods.get("id"));
        entry.add("uid", user.get("id"));
        entry.addProperty("channel", "3".equals(mode) ? "moments" : "group");
        int position = 1;
        if ("2".equals(mode)) {
            JsonArray jumped = new JsonArray();
            jumped.add(entry);
            jumped.addAll(queue);
            state.add("auto_send", jumped);
        } else {
            for (JsonElement queued : queue) {
                if (queued.getAsJsonObject().get("channel").equals(entry.get("channel"))) {
                    position++;
                }
            }
            queue.add(entry);
        }
        JsonObject answer = ok(entry);
        answer.addProperty("msg", ("3".equals(mode) ? "已加入朋友圈发单，排在第" : "已加入发单队列，排在第") + position + "位");
        return answer;
    }

    /** A small PNG of one colour, chosen by the seed. */
    private static byte[] png(int seed) throws IOException {
        int size = 16;
        byte[] rows = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + size * 3) + 1 + x * 3;
                rows[at] = (byte) (seed >> 16);
                rows[at + 1] = (byte) (seed >> 8);
                rows[at + 2] = (byte) seed;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
        chunk(out, "IHDR", header.array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(deflated)) {
            zip.write(rows);
        }
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** One platform's figures, with each platform's total and the user's balances. */
    private JsonObject profit(JsonObject user, String type) {
        JsonObject profits = user.getAsJsonObject("profit");
        JsonObject data = profits.getAsJsonObject(profits.has(type) ? type : "tb").deepCopy();
        for (String platform : new String[]{"tb", "jd", "pdd"}) {
            data.add(platform + "_sum_price", profits.getAsJsonObject(platform).get("sum_price"));
        }
        data.add("withdraw", user.get("withdrawable"));
        data.add("credit3", user.get("in_withdrawal"));
        return data;
    }

    private JsonObject withdrawInfo(JsonObject user) {
        JsonObject data = state.getAsJsonObject("withdraw_rules").deepCopy();
        for (String key : new String[]{"balance", "withdrawable", "in_withdrawal", "alipay", "alipay_name"}) {
            data.add(key, user.get(key));
        }
        return data;
    }

    /** Moves the amount from the balance and the withdrawable amount to the amount in withdrawal. */
    private JsonObject withdraw(JsonObject user, String amount) {
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (RuntimeException e) {
            return error(1, "金额不正确");
        }
        if (value <= 0 || value > user.get("withdrawable").getAsDouble()) {
            return error(1, "超出可提现金额");
        }
        if (user.get("alipay").getAsString().isEmpty()) {
            return error(1, "请先绑定支付宝");
        }
        user.addProperty("balance", money(user.get("balance").getAsDouble() - value));
        user.addProperty("withdrawable", money(user.get("withdrawable").getAsDouble() - value));
        user.addProperty("in_withdrawal", money(user.get("in_withdrawal").getAsDouble() + value));
        return ok(withdrawInfo(user));
    }

    /** Logs in, or registers, the mobile that the code was texted to. */
    private JsonObject login(String mobile, String code) {
        if (!checkCode(mobile, "login", code)) {
            return error(1, "验证码错误");
        }
        JsonObject user = null;
        for (JsonElement element : users()) {
            if (element.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                user = element.getAsJsonObject();
            }
        }
        if (user == null) {
            int id = 1001 + users().size();
            while (userByToken("token-" + id) != null) {
                id++;
            }
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("token", "token-" + id);
            user.addProperty("mobile", mobile);
            user.addProperty("invite_code", "YQ" + id);
            user.addProperty("parent_id", 0);
            user.addProperty("created_at", System.currentTimeMillis());
            for (String key : new String[]{"nickname", "avatar", "wx_number", "alipay", "alipay_name", "realname", "lv_logo"}) {
                user.addProperty(key, "");
            }
            for (String key : new String[]{"balance", "withdrawable", "in_withdrawal", "gold"}) {
                user.addProperty(key, "0.00");
            }
            user.add("profit", new JsonObject());
            user.addProperty("is_register", true);
            user.addProperty("login_msg", "欢迎加入，完成实名认证后即可提现");
            user.addProperty("lv", "普通会员");
            user.addProperty("isTopLevel", "0");
            user.addProperty("pay_password", "0");
            users().add(user);
        }
        JsonObject data = new JsonObject();
        data.add("token", user.get("token"));
        data.add("userInfo", user);
        return ok(data);
    }

    /** Whether the code is the last one texted to the mobile for the purpose; a code serves once. */
    private boolean checkCode(String mobile, String type, String code) {
        String key = mobile + "/" + type;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** The user whose token the request sends, or null. */
    public JsonObject userByToken(String token) {
        for (JsonElement element : users()) {
            if (element.getAsJsonObject().get("token").getAsString().equals(token)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray users() {
        return state.getAsJsonArray("users");
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
