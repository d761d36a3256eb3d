// Stands in for the app's back-end server (for development and tests only); it is not part of the app.
// State lives in memory, seeded from stubs/backend/seed.json; every answer is computed from it.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    static final String ROOT = "stubs/backend/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 5;

    // ---- state; field names match seed.json ----
    static class Item { String id, name, image, price, unit, minPrice, maxPrice, content, url; int days; List<Item> items; }
    static class Master { String id, nickName = "", phone = "", icon, lat, lon; }
    static class Address { String id, name = "", phone = "", address = "", isDefault; }
    static class Coupon { String id, name, money, endDate; boolean used; }
    static class Msg { String id, title, content, addTime; boolean read; }
    static class Rec { String name, score, addTime; }
    static class User {
        String id, phone, token, nickName, icon, sex, age, levelName, score, balance, endDate;
        List<Address> addresses = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
        List<Rec> records = new ArrayList<>();
    }
    static class Bill { String name, price, number; }
    static class Line { String id, goodsId, price, number, message; List<String> images = new ArrayList<>(); List<Bill> bills = new ArrayList<>(); }
    static class Order {
        String id, uid, orderNum, status, addressId, masterId, discountMoney, addTime, homeTime, completedTime, payTime,
                evaluationTime, cancelTime, cancelId, couponId, masterScore, orderScore, comment, saleContent;
        boolean waiting; // savePayOrder left a payable amount for the payment SDK
        List<String> saleImages = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
    }
    static class VipOrder { String orderNum, uid, vipId; boolean paid; }
    static class Data {
        String loginImage, vipImage, adImage, phone;
        List<Item> banners, categories, materialCats, vips, cancels;
        List<Master> masters;
        List<User> users;
        List<Order> orders;
        List<VipOrder> vipOrders = new ArrayList<>();
    }

    static class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Refuse(String note) { super(note, null, false, false); }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Path uploads;
    private final String seedText;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private Data d;
    private int seq, numSeq;
    private String base; // "http://" + Host of the request being handled (set under the lock)

    private Backend(int port) throws IOException {
        seedText = new String(Files.readAllBytes(Paths.get(ROOT + "seed.json")), UTF_8);
        reset();
        uploads = Files.createTempDirectory("backend-uploads");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/api/service", this::service);
        server.createContext("/api/upload", this::upload);
        server.createContext("/images/", ex -> file(ex, "images"));
        server.createContext("/pages/", ex -> file(ex, "pages"));
        server.start();
    }

    public static Backend start(int port) throws IOException { return new Backend(port); }

    /** The bound port (useful after start(0)). */
    public int port() { return server.getAddress().getPort(); }

    public synchronized void reset() {
        d = GSON.fromJson(seedText, Data.class);
        codes.clear();
        seq = 1000;
    }

    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** The payment service's notice: billNum is an orderNum followed by 4 digits. */
    public synchronized void notifyPaid(String billNum) {
        String num = billNum == null || billNum.length() <= 4 ? "" : billNum.substring(0, billNum.length() - 4);
        for (VipOrder v : d.vipOrders) {
            if (!v.orderNum.equals(num) || v.paid) continue;
            v.paid = true;
            User u = findUser(v.uid);
            LocalDate from = LocalDate.now();
            if (!s(u.endDate).isEmpty() && LocalDate.parse(u.endDate).isAfter(from)) from = LocalDate.parse(u.endDate);
            u.endDate = from.plusDays(find(d.vips, v.vipId).days).toString();
            System.out.println("[PAY] " + billNum + " 会员有效期至 " + u.endDate);
            return;
        }
        for (Order o : d.orders) {
            if (!o.orderNum.equals(num) || !"3".equals(o.status) || !o.waiting) continue;
            paid(o);
            System.out.println("[PAY] " + billNum + " 订单 " + o.id + " 已支付");
            return;
        }
        System.out.println("[PAY] " + billNum + " 没有待支付的订单");
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        File[] files = uploads.toFile().listFiles();
        if (files != null) for (File f : files) f.delete();
        uploads.toFile().delete();
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend listening on http://127.0.0.1:" + b.port());
        Thread.currentThread().join();
    }

    // ---- HTTP ----
    private void service(HttpExchange ex) throws IOException {
        Map<String, Object> out;
        try {
            check("POST".equals(ex.getRequestMethod()), "请使用 POST 请求");
            JsonObject in;
            try {
                in = JsonParser.parseString(new String(readAll(ex.getRequestBody()), UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refuse("请求格式错误");
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            synchronized (this) {
                base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
                out = handle(in);
            }
        } catch (Refuse r) {
            out = fail(r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("服务器内部错误: " + e).getBytes(UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException {
        Matcher bm = Pattern.compile("(?i)^multipart/form-data;.*boundary=\"?([^\";]+)").matcher(s(ex.getRequestHeaders().getFirst("Content-Type")));
        String body = new String(readAll(ex.getRequestBody()), ISO_8859_1); // one char per byte
        List<String> names = new ArrayList<>();
        if ("POST".equals(ex.getRequestMethod()) && bm.find()) {
            String delim = "\r\n--" + bm.group(1);
            for (int pos = body.indexOf(delim.substring(2)) - 2, next, head; pos >= -2; pos = next) {
                next = body.indexOf(delim, pos + delim.length());
                head = body.indexOf("\r\n\r\n", pos + delim.length());
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(body.substring(pos + delim.length(), head).getBytes(ISO_8859_1), UTF_8);
                if (!Pattern.compile("(?i)content-disposition:[^\\r\\n]*[; ]name=\"file\"").matcher(headers).find()) continue;
                Matcher fm = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(headers);
                String name = UUID.randomUUID().toString().replace("-", "") + (fm.find() && fm.group(1) != null ? fm.group(1).toLowerCase() : "");
                Files.write(uploads.resolve(name), body.substring(head + 4, next).getBytes(ISO_8859_1));
                names.add(name);
            }
        }
        // The answer is the stored picture's address; the app sends it back as it got it.
        String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/images/";
        Map<String, Object> out = names.isEmpty() ? fail("没有上传文件") : put(ok(), "object", url + names.get(0));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
    }

    /** GET /images/<name> (uploaded files first, then stubs/backend/images) and GET /pages/<name>. */
    private void file(HttpExchange ex, String dir) throws IOException {
        String name = ex.getRequestURI().getPath().substring(dir.length() + 2);
        Path p = null;
        if (name.matches("[\\w.-]+") && !name.contains("..") && "GET".equals(ex.getRequestMethod())) {
            p = uploads.resolve(name);
            if (dir.equals("pages") || !Files.isRegularFile(p)) p = Paths.get(ROOT + dir, name);
        }
        if (p == null || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(UTF_8));
            return;
        }
        String n = name.toLowerCase(), type = n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    // ---- commands ----
    private Map<String, Object> handle(JsonObject in) {
        String cmd = s(str(in, "cmd"));
        Map<String, Object> r = ok();
        switch (cmd) {
            case "sendSms": {
                String phone = phone(in), code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[SMS] " + phone + " 验证码 " + code);
                return r;
            }
            case "userLogin": {
                String phone = phone(in);
                checkCode(phone, str(in, "code"));
                User u = null;
                for (User x : d.users) if (phone.equals(x.phone)) u = x;
                if (u == null) {
                    u = GSON.fromJson("{icon:'avatar.png',sex:'',age:'',endDate:'',levelName:'1',score:'0',balance:'0.00'}", User.class);
                    u.id = nextId();
                    u.phone = phone;
                    u.nickName = "用户" + phone.substring(7);
                    d.users.add(u);
                }
                u.token = str(in, "token");
                return put(r, "uid", u.id, "type", u.addresses.isEmpty() ? "2" : "1");
            }
            case "getLoginImage":
                return put(r, "url", img(d.loginImage));
            case "getHomeData": {
                User u = findUser(str(in, "uid"));
                put(r, "adList", map(d.banners, b -> row("image", img(b.image), "url", base + "/pages/" + b.url)));
                return put(data(r, d.categories, c -> row("id", c.id, "name", c.name, "image", img(c.image))),
                        "image", img(d.adImage), "phone", d.phone, "isRead", u == null ? "0" : unread(u));
            }
            case "getImage":
                return put(r, "image", img(d.vipImage));
            case "getUserInfo": {
                User u = user(in);
                return put(r, "icon", img(u.icon), "nickName", u.nickName, "phone", u.phone, "sex", s(u.sex), "age", s(u.age),
                        "levelName", u.levelName, "score", u.score, "balance", money(m(u.balance)), "flag", member(u) ? "1" : "0",
                        "endDate", s(u.endDate), "isRead", unread(u));
            }
            case "editUserInfo": {
                User u = user(in);
                String icon = str(in, "icon"), nick = str(in, "nickName"), sex = str(in, "sex"), age = str(in, "age");
                check(nick == null || !nick.trim().isEmpty(), "昵称不能为空");
                check(sex == null || sex.matches("[01]?"), "性别错误");
                check(age == null || age.isEmpty() || isDate(age), "生日格式错误");
                if (icon != null) u.icon = name(icon);
                if (nick != null) u.nickName = nick.trim();
                if (sex != null) u.sex = sex;
                if (age != null) u.age = age;
                return r;
            }
            case "getCateList":
                return data(r, d.materialCats, c -> row("id", c.id, "name", c.name));
            case "getMaterialsList":
                return page(r, map(find(d.materialCats, str(in, "id")).items,
                        x -> row("id", x.id, "name", x.name, "image", img(x.image), "price", x.price)), str(in, "nowPage"));
            case "getGoodsList":
                return data(r, find(d.categories, str(in, "id")).items, x -> row("id", x.id, "name", x.name, "image", img(x.image),
                        "price", x.price, "unit", x.unit, "minPrice", x.minPrice, "maxPrice", x.maxPrice));
            case "getAddressList":
                return data(r, user(in).addresses, a -> row("id", a.id, "name", a.name, "phone", a.phone, "address", a.address,
                        "isDefault", a.isDefault));
            case "saveOrder":
                return saveOrder(in, r);
            case "getOrderList": {
                User u = user(in);
                String status = s(str(in, "status"));
                List<Order> list = new ArrayList<>();
                for (Order o : d.orders) if (o.uid.equals(u.id) && (status.isEmpty() || status.equals(o.status))) list.add(o);
                list.sort(Comparator.comparing((Order o) -> o.addTime).thenComparing(o -> Long.parseLong(o.id)).reversed());
                return page(r, map(list, o -> {
                    Item g = goods(o.lines.get(0).goodsId);
                    Map<String, Object> row = row("id", o.id, "orderNum", o.orderNum, "status", o.status, "name", g.name,
                            "image", img(g.image), "addTime", o.addTime, "address", address(u, o).address,
                            "orderMoney", money(serviceMoney(o)), "materialsMoney", money(materialsMoney(o)));
                    Master t = master(o);
                    return t == null ? row : put(row, "icon", img(t.icon), "nickName", t.nickName, "masterPhone", t.phone, "lat", t.lat, "lon", t.lon);
                }), str(in, "nowPage"));
            }
            case "getOrderById": {
                User u = user(in);
                Order o = order(u, str(in, "id"));
                Address a = address(u, o);
                Master t = master(o) == null ? new Master() : master(o);
                BigDecimal service = serviceMoney(o), materials = materialsMoney(o);
                put(r, "orderNum", o.orderNum, "status", o.status, "name", a.name, "phone", a.phone, "address", a.address,
                        "icon", img(t.icon), "nickName", t.nickName, "masterPhone", t.phone,
                        "orderMoney", money(service.add(materials)), "serviceMoney", money(service), "materialsMoney", money(materials),
                        "discountMoney", money(m(o.discountMoney)), "addTime", o.addTime, "homeTime", s(o.homeTime),
                        "completedTime", s(o.completedTime), "payTime", s(o.payTime), "evaluationTime", s(o.evaluationTime),
                        "cancelTime", s(o.cancelTime));
                return data(r, o.lines, l -> {
                    Item g = goods(l.goodsId);
                    return row("id", l.id, "name", g.name, "image", img(g.image), "price", l.price, "unit", g.unit, "number", l.number,
                            "message", s(l.message), "materialsMoney", money(materialsMoney(l)), "images", map(l.images, this::img));
                });
            }
            case "getBillList": {
                User u = user(in);
                for (Order o : d.orders) for (Line l : o.lines) if (o.uid.equals(u.id) && l.id.equals(str(in, "id")))
                    return put(data(r, l.bills, b -> row("name", b.name, "price", money(m(b.price)), "number", b.number)),
                            "totalPrice", money(materialsMoney(l)));
                throw new Refuse("服务项目不存在");
            }
            case "getCancelList":
                return data(r, d.cancels, c -> row("id", c.id, "name", c.name));
            case "cancelOrder": {
                Order o = order(in, "orderId", "17", "当前订单状态不能取消");
                o.cancelId = find(d.cancels, str(in, "cancelId")).id;
                o.status = "6";
                o.cancelTime = now();
                return r;
            }
            case "confirmOrder": {
                Order o = order(str(in, "uid") == null ? null : user(in), str(in, "id"));
                check("8".equals(o.status), "订单不是待确认状态");
                o.status = "3";
                return r;
            }
            case "evaluateOrder": {
                Order o = order(in, "orderId", "4", "订单不是待评价状态");
                String ms = str(in, "masterScore"), os = str(in, "orderScore"), content = s(str(in, "content")).trim();
                check(isScore(ms) && isScore(os), "评分错误");
                check(!content.isEmpty(), "请输入评价内容");
                o.masterScore = ms;
                o.orderScore = os;
                o.comment = content;
                o.status = "5";
                o.evaluationTime = now();
                return r;
            }
            case "saleOrder": {
                Order o = order(in, "orderId", "5", "订单未完成，不能申请售后");
                o.saleContent = s(str(in, "content")).trim();
                check(!o.saleContent.isEmpty(), "请填写售后原因");
                o.saleImages = names(in.get("images"));
                return r;
            }
            case "payOrder": {
                User u = user(in);
                Order o = order(in, "id", "3", "订单不是待付款状态");
                BigDecimal service = serviceMoney(o), materials = materialsMoney(o);
                return put(r, "flag", member(u) ? "1" : "0", "serviceMoney", money(service), "materialsMoney", money(materials),
                        "orderMoney", money(service.add(materials)), "discountMoney", money(m(o.discountMoney)),
                        "number", String.valueOf(unusedCoupons(u).size()));
            }
            case "savePayOrder":
                return savePayOrder(in, r);
            case "getVipList":
                return data(r, d.vips, v -> row("id", v.id, "name", v.name, "price", v.price, "content", v.content));
            case "openVip": {
                User u = user(in);
                Item plan = find(d.vips, str(in, "id"));
                VipOrder v = new VipOrder();
                v.orderNum = orderNum('8');
                v.uid = u.id;
                v.vipId = plan.id;
                d.vipOrders.add(v);
                return put(r, "orderNum", v.orderNum, "money", plan.price);
            }
            case "getMessageList": {
                List<Msg> list = new ArrayList<>(user(in).messages);
                list.sort(Comparator.comparing((Msg x) -> x.addTime).thenComparing(x -> Long.parseLong(x.id)).reversed());
                list.forEach(x -> x.read = true);
                return data(r, list, x -> row("id", x.id, "title", x.title, "content", x.content, "addTime", x.addTime));
            }
            case "getCouponList":
                return data(r, unusedCoupons(user(in)), c -> row("id", c.id, "name", c.name, "money", c.money, "endDate", c.endDate));
            case "changePhone": {
                User u = user(in);
                String phone = phone(in);
                checkCode(phone, str(in, "code"));
                for (User x : d.users) check(x == u || !phone.equals(x.phone), "该手机号已被其他账号使用");
                u.phone = phone;
                return r;
            }
            case "getRecordList": {
                List<Rec> list = new ArrayList<>(user(in).records);
                list.sort(Comparator.comparing((Rec x) -> x.addTime).reversed());
                return page(r, map(list, x -> row("name", x.name, "addTime", x.addTime, "score", x.score)), str(in, "nowPage"));
            }
            default:
                throw new Refuse("未知的请求: " + cmd);
        }
    }

    private Map<String, Object> saveOrder(JsonObject in, Map<String, Object> r) {
        User u = user(in);
        Order o = new Order();
        o.addressId = str(in, "addressId");
        check(!address(u, o).address.isEmpty(), "请选择服务地址");
        JsonElement goods = in.get("goodsList");
        check(goods != null && goods.isJsonArray() && goods.getAsJsonArray().size() > 0, "请选择服务项目");
        o.id = nextId();
        for (JsonElement e : goods.getAsJsonArray()) {
            check(e.isJsonObject(), "服务项目格式错误");
            JsonObject g = e.getAsJsonObject();
            Item item = goods(str(g, "id"));
            check(item != null, "服务项目不存在");
            Line l = new Line();
            l.goodsId = item.id;
            l.price = item.price;
            l.number = str(g, "number") == null || str(g, "number").isEmpty() ? "1" : str(g, "number");
            check(l.number.matches("\\d+(\\.\\d{1,2})?") && m(l.number).signum() > 0, "数量错误");
            l.id = nextId();
            l.message = s(str(g, "message"));
            l.images = names(g.get("images"));
            o.lines.add(l);
        }
        o.uid = u.id;
        o.orderNum = orderNum('1');
        o.status = "7";
        o.masterId = "";
        o.addTime = now();
        d.orders.add(o);
        return put(r, "orderId", o.id);
    }

    private Map<String, Object> savePayOrder(JsonObject in, Map<String, Object> r) {
        User u = user(in);
        Order o = order(in, "orderId", "3", "订单不是待付款状态");
        String type = s(str(in, "type"));
        BigDecimal pay = serviceMoney(o).add(materialsMoney(o));
        o.couponId = null;
        if ("1".equals(type)) {
            check(member(u), "您还不是会员");
            pay = BigDecimal.ZERO;
        } else if ("2".equals(type)) {
            pay = pay.subtract(m(o.discountMoney));
        } else if ("3".equals(type)) {
            for (Coupon c : unusedCoupons(u)) if (c.id.equals(str(in, "couponId"))) o.couponId = c.id;
            check(o.couponId != null, "优惠券不可用");
            pay = pay.subtract(m(find(u.coupons, c -> c.id, o.couponId).money));
        } else {
            throw new Refuse("支付方式错误");
        }
        pay = pay.max(BigDecimal.ZERO);
        if (pay.signum() == 0) paid(o);
        else o.waiting = true;
        return put(r, "orderNum", o.orderNum, "money", money(pay), "status", o.status);
    }

    private void paid(Order o) {
        o.status = "4";
        o.payTime = now();
        o.waiting = false;
        for (Coupon c : findUser(o.uid).coupons) if (c.id.equals(o.couponId)) c.used = true;
    }

    // ---- helpers ----
    private User user(JsonObject in) {
        String uid = str(in, "uid");
        check(uid != null && !uid.isEmpty(), "请先登录");
        User u = findUser(uid);
        check(u != null, "用户不存在");
        return u;
    }

    private User findUser(String id) { return find(d.users, u -> u.id, id); }

    private Order order(User u, String id) {
        for (Order o : d.orders) if (o.id.equals(id) && (u == null || o.uid.equals(u.id))) return o;
        throw new Refuse("订单不存在");
    }

    /** The user's order named by key, which must be in one of the given statuses. */
    private Order order(JsonObject in, String key, String statuses, String note) {
        Order o = order(user(in), str(in, key));
        check(statuses.contains(o.status), note);
        return o;
    }

    private static Item find(List<Item> list, String id) {
        Item x = find(list, i -> i.id, id);
        check(x != null, "数据不存在");
        return x;
    }

    private static <T> T find(List<T> list, Function<T, String> key, String id) {
        for (T x : list) if (key.apply(x).equals(id)) return x;
        return null;
    }

    private Item goods(String id) {
        for (Item c : d.categories) for (Item x : c.items) if (x.id.equals(id)) return x;
        return null;
    }

    private Master master(Order o) { return find(d.masters, t -> t.id, o.masterId); }

    private static Address address(User u, Order o) {
        Address a = find(u.addresses, x -> x.id, o.addressId);
        return a == null ? new Address() : a;
    }

    private static List<Coupon> unusedCoupons(User u) {
        List<Coupon> list = new ArrayList<>(u.coupons);
        list.removeIf(c -> c.used);
        return list;
    }

    private static boolean member(User u) { return isDate(s(u.endDate)) && !LocalDate.parse(u.endDate).isBefore(LocalDate.now()); }

    private static String unread(User u) {
        for (Msg x : u.messages) if (!x.read) return "1";
        return "0";
    }

    private static <T> BigDecimal sum(List<T> list, Function<T, BigDecimal> f) {
        BigDecimal sum = BigDecimal.ZERO;
        for (T x : list) sum = sum.add(f.apply(x));
        return sum;
    }

    private static BigDecimal serviceMoney(Order o) { return sum(o.lines, l -> m(l.price).multiply(m(l.number))); }

    private static BigDecimal materialsMoney(Order o) { return sum(o.lines, Backend::materialsMoney); }

    private static BigDecimal materialsMoney(Line l) { return sum(l.bills, b -> m(b.price).multiply(m(b.number))); }

    private static <T> List<Object> map(List<T> list, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T x : list) out.add(f.apply(x));
        return out;
    }

    private static <T> Map<String, Object> data(Map<String, Object> r, List<T> list, Function<T, Object> f) {
        return put(r, "dataList", map(list, f));
    }

    private static Map<String, Object> page(Map<String, Object> r, List<Object> rows, String nowPage) {
        String p = nowPage == null || nowPage.isEmpty() ? "1" : nowPage;
        check(p.matches("0*[1-9]\\d{0,5}"), "页码错误");
        int total = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE), from = Math.min(rows.size(), (Integer.parseInt(p) - 1) * PAGE_SIZE);
        return put(r, "totalPage", String.valueOf(total), "dataList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    private static String phone(JsonObject in) {
        String phone = s(str(in, "phone"));
        check(phone.matches("1[3-9]\\d{9}"), "手机号格式错误");
        return phone;
    }

    private void checkCode(String phone, String code) { check(code != null && code.equals(codes.get(phone)), "验证码错误"); }

    /** 16 digits: prefix ('1' service, '8' membership) + yyMMddHHmmss + 3-digit sequence. */
    private String orderNum(char prefix) {
        while (true) {
            String n = prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss")) + String.format("%03d", numSeq++ % 1000);
            if (find(d.orders, o -> o.orderNum, n) == null && find(d.vipOrders, v -> v.orderNum, n) == null) return n;
        }
    }

    private String nextId() { return String.valueOf(++seq); }

    private String img(String name) { return s(name).isEmpty() ? "" : base + "/images/" + name; }

    /** Accepts a stored name or one of our image URLs and keeps only the name. */
    private static String name(String v) { return v.substring(v.lastIndexOf("/images/") + 1).replaceFirst("^images/", ""); }

    private static List<String> names(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) if (i.isJsonPrimitive()) out.add(name(i.getAsString()));
        return out;
    }

    private static boolean isDate(String v) {
        try {
            return v.matches("\\d{4}-\\d{2}-\\d{2}") && LocalDate.parse(v) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean isScore(String v) {
        return v != null && v.matches("\\d(\\.\\d+)?") && m(v).compareTo(BigDecimal.ONE) >= 0 && m(v).compareTo(BigDecimal.valueOf(5)) <= 0;
    }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    private static BigDecimal m(String v) { return s(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(v); }

    private static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static String s(String v) { return v == null ? "" : v; }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void check(boolean ok, String note) { if (!ok) throw new Refuse(note); }

    private static Map<String, Object> ok() { return row("result", "0"); }

    private static Map<String, Object> fail(String note) { return row("result", "1", "resultNote", note); }

    private static Map<String, Object> row(Object... kv) { return put(new LinkedHashMap<>(), kv); }

    private static Map<String, Object> put(Map<String, Object> map, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
