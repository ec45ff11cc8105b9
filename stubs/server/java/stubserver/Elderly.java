// Part of the stand-in for the app's remote backend (see Backend.java): elderly people and staff lists, zones, areas,
// addresses, the business's elderly with their devices and health readings (under /device/), news, and faces
// (registration, liveness check and comparison computed from the uploaded pictures).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.Backend.*;

class Elderly {

    static final String[] DEVICE_LISTS = {"Xiaodou", "XyjAiaole", "Yjgateway", "Yjsbjian", "QzXuetangyi", "Camera", "NanXue", "OWon"};

    static void register() {
        // ---------------------------------------------------------------- elderly people
        on("Elderly/InsPageApp", q -> page("pageInfo", insElderly(user(q), q), q));
        on("Mediciner/ElderlyPageApp", q -> page("pageInfo", insElderly(role(q, 7), q), q));
        on("Nurse/ElderlyPageApp", q -> page("pageInfo", insElderly(role(q, 8), q), q));
        on("NurseAide/ElderlyPageApp", q -> page("pageInfo", insElderly(role(q, 9), q), q));
        on("Elderly/GetElderlyDTOByApp", q -> {
            JSONObject u = user(q);
            String zone = s(q, "zoneCode").isEmpty() ? ROOT : s(q, "zoneCode");
            if (!zone.equals(ROOT)) {
                get("zones", "zoneCode", zone, "区域");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : where("elderly", "governmentCode", s(u, "governmentCode"))) {
                if (has(s(e, "name"), s(q, "name").trim()) && has(s(e, "phone"), s(q, "phone").trim()) && inZone(s(e, "zoneCode"), zone)) {
                    rows.add(dto(e));
                }
            }
            return page(null, rows, q);
        });
        on("Business/PageElderlyRelApp", q -> {
            String business = Orders.businessOf(user(q));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : where("elderly", "relBusinessCode", business)) {
                rows.add(dto(e));
            }
            return page("pageInfo", rows, q);
        });
        on("ElderlyAdm/ElderlyInfo3", q -> {
            JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
            JSONObject addr = null;
            for (JSONObject a : where("addresses", "elderlyCode", s(e, "elderlyCode"))) {
                if (addr == null || b(a, "isDefault")) {
                    addr = a;
                }
            }
            return o("elderly", dto(e), "userAddress", addr == null ? null : address(addr));
        });

        // ---------------------------------------------------------------- staff of an institution
        on("Mediciner/InsPageApp", q -> page("pageInfo", staff(q, 7), q));
        on("Nurse/InsPageApp", q -> page("pageInfo", staff(q, 8), q));
        on("NurseAide/InsPageApp", q -> page("pageInfo", staff(q, 9), q));

