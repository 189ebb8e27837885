// Stand-in for the app's backend (not to be had): a local HTTP server on 127.0.0.1 answering from the files of a data folder.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One handler for every path:
 * <ul>
 * <li>a file of the data folder at that path (MIDI, images ...) is sent as it is; JSON data name such files by
 * path ({@code "/files/..."}) and are answered with full URLs to this server;</li>
 * <li>else the path's JSON file ({@code /open/common/a/b} -> {@code data/open/common/a/b.json}; a file
 * {@code b.key=value.json} wins for a request whose parameter key has that value) is the {@code data} of the
 * {@code {code, msg, data}} envelope that the app's ResponseParser reads;</li>
 * <li>a request with a {@code page} parameter gets that page of the file's list as BasePagingBean
 * {@code {list, total, nothing, hasnextpage, hasprepage}} ({@code limit} or {@code pageSize} items, 10 if neither);</li>
 * <li>{@value #SCORE_PATH} stores the posted score, keeping the best per (mobile, materialId), and
 * {@value #RANK_TOP_PATH} answers the top stored scores ranked by score (its data file while none is stored);</li>
 * <li>{@value #FAVORITE_PATH} adds (POST) or removes (DELETE) the sheet {@code resourceId} of the notation
 * content files to or from the favourites, answering the sheet with its {@code favoriteId} (null once removed);
 * {@value #FAVORITE_PAGE_PATH} pages the favourites, newest first, and {@value #NOTATION_PAGE_PATH} marks the
 * favourites among its sheets;</li>
 * <li>sign-in: {@code /open/common/user/message} issues a 4-digit code for a mobile number and keeps it (printed, as an
 * SMS would bring it); {@code smsLogin}, {@code boundLogin}, {@code ringLogin} and {@code ringLogin/2.0} accept only the
 * code last issued for that number and answer a token; {@code deviceLogin} answers a device (tourist) account's token;
 * {@code getUserInfo} answers the account of the request's {@code token} header;</li>
 * <li>{@value #STS_PATH} answers STS credentials naming this server as the OSS endpoint and {@code files} as the bucket;
 * an HTTP PUT under {@code /files/} (the OSS stand-in's upload) is kept in the data folder and served from then on;</li>
 * <li>the ring pages' posts: {@value #RING_RECORD_PATH} keeps each operator record, {@value #EXCHANGE_PATH} grants the
 * function benefit {@code functionId} (and {@value #FUNCTION_LOG_PATH} logs its use), answering what is stored;</li>
 * <li>{@value #CHAT_PATH}{@code creation} opens a dialogue and {@value #CHAT_PATH}{@code sendMsg} keeps the posted
 * message in it; both answer as a server-sent event stream ({@code data: {code, message, data:{content}}} events,
 * then the stream ends); sendMsg streams the kept message back in pieces (there is no chat model here);</li>
 * <li>any other path answers HTTP 404.</li>
 * </ul>
 * Parameters come from the query string, a JSON object body or a form body.
 */
public final class LocalBackend {

    public static final String DEFAULT_DATA_DIR = "stubs/backend/data";

    public static final String SCORE_PATH = "/open/common/piano/game/score";
    public static final String RANK_TOP_PATH = "/open/common/piano/game/rank/top";
    private static final int RANK_TOP_SIZE = 3;

    public static final String FAVORITE_PATH = "/open/common/notation/favorite";
    public static final String FAVORITE_PAGE_PATH = "/open/common/notation/favorite/page";
    public static final String NOTATION_PAGE_PATH = "/open/common/notation/resource/content/page";

    public static final String RING_RECORD_PATH = "/open/common/order/user/operator/record";
    public static final String EXCHANGE_PATH = "/open/common/exchange/function";
    public static final String FUNCTION_LOG_PATH = "/open/common/auth/function/log";
    public static final String CHAT_PATH = "/open/chat/dialogue/";
    public static final String AUTH_PATH = "/open/common/auth";
    public static final String MAKE_AFTER_PATH = "/open/face/material/make/after";
    public static final String INTEGRAL_RECOMMEND_PATH = "/open/common/integral/get/recommend";
    /** The make/after answer for a member or an exchanged function: any code but success and 1010600008. */
    public static final int UNLOCKED = 1010600000;

    /** The ring pages' operator records, the granted function benefits and their use log; kept while the server runs. */
    private final List<Map<String, String>> ringRecords = new ArrayList<>();
    private final Map<String, Integer> grantedFunctions = new LinkedHashMap<>();
    /** The chat dialogues: id -> the messages posted to it. */
    private final Map<String, List<String>> dialogues = new LinkedHashMap<>();

    /** The favourite sheets: resourceId -> favoriteId, in the order added; kept while the server runs. */
    private final Map<Long, Long> favorites = new LinkedHashMap<>();
    private long nextFavoriteId = 1;

    private static final Gson GSON = new Gson();

    /** The best posted score per mobile and materialId, as a rank item; kept while the server runs. */
    private final Map<String, JsonObject> bestScores = new LinkedHashMap<>();

    public static final String USER_PATH = "/open/common/user/";
    public static final String STS_PATH = "/file/getStsToken";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The code last issued per mobile number. */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The code last issued to any number. */
    private String lastCode;
    /** Where the server prints what it tells the user outside the app (the codes sent, the orders created). */
    public java.io.PrintStream log = System.out;
    /** The account per mobile number ("device:" + device number for a tourist). */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** The registered devices: device number -> the channel it registered from. */
    private final Map<String, String> devices = new LinkedHashMap<>();
    public static final String ACTION_REPORT_PATH = "/open/common/action/report/";
    public static final String APP_STORE_CHECK_PATH = "/open/common/auth/get/check";
    /** The channels of the app stores: an install from one of them passes the app-store check. */
    private static final java.util.Set<String> APP_STORE_CHANNELS = java.util.Set.of("huawei", "honor", "xiaomi", "oppo", "vivo");
    /** The reports received (active, ecpm, user active log), each with its device; kept while the server runs. */
    private final List<Map<String, String>> reports = new ArrayList<>();
    /** The account each issued token signs in. */
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();

    public static final String ORDER_PATH = "/open/common/order/";
    public static final String GOODS_LIST_PATH = "/open/common/member/goodsList";
    public static final String GOODS_DETAIL_PATH = "/open/common/member/goodsDetail";
    /** The orders by order number, each with its goods, pay type, statuses and the account that placed it. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> orderUsers = new LinkedHashMap<>();

    /** A request the backend refuses: answered in the envelope with that code and message. */
    private static final class Refused extends RuntimeException {
        final int code;
        final JsonElement data;

        Refused(int code, String msg) {
            this(code, msg, null);
        }

        Refused(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private final File dataDir;
    private final HttpServer server;

    private LocalBackend(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the data folder stubs/backend/data; returns the bound port. */
    public static int start(int port) throws IOException {
        return start(port, new File(DEFAULT_DATA_DIR));
    }

    public static int start(int port, File dataDir) throws IOException {
        return open(port, dataDir).server.getAddress().getPort();
    }

    /** Starts and returns the running server, for a caller that stops it again. */
    public static LocalBackend open(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        LocalBackend backend = new LocalBackend(server, dataDir.getAbsoluteFile());
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: LocalBackend [port] [data folder]; prints http://127.0.0.1:PORT and serves until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        System.out.println("http://127.0.0.1:" + start(port, dir));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File file = inData(path);
            if ("PUT".equals(exchange.getRequestMethod()) && path.startsWith("/files/") && file != null) {
                // An object put by the OSS stand-in: kept in the data folder, served from then on at the same path.
                file.getParentFile().mkdirs();
                try (InputStream in = exchange.getRequestBody()) {
                    Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", null).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (STS_PATH.equals(path)) {
                // STS credentials for the OSS stand-in: its endpoint is this server, its bucket the files folder.
                JsonObject sts = new JsonObject();
                sts.addProperty("bucket", "files");
                sts.addProperty("endpoint", "http://" + exchange.getRequestHeaders().getFirst("Host"));
                sts.addProperty("cdnHost", "");
                sts.addProperty("accessKeyId", "local");
                sts.addProperty("accessKeySecret", "local");
                sts.addProperty("securityToken", UUID.randomUUID().toString());
                sts.addProperty("expiration", System.currentTimeMillis() / 1000 + 3600);
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", sts).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (file != null && file.isFile()) {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                return;
            }
            Map<String, String> params = params(exchange);
            JsonElement account = account(path, params, exchange);
            if (account != null) {
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", account).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement startup = startup(path, params, exchange);
            if (startup != null) {
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", startup).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement scores = scores(path, params);
            if (scores != null) {
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", scores).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith(CHAT_PATH)) {
                chat(exchange, path, params);
                return;
            }
            JsonElement auth = auth(path, params, exchange);
            if (auth != null) {
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", auth).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement ring = ring(path, params);
            if (ring != null) {
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", ring).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement order = orders(path, params, exchange);
            if (order != null) {
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", order).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement favorite = favorites(path, exchange.getRequestMethod(), params, exchange.getRequestHeaders().getFirst("Host"));
            if (favorite != null) {
                send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", favorite).getBytes(StandardCharsets.UTF_8));
                return;
            }
            File json = jsonFile(path, params);
            if (json == null) {
                send(exchange, 404, "application/json; charset=utf-8",
                    envelope(404, "no data for " + path, null).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8);
            // The data files name the backend's own files by path ("/files/..."); clients get full URLs, as a real
            // backend gives them (Glide loads images from them as they are).
            JsonElement data = JsonParser.parseString(withHost(text, exchange.getRequestHeaders().getFirst("Host")));
            if (NOTATION_PAGE_PATH.equals(path)) markFavorites(data);
            if (params.containsKey("page")) data = page(data, params);
            send(exchange, 200, "application/json; charset=utf-8", envelope(200, "success", data).getBytes(StandardCharsets.UTF_8));
        } catch (Refused e) {
            send(exchange, 200, "application/json; charset=utf-8",
                envelope(e.code, e.getMessage(), e.data).getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "application/json; charset=utf-8",
                envelope(400, String.valueOf(e.getMessage()), null).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8",
                envelope(500, String.valueOf(e.getMessage()), null).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The answer of the score paths, or null for any other path (and for the rank while no score is stored). */
    private synchronized JsonElement scores(String path, Map<String, String> params) {
        if (SCORE_PATH.equals(path)) {
            long materialId = longParam(params, "materialId", 0);
            if (materialId <= 0 || !params.containsKey("score")) throw new IllegalArgumentException("materialId and score are required");
            long score = longParam(params, "score", 0);
            String key = params.getOrDefault("mobile", "") + "\n" + materialId;
            JsonObject best = bestScores.get(key);
            if (best == null || score > best.get("score").getAsLong()) {
                JsonObject item = new JsonObject();
                item.addProperty("materialId", materialId);
                item.addProperty("materialTitle", params.get("materialTitle"));
                item.addProperty("materialImage", params.get("materialImage"));
                item.addProperty("mobile", params.get("mobile"));
                item.addProperty("difficulty", intParam(params, "difficulty", 0));
                item.addProperty("score", score);
                item.addProperty("midiUrl", params.get("midiUrl"));
                bestScores.put(key, item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("accepted", true);
            return result;
        }
        if (RANK_TOP_PATH.equals(path) && !bestScores.isEmpty()) {
            List<JsonObject> ranked = new ArrayList<>(bestScores.values());
            ranked.sort(Comparator.comparingLong((JsonObject o) -> o.get("score").getAsLong()).reversed());
            JsonArray top = new JsonArray();
            for (int i = 0; i < Math.min(RANK_TOP_SIZE, ranked.size()); i++) top.add(ranked.get(i));
            return top;
        }
        return null;
    }

    /** The start-up reports of a registered device and the app-store check, or null for any other path. */
    private synchronized JsonElement startup(String path, Map<String, String> params, HttpExchange exchange) {
        String device = exchange.getRequestHeaders().getFirst("deviceNo");
        if (path.startsWith(ACTION_REPORT_PATH)) {
            if (!devices.containsKey(device)) throw new Refused(500, "设备未注册");
            Map<String, String> report = new LinkedHashMap<>(params);
            report.put("report", path.substring(ACTION_REPORT_PATH.length()));
            report.put("deviceNo", device);
            reports.add(report);
            if (!path.endsWith("/active")) return new JsonPrimitive("report " + reports.size());
            JsonObject active = new JsonObject();
            active.addProperty("channel", devices.get(device));
            return active;
        }
        if (APP_STORE_CHECK_PATH.equals(path)) {
            if (!APP_STORE_CHANNELS.contains(exchange.getRequestHeaders().getFirst("channel"))) throw new Refused(500, "非应用商店渠道");
            return new JsonPrimitive("app store");
        }
        return null;
    }

    /** The answer of the ring pages' post paths, or null for any other path. */
    private synchronized JsonElement ring(String path, Map<String, String> params) {
        if (RING_RECORD_PATH.equals(path)) {
            ringRecords.add(new LinkedHashMap<>(params));
            return new JsonPrimitive("record " + ringRecords.size());
        }
        if (EXCHANGE_PATH.equals(path) || FUNCTION_LOG_PATH.equals(path)) {
            String functionId = params.get("functionId");
            if (functionId == null || functionId.isEmpty()) throw new IllegalArgumentException("functionId is required");
            if (EXCHANGE_PATH.equals(path)) grantedFunctions.putIfAbsent(functionId, 0);
            else if (grantedFunctions.containsKey(functionId)) grantedFunctions.merge(functionId, 1, Integer::sum);
            else throw new IllegalArgumentException("function " + functionId + " is not granted");
            return new JsonPrimitive("function " + functionId + " granted, used " + grantedFunctions.get(functionId));
        }
        return null;
    }

    /**
     * The function checks: /open/common/auth passes (success) a member or a function exchanged here; anyone else is
     * refused with the function's lock (data/open/common/auth/lock.functionId=<id>.json: code, msg and the unlock
     * options; default 1010600001, the unlock route). /open/face/material/make/after answers the other way round,
     * as its caller reads it: the lock (success with the task, or 1010600008 with the unlock options) for anyone
     * else, UNLOCKED for a member or an exchanged function.
     */
    private synchronized JsonElement auth(String path, Map<String, String> params, HttpExchange exchange) throws IOException {
        boolean after = MAKE_AFTER_PATH.equals(path);
        if (!after && !AUTH_PATH.equals(path)) return null;
        String functionId = params.get("functionId");
        if (functionId == null || functionId.isEmpty()) throw new IllegalArgumentException("functionId is required");
        JsonObject user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        boolean unlocked = (user != null && user.get("memberFlag").getAsBoolean()) || grantedFunctions.containsKey(functionId);
        File lockFile = inData(AUTH_PATH + "/lock.functionId=" + functionId + ".json");
        JsonObject lock = lockFile != null && lockFile.isFile()
            ? JsonParser.parseString(new String(Files.readAllBytes(lockFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
            : JsonParser.parseString("{\"code\":1010600001,\"msg\":\"开通会员后使用\",\"data\":{}}").getAsJsonObject();
        JsonObject options = lock.getAsJsonObject("data");
        if (after) {
            if (unlocked) throw new Refused(UNLOCKED, "已解锁");
            if (lock.get("code").getAsInt() == 1010600008) throw new Refused(1010600008, lock.get("msg").getAsString(), options);
            JsonObject task = options.deepCopy();
            task.addProperty("task_id", UUID.randomUUID().toString().replace("-", ""));
            return task;
        }
        if (unlocked) return options;
        throw new Refused(lock.get("code").getAsInt(), lock.get("msg").getAsString(), options);
    }

    /** A dialogue opened or a message kept, answered as an event stream; the stream then ends. */
    private void chat(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        List<String> events = new ArrayList<>();
        synchronized (this) {
            if (path.endsWith("/creation")) {
                String id = String.valueOf(dialogues.size() + 1);
                dialogues.put(id, new ArrayList<>());
                events.add(id);
            } else if (path.endsWith("/sendMsg")) {
                String id = params.getOrDefault("dialogueId", "");
                List<String> messages = dialogues.computeIfAbsent(id.isEmpty() ? String.valueOf(dialogues.size() + 1) : id, k -> new ArrayList<>());
                String content = params.getOrDefault("content", "");
                messages.add(content);
                for (int i = 0; i < content.length(); i += 4) events.add(content.substring(i, Math.min(content.length(), i + 4)));
            } else {
                send(exchange, 404, "application/json; charset=utf-8", envelope(404, "no data for " + path, null).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (String piece : events) {
                JsonObject data = new JsonObject();
                data.addProperty("content", piece);
                JsonObject event = new JsonObject();
                event.addProperty("code", 0);
                event.addProperty("message", "success");
                event.add("data", data);
                out.write(("data: " + GSON.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    /** "/files/..." in a data file's text (also inside a comma-separated list) as full URLs to this server. */
    private static String withHost(String text, String host) {
        if (host == null) return text;
        return text.replace("\"/files/", "\"http://" + host + "/files/").replace(",/files/", ",http://" + host + "/files/");
    }

    /** The answer of the favourite paths, or null for any other path. */
    private synchronized JsonElement favorites(String path, String method, Map<String, String> params, String host) throws IOException {
        if (FAVORITE_PATH.equals(path)) {
            long resourceId = longParam(params, "resourceId", 0);
            JsonObject sheet = notations(host).get(resourceId);
            if (sheet == null) throw new IllegalArgumentException("no sheet " + resourceId);
            if ("DELETE".equals(method)) {
                favorites.remove(resourceId);
            } else if ("POST".equals(method)) {
                if (!favorites.containsKey(resourceId)) favorites.put(resourceId, nextFavoriteId++);
            } else {
                throw new IllegalArgumentException(method + " " + path);
            }
            markFavorite(sheet);
            return sheet;
        }
        if (FAVORITE_PAGE_PATH.equals(path)) {
            Map<Long, JsonObject> sheets = notations(host);
            List<Long> ids = new ArrayList<>(favorites.keySet());
            java.util.Collections.reverse(ids);
            JsonArray list = new JsonArray();
            for (Long id : ids) {
                JsonObject sheet = sheets.get(id);
                if (sheet == null) continue;
                markFavorite(sheet);
                list.add(sheet);
            }
            return page(list, params);
        }
        return null;
    }

    /** Every sheet of the notation content files (data/open/common/notation/resource/content/page*.json) by id. */
    private Map<Long, JsonObject> notations(String host) throws IOException {
        Map<Long, JsonObject> sheets = new LinkedHashMap<>();
        File[] files = new File(dataDir, NOTATION_PAGE_PATH).getParentFile().listFiles((d, n) -> n.startsWith("page") && n.endsWith(".json"));
        if (files == null) return sheets;
        java.util.Arrays.sort(files);
        for (File f : files) {
            JsonElement data = JsonParser.parseString(withHost(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), host));
            JsonArray all = data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("list");
            for (JsonElement e : all) sheets.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        return sheets;
    }

    private synchronized void markFavorites(JsonElement data) {
        JsonArray all = data.isJsonArray() ? data.getAsJsonArray()
            : data.isJsonObject() && data.getAsJsonObject().has("list") ? data.getAsJsonObject().getAsJsonArray("list")
            : new JsonArray();
        for (JsonElement e : all) markFavorite(e.getAsJsonObject());
    }

    /** Sets the sheet's favoriteId from the favourites (none when it is not one). */
    private void markFavorite(JsonObject sheet) {
        Long favoriteId = favorites.get(sheet.get("id").getAsLong());
        sheet.remove("favoriteId");
        if (favoriteId != null) sheet.addProperty("favoriteId", favoriteId);
    }

    /** The code last issued for that mobile number, or null. */
    public synchronized String codeSentTo(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The code last issued to any number, or null: what the user reads from the SMS. */
    public synchronized String lastCodeSent() {
        return lastCode;
    }

    /** The answer of the sign-in paths, or null for any other path. */
    private synchronized JsonElement account(String path, Map<String, String> params, HttpExchange exchange) {
        if (!path.startsWith(USER_PATH)) return null;
        String mobile = params.get("mobile");
        switch (path.substring(USER_PATH.length())) {
            case "message": {
                if (mobile == null || !mobile.matches("1\\d{10}")) throw new Refused(500, "请输入正确的手机号");
                String code = String.format("%04d", RANDOM.nextInt(10000));
                smsCodes.put(mobile, code);
                lastCode = code;
                log.println("backend stand-in: sms code " + code + " for " + mobile);
                return new com.google.gson.JsonPrimitive("验证码已发送");
            }
            case "smsLogin":
            case "boundLogin":
            case "ringLogin":
            case "ringLogin/2.0": {
                String issued = mobile == null ? null : smsCodes.get(mobile);
                if (issued == null) throw new Refused(500, "请先获取验证码");
                if (!issued.equals(params.get("smsCode"))) throw new Refused(500, "验证码错误");
                return signIn(mobile, mobile);
            }
            case "device": {
                // A new device number, kept with the channel the device registers from.
                String deviceNo = String.format("D%08d", devices.size() + 1);
                devices.put(deviceNo, exchange.getRequestHeaders().getFirst("channel"));
                return new JsonPrimitive(deviceNo);
            }
            case "activeLog": {
                Map<String, String> report = new LinkedHashMap<>(params);
                report.put("report", "activeLog");
                report.put("deviceNo", exchange.getRequestHeaders().getFirst("deviceNo"));
                reports.add(report);
                return new JsonPrimitive("report " + reports.size());
            }
            case "deviceLogin": {
                String device = exchange.getRequestHeaders().getFirst("deviceNo");
                return signIn("device:" + (device == null ? "" : device), null);
            }
            case "getUserInfo": {
                JsonObject user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                if (user == null) throw new Refused(401, "请先登录");
                return user;
            }
            default:
                return null;
        }
    }

    /**
     * The order paths: an order is created unpaid for goods of the goods list and only markPaid turns it paid
     * (no payment provider can reach this server); its status is read from the store. Goods detail from the list.
     */
    private synchronized JsonElement orders(String path, Map<String, String> params, HttpExchange exchange) throws IOException {
        if (GOODS_DETAIL_PATH.equals(path)) return goods(params.get("id"));
        if (!path.startsWith(ORDER_PATH)) return null;
        String name = path.substring(ORDER_PATH.length());
        if (name.startsWith("get/status/")) {
            JsonObject order = orders.get(name.substring("get/status/".length()));
            if (order == null) throw new Refused(500, "订单不存在");
            JsonObject status = new JsonObject();
            for (String key : new String[]{"orderId", "payStatus", "agreementStatus", "rechargeStatus"}) status.add(key, order.get(key));
            return status;
        }
        String payType;
        switch (name) {
            case "wechatPayOrder": payType = "wechat"; break;
            case "aliPayOrder": payType = "ali"; break;
            case "huaweiPayOrder": payType = "huawei"; break;
            case "zeroOrder": payType = "zero"; break;
            default: return null;
        }
        JsonObject goods = goods(params.get("goodsId"));
        if (payType.equals("zero") && goods.get("price").getAsBigDecimal().signum() != 0) throw new Refused(500, "该商品不能0元开通");
        String orderId = "NO" + (System.currentTimeMillis() / 1000) + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("goodsId", goods.get("id").getAsString());
        order.addProperty("payType", payType);
        order.addProperty("payStatus", "unpaid");
        order.addProperty("agreementStatus", "unsigned");
        order.addProperty("rechargeStatus", "notReceived");
        orders.put(orderId, order);
        JsonObject user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        if (user != null) orderUsers.put(orderId, user);
        log.println("backend stand-in: order " + orderId + " (" + payType + ", goods " + goods.get("id").getAsString() + ") created unpaid");
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", orderId);
        if (payType.equals("zero")) return new com.google.gson.JsonPrimitive(orderId);
        answer.addProperty("payAwakeningType", "appSdk");
        if (payType.equals("wechat")) {
            // The fields the WeChat SDK is launched with; no WeChat app is there to take them.
            JsonObject detail = new JsonObject();
            detail.addProperty("appId", "wx0000000000000000");
            detail.addProperty("partnerId", "1000000000");
            detail.addProperty("prepayId", "wx" + orderId);
            detail.addProperty("packageVal", "Sign=WXPay");
            detail.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            detail.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            detail.addProperty("sign", "unsigned");
            answer.addProperty("payDetail", detail.toString());
        } else {
            answer.addProperty("payDetail", "out_trade_no=" + orderId + "&total_amount=" + goods.get("price").getAsString());
        }
        return answer;
    }

    /** The goods of that id in the goods list. */
    private JsonObject goods(String id) throws IOException {
        File list = inData(GOODS_LIST_PATH + ".json");
        if (list != null && list.isFile()) {
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        // The recommended integral pack (the pay-per-item pages buy it).
        File pack = inData(INTEGRAL_RECOMMEND_PATH + ".json");
        if (pack != null && pack.isFile()) {
            JsonObject item = JsonParser.parseString(new String(Files.readAllBytes(pack.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            if (item.get("id").getAsString().equals(id)) return item;
        }
        // the integral packages (uses of a paid function) are goods too
        File integral = inData("/open/common/integral/goods/list.json");
        if (integral != null && integral.isFile()) {
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(integral.toPath()), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("goodsList")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        throw new Refused(500, "商品不存在");
    }

    /** What a payment provider's notice would do: the order turns paid and its account a member. For tests only. */
    public synchronized void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        order.addProperty("payStatus", "paid");
        order.addProperty("rechargeStatus", "received");
        JsonObject user = orderUsers.get(orderId);
        if (user != null) user.addProperty("memberFlag", true);
    }

    /** The order numbers in the order created, with their pay status. */
    public synchronized Map<String, String> orderStatuses() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : orders.entrySet()) out.put(e.getKey(), e.getValue().get("payStatus").getAsString());
        return out;
    }

    /** The token of a new session of that key's account (created at its first sign-in). */
    private JsonObject signIn(String key, String mobile) {
        JsonObject user = accounts.get(key);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", accounts.size() + 1);
            user.addProperty("mobile", mobile);
            user.addProperty("nickName", mobile == null ? "游客" + (accounts.size() + 1) : mobile.substring(0, 3) + "****" + mobile.substring(7));
            JsonArray accountList = new JsonArray();
            JsonObject entry = new JsonObject();
            entry.addProperty("accountType", mobile == null ? "device" : "mobile");
            entry.addProperty("accountNo", mobile == null ? key.substring("device:".length()) : mobile);
            accountList.add(entry);
            user.add("accountList", accountList);
            user.addProperty("memberFlag", false);
            accounts.put(key, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("expire", "2099-12-31 23:59:59");
        return answer;
    }

    /** The file of the data folder at that path, or null when the path leaves the folder. */
    private File inData(String path) throws IOException {
        File file = new File(dataDir, path).getCanonicalFile();
        return file.toPath().startsWith(dataDir.getCanonicalFile().toPath()) ? file : null;
    }

    private File jsonFile(String path, Map<String, String> params) throws IOException {
        for (Map.Entry<String, String> p : params.entrySet()) {
            File f = inData(path + "." + p.getKey() + "=" + p.getValue() + ".json");
            if (f != null && f.isFile()) return f;
        }
        File f = inData(path + ".json");
        return f != null && f.isFile() ? f : null;
    }

    /** The list is the file's array, or the "list" of its object; page counts from 1. */
    private static JsonElement page(JsonElement data, Map<String, String> params) {
        JsonArray all = data.isJsonArray() ? data.getAsJsonArray()
            : data.isJsonObject() && data.getAsJsonObject().has("list") ? data.getAsJsonObject().getAsJsonArray("list")
            : new JsonArray();
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "limit", intParam(params, "pageSize", 10)));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) list.add(all.get(i));
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", all.size());
        result.addProperty("hasnextpage", to < all.size());
        result.addProperty("hasprepage", page > 1);
        // BasePagingBean.hasNextPage() is !nothing: nothing marks the last page.
        result.addProperty("nothing", to >= all.size());
        return result;
    }

    private static int intParam(Map<String, String> params, String key, int def) {
        try {
            return params.containsKey(key) ? (int) Double.parseDouble(params.get(key)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long longParam(Map<String, String> params, String key, long def) {
        try {
            return params.containsKey(key) ? (long) Double.parseDouble(params.get(key)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return GSON.toJson(o);
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(params, text);
        }
        return params;
    }

    private static void addForm(Map<String, String> params, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mid") || n.endsWith(".midi")) return "audio/midi";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
