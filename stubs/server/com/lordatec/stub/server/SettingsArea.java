// Stand-in for the car-booking server: the settings paths (the upgrade check and its package file,
// the start picture and its image, the web pages the app opens under /wap/), answered from the
// release and start picture that it holds; tests and operators set them through /stub/release and
// /stub/startPicture. It also holds the resource lists (colours, driver languages, system params,
// hobbies, integral types) that PayArea's content resources answer carries when the app's version
// of a list is older; /stub/resource changes a list and raises its version.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class SettingsArea implements StubServer.Area {
    /** The pages that the app opens in its web view, with their titles. */
    static final String[][] PAGES = {{"/wap/user/serviceProtocol", "服务协议"},
            {"/wap/user/authorityToPay", "支付授权"}, {"/wap/user/getCommonQuestionHelp", "常见问题"},
            {"/wap/user/getCarInsurance", "车辆保险"}, {"/wap/selfDriver", "自驾租车"},
            {"/wap/environmental/getlevelDetail", "环保等级"}, {"/wap/toOncallPrice/", "价格说明"}};

    /** verStatus as the app's UpgradeInfo reads it: 1 an optional upgrade, 2 already the latest, 4 a forced upgrade. */
    static final int OPTIONAL = 1;
    static final int LATEST = 2;
    static final int FORCED = 4;

    /** The newest release and the lowest version still allowed to run; the start picture. */
    public static class Settings {
        int versionCode = 1;
        String versionName = "1.0.0";
        int minVersionCode = 1;
        String describe = "";
        JsonObject startPicture;
    }

    @Override
    public void register(StubServer server) {
        server.register("/driver/getver.do", StubServer.Level.ENTERPRISE, call -> {
            JsonObject result = new JsonObject();
            addUpgrade(call, result);
            return result;
        });
        server.register("/serve/opoi/getRes.do", StubServer.Level.ENTERPRISE, call -> {
            JsonObject result = new JsonObject();
            result.add("stpic", settings(call).startPicture);
            return result;
        });
        for (final String[] page : PAGES) {
            server.register(page[0], StubServer.Level.PLAIN, call -> ("<html><head><title>" + page[1]
                    + "</title></head><body><h1>" + page[1] + "</h1></body></html>").getBytes("UTF-8"));
        }
        server.register("/stub/startPicture.png", StubServer.Level.PLAIN, call -> picture(4, 4, 0x3366CC));
        server.register("/stub/customer.apk", StubServer.Level.PLAIN, call -> ("release " + settings(call).versionName).getBytes("UTF-8"));
        server.register("/stub/release", StubServer.Level.PLAIN, call -> {
            Settings settings = settings(call);
            settings.versionCode = Integer.parseInt(call.params.get("versionCode"));
            settings.versionName = call.params.get("versionName");
            String min = call.params.get("minVersionCode");
            settings.minVersionCode = min == null ? 1 : Integer.parseInt(min);
            settings.describe = call.params.containsKey("describe") ? call.params.get("describe") : "";
            return "ok";
        });
        // Replaces a resource list (list = its key, e.g. hobbies; items = JSON array); answers its new version.
        server.register("/stub/resource", StubServer.Level.PLAIN, call -> call.state.of(Resources.class)
                .change(call.params.get("list"), JsonParser.parseString(call.params.get("items")).getAsJsonArray()));
        // A start picture shown from stime to etime (ms) for timelen seconds; its image is
        // /stub/startPicture.png on this server.
        server.register("/stub/startPicture", StubServer.Level.PLAIN, call -> {
            JsonObject picture = new JsonObject();
            picture.addProperty("purl", StubServer.baseUrl() + "/stub/startPicture.png");
            picture.addProperty("stime", Long.parseLong(call.params.get("stime")));
            picture.addProperty("etime", Long.parseLong(call.params.get("etime")));
            picture.addProperty("timelen", Integer.parseInt(call.params.get("timelen")));
            picture.addProperty("iddisp", 0);
            settings(call).startPicture = picture;
            return "ok";
        });
    }

    /** A PNG in one colour (the start picture's image is 4 x 4). */
    static byte[] picture(int width, int height, int rgb) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Compares the app's version code (ver) with the newest release and the lowest allowed: adds
     * verStatus and, for an upgrade, the release as verDet (the upgrade check and the login).
     */
    static void addUpgrade(Call call, JsonObject result) {
        Settings settings = settings(call);
        long ver = call.num("ver", 0);
        int status = ver < settings.minVersionCode ? FORCED : ver < settings.versionCode ? OPTIONAL : LATEST;
        result.addProperty("verStatus", status);
        if (status != LATEST) {
            JsonObject info = new JsonObject();
            info.addProperty("ver", settings.versionCode);
            info.addProperty("vt", settings.versionName);
            info.addProperty("url", StubServer.baseUrl() + "/stub/customer.apk");
            info.addProperty("upDes", settings.describe);
            result.add("verDet", info);
        }
    }

    /** The resource lists that GetResourcesRequest asks for by version: key of the list, key of its version, items. */
    static final Object[][] RESOURCES = {
            {"color", "colorVer", new String[][]{{"name", "白色", "code", "1"}, {"name", "黑色", "code", "2"}, {"name", "银色", "code", "3"}}},
            {"langs", "langVer", new String[][]{{"id", "1", "name", "中文"}, {"id", "2", "name", "英语"}}},
            {"sysParam", "sysParamVer", new String[][]{{"key", "serveStartCountDown", "value", "18000"},
                    {"key", "confirmableCountDown", "value", "90000"}, {"key", "arrivedCountDown", "value", "3600"}}},
            {"hobbies", "hobbiesVer", new String[][]{{"id", "1", "name", "音乐"}, {"id", "2", "name", "阅读"}, {"id", "3", "name", "运动"}}},
            {"integrals", "integralVer", new String[][]{{"id", "1", "value", String.valueOf(CouponsArea.INTEGRAL_VALUES[1])},
                    {"id", "2", "value", String.valueOf(CouponsArea.INTEGRAL_VALUES[2])}, {"id", "3", "value", String.valueOf(CouponsArea.INTEGRAL_VALUES[3])}}}};

    /** The resource lists held, by the key of the list, each with its version (from 1). */
    public static class Resources {
        final Map<String, JsonArray> lists = new HashMap<String, JsonArray>();
        final Map<String, Integer> versions = new HashMap<String, Integer>();

        public Resources() {
            for (Object[] resource : RESOURCES) {
                JsonArray list = new JsonArray();
                for (String[] fields : (String[][]) resource[2]) {
                    JsonObject item = new JsonObject();
                    for (int i = 0; i < fields.length; i += 2) {
                        item.addProperty(fields[i], fields[i + 1]);
                    }
                    list.add(item);
                }
                lists.put((String) resource[0], list);
                versions.put((String) resource[0], 1);
            }
        }

        /** Replaces a list; its version rises. Returns the new version. */
        synchronized int change(String name, JsonArray items) {
            if (!lists.containsKey(name)) {
                throw StubServer.refuse(StubServer.MISSING_FIELD);
            }
            lists.put(name, items);
            versions.put(name, versions.get(name) + 1);
            return versions.get(name);
        }
    }

    /** Adds each resource list whose version the app sent is older than the one held here. */
    static void addResources(Call call, JsonObject result) {
        Resources resources = call.state.of(Resources.class);
        synchronized (resources) {
            for (Object[] resource : RESOURCES) {
                int version = resources.versions.get((String) resource[0]);
                if (call.num((String) resource[1], 0) < version) {
                    result.add((String) resource[0], resources.lists.get((String) resource[0]).deepCopy());
                    result.addProperty((String) resource[1], version);
                }
            }
        }
    }

    private static Settings settings(Call call) {
        return call.state.of(Settings.class);
    }
}
