/*
 * Backend stand-in: a small working replacement for the app's PHP backend (the scripts behind
 * Api/ApiInterface, the attendance scripts, the assignment upload and the Data posts). Every reply
 * is computed from an in-memory store, seeded from a plain JSON data file, and from the request;
 * what the app posts is kept in the store, so later reads see it.
 */
package csc.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BackendServer {

    private static final String APP = "/app_dashboard/JSONn/";
    private static final String ATTENDANCE = "/electron/app_dashboard/JSONn/";
    private static final String UPLOAD = "/electron/app_dashboard/uploadtoassign.php";
    private static final Type ROWS = new TypeToken<List<Map<String, String>>>() {}.getType();
    private static final Type ROW = new TypeToken<Map<String, String>>() {}.getType();

    // The models' field names, per reply.
    private static final String[] USER = {"name", "mobn", "mail", "sex", "district", "location", "taluk", "panchayath", "village", "csc", "cscid"};
    private static final String[] PLACE = {"id", "name", "masterid"};
    private static final String[] CSC = {"id", "name", "masterid", "masterid2", "address", "mobile", "mail", "plink"};
    private static final String[] REQUEST = {"id", "name", "mobile", "location", "sex", "district", "taluk", "panchayath", "village", "csc", "request", "cscid", "status", "rdate"};
    private static final String[] BOOKING = {"id", "booking", "slot", "bdate", "csc", "token"};
    private static final String[] SLOT = {"id", "cscid", "ctime", "slot", "ttokens"};
    private static final String[] NOTE = {"id", "descr", "notes", "image", "ndate", "classs"};
    private static final String[] QUESTION = {"id", "tid", "q1", "o1", "o2", "o3", "o4", "qimage", "ans", "marks", "nmarks"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, List<Map<String, String>>> store = new HashMap<>();
    private final Map<String, String> newuser;
    private final String scroll;
    private final Path uploads;
    private final HttpServer server;

    private BackendServer(int port, String seedPath) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                store.put(entry.getKey(), gson.<List<Map<String, String>>>fromJson(entry.getValue(), ROWS));
            }
        }
        newuser = gson.fromJson(seed.get("newuser"), ROW);
        scroll = seed.get("scroll").getAsString();
        uploads = Files.createTempDirectory("csc-uploads");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port (0 = a free port) with the store seeded from seedPath. */
    public static BackendServer start(int port, String seedPath) {
        try {
            return new BackendServer(port, seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The folder where uploaded files are kept. */
    public Path uploads() {
        return uploads;
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of the rows kept in a table (e.g. "billdata", "attendance"). */
    public synchronized List<Map<String, String>> table(String name) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> row : store.getOrDefault(name, new ArrayList<>())) {
            copy.add(new LinkedHashMap<>(row));
        }
        return copy;
    }

    /** Arguments: port (default 8080), seed file (default stubs/backend/seed.json). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed.json";
        BackendServer backend = start(port, seed);
        System.out.println("Backend stand-in at http://127.0.0.1:" + backend.port() + "/ (uploads in " + backend.uploads() + ")");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        }
        Object reply = null;
        if (path.equals(UPLOAD) && type != null && type.startsWith("multipart/form-data")) {
            reply = upload(type, body);
        } else if (path.startsWith(APP) && path.endsWith(".php")) {
            reply = app(path.substring(APP.length(), path.length() - 4), form);
        } else if (path.startsWith(ATTENDANCE) && path.endsWith(".php")) {
            reply = attendance(path.substring(ATTENDANCE.length(), path.length() - 4), form);
        }
        byte[] out = reply == null ? "Not found".getBytes(StandardCharsets.UTF_8) : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object app(String script, Map<String, String> f) {
        switch (script) {
            case "registercheck":
                return registercheck(f.get("email"));
            case "profiledata":
                return profile(f);
            case "getdistricts":
                return pick(rows("districts"), PLACE);
            case "gettaluks":
                return pick(rows("taluks"), PLACE);
            case "getpanchayaths":
                return pick(rows("panchayaths"), PLACE);
            case "getvillage":
                return pick(rows("villages"), PLACE);
            case "getcscsit":
                return pick(rows("cscs"), CSC);
            case "getcscsel":
                return pick(where("cscs", "name", f.get("cscsel")), CSC);
            case "getservices":
                return services(f.get("cscid"));
            case "getdocuments": {
                List<Map<String, String>> documents = where("documents", "sid", f.get("sid"));
                documents.sort(Comparator.comparingInt(d -> Integer.parseInt(d.get("slno"))));
                return pick(documents, "id", "name", "slno");
            }
            case "getrate":
                return pick(rates(f.get("sid"), f.get("cscid")), "cscrate");
            case "requestdata":
                return add("requests", pick(f, "name", "mobile", "location", "sex", "district", "taluk", "panchayath", "village", "csc", "cscid"),
                        "request", f.get("SERVICE"), "userid", f.get("userId"), "status", "Pending", "rdate", today(),
                        "Your request is received");
            case "getrequest":
                return requests(f.get("userId"));
            case "bookingdata":
                return add("bookings", pick(f, "bdate", "cscid", "userid"),
                        "booking", f.get("brequest"), "slot", f.get("bslot"), "csc", f.get("bcsc"), "token", f.get("btoken"),
                        "Your token is booked");
            case "getbooking":
                return pick(where("bookings", "userid", f.get("userId")), BOOKING);
            case "getslots":
                return slots(f.get("cscid"), f.get("bdate"), f.get("bcsc"));
            case "marksdata":
                return add("marks", pick(f, "userid"), "tid", f.get("subid"), "marks", f.get("msg"), "tdate", today(),
                        "Your marks are saved");
            case "getmarks":
                return marks(f.get("userId"));
            case "billdata":
            case "autodata":
            case "admissionsdata":
            case "schooldata":
            case "assignmentdata":
                return add(script, new LinkedHashMap<>(f), "Your " + script.replace("data", "") + " details are received");
            case "about":
                return pick(rows("about"), "aboutus");
            case "getmessage":
                return pick(rows("messages"), NOTE);
            case "getnotes":
                return pick(rows("notes"), NOTE);
            case "getpublications":
                return pick(rows("publications"), "name", "descr", "rate", "image");
            case "gettestpaper":
                return pick(where("testpapers", "ttype", f.get("ttype")), "id", "image", "tottime", "testname");
            case "getquestions":
                return pick(where("questions", "tid", f.get("tid")), QUESTION);
            case "getsubject":
                return pick(rows("subjects"), "subject", "alias", "address1", "city", "active");
            case "getvideo":
                return pick(where("videos", "subjectid", f.get("subjectid")), "image", "product_name", "description");
            default:
                return null;
        }
    }

    private Object attendance(String script, Map<String, String> f) {
        switch (script) {
            case "readattendance":
                return pick(where("attendance", "adate", today()), "id", "studentid", "adate", "pin");
            case "attendancedata": {
                for (Map<String, String> punch : where("attendance", "adate", f.get("adate"))) {
                    if (Objects.equals(punch.get("studentid"), f.get("uid"))) {
                        punch.put("pin", f.get("pin"));
                        return ok("Attendance updated");
                    }
                }
                return add("attendance", pick(f, "adate", "pin"), "studentid", f.get("uid"), "Attendance marked");
            }
            default:
                return null;
        }
    }

    /** The user with that mail, or a new one made from the seed's newuser (name "Name"). */
    private Object registercheck(String email) {
        Map<String, String> user = first("users", "mail", email);
        String message = "Welcome back";
        if (user == null) {
            user = new LinkedHashMap<>(newuser);
            user.put("mail", email);
            user.put("id", nextId("users"));
            rows("users").add(user);
            message = "Registered";
        }
        Map<String, Object> reply = new LinkedHashMap<>(pick(user, USER));
        reply.put("success", "true");
        reply.put("message", message);
        reply.put("userid", Integer.parseInt(user.get("id")));
        Map<String, String> csc = first("cscs", "id", user.get("cscid"));
        reply.put("cscmob", csc == null ? "" : csc.get("mobile"));
        reply.put("cscadd", csc == null ? "" : csc.get("address"));
        reply.put("scroll", scroll);
        return reply;
    }

    /** The profile post updates the user; the form's mobile is the user's mobn. */
    private Object profile(Map<String, String> f) {
        Map<String, String> user = first("users", "id", f.get("userid"));
        if (user == null) {
            return result("false", "No such user");
        }
        user.putAll(pick(f, "name", "location", "sex", "district", "taluk", "panchayath", "village", "csc", "cscid"));
        user.put("mobn", f.get("mobile"));
        return ok("Your profile is updated");
    }

    /** A known CSC's priced services; any other cscid (such as 99) lists all services. */
    private Object services(String cscid) {
        if (first("cscs", "id", cscid) == null) {
            return pick(rows("services"), "id", "name", "masterid");
        }
        List<Map<String, String>> services = new ArrayList<>();
        for (Map<String, String> service : rows("services")) {
            if (!rates(service.get("id"), cscid).isEmpty()) {
                services.add(service);
            }
        }
        return pick(services, "id", "name", "masterid");
    }

    private List<Map<String, String>> rates(String sid, String cscid) {
        List<Map<String, String>> rates = new ArrayList<>();
        for (Map<String, String> rate : where("rates", "sid", sid)) {
            if (rate.get("cscid").equals(cscid)) {
                rates.add(rate);
            }
        }
        return rates;
    }

    /** Each request with its CSC's contact and payment link and the service's rate there. */
    private Object requests(String userId) {
        List<Map<String, String>> reply = new ArrayList<>();
        for (Map<String, String> request : where("requests", "userid", userId)) {
            Map<String, String> row = pick(request, REQUEST);
            Map<String, String> csc = first("cscs", "id", request.get("cscid"));
            if (csc != null) {
                row.put("cmob", csc.get("mobile"));
                row.put("cmail", csc.get("mail"));
                row.put("plink", csc.get("plink"));
            }
            Map<String, String> service = first("services", "name", request.get("request"));
            List<Map<String, String>> rate = service == null ? new ArrayList<>() : rates(service.get("id"), request.get("cscid"));
            row.put("amount", rate.isEmpty() ? "0" : rate.get(0).get("cscrate"));
            reply.add(row);
        }
        return reply;
    }

    /** The CSC (by name bcsc, else by cscid) slots, itokens = its bookings for that date and slot. */
    private Object slots(String cscid, String bdate, String bcsc) {
        Map<String, String> csc = first("cscs", "name", bcsc);
        if (csc == null) {
            csc = first("cscs", "id", cscid);
        }
        List<Map<String, String>> reply = new ArrayList<>();
        if (csc == null) {
            return reply;
        }
        for (Map<String, String> slot : where("slots", "cscid", csc.get("id"))) {
            int issued = 0;
            for (Map<String, String> booking : where("bookings", "csc", csc.get("name"))) {
                if (Objects.equals(booking.get("slot"), slot.get("slot")) && Objects.equals(booking.get("bdate"), bdate)) {
                    issued++;
                }
            }
            Map<String, String> row = pick(slot, SLOT);
            row.put("itokens", Integer.toString(issued));
            reply.add(row);
        }
        return reply;
    }

    private Object marks(String userId) {
        List<Map<String, String>> reply = new ArrayList<>();
        for (Map<String, String> mark : where("marks", "userid", userId)) {
            Map<String, String> row = pick(mark, "id", "marks", "tdate");
            Map<String, String> test = first("testpapers", "id", mark.get("tid"));
            row.put("testname", test == null ? "" : test.get("testname"));
            reply.add(row);
        }
        return reply;
    }

    /** Keeps the file part of a multipart upload, and its other fields as a row of "uploads". */
    private Object upload(String type, byte[] body) throws IOException {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> row = new LinkedHashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headers = start + boundary.length + 2;
            int end = indexOf(body, boundary, headers);
            int data = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            if (end < 0 || data < 0 || data > end) {
                break;
            }
            String head = new String(body, headers, data - headers, StandardCharsets.UTF_8);
            String name = param(head, "name");
            String filename = param(head, "filename");
            byte[] content = Arrays.copyOfRange(body, data + 4, end - 2);
            if (filename != null) {
                Path file = uploads.resolve(Paths.get(filename).getFileName().toString());
                Files.write(file, content);
                row.put(name, file.getFileName().toString());
            } else if (name != null) {
                row.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = end;
        }
        return add("uploads", row, "File uploaded");
    }

    private static String param(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // Store helpers.

    private List<Map<String, String>> rows(String table) {
        return store.computeIfAbsent(table, t -> new ArrayList<>());
    }

    private List<Map<String, String>> where(String table, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows(table)) {
            if (value != null && value.equals(row.get(key))) {
                found.add(row);
            }
        }
        return found;
    }

    private Map<String, String> first(String table, String key, String value) {
        List<Map<String, String>> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private String nextId(String table) {
        int max = 0;
        for (Map<String, String> row : rows(table)) {
            max = Math.max(max, Integer.parseInt(row.get("id")));
        }
        return Integer.toString(max + 1);
    }

    /** Adds row plus the given key/value pairs to table with a new id; the last argument is the reply message. */
    private synchronized Object add(String table, Map<String, String> row, String... pairsAndMessage) {
        for (int i = 0; i + 1 < pairsAndMessage.length; i += 2) {
            row.put(pairsAndMessage[i], pairsAndMessage[i + 1]);
        }
        row.put("id", nextId(table));
        rows(table).add(row);
        return ok(pairsAndMessage[pairsAndMessage.length - 1]);
    }

    private static Map<String, String> pick(Map<String, String> row, String... keys) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String key : keys) {
            if (row.get(key) != null) {
                picked.put(key, row.get(key));
            }
        }
        return picked;
    }

    private static List<Map<String, String>> pick(List<Map<String, String>> rows, String... keys) {
        List<Map<String, String>> picked = new ArrayList<>();
        for (Map<String, String> row : rows) {
            picked.add(pick(row, keys));
        }
        return picked;
    }

    private static Map<String, String> ok(String message) {
        return result("true", message);
    }

    private static Map<String, String> result(String success, String message) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("message", message);
        return reply;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static void parseForm(String text, Map<String, String> form) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
