// Part of the stand-in for the app's remote backend (see Backend.java): institution care — nursing items, records and
// their clock-in points, medication plans and records, check-in assessments, ward rounds, work schedules — plus
// articles, trainings and the plain pages under /page/, and the social worker's activity check-ins.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Backend.*;

class Care {

    static final String[] SLOTS = {"morning", "noon", "night"};
    static final String[] SLOT_NAMES = {"Morning", "Noon", "Night"};
    static final String[] SLOT_TIMES = {"早上", "中午", "晚上"};
    static final String[] SHIFTS = {"daytime", "nighttime", "morning", "noon", "night"};
    static final String[] SHIFT_NAMES = {"Daytime", "Nighttime", "Morning", "Noon", "Night"};

    static void register() {
        // ---------------------------------------------------------------- nursing items and records
        on("NursingItem/ListByCheckin", q -> o("list", checkinItems(q)));
        on("NursingItem/PageByCheckin", q -> page("pageInfo", checkinItems(q), q));
        on("NursingRecord/Start", q -> start(q, new JSONArray().put(need(q, "nursingItemCode"))));
        on("NursingRecord/StartMul", q -> start(q, needArr(q, "arr")));
        on("NursingRecord/ServeListDoing", q -> {
            JSONArray a = new JSONArray();
            for (JSONObject r : records(where("nursingRecords", "userCode", s(user(q), "userCode")), 1)) {
                a.put(r);
            }
            return a;
        });
        on("NursingRecord/ServePageApp", q -> page("pageInfo", records(where("nursingRecords", "userCode", s(user(q), "userCode")), -1), q));
        on("NursingRecord/InsPageApp", q -> page("pageInfo",
                records(where("nursingRecords", "institutionCode", Elderly.institution(user(q))), -1), q));
        on("NursingRecord/InsPageDongApp", q -> page("pageInfo",
                records(where("nursingRecords", "institutionCode", Elderly.institution(user(q))), 1), q));
        on("NursingRecord/ElderlyMonthCount", q -> o("count", monthRecords(q).size()));
        on("NursingRecord/ElderlyMonthServeRecord", q -> page("pageInfo", records(monthRecords(q), -1), q));
        on("NursingRecord/Info", q -> {
            JSONObject r = nursingRecord(q);
            return o("elderlyUserCode", s(find("elderly", "elderlyCode", s(r, "elderlyCode")), "userCode"), "nursingRecord", recordDTO(r));
        });
        on("NursingRecord/End", q -> {
            JSONObject r = running(nursingRecord(q));
            r.put("status", 2);
            r.put("endTime", now());
            r.put("endLon", s(q, "lon"));
            r.put("endLat", s(q, "lat"));
            r.put("endAddress", s(q, "address"));
            return o("nursingRecordCode", s(r, "nursingRecordCode"), "status", 2);
        });
        on("NursingRecord/AddImg", q -> {
            JSONObject r = running(nursingRecord(q));
            if (!s(r, "userCode").equals(s(user(q), "userCode"))) {
                throw new Fail("该护理记录不是您的服务");
            }
            JSONArray imgs = r.optJSONArray("listNursingRecordImg");
            if (imgs == null) {
                imgs = new JSONArray();
                r.put("listNursingRecordImg", imgs);
            }
            for (String p : strings(needArr(q, "imgs"))) {
                imgs.put(o("imgPath", p, "createTime", now()));
            }
            return o("nursingRecordCode", s(r, "nursingRecordCode"), "listNursingRecordImg", imgs);
        });
        on("NursingRecordPosition/List", q -> {
            String code = s(nursingRecord(q), "nursingRecordCode");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : where("nursingPositions", "nursingRecordCode", code)) {
                rows.add(copy(p));
            }
            return o("list", rows);
        });
        on("NursingRecordPosition/UpdateStatus", q -> {
            JSONObject p = get("nursingPositions", "nursingRecordPositionCode", need(q, "nursingRecordPositionCode"), "打卡点位");
            running(find("nursingRecords", "nursingRecordCode", s(p, "nursingRecordCode")));
            if (i(p, "status") == 1) {
                throw new Fail("该点位已打卡");
            }
            p.put("status", 1);
            p.put("createTime", now());
            p.put("lon", need(q, "lon"));
            p.put("lat", need(q, "lat"));
            p.put("address", s(q, "address"));
            return copy(p);
        });

