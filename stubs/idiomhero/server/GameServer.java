// Stand-in for the game's server: a small HTTP server on the loopback address (the JDK's
// com.sun.net.httpserver) answering the paths ApiService requests from its own in-memory state.
package idiomhero.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Paths (relative to the base URL), each answering JSON:
 * <pre>
 * hp/query                  the user's HP
 * hp/use                    spends one HP; is_ok false at 0
 * hp/add?count=n            adds n HP; is_ok false past MAX_HP
 * compete/count             contest plays left today
 * compete/record            an uploaded game record spends one play
 * lottery/draw?type=0|1     one draw (1 = after the VIP video): a prize code, fragments added
 * lottery/prize             fragments and exchanges so far
 * date                      today's server date, yyyy-MM-dd
 * pets                      the pets and the level each unlocks at
 * resource?type=hero|pet    version and path of the Lottie zip of the hero titles / the pets
 * resource/hero.zip, resource/pet.zip   the zips themselves
 * </pre>
 */
public class GameServer {
    public static final int DEFAULT_HP = 10;
    public static final int MAX_HP = 99;
    public static final int HP_RECOVER_SECONDS = 300;
    public static final int COMPETE_PLAYS_PER_DAY = 3;
    /** After this many draws in a day the answers carry con = true: today's chances are used up. */
    public static final int DRAWS_PER_DAY = 10;
    /** Prize codes as LotteryActivity maps them: 8 nothing, 10..50 fragments, 60/70 HP. */
    static final int[] PRIZES = {8, 10, 20, 30, 40, 50, 60, 70};
    private static final String[] PET_NAMES = {"小青龙", "白泽", "九尾狐", "麒麟", "凤凰"};
    private static final int[] PET_LEVELS = {5, 10, 20, 35, 55};
    private static final int HERO_TITLES = 9;
    private static final int RESOURCE_VERSION = 1;
    /** One colour per placeholder animation: 9 hero titles, then 5 pets. */
    private static final int[] COLORS = {0xE53935, 0xFB8C00, 0xFDD835, 0x7CB342, 0x00897B, 0x039BE5,
            0x3949AB, 0x8E24AA, 0x6D4C41, 0xD81B60, 0x43A047, 0x1E88E5, 0xF4511E, 0x546E7A};

    private final int mRequestedPort;
    private final Random mRandom = new Random();
    private HttpServer mServer;

    private int mHp = DEFAULT_HP;
    /** Start (seconds) of the running recovery period while HP is below DEFAULT_HP. */
    private long mRecoverFrom;
    private String mDay;
    private int mCompeteLeft;
    private int mDrawsToday;
    /** Fragments in tenths, so 0.1 steps add up exactly. */
    private int mFragmentTenths;
    private byte[] mHeroZip;
    private byte[] mPetZip;

    /** port 0 picks a free port. */
    public GameServer(int port) {
        mRequestedPort = port;
    }

