// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (com.sun.net.httpserver) that
// answers each endpoint from a data folder the run supplies and keeps what the app writes.
//
// The app's base URL is getBaseUrl() ("http://127.0.0.1:PORT/api"); a request's path after "/api"
// names its endpoint file: <data>/<path>.json (e.g. /api/dqiu-esport-score/data/api/v1/match/follows
// -> <data>/dqiu-esport-score/data/api/v1/match/follows.json). An endpoint file is either a JSON
// array of records or an object:
//   "records": [...]       the records it holds (also what writes add to)
//   "store": "/other/path" read and write the records of another endpoint file instead
//   "filter": ["id", ...]  the parameters that select records; without it, every request parameter
//                          that names a field of the records does
//   "any": ["date", ...]   with "filter": a record without one of these fields matches every value
//                          of it (a default), after the records that carry it
//   "pick": {"leagueId": ["going", ...]}  a read's records keep, in these list fields, only the items
//                          whose field of that name matches the parameter (all of them when it is not sent)
//   "search": {"keyword": ["nickname", ...]}  a record matches a request only when one of these
//                          fields holds the parameter's text (any case); an empty parameter matches all
//   "answer": "list" (default) | "first" | "page" | "count"  what a read hands back as data
//   "empty"                this value as a read's data when no record is found
//   "write": "add" | "remove" | "update"  the request stores its parameters (with the user's id)
//   "defaults": {...}      fields a written record gets when the request does not send them; on a read,
//                          the parameters it selects by when the request does not send them
//   "unpack": ["body", ...] with "write": a parameter holding a JSON object's text also lays that
//                          object's fields into the written record
//   "author": {"nickname": "nickName", ...} with "write": the written record carries these fields of
//                          the caller's account under these names (when the request does not send them;
//                          a dotted name such as "authorVo.nickname" lays it into a nested object)
//   "lay": {"sportId": "matchList.0.sportId", "matchList.*.authorOdds.odds": "matchList.*.odds"}
//                          with "write": "add": the new record (with its id and createTime) also carries
//                          the value found at each source path at its target path (dots reach into
//                          objects, made as needed, a number into a list; a "*" runs over a list's
//                          items, the same item on both sides); a value already there or none found
//                          is left as it is; a list of source paths lays the first one found
//   "reply"                with "write": this value as the answer's data instead of the written record
//   "set": {"type": {"4": {"muted": true}, ...}}  with "write": a written record also gets these fields
//                          where the request's parameter has this value
//   "upsert": true         with "write": "update": the record is added when none is selected
//   "replyField": "id"     with "write": "add": this field of the written record as the answer's data
//   "upload": true         with "write": "add": a multipart upload; the record keeps the files' names
//                          ("files") and the answer is a url for each file
//   "key": ["orderId", ...] with "write": "add", the names under which the new record also carries its id
//   "unique": ["matchId", ...] with "write": "add": a record of the same user with the same values of
//                          these fields is not added twice; the answer is then "repeat" ({"code", "msg"})
//   "join": [{"store": "/other/path", "on": "matchId"}, ...]  a read hands back each record with the
//                          fields of the first record of that store with the same "on" value laid over it;
//                          with "into": "matchList", each item of that list field instead
//   "joinFirst": true       with "join": the records are joined before the parameters select them (a
//                          filter may name the joined store's fields)
//   "mark": {"userIsAppointment": {"store": "/other/path", "on": "matchId"}}  a read's records carry
//                          this field: true where the caller has a record with the same "on" value there
//                          (with "from": the record's field that holds the "on" value; with "by": the field of
//                          that store's records that holds the caller, instead of "userId");
//                          with "into": ["going", ...] the items of these list fields carry it instead, and
//                          with "values": [0, 1] it is the first value or the second rather than false or true
//   "join" item with "caller": true  lays over the caller's own record of that store (none when signed out)
//   "join" item with "need": true  a record that has no record of the same "on" value there is left out
//   "count": {"homeTeam": {"store": "/other/path", "on": "matchId", "where": {"type": "1"}}}  a read's records
//                          carry this field plus the number of that store's records with the same "on" value
//                          ("from" as in mark; and these values); "percent": ["homeTeam", ...] then hands these
//                          fields back as whole percentages of their sum
//   "sort": {"heatSort": {"true": "likeCount", "false": "createTime"}}  a read's records, greatest first, by
//                          the field that the parameter's value names ("yyyy-MM-dd HH:mm:ss" times as times)
//   "mine": true           reads and removes touch only the caller's records (none when not signed in; with
//                          "by": the field that holds the caller, instead of "userId")
//   "group": {"by": "status", "into": {"2": "going", ...}}  a read's answer is an object of lists: each
//                          record in the list that its field's value names (every list there, maybe empty)
//   "wrap": "page"         a read's answer handed back as {"page": answer} (a bean that nests it)
//   "head": {"into": "comment", "param": "commentId", "under": "parentId", "count": "replyCount",
//            "items": [{"store": "/news/article", "on": "newsId", "fields": {"content": "title"}}, ...]}
//                          a read's object answer also carries, in "into", the record its records hang under: the
//                          store's record whose id the parameter names (read as the records are), else the first
//                          record of the items' stores with the request's "on" (or "from") value, as a record of
//                          id 0 that carries that value and takes these fields from others; the read selects the
//                          records whose "under" field holds the head's id, and "count" is the head's field that
//                          counts them
//   "scale": {"amount": 100}  a read hands back these number fields times this factor (an endpoint
//                          that answers in cents what its store keeps as the app sent it, in yuan)
//   "bare": true           a read's answer is the body itself, with no envelope (an endpoint the app
//                          reads as raw text)
//   "fields": {"validBalance": "balance", ...}  a read hands back each record with only these fields,
//                          each the value of the record's field it names (e.g. an account's balance
//                          without its password)
//   "count" item with "sum": "money"  adds that field's value of each counted record instead of 1
//   "replyRead": "/other/path"  with "write": a write that succeeds is answered as a read of that
//                          endpoint (the same parameters and caller) answers, e.g. the balance it left
//   "upload": "imgUrl"     as "upload": true, but the answer is an object holding the first file's url
//                          in this field
//   "visit": {"store": "/news/footprint", "param": "newsId", "as": "id", "time": "footprintDate"}  a read by a
//                          signed-in caller that sends this parameter also keeps the visit in that store: a
//                          record {userId, "as" (default the parameter's name): its value, "time": now as
//                          "yyyy-MM-dd HH:mm:ss"}, put first in place of the caller's earlier visit of that value
//                          (a history, newest first)
//   "html": "<html>..."    the endpoint is a web page: this text is its answer (text/html), for a link the data
//                          gives the app to open in a web view
//   "{baseUrl}"            in any answer's text stands for this stand-in's own base URL (a link to one of its pages)
//   "omit": ["matchId"]    a read's records are handed back without these fields (those that only select
//                          them, where the app reads every field of the answer, e.g. as a map by team id)
//   "auth": "sms" | "ticket" | "register" | "login" | "user" | "logout" | "code" | "third" | "third-login"
//                          accounts (password, token)
//                          in "/accounts"; "sms" keeps a new code for a mobile in "/sms" (what the
//                          SMS would carry), "ticket" trades mobile + code for a registTicket, which
//                          "register" then needs when it is sent; "code" signs in with mobile + code
//                          (a new mobile gets an account, answered with isRes "1"; an openId sent
//                          along is bound to it), "third" tells whether an openId is bound
//                          (accountBound), "third-login" signs in the account an openId is bound to
//   "take": [{"store": "/other/path", "on": "luckyPkgId"}]  with "write": "add": the new record also
//                          gets the fields it lacks from the first record of that store with the same "on" value
//   "charge": [{"param": "amount", "store": "/accounts", "by": "uid", "field": "balance", "unit": 0.01}]  with
//                          "write": the parameter's value times "unit" (default 1) is taken off this field of the
//                          caller's record in each store (by: the field that holds the caller, instead of
//                          "userId"); when one would go below 0 nothing is written and the answer is "short"
//                          ({"code", "msg"})
//   "box": "list" | "time" | "open"  the lucky boxes of the user (userId): records with index, countdown (ms
//                          to watch), openStatus ("0" waiting, "2" may be opened, "1" opened); "list" answers
//                          {enableCount, next (the first waiting box, with currentTime), list}, "time" makes the
//                          next box openable once the watched seconds reach its countdown, "open" opens the box
//                          whose index is giftId, its data {code, msg} (200 when it opened)
//   "charge" item, more:   "price": {"store": "/other/path", "on": "id", "from": "giftId", "field": "price",
//                          "where": {"type": "2"}} also multiplies by that field (a dotted path) of the first record
//                          of that store whose "on" matches the request's "from" (or "on") value and that has the
//                          "where" values (with "list": the items of that list field of its records; with "caller":
//                          the caller's; a list of such: the first that finds a record);
//                          the item is skipped when there is none; without "param" the count is 1; a negative
//                          "unit" adds (a prize); a missing field counts as 0; "on": "articleId" charges only the
//                          caller's records with the request's value of it; the item's own "short" is answered
//                          instead of the endpoint's; "left": "leftAmount" lays the field's new value into the
//                          written record (the answer); with "box": "open" the charges are made when a box opens
//   "join" item, more:     with "caller": true and no "on": the caller's own record of that store; with
//                          "fields": {"topUpBalance": "balance"} only these fields, each from the named one
//   "take" item, more:     "list" as in "price"; "into": "nobility" lays the fields into that object; "take" is
//                          also made on "write": "update", where "mine" makes an update touch the caller's records
//   "stamp": {"nobility.expireDate": 30}  with "write": the written record carries the time this many days from
//                          now ("yyyy-MM-dd HH:mm:ss") at this path
//   "tail": "id"           a request to this endpoint's path plus "/VALUE" is answered here, with VALUE as this
//                          parameter (an id that the app puts in the path)
//   "write": "set", "items": "list"  the records that the request's parameters select (as a read selects
//                          them, e.g. by "filter": ["userId"]) are replaced by the items of this list
//                          parameter (a JSON list or its text), each carrying those selecting parameters
//   "tally": {"num": ["userId"]}  with "write": the answer's data ("reply", an object) also carries this
//                          field: how many records of the store, after the write, have the request's
//                          values of these fields
//   "mark" item with "param": "userId"  the caller is this request parameter's value (a user or device id
//                          the app sends) instead of the token's account
//   "code", "msg"          an answer with this code (the data's own error answers)
//   "data"                 this value as the answer's data (a fixed answer the data folder gives)
//   "status"               an HTTP status other than 200
// The data's day: <data>/day.json, {"day": "2026-12-15"}, names the day the data was written for. Each file's
// dates and times (in a field whose name holds "time" or "date", but not "birth" or "establish": "yyyy-MM-dd..."
// text, or a 10- or 13-digit number of seconds or milliseconds) are moved by the days from that day to today as the file is read, so that
// dated data fits any day the app runs on (a match of the data's day is today's).
// Answers are {"code": 200, "msg": "success", "data": ...}. A page read uses the parameters
// pageNum/page/pageIndex/current and pageSize/size/limit/rows. The caller is the account whose
// token the request's "token" header carries. Wallet, VIP and purchase records are whatever the
// data holds (unpaid) until a test adds others with add().
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {

    /** The path that the app's base URL ends in; endpoint paths follow it. */
    public static final String BASE_PATH = "/api";
    /** The setting that holds the app's base URL (read by HttpApi.getBaseUrl). */
    public static final String BASE_URL_PROPERTY = "sports.baseUrl";
    static final String ACCOUNTS = "/accounts";
    static final String SMS = "/sms";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[] PAGE_PARAMS = {"pageNum", "page", "pageIndex", "current"};
    private static final String[] SIZE_PARAMS = {"pageSize", "size", "limit", "rows"};

    private final File dataDir;
    private final HttpServer server;
    /** Endpoint path -> its records, loaded from the data folder on first use, then kept. */
    private final Map<String, JsonArray> collections = new HashMap<>();
    private long nextId = 100000;
    /** Days from the data's day (day.json) to today, by which its dates and times are moved. */
    private final long shiftDays;
    /** The parameters of the request being answered (one at a time), for "mark" items with "param". */
    private Map<String, JsonElement> request = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    /** Endpoint path -> how many of its requests have been answered, for a test that waits on them. */
    private final Map<String, Integer> answered = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        File day = new File(dataDir, "day.json");
        shiftDays = !day.isFile() ? 0 : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(JsonParser.parseString(
                new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8)).getAsJsonObject().get("day").getAsString()),
                java.time.LocalDate.now());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port) that answers from this data folder. */
    public static BackendServer start(File dataDir, int port) throws IOException {
        if (!dataDir.isDirectory()) {
            throw new IOException("no data folder: " + dataDir);
        }
        return new BackendServer(dataDir, port);
    }

    /** Starts one and points the app's base-URL setting at it. */
    public static BackendServer startForApp(File dataDir) throws IOException {
        BackendServer backend = start(dataDir, 0);
        System.setProperty(BASE_URL_PROPERTY, backend.getBaseUrl());
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a record to an endpoint's store (a test's own setting, e.g. a paid order). */
    public synchronized void add(String path, Map<String, ?> record) {
        records(storeOf(path)).add(GSON.toJsonTree(record));
    }

    /** The records an endpoint's store now holds, as JSON. */
    public synchronized String recordsJson(String path) {
        return GSON.toJson(records(storeOf(path)));
    }

    /** How many requests to this endpoint path (after "/api") have been answered so far. */
    public int answered(String path) {
        return answered.getOrDefault(path, 0);
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/backend/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        BackendServer backend = start(data, port);
        System.out.println("backend on " + backend.getBaseUrl() + " from " + data.getAbsolutePath());
    }

    // ---- requests

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(BASE_PATH)) {
                path = path.substring(BASE_PATH.length());
            }
            Map<String, JsonElement> params = params(exchange);
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonObject endpoint = endpoint(path);
            int cut = path.lastIndexOf('/');
            JsonObject parent = endpoint == null && cut > 0 ? endpoint(path.substring(0, cut)) : null;
            if (parent != null && parent.has("tail")) {
                params.put(parent.get("tail").getAsString(), new JsonPrimitive(path.substring(cut + 1)));
                path = path.substring(0, cut);
                endpoint = parent;
            }
            if (endpoint == null) {
                status = 404;
                body = envelope(404, "no such endpoint: " + path, JsonNull.INSTANCE);
                System.err.println("backend: no endpoint for " + path);
            } else {
                if (endpoint.has("status")) {
                    status = endpoint.get("status").getAsInt();
                }
                if (endpoint.has("html")) {
                    type = "text/html; charset=utf-8";
                    body = endpoint.get("html").getAsString();
                } else {
                    synchronized (this) {
                        body = answer(path, endpoint, params, token);
                    }
                }
                body = body.replace("{baseUrl}", getBaseUrl());
            }
        } catch (RuntimeException e) {
            status = 500;
            body = envelope(500, String.valueOf(e), JsonNull.INSTANCE);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        answered.merge(exchange.getRequestURI().getPath().replaceFirst("^" + BASE_PATH, ""), 1, Integer::sum);
    }

    private String answer(String path, JsonObject endpoint, Map<String, JsonElement> params, String token) {
        if (endpoint.has("code")) {
            return envelope(endpoint.get("code").getAsInt(), string(endpoint.get("msg")), JsonNull.INSTANCE);
        }
        if (endpoint.has("data")) {
            return envelope(200, "success", endpoint.get("data"));
        }
        JsonObject caller = account("token", token);
        request = params;
        String auth = string(endpoint.get("auth"));
        if (auth != null) {
            return auth(auth, params, caller);
        }
        if (endpoint.has("visit") && caller != null) {
            visit(endpoint.getAsJsonObject("visit"), params, caller);
        }
        String store = storeOf(path);
        JsonArray records = records(store);
        if (endpoint.has("box")) {
            return box(endpoint.get("box").getAsString(), records, params, () -> charge(endpoint, params, caller, null));
        }
        String write = string(endpoint.get("write"));
        if (write != null) {
            String written = write(write, endpoint, records, params, caller);
            if (endpoint.has("replyRead") && JsonParser.parseString(written).getAsJsonObject().get("code").getAsInt() == 200) {
                String read = endpoint.get("replyRead").getAsString();
                try {
                    return answer(read, endpoint(read), params, token);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return written;
        }
        if (endpoint.has("defaults")) {
            endpoint.getAsJsonObject("defaults").entrySet().forEach(e -> params.putIfAbsent(e.getKey(), e.getValue()));
        }
        JsonObject head = endpoint.has("head") ? head(endpoint, records, params, caller) : null;
        List<JsonObject> found;
        if (endpoint.has("joinFirst")) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement r : records) {
                if (r.isJsonObject()) {
                    all.add(r.getAsJsonObject());
                }
            }
            JsonArray whole = new JsonArray();
            joined(endpoint, mine(endpoint, all, caller), caller).forEach(whole::add);
            found = select(endpoint, whole, params);
        } else {
            found = joined(endpoint, mine(endpoint, select(endpoint, records, params), caller), caller);
        }
        if (endpoint.has("pick")) {
            found.replaceAll(r -> picked(endpoint.getAsJsonObject("pick"), r, params));
        }
        if (endpoint.has("sort")) {
            sort(endpoint.getAsJsonObject("sort"), found, params);
        }
        String shape = endpoint.has("answer") ? endpoint.get("answer").getAsString() : "list";
        JsonElement data = endpoint.has("group") ? group(endpoint.getAsJsonObject("group"), found) : shape(shape, found, params);
        if (found.isEmpty() && endpoint.has("empty")) {
            data = endpoint.get("empty");
        }
        if (endpoint.has("wrap")) {
            JsonObject wrapped = new JsonObject();
            wrapped.add(endpoint.get("wrap").getAsString(), data);
            data = wrapped;
        }
        if (endpoint.has("head")) {
            JsonObject spec = endpoint.getAsJsonObject("head");
            if (head != null) {
                head.addProperty(spec.get("count").getAsString(), found.size());
            }
            data.getAsJsonObject().add(spec.get("into").getAsString(), head == null ? JsonNull.INSTANCE : head);
        }
        if (endpoint.has("bare")) {
            return GSON.toJson(data);
        }
        return envelope(200, "success", data);
    }

    private String write(String op, JsonObject endpoint, JsonArray records, Map<String, JsonElement> params,
                         JsonObject caller) {
        JsonObject record = new JsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            record.add(e.getKey(), e.getValue());
        }
        if (caller != null && !record.has("userId")) {
            record.add("userId", caller.get("uid"));
        }
        if (endpoint.has("unpack")) {
            for (JsonElement k : endpoint.getAsJsonArray("unpack")) {
                String text = string(record.get(k.getAsString()));
                if (text != null && text.trim().startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        if (!record.has(e.getKey())) {
                            record.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }
        if (caller != null && endpoint.has("author")) {
            for (Map.Entry<String, JsonElement> e : endpoint.getAsJsonObject("author").entrySet()) {
                put(record, e.getKey(), caller.get(e.getValue().getAsString()));
            }
        }
        if (endpoint.has("defaults")) {
            for (Map.Entry<String, JsonElement> e : endpoint.getAsJsonObject("defaults").entrySet()) {
                if (!record.has(e.getKey())) {
                    record.add(e.getKey(), e.getValue());
                }
            }
        }
        if (endpoint.has("set")) {
            for (Map.Entry<String, JsonElement> e : endpoint.getAsJsonObject("set").entrySet()) {
                JsonElement fields = e.getValue().getAsJsonObject().get(string(record.get(e.getKey())));
                for (Map.Entry<String, JsonElement> f : fields != null ? fields.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
                    record.add(f.getKey(), f.getValue());
                }
            }
        }
        if (op.equals("add") && endpoint.has("unique") && repeated(endpoint.getAsJsonArray("unique"), records, record)) {
            JsonObject repeat = endpoint.getAsJsonObject("repeat");
            return envelope(repeat.get("code").getAsInt(), string(repeat.get("msg")), JsonNull.INSTANCE);
        }
        String refused = charge(endpoint, params, caller, record);
        if (refused != null) {
            return refused;
        }
        switch (op) {
            case "add":
                if (!record.has("id")) {
                    record.addProperty("id", nextId++);
                }
                if (endpoint.has("key")) {
                    for (JsonElement k : endpoint.getAsJsonArray("key")) {
                        record.addProperty(k.getAsString(), string(record.get("id")));
                    }
                }
                record.addProperty("createTime", System.currentTimeMillis());
                take(endpoint, record);
                if (endpoint.has("lay")) {
                    for (Map.Entry<String, JsonElement> e : endpoint.getAsJsonObject("lay").entrySet()) {
                        for (JsonElement from : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : List.of(e.getValue())) {
                            lay(record, e.getKey(), from.getAsString());
                        }
                    }
                }
                records.add(record);
                if (endpoint.has("upload") && record.has("files")) {
                    JsonArray urls = new JsonArray();
                    for (JsonElement name : record.getAsJsonArray("files")) {
                        urls.add(getBaseUrl() + "/files/" + string(record.get("id")) + "/" + name.getAsString());
                    }
                    if (endpoint.get("upload").getAsJsonPrimitive().isString()) {
                        JsonObject one = new JsonObject();
                        one.add(endpoint.get("upload").getAsString(), urls.size() > 0 ? urls.get(0) : JsonNull.INSTANCE);
                        return envelope(200, "success", one);
                    }
                    return envelope(200, "success", urls);
                }
                return envelope(200, "success", endpoint.has("reply") ? replied(endpoint, records, params)
                        : endpoint.has("replyField") ? record.get(endpoint.get("replyField").getAsString()) : record);
            case "remove": {
                List<JsonObject> gone = mine(endpoint, select(endpoint, records, params), caller);
                for (JsonObject o : gone) {
                    records.remove(o);
                }
                return envelope(200, "success", endpoint.has("reply") ? replied(endpoint, records, params) : new JsonPrimitive(gone.size()));
            }
            case "set": {
                // the records the request selects give way to the items of its list parameter
                for (JsonObject o : select(endpoint, records, params)) {
                    records.remove(o);
                }
                JsonElement items = params.get(endpoint.get("items").getAsString());
                if (items != null && items.isJsonPrimitive()) {
                    items = JsonParser.parseString(items.getAsString());
                }
                for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                    JsonObject o = item.getAsJsonObject().deepCopy();
                    for (JsonElement k : endpoint.getAsJsonArray("filter")) {
                        if (params.containsKey(k.getAsString())) {
                            o.add(k.getAsString(), params.get(k.getAsString()));
                        }
                    }
                    records.add(o);
                }
                return envelope(200, "success", endpoint.has("reply") ? replied(endpoint, records, params) : JsonNull.INSTANCE);
            }
            case "update": {
                take(endpoint, record);
                List<JsonObject> hit = mine(endpoint, select(endpoint, records, params), caller);
                if (hit.isEmpty() && endpoint.has("upsert")) {
                    records.add(record);
                }
                for (JsonObject o : hit) {
                    for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                        o.add(e.getKey(), e.getValue());
                    }
                }
                return envelope(200, "success", endpoint.has("reply") ? endpoint.get("reply") : hit.isEmpty() ? JsonNull.INSTANCE : hit.get(0));
            }
            default:
                throw new IllegalStateException("unknown write: " + op);
        }
    }

    /** A write's "reply" with its "tally" fields: the store's records that have the request's values of those fields. */
    private static JsonElement replied(JsonObject endpoint, JsonArray records, Map<String, JsonElement> params) {
        JsonElement reply = endpoint.get("reply").deepCopy();
        for (Map.Entry<String, JsonElement> t : endpoint.has("tally") ? endpoint.getAsJsonObject("tally").entrySet() : new JsonObject().entrySet()) {
            long n = 0;
            for (JsonElement r : records) {
                boolean same = r.isJsonObject();
                for (JsonElement f : t.getValue().getAsJsonArray()) {
                    same = same && java.util.Objects.equals(string(params.get(f.getAsString())), string(r.getAsJsonObject().get(f.getAsString())));
                }
                n += same ? 1 : 0;
            }
            reply.getAsJsonObject().addProperty(t.getKey(), n);
        }
        return reply;
    }

    /** "visit": the caller's visit of the parameter's value, put first in its store in place of an earlier one. */
    private void visit(JsonObject spec, Map<String, JsonElement> params, JsonObject caller) {
        String param = spec.get("param").getAsString();
        String value = string(params.get(param));
        if (value == null || value.isEmpty()) {
            return;
        }
        String as = spec.has("as") ? spec.get("as").getAsString() : param;
        JsonObject visit = new JsonObject();
        visit.add("userId", caller.get("uid"));
        visit.addProperty(as, value);
        visit.addProperty(spec.get("time").getAsString(),
                java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonArray history = records(storeOf(spec.get("store").getAsString()));
        JsonArray kept = new JsonArray();
        kept.add(visit);
        for (JsonElement e : history) {
            boolean same = e.isJsonObject() && value.equals(string(e.getAsJsonObject().get(as)))
                    && string(caller.get("uid")).equals(string(e.getAsJsonObject().get("userId")));
            if (!same) {
                kept.add(e);
            }
        }
        while (history.size() > 0) {
            history.remove(history.size() - 1);
        }
        history.addAll(kept);
    }

    /** "box": the user's lucky boxes, their watch time and opening. */
    private static String box(String op, JsonArray records, Map<String, JsonElement> params, Runnable opened) {
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonElement e : records) {
            if (e.isJsonObject() && java.util.Objects.equals(string(params.get("userId")), string(e.getAsJsonObject().get("userId")))) {
                boxes.add(e.getAsJsonObject());
            }
        }
        boxes.sort(java.util.Comparator.comparingInt(o -> o.get("index").getAsInt()));
        JsonObject next = null;
        int enable = 0;
        for (JsonObject o : boxes) {
            o.addProperty("next", false);
            enable += "2".equals(string(o.get("openStatus"))) ? 1 : 0;
            if (next == null && "0".equals(string(o.get("openStatus")))) {
                next = o;
            }
        }
        if (next != null) {
            next.addProperty("next", true);
            next.addProperty("currentTime", System.currentTimeMillis());
        }
        JsonObject data = new JsonObject();
        if (op.equals("time")) {
            if (next != null && params.containsKey("time") && params.get("time").getAsLong() * 1000 >= next.get("countdown").getAsLong()) {
                next.addProperty("openStatus", "2");
            }
            return envelope(200, "success", JsonNull.INSTANCE);
        } else if (op.equals("open")) {
            data.addProperty("code", 400);
            data.addProperty("msg", "宝箱还不能开启");
            for (JsonObject o : boxes) {
                if (string(o.get("index")).equals(string(params.get("giftId"))) && "2".equals(string(o.get("openStatus")))) {
                    o.addProperty("openStatus", "1");
                    data.addProperty("code", 200);
                    data.addProperty("msg", "success");
                    data.addProperty("leftAmount", enable - 1);
                    opened.run();
                }
            }
            return envelope(200, "success", data);
        }
        data.addProperty("enableCount", enable);
        data.add("next", next == null ? JsonNull.INSTANCE : next);
        data.add("list", GSON.toJsonTree(boxes));
        return envelope(200, "success", data);
    }

    /** "charge": takes each item's amount off the caller's records (adds it with a negative unit); the "short"
     *  answer, with nothing changed, when one would go below 0, else null; "left" fields go into the answer. */
    private String charge(JsonObject endpoint, Map<String, JsonElement> params, JsonObject caller, JsonObject answer) {
        List<Runnable> takes = new ArrayList<>();
        JsonObject request = new JsonObject();
        params.forEach(request::add);
        for (JsonElement c : endpoint.has("charge") && caller != null ? endpoint.getAsJsonArray("charge") : new JsonArray()) {
            JsonObject spec = c.getAsJsonObject();
            JsonArray prices = new JsonArray();
            if (spec.has("price") && spec.get("price").isJsonArray()) {
                prices = spec.getAsJsonArray("price");
            } else if (spec.has("price")) {
                prices.add(spec.get("price"));
            }
            JsonObject price = null;
            JsonObject priced = null;
            for (JsonElement p : prices) {
                if (priced == null && p.isJsonObject()) {
                    price = p.getAsJsonObject();
                    priced = first(price, request, price.has("caller") ? caller : null);
                }
            }
            if (spec.has("price") && priced == null) {
                continue;
            }
            String field = spec.get("field").getAsString();
            java.math.BigDecimal take = (spec.has("param") ? new java.math.BigDecimal(string(params.get(spec.get("param").getAsString())))
                    : java.math.BigDecimal.ONE)
                    .multiply(priced != null ? at(priced, price.get("field").getAsString()).getAsBigDecimal() : java.math.BigDecimal.ONE)
                    .multiply(spec.has("unit") ? spec.get("unit").getAsBigDecimal() : java.math.BigDecimal.ONE);
            String by = spec.has("by") ? spec.get("by").getAsString() : "userId";
            for (JsonElement e : records(storeOf(spec.get("store").getAsString()))) {
                JsonObject o = e.getAsJsonObject();
                if (!string(caller.get("uid")).equals(string(o.get(by)))
                        || spec.has("on") && !matches(o.get(spec.get("on").getAsString()), params.get(spec.get("on").getAsString()))) {
                    continue;
                }
                JsonElement had = o.get(field);
                java.math.BigDecimal left = (had == null || had.isJsonNull() ? java.math.BigDecimal.ZERO : had.getAsBigDecimal()).subtract(take);
                if (left.signum() < 0) {
                    JsonObject s = spec.has("short") ? spec.getAsJsonObject("short") : endpoint.getAsJsonObject("short");
                    return envelope(s.get("code").getAsInt(), string(s.get("msg")), JsonNull.INSTANCE);
                }
                JsonPrimitive value = new JsonPrimitive(new java.math.BigDecimal(left.stripTrailingZeros().toPlainString()));
                takes.add(() -> o.add(field, had != null && had.isJsonPrimitive() && had.getAsJsonPrimitive().isString()
                        ? new JsonPrimitive(value.getAsString()) : value));
                if (spec.has("left") && answer != null) {
                    answer.add(spec.get("left").getAsString(), value);
                }
            }
        }
        takes.forEach(Runnable::run);
        return null;
    }

    /** "take": the fields of the records of other stores that the written record names; "stamp": its times. */
    private void take(JsonObject endpoint, JsonObject record) {
        for (JsonElement t : endpoint.has("take") ? endpoint.getAsJsonArray("take") : new JsonArray()) {
            JsonObject other = first(t.getAsJsonObject(), record, null);
            String into = t.getAsJsonObject().has("into") ? t.getAsJsonObject().get("into").getAsString() + "." : "";
            if (other != null) {
                other.entrySet().forEach(e -> put(record, into + e.getKey(), e.getValue().deepCopy()));
            }
        }
        for (Map.Entry<String, JsonElement> e : endpoint.has("stamp") ? endpoint.getAsJsonObject("stamp").entrySet() : new JsonObject().entrySet()) {
            put(record, e.getKey(), new JsonPrimitive(java.time.LocalDateTime.now().plusDays(e.getValue().getAsLong())
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        }
    }

    /** "lay": the value at the source path, laid at the target path; a "*" pairs each item of a list on both sides. */
    private static void lay(JsonObject record, String to, String from) {
        int star = to.indexOf(".*.");
        if (star >= 0 && from.startsWith(to.substring(0, star + 3))) {
            JsonElement items = at(record, to.substring(0, star));
            for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                if (item.isJsonObject()) {
                    lay(item.getAsJsonObject(), to.substring(star + 3), from.substring(star + 3));
                }
            }
            return;
        }
        JsonElement value = at(record, from);
        if (value != null && !value.isJsonNull()) {
            put(record, to, value.deepCopy());
        }
    }

    /** The value at a dotted path (a number picks a list's item), or null. */
    private static JsonElement at(JsonElement e, String path) {
        for (String k : path.split("\\.")) {
            if (e != null && e.isJsonArray() && k.matches("\\d+")) {
                e = Integer.parseInt(k) < e.getAsJsonArray().size() ? e.getAsJsonArray().get(Integer.parseInt(k)) : null;
            } else {
                e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(k) : null;
            }
        }
        return e;
    }

    /** Lays the value at a dotted path (making the objects on the way) unless one is there already. */
    private static void put(JsonObject record, String path, JsonElement value) {
        String[] keys = path.split("\\.");
        JsonObject o = record;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!o.has(keys[i]) || !o.get(keys[i]).isJsonObject()) {
                o.add(keys[i], new JsonObject());
            }
            o = o.getAsJsonObject(keys[i]);
        }
        if (!o.has(keys[keys.length - 1])) {
            o.add(keys[keys.length - 1], value);
        }
    }

    /** With "mine": only the caller's records of those found. */
    private static List<JsonObject> mine(JsonObject endpoint, List<JsonObject> found, JsonObject caller) {
        if (endpoint.has("mine")) {
            String by = endpoint.has("by") ? endpoint.get("by").getAsString() : "userId";
            found.removeIf(r -> caller == null || !string(caller.get("uid")).equals(string(r.get(by))));
        }
        return found;
    }

    /** The records in the lists that the values of their "by" field name. */
    private static JsonObject group(JsonObject group, List<JsonObject> found) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : group.getAsJsonObject("into").entrySet()) {
            out.add(e.getValue().getAsString(), new JsonArray());
        }
        for (JsonObject r : found) {
            JsonElement name = group.getAsJsonObject("into").get(string(r.get(group.get("by").getAsString())));
            if (name != null) {
                out.getAsJsonArray(name.getAsString()).add(r);
            }
        }
        return out;
    }

    /** Whether the records hold one of the same user with the same values of these fields. */
    private static boolean repeated(JsonArray unique, JsonArray records, JsonObject record) {
        for (JsonElement e : records) {
            boolean same = e.isJsonObject()
                    && java.util.Objects.equals(string(record.get("userId")), string(e.getAsJsonObject().get("userId")));
            for (JsonElement k : unique) {
                same = same && java.util.Objects.equals(string(record.get(k.getAsString())), string(e.getAsJsonObject().get(k.getAsString())));
            }
            if (same) {
                return true;
            }
        }
        return false;
    }

    /** The records as a read hands them back: with their "join" records laid over and their "mark" fields. */
    private List<JsonObject> joined(JsonObject endpoint, List<JsonObject> found, JsonObject caller) {
        if (!endpoint.has("join") && !endpoint.has("mark") && !endpoint.has("scale") && !endpoint.has("count") && !endpoint.has("fields")
                && !endpoint.has("omit")) {
            return found;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : found) {
            JsonObject copy = record.deepCopy();
            boolean missing = false;
            if (endpoint.has("join")) {
                for (JsonElement j : endpoint.getAsJsonArray("join")) {
                    if (j.getAsJsonObject().has("caller")) {
                        JsonObject own = caller == null ? null : first(j.getAsJsonObject(), record, caller);
                        JsonObject fields = j.getAsJsonObject().getAsJsonObject("fields");
                        if (own != null && fields != null) {
                            fields.entrySet().forEach(f -> copy.add(f.getKey(), own.get(f.getValue().getAsString())));
                        } else if (own != null) {
                            own.entrySet().forEach(e -> copy.add(e.getKey(), e.getValue()));
                        }
                        continue;
                    }
                    String into = string(j.getAsJsonObject().get("into"));
                    if (into != null) {
                        for (JsonElement item : copy.has(into) && copy.get(into).isJsonArray() ? copy.getAsJsonArray(into) : new JsonArray()) {
                            JsonObject other = item.isJsonObject() ? first(j.getAsJsonObject(), item.getAsJsonObject(), null) : null;
                            if (other != null) {
                                other.entrySet().forEach(e -> item.getAsJsonObject().add(e.getKey(), e.getValue()));
                            }
                        }
                        continue;
                    }
                    JsonObject other = first(j.getAsJsonObject(), record, null);
                    if (other != null) {
                        for (Map.Entry<String, JsonElement> e : other.entrySet()) {
                            copy.add(e.getKey(), e.getValue());
                        }
                    }
                    missing |= other == null && j.getAsJsonObject().has("need");
                }
            }
            if (missing) {
                continue;
            }
            if (endpoint.has("mark")) {
                for (Map.Entry<String, JsonElement> m : endpoint.getAsJsonObject("mark").entrySet()) {
                    JsonObject spec = m.getValue().getAsJsonObject();
                    List<JsonObject> marked = new ArrayList<>();
                    if (!spec.has("into")) {
                        marked.add(copy);
                    }
                    for (JsonElement list : spec.has("into") ? spec.getAsJsonArray("into") : new JsonArray()) {
                        JsonElement items = copy.get(list.getAsString());
                        for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                            marked.add(item.getAsJsonObject());
                        }
                    }
                    JsonObject who = caller;
                    if (spec.has("param")) {
                        JsonElement id = request.get(spec.get("param").getAsString());
                        who = id == null ? null : new JsonObject();
                        if (who != null) {
                            who.add("uid", id);
                        }
                    }
                    for (JsonObject o : marked) {
                        boolean yes = who != null && first(spec, o, who) != null;
                        if (spec.has("values")) {
                            o.add(m.getKey(), spec.getAsJsonArray("values").get(yes ? 1 : 0));
                        } else {
                            o.addProperty(m.getKey(), yes);
                        }
                    }
                }
            }
            if (endpoint.has("count")) {
                for (Map.Entry<String, JsonElement> c : endpoint.getAsJsonObject("count").entrySet()) {
                    JsonObject spec = c.getValue().getAsJsonObject();
                    String on = spec.get("on").getAsString();
                    String value = string(copy.get(spec.has("from") ? spec.get("from").getAsString() : on));
                    long n = copy.has(c.getKey()) ? copy.get(c.getKey()).getAsLong() : 0;
                    for (JsonElement e : records(storeOf(spec.get("store").getAsString()))) {
                        boolean same = e.isJsonObject() && value != null && value.equals(string(e.getAsJsonObject().get(on)));
                        for (Map.Entry<String, JsonElement> w : spec.has("where") ? spec.getAsJsonObject("where").entrySet() : new JsonObject().entrySet()) {
                            same = same && java.util.Objects.equals(string(w.getValue()), string(e.getAsJsonObject().get(w.getKey())));
                        }
                        n += !same ? 0 : spec.has("sum") ? e.getAsJsonObject().get(spec.get("sum").getAsString()).getAsLong() : 1;
                    }
                    copy.addProperty(c.getKey(), n);
                }
            }
            if (endpoint.has("percent")) {
                JsonArray fields = endpoint.getAsJsonArray("percent");
                long sum = 0;
                for (JsonElement f : fields) {
                    sum += copy.has(f.getAsString()) ? copy.get(f.getAsString()).getAsLong() : 0;
                }
                long left = 100;
                for (int i = 0; i < fields.size() && sum > 0; i++) {
                    String f = fields.get(i).getAsString();
                    long share = i == fields.size() - 1 ? left : Math.round(100.0 * (copy.has(f) ? copy.get(f).getAsLong() : 0) / sum);
                    copy.addProperty(f, share);
                    left -= share;
                }
            }
            if (endpoint.has("scale")) {
                for (Map.Entry<String, JsonElement> m : endpoint.getAsJsonObject("scale").entrySet()) {
                    String v = string(copy.get(m.getKey()));
                    if (v != null && v.matches("-?\\d+(\\.\\d+)?")) {
                        copy.addProperty(m.getKey(), new java.math.BigDecimal(v).multiply(m.getValue().getAsBigDecimal()).stripTrailingZeros().toPlainString());
                    }
                }
            }
            for (JsonElement f : endpoint.has("omit") ? endpoint.getAsJsonArray("omit") : new JsonArray()) {
                copy.remove(f.getAsString());
            }
            if (endpoint.has("fields")) {
                JsonObject only = new JsonObject();
                endpoint.getAsJsonObject("fields").entrySet().forEach(f -> only.add(f.getKey(), copy.get(f.getValue().getAsString())));
                out.add(only);
                continue;
            }
            out.add(copy);
        }
        return out;
    }

    /** The first record of a join's store with the record's "on" (or "from") value (and the caller's id, when one is given). */
    private JsonObject first(JsonObject join, JsonObject record, JsonObject caller) {
        String on = join.has("on") ? join.get("on").getAsString() : null;
        String value = on == null ? null : string(record.get(join.has("from") ? join.get("from").getAsString() : on));
        String by = join.has("by") ? join.get("by").getAsString() : "userId";
        for (JsonElement r : records(storeOf(join.get("store").getAsString()))) {
            JsonElement list = join.has("list") && r.isJsonObject() ? r.getAsJsonObject().get(join.get("list").getAsString()) : null;
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : List.of(r)) {
                if (e.isJsonObject() && (on == null ? caller != null : value != null && value.equals(string(e.getAsJsonObject().get(on))))
                        && (caller == null || string(caller.get("uid")).equals(string(e.getAsJsonObject().get(by))))
                        && has(e.getAsJsonObject(), join.getAsJsonObject("where"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Whether the record has each of these values (all of them when there are none). */
    private static boolean has(JsonObject record, JsonObject where) {
        for (Map.Entry<String, JsonElement> w : where == null ? new JsonObject().entrySet() : where.entrySet()) {
            if (!java.util.Objects.equals(string(w.getValue()), string(record.get(w.getKey())))) {
                return false;
            }
        }
        return true;
    }

    /** "head": the record that a read's records hang under (the parameter's record, else an item's as id 0); its id selects them. */
    private JsonObject head(JsonObject endpoint, JsonArray records, Map<String, JsonElement> params, JsonObject caller) {
        JsonObject spec = endpoint.getAsJsonObject("head");
        String id = string(params.get(spec.get("param").getAsString()));
        JsonObject head = null;
        for (JsonElement r : records) {
            if (head == null && r.isJsonObject() && id != null && id.equals(string(r.getAsJsonObject().get("id")))) {
                head = joined(endpoint, List.of(r.getAsJsonObject().deepCopy()), caller).get(0);
            }
        }
        JsonObject request = new JsonObject();
        params.forEach(request::add);
        for (JsonElement i : spec.getAsJsonArray("items")) {
            JsonObject item = i.getAsJsonObject();
            JsonObject other = head == null ? first(item, request, null) : null;
            if (other != null) {
                head = other.deepCopy();
                head.addProperty("id", 0);
                String from = item.has("from") ? item.get("from").getAsString() : item.get("on").getAsString();
                head.add(from, params.get(from));
                for (Map.Entry<String, JsonElement> f : item.has("fields") ? item.getAsJsonObject("fields").entrySet() : new JsonObject().entrySet()) {
                    head.add(f.getKey(), head.get(f.getValue().getAsString()));
                }
            }
        }
        if (head != null) {
            params.put(spec.get("under").getAsString(), new JsonPrimitive(string(head.get("id"))));
        }
        return head;
    }

    // ---- accounts

    private String auth(String op, Map<String, JsonElement> params, JsonObject caller) {
        switch (op) {
            case "sms": {
                JsonObject sms = new JsonObject();
                sms.add("mobile", params.get("mobile"));
                sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
                records(SMS).add(sms);
                return envelope(200, "success", JsonNull.INSTANCE);
            }
            case "ticket": {
                JsonObject sms = sms(string(params.get("mobile")), "code", string(params.get("code")));
                if (sms == null) {
                    return envelope(400, "wrong code", JsonNull.INSTANCE);
                }
                sms.addProperty("registTicket", UUID.randomUUID().toString());
                JsonObject result = new JsonObject();
                result.add("registTicket", sms.get("registTicket"));
                result.add("ticket", sms.get("registTicket")); // the find-password screen reads it as ticket
                return envelope(200, "success", result);
            }
            case "register": {
                String name = loginName(params);
                String password = string(params.get("password"));
                if (name == null || password == null) {
                    return envelope(400, "account and password are needed", JsonNull.INSTANCE);
                }
                if (params.containsKey("registTicket")
                        && sms(name, "registTicket", string(params.get("registTicket"))) == null) {
                    return envelope(400, "wrong ticket", JsonNull.INSTANCE);
                }
                if (account("account", name) != null) {
                    return envelope(409, "account exists", JsonNull.INSTANCE);
                }
                JsonObject account = new JsonObject();
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    account.add(e.getKey(), e.getValue());
                }
                account.addProperty("account", name);
                account.addProperty("uid", nextId++);
                account.addProperty("token", UUID.randomUUID().toString());
                records(ACCOUNTS).add(account);
                return envelope(200, "success", publicView(account));
            }
            case "login": {
                JsonObject account = account("account", loginName(params));
                String password = string(params.get("password"));
                if (account == null || password == null || !password.equals(string(account.get("password")))) {
                    return envelope(401, "wrong account or password", JsonNull.INSTANCE);
                }
                account.addProperty("token", UUID.randomUUID().toString());
                return envelope(200, "success", publicView(account));
            }
            case "code": {
                String mobile = string(params.get("mobile"));
                if (sms(mobile, "code", string(params.get("code"))) == null) {
                    return envelope(400, "wrong code", JsonNull.INSTANCE);
                }
                JsonObject account = account("account", mobile);
                boolean created = account == null;
                if (created) {
                    account = new JsonObject();
                    account.addProperty("account", mobile);
                    account.addProperty("mobile", mobile);
                    account.addProperty("userName", mobile);
                    account.addProperty("nickName", mobile);
                    account.add("areaNo", params.get("areaNo"));
                    account.addProperty("uid", nextId++);
                    records(ACCOUNTS).add(account);
                }
                String openId = string(params.get("openId"));
                if (openId != null && !openId.isEmpty()) {
                    account.addProperty("openId", openId);
                    account.add("platformType", params.get("platformType"));
                }
                account.addProperty("token", UUID.randomUUID().toString());
                JsonObject view = publicView(account);
                if (created) {
                    view.addProperty("isRes", "1");
                }
                return envelope(200, "success", view);
            }
            case "third": {
                JsonObject third = new JsonObject();
                third.add("openId", params.get("openId"));
                third.addProperty("accountBound", account("openId", string(params.get("openId"))) != null);
                return envelope(200, "success", third);
            }
            case "third-login": {
                JsonObject account = account("openId", string(params.get("openId")));
                if (account == null) {
                    return envelope(401, "no account is bound to this sign-in", JsonNull.INSTANCE);
                }
                account.addProperty("token", UUID.randomUUID().toString());
                return envelope(200, "success", publicView(account));
            }
            case "user":
                if (caller == null) {
                    return envelope(401, "not signed in", JsonNull.INSTANCE);
                }
                return envelope(200, "success", publicView(caller));
            case "logout":
                if (caller != null) {
                    caller.remove("token");
                }
                return envelope(200, "success", JsonNull.INSTANCE);
            default:
                throw new IllegalStateException("unknown auth: " + op);
        }
    }

    private JsonObject sms(String mobile, String field, String value) {
        if (mobile == null || value == null) {
            return null;
        }
        for (JsonElement e : records(SMS)) {
            JsonObject o = e.getAsJsonObject();
            if (mobile.equals(string(o.get("mobile"))) && value.equals(string(o.get(field)))) {
                return o;
            }
        }
        return null;
    }

    private static String loginName(Map<String, JsonElement> params) {
        for (String key : new String[]{"account", "username", "userName", "phone", "mobile"}) {
            String v = string(params.get(key));
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private JsonObject account(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : records(ACCOUNTS)) {
            if (e.isJsonObject() && value.equals(string(e.getAsJsonObject().get(field)))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject publicView(JsonObject account) {
        JsonObject view = account.deepCopy();
        view.remove("password");
        return view;
    }

    // ---- reading

    private List<JsonObject> select(JsonObject endpoint, JsonArray records, Map<String, JsonElement> params) {
        List<String> keys = new ArrayList<>();
        if (endpoint.has("filter")) {
            for (JsonElement k : endpoint.getAsJsonArray("filter")) {
                if (params.containsKey(k.getAsString())) {
                    keys.add(k.getAsString());
                }
            }
        } else {
            for (String k : params.keySet()) {
                for (JsonElement r : records) {
                    if (r.isJsonObject() && r.getAsJsonObject().has(k)) {
                        keys.add(k);
                        break;
                    }
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : records) {
            if (!r.isJsonObject()) {
                continue;
            }
            boolean match = true;
            for (String k : keys) {
                if (isAny(endpoint, k) && !r.getAsJsonObject().has(k)) {
                    continue;
                }
                if (!matches(r.getAsJsonObject().get(k), params.get(k))) {
                    match = false;
                    break;
                }
            }
            if (match && endpoint.has("search")) {
                match = found(endpoint.getAsJsonObject("search"), r.getAsJsonObject(), params);
            }
            if (match) {
                out.add(r.getAsJsonObject());
            }
        }
        // the defaults (records without an "any" field that is asked for) come last
        out.sort((a, b) -> Integer.compare(defaults(endpoint, a, keys), defaults(endpoint, b, keys)));
        return out;
    }

    /** "pick": a copy of the record whose list fields hold only the items that match the request's parameter. */
    private static JsonObject picked(JsonObject pick, JsonObject record, Map<String, JsonElement> params) {
        JsonObject copy = record.deepCopy();
        for (Map.Entry<String, JsonElement> p : pick.entrySet()) {
            for (JsonElement list : params.containsKey(p.getKey()) ? p.getValue().getAsJsonArray() : new JsonArray()) {
                JsonArray kept = new JsonArray();
                JsonElement items = copy.get(list.getAsString());
                for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                    if (item.isJsonObject() && matches(item.getAsJsonObject().get(p.getKey()), params.get(p.getKey()))) {
                        kept.add(item);
                    }
                }
                if (items != null && items.isJsonArray()) {
                    copy.add(list.getAsString(), kept);
                }
            }
        }
        return copy;
    }

    /** "search": {"keyword": ["nickname", ...]}: a record matches when one of the named fields holds the parameter's text. */
    private static boolean found(JsonObject search, JsonObject record, Map<String, JsonElement> params) {
        for (String param : search.keySet()) {
            String want = string(params.get(param));
            if (want == null || want.trim().isEmpty()) {
                continue;
            }
            boolean hit = false;
            for (JsonElement field : search.getAsJsonArray(param)) {
                String have = string(record.get(field.getAsString()));
                hit |= have != null && have.toLowerCase().contains(want.trim().toLowerCase());
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAny(JsonObject endpoint, String key) {
        return endpoint.has("any") && endpoint.getAsJsonArray("any").contains(new JsonPrimitive(key));
    }

    private static int defaults(JsonObject endpoint, JsonObject record, List<String> keys) {
        int n = 0;
        for (String k : keys) {
            if (isAny(endpoint, k) && !record.has(k)) {
                n++;
            }
        }
        return n;
    }

    /** A field matches a parameter equal to it, or one of a comma list; a date prefix matches a time. */
    private static boolean matches(JsonElement field, JsonElement param) {
        String want = string(param);
        String have = string(field);
        if (want == null || want.isEmpty()) {
            return true;
        }
        if (have == null) {
            return false;
        }
        for (String w : want.split(",")) {
            if (have.equals(w.trim()) || (w.trim().length() >= 8 && have.startsWith(w.trim()))) {
                return true;
            }
        }
        return false;
    }

    /** "sort": the records, greatest first, by the field that the parameter's value names. */
    private static void sort(JsonObject sort, List<JsonObject> found, Map<String, JsonElement> params) {
        for (Map.Entry<String, JsonElement> e : sort.entrySet()) {
            JsonElement field = e.getValue().getAsJsonObject().get(string(params.get(e.getKey())));
            if (field != null) {
                java.util.Comparator<JsonObject> by = java.util.Comparator.comparingDouble(r -> sortValue(r.get(field.getAsString())));
                found.sort(by.reversed());
            }
        }
    }

    private static double sortValue(JsonElement value) {
        String v = string(value);
        if (v == null) {
            return 0;
        }
        if (v.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
            return java.time.LocalDateTime.parse(v.replace(' ', 'T')).toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        }
        return v.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(v) : 0;
    }

    private static JsonElement shape(String shape, List<JsonObject> found, Map<String, JsonElement> params) {
        switch (shape) {
            case "first":
                return found.isEmpty() ? JsonNull.INSTANCE : found.get(0);
            case "count":
                return new JsonPrimitive(found.size());
            case "page": {
                int page = number(params, PAGE_PARAMS, 1);
                int size = number(params, SIZE_PARAMS, 20);
                JsonObject result = new JsonObject();
                result.add("list", page(found, page, size));
                result.addProperty("totalCount", found.size());
                result.addProperty("pageNum", page);
                result.addProperty("pageSize", size);
                result.addProperty("totalPage", (found.size() + size - 1) / size);
                return result;
            }
            default: {
                int page = number(params, PAGE_PARAMS, 0);
                if (page > 0) {
                    return page(found, page, number(params, SIZE_PARAMS, 20));
                }
                JsonArray all = new JsonArray();
                found.forEach(all::add);
                return all;
            }
        }
    }

    private static JsonArray page(List<JsonObject> found, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
            out.add(found.get(i));
        }
        return out;
    }

    private static int number(Map<String, JsonElement> params, String[] names, int fallback) {
        for (String n : names) {
            String v = string(params.get(n));
            if (v != null) {
                try {
                    return Integer.parseInt(v);
                } catch (NumberFormatException ignored) {
                    // not a number: try the next name
                }
            }
        }
        return fallback;
    }

    // ---- the data folder

    private JsonObject endpoint(String path) throws IOException {
        File file = file(path);
        if (!file.isFile()) {
            return null;
        }
        JsonElement root = shift(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), null);
        if (root.isJsonArray()) {
            JsonObject o = new JsonObject();
            o.add("records", root);
            return o;
        }
        return root.getAsJsonObject();
    }

    /** The value with its dates and times (in fields named for a time or date, not a birth or founding) moved by shiftDays. */
    private JsonElement shift(JsonElement value, String field) {
        if (shiftDays == 0) {
            return value;
        }
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                e.setValue(shift(e.getValue(), e.getKey()));
            }
        } else if (value.isJsonArray()) {
            JsonArray list = value.getAsJsonArray();
            for (int i = 0; i < list.size(); i++) {
                list.set(i, shift(list.get(i), field));
            }
        } else if (value.isJsonPrimitive() && field != null && field.toLowerCase().matches(".*(time|date).*")
                && !field.toLowerCase().matches(".*(birth|establish).*")) {
            String text = value.getAsString();
            java.util.regex.Matcher day = java.util.regex.Pattern.compile("(\\d{4}-\\d{2}-\\d{2})(.*)", java.util.regex.Pattern.DOTALL).matcher(text);
            if (day.matches()) {
                return new JsonPrimitive(java.time.LocalDate.parse(day.group(1)).plusDays(shiftDays) + day.group(2));
            }
            if (text.matches("\\d{10}|\\d{13}")) {
                long moved = Long.parseLong(text) + shiftDays * (text.length() == 13 ? 86400000L : 86400L);
                return value.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(moved) : new JsonPrimitive(String.valueOf(moved));
            }
        }
        return value;
    }

    private File file(String path) {
        File file = new File(dataDir, path + ".json").getAbsoluteFile();
        if (!file.toPath().normalize().startsWith(dataDir.getAbsoluteFile().toPath().normalize())) {
            throw new IllegalArgumentException("bad path: " + path);
        }
        return file;
    }

    private String storeOf(String path) {
        try {
            JsonObject endpoint = endpoint(path);
            if (endpoint != null && endpoint.has("store")) {
                return endpoint.get("store").getAsString();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return path;
    }

    private JsonArray records(String store) {
        JsonArray records = collections.get(store);
        if (records == null) {
            records = new JsonArray();
            try {
                JsonObject endpoint = endpoint(store);
                if (endpoint != null && endpoint.has("records")) {
                    records = endpoint.getAsJsonArray("records").deepCopy();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            collections.put(store, records);
        }
        return records;
    }

    // ---- parameters and answers

    private static Map<String, JsonElement> params(HttpExchange exchange) throws IOException {
        Map<String, JsonElement> params = new LinkedHashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = read(exchange.getRequestBody());
        if (!body.isEmpty()) {
            if (type != null && type.contains("json")) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue());
                    }
                }
            } else if (type != null && type.contains("x-www-form-urlencoded")) {
                form(body, params);
            } else if (type != null && type.contains("multipart/form-data")) {
                JsonArray files = new JsonArray();
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
                while (m.find()) {
                    files.add(m.group(1));
                }
                params.put("files", files);
            }
        }
        return params;
    }

    private static void form(String text, Map<String, JsonElement> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            JsonElement old = params.get(key);
            params.put(key, new JsonPrimitive(old == null ? value : string(old) + "," + value));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String string(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return GSON.toJson(o);
    }
}
