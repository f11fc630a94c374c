// Stands in for the app's server: its state (users, sessions, SMS codes, gold, tasks, lottery, withdrawals,
// feedback, uploads) and one route per endpoint of IQdApiServer and QdsApiService. Called under Routes' lock.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.backend.Backend.Fail;
import standin.backend.Backend.Part;
import standin.backend.Backend.Req;
import standin.backend.Backend.Route;

final class Routes {
    static final String COOKIE = "QDSESSION";
    static final Map<String, String> smsLast = new HashMap<>();
    static int updateVersion;

    private static final SecureRandom RND = new SecureRandom();
    private static final Map<String, Object[]> smsCodes = new HashMap<>();
    private static final Map<String, Integer> sessions = new HashMap<>();
    private static final Map<Integer, User> users = new HashMap<>();
    private static final Map<String, Integer> byPhone = new HashMap<>();
    private static final Map<String, Integer> byOpenId = new HashMap<>();
    private static final Map<String, Object[]> doubles = new HashMap<>();
    private static final Map<String, LinkedList<String>> recentH5 = new HashMap<>();
    private static final Map<String, Integer> hits = new HashMap<>();
    private static final Map<String, Integer> searches = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static int seq = 1000;

    static final class GoldRecord {
        final String comment;
        final int gold;
        final long time = System.currentTimeMillis();

        GoldRecord(String comment, int gold) {
            this.comment = comment;
            this.gold = gold;
        }
    }

    static final class User {
        final int id = ++seq;
        final String inviteCode = Integer.toString(id * 7919 + 100000, 36).toUpperCase();
        final long created = System.currentTimeMillis();
        String phone, openId, nick;
        Integer inviter;
        int gold, streak;
        String lastSign, drawDate;
        int draws;
        long browserNext;
        final List<GoldRecord> golds = new ArrayList<>();
        final Set<String> days = new TreeSet<>();
        final Map<String, Integer> taskCount = new HashMap<>();
        final Map<String, Long> taskNext = new HashMap<>();
        final Set<Integer> opened = new TreeSet<>();
        final Set<Integer> usedTypes = new TreeSet<>();
        final List<Map<String, Object>> withdraws = new ArrayList<>();
        final List<Map<String, Object>> feedbacks = new ArrayList<>();
    }

    private Routes() {
    }

    static void register(Map<String, Route> r) {
        on(r, "GET POST", "/user/getVerifyCode", Routes::sendCode);
        on(r, "POST", "/user/loginSms", q -> login(q, loginBySms(q.get("phone"), q.get("code"))));
        on(r, "POST", "/user/login", q -> Integer.valueOf(
                (String) login(q, loginBySms(q.get("username"), q.get("password"))).get("userId")));
        on(r, "POST", "/user/loginWechat", Routes::loginWechat);
        on(r, "POST", "/user/bindPhone", Routes::bindPhone);
        on(r, "POST", "/user/bindWechat", Routes::bindWechat);
        on(r, "GET", "/user/center", Routes::center);
        on(r, "POST", "/user/signIn", Routes::signIn);
        on(r, "GET", "/user/wallet", Routes::wallet);
        on(r, "GET", "/user/goldRecord", Routes::goldRecord);
        on(r, "GET", "/user/onlineDays", q -> m("onlineDays", me(q).days.size()));
        on(r, "POST", "/doTask", Routes::doTask);
        on(r, "POST", "/doTask/doubleGold", Routes::doubleGold);
        on(r, "POST", "/lottery/draw", Routes::lottery);
        on(r, "POST", "/withdraw/config", Routes::withdrawConfig);
        on(r, "POST", "/withdraw/apply", Routes::withdrawApply);
        on(r, "GET", "/withdraw/records", Routes::withdrawRecords);
        on(r, "GET", "/withdraw/myRecords", Routes::withdrawMyRecords);
        on(r, "POST", "/share/getShareInfo", Routes::shareInfo);
        on(r, "POST", "/share/inviterIndex", Routes::inviterIndex);
        on(r, "GET", "/share/getFriends", Routes::friends);
        on(r, "GET", "/feedback/myFeedbacks", q -> page(me(q).feedbacks, q.num("pageNum", 1), q.num("pageSize", 20), true));
        on(r, "POST", "/feedback/add", Routes::feedbackAdd);
        on(r, "POST", "/upload/files", Routes::upload);
        on(r, "POST", "/app/index", Routes::appIndex);
        on(r, "POST", "/app/list", Routes::appList);
        on(r, "POST", "/app/detail", Routes::appDetail);
        on(r, "POST", "/app/recommened", Routes::appRecommend);
        on(r, "POST", "/app/search", Routes::appSearch);
        on(r, "POST", "/app/keyword", Routes::appKeywords);
        on(r, "POST", "/app/action", q -> null);
        on(r, "POST", "/qsSpirit/action", q -> null);
        on(r, "GET", "/h5app/list", q -> list(page(h5(arr("h5games")), q.num("pageNum", 1), 10, false)));
        on(r, "GET", "/h5app/recent", Routes::h5Recent);
        on(r, "POST", "/h5app/hit", Routes::h5Hit);
        on(r, "GET", "/browser/navigations", Routes::navigations);
        on(r, "GET", "/browser/hotWords", q -> list(arr("hotWords")));
        on(r, "POST", "/browser/hit", q -> {
            count("site:" + q.get("webpageId"));
            return m("gold", 0);
        });
        on(r, "GET", "/browser/getSign", Routes::browserGetSign);
        on(r, "POST", "/browser/sign", Routes::browserSign);
        on(r, "GET", "/upgrade/check", Routes::update);
        on(r, "GET", "/platform/list", q -> list(arr("platforms")));
    }

