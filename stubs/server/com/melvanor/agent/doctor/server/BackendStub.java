package com.melvanor.agent.doctor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 holding its state in memory, seeded
 * from seed.json. Each endpoint is one handler in {@link #routes()}; answers are the JSON the app's
 * beans read. Requests carry their parameters in the query string (Retrofit @QueryMap, even on POST)
 * and the token in the "x-token" header.
 */
public class BackendStub {

    /** What a handler gets: the request's query parameters and headers, and the token's doctor. */
    static final class Call {
        final Map<String, List<String>> query;
        final Headers headers;
        /** The request body as sent (a form or multipart POST's fields and files are in here, not in the query). */
        byte[] body = new byte[0];
        int doctorId;

        Call(Map<String, List<String>> query, Headers headers) {
            this.query = query;
            this.headers = headers;
        }

        /** The first value of a query parameter, or null. */
        String p(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        /** Every value of a repeated query parameter (Retrofit's @Query arrays). */
        List<String> all(String name) {
            List<String> values = query.get(name);
            return values == null ? new ArrayList<String>() : values;
        }
    }

    interface Handler {
        JsonObject answer(Call call);
    }

    private long tokenSeconds = 7 * 24 * 3600;
    private static final byte[] TOKEN_KEY = "backend-stub-key".getBytes(StandardCharsets.UTF_8);

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final JsonObject db = seed();
    /** token -> doctorId of every token issued and not revoked. */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** doctorId -> deviceInfo of the device the doctor is logged in on. */
    private final Map<Integer, String> devices = new HashMap<>();
    /** mobile -> the last SMS code sent to it and not yet used. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** path -> the bytes served there as they are: the uploads (files/<name>) and the pictures the app loads. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int tokenCount;
    private HttpServer server;

    public static BackendStub start() {
        BackendStub stub = new BackendStub();
        try {
            stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The seed data as in seed.json (plain passwords), read fresh. */
    public static JsonObject seed() {
        return load("seed.json");
    }

    /** A JSON data file beside this class: seed.json, or a module's own seed file. */
    static JsonObject load(String name) {
        try (Reader reader = new InputStreamReader(BackendStub.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live state: the seed's tables ("doctors", "studios", "accounts" with MD5 passwords...) as changed by requests. */
    public synchronized JsonObject db() {
        return db;
    }

    public synchronized String passwordHash(String username) {
        return account(username).get("password").getAsString();
    }

    /** token -> doctorId of every valid token issued (without the "Bearer " prefix). */
    public synchronized Map<String, Integer> tokens() {
        return new HashMap<>(tokens);
    }

    /** How long the tokens issued from now on are valid. */
    synchronized void setTokenSeconds(long seconds) {
        tokenSeconds = seconds;
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private BackendStub() {
        for (JsonElement account : db.getAsJsonArray("accounts")) {
            JsonObject row = account.getAsJsonObject();
            row.addProperty("password", md5(row.get("password").getAsString()));
        }
        routes();
    }

    private void routes() {
        // the pictures the app loads from under the base URL (the app's QR code, the assessment's header)
        try (InputStream placeholder = BackendStub.class.getResourceAsStream("placeholder.png")) {
            byte[] bytes = placeholder.readAllBytes();
            for (String picture : new String[]{"ys_appnew.png", "isform.png"}) {
                file(picture, bytes);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        on("agent/patch/patchUpdate", c -> ok(db.get("patch")));
        on("agent/account/login", c -> {
            JsonObject account = account(c.p("username"));
            if (account == null) {
                return error("10014", "account does not exist");
            }
            if (!account.get("password").getAsString().equals(c.p("password"))) {
                return error("10003", "wrong user name or password");
            }
            int doctorId = account.get("doctorId").getAsInt();
            if (devices.containsKey(doctorId) && !Objects.equals(devices.get(doctorId), c.p("deviceInfo"))) {
                return error("10015", "account logged in on another device");
            }
            return login(doctorId, c.p("deviceInfo"));
        });
        auth("agent/account/logout", c -> {
            tokens.values().removeIf(id -> id == c.doctorId);
            devices.remove(c.doctorId);
            return ok(null);
        });
        on("agent/sms/findpass", c -> {
            if (account(c.p("mobile")) == null || !md5(c.p("mobile")).equals(c.p("auth"))) {
                return failure("SMS code not sent");
            }
            smsCodes.put(c.p("mobile"), String.format("%06d", random.nextInt(1000000)));
            return ok(null);
        });
        on("agent/account/sms/login", c -> {
            JsonObject account = account(c.p("username"));
            if (account == null) {
                return error("10014", "account does not exist");
            }
            if (!useSmsCode(c)) {
                return error("10003", "wrong verification code");
            }
            account.addProperty("password", c.p("password"));
            int doctorId = account.get("doctorId").getAsInt();
            tokens.values().removeIf(id -> id == doctorId);
            return login(doctorId, c.p("deviceInfo"));
        });
        on("agent/account/password/sms/update", c -> {
            JsonObject account = account(c.p("username"));
            if (account == null || !useSmsCode(c)) {
                return failure("wrong verification code");
            }
            account.addProperty("password", c.p("password"));
            return ok(null);
        });
        auth("agent/my/getDoctorInfo", c -> {
            JsonObject doctor = row("doctors", "doctorId", c.p("doctorId"));
            return doctor == null ? failure("doctor not found") : ok(doctor);
        });
        auth("agent/assistant/list", c -> {
            JsonArray res = new JsonArray();
            for (JsonElement studio : db.getAsJsonArray("studios")) {
                JsonObject row = studio.getAsJsonObject().deepCopy();
                boolean own = row.get("expertId").getAsInt() == c.doctorId;
                if (own || row.getAsJsonArray("members").contains(new JsonPrimitive(c.doctorId))) {
                    row.remove("members");
                    row.addProperty("empltype", own ? "0" : "1");
                    res.add(row);
                }
            }
            return ok(res);
        });
        auth("agent/account/checkToken", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("token", issue(c.doctorId));
            JsonObject res = new JsonObject();
            res.add("data", data);
            return ok(res);
        });
        // each area's endpoints (and seed tables) live in a file of their own
        HomeRoutes.register(this);
        MessagingRoutes.register(this);
        RecordRoutes.register(this);
        PatientRoutes.register(this);
        StudioRoutes.register(this);
        HealthRoutes.register(this);
        MyRoutes.register(this);
        ChatRoutes.register(this);
        PushRoutes.register(this);
    }

    void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Serves the bytes at the path, with the content type its name suggests. */
    void file(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** A handler that needs a valid token; without one the answer is error 10004. */
    void auth(String path, Handler handler) {
        on(path, c -> {
            Integer doctorId = doctorOf(c.headers.getFirst("x-token"));
            if (doctorId == null) {
                return error("10004", "token invalid, please log in again");
            }
            c.doctorId = doctorId;
            return handler.answer(c);
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        Handler handler = handlers.get(exchange.getRequestURI().getRawPath().substring(1));
        byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
        int status = 200;
        if (body != null) {
            String type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        } else if (handler == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer;
            Call call = new Call(query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders());
            call.body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                answer = handler.answer(call);
            }
            boolean page = answer.has("html"); // an H5 page: its HTML as it is
            body = (page ? answer.get("html").getAsString() : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, List<String>> query(String rawQuery) throws IOException {
        Map<String, List<String>> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    /** {type:"Bool", code:"200", msg, value:true, res}; res left out when null. */
    static JsonObject ok(JsonElement res) {
        JsonObject answer = envelope("Bool", "200", "success");
        answer.addProperty("value", true);
        if (res != null) {
            answer.add("res", res);
        }
        return answer;
    }

    /** A refusal for beans whose success flag is value: {type:"Error", code:"500", msg, value:false}. */
    static JsonObject failure(String msg) {
        JsonObject answer = envelope("Error", "500", msg);
        answer.addProperty("value", false);
        return answer;
    }

    /** An error with a code the app acts on, without "value" (LoginBean's value is an object). */
    static JsonObject error(String code, String msg) {
        return envelope("Error", code, msg);
    }

    static JsonObject envelope(String type, String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("type", type);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private JsonObject login(int doctorId, String deviceInfo) {
        devices.put(doctorId, deviceInfo);
        JsonObject value = new JsonObject();
        value.addProperty("token", issue(doctorId));
        value.addProperty("doctorId", doctorId);
        JsonObject answer = envelope("Login", "200", "success");
        answer.add("value", value);
        return answer;
    }

    private boolean useSmsCode(Call c) {
        if (c.p("vcode") == null || !c.p("vcode").equals(smsCodes.get(c.p("username")))) {
            return false;
        }
        smsCodes.remove(c.p("username"));
        return true;
    }

    private JsonObject account(String username) {
        return row("accounts", "username", username);
    }

    /** The row of a table whose field equals the value (compared as text), or null. */
    JsonObject row(String table, String field, String value) {
        for (JsonElement row : db.getAsJsonArray(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && cell.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A JWT (HS256) with sub, iat, exp and jti claims, recorded as the doctor's. */
    private String issue(int doctorId) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", String.valueOf(doctorId));
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + tokenSeconds);
        claims.addProperty("jti", ++tokenCount);
        String unsigned = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + base64Url(gson.toJson(claims));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TOKEN_KEY, "HmacSHA256"));
            String token = unsigned + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
            tokens.put(token, doctorId);
            return token;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The doctor of an "x-token" header ("Bearer " optional), or null if unknown or expired. */
    private Integer doctorOf(String header) {
        if (header == null) {
            return null;
        }
        String token = header.startsWith("Bearer ") ? header.substring(7) : header;
        Integer doctorId = tokens.get(token);
        if (doctorId == null) {
            return null;
        }
        String claims = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
        if (gson.fromJson(claims, JsonObject.class).get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            tokens.remove(token);
            return null;
        }
        return doctorId;
    }

    private static String base64Url(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
