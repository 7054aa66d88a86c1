/*
 * BACKEND STAND-IN. The app's real backend (the server behind
 * clientInfMainAction!process.ac) cannot be had here, so this small JDK-only HTTP server takes
 * its place for runs and tests. It holds nothing canned: every answer is computed from an
 * in-memory store that earlier requests fill (register an account, then log in with it, then
 * read and change its profile, upgrade it to a carrier, ...). The store lives and dies with the
 * server instance.
 *
 * Wire format (the same as the app's EncryptDecryptUtil / DesUtil):
 *   request body  = "1|" + Base64(DES(request XML, UTF-8))  (MIME Base64, line breaks allowed);
 *                   a body that is plain XML (starts with '<') is taken as it is.
 *   response body = "<flag>|<message>|<payload>", payload = Base64(DES(answer XML, UTF-8)),
 *                   flag "0" for an answer, flag "1" with an empty payload for an unknown
 *                   application or an unreadable request.
 *   DES = "DES/ECB/PKCS5Padding" with DESKeySpec(Base64-decode of 32 x '1') (first 8 bytes).
 * A refusal is a normal answer whose respCode is not "0000"; respDesc carries the message
 * that the screens show.
 *
 * GET /download/ysb.apk serves the update package that the Init answer points at (bytes the
 * server generates); GET /img/<n>.<ext> serves a photo that a request uploaded.
 *
 * Run on its own: java [-Dupdate=1|2] [-Dupdate.hint=text] backend.BackendStandIn <port>
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class BackendStandIn {

    static final String OK = "0000";
    /** Code of every refusal; the client only tells "0000" from the rest and shows respDesc. */
    static final String REFUSED = "1001";
    static final byte[] KEY = Base64.getDecoder().decode("11111111111111111111111111111111");

    /** One stored record (a source, a compete record, an order, ...): element name to value, as the app's XML names them. */
    public static final class Rec {
        final Map<String, String> f = new LinkedHashMap<>();

        String get(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }

        Rec put(String k, String v) {
            f.put(k, v);
            return this;
        }

        /** {@code <name><k>v</k>...</name>} with the given keys (all when none given); empty values are left out. */
        String xml(String name, String... keys) {
            StringBuilder sb = new StringBuilder("<").append(name).append('>');
            for (String k : keys.length == 0 ? f.keySet().toArray(new String[0]) : keys) {
                String v = get(k);
                if (!v.isEmpty()) sb.append('<').append(k).append('>').append(esc(v)).append("</").append(k).append('>');
            }
            return sb.append("</").append(name).append('>').toString();
        }
    }

    /**
     * One area of the marketplace (shipper, carrier, messages, orders, driver), each in its own file:
     * it answers its own applications from the store below.
     */
    public abstract static class Area {
        protected final BackendStandIn s;

        protected Area(BackendStandIn s) {
            this.s = s;
        }

        /** The source a record (order, compete, message) names by its sourceId; null when either is missing. */
        Rec sourceOf(Rec r) {
            return r == null ? null : find(s.sources, "sourceId", r.get("sourceId"));
        }

        /** Runs one application with the store's lock held; null = not this area's application. */
        abstract String[] answer(String app, Map<String, String> p, String host);
    }

    /** One registered account and everything requests stored on it. */
    static final class Account {
        final String userId, account;
        String password, signType, role, token;
        /** Fields a UserReg*.Req profile registration sent (photos replaced by their image ids). */
        final Map<String, String> profile = new LinkedHashMap<>();
        /** The R-CUST data: contact, IdentityCard, email, mobilePhone, telePhoneNo, province, ... */
        final Map<String, String> customer = new LinkedHashMap<>();
        /** Carrier data from ModifyCarrierDetail.Req; empty while the user is not a carrier. */
        final Map<String, String> carrier = new LinkedHashMap<>();
        /** Carrier photos: element name (faceImg, identityCardImg, ...) to image id. */
        final Map<String, Integer> carrierImages = new LinkedHashMap<>();
        /** What the marketplace areas keep on the account (last position, contacts, ...). */
        final Rec extra = new Rec();

        Account(String userId, String account) {
            this.userId = userId;
            this.account = account;
        }
    }

    private final int requestedPort;
    private HttpServer server;
    private final Random random = new SecureRandom();

    // ---- the store (guarded by "this") ----
    final Map<String, Account> byAccount = new LinkedHashMap<>();
    final Map<String, Account> byUserId = new LinkedHashMap<>();
    private final Map<String, String> checkCodes = new HashMap<>();
    final List<byte[]> images = new ArrayList<>();
    private int nextUserId = 10001;
    /** The marketplace: goods sources, compete records (order requests and bids), orders, driver assignments, messages. */
    final List<Rec> sources = new ArrayList<>(), competes = new ArrayList<>(), orders = new ArrayList<>(),
            assigns = new ArrayList<>(), messages = new ArrayList<>();
    private int nextId = 1;
    private final List<Area> areas = List.of(new Shipper(this), new Carrier(this), new Messages(this), new Orders(this),
            new Driver(this));
    private volatile String updateMode = "", updateHint = "";
    private byte[] apk;

    public BackendStandIn(int port) {
        this.requestedPort = port;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendStandIn s = new BackendStandIn(port);
        s.setUpdate(System.getProperty("update", ""), System.getProperty("update.hint"));
        s.start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.getPort()
                + "/clientInfMainAction!process.ac (update setting: '" + s.updateMode + "')");
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(requestedPort), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The area of the given class, for a test's own calls (the backend's geocoding, a reviewer, a payment). */
    public <T extends Area> T area(Class<T> type) {
        for (Area a : areas) {
            if (type.isInstance(a)) return type.cast(a);
        }
        throw new IllegalArgumentException(type.getName());
    }

    public int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /**
     * The update the Init answer announces: mode "" = none, "1" = forced, "2" = optional;
     * hint = the text shown to the user (a default text when null or empty).
     */
    public void setUpdate(String mode, String hint) {
        updateMode = mode == null ? "" : mode.trim();
        updateHint = hint == null || hint.isEmpty() ? "发现新版本，请更新后使用" : hint;
    }

    /** The check code last made for this account by RegisterCheckCode.Req, or null. */
    public synchronized String checkCode(String account) {
        return checkCodes.get(account);
    }

    /** A copy of the profile fields a UserReg*.Req stored on the account (photos as image ids). */
    public synchronized Map<String, String> profile(String account) {
        Account a = byAccount.get(account);
        return a == null ? null : new LinkedHashMap<>(a.profile);
    }

    /**
     * Plays the reviewer of a carrier upgrade: verifyStatus becomes "20" (approved) or
     * "30" (rejected), and the user gets a "60" system message saying so. Returns false when the account has no carrier data.
     */
    public synchronized boolean reviewCarrier(String account, boolean approved) {
        Account a = byAccount.get(account);
        if (a == null || a.carrier.isEmpty()) return false;
        a.carrier.put("verifyStatus", approved ? "20" : "30");
        message("60", "", a.userId, "承运商审核通知", approved ? "您的承运商资料已审核通过"
                : "您的承运商资料未通过审核，请修改后重新提交");
        return true;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(method)) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, 200, "text/plain; charset=UTF-8", answer(body, host(ex)).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.equals("/download/ysb.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if ("GET".equals(method) && path.startsWith("/img/")) {
                byte[] img = image(path);
                if (img == null) send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, imageType(img), img);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** host:port the client used to reach us, so the URLs we hand out lead back here. */
    private String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null || h.isEmpty() ? "127.0.0.1:" + getPort() : h;
    }

    /** Decrypts the request, runs its application, and wraps the result in the envelope. */
    String answer(String body, String host) {
        String xml;
        try {
            xml = requestXml(body);
        } catch (Exception e) {
            return "1|无法解析请求报文|";
        }
        String app;
        Map<String, String> p;
        try {
            Element root = parse(xml);
            app = root.getAttribute("application");
            p = new HashMap<>();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && !p.containsKey(n.getNodeName())) {
                    p.put(n.getNodeName(), n.getTextContent().trim());
                }
            }
            // a list (<driverList><driver><driverId>5</driverId></driver>...): each leaf name
            // below a child gets its texts joined by ',' (driverId -> "5,7")
            Map<String, String> leaves = new HashMap<>();
            org.w3c.dom.NodeList all = root.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                if (e.getParentNode() != root && e.getElementsByTagName("*").getLength() == 0) {
                    leaves.merge(e.getNodeName(), e.getTextContent().trim(), (a, b) -> a + "," + b);
                }
            }
            leaves.forEach(p::putIfAbsent);
        } catch (Exception e) {
            // the app does not escape user input, so '<' or '&' in a value breaks the XML:
            // read the flat <name>value</name> children by pattern instead
            Matcher m = APP.matcher(xml);
            if (!m.find()) return "1|请求报文格式错误|";
            app = m.group(1);
            p = new HashMap<>();
            int open = xml.indexOf('>', m.end()), close = xml.lastIndexOf("</YSB");
            Matcher c = CHILD.matcher(xml.substring(open + 1, close > open ? close : xml.length()));
            while (c.find()) p.putIfAbsent(c.group(1), unesc(c.group(2).trim()));
        }
        p.replaceAll((k, v) -> "null".equals(v) ? "" : v); // the app sends a null param as "null"
        String[] reply; // {respDesc, answer XML}
        synchronized (this) {
            reply = dispatch(app, p, host);
        }
        if (reply == null) return "1|unknown application " + app.replace('|', '/') + "|";
        try {
            return "0|" + reply[0].replace('|', '/') + "|" + Base64.getEncoder().encodeToString(
                    des(Cipher.ENCRYPT_MODE, reply[1].getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String requestXml(String raw) throws Exception {
        String body = raw.trim();
        if (!body.startsWith("<") && !body.matches("(?s)^\\d\\|.*") && body.contains("=")) {
            // a form-encoded body: take the value of its (single) field
            body = URLDecoder.decode(body.substring(body.indexOf('=') + 1), StandardCharsets.UTF_8).trim();
        }
        if (body.startsWith("<")) return body;
        int bar = body.indexOf('|');
        if (bar < 0) throw new IllegalArgumentException("no envelope");
        String b64 = body.substring(bar + 1).replace(' ', '+'); // a form decoder turns + into space
        return new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    static byte[] des(int mode, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return c.doFinal(data);
    }

    static final Pattern APP = Pattern.compile("<YSB\\b[^>]*?application=\"([^\"]*)\"");
    static final Pattern CHILD = Pattern.compile("<(\\w+)\\s*>(.*?)</\\1\\s*>", Pattern.DOTALL);

    private static Element parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        DocumentBuilder b = f.newDocumentBuilder();
        b.setErrorHandler(new DefaultHandler()); // throw, without printing to stderr
        Element root = b.parse(new InputSource(new StringReader(xml))).getDocumentElement();
        if (!"YSB".equals(root.getNodeName())) throw new IllegalArgumentException("root is not YSB");
        return root;
    }

    private static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    // ------------------------------------------------------------------ answers

    /** Builds {respDesc, xml}: root YSB with respCode, respDesc, then name/value pairs (null = left out). */
    static String[] reply(String code, String desc, String... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                sb.append('<').append(pairs[i]).append('>').append(esc(pairs[i + 1]))
                        .append("</").append(pairs[i]).append('>');
            }
        }
        return replyXml(code, desc, sb.toString());
    }

    /** Builds {respDesc, xml}: root YSB with respCode, respDesc, then the given (already escaped) XML. */
    static String[] replyXml(String code, String desc, String inner) {
        return new String[] { desc, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><YSB><respCode>" + code
                + "</respCode><respDesc>" + esc(desc) + "</respDesc>" + inner + "</YSB>" };
    }

    static String[] refuse(String desc) {
        return reply(REFUSED, desc);
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    static String get(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    static String orNull(String v) {
        return v == null || v.isEmpty() ? null : v;
    }

    /** Runs one application; null = unknown application. Called with the store's lock held. */
    private String[] dispatch(String app, Map<String, String> p, String host) {
        switch (app) {
        case "YSBInit.Req": return init(host);
        case "RegisterCheckCode.Req": return registerCheckCode(get(p, "account"));
        case "UserRegNew.Req": return userRegNew(p);
        case "UserRegPersonalCarrier.Req":
        case "UserRegCompanyCarrier.Req":
        case "UserRegInfomationCustomer.Req":
        case "UserReg3plCustomer.Req": return userRegProfile(p);
        case "UserLogin.Req": return login(get(p, "account"), get(p, "password"));
        case "UserLogout.Req": return logout(get(p, "userId"));
        case "FindPwd.Req": return findPwd(get(p, "account"), get(p, "phoneOrEmail"));
        case "UserUpdatePwd.Req": return updatePwd(p);
        case "CustomerInfoQuery.Req": return customerInfoQuery(get(p, "userId"));
        case "CustomerInfoUpdate.Req": return customerInfoUpdate(p);
        case "QueryCarrierInfo.Req": return queryCarrierInfo(get(p, "userId"), host);
        case "ModifyCarrierDetail.Req": return modifyCarrierDetail(p);
        default:
            for (Area a : areas) {
                String[] r = a.answer(app, p, host);
                if (r != null) return r;
            }
            return null;
        }
    }

    /** R-INIT: terminalVersionControl = "" or "mode|downloadUrl|hint". */
    private String[] init(String host) {
        String mode = updateMode;
        String control = mode.isEmpty() ? ""
                : mode + "|http://" + host + "/download/ysb.apk|" + updateHint.replace('|', '/');
        return reply(OK, "成功", "terminalVersionControl", control);
    }

    /** R-RC. Makes a 6-digit code for an account that is not registered yet. */
    private String[] registerCheckCode(String account) {
        if (account.isEmpty()) return refuse("请输入手机号码或者邮箱地址");
        if (byAccount.containsKey(account)) return refuse("该账号已注册，请直接登录");
        String code = String.format("%06d", random.nextInt(1_000_000));
        checkCodes.put(account, code);
        return reply(OK, "验证码已发送至" + account);
    }

    /** R-RCS. Creates the account once the check code matches. */
    private String[] userRegNew(Map<String, String> p) {
        String account = get(p, "account"), password = get(p, "password"), type = get(p, "signType");
        if (account.isEmpty()) return refuse("请输入手机号码或者邮箱地址");
        if (byAccount.containsKey(account)) return refuse("该账号已注册，请直接登录");
        if (!type.matches("[1-4]")) return refuse("请选择用户类型");
        if (password.length() < 6 || password.length() > 18) return refuse("请输入6-18位密码");
        String code = checkCodes.get(account);
        if (code == null) return refuse("请先获取验证码");
        if (!code.equals(get(p, "checkCode"))) return refuse("验证码错误");
        checkCodes.remove(account);
        Account a = new Account(String.valueOf(nextUserId++), account);
        a.password = password;
        a.signType = type;
        a.role = roleOf(type);
        if (account.contains("@")) a.customer.put("email", account);
        else a.customer.put("mobilePhone", account);
        byAccount.put(account, a);
        byUserId.put(a.userId, a);
        return reply(OK, "注册成功，请完善资料");
    }

    /** Types 1 (个人承运人) and 2 (专线公司) are carriers, role "1"; 3 and 4 are shippers, role "3". */
    private static String roleOf(String signType) {
        return "1".equals(signType) || "2".equals(signType) ? "1" : "3";
    }

    /** R-USER-LOGIN. Stores the profile of one of the four registration forms and logs in. */
    private String[] userRegProfile(Map<String, String> p) {
        Account a = byAccount.get(get(p, "account"));
        if (a == null) return refuse("该账号未注册");
        if (!a.password.equals(get(p, "password"))) return refuse("账号或密码错误");
        String type = get(p, "signType");
        if (type.matches("[1-4]")) {
            a.signType = type;
            if (a.carrier.isEmpty()) a.role = roleOf(type);
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (k.equals("terminalId") || k.equals("signType") || k.equals("account") || k.equals("password")) continue;
            if (k.endsWith("Img") && !v.isEmpty()) {
                byte[] img = decodeImage(v);
                if (img == null) return refuse("照片数据无法识别，请重新拍摄");
                v = "img:" + storeImage(img);
            }
            a.profile.put(k, v);
        }
        // what the profile says about the person goes into the data CustomerInfoQuery shows
        String contact = !get(p, "contact").isEmpty() ? get(p, "contact")
                : "1".equals(type) ? get(p, "name") : "";
        putIfSet(a.customer, "contact", contact);
        putIfSet(a.customer, "IdentityCard", get(p, "identityCardNo"));
        putIfSet(a.customer, "telePhoneNo", get(p, "phone"));
        putIfSet(a.customer, "address", !get(p, "address").isEmpty() ? get(p, "address") : get(p, "boothAddress"));
        if (!get(p, "province").isEmpty()) {
            a.customer.put("province", get(p, "province"));
            a.customer.put("city", get(p, "city"));
            a.customer.put("county", get(p, "county"));
        }
        return loginAnswer(a, "注册成功");
    }

    private static void putIfSet(Map<String, String> m, String k, String v) {
        if (!v.isEmpty()) m.put(k, v);
    }

    /** R-USER-LOGIN. */
    private String[] login(String account, String password) {
        Account a = byAccount.get(account);
        if (a == null || !a.password.equals(password)) return refuse("账号或密码错误");
        return loginAnswer(a, "登录成功");
    }

    private String[] loginAnswer(Account a, String desc) {
        a.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return reply(OK, desc, "userId", a.userId, "account", a.account, "userName", a.account,
                "userType", a.signType, "role", a.role, "token", a.token);
    }

    /** R-USER-OUT. */
    private String[] logout(String userId) {
        Account a = byUserId.get(userId);
        if (a == null) return refuse("用户不存在");
        a.token = null;
        return reply(OK, "已退出登录", "userId", a.userId);
    }

    /** R-RC. The phone or e-mail must be the account itself or one stored on it. */
    private String[] findPwd(String account, String phoneOrEmail) {
        Account a = byAccount.get(account);
        if (a == null) return refuse("该账号未注册");
        boolean match = !phoneOrEmail.isEmpty() && (phoneOrEmail.equals(a.account)
                || phoneOrEmail.equals(a.customer.get("mobilePhone"))
                || phoneOrEmail.equals(a.customer.get("email"))
                || phoneOrEmail.equals(a.customer.get("telePhoneNo"))
                || phoneOrEmail.equals(a.carrier.get("mobilePhone")));
        if (!match) return refuse("手机号码或邮箱与该账号登记的不一致");
        return reply(OK, "密码找回信息已发送至" + phoneOrEmail);
    }

    /** R-RC. */
    private String[] updatePwd(Map<String, String> p) {
        Account a = byUserId.get(get(p, "userId"));
        if (a == null) return refuse("用户不存在");
        if (!a.password.equals(get(p, "password"))) return refuse("原密码错误");
        String np = get(p, "newPassword");
        if (np.length() < 6 || np.length() > 18) return refuse("请输入6-18位新密码");
        a.password = np;
        return reply(OK, "密码修改成功");
    }

    /** R-CUST. */
    private String[] customerInfoQuery(String userId) {
        Account a = byUserId.get(userId);
        if (a == null) return refuse("用户不存在");
        Map<String, String> c = a.customer;
        // province/city/county go out together or not at all (MyMsgActivity reads all three)
        boolean region = c.get("province") != null && !c.get("province").isEmpty();
        return reply(OK, "成功", "userId", a.userId, "account", a.account,
                "contact", orNull(c.get("contact")), "IdentityCard", orNull(c.get("IdentityCard")),
                "email", orNull(c.get("email")), "mobilePhone", orNull(c.get("mobilePhone")),
                "telePhoneNo", orNull(c.get("telePhoneNo")),
                "province", region ? c.get("province") : null, "city", region ? c.get("city") : null,
                "county", region ? c.get("county") : null, "address", orNull(c.get("address")));
    }

    /** R-RC. */
    private String[] customerInfoUpdate(Map<String, String> p) {
        Account a = byUserId.get(get(p, "userId"));
        if (a == null) return refuse("用户不存在");
        for (String k : new String[] { "contact", "email", "mobilePhone", "telePhoneNo", "province", "city",
                "county", "address" }) {
            if (p.containsKey(k)) a.customer.put(k, get(p, k));
        }
        return reply(OK, "资料修改成功");
    }

    static final String[] CARRIER_TEXT = { "contact", "mobilePhone", "contactAddress", "identityCardNo",
            "zfbAccount", "zfbReallyName" };
    static final String[] CARRIER_IMAGES = { "faceImg", "identityCardImg", "driverLicenseImg", "carLicenseImg" };
    static final String[] IMAGE_NAMES = { "头像", "身份证", "驾驶证", "行驶证" };

    /** R-CARRIER-INFO. Only the envelope (userType null = not upgraded) until an upgrade. */
    private String[] queryCarrierInfo(String userId, String host) {
        Account a = byUserId.get(userId);
        if (a == null) return refuse("用户不存在");
        if (a.carrier.isEmpty()) return reply(OK, "成功");
        List<String> pairs = new ArrayList<>();
        for (String k : new String[] { "userType", "verifyStatus" }) {
            pairs.add(k);
            pairs.add(a.carrier.get(k));
        }
        for (String k : CARRIER_TEXT) {
            pairs.add(k);
            pairs.add(a.carrier.get(k));
        }
        for (String k : CARRIER_IMAGES) {
            Integer id = a.carrierImages.get(k);
            pairs.add(k);
            pairs.add(id == null ? null : "http://" + host + "/img/" + id + "." + imageExt(images.get(id)));
        }
        return reply(OK, "成功", pairs.toArray(new String[0]));
    }

    /** R-RC-sub. Stores the carrier data and photos; the user becomes a carrier under review. */
    private String[] modifyCarrierDetail(Map<String, String> p) {
        Account a = byUserId.get(get(p, "userId"));
        if (a == null) return refuse("用户不存在");
        for (String k : CARRIER_TEXT) {
            if (get(p, k).isEmpty()) return refuse("请填写完整的承运商资料");
        }
        Map<String, byte[]> newImages = new HashMap<>();
        for (int i = 0; i < CARRIER_IMAGES.length; i++) {
            String v = get(p, CARRIER_IMAGES[i]);
            if (v.isEmpty()) { // null/empty = keep the photo stored before
                if (!a.carrierImages.containsKey(CARRIER_IMAGES[i])) return refuse("请上传" + IMAGE_NAMES[i] + "照片");
                continue;
            }
            byte[] img = decodeImage(v);
            if (img == null) return refuse(IMAGE_NAMES[i] + "照片数据无法识别，请重新拍摄");
            newImages.put(CARRIER_IMAGES[i], img);
        }
        boolean first = a.carrier.isEmpty();
        for (String k : CARRIER_TEXT) a.carrier.put(k, get(p, k));
        for (Map.Entry<String, byte[]> e : newImages.entrySet()) a.carrierImages.put(e.getKey(), storeImage(e.getValue()));
        String type = get(p, "userType"); // null on a first upgrade, the stored type on an edit
        a.carrier.put("userType", type.equals("10") || type.equals("20") ? type
                : a.carrier.getOrDefault("userType", "10"));
        a.carrier.put("verifyStatus", "10"); // submitted: under review
        a.role = "1";
        return reply(OK, first ? "升级承运商资料已提交，请等待审核" : "承运商资料修改已提交，请等待审核");
    }

    // ------------------------------------------------------------------ marketplace store

    /** A new id for a stored record (unique across all kinds). */
    String newId() {
        return String.valueOf(nextId++);
    }

    /** A non-negative number sent as text; otherwise when it is not a number. */
    static int num(String v, int otherwise) {
        try {
            return Math.max(0, Integer.parseInt(v));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** What a user is called in messages, bids and orders (as the carrier lists name it); "" for no such user. */
    String nameOf(String userId) {
        Account a = byUserId.get(userId);
        return a == null ? "" : Orders.name(a);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The first record of the list whose field k is v, or null. */
    static Rec find(List<Rec> list, String k, String v) {
        for (Rec r : list) {
            if (r.get(k).equals(v)) return r;
        }
        return null;
    }

    /**
     * Stores a message for receiverId, as the backend sends one when the other side acts, and returns it:
     * msgId, msgType, title, content, insertUser (the sender), receiverId, formatSendTime, readStatus "0".
     * The caller adds the ids its detail screen asks with (sourceId, competeId, orderInfoId, customerId).
     */
    Rec message(String type, String senderId, String receiverId, String title, String content) {
        Rec m = new Rec().put("msgId", newId()).put("msgType", type).put("title", title).put("content", content)
                .put("insertUser", senderId).put("receiverId", receiverId).put("formatSendTime", now())
                .put("readStatus", "0");
        messages.add(m);
        return m;
    }

    // ------------------------------------------------------------------ files

    static byte[] decodeImage(String b64) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
            return b.length == 0 ? null : b;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    int storeImage(byte[] img) {
        images.add(img);
        return images.size() - 1;
    }

    private synchronized byte[] image(String path) {
        String name = path.substring("/img/".length());
        int dot = name.indexOf('.');
        try {
            int id = Integer.parseInt(dot < 0 ? name : name.substring(0, dot));
            return id >= 0 && id < images.size() ? images.get(id) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 1 && b[0] == 'B' && b[1] == 'M') return "image/bmp";
        if (b.length > 11 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return "image/jpeg";
    }

    static String imageExt(byte[] b) {
        String t = imageType(b).substring("image/".length());
        return t.equals("jpeg") ? "jpg" : t;
    }

    /** The update package: a small zip (as an apk is) that the server generates once. */
    private synchronized byte[] apk() throws IOException {
        if (apk == null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write("Update package served by the backend stand-in; not a real build.\n"
                        .getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("assets/payload.bin"));
                byte[] filler = new byte[4096];
                new Random(4096).nextBytes(filler);
                zip.write(filler);
            }
            apk = bos.toByteArray();
        }
        return apk;
    }
}