    private static void on(Map<String, Route> r, String methods, String path, Route route) {
        for (String method : methods.split(" ")) {
            r.put(method + " " + path, route);
        }
    }

    /** Answers that are not JSON envelopes: uploaded files, images, the update package and H5 game pages. */
    static boolean raw(Req r, HttpExchange ex) throws IOException {
        byte[] body;
        String type;
        synchronized (Routes.class) {
            if (r.path.startsWith("/files/") && files.containsKey(r.path)) {
                body = files.get(r.path);
                type = r.path.matches("(?i).*\\.(jpe?g)$") ? "image/jpeg" : r.path.matches("(?i).*\\.png$") ? "image/png"
                        : "application/octet-stream";
            } else if (r.path.startsWith("/img/")) {
                // every image data.json names is one plain placeholder
                body = placeholder();
                type = "image/png";
            } else if (r.path.matches("/download/spirit-\\d+\\.apk")) {
                body = apk(r.path);
                type = "application/vnd.android.package-archive";
            } else if (r.path.equals("/h5/play")) {
                JsonObject game = find(arr("h5games"), "id", r.get("id"));
                if (game == null) {
                    return false;
                }
                String name = game.get("name").getAsString();
                body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                        + name + "</h1><p>" + players(game) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                return false;
            }
        }
        Backend.log("GET " + r.path + " -> " + body.length + " bytes");
        Backend.send(ex, 200, type, body);
        return true;
    }

    // ---- accounts, SMS and sessions ----

    private static Object sendCode(Req q) {
        String phone = q.get("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(1001, "手机号格式不正确");
        }
        String code = String.format("%06d", RND.nextInt(1000000));
        smsCodes.put(phone, new Object[]{code, System.currentTimeMillis() + 5 * 60_000L});
        smsLast.put(phone, code);
        Backend.sms(phone, code);
        return null;
    }

