/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the shipper's side: publishing and editing goods sources, listing carriers, sending a source to carriers (order requests), placed-order records.
 *
 * A source (PublishGoodSource.Req) keeps every field sent under its request name (title, deliverProvince, deliverCity,
 * deliverCounty, receiveProvince/City/County, goodsName, weight, volume, deliverDate, arrivalDate, highValue, ...,
 * deliverContact, deliverContactPhone, receiveContact, receiveContactPhone, paytype, bidClosingDate) and also under the
 * SourceDetail names (sourceTitle, startprovice, startCity, startcounty, endprovice, endCity, endcounty, totalWeight,
 * totalVolume, fromDate, toDate, deliver, deliverPhone, receiver, receiverPhone, heightValues, ...), plus sourceId,
 * customerId (the publisher), status "10" and insertTime. An order request (SendSource.Req) is a compete record:
 * competePriceId, sourceId, sourceTitle, customerId, carrierId, carrierName, status "0" (then "1" quoted, "2" refused,
 * "3" cancelled), insertTime and orderDate (only order requests have an orderDate; a carrier's own bid has none).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn.Account;
import backend.BackendStandIn.Rec;

import static backend.BackendStandIn.OK;
import static backend.BackendStandIn.find;
import static backend.BackendStandIn.get;
import static backend.BackendStandIn.now;
import static backend.BackendStandIn.num;
import static backend.BackendStandIn.refuse;
import static backend.BackendStandIn.reply;
import static backend.BackendStandIn.replyXml;

public class Shipper extends BackendStandIn.Area {

    /** Request element, SourceDetail name, element of the MySourceList answer (null = not in it). */
    static final String[][] FIELDS = {
            { "title", "sourceTitle", "title" }, { "publishUser", "publisher", null },
            { "publishUserPhone", "publisherPhone", null }, { "deliverProvince", "startprovice", "deliverProvince" },
            { "deliverCity", "startCity", "deliverCity" }, { "deliverCounty", "startcounty", "deliverCounty" },
            { "receiveProvince", "endprovice", "receiveProvince" }, { "receiveCity", "endCity", "receiveCity" },
            { "receiveCounty", "endcounty", "receiveCounty" }, { "goodsName", "goodsName", null },
            { "weight", "totalWeight", "totalWeight" }, { "volume", "totalVolume", "totalVolume" },
            { "deliverDate", "fromDate", "deliverDate" }, { "arrivalDate", "toDate", "arrivalDate" },
            { "highValue", "heightValues", "highValue" }, { "breakable", "fragile", "breakable" },
            { "notStackable", "cantstack", "notStackable" }, { "inseparable", "split", "inseparable" },
            { "notUpsiteDown", "irreversible", "notUpsiteDown" }, { "anticollision", "collision", "anticollision" },
            { "notLean", "donottilt", "notLean" }, { "publishType", "publishType", "publishType" },
            { "carType", "carType", "carType" }, { "carLength", "carLength", "carLength" }, { "remark", "remark", "remark" },
            { "deliverContact", "deliver", "deliverContact" }, { "deliverContactPhone", "deliverPhone", "deliverContactPhone" },
            { "receiveContact", "receiver", "receiveContact" }, { "receiveContactPhone", "receiverPhone", "receiveContactPhone" },
            { "paytype", "paytype", null }, { "bidClosingDate", "bidClosingDate", null } };

    /** Fields a source must have, with the message the form shows when one is empty. */
    static final String[][] REQUIRED = { { "deliverProvince", "请选择发货地" }, { "receiveProvince", "请选择收货地" },
            { "goodsName", "请输入货物名称" }, { "weight", "请输入货物重量" }, { "deliverDate", "请选择发货日期" },
            { "arrivalDate", "请选择到货日期" } };

    Shipper(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        case "PublishGoodSource.Req": return submit(p, false);
        case "ModifyGoodSource.Req": return submit(p, true);
        case "MySourceList.Req": return mySources(get(p, "userId"), get(p, "status"));
        case "CarrierList.Req": return carriers(get(p, "carrierName"), p);
        case "SendSource.Req": return sendSource(get(p, "userId"), get(p, "sourceId"), get(p, "carrierId"));
        case "CarrierDetail.Req": return carrierDetail(get(p, "carrierId"));
        case "SendGoodsList.Req": return sentList(get(p, "userId"), p);
        case "CancelSendGoods.Req": return cancel(get(p, "competeId"));
        default: return null;
        }
    }

    /** R-RC-sub. A publish makes the source and tells every carrier; a modify rewrites the fields of the user's source. */
    private String[] submit(Map<String, String> p, boolean modify) {
        String userId = get(p, "userId");
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        Rec old = find(s.sources, "sourceId", get(p, "sourceId"));
        if (modify && (old == null || !old.get("customerId").equals(userId))) return refuse("货源不存在");
        for (String[] r : REQUIRED) {
            if (get(p, r[0]).isEmpty()) return refuse(r[1]);
        }
        Rec src = modify ? old : new Rec().put("sourceId", s.newId()).put("customerId", userId).put("status", "10")
                .put("insertTime", now());
        for (String[] f : FIELDS) {
            src.put(f[0], get(p, f[0])).put(f[1], get(p, f[0]));
        }
        if (modify) return reply(OK, "修改成功");
        s.sources.add(src);
        for (Account c : s.byAccount.values()) {
            if ("1".equals(c.role)) {
                s.message("10", userId, c.userId, "新货源通知", src.get("title")).put("sourceId", src.get("sourceId"))
                        .put("customerId", userId);
            }
        }
        return reply(OK, "发布成功");
    }

    /** R-MY-SOURCE: the user's sources whose status is in the comma list, newest first. */
    private String[] mySources(String userId, String status) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<String> wanted = Arrays.asList(status.split(","));
        StringBuilder sb = new StringBuilder();
        for (int i = s.sources.size() - 1; i >= 0; i--) {
            Rec src = s.sources.get(i);
            if (!src.get("customerId").equals(userId) || !wanted.contains(src.get("status"))) continue;
            Rec r = new Rec().put("sourceId", src.get("sourceId"));
            for (String[] f : FIELDS) {
                if (f[2] != null) r.put(f[2], src.get(f[1]));
            }
            sb.append(r.xml("source"));
        }
        return replyXml(OK, "成功", sb.toString());
    }

    /** R-CARRIER-LIST: the carrier accounts (role "1") whose name holds the text, in order of registration, paged. */
    private String[] carriers(String name, Map<String, String> p) {
        List<Account> found = new ArrayList<>();
        for (Account c : s.byAccount.values()) {
            if ("1".equals(c.role) && Orders.name(c).contains(name)) found.add(c);
        }
        StringBuilder sb = new StringBuilder("<pageCount>" + found.size() + "</pageCount>");
        int size = num(get(p, "pageSize"), 10), from = num(get(p, "page"), 0) * size;
        for (Account c : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            sb.append(new Rec().put("carrierId", c.userId).put("name", Orders.name(c)).put("orderCount", orderCount(c))
                    .put("comment", comment(c)).xml("carrier"));
        }
        return replyXml(OK, "成功", sb.toString());
    }

    private String orderCount(Account c) {
        int n = 0;
        for (Rec o : s.orders) {
            if (o.get("carrierId").equals(c.userId)) n++;
        }
        return String.valueOf(n);
    }

    /** What the carrier told of its business: a company's lines, a driver's vehicle. */
    private static String comment(Account c) {
        Map<String, String> f = c.profile;
        if (!f.getOrDefault("operationLines", "").isEmpty()) return f.get("operationLines");
        return String.join(" ", f.getOrDefault("carNumber", ""), f.getOrDefault("carModel", ""),
                f.getOrDefault("carLength", "")).trim();
    }

    /** R-RC. One order request (compete record, status "0") per carrier, and a type "20" message to it. */
    private String[] sendSource(String userId, String sourceId, String carrierIds) {
        Rec src = find(s.sources, "sourceId", sourceId);
        if (src == null || !src.get("customerId").equals(userId)) return refuse("货源不存在");
        if (carrierIds.isEmpty()) return refuse("请选择承运商");
        List<Account> carriers = new ArrayList<>();
        for (String id : carrierIds.split(",")) {
            Account c = s.byUserId.get(id);
            if (c == null || !"1".equals(c.role)) return refuse("承运商不存在");
            carriers.add(c);
        }
        for (Account c : carriers) {
            String competeId = s.newId(), time = now();
            s.competes.add(new Rec().put("competePriceId", competeId).put("sourceId", sourceId)
                    .put("sourceTitle", src.get("title")).put("customerId", userId).put("carrierId", c.userId)
                    .put("carrierName", Orders.name(c)).put("status", "0").put("insertTime", time).put("orderDate", time));
            s.message("20", userId, c.userId, "下单通知", src.get("title")).put("competeId", competeId)
                    .put("sourceId", sourceId).put("customerId", userId);
        }
        return reply(OK, "下单成功");
    }

    /** R-CARRIER-DETAIL: what the carrier registered, its orders and its photo. */
    private String[] carrierDetail(String carrierId) {
        Account c = s.byUserId.get(carrierId);
        if (c == null || !"1".equals(c.role)) return refuse("承运商不存在");
        String phone = c.profile.getOrDefault("phone", c.customer.getOrDefault("telePhoneNo", ""));
        String mobile = c.carrier.getOrDefault("mobilePhone", Orders.phone(c));
        Integer face = c.carrierImages.get("faceImg");
        String zero = "0"; // no appraisal is ever made (Appraise.Req has no caller), so every count is 0
        return reply(OK, "成功", "carrierId", c.userId, "carrierName", Orders.name(c), "comment", comment(c),
                "orderCount", orderCount(c), "goodCount", zero, "normalCount", zero, "unsatisfyCount", zero,
                "cancelCount", zero, "contactStar", zero, "goodsStar", zero, "intimeStar", zero, "serviceStar", zero,
                "phone", phone.isEmpty() ? mobile : phone, "mobilePhone", mobile,
                "faceImg", face == null ? null : Base64.getEncoder().encodeToString(s.images.get(face)));
    }

    /** R-SEND-GOODS: the order requests the user sent, newest first, ten a page. */
    private String[] sentList(String userId, Map<String, String> p) {
        List<Rec> found = new ArrayList<>();
        for (int i = s.competes.size() - 1; i >= 0; i--) {
            Rec c = s.competes.get(i);
            if (c.get("customerId").equals(userId) && !c.get("orderDate").isEmpty()) found.add(c);
        }
        StringBuilder sb = new StringBuilder("<pageCount>" + found.size() + "</pageCount><recordList>");
        int from = num(get(p, "page"), 0) * 10;
        for (Rec c : found.subList(Math.min(from, found.size()), Math.min(from + 10, found.size()))) {
            sb.append(new Rec().put("competeId", c.get("competePriceId")).put("carrierName", c.get("carrierName"))
                    .put("orderDate", c.get("orderDate")).put("sourceTitle", c.get("sourceTitle"))
                    .put("status", c.get("status").equals("0") && !c.get("price").isEmpty() ? "1" : c.get("status"))
                    .xml("record")); // a request the carrier has priced reads "1" (已报价)
        }
        return replyXml(OK, "成功", sb.append("</recordList>").toString());
    }

    /** R-RC. Only an order request the carrier has not answered (priced or refused) yet can be cancelled. */
    private String[] cancel(String competeId) {
        Rec c = find(s.competes, "competePriceId", competeId);
        if (c == null || c.get("orderDate").isEmpty()) return refuse("下单记录不存在");
        if (!"0".equals(c.get("status")) || !c.get("price").isEmpty()) return refuse("承运商已处理该下单，不能取消");
        c.put("status", "3");
        return reply(OK, "已取消下单");
    }

    // ---- for tests: what the store holds

    /** A copy of the source's fields, or null. */
    public Map<String, String> source(String sourceId) {
        synchronized (s) {
            Rec r = find(s.sources, "sourceId", sourceId);
            return r == null ? null : new LinkedHashMap<>(r.f);
        }
    }

    /** The ids of the sources the account published, oldest first. */
    public List<String> sourceIds(String account) {
        synchronized (s) {
            List<String> ids = new ArrayList<>();
            Account a = s.byAccount.get(account);
            for (Rec r : s.sources) {
                if (a != null && r.get("customerId").equals(a.userId)) ids.add(r.get("sourceId"));
            }
            return ids;
        }
    }

    /** Copies of the order requests sent for the source, oldest first. */
    public List<Map<String, String>> orderRequests(String sourceId) {
        synchronized (s) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Rec r : s.competes) {
                if (r.get("sourceId").equals(sourceId) && !r.get("orderDate").isEmpty()) out.add(new LinkedHashMap<>(r.f));
            }
            return out;
        }
    }
}
