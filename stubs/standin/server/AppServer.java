// Stand-in for the app's server: the AccountApi endpoints (base path /moofitapi) on loopback, data held in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server that answers the app's Retrofit calls the way the app's Gson classes read
 * them: {"status":1|2,"errorCode":"...","bodys":{...}}. Every row of every table is a map of the
 * form fields as sent (plus "id" and "userId"); answers pick the fields each reader maps, typed.
 * <p>
 * Error codes: 100 done, 101 no such account, 102 wrong password, 103 account already exists,
 * 104 wrong verification code, 105 wrong old password, 106 no such record, 144 eight plans already.
 */
public class AppServer {
    private static final String BASE_PATH = "/moofitapi";
    private static final String[] PLAN_FIELDS = {"id:i", "planName", "openStatus:i", "numbers:i", "remindTime", "repeatTime"};
    private static final String[] REMIND_FIELDS = {"id:i", "userId:i", "missedCall:i", "shortMessage:i", "faceBook:i",
            "mail:i", "qq:i", "whatsAPP:i", "skype:i", "weChat:i", "others:i"};
    private static final String[] HEALTH_FIELDS = {"id:i", "remindType:i", "openStatus:i", "am", "pm", "intervalTime:i"};

    private final int port;
    private HttpServer http;
    private final Map<String, Function<Map<String, String>, JsonObject>> endpoints = new HashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private String devicesTime = "";
    private String versionNo = "0";
    private String versionFile = "";
    private final Random random = new Random();
    private int nextId = 1;

    /** @param port the loopback port to listen on, 0 for a free one */
    public AppServer(int port) {
        this.port = port;
        on("/userbase/login", this::login);
        on("/userbase/thirdLogin", this::thirdLogin);
        on("/userbase/emailCode", f -> sendCode(f.get("email"), f.get("type")));
        on("/userbase/phonecode", f -> sendCode(f.get("phone"), f.get("type")));
        on("/userbase/emailRegister", f -> register(f.get("email"), f.get("emailCode"), "email", f.get("loginpwd")));
        on("/userbase/phoneRegister", f -> register(f.get("cellphone"), f.get("code"), "cellphone", f.get("loginpwd")));
        on("/userbase/findPassword", this::findPassword);
        on("/userbase/editPassword", this::editPassword);
        on("/userbase/userinfo", this::userInfo);
        on("/userbase/modifyUser", this::modifyUser);
        on("/paramSets/params", f -> {
            if (find("user", "userId", f.get("userId")) == null) return fail("101");
            merge(row("params", "userId", f.get("userId")), f);
            return ok(null);
        });
        on("/paramSets/paramSetsInfo", f -> ok(pick(row("params", "userId", f.get("userId")), "userId", "walkGoal:i",
                "weightGoal:d", "heartRateSound:i", "heartRate:i", "normalStart", "normalEnd", "weekdaylEnd", "units:i")));
        on("/devices/devicesList", f -> ok(withArray(new JsonObject(), devices, "deviceType:i", "deviceName")));
        on("/devices/devicestime", f -> ok(text("createTime", devicesTime)));
        on("/upload/fileUpload", this::upload);
        on("/upload/fileUpload.do", this::upload);
        on("/common/feedback", f -> {
            add("feedback", f);
            return ok(null);
        });
        on("/common/newVersion", f -> ok(text("versionNo", versionNo, "downUrl", versionFile.isEmpty() ? "" : fileUrl(versionFile))));
        on("/walk/addwalk", this::addWalk);
        on("/walk/history", this::walkHistory);
        on("/sleepinfo/addSleepInfo", this::addSleep);
        on("/sleepinfo/history", this::sleepHistory);
        on("/sportdata/addSportData", this::addSport);
        on("/sportdata/history", this::sportHistory);
        on("/sportdata/delete", f -> table("sport").remove(find("sport", "userId", f.get("userId"), "id", f.get("id"))) ? ok(null) : fail("106"));
        on("/weight/addWeight", this::addWeight);
        on("/weight/history", this::weightHistory);
        on("/remind/deviceRemind", f -> ok(pick(deviceRemind(f.get("userId")), REMIND_FIELDS)));
        on("/remind/editDeviceRemind", f -> ok(pick(merge(deviceRemind(f.get("userId")), f), REMIND_FIELDS)));
        on("/remind/drinkSedentary", this::drinkSedentary);
        on("/remind/editDrinkSedentary", this::editDrinkSedentary);
        on("/remind/planRemind", this::planList);
        on("/remind/addPlanRemind", this::addPlan);
        on("/remind/editPlanRemind", this::editPlan);
        on("/remind/delPlanRemind", f -> table("plan").remove(find("plan", "userId", f.get("userId"), "id", f.get("id"))) ? ok(new JsonObject()) : fail("106"));
    }