    private static void checkCode(String phone, String code) {
        Object[] sent = smsCodes.get(phone);
        if (sent == null || (Long) sent[1] < System.currentTimeMillis()) {
            throw new Fail(1002, "验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw new Fail(1003, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static User loginBySms(String phone, String code) {
        checkCode(phone, code);
        Integer id = byPhone.get(phone);
        if (id != null) {
            return users.get(id);
        }
        User u = newUser();
        u.phone = phone;
        u.nick = "用户" + phone.substring(phone.length() - 4);
        byPhone.put(phone, u.id);
        return u;
    }

    private static User newUser() {
        User u = new User();
        users.put(u.id, u);
        return u;
    }

    private static Map<String, Object> login(Req q, User u) {
        String inviter = q.get("inviteCode");
        if (!inviter.isEmpty() && u.inviter == null && u.golds.isEmpty()) {
            for (User o : users.values()) {
                if (o != u && o.inviteCode.equalsIgnoreCase(inviter)) {
                    u.inviter = o.id;
                }
            }
        }
        if (u.days.isEmpty()) {
            credit(u, data().get("newUserGold").getAsInt(), "新人红包");
        }
        String token = Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
        sessions.put(token, u.id);
        q.setCookies.add(COOKIE + "=" + token + "; Path=/; Max-Age=2592000; HttpOnly");
        u.days.add(today());
        return m("userId", String.valueOf(u.id), "headerImg", "", "nickName", u.nick, "sex", "0", "token", token);
    }

    /** WeChat's auth code stands for the WeChat account it was issued to. */
    private static Object loginWechat(Req q) {
        String openId = openId(q.get("code"));
        Integer id = byOpenId.get(openId);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            u = newUser();
            u.openId = openId;
            u.nick = "微信用户" + u.id;
            byOpenId.put(openId, u.id);
        }
        return login(q, u);
    }

    private static String openId(String code) {
        if (code.isEmpty()) {
            throw new Fail(1004, "微信授权失败");
        }
        return "wx_" + code;
    }

    /** The user of the session cookie; each authorised request counts the day as an online day. */
    static User me(Req q) {
        Integer id = q.session == null ? null : sessions.get(q.session);
        if (id == null) {
            throw new Fail(401, "请先登录");
        }
        User u = users.get(id);
        u.days.add(today());
        return u;
    }

    private static Object bindPhone(Req q) {
        User u = me(q);
        String phone = q.get("phone");
        checkCode(phone, q.get("code"));
        Integer other = byPhone.get(phone);
        if (other != null && other != u.id) {
            throw new Fail(1205, "该手机号已绑定其他账号");
        }
        if (u.phone != null) {
            byPhone.remove(u.phone);
        }
        u.phone = phone;
        byPhone.put(phone, u.id);
        return null;
    }

    private static Object bindWechat(Req q) {
        User u = me(q);
        String openId = openId(q.get("code"));
        Integer other = byOpenId.get(openId);
        if (other != null && other != u.id) {
            throw new Fail(1206, "该微信已绑定其他账号");
        }
        u.openId = openId;
        byOpenId.put(openId, u.id);
        return null;
    }

    // ---- gold, sign-in and tasks ----

    private static void credit(User u, int gold, String comment) {
        u.gold += gold;
        u.golds.add(new GoldRecord(comment, gold));
    }

    private static int earnedOn(User u, String day) {
        int sum = 0;
        for (GoldRecord r : u.golds) {
            if (r.gold > 0 && day(r.time).equals(day)) {
                sum += r.gold;
            }
        }
        return sum;
    }

    /** A record the client may double once (after a reward video). */
    private static String doubleRecord(User u, int gold, String comment) {
        String id = Long.toString(System.nanoTime(), 36) + u.id;
        doubles.put(id, new Object[]{u.id, gold, comment, false});
        return id;
    }

    /** Days signed in a row before today (0..6) and whether today is signed. */
    private static int[] signState(User u) {
        String today = today();
        if (today.equals(u.lastSign)) {
            return new int[]{u.streak - 1, 1};
        }
        boolean yesterday = LocalDate.now().minusDays(1).toString().equals(u.lastSign);
        return new int[]{yesterday ? u.streak % 7 : 0, 0};
    }

    private static Object signIn(Req q) {
        User u = me(q);
        int[] s = signState(u);
        if (s[1] == 1) {
            throw new Fail(1101, "今日已签到");
        }
        int gold = arr("signGold").get(s[0]).getAsInt();
        u.streak = s[0] + 1;
        u.lastSign = today();
        credit(u, gold, "签到第" + u.streak + "天");
        return m("balanceGold", String.valueOf(u.gold), "todayGold", String.valueOf(earnedOn(u, today())), "gold", gold);
    }

    private static int secondsLeft(Long next) {
        return next == null ? 0 : (int) Math.max(0, (next - System.currentTimeMillis() + 999) / 1000);
    }

    private static Object doTask(Req q) {
        User u = me(q);
        JsonObject task = find(arr("tasks"), "id", q.get("taskId"));
        if (task == null) {
            throw new Fail(1100, "任务不存在");
        }
        String id = task.get("id").getAsString();
        if (task.has("needSign") && signState(u)[1] == 0) {
            throw new Fail(1102, "请先完成今日签到");
        }
        String key = today() + "|" + id;
        int done = u.taskCount.getOrDefault(key, 0);
        if (done >= task.get("daily").getAsInt()) {
            throw new Fail(1101, "今日" + task.get("title").getAsString() + "已完成");
        }
        if (secondsLeft(u.taskNext.get(id)) > 0) {
            throw new Fail(1103, "请" + secondsLeft(u.taskNext.get(id)) + "秒后再来");
        }
        int interval = task.has("interval") ? task.get("interval").getAsInt() : 0;
        u.taskCount.put(key, done + 1);
        u.taskNext.put(id, System.currentTimeMillis() + interval * 1000L);
        int gold = task.get("gold").getAsInt();
        String title = task.get("title").getAsString();
        credit(u, gold, title);
        boolean more = done + 1 < task.get("daily").getAsInt();
        return m("gold", gold, "nextTime", more ? interval : 0, "doubleRecordId", doubleRecord(u, gold, title));
    }

    private static Object doubleGold(Req q) {
        User u = me(q);
        Object[] d = doubles.get(q.get("doubleRecordId"));
        if (d == null || !d[0].equals(u.id) || (Boolean) d[3]) {
            throw new Fail(1301, "奖励已翻倍或不存在");
        }
        d[3] = true;
        credit(u, (Integer) d[1], d[2] + "翻倍");
        return m("gold", d[1], "nextTime", 0);
    }

    private static Object center(Req q) {
        User u = me(q);
        String today = today();
        List<Object> tasks = new ArrayList<>();
        for (JsonElement e : arr("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("url")) {
                continue;
            }
            int done = u.taskCount.getOrDefault(today + "|" + t.get("id").getAsString(), 0);
            int daily = t.get("daily").getAsInt();
            tasks.add(task(t, t.get("content").getAsString() + "（" + done + "/" + daily + "）",
                    t.get("gold").getAsInt() + "金币", done < daily ? "去完成" : "已完成"));
        }
        List<Object> newTasks = new ArrayList<>();
        for (JsonElement e : arr("newTasks")) {
            JsonObject t = e.getAsJsonObject();
            boolean done = "phone".equals(t.get("need").getAsString()) ? u.phone != null : u.openId != null;
            if (!done) {
                newTasks.add(task(t, t.get("content").getAsString(), "", "去绑定"));
            }
        }
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : arr("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(m("url", url(b.get("url").getAsString()), "picture", url(b.get("picture").getAsString())));
        }
        int[] s = signState(u);
        JsonObject video = find(arr("tasks"), "id", "12");
        return m("user", m("profilePhoto", "", "nickName", u.nick), "starts", u.days.size(), "balanceGold", u.gold,
                "todayGold", earnedOn(u, today), "tasks", tasks, "tasks4New", newTasks, "banner", banners,
                "sign", m("days", s[0], "state", s[1], "dailyGold", arr("signGold")),
                "signVideo", m("nextTime", secondsLeft(u.taskNext.get("12")), "maxTimes", video.get("daily").getAsInt(),
                        "times", u.taskCount.getOrDefault(today + "|12", 0)));
    }

    private static Map<String, Object> task(JsonObject t, String content, String reward, String button) {
        return m("url", t.get("url").getAsString(), "icon", url(t.get("icon").getAsString()), "title", t.get("title").getAsString(),
                "content", content, "rewardIcon", "", "rewardContent", reward, "btnContent", button);
    }

    private static Object wallet(Req q) {
        User u = me(q);
        int total = 0;
        for (GoldRecord r : u.golds) {
            total += Math.max(0, r.gold);
        }
        List<Object> daily = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            daily.add(m("gold", earnedOn(u, LocalDate.now().minusDays(i).toString())));
        }
        return m("balanceGold", u.gold, "todayGold", earnedOn(u, today()), "totalGold", total, "dailyEarn", daily);
    }