        // ---------------------------------------------------------------- zones, areas, addresses
        on("Zone/ListForUser", q -> {
            String gov = need(q, "governmentCode");
            String parent = need(q, "parentZoneCode");
            JSONArray a = new JSONArray();
            for (JSONObject z : where("zones", "parentZoneCode", parent)) {
                if (s(z, "governmentCode").equals(gov)) {
                    a.put(o("zoneCode", s(z, "zoneCode"), "name", s(z, "name"), "parentZoneCode", parent));
                }
            }
            return a;
        });
        on("Area/List2", q -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : where("areas", "parentAreaCode", need(q, "parentAreaCode"))) {
                rows.add(o("areaCode", s(a, "areaCode"), "name", s(a, "name"), "parentAreaCode", s(a, "parentAreaCode")));
            }
            return o("list", rows);
        });
        on("UserAddress/ListForApp", q -> {
            JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : where("addresses", "elderlyCode", s(e, "elderlyCode"))) {
                rows.add(address(a));
            }
            return o("list", rows);
        });
        on("UserAddress/AddNew", q -> {
            JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
            JSONObject a = o("userAddressCode", newCode("UA"), "elderlyCode", s(e, "elderlyCode"), "userCode", s(e, "userCode"),
                    "isDefault", where("addresses", "elderlyCode", s(e, "elderlyCode")).isEmpty());
            fillAddress(a, q);
            t("addresses").add(a);
            return address(a);
        });
        on("UserAddress/Edit", q -> {
            JSONObject a = get("addresses", "userAddressCode", need(q, "userAddressCode"), "地址");
            if (!s(q, "userCode").isEmpty() && !s(q, "userCode").equals(s(a, "userCode"))) {
                throw new Fail("参数错误：userCode与地址不符");
            }
            fillAddress(a, q);
            return address(a);
        });

        // ---------------------------------------------------------------- devices and health readings (device host)
        on("device/UserDevice/GetInfoApp2", q -> {
            String uc = s(person(need(q, "userCode")), "userCode");
            List<JSONObject> devices = where("devices", "userCode", uc);
            JSONObject ud = o("userCode", uc, "userDeviceCode", devices.isEmpty() ? null : "UD-" + uc);
            for (String type : DEVICE_LISTS) {
                JSONArray list = new JSONArray();
                for (JSONObject dv : devices) {
                    if (s(dv, "deviceType").equals(type)) {
                        list.put(copy(dv));
                    }
                }
                ud.put(type.equals("Xiaodou") ? "listDeviceXiaodouDTO" : "listDevice" + type, list);
            }
            return o("userDevice", ud);
        });
        on("device/DataAll/PageByUserCodeDeviceTypeValueType", q -> {
            String uc = s(person(need(q, "userCode")), "userCode");
            int valueType = needInt(q, "valueType");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject h : where("healthData", "userCode", uc)) {
                if (i(h, "valueType") == valueType && (s(q, "deviceType").isEmpty() || s(h, "deviceType").equals(s(q, "deviceType")))) {
                    rows.add(copy(h));
                }
            }
            return page("pageInfo", newest(rows, "createTime"), q);
        });

        // ---------------------------------------------------------------- news
        on("News/AppPage", q -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : where("news", "userCode", s(user(q), "userCode"))) {
                rows.add(copy(n));
            }
            return page("pageInfo", newest(rows, "createTime"), q);
        });
        on("News/Read", q -> {
            JSONObject n = get("news", "newsCode", need(q, "newsCode"), "消息");
            if (!s(n, "userCode").equals(s(user(q), "userCode"))) {
                throw new Fail("参数错误：消息不属于该用户");
            }
            n.put("isRead", true);
            return o("news", copy(n));
        });

        // ---------------------------------------------------------------- faces
        on("UserFace/InsPageApp", q -> {
            String ins = institution(user(q));
            int type = needInt(q, "userType");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : t("faces")) {
                JSONObject p = find(type == 1 ? "elderly" : "users", "userCode", s(f, "userCode"));
                if (i(f, "userType") == type && p != null && s(p, "institutionCode").equals(ins) && has(s(p, "name"), s(q, "userName"))) {
                    rows.add(o("userFaceCode", s(f, "userFaceCode"), "userCode", s(f, "userCode"), "userType", type, "userName", s(p, "name"),
                            "idCard", s(p, "idCard"), "imgPath", s(f, "imgPath"), "createTime", s(f, "createTime")));
                }
            }
            return page("pageInfo", rows, q);
        });
        on("UserFace/DetectLiveFace", q -> {
            BufferedImage img = picture(need(q, "faceImg"));
            return o("detectLiveFaceResponse", o("isLiveness", img != null && live(img)));
        });
        on("UserFace/Add", q -> {
            JSONObject p = person(need(q, "userCode"));
            if (find("faces", "userCode", s(p, "userCode")) != null) {
                throw new Fail("该用户已注册人脸");
            }
            String img = storeFace(need(q, "faceImg"));
            JSONObject f = o("userFaceCode", newCode("UF"), "userCode", s(p, "userCode"), "userType", i(p, "userType"), "imgPath", img,
                    "faceFeature", s(q, "faceFeature"), "createTime", now());
            t("faces").add(f);
            return o("userFaceCode", s(f, "userFaceCode"), "imgPath", img);
        });
        on("UserFace/Edit", q -> {
            JSONObject f = get("faces", "userFaceCode", need(q, "userFaceCode"), "人脸");
            f.put("imgPath", storeFace(need(q, "faceImg")));
            f.put("faceFeature", s(q, "faceFeature"));
            f.put("createTime", now());
            return o("userFaceCode", s(f, "userFaceCode"), "imgPath", s(f, "imgPath"));
        });
        on("UserFace/Compare", q -> {
            JSONObject p = person(need(q, "userCode"));
            BufferedImage probe = picture(need(q, "faceImg"));
            if (probe == null) {
                throw new Fail("图片无法识别");
            }
            JSONObject f = find("faces", "userCode", s(p, "userCode"));
            if (f == null) {
                throw new Fail("该用户未注册人脸");
            }
            byte[] stored = Backend.stored(s(f, "imgPath"));
            BufferedImage reg = stored == null ? null : read(stored);
            if (reg == null) {
                throw new Fail("人脸库中没有该用户的照片，请重新注册人脸");
            }
            return o("compareFaceResponse", o("score", similarity(reg, probe)));
        });
    }

    // ---------------------------------------------------------------- helpers

    static String institution(JSONObject u) {
        String ins = s(u, "institutionCode");
        if (ins.isEmpty()) {
            throw new Fail("该用户不属于任何机构");
        }
        return ins;
    }

    private static JSONObject role(JSONObject q, int type) {
        JSONObject u = user(q);
        if (i(u, "userType") != type) {
            throw new Fail("参数错误：用户类型不符");
        }
        return u;
    }

    static boolean isRegFace(String userCode) {
        return find("faces", "userCode", userCode) != null;
    }

    /** The row the lists of elderly people show. */
    static JSONObject dto(JSONObject e) throws Exception {
        JSONObject r = copy(e);
        r.put("isRegFace", isRegFace(s(e, "userCode")));
        r.put("userName", s(e, "name"));
        return r;
    }

    /** The institution's elderly people, filtered by userName/name and phone. */
    private static List<JSONObject> insElderly(JSONObject u, JSONObject q) throws Exception {
        String ins = institution(u);
        String name = s(q, "userName").isEmpty() ? s(q, "name") : s(q, "userName");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : where("elderly", "institutionCode", ins)) {
            if (has(s(e, "name"), name.trim()) && has(s(e, "phone"), s(q, "phone").trim())) {
                rows.add(dto(e));
            }
        }
        return rows;
    }

    private static List<JSONObject> staff(JSONObject q, int type) throws Exception {
        String ins = institution(user(q));
        int status = q.has("status") ? needInt(q, "status") : -1;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : where("users", "institutionCode", ins)) {
            if (i(u, "userType") == type && has(s(u, "name"), s(q, "name")) && (status == -1 || i(u, "status") == status)) {
                rows.add(o("userCode", s(u, "userCode"), "name", s(u, "name"), "phone", s(u, "phone"), "idCard", s(u, "idCard"),
                        "address", s(u, "address"), "isRegFace", isRegFace(s(u, "userCode")), "status", i(u, "status")));
            }
        }
        return rows;
    }

    private static boolean inZone(String zone, String top) {
        for (String z = zone; !z.isEmpty(); ) {
            if (z.equals(top)) {
                return true;
            }
            JSONObject row = find("zones", "zoneCode", z);
            z = row == null ? "" : s(row, "parentZoneCode");
        }
        return top.equals(ROOT);
    }

    private static String areaPath(String areaCode) {
        List<String> names = new ArrayList<>();
        for (JSONObject a = find("areas", "areaCode", areaCode); a != null; a = find("areas", "areaCode", s(a, "parentAreaCode"))) {
            names.add(0, s(a, "name"));
        }
        return String.join(",", names);
    }

    private static void fillAddress(JSONObject a, JSONObject q) throws Exception {
        String area = s(get("areas", "areaCode", need(q, "areaCode"), "地区"), "areaCode");
        a.put("areaCode", area);
        a.put("receiveName", need(q, "receiveName"));
        a.put("receivePhone", need(q, "receivePhone"));
        a.put("receiveAddress", need(q, "receiveAddress"));
    }

    private static JSONObject address(JSONObject a) throws Exception {
        JSONObject r = copy(a);
        r.put("areaNamePath", areaPath(s(a, "areaCode")));
        return r;
    }

    /** The picture in a base64 text (plain or data: URL), or null when it does not decode to an image. */
    private static BufferedImage picture(String base64) {
        String b64 = base64.contains(",") && base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        try {
            return read(Base64.getMimeDecoder().decode(b64));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    private static String storeFace(String base64) {
        if (picture(base64) == null) {
            throw new Fail("图片无法识别");
        }
        String b64 = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        return Backend.store(Base64.getMimeDecoder().decode(b64), "jpg");
    }

    /** 32x32 grey levels of an image. */
    private static double[] grey(BufferedImage img) {
        double[] g = new double[32 * 32];
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                int rgb = img.getRGB(x * img.getWidth() / 32, y * img.getHeight() / 32);
                g[y * 32 + x] = 0.299 * ((rgb >> 16) & 255) + 0.587 * ((rgb >> 8) & 255) + 0.114 * (rgb & 255);
            }
        }
        return g;
    }

    /** A live face is taken to be a real picture of at least 64x64 pixels. */
    private static boolean live(BufferedImage img) {
        return img.getWidth() >= 64 && img.getHeight() >= 64;
    }

    /** 0..100: the correlation of the two pictures' 32x32 grey levels. */
    private static double similarity(BufferedImage a, BufferedImage b) {
        double[] x = grey(a);
        double[] y = grey(b);
        double mx = 0, my = 0;
        for (int k = 0; k < x.length; k++) {
            mx += x[k] / x.length;
            my += y[k] / y.length;
        }
        double sxy = 0, sxx = 0, syy = 0;
        for (int k = 0; k < x.length; k++) {
            sxy += (x[k] - mx) * (y[k] - my);
            sxx += (x[k] - mx) * (x[k] - mx);
            syy += (y[k] - my) * (y[k] - my);
        }
        if (sxx == 0 || syy == 0) {
            return sxx == syy && mx == my ? 100 : 0;
        }
        return Math.round(Math.max(0, sxy / Math.sqrt(sxx * syy)) * 10000) / 100.0;
    }
}
