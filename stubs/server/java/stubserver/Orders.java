// Part of the stand-in for the app's remote backend (see Backend.java): goods and goods classes, the pre-order cart
// (AppCare/*), service orders (OrderBusiness/*, OrderBusinessServe/*), service staff lists (Serve/*) and clock-ins.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Backend.*;

class Orders {

    static void register() {
        // ---------------------------------------------------------------- goods
        on("Goods/PageForBusinessApp", q -> page("pageInfo", goods(need(q, "businessCode"), "app", q), q));
        on("Goods/PageForBusinessApp2", q -> page("pageInfo", goods(need(q, "businessCode"), "app", q), q));
        on("Goods/PageForBusinessNormalApp", q -> page("pageInfo", goods(businessOf(user(q)), "app", q), q));
        on("Goods/PageForBusinessPadApp", q -> page("pageInfo", goods(businessOf(user(q)), "pad", q), q));
        on("Goods/GetGoodsDetailsForApp", q -> copy(get("goods", "goodsCode", need(q, "goodsCode"), "商品")));
        on("GoodsClassBusiness/ListByBusinessCode", q -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : where("goodsClasses", "businessCode", need(q, "businessCode"))) {
                a.put(o("goodsClassBusinessCode", s(c, "goodsClassBusinessCode"), "name", s(c, "name")));
            }
            return a;
        });

        // ---------------------------------------------------------------- service staff
        on("Serve/PageApp", q -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : serves(businessOf(user(q)))) {
                if (has(s(u, "name"), s(q, "name"))) {
                    rows.add(o("userCode", s(u, "userCode"), "name", s(u, "name"), "phone", s(u, "phone"), "serveCode", s(u, "serveCode")));
                }
            }
            return page("pageInfo", rows, q);
        });
        on("Serve/ListServe", q -> serveArray(need(q, "businessCode")));
        on("Serve/BusinessDeviceAddServe", q -> serveArray(s(staff(q), "businessCode")));

        // ---------------------------------------------------------------- cart
        on("AppCare/BeforeCart", q -> {
            String staffCode = s(staff(q), "staffCode");
            String elderlyCode = need(q, "elderlyCode");
            double total = 0;
            JSONArray groups = new JSONArray();
            for (JSONObject g : cartGroups(staffCode, elderlyCode)) {
                JSONArray lines = new JSONArray();
                JSONObject serve = s(g, "serveCode").isEmpty() ? null : find("users", "serveCode", s(g, "serveCode"));
                for (JSONObject l : where("cartGoods", "beforeCartBusinessCode", s(g, "beforeCartBusinessCode"))) {
                    JSONObject goods = get("goods", "goodsCode", s(l, "goodsCode"), "商品");
                    total += d(goods, "price") * i(l, "number");
                    lines.put(o("beforeCartGoodsCode", s(l, "beforeCartGoodsCode"), "beforeCartBusinessCode", s(g, "beforeCartBusinessCode"),
                            "goodsCode", s(goods, "goodsCode"), "goodsName", s(goods, "name"), "goodsHead", s(goods, "head1"),
                            "number", i(l, "number"), "planTime", s(g, "planTime"), "beforeCartGoodsPriceDTO", o("price", d(goods, "price")),
                            "serveName", serve == null ? "" : s(serve, "name")));
                }
                groups.put(o("beforeCartBusinessCode", s(g, "beforeCartBusinessCode"), "businessCode", s(g, "businessCode"),
                        "goodsType", i(g, "goodsType"), "serveCode", orNull(s(g, "serveCode")), "planTime", s(g, "planTime"),
                        "listBeforeCartGoodsDTO", lines));
            }
            return o("beforeCartDTO", o("price", total, "listBeforeCartBusinessDTO", groups));
        });
        on("AppCare/BeforeCartAdd", q -> {
            String staffCode = s(staff(q), "staffCode");
            JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
            JSONObject goods = get("goods", "goodsCode", need(q, "goodsCode"), "商品");
            int number = needInt(q, "number");
            if (number < 1) {
                throw new Fail("参数错误：number应大于0");
            }
            String planTime = time(need(q, "planTime"));
            String code = newCode("BCG");
            JSONObject line = o("beforeCartGoodsCode", code, "goodsCode", s(goods, "goodsCode"), "number", number);
            t("cartGoods").add(line);
            place(line, staffCode, s(e, "elderlyCode"), goods, planTime);
            return o("beforeCartGoodsCode", code);
        });
        on("AppCare/BeforeCartChange", q -> {
            String staffCode = s(staff(q), "staffCode");
            JSONObject line = cartLine(q, staffCode);
            int number = needInt(q, "number");
            if (number < 1) {
                throw new Fail("参数错误：number应大于0");
            }
            String planTime = time(need(q, "planTime"));
            JSONObject g = find("cartBusinesses", "beforeCartBusinessCode", s(line, "beforeCartBusinessCode"));
            line.put("number", number);
            if (!s(g, "planTime").equals(planTime)) {
                place(line, staffCode, s(g, "elderlyCode"), get("goods", "goodsCode", s(line, "goodsCode"), "商品"), planTime);
                dropEmptyGroups();
            }
            return o("beforeCartGoodsCode", s(line, "beforeCartGoodsCode"));
        });
        on("AppCare/BeforeCartItemDelete", q -> {
            JSONObject line = cartLine(q, s(staff(q), "staffCode"));
            t("cartGoods").remove(line);
            dropEmptyGroups();
            return o("beforeCartGoodsCode", s(line, "beforeCartGoodsCode"));
        });
        on("AppCare/BeforeCartChangeServe", q -> {
            String staffCode = s(staff(q), "staffCode");
            JSONObject g = get("cartBusinesses", "beforeCartBusinessCode", need(q, "beforeCartBusinessCode"), "购物车分组");
            if (!s(g, "staffCode").equals(staffCode)) {
                throw new Fail("参数错误：beforeCartBusinessCode不属于该下单人");
            }
            JSONObject serve = get("users", "serveCode", need(q, "serveCode"), "服务人员");
            if (!s(serve, "businessCode").equals(s(g, "businessCode"))) {
                throw new Fail("该服务人员不属于此商家");
            }
            g.put("serveCode", s(serve, "serveCode"));
            return o("beforeCartBusinessCode", s(g, "beforeCartBusinessCode"), "serveCode", s(serve, "serveCode"));
        });
        on("AppCare/BeforeCartSubmitBusiness", q -> submit(q, ""));
        on("AppCare/BeforeCartSubmitServe", q -> submit(q, ""));
        on("AppCare/BeforeCartSubmitServe2", q -> submit(q, need(q, "serveCode")));

        // ---------------------------------------------------------------- orders
        on("OrderBusiness/PageForServeStatus", q -> {
            JSONObject u = user(q);
            int status = needInt(q, "status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject ob : t("orders")) {
                boolean mine = status == 11
                        ? s(ob, "businessCode").equals(s(u, "businessCode")) && s(ob, "serveUserCode").isEmpty()
                        || s(ob, "serveUserCode").equals(s(u, "userCode"))
                        : s(ob, "serveUserCode").equals(s(u, "userCode"));
                if (mine && i(ob, "status") == status && s(ob, "clientType").equals("app")) {
                    rows.add(ob);
                }
            }
            return page("pageInfoOrderBusinessDTO", dtos(rows), q);
        });
        on("OrderBusiness/PageForBusinessStatus", q -> {
            String business = businessOf(user(q));
            int status = needInt(q, "status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject ob : where("orders", "businessCode", business)) {
                if (i(ob, "status") == status && s(ob, "clientType").equals("app")) {
                    rows.add(ob);
                }
            }
            return page("pageInfo", dtos(rows), q);
        });
        on("OrderBusiness/PageForBusinessCashierToday", q -> page("pageInfo", dtos(cashierToday(businessOf(user(q)))), q));
        on("OrderBusiness/TotalBusinessCashierTodayApp", q -> {
            double sum = 0;
            List<JSONObject> rows = cashierToday(businessOf(user(q)));
            for (JSONObject ob : rows) {
                sum += d(ob, "price");
            }
            return o("orderCount", rows.size(), "orderPrice", sum);
        });
        on("OrderBusiness/PageForServeSchedule", q -> page("pageInfo", dtos(where("orders", "staffCode", s(staff(q), "staffCode"))), q));
        on("OrderBusiness/PageForStaffBusinessSchedule", q -> page("pageInfo", dtos(where("orders", "staffCode", s(staff(q), "staffCode"))), q));
        on("OrderBusiness/PageElderlyQR", q -> {
            String serveUser = s(get("users", "userCode", need(q, "serveUserCode"), "服务人员"), "userCode");
            String elderlyCode = s(get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人"), "elderlyCode");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject ob : where("orders", "elderlyCode", elderlyCode)) {
                int st = i(ob, "status");
                if (s(ob, "serveUserCode").equals(serveUser) && (st == 12 || st == 13 || st == 17)) {
                    rows.add(ob);
                }
            }
            return page("pageInfo", dtos(rows), q);
        });
        on("OrderBusiness/OrderDetail2", q -> detail(order(q)));
        on("OrderBusiness/Receipt", q -> {
            JSONObject ob = order(q);
            JSONObject serve = user(q);
            if (i(serve, "userType") != 4 || !s(serve, "businessCode").equals(s(ob, "businessCode"))) {
                throw new Fail("该用户不是此订单商家的服务人员");
            }
            if (i(ob, "status") != 11) {
                throw new Fail("订单已被接单或状态已变更");
            }
            ob.put("serveUserCode", s(serve, "userCode"));
            ob.put("status", 12);
            return o("orderBusinessCode", s(ob, "orderBusinessCode"), "status", 12);
        });
        on("OrderBusiness/ServeDo", q -> {
            JSONObject ob = myOrder(q);
            int st = i(ob, "status");
            String tag;
            if (st == 12) {
                ob.put("startTime", now());
                ob.put("status", 13);
                tag = "start";
            } else if (st == 13 || st == 17) {
                ob.put("endTime", now());
                ob.put("status", 14);
                tag = "end";
            } else {
                throw new Fail("订单状态异常");
            }
            return o("tag", tag, "orderBusinessCode", s(ob, "orderBusinessCode"));
        });
        on("OrderBusinessServe/ServeDoWithImg", q -> {
            JSONObject ob = myOrder(q);
            JSONArray imgs = needArr(q, "imgs");
            String remark = s(q, "remark");
            int st = i(ob, "status");
            if (st == 12) {
                ob.put("startTime", now());
                ob.put("startImgs", imgs);
                ob.put("startRemark", remark);
                ob.put("status", 13);
                if (b(q, "overNow")) {
                    end(ob, imgs, remark);
                }
            } else if (st == 13 || st == 17) {
                end(ob, imgs, remark);
            } else {
                throw new Fail("订单状态异常");
            }
            return o("orderBusinessCode", s(ob, "orderBusinessCode"), "status", i(ob, "status"));
        });
        on("OrderBusiness/OrderAppraiseServe", q -> {
            JSONObject ob = order(q);
            String amr = need(q, "amrPath");
            if (i(ob, "status") != 14) {
                throw new Fail("订单不是待评价状态");
            }
            ob.put("amrPath", amr);
            ob.put("status", 16);
            return o("orderBusinessCode", s(ob, "orderBusinessCode"), "status", 16);
        });
        on("OrderBusiness/deleteOrder", q -> {
            String staffCode = s(staff(q), "staffCode");
            JSONObject ob = order(q);
            if (!s(ob, "staffCode").equals(staffCode)) {
                throw new Fail("参数错误：订单不属于该下单人");
            }
            if (i(ob, "status") != 11) {
                throw new Fail("订单已接单，不能删除");
            }
            ob.put("status", 17);
            return o("orderBusinessCode", s(ob, "orderBusinessCode"), "status", 17);
        });
        on("OrderBusiness/Statistics", q -> {
            String uc = s(user(q), "userCode");
            String from = need(q, "startTime");
            String to = need(q, "endTime");
            int[] count = new int[18];
            int all = 0;
            for (JSONObject ob : where("orders", "serveUserCode", uc)) {
                String day = (s(ob, "planTime").isEmpty() ? s(ob, "createTime") : s(ob, "planTime")).substring(0, 10);
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    all++;
                    int st = i(ob, "status");
                    if (st >= 0 && st < count.length) {
                        count[st]++;
                    }
                }
            }
            return o("countAll", all, "count11", count[11], "count12", count[12], "count13", count[13], "count14", count[14],
                    "count15", count[15], "count16", count[16], "count17", count[17]);
        });

        // ---------------------------------------------------------------- clock-in at an elderly person's home
        on("Elderly/Clockin", q -> {
            JSONObject u = user(q);
            JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
            JSONObject c = o("elderlyClockinCode", newCode("EC"), "userCode", s(u, "userCode"), "elderlyCode", s(e, "elderlyCode"),
                    "imgUrl", need(q, "imgPath"), "lon", need(q, "lon"), "lat", need(q, "lat"), "address", s(q, "address"),
                    "remark", s(q, "remark"), "createTime", now());
            t("clockins").add(c);
            return o("elderlyClockinCode", s(c, "elderlyClockinCode"));
        });
        on("ElderlyClockin/PageForServe", q -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : where("clockins", "userCode", s(user(q), "userCode"))) {
                JSONObject e = find("elderly", "elderlyCode", s(c, "elderlyCode"));
                JSONObject r = copy(c);
                r.put("elderly", o("elderlyCode", s(e, "elderlyCode"), "name", s(e, "name"), "idCard", s(e, "idCard")));
                rows.add(r);
            }
            return page("pageInfoDTO", newest(rows, "createTime"), q);
        });
    }

    // ---------------------------------------------------------------- helpers

    static String businessOf(JSONObject u) {
        String code = s(u, "businessCode");
        if (code.isEmpty()) {
            throw new Fail("该用户不属于任何商家");
        }
        return code;
    }

    private static JSONObject staff(JSONObject q) {
        return get("users", "staffCode", need(q, "staffCode"), "下单人");
    }

    private static List<JSONObject> serves(String businessCode) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : where("users", "businessCode", businessCode)) {
            if (i(u, "userType") == 4) {
                out.add(u);
            }
        }
        return out;
    }

    private static JSONArray serveArray(String businessCode) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject u : serves(businessCode)) {
            a.put(o("serveCode", s(u, "serveCode"), "name", s(u, "name"), "userCode", s(u, "userCode"), "phone", s(u, "phone")));
        }
        return a;
    }

    private static List<JSONObject> goods(String businessCode, String channel, JSONObject q) {
        List<JSONObject> rows = new ArrayList<>();
        int status = q.has("status") ? needInt(q, "status") : -1;
        for (JSONObject g : where("goods", "businessCode", businessCode)) {
            if (s(g, "channel").equals(channel) && has(s(g, "name"), s(q, "name"))
                    && (s(q, "goodsClassBusinessCode").isEmpty() || s(g, "goodsClassBusinessCode").equals(s(q, "goodsClassBusinessCode")))
                    && (s(q, "goodsClassGovernmentCode").isEmpty() || s(g, "goodsClassGovernmentCode").equals(s(q, "goodsClassGovernmentCode")))
                    && (status == -1 || i(g, "status") == status)) {
                rows.add(g);
            }
        }
        return rows;
    }

    /** "yyyy-MM-dd HH:mm[:ss]" → "yyyy-MM-dd HH:mm:ss", or error 1. */
    private static String time(String v) {
        String t = v.replace('T', ' ');
        if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            t += ":00";
        }
        if (!t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            throw new Fail("参数错误：planTime格式应为yyyy-MM-dd HH:mm:ss");
        }
        return t;
    }

    private static List<JSONObject> cartGroups(String staffCode, String elderlyCode) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : where("cartBusinesses", "staffCode", staffCode)) {
            if (s(g, "elderlyCode").equals(elderlyCode)) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * Puts a cart line into its group: one group per business, goods type and planned time for normal (1) and merged
     * (3) services; a group of its own for a separate service (2).
     */
    private static void place(JSONObject line, String staffCode, String elderlyCode, JSONObject goods, String planTime) throws Exception {
        int type = i(goods, "goodsType");
        JSONObject group = null;
        if (type != 2) {
            for (JSONObject g : cartGroups(staffCode, elderlyCode)) {
                if (s(g, "businessCode").equals(s(goods, "businessCode")) && i(g, "goodsType") == type && s(g, "planTime").equals(planTime)) {
                    group = g;
                }
            }
        }
        if (group == null) {
            group = o("beforeCartBusinessCode", newCode("BCB"), "staffCode", staffCode, "elderlyCode", elderlyCode,
                    "businessCode", s(goods, "businessCode"), "goodsType", type, "planTime", planTime, "serveCode", "");
            t("cartBusinesses").add(group);
        }
        line.put("beforeCartBusinessCode", s(group, "beforeCartBusinessCode"));
    }

    private static void dropEmptyGroups() {
        t("cartBusinesses").removeIf(g -> where("cartGoods", "beforeCartBusinessCode", s(g, "beforeCartBusinessCode")).isEmpty());
    }

    private static JSONObject cartLine(JSONObject q, String staffCode) {
        JSONObject line = get("cartGoods", "beforeCartGoodsCode", need(q, "beforeCartGoodsCode"), "购物车项目");
        JSONObject g = find("cartBusinesses", "beforeCartBusinessCode", s(line, "beforeCartBusinessCode"));
        if (!s(g, "staffCode").equals(staffCode)) {
            throw new Fail("参数错误：beforeCartGoodsCode不属于该下单人");
        }
        return line;
    }

    /**
     * Turns the cart of (staffCode, elderlyCode) into one order per cart group. serveCode (SubmitServe2) assigns every
     * order to that service person; otherwise a group's chosen serve assigns it. Assigned orders start at 12, others 11.
     */
    private static Object submit(JSONObject q, String serveCode) throws Exception {
        String staffCode = s(staff(q), "staffCode");
        JSONObject e = get("elderly", "elderlyCode", need(q, "elderlyCode"), "老人");
        JSONObject addr = get("addresses", "userAddressCode", need(q, "userAddressCode"), "地址");
        if (!s(addr, "elderlyCode").equals(s(e, "elderlyCode"))) {
            throw new Fail("参数错误：地址不属于该老人");
        }
        String payType = s(q, "payType").isEmpty() ? "yue" : s(q, "payType");
        List<JSONObject> groups = cartGroups(staffCode, s(e, "elderlyCode"));
        if (groups.isEmpty()) {
            throw new Fail("请先添加服务项目");
        }
        JSONArray codes = new JSONArray();
        for (JSONObject g : groups) {
            String sc = serveCode.isEmpty() ? s(g, "serveCode") : serveCode;
            JSONObject serve = sc.isEmpty() ? null : get("users", "serveCode", sc, "服务人员");
            String code = newCode("OB");
            double price = 0;
            for (JSONObject l : where("cartGoods", "beforeCartBusinessCode", s(g, "beforeCartBusinessCode"))) {
                JSONObject goods = get("goods", "goodsCode", s(l, "goodsCode"), "商品");
                price += d(goods, "price") * i(l, "number");
                t("orderGoods").add(o("orderGoodsCode", newCode("OG"), "orderBusinessCode", code, "goodsCode", s(goods, "goodsCode"),
                        "goodsName", s(goods, "name"), "goodsImg", s(goods, "head1"), "goodsPrice", d(goods, "price"),
                        "number", i(l, "number"), "planTime", s(g, "planTime")));
                t("cartGoods").remove(l);
            }
            t("orders").add(o("orderBusinessCode", code, "serialNumber", "SN" + System.currentTimeMillis() % 100000000 + codes.length(),
                    "businessCode", s(g, "businessCode"), "elderlyCode", s(e, "elderlyCode"), "userAddressCode", s(addr, "userAddressCode"),
                    "receiveName", s(addr, "receiveName"), "receivePhone", s(addr, "receivePhone"), "receiveAddress", s(addr, "receiveAddress"),
                    "staffCode", staffCode, "serveUserCode", serve == null ? "" : s(serve, "userCode"), "status", serve == null ? 11 : 12,
                    "orderType", i(g, "goodsType"), "price", price, "payType", payType, "clientType", "app", "createTime", now(),
                    "planTime", s(g, "planTime"), "startTime", "", "endTime", "", "startRemark", "", "startImgs", new JSONArray(),
                    "endRemark", "", "endImgs", new JSONArray(), "amrPath", "", "lon", s(q, "lon"), "lat", s(q, "lat")));
            codes.put(code);
        }
        t("cartBusinesses").removeAll(groups);
        return o("orderBusinessCodes", codes);
    }

    private static JSONObject order(JSONObject q) {
        return get("orders", "orderBusinessCode", need(q, "orderBusinessCode"), "订单");
    }

    private static JSONObject myOrder(JSONObject q) {
        JSONObject ob = order(q);
        if (!s(ob, "serveUserCode").equals(s(user(q), "userCode"))) {
            throw new Fail("该订单不是您的服务订单");
        }
        return ob;
    }

    private static void end(JSONObject ob, JSONArray imgs, String remark) throws Exception {
        ob.put("endTime", now());
        ob.put("endImgs", imgs);
        ob.put("endRemark", remark);
        ob.put("status", 14);
    }

    private static List<JSONObject> cashierToday(String business) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ob : where("orders", "businessCode", business)) {
            if (s(ob, "clientType").equals("pad") && s(ob, "createTime").startsWith(today())) {
                rows.add(ob);
            }
        }
        return rows;
    }

    private static JSONArray goodsDTOs(String orderCode) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject l : where("orderGoods", "orderBusinessCode", orderCode)) {
            JSONObject goods = find("goods", "goodsCode", s(l, "goodsCode"));
            a.put(o("orderGoodsCode", s(l, "orderGoodsCode"), "goodsCode", s(l, "goodsCode"), "goodsName", s(l, "goodsName"),
                    "goodsImg", s(l, "goodsImg"), "goodsPrice", d(l, "goodsPrice"), "number", i(l, "number"), "planTime", orNull(s(l, "planTime")),
                    "goods", o("goodsCode", s(l, "goodsCode"), "name", s(l, "goodsName"), "goodsType", goods == null ? 1 : i(goods, "goodsType"))));
        }
        return a;
    }

    /** The list row of an order (newest first for lists). */
    private static List<JSONObject> dtos(List<JSONObject> orders) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ob : newest(new ArrayList<>(orders), "createTime")) {
            JSONObject e = find("elderly", "elderlyCode", s(ob, "elderlyCode"));
            rows.add(o("orderBusinessCode", s(ob, "orderBusinessCode"), "serialNumber", s(ob, "serialNumber"), "createTime", s(ob, "createTime"),
                    "planTime", orNull(s(ob, "planTime")), "status", i(ob, "status"), "orderType", i(ob, "orderType"), "price", d(ob, "price"),
                    "payType", s(ob, "payType"), "elderlyCode", s(ob, "elderlyCode"), "userName", s(e, "name"),
                    "serveUserCode", s(ob, "serveUserCode"), "listOrderGoodsDTO", goodsDTOs(s(ob, "orderBusinessCode"))));
        }
        return rows;
    }

    private static Object record(String remark, JSONArray imgs, String time) throws Exception {
        if (time.isEmpty()) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (String p : strings(imgs)) {
            list.put(o("imgPath", p));
        }
        return o("remark", remark, "createTime", time, "listOrderServeRecordImg", list);
    }

    private static JSONObject detail(JSONObject ob) throws Exception {
        JSONObject e = find("elderly", "elderlyCode", s(ob, "elderlyCode"));
        JSONObject serve = s(ob, "serveUserCode").isEmpty() ? null : find("users", "userCode", s(ob, "serveUserCode"));
        Object serveDTO = serve == null ? null : o("userDTO", o("userCode", s(serve, "userCode"), "name", s(serve, "name"), "phone", s(serve, "phone")),
                "startTime", orNull(s(ob, "startTime")), "endTime", orNull(s(ob, "endTime")));
        return o("order", o("receiveName", s(ob, "receiveName"), "receivePhone", s(ob, "receivePhone"), "receiveAddress", s(ob, "receiveAddress")),
                "orderBusiness", o("orderBusinessCode", s(ob, "orderBusinessCode"), "createTime", s(ob, "createTime"), "status", i(ob, "status"),
                        "orderType", i(ob, "orderType"), "price", d(ob, "price"), "serialNumber", s(ob, "serialNumber"),
                        "planTime", orNull(s(ob, "planTime")), "amrPath", s(ob, "amrPath")),
                "listOrderGoodsDTO", goodsDTOs(s(ob, "orderBusinessCode")), "payType", s(ob, "payType"),
                "elderlyName", s(e, "name"), "elderlyPhone", s(e, "phone"), "orderServeDTO", serveDTO,
                "orderServeRecordDTOStart", record(s(ob, "startRemark"), ob.optJSONArray("startImgs"), s(ob, "startTime")),
                "orderServeRecordDTOEnd", record(s(ob, "endRemark"), ob.optJSONArray("endImgs"), s(ob, "endTime")));
    }
}