    private static Object goldRecord(Req q) {
        List<Object> rows = new ArrayList<>();
        for (GoldRecord r : me(q).golds) {
            rows.add(m("comment", r.comment, "time", time(r.time), "gold", r.gold));
        }
        return page(rows, q.num("pageNum", 1), q.num("pageSize", 10), true);
    }

    private static Object browserGetSign(Req q) {
        User u = me(q);
        return m("nextTime", secondsLeft(u.browserNext), "gold", 0);
    }

    private static Object browserSign(Req q) {
        User u = me(q);
        if (secondsLeft(u.browserNext) > 0) {
            throw new Fail(1103, "请" + secondsLeft(u.browserNext) + "秒后再签到");
        }
        JsonObject cfg = data().getAsJsonObject("browserSign");
        int gold = cfg.get("gold").getAsInt();
        int interval = cfg.get("interval").getAsInt();
        u.browserNext = System.currentTimeMillis() + interval * 1000L;
        credit(u, gold, "浏览器签到");
        return m("gold", gold, "nextTime", interval, "doubleRecordId", doubleRecord(u, gold, "浏览器签到"));
    }

    // ---- lottery ----

    private static Object lottery(Req q) {
        User u = me(q);
        JsonObject cfg = data().getAsJsonObject("lottery");
        JsonArray chests = cfg.getAsJsonArray("chests");
        int daily = cfg.get("dailyDraws").getAsInt();
        if (!today().equals(u.drawDate)) {
            u.drawDate = today();
            u.draws = 0;
            u.opened.clear();
        }
        Map<String, Object> res = new LinkedHashMap<>();
        String action = q.get("action");
        if ("draw".equals(action)) {
            if (u.draws >= daily) {
                throw new Fail(1401, "今日抽奖次数已用完");
            }
            u.draws++;
            JsonObject prize = pick(cfg.getAsJsonArray("prizes"));
            int code = prize.get("code").getAsInt();
            res.put("resultType", 1);
            res.put("drawCode", code);
            if (code == 0) {
                int gold = prize.get("gold").getAsInt();
                credit(u, gold, "幸运转盘");
                res.put("awardGold", String.valueOf(gold));
                res.put("doubleRecordId", doubleRecord(u, gold, "幸运转盘"));
            }
        } else if ("open".equals(action)) {
            int i = q.num("chestId", -1);
            if (i < 0 || i >= chests.size()) {
                throw new Fail(1402, "宝箱不存在");
            }
            JsonObject c = chests.get(i).getAsJsonObject();
            if (u.opened.contains(i)) {
                throw new Fail(1403, "宝箱已开启");
            }
            if (u.draws < c.get("enabledTimes").getAsInt()) {
                throw new Fail(1404, "再抽" + (c.get("enabledTimes").getAsInt() - u.draws) + "次可开启");
            }
            u.opened.add(i);
            int gold = c.get("gold").getAsInt();
            credit(u, gold, "开宝箱");
            res.put("resultType", 2);
            res.put("awardGold", String.valueOf(gold));
        } else {
            res.put("resultType", 0);
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < chests.size(); i++) {
            int need = chests.get(i).getAsJsonObject().get("enabledTimes").getAsInt();
            list.add(m("id", i, "enabledTimes", need, "state", u.opened.contains(i) ? 1 : u.draws >= need ? 2 : 0));
        }
        res.put("chests", list);
        res.put("remainTimes", daily - u.draws);
        res.put("balanceGold", String.valueOf(u.gold));
        res.put("balanceAmount", yuan(u.gold));
        return res;
    }