    public synchronized void start() throws IOException {
        mHeroZip = lottieZip("herolevel", HERO_TITLES, 0);
        mPetZip = lottieZip("", PET_NAMES.length, HERO_TITLES);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), mRequestedPort), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public synchronized void stop() {
        mServer.stop(0);
    }

    /** For example http://127.0.0.1:PORT/, the value for the idiomhero.server property. */
    public synchronized String getBaseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + mServer.getAddress().getPort() + "/";
    }

    /** Starts on the port given as the first argument (0 or none: a free one) and runs until killed. */
    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("GameServer at " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = params(exchange);
            if (path.equals("resource/hero.zip") || path.equals("resource/pet.zip")) {
                send(exchange, 200, "application/zip", path.contains("hero") ? mHeroZip : mPetZip);
                return;
            }
            String json = answer(path, params, System.currentTimeMillis() / 1000);
            if (json == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON for path, or null for an unknown path. now is in seconds. */
    synchronized String answer(String path, Map<String, String> params, long now) {
        newDay();
        recover(now);
        switch (path) {
            case "hp/query":
                return hpJson(true, now);
            case "hp/use": {
                if (mHp <= 0) {
                    return hpJson(false, now);
                }
                boolean wasFull = mHp >= DEFAULT_HP;
                mHp--;
                if (wasFull && mHp < DEFAULT_HP) {
                    mRecoverFrom = now;
                }
                return hpJson(true, now);
            }
            case "hp/add": {
                int count = Integer.parseInt(params.getOrDefault("count", "1"));
                if (count <= 0 || mHp + count > MAX_HP) {
                    return hpJson(false, now);
                }
                mHp += count;
                return hpJson(true, now);
            }
            case "compete/count":
                return "{\"leftTimes\":" + mCompeteLeft + "}";
            case "compete/record": {
                boolean ok = mCompeteLeft > 0;
                if (ok) {
                    mCompeteLeft--;
                }
                return "{\"is_ok\":" + ok + ",\"leftTimes\":" + mCompeteLeft + "}";
            }
            case "lottery/draw": {
                boolean vip = "1".equals(params.get("type"));
                // The VIP draw never lands on "nothing" (index 0).
                int prize = PRIZES[vip ? 1 + mRandom.nextInt(PRIZES.length - 1) : mRandom.nextInt(PRIZES.length)];
                mFragmentTenths += fragmentTenths(prize);
                mDrawsToday++;
                return prizeJson(prize);
            }
            case "lottery/prize":
                return prizeJson(0);
            case "date":
                return "{\"time\":\"" + mDay + "\"}";
            case "pets": {
                StringBuilder sb = new StringBuilder("[");
                for (int i = 0; i < PET_NAMES.length; i++) {
                    sb.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1)
                            .append(",\"name\":\"").append(PET_NAMES[i])
                            .append("\",\"unlock_level\":").append(PET_LEVELS[i]).append('}');
                }
                return sb.append(']').toString();
            }
            case "resource": {
                String type = params.get("type");
                if (!"hero".equals(type) && !"pet".equals(type)) {
                    throw new IllegalArgumentException("type must be hero or pet");
                }
                return "{\"type\":\"" + type + "\",\"version\":" + RESOURCE_VERSION
                        + ",\"url\":\"resource/" + type + ".zip\"}";
            }
            default:
                return null;
        }
    }

    private void newDay() {
        String today = LocalDate.now().toString();
        if (!today.equals(mDay)) {
            mDay = today;
            mCompeteLeft = COMPETE_PLAYS_PER_DAY;
            mDrawsToday = 0;
        }
    }

    /** One HP back for each full HP_RECOVER_SECONDS since the period began, up to DEFAULT_HP. */
    private void recover(long now) {
        if (mHp >= DEFAULT_HP) {
            return;
        }
        long periods = (now - mRecoverFrom) / HP_RECOVER_SECONDS;
        if (periods > 0) {
            mHp = (int) Math.min(DEFAULT_HP, mHp + periods);
            mRecoverFrom += periods * HP_RECOVER_SECONDS;
        }
    }

    /** recover_ts is when HP will be back at DEFAULT_HP, so (recover_ts - cur_ts) % hp_recover_time is the wait for the next one. */
    private String hpJson(boolean ok, long now) {
        long recoverTs = mHp >= DEFAULT_HP ? now : mRecoverFrom + (long) (DEFAULT_HP - mHp) * HP_RECOVER_SECONDS;
        return "{\"is_ok\":" + ok + ",\"cur_hp\":" + mHp + ",\"default_hp\":" + DEFAULT_HP
                + ",\"hp_recover_time\":" + HP_RECOVER_SECONDS + ",\"cur_ts\":" + now
                + ",\"recover_ts\":" + recoverTs + "}";
    }

    private String prizeJson(int prize) {
        return "{\"prize\":" + prize + ",\"prize_count\":" + (mFragmentTenths / 10.0)
                + ",\"win_count\":0,\"con\":" + (mDrawsToday >= DRAWS_PER_DAY) + "}";
    }

    static int fragmentTenths(int prize) {
        switch (prize) {
            case 10: return 10;
            case 20: return 20;
            case 30: return 5;
            case 40: return 2;
            case 50: return 1;
            default: return 0;
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * A zip of count folders prefix1..prefixN, each holding a data.json: a Lottie animation of one
     * circle, each folder in its own colour (from COLORS, starting at colorOffset).
     */
    private static byte[] lottieZip(String prefix, int count, int colorOffset) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (int i = 1; i <= count; i++) {
            zip.putNextEntry(new ZipEntry(prefix + i + "/data.json"));
            zip.write(lottieJson(COLORS[(i - 1 + colorOffset) % COLORS.length]).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    private static String lottieJson(int rgb) {
        String color = String.format(Locale.ROOT, "[%.3f,%.3f,%.3f,1]",
                ((rgb >> 16) & 0xff) / 255f, ((rgb >> 8) & 0xff) / 255f, (rgb & 0xff) / 255f);
        String still = "{\"a\":0,\"k\":%s}";
        return "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":200,\"h\":200,\"nm\":\"placeholder\","
                + "\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":4,\"nm\":\"shape\",\"sr\":1,"
                + "\"ks\":{\"o\":" + String.format(still, "100") + ",\"r\":" + String.format(still, "0")
                + ",\"p\":" + String.format(still, "[100,100,0]") + ",\"a\":" + String.format(still, "[0,0,0]")
                + ",\"s\":" + String.format(still, "[100,100,100]") + "},\"ao\":0,"
                + "\"shapes\":[{\"ty\":\"gr\",\"nm\":\"g\",\"it\":["
                + "{\"ty\":\"el\",\"nm\":\"e\",\"d\":1,\"s\":" + String.format(still, "[160,160]")
                + ",\"p\":" + String.format(still, "[0,0]") + "},"
                + "{\"ty\":\"fl\",\"nm\":\"f\",\"c\":" + String.format(still, color) + ",\"o\":"
                + String.format(still, "100") + ",\"r\":1},"
                + "{\"ty\":\"tr\",\"nm\":\"t\",\"p\":" + String.format(still, "[0,0]") + ",\"a\":"
                + String.format(still, "[0,0]") + ",\"s\":" + String.format(still, "[100,100]") + ",\"r\":"
                + String.format(still, "0") + ",\"o\":" + String.format(still, "100") + ",\"sk\":"
                + String.format(still, "0") + ",\"sa\":" + String.format(still, "0") + "}]}],"
                + "\"ip\":0,\"op\":60,\"st\":0,\"bm\":0}]}";
    }
}