    /** Starts on the given port (args[0], default 0) and prints the base URL for moofit.endpoint. */
    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println(server.baseUrl());
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Stops outside the lock, since stopping waits for a request that handle holds it for. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) running.stop(0);
    }

    /** "http://127.0.0.1:PORT/moofitapi", the value for System property moofit.endpoint. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    // ---------------------------------------------------------------- for tests and the start

    /** The form fields (and multipart string parts) of every request to path, e.g. "/walk/addwalk". */
    public synchronized List<Map<String, String>> received(String path) {
        return received.computeIfAbsent(path, k -> new ArrayList<>());
    }

    /**
     * A table's live rows: user, params, feedback, walk, sleep, sport, weight, deviceRemind,
     * drinkSedentary, plan.
     */
    public synchronized List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of table whose fields equal the given key/value pairs, or null. */
    public synchronized Map<String, String> find(String table, String... keyValues) {
        for (Map<String, String> row : table(table)) {
            if (matches(row, keyValues)) return row;
        }
        return null;
    }

    /** The last verification code issued to this email or phone number. */
    public synchronized String lastCode(String emailOrPhone) {
        return codes.get(emailOrPhone);
    }

    /** Adds an account (email if it holds "@", else phone) whose password is sent as MD5(password + "moofit"). */
    public synchronized int addUser(String emailOrPhone, String password) {
        Map<String, String> user = add("user", fields(emailOrPhone.contains("@") ? "email" : "cellphone", emailOrPhone,
                "loginpwd", md5(password + "moofit"), "nickname", emailOrPhone));
        return Integer.parseInt(user.get("userId"));
    }

    /** Adds a name to the device-name list and marks the list as changed now. */
    public synchronized void addDevice(int deviceType, String deviceName) {
        devices.add(fields("deviceType", "" + deviceType, "deviceName", deviceName));
        devicesTime = now();
    }

    public synchronized void setDevicesTime(String createTime) {
        devicesTime = createTime;
    }

    /** The version /common/newVersion offers; its file is downloadable at the answered downUrl. */
    public synchronized void setNewVersion(String versionNo, byte[] file) {
        this.versionNo = versionNo;
        versionFile = "moofit-" + versionNo + ".apk";
        files.put(versionFile, file);
    }

    /** The bytes stored under a file name of a download URL (an upload's fileId, or the version's file). */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject login(Map<String, String> f) {
        String type = f.containsKey("type") ? f.get("type") : "";
        String account = "2".equals(type) || (!"1".equals(type) && empty(f.get("email"))) ? f.get("cellphone") : f.get("email");
        Map<String, String> user = account(account);
        if (user == null) return fail("101");
        if (!user.get("loginpwd").equalsIgnoreCase(f.get("loginpwd"))) return fail("102");
        JsonObject body = pick(user, "userId:i", "nickname", "sex:i", "photo");
        body.addProperty("updateStatus", 0);
        return ok(body);
    }

    private JsonObject thirdLogin(Map<String, String> f) {
        Map<String, String> user = find("user", "fromType", f.get("fromType"), "openId", f.get("openId"));
        boolean isNew = user == null;
        if (isNew) {
            user = add("user", fields("fromType", f.get("fromType"), "openId", f.get("openId"), "nickname", f.get("nickname"),
                    "age", f.get("age"), "sex", f.get("sex"), "photo", f.get("thirdPhoto")));
        }
        JsonObject body = pick(user, "userId:i");
        body.addProperty("updateStatus", isNew ? 1 : 0);
        return ok(body);
    }

    /** type 1: a code to register a new account; type 2: a code to set a new password. */
    private JsonObject sendCode(String account, String type) {
        if (empty(account)) return fail("101");
        if ("1".equals(type) && account(account) != null) return fail("103");
        if ("2".equals(type) && account(account) == null) return fail("101");
        codes.put(account, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    private JsonObject register(String account, String code, String field, String loginpwd) {
        if (empty(code) || !code.equals(codes.get(account))) return fail("104");
        if (account(account) != null) return fail("103");
        codes.remove(account);
        Map<String, String> user = add("user", fields(field, account, "loginpwd", loginpwd, "nickname", account));
        return ok(pick(user, "userId"));
    }

    private JsonObject findPassword(Map<String, String> f) {
        String account = "2".equals(f.get("types")) ? f.get("email") : f.get("cellphone");
        Map<String, String> user = account(account);
        if (user == null) return fail("101");
        if (empty(f.get("code")) || !f.get("code").equals(codes.get(account))) return fail("104");
        codes.remove(account);
        user.put("loginpwd", f.get("loginPwd"));
        return ok(null);
    }

    private JsonObject editPassword(Map<String, String> f) {
        Map<String, String> user = find("user", "userId", f.get("userId"));
        if (user == null) return fail("101");
        if (!user.get("loginpwd").equalsIgnoreCase(f.get("oldPwd"))) return fail("105");
        user.put("loginpwd", f.get("loginPwd"));
        return ok(null);
    }

    private JsonObject userInfo(Map<String, String> f) {
        Map<String, String> user = find("user", "userId", f.get("userId"));
        if (user == null) return fail("101");
        return ok(pick(user, "userId:i", "nickname", "photo", "sex:i", "height:d", "weight:d", "waistline:i", "birthday",
                "age:i", "qq", "email", "cellphone", "scalesMacAddress", "scalesUserId:i"));
    }

    /** Fields left out stay; a photo that names an uploaded fileId becomes that file's URL. */
    private JsonObject modifyUser(Map<String, String> f) {
        Map<String, String> user = find("user", "userId", f.get("userId"));
        if (user == null) return fail("101");
        merge(user, f);
        if (files.containsKey(user.get("photo"))) user.put("photo", fileUrl(user.get("photo")));
        return ok(null);
    }

    private JsonObject upload(Map<String, String> f) {
        if (!f.containsKey("file.bytes")) return fail("106");
        String fileId = "" + nextId++;
        files.put(fileId, f.get("file.bytes").getBytes(StandardCharsets.ISO_8859_1));
        JsonObject answer = answer(1, "100", null);
        answer.addProperty("fileId", Integer.parseInt(fileId));
        answer.addProperty("fileUrl", fileUrl(fileId));
        return answer;
    }

    // ---------------------------------------------------------------- steps, sleep, training, weight

    /** One row a day and user: a later upload for the day replaces the earlier one. */
    private JsonObject addWalk(Map<String, String> f) {
        String day = f.get("startTime").substring(0, 10);
        table("walk").remove(find("walk", "userId", f.get("userId"), "day", day));
        add("walk", f).putAll(fields("day", day, "endtime", day + " 23:59:59", "createTime", now()));
        return ok(null);
    }

    private JsonObject walkHistory(Map<String, String> f) {
        List<Map<String, String>> rows = history("walk", f.get("userId"), f.get("types"), f.get("dates"));
        JsonObject body = withArray(new JsonObject(), rows, "startTime", "endtime", "createTime", "walkCounts:i", "calorie:i",
                "timeConsuming:i", "mileage:d", "goalWalk:i", "detailJson:j");
        body.addProperty("allCounts", Math.round(sum(rows, "walkCounts")));
        body.addProperty("allMileage", sum(rows, "mileage"));
        body.addProperty("allCalorie", sum(rows, "calorie"));
        return ok(body);
    }

    /**
     * The night belongs to the day it starts in up to 12:00, else to the next day (as the band marks
     * it); the quality grade is 1 (over 30 % deep) to 4 (under 20 %).
     */
    private JsonObject addSleep(Map<String, String> f) {
        String start = f.get("startTime");
        String day = start.substring(0, 10);
        if (Integer.parseInt(start.substring(11, 13)) > 12) day = LocalDate.parse(day).plusDays(1).toString();
        int total = (int) number(f.get("totalTime"));
        int deep = total > 0 ? (int) number(f.get("deepTime")) * 1000 / total : 0;
        table("sleep").remove(find("sleep", "userId", f.get("userId"), "day", day));
        add("sleep", f).putAll(fields("day", day, "belongTime", day, "createTime", now(),
                "sleepQuality", deep > 300 ? "1" : deep > 250 ? "2" : deep >= 200 ? "3" : "4"));
        return ok(null);
    }

    private JsonObject sleepHistory(Map<String, String> f) {
        List<Map<String, String>> rows = history("sleep", f.get("userId"), f.get("types"), f.get("dates"));
        JsonObject body = withArray(new JsonObject(), rows, "belongTime", "createTime", "startTime", "endTime", "totalTime:i",
                "deepTime:i", "shallowTime:i", "soberTime:i", "sleepQuality:i", "record:j");
        body.addProperty("allDeepTime", Math.round(sum(rows, "deepTime")));
        body.addProperty("allShaowTime", Math.round(sum(rows, "shallowTime")));
        body.addProperty("allSoberTime", Math.round(sum(rows, "soberTime")));
        return ok(body);
    }

    /** A session sent again (same start time) keeps its row and id. */
    private JsonObject addSport(Map<String, String> f) {
        Map<String, String> old = find("sport", "userId", f.get("userId"), "startTime", f.get("startTime"));
        if (old != null) merge(old, f);
        else add("sport", f);
        return ok(null);
    }

    /** Newest first, count rows a page, pageNo from 1. */
    private JsonObject sportHistory(Map<String, String> f) {
        if (find("user", "userId", f.get("userId")) == null) return fail("101");
        List<Map<String, String>> rows = new ArrayList<>(all("sport", "userId", f.get("userId")));
        rows.sort((a, b) -> b.get("startTime").compareTo(a.get("startTime")));
        int count = (int) number(f.get("count"));
        int from = Math.min(rows.size(), ((int) number(f.get("pageNo")) - 1) * count);
        return ok(withArray(new JsonObject(), rows.subList(from, Math.min(rows.size(), from + count)), "id:i", "startTime", "endTime",
                "timeConsuming:i", "avgRate:i", "betterTime:i", "quietTime:i", "decompressionTime:i", "fatburingTime:i",
                "extremeTime:i", "slowlyRate:i", "fasterRate:i", "calorie:d", "dataDetail:j"));
    }

    private JsonObject addWeight(Map<String, String> f) {
        add("weight", f).putAll(fields("userId", f.get("fromUserId"), "day", f.get("weightTime").substring(0, 10)));
        return ok(null);
    }

    /** One entry a day, the day's last reading, with dates = "yyyy-MM-dd". */
    private JsonObject weightHistory(Map<String, String> f) {
        Map<String, Map<String, String>> days = new TreeMap<>();
        for (Map<String, String> row : history("weight", f.get("userId"), f.get("types"), f.get("dates"))) {
            Map<String, String> last = days.get(row.get("day"));
            if (last == null || last.get("weightTime").compareTo(row.get("weightTime")) <= 0) days.put(row.get("day"), row);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : days.values()) {
            Map<String, String> entry = new LinkedHashMap<>(row);
            entry.put("dates", row.get("day"));
            rows.add(entry);
        }
        return ok(withArray(new JsonObject(), rows, "weight:d", "bodyfat:d", "bmr:d", "bmi:d", "visceralFat:d", "bone:d",
                "muscleMass:d", "water:d", "dates", "weightTime", "scalesMacAddress", "scalesUserId:i"));
    }

    /** The user's rows whose day is the day of dates (types 1), its Sunday-to-Saturday week (2) or its month (3). */
    private List<Map<String, String>> history(String table, String userId, String types, String dates) {
        String day = dates.substring(0, 10);
        LocalDate date = LocalDate.parse(day);
        LocalDate sunday = date.minusDays(date.getDayOfWeek().getValue() % 7);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : all(table, "userId", userId)) {
            String d = row.get("day");
            boolean in = "2".equals(types) ? d.compareTo(sunday.toString()) >= 0 && d.compareTo(sunday.plusDays(6).toString()) <= 0
                    : "3".equals(types) ? d.startsWith(day.substring(0, 7)) : d.equals(day);
            if (in) rows.add(row);
        }
        rows.sort((a, b) -> a.get("day").compareTo(b.get("day")));
        return rows;
    }

    // ---------------------------------------------------------------- reminders

    /** The user's notification switches, made on first use: call and SMS on (1), the rest off (2). */
    private Map<String, String> deviceRemind(String userId) {
        Map<String, String> row = find("deviceRemind", "userId", userId);
        if (row != null) return row;
        return add("deviceRemind", fields("userId", userId, "missedCall", "1", "shortMessage", "1", "faceBook", "2", "mail", "2",
                "qq", "2", "whatsAPP", "2", "skype", "2", "weChat", "2", "others", "2"));
    }

    /** types 1 water, 2 sitting; made on first use, off, with the windows 09:30-12:30 and 14:30-18:00 every hour. */
    private JsonObject drinkSedentary(Map<String, String> f) {
        Map<String, String> row = find("drinkSedentary", "userId", f.get("userId"), "remindType", f.get("types"));
        if (row == null) {
            row = add("drinkSedentary", fields("userId", f.get("userId"), "remindType", f.get("types"), "openStatus", "2",
                    "am", "09:30-12:30", "pm", "14:30-18:00", "intervalTime", "60"));
        }
        return ok(pick(row, HEALTH_FIELDS));
    }

    private JsonObject editDrinkSedentary(Map<String, String> f) {
        Map<String, String> row = find("drinkSedentary", "userId", f.get("userId"), "id", f.get("id"));
        return row == null ? fail("106") : ok(pick(merge(row, f), HEALTH_FIELDS));
    }

    /** repeatTime as a JSON array of days here; as the JSON text that was sent in the add and edit answers. */
    private JsonObject planList(Map<String, String> f) {
        String[] fields = PLAN_FIELDS.clone();
        fields[5] = "repeatTime:j";
        return ok(withArray(new JsonObject(), all("plan", "userId", f.get("userId")), fields));
    }

    /** A new plan is on and takes the lowest free band alarm slot (numbers 0..7); a ninth is refused with 144. */
    private JsonObject addPlan(Map<String, String> f) {
        List<Map<String, String>> plans = all("plan", "userId", f.get("userId"));
        if (plans.size() >= 8) return answer(2, "144", new JsonObject());
        int slot = 0;
        while (find("plan", "userId", f.get("userId"), "numbers", "" + slot) != null) slot++;
        Map<String, String> plan = add("plan", fields("userId", f.get("userId"), "planName", f.get("planName"),
                "repeatTime", f.get("repeatTime"), "remindTime", f.get("remindTime"), "openStatus", "1", "numbers", "" + slot));
        return ok(pick(plan, PLAN_FIELDS));
    }

    private JsonObject editPlan(Map<String, String> f) {
        Map<String, String> plan = find("plan", "userId", f.get("userId"), "id", f.get("id"));
        return plan == null ? fail("106") : ok(pick(merge(plan, f), PLAN_FIELDS));
    }

    // ---------------------------------------------------------------- store

    /**
     * Adds a row with a new "id" (and for a user "userId" = id and, unless sent, the birthday
     * 1990-01-01) and returns it.
     */
    private Map<String, String> add(String table, Map<String, String> fields) {
        Map<String, String> row = new LinkedHashMap<>(fields);
        row.remove("APIToken");
        row.put("id", "" + nextId++);
        if (table.equals("user")) {
            row.put("userId", row.get("id"));
            row.putIfAbsent("birthday", "1990-01-01");
        }
        table(table).add(row);
        return row;
    }

    /** The row of table with key = value, made (empty but for that key) when there is none. */
    private Map<String, String> row(String table, String key, String value) {
        Map<String, String> row = find(table, key, value);
        return row != null ? row : add(table, fields(key, value));
    }

    private List<Map<String, String>> all(String table, String... keyValues) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (matches(row, keyValues)) rows.add(row);
        }
        return rows;
    }

    /** Copies the fields that the request sends, not empty, over the row; its id stays. */
    private static Map<String, String> merge(Map<String, String> row, Map<String, String> f) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!empty(e.getValue()) && !e.getKey().equals("APIToken") && !e.getKey().equals("id")) row.put(e.getKey(), e.getValue());
        }
        return row;
    }

    private Map<String, String> account(String account) {
        if (empty(account)) return null;
        Map<String, String> user = find("user", "email", account);
        return user != null ? user : find("user", "cellphone", account);
    }

    private static boolean matches(Map<String, String> row, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] == null || !keyValues[i + 1].equals(row.get(keyValues[i]))) return false;
        }
        return true;
    }

    private static Map<String, String> fields(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    // ---------------------------------------------------------------- JSON answers

    private static JsonObject ok(JsonElement bodys) {
        return answer(1, "100", bodys);
    }

    private static JsonObject fail(String errorCode) {
        return answer(2, errorCode, null);
    }

    private static JsonObject answer(int status, String errorCode, JsonElement bodys) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errorCode", errorCode);
        if (bodys != null) o.add("bodys", bodys);
        return o;
    }

    /**
     * The row's fields named by specs, typed as the reader's field: "name" a string, "name:i" an
     * integer, "name:d" a double, "name:j" the JSON that the stored text holds. Empty fields stay out.
     */
    private static JsonObject pick(Map<String, String> row, String... specs) {
        JsonObject o = new JsonObject();
        for (String spec : specs) {
            String[] s = spec.split(":");
            String v = row.get(s[0]);
            if (empty(v)) continue;
            try {
                if (s.length == 1) o.addProperty(s[0], v);
                else if (s[1].equals("i")) o.addProperty(s[0], Math.round(Double.parseDouble(v)));
                else if (s[1].equals("d")) o.addProperty(s[0], Double.parseDouble(v));
                else o.add(s[0], JsonParser.parseString(v));
            } catch (RuntimeException notOfThatType) {
                // a value the reader's field cannot take is left out, so the field keeps its default
            }
        }
        return o;
    }

    private static JsonObject text(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JsonObject withArray(JsonObject body, List<Map<String, String>> rows, String... specs) {
        JsonArray array = new JsonArray();
        for (Map<String, String> row : rows) array.add(pick(row, specs));
        body.add("dataArrays", array);
        return body;
    }

    private static double sum(List<Map<String, String>> rows, String field) {
        double sum = 0;
        for (Map<String, String> row : rows) sum += number(row.get(field));
        return sum;
    }

    private static double number(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void on(String path, Function<Map<String, String>, JsonObject> endpoint) {
        endpoints.put(path, endpoint);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path;
        byte[] out;
        int code = 200;
        String type = "application/json; charset=UTF-8";
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = "application/octet-stream";
            } else if (endpoints.containsKey(path)) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), form);
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("multipart/")) parseMultipart(contentType, body, form);
                else parseForm(new String(body, StandardCharsets.UTF_8), form);
                Map<String, String> seen = new LinkedHashMap<>(form);
                seen.remove("file.bytes");
                received(path).add(seen);
                out = endpoints.get(path).apply(form).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                out = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String encoded, Map<String, String> form) {
        if (empty(encoded)) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** String parts go in as name = text; a file part as name.name (its file name) and name.bytes (ISO-8859-1 text). */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> form) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
            if (!m.find()) continue;
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            if (m.group(3) == null) {
                form.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                form.put(m.group(1) + ".name", m.group(3));
                form.put(m.group(1) + ".bytes", content);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    private String fileUrl(String name) {
        return baseUrl() + "/files/" + name;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