    private static JsonObject pick(JsonArray weighted) {
        int total = 0;
        for (JsonElement e : weighted) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int n = RND.nextInt(total);
        for (JsonElement e : weighted) {
            n -= e.getAsJsonObject().get("weight").getAsInt();
            if (n < 0) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException();
    }

    // ---- withdrawals ----

    private static int goldPerYuan() {
        return data().getAsJsonObject("withdraw").get("goldPerYuan").getAsInt();
    }

    private static String yuan(double gold) {
        return String.format("%.2f", gold / goldPerYuan());
    }

    private static Object withdrawConfig(Req q) {
        User u = me(q);
        JsonObject cfg = data().getAsJsonObject("withdraw");
        List<Object> types = new ArrayList<>();
        for (JsonElement e : cfg.getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("once") && u.usedTypes.contains(t.get("type").getAsInt())) {
                continue;
            }
            List<Object> amounts = new ArrayList<>();
            for (JsonElement a : t.getAsJsonArray("list")) {
                JsonObject o = a.getAsJsonObject();
                amounts.add(m("id", o.get("id").getAsInt(), "displayName", amountName(o)));
            }
            types.add(m("type", t.get("type").getAsInt(), "name", t.get("name").getAsString(), "list", amounts));
        }
        return m("balance", (double) u.gold / goldPerYuan(), "channels", cfg.getAsJsonArray("channels"), "types", types);
    }

    private static String amountName(JsonObject amount) {
        return amount.get("amount").getAsBigDecimal().stripTrailingZeros().toPlainString() + "元";
    }