        // ---------------------------------------------------------------- medication
        on("MedicationScheduling/InsPageAPP", q -> {
            String ins = need(q, "institutionCode");
            LocalDate from = date(q, "startTime");
            LocalDate to = date(q, "endTime");
            List<JSONObject> rows = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                for (JSONObject p : where("medicationPlans", "institutionCode", ins)) {
                    if ((s(q, "elderlyCode").isEmpty() || s(p, "elderlyCode").equals(s(q, "elderlyCode")))
                            && d.toString().compareTo(s(p, "startTime")) >= 0 && d.toString().compareTo(s(p, "endTime")) <= 0) {
                        rows.add(scheduling(p, d.toString()));
                    }
                }
            }
            return page("pageInfo", rows, q);
        });
        on("MedicationRecord/Add", q -> {
            JSONObject u = user(q);
            String code = need(q, "medicationSchedulingCode");
            int cut = code.lastIndexOf('-');
            JSONObject plan = cut < 0 ? null : find("medicationPlans", "medicationPlanCode", code.substring(0, cut));
            String day = cut < 0 ? "" : code.substring(cut + 1);
            if (plan == null || !day.matches("\\d{8}")) {
                throw new Fail("用药计划不存在：" + code);
            }
            day = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
            if (!s(plan, "elderlyCode").equals(need(q, "elderlyCode"))) {
                throw new Fail("参数错误：elderlyCode与用药计划不符");
            }
            String slot = null;
            for (int k = 0; k < SLOTS.length; k++) {
                String v = s(q, "medicationScheduling" + SLOT_NAMES[k] + "Code");
                if (!v.isEmpty()) {
                    if (slot != null || !v.equals(code + "-" + SLOTS[k])) {
                        throw new Fail("参数错误：medicationScheduling" + SLOT_NAMES[k] + "Code");
                    }
                    slot = SLOTS[k];
                }
            }
            if (slot == null) {
                throw new Fail("参数错误：缺少用药时段");
            }
            if (strings(plan.optJSONArray(slot)).isEmpty()) {
                throw new Fail("该时段没有用药");
            }
            if (hadUse(s(plan, "medicationPlanCode"), day, slot)) {
                throw new Fail("该时段已用药");
            }
            JSONObject r = o("medicationRecordCode", newCode("MR"), "userCode", s(u, "userCode"), "elderlyCode", s(plan, "elderlyCode"),
                    "medicationPlanCode", s(plan, "medicationPlanCode"), "date", day, "slot", slot, "createTime", now());
            t("medicationRecords").add(r);
            return o("medicationRecordCode", s(r, "medicationRecordCode"));
        });
        on("MedicationRecord/ServePage", q -> page("pageInfo", medicationRecords(where("medicationRecords", "userCode", s(user(q), "userCode"))), q));
        on("MedicationRecord/InsPageAPP", q -> {
            String ins = Elderly.institution(user(q));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : t("medicationRecords")) {
                if (s(find("medicationPlans", "medicationPlanCode", s(r, "medicationPlanCode")), "institutionCode").equals(ins)) {
                    rows.add(r);
                }
            }
            return page("pageInfo", medicationRecords(rows), q);
        });

        // ---------------------------------------------------------------- check-in assessments
        on("CheckinAssessClass/InsListApp", q -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : classes(Elderly.institution(user(q)))) {
                rows.add(o("checkinAssessClassCode", s(c, "checkinAssessClassCode"), "name", s(c, "name")));
            }
            return o("list", rows);
        });
        on("CheckinAssessGroup/ListByClassCode", q -> {
            String cls = s(get("assessClasses", "checkinAssessClassCode", need(q, "checkinAssessClassCode"), "评估分类"), "checkinAssessClassCode");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : where("assessGroups", "checkinAssessClassCode", cls)) {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject it : where("assessItems", "checkinAssessGroupCode", s(g, "checkinAssessGroupCode"))) {
                    items.add(copy(it));
                }
                JSONObject r = copy(g);
                r.put("checkinAssessItemList", arr(items));
                rows.add(r);
            }
            return o("list", rows);
        });
        on("ElderlyCheckinAssess/ServeAddApp2", q -> {
            user(q);
            get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
            String cls = need(q, "checkinAssessClassCode");
            int sum = 0;
            for (JSONObject it : picks(cls, needArr(q, "jsonArray"))) {
                sum += i(it, "fraction");
            }
            return o("checkinAssessClassCode", cls, "fraction", sum);
        });
        on("ElderlyCheckinAssess/ServeAddApp", q -> {
            JSONObject u = user(q);
            JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
            JSONArray byClass = needArr(q, "jsonArray");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : classes(Elderly.institution(u))) {
                JSONArray picked = null;
                for (int k = 0; k < byClass.length(); k++) {
                    JSONObject one = byClass.optJSONObject(k);
                    if (one != null && s(one, "checkinAssessClassCode").equals(s(c, "checkinAssessClassCode"))) {
                        picked = one.optJSONArray("items");
                    }
                }
                if (picked == null) {
                    throw new Fail("评估项目不全：" + s(c, "name"));
                }
                items.addAll(picks(s(c, "checkinAssessClassCode"), picked));
            }
            int sum = 0;
            for (JSONObject it : items) {
                sum += i(it, "fraction");
            }
            JSONObject a = o("elderlyCheckinAssessCode", newCode("EA"), "elderlyCode", s(e, "elderlyCode"), "userCode", s(u, "userCode"),
                    "institutionCode", s(u, "institutionCode"), "fraction", sum, "createTime", now(), "items", arr(items));
            t("assessments").add(a);
            return o("elderlyCheckinAssessCode", s(a, "elderlyCheckinAssessCode"), "fraction", sum);
        });
        on("ElderlyCheckinAssess/ElderlyServePageApp", q -> page("pageInfo", assessments(Elderly.institution(user(q))), q));
        on("ElderlyCheckinAssess/InsPageApp", q -> page("pageInfo", assessments(Elderly.institution(user(q))), q));
        on("ElderlyCheckinAssess/ElderlyServePageAppClass", q -> {
            JSONObject a = get("assessments", "elderlyCheckinAssessCode", need(q, "elderlyCheckinAssessCode"), "评估记录");
            JSONArray items = a.optJSONArray("items");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : classes(s(a, "institutionCode"))) {
                int sum = 0;
                List<JSONObject> list = new ArrayList<>();
                for (int k = 0; items != null && k < items.length(); k++) {
                    JSONObject it = items.getJSONObject(k);
                    if (s(it, "checkinAssessClassCode").equals(s(c, "checkinAssessClassCode"))) {
                        sum += i(it, "fraction");
                        list.add(o("checkinAssessGroupCode", s(it, "checkinAssessGroupCode"), "checkinAssessItemCode", s(it, "checkinAssessItemCode"),
                                "fraction", i(it, "fraction"),
                                "checkinAssessGroupName", s(find("assessGroups", "checkinAssessGroupCode", s(it, "checkinAssessGroupCode")), "name"),
                                "checkinAssessItemName", s(find("assessItems", "checkinAssessItemCode", s(it, "checkinAssessItemCode")), "name")));
                    }
                }
                rows.add(o("checkinAssessClassCode", s(c, "checkinAssessClassCode"), "name", s(c, "name"), "sumScore", sum,
                        "listElderlyCheckinAssessItem", list));
            }
            return o("list", rows);
        });
        on("ElderlyCheckinAssessWait/InsPageApp", q -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : where("elderly", "institutionCode", Elderly.institution(user(q)))) {
                if (where("assessments", "elderlyCode", s(e, "elderlyCode")).isEmpty()) {
                    rows.add(o("elderlyCode", s(e, "elderlyCode"), "elderlyName", s(e, "name"), "createTime", s(e, "checkinTime")));
                }
            }
            return page(null, rows, q);
        });

        // ---------------------------------------------------------------- ward rounds, work schedule
        on("CheckWardRecord/ServePageApp", q -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : where("checkWards", "userCode", s(user(q), "userCode"))) {
                JSONObject r = copy(w);
                r.put("elderlyName", s(find("elderly", "elderlyCode", s(w, "elderlyCode")), "name"));
                rows.add(r);
            }
            return page("pageInfo", newest(rows, "time"), q);
        });
        on("CheckWardRecord/Add", q -> {
            JSONObject u = user(q);
            JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
            JSONObject w = o("checkWardRecordCode", newCode("CW"), "userCode", s(u, "userCode"), "elderlyCode", s(e, "elderlyCode"),
                    "remarks", need(q, "remarks"), "time", now());
            t("checkWards").add(w);
            return o("checkWardRecordCode", s(w, "checkWardRecordCode"));
        });
        on("NursingScheduling/UserPage", q -> {
            JSONObject u = user(q);
            String from = date(q, "startTime").toString();
            String to = date(q, "endTime").toString();
            Map<String, JSONObject> days = new LinkedHashMap<>();
            List<JSONObject> mine = where("schedulings", "userCode", s(u, "userCode"));
            mine.sort((a, b2) -> s(a, "time").compareTo(s(b2, "time")));
            for (JSONObject r : mine) {
                String day = s(r, "time").substring(0, 10);
                if (day.compareTo(from) < 0 || day.compareTo(to) > 0) {
                    continue;
                }
                JSONObject row = days.get(day);
                if (row == null) {
                    row = o("time", s(r, "time"), "type", i(r, "type"), "userCode", s(u, "userCode"));
                    for (String n : SHIFT_NAMES) {
                        row.put("nursingScheduling" + n, o("nursingScheduling" + n + "ItemList", new JSONArray()));
                    }
                    days.put(day, row);
                }
                for (int k = 0; k < SHIFTS.length; k++) {
                    if (SHIFTS[k].equals(s(r, "shift"))) {
                        row.getJSONObject("nursingScheduling" + SHIFT_NAMES[k]).getJSONArray("nursingScheduling" + SHIFT_NAMES[k] + "ItemList")
                                .put(o("nursingSchedulingCode", s(r, "nursingSchedulingCode"), "userCode", s(u, "userCode"), "userName", s(u, "name")));
                    }
                }
            }
            return o("list", new ArrayList<>(days.values()));
        });

        // ---------------------------------------------------------------- articles and trainings
        on("Article/GovPageApp", q -> page(null, reading("articles", "articleCode", "article", user(q)), q));
        on("Train/GovPageApp", q -> page(null, reading("trainings", "trainCode", "train", user(q)), q));

        // ---------------------------------------------------------------- social worker's activity check-in
        on("ActivityUser/UserInfo", q -> {
            String uc = s(user(q), "userCode");
            JSONObject ao = get("activityOrders", "activityOrderCode", need(q, "activityOrderCode"), "活动");
            JSONObject au = activityUser(s(ao, "activityOrderCode"), uc);
            return o("activityOrder", copy(ao), "activityUser", au == null ? null : activityDTO(au));
        });
        on("ActivityUser/ServeDoWithImg", q -> {
            String uc = s(user(q), "userCode");
            JSONObject ao = get("activityOrders", "activityOrderCode", need(q, "activityOrderCode"), "活动");
            JSONArray imgs = needArr(q, "imgs");
            JSONObject au = activityUser(s(ao, "activityOrderCode"), uc);
            if (au == null) {
                au = o("activityUserCode", newCode("AU"), "activityOrderCode", s(ao, "activityOrderCode"), "userCode", uc,
                        "startTime", now(), "startImgs", imgs, "startRemark", s(q, "remark"), "endTime", "", "endImgs", new JSONArray(),
                        "endRemark", "", "createTime", now());
                t("activityUsers").add(au);
                if (b(q, "overNow")) {
                    au.put("endTime", now());
                    au.put("endImgs", imgs);
                    au.put("endRemark", s(q, "remark"));
                }
            } else if (s(au, "endTime").isEmpty()) {
                au.put("endTime", now());
                au.put("endImgs", imgs);
                au.put("endRemark", s(q, "remark"));
            } else {
                throw new Fail("该活动已结束打卡");
            }
            return activityDTO(au);
        });
        on("ActivityUser/UserPage", q -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject au : where("activityUsers", "userCode", s(user(q), "userCode"))) {
                rows.add(activityDTO(au));
            }
            return page("pageInfo", newest(rows, "createTime"), q);
        });
    }

    /** The plain pages: xieyi.html, yinsi.html, article/<code>.html, train/<code>.html; null when unknown. */
    static String html(String name) {
        synchronized (Backend.class) {
            String title = null;
            String body = null;
            JSONObject p = find("pages", "name", name);
            if (p != null) {
                title = s(p, "title");
                body = s(p, "body");
            } else if (name.matches("(article|train)/[^/]+\\.html")) {
                boolean article = name.startsWith("article/");
                String code = name.substring(name.indexOf('/') + 1, name.length() - 5);
                JSONObject r = find(article ? "articles" : "trainings", article ? "articleCode" : "trainCode", code);
                if (r != null) {
                    title = s(r, "title");
                    body = "<p>" + s(r, "createTime") + "</p>" + s(r, "content");
                }
            }
            if (title == null) {
                return null;
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        }
    }

    // ---------------------------------------------------------------- helpers

    private static LocalDate date(JSONObject q, String k) {
        String v = need(q, k);
        try {
            return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v);
        } catch (DateTimeParseException e) {
            throw new Fail("参数错误：" + k + "格式应为yyyy-MM-dd");
        }
    }

    private static List<JSONObject> checkinItems(JSONObject q) throws Exception {
        user(q);
        JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : where("checkinItems", "elderlyCode", s(e, "elderlyCode"))) {
            JSONObject it = find("nursingItems", "nursingItemCode", s(c, "nursingItemCode"));
            if (it != null) {
                rows.add(o("nursingItemCode", s(it, "nursingItemCode"), "nursingItemName", s(it, "name"), "name", s(it, "name"),
                        "positionCount", i(it, "positionCount")));
            }
        }
        return rows;
    }

    private static String recordType(JSONObject u) {
        switch (i(u, "userType")) {
            case 7:
                return "mediciner";
            case 8:
                return "nurse";
            case 9:
                return "nurseAide";
            default:
                throw new Fail("该用户不是医护人员");
        }
    }

    private static Object start(JSONObject q, JSONArray itemCodes) throws Exception {
        JSONObject u = user(q);
        String type = recordType(u);
        JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
        if (!s(e, "institutionCode").equals(s(u, "institutionCode"))) {
            throw new Fail("该老人不在本机构");
        }
        String lon = need(q, "lon");
        String lat = need(q, "lat");
        String address = need(q, "address");
        List<String> codes = strings(itemCodes);
        if (codes.isEmpty()) {
            throw new Fail("参数错误：缺少护理项目");
        }
        for (String c : codes) {
            boolean signed = false;
            for (JSONObject ci : where("checkinItems", "elderlyCode", s(e, "elderlyCode"))) {
                signed |= s(ci, "nursingItemCode").equals(c);
            }
            if (!signed) {
                throw new Fail("该老人没有此护理项目：" + c);
            }
        }
        JSONArray made = new JSONArray();
        for (String c : codes) {
            JSONObject item = get("nursingItems", "nursingItemCode", c, "护理项目");
            String code = newCode("NR");
            t("nursingRecords").add(o("nursingRecordCode", code, "elderlyCode", s(e, "elderlyCode"), "nursingItemCode", c,
                    "userCode", s(u, "userCode"), "recordType", type, "institutionCode", s(u, "institutionCode"), "status", 1,
                    "startTime", now(), "endTime", "", "lon", lon, "lat", lat, "address", address, "remarks", "",
                    "listNursingRecordImg", new JSONArray()));
            for (int k = 1; k <= Math.max(1, i(item, "positionCount")); k++) {
                t("nursingPositions").add(o("nursingRecordPositionCode", code + "-P" + k, "nursingRecordCode", code, "status", 0,
                        "createTime", now(), "lon", "", "lat", "", "address", ""));
            }
            made.put(code);
        }
        return o("list", made);
    }

    private static JSONObject nursingRecord(JSONObject q) {
        return get("nursingRecords", "nursingRecordCode", need(q, "nursingRecordCode"), "护理记录");
    }

    private static JSONObject running(JSONObject r) {
        if (r == null || i(r, "status") != 1) {
            throw new Fail("该护理不在进行中");
        }
        return r;
    }

    private static JSONObject recordDTO(JSONObject r) throws Exception {
        JSONObject dto = copy(r);
        JSONObject e = find("elderly", "elderlyCode", s(r, "elderlyCode"));
        String serve = nameOf(s(r, "userCode"));
        dto.put("elderlyName", s(e, "name"));
        dto.put("elderlyUserCode", s(e, "userCode"));
        dto.put("nursingItemName", s(find("nursingItems", "nursingItemCode", s(r, "nursingItemCode")), "name"));
        dto.put("serveName", serve);
        dto.put("medicinerName", s(r, "recordType").equals("mediciner") ? serve : "");
        dto.put("nurseName", s(r, "recordType").equals("nurse") ? serve : "");
        dto.put("nurseAideName", s(r, "recordType").equals("nurseAide") ? serve : "");
        dto.put("startTime", orNull(s(r, "startTime")));
        dto.put("endTime", orNull(s(r, "endTime")));
        if (r.optJSONArray("listNursingRecordImg") == null) {
            dto.put("listNursingRecordImg", new JSONArray());
        }
        return dto;
    }

    /** Record rows of the given status (-1: any), newest first. */
    private static List<JSONObject> records(List<JSONObject> rs, int status) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newest(new ArrayList<>(rs), "startTime")) {
            if (status == -1 || i(r, "status") == status) {
                rows.add(recordDTO(r));
            }
        }
        return rows;
    }

    /** The nursing records of this month of the elderly person whose userCode the request names. */
    private static List<JSONObject> monthRecords(JSONObject q) {
        JSONObject e = get("elderly", "userCode", need(q, "userCode"), "老人");
        String month = today().substring(0, 7);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : where("nursingRecords", "elderlyCode", s(e, "elderlyCode"))) {
            if (s(r, "startTime").startsWith(month)) {
                rows.add(r);
            }
        }
        return rows;
    }

    private static JSONArray groups(JSONArray groupCodes) throws Exception {
        JSONArray a = new JSONArray();
        for (String gc : strings(groupCodes)) {
            JSONObject g = find("medicationGroups", "medicationGroupCode", gc);
            if (g == null) {
                continue;
            }
            JSONArray items = new JSONArray();
            for (String ic : strings(g.optJSONArray("itemCodes"))) {
                JSONObject it = find("medicationItems", "medicationItemCode", ic);
                if (it != null) {
                    items.put(o("medicationItemCode", ic, "name", s(it, "name")));
                }
            }
            a.put(o("medicationGroupCode", gc, "medicationGroupName", s(g, "name"), "listMedicationItem", items));
        }
        return a;
    }

    private static boolean hadUse(String planCode, String day, String slot) {
        for (JSONObject r : where("medicationRecords", "medicationPlanCode", planCode)) {
            if (s(r, "date").equals(day) && s(r, "slot").equals(slot)) {
                return true;
            }
        }
        return false;
    }

    /** A plan's day: code "<planCode>-yyyyMMdd", its three slots with codes "<code>-morning|noon|night". */
    private static JSONObject scheduling(JSONObject plan, String day) throws Exception {
        String code = s(plan, "medicationPlanCode") + "-" + day.replace("-", "");
        JSONObject r = o("medicationSchedulingCode", code, "time", day + " 00:00:00", "elderlyCode", s(plan, "elderlyCode"),
                "elderlyName", s(find("elderly", "elderlyCode", s(plan, "elderlyCode")), "name"));
        for (int k = 0; k < SLOTS.length; k++) {
            r.put("medicationScheduling" + SLOT_NAMES[k] + "DTO", o("medicationScheduling" + SLOT_NAMES[k] + "Code", code + "-" + SLOTS[k],
                    "hadUse", hadUse(s(plan, "medicationPlanCode"), day, SLOTS[k]),
                    "listMedicationScheduling" + SLOT_NAMES[k] + "ItemDTO", groups(plan.optJSONArray(SLOTS[k]))));
        }
        return r;
    }

    private static List<JSONObject> medicationRecords(List<JSONObject> rs) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newest(new ArrayList<>(rs), "createTime")) {
            JSONObject plan = find("medicationPlans", "medicationPlanCode", s(r, "medicationPlanCode"));
            JSONObject row = o("medicationRecordCode", s(r, "medicationRecordCode"), "elderlyCode", s(r, "elderlyCode"),
                    "elderlyName", s(find("elderly", "elderlyCode", s(r, "elderlyCode")), "name"), "userCode", s(r, "userCode"),
                    "userName", nameOf(s(r, "userCode")), "createTime", s(r, "createTime"),
                    "medicationSchedulingCode", s(r, "medicationPlanCode") + "-" + s(r, "date").replace("-", ""));
            for (int k = 0; k < SLOTS.length; k++) {
                boolean it = SLOTS[k].equals(s(r, "slot"));
                if (it) {
                    row.put("timeType", SLOT_TIMES[k]);
                }
                row.put("listMedicationScheduling" + SLOT_NAMES[k] + "ItemDTO", it && plan != null ? groups(plan.optJSONArray(SLOTS[k])) : new JSONArray());
            }
            rows.add(row);
        }
        return rows;
    }

    private static List<JSONObject> classes(String institutionCode) {
        List<JSONObject> rows = where("assessClasses", "institutionCode", institutionCode);
        rows.sort((a, b2) -> Integer.compare(i(a, "sort"), i(b2, "sort")));
        return rows;
    }

    /** Checks one class's picks (one item of each of its groups) and returns them with the data's fractions. */
    private static List<JSONObject> picks(String classCode, JSONArray picked) throws Exception {
        get("assessClasses", "checkinAssessClassCode", classCode, "评估分类");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : where("assessGroups", "checkinAssessClassCode", classCode)) {
            JSONObject chosen = null;
            for (int k = 0; picked != null && k < picked.length(); k++) {
                JSONObject p = picked.optJSONObject(k);
                if (p != null && s(p, "checkinAssessGroupCode").equals(s(g, "checkinAssessGroupCode"))) {
                    if (chosen != null) {
                        throw new Fail("参数错误：" + s(g, "name") + "只能选一项");
                    }
                    chosen = p;
                }
            }
            if (chosen == null) {
                throw new Fail("评估项目不全：" + s(g, "name"));
            }
            JSONObject item = get("assessItems", "checkinAssessItemCode", s(chosen, "checkinAssessItemCode"), "评估选项");
            if (!s(item, "checkinAssessGroupCode").equals(s(g, "checkinAssessGroupCode"))) {
                throw new Fail("参数错误：选项不属于" + s(g, "name"));
            }
            out.add(o("checkinAssessClassCode", classCode, "checkinAssessGroupCode", s(g, "checkinAssessGroupCode"),
                    "checkinAssessItemCode", s(item, "checkinAssessItemCode"), "fraction", i(item, "fraction")));
        }
        return out;
    }

    private static List<JSONObject> assessments(String institutionCode) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newest(where("assessments", "institutionCode", institutionCode), "createTime")) {
            rows.add(o("elderlyCheckinAssessCode", s(a, "elderlyCheckinAssessCode"), "elderlyCode", s(a, "elderlyCode"),
                    "elderlyName", s(find("elderly", "elderlyCode", s(a, "elderlyCode")), "name"), "fraction", i(a, "fraction"),
                    "userCode", s(a, "userCode"), "userName", nameOf(s(a, "userCode")), "createTime", s(a, "createTime")));
        }
        return rows;
    }

    private static List<JSONObject> reading(String table, String codeKey, String dir, JSONObject u) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newest(where(table, "governmentCode", s(u, "governmentCode")), "createTime")) {
            rows.add(o(codeKey, s(r, codeKey), "title", s(r, "title"), "description", s(r, "description"), "createTime", s(r, "createTime"),
                    "href", API + "page/" + dir + "/" + s(r, codeKey) + ".html"));
        }
        return rows;
    }

    private static JSONObject activityUser(String activityOrderCode, String userCode) {
        for (JSONObject au : where("activityUsers", "activityOrderCode", activityOrderCode)) {
            if (s(au, "userCode").equals(userCode)) {
                return au;
            }
        }
        return null;
    }

    private static JSONObject activityDTO(JSONObject au) throws Exception {
        JSONObject r = copy(au);
        r.put("startTime", orNull(s(au, "startTime")));
        r.put("endTime", orNull(s(au, "endTime")));
        r.put("activityOrderDTO", copy(get("activityOrders", "activityOrderCode", s(au, "activityOrderCode"), "活动")));
        return r;
    }
}