    private static Object withdrawApply(Req q) {
        User u = me(q);
        JsonObject cfg = data().getAsJsonObject("withdraw");
        if (find(cfg.getAsJsonArray("channels"), "id", q.get("channelId")) == null) {
            throw new Fail(1502, "请选择提现方式");
        }
        JsonObject type = find(cfg.getAsJsonArray("types"), "type", q.get("type"));
        JsonObject amount = type == null ? null : find(type.getAsJsonArray("list"), "id", q.get("amountId"));
        if (amount == null) {
            throw new Fail(1503, "请选择提现金额");
        }
        if (u.phone == null) {
            throw new Fail(1204, "请先绑定手机号");
        }
        if (u.openId == null) {
            throw new Fail(1203, "请先绑定微信");
        }
        int typeId = type.get("type").getAsInt();
        if (type.has("once") && u.usedTypes.contains(typeId)) {
            throw new Fail(1504, type.get("name").getAsString() + "仅可提现一次");
        }
        int cost = amount.get("amount").getAsBigDecimal().multiply(new java.math.BigDecimal(goldPerYuan())).intValue();
        if (u.gold < cost) {
            throw new Fail(1501, "金币不足，还差" + (cost - u.gold) + "金币");
        }
        u.usedTypes.add(typeId);
        String name = "提现" + amountName(amount);
        credit(u, -cost, name);
        long now = System.currentTimeMillis();
        u.withdraws.add(m("id", ++seq, "name", name, "updatetime", now, "img", "", "applyTime", time(now), "state", 0,
                "amount", amountName(amount)));
        return null;
    }

    private static Object withdrawRecords(Req q) {
        int size = q.num("pageSize", 10);
        Map<String, Object> page = page(me(q).withdraws, q.num("pageNum", 1), size, true);
        page.put("pagesize", size);
        return page;
    }

    private static Object withdrawMyRecords(Req q) {
        return page(me(q).withdraws, q.num("pageNum", 1), q.num("pageSize", 20), true);
    }

    // ---- share, invites and feedback ----

    private static Object shareInfo(Req q) {
        Integer id = q.session == null ? null : sessions.get(q.session);
        String code = id == null ? "" : users.get(id).inviteCode;
        JsonObject cfg = data().getAsJsonObject("invite");
        return m("id", id == null ? 0 : id, "channelType", q.num("channelType", 0), "contentType", 1,
                "content", cfg.get("content").getAsString().replace("CODE", code),
                "url", Backend.host + "web/invite.htm" + (code.isEmpty() ? "" : "?inviteCode=" + code));
    }

    private static List<User> friendsOf(User u) {
        List<User> list = new ArrayList<>();
        for (User o : users.values()) {
            if (Integer.valueOf(u.id).equals(o.inviter)) {
                list.add(o);
            }
        }
        return list;
    }

    private static String reward() {
        return String.format("%.2f", data().getAsJsonObject("invite").get("rewardYuan").getAsDouble());
    }

    private static Object inviterIndex(Req q) {
        User u = me(q);
        int n = friendsOf(u).size();
        return m("code", u.inviteCode, "myfriends", m("friendAmount", n,
                "money", String.format("%.2f", n * data().getAsJsonObject("invite").get("rewardYuan").getAsDouble())));
    }

    private static Object friends(Req q) {
        List<Object> rows = new ArrayList<>();
        for (User f : friendsOf(me(q))) {
            String phone = f.phone == null ? f.nick : f.phone.substring(0, 3) + "****" + f.phone.substring(7);
            rows.add(m("img", "", "phone", phone, "time", time(f.created), "money", reward()));
        }
        return page(rows, q.num("pageNum", 1), q.num("pageSize", 20), true);
    }

    private static Object feedbackAdd(Req q) {
        User u = me(q);
        String content = q.get("content");
        String photo = q.get("photo");
        if (content.isEmpty() && photo.isEmpty()) {
            throw new Fail(1601, "反馈内容不能为空");
        }
        boolean repliedToday = false;
        for (Map<String, Object> f : u.feedbacks) {
            repliedToday |= f.get("type").equals(1) && day((Long) f.get("time")).equals(today());
        }
        long now = System.currentTimeMillis();
        int id = ++seq;
        u.feedbacks.add(m("id", id, "type", 0, "content", content, "imagePath", photo, "time", now));
        if (!repliedToday) {
            u.feedbacks.add(m("id", ++seq, "type", 1, "content", data().get("feedbackReply").getAsString(), "imagePath", "",
                    "time", now));
        }
        return m("id", id);
    }

    private static Object upload(Req q) {
        me(q);
        String first = null;
        for (Part p : q.parts) {
            String name = p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "/files/" + (++seq) + "/" + (name.isEmpty() ? "file" : name);
            files.put(path, p.body);
            if (first == null) {
                first = Backend.host + path.substring(1);
            }
        }
        if (first == null) {
            throw new Fail(1602, "没有收到文件");
        }
        return first;
    }

    // ---- games, H5 games, browser ----

    private static Map<String, Object> app(JsonObject g) {
        List<String> photos = new ArrayList<>();
        for (JsonElement p : g.getAsJsonArray("photos")) {
            photos.add(url(p.getAsString()));
        }
        return m("id", g.get("id").getAsInt(), "appName", g.get("appName").getAsString(), "introduce",
                g.get("introduce").getAsString(), "logo", url(g.get("logo").getAsString()), "downloads",
                g.get("downloads").getAsLong(), "photos", photos, "stars", g.get("stars").getAsFloat(), "content",
                g.get("content").getAsString(), "cate", g.get("cate").getAsInt());
    }

    private static List<Object> apps(List<JsonObject> games) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : games) {
            out.add(app(g));
        }
        return out;
    }

    private static List<JsonObject> games() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("apps")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static Object appIndex(Req q) {
        List<Object> banner = new ArrayList<>();
        for (JsonObject g : games()) {
            if (g.has("banner")) {
                banner.add(m("url", url(g.get("banner").getAsString()), "id", g.get("id").getAsInt()));
            }
        }
        List<Object> cates = new ArrayList<>();
        for (JsonElement e : arr("appCates")) {
            JsonObject c = e.getAsJsonObject();
            cates.add(m("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(), "logo",
                    url(c.get("logo").getAsString()), "type", c.get("type").getAsInt()));
        }
        return m("appLists", page(apps(games()), q.num("pageNum", 1), 10, false).get("list"), "appBanner", banner,
                "appCates", cates);
    }

    /** All games, or one category's; rank=true orders by downloads. */
    private static Object appList(Req q) {
        List<JsonObject> games = games();
        String cate = q.get("cate");
        JsonObject c = find(arr("appCates"), "id", cate);
        if (c != null && c.get("type").getAsInt() == 0) {
            games.removeIf(g -> !g.get("cate").getAsString().equals(cate));
        }
        if ("true".equals(q.get("rank")) || c != null && c.get("type").getAsInt() == 1) {
            games.sort(Comparator.comparingLong((JsonObject g) -> g.get("downloads").getAsLong()).reversed());
        }
        return list(page(apps(games), q.num("pageNum", 1), 10, false));
    }

    private static Object appDetail(Req q) {
        JsonObject g = find(arr("apps"), "id", q.get("id"));
        if (g == null) {
            throw new Fail(1701, "应用不存在");
        }
        return app(g);
    }

    /** Same category first, then the most downloaded; the game itself left out. location is the page. */
    private static Object appRecommend(Req q) {
        JsonObject self = find(arr("apps"), "id", q.get("appId"));
        String cate = self == null ? "" : self.get("cate").getAsString();
        List<JsonObject> games = games();
        games.removeIf(g -> g == self);
        games.sort(Comparator.comparingInt((JsonObject g) -> g.get("cate").getAsString().equals(cate) ? 0 : 1)
                .thenComparing(Comparator.comparingLong((JsonObject g) -> g.get("downloads").getAsLong()).reversed()));
        return list(page(apps(games), q.num("location", 1), 8, false));
    }

    private static Object appSearch(Req q) {
        String word = q.get("word").toLowerCase();
        List<JsonObject> games = games();
        games.removeIf(g -> word.isEmpty() || !(g.get("appName").getAsString().toLowerCase().contains(word)
                || g.get("introduce").getAsString().toLowerCase().contains(word)));
        if (!games.isEmpty()) {
            searches.merge(q.get("word"), 1, Integer::sum);
        }
        return list(apps(games));
    }

    /** The shipped keywords and the words people found games with, most searched first. */
    private static Object appKeywords(Req q) {
        List<String> words = new ArrayList<>();
        for (JsonElement e : arr("appKeywords")) {
            words.add(e.getAsString());
        }
        for (String w : searches.keySet()) {
            if (!words.contains(w)) {
                words.add(w);
            }
        }
        List<String> order = new ArrayList<>(words);
        words.sort(Comparator.comparingInt((String w) -> -searches.getOrDefault(w, 0)).thenComparingInt(order::indexOf));
        List<Object> out = new ArrayList<>();
        for (String w : words.subList(0, Math.min(10, words.size()))) {
            out.add(m("name", w));
        }
        return list(out);
    }

    private static String players(JsonObject h5) {
        return String.valueOf(h5.get("players").getAsInt() + hits.getOrDefault("h5:" + h5.get("id").getAsString(), 0));
    }

    private static List<Object> h5(Iterable<JsonElement> games) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            out.add(m("id", g.get("id").getAsString(), "name", g.get("name").getAsString(), "onlines", players(g), "cover",
                    url(g.get("cover").getAsString()), "url", url(g.get("url").getAsString())));
        }
        return out;
    }

    private static String player(Req q) {
        Integer id = q.session == null ? null : sessions.get(q.session);
        return id != null ? "u" + id : "d" + q.device();
    }

    private static Object h5Recent(Req q) {
        JsonArray played = new JsonArray();
        for (String id : recentH5.getOrDefault(player(q), new LinkedList<>())) {
            played.add(find(arr("h5games"), "id", id));
        }
        return list(page(h5(played), q.num("pageNum", 1), 10, false));
    }

    private static Object h5Hit(Req q) {
        String id = q.get("appId");
        if (find(arr("h5games"), "id", id) == null) {
            throw new Fail(1702, "游戏不存在");
        }
        count("h5:" + id);
        LinkedList<String> recent = recentH5.computeIfAbsent(player(q), k -> new LinkedList<>());
        recent.remove(id);
        recent.addFirst(id);
        return null;
    }

    /** The shipped sites, the most visited (by hit reports) first. */
    private static Object navigations(Req q) {
        List<JsonObject> sites = new ArrayList<>();
        for (JsonElement e : arr("sites")) {
            sites.add(e.getAsJsonObject());
        }
        List<JsonObject> order = new ArrayList<>(sites);
        sites.sort(Comparator.comparingInt((JsonObject s) -> -hits.getOrDefault("site:" + s.get("name").getAsString(), 0))
                .thenComparingInt(order::indexOf));
        List<Object> out = new ArrayList<>();
        for (JsonObject s : sites) {
            out.add(m("id", s.get("id").getAsString(), "name", s.get("name").getAsString(), "icon",
                    url(s.get("icon").getAsString()), "url", s.get("url").getAsString()));
        }
        return list(out);
    }

    // ---- update check ----

    private static Object update(Req q) {
        int asked = q.num("versionCode", 0);
        int latest = updateVersion > 0 ? updateVersion : asked;
        String name = latest == asked && !q.get("app_version").isEmpty() ? q.get("app_version") : "1.0." + latest;
        return m("versionCode", latest, "versionName", name, "content", data().getAsJsonObject("update").get("content").getAsString(),
                "downloadUrl", Backend.host + "download/spirit-" + latest + ".apk");
    }

    /** The offered package: an archive naming its version, padded so the download shows progress. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(path.replaceAll("\\D", "").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] block = new byte[4096];
            for (int i = 0; i < 64; i++) {
                RND.nextBytes(block);
                zip.write(block);
            }
        }
        return out.toByteArray();
    }

    // ---- helpers ----

    /** The one image served for every img/ path: a small solid-colour PNG beside data.json. */
    private static byte[] placeholder() throws IOException {
        try (InputStream in = Routes.class.getResourceAsStream("placeholder.png")) {
            return Backend.readAll(in);
        }
    }

    private static JsonObject data() {
        return Backend.data;
    }

    private static JsonArray arr(String name) {
        return Backend.data.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static Object count(String key) {
        hits.merge(key, 1, Integer::sum);
        return null;
    }

    /** Paged like the app's lists: page (1-based), pages (at least 1) and that page's rows, newest first if asked. */
    private static Map<String, Object> page(List<?> rows, int page, int size, boolean newestFirst) {
        List<?> all = rows;
        if (newestFirst) {
            List<Object> copy = new ArrayList<>(rows);
            Collections.reverse(copy);
            all = copy;
        }
        size = Math.max(1, size);
        page = Math.max(1, page);
        int from = Math.min(all.size(), (page - 1) * size);
        return m("page", page, "pages", Math.max(1, (all.size() + size - 1) / size), "list",
                new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static Object list(Object rows) {
        return rows instanceof Map ? rows : m("list", rows);
    }

    private static String url(String path) {
        return path.startsWith("http") ? path : Backend.host + path;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }
}
