/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the driver's side: nearby sources, back-haul, reminders, pickup, signing, receipt photo, tracking, nearby drivers, freight lines.
 *
 * A driver works on its assign of an order (issue 10's Orders): status "1" accepted, "2" picked up (with the pickup
 * point), "3" signed (with the signing point), "4" receipt uploaded. The SMS gateway can't be had: a reminder is kept
 * as the text it would send and the phone it would go to. The pickup reminder carries the order's pickup code to the
 * shipper's contact, the delivery reminder the order's receive code to the receiver; once an order carries a code, the
 * driver must type it (the contact gives it at the door). A driver's position is the last point it sent.
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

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

public class Driver extends BackendStandIn.Area {

    /** The texts the SMS gateway would have sent: phone, text, time. */
    final List<Rec> sms = new ArrayList<>();
    private final Random random = new SecureRandom();

    Driver(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        case "DriverNearSource.Req": return nearSources(p);
        case "SourceListBySourceIds.Req": return backHaul(get(p, "sourceIds"));
        case "TakeGoodsSMS.Req": return remind(get(p, "orderAssignId"), "1", "takeCode");
        case "SendGoodsSMS.Req": return remind(get(p, "orderAssignId"), "2", "receiveCode");
        case "CheckGoods.Req": return checkGoods(get(p, "orderAssignId"));
        case "TakeGoodsImage.Req": return takeGoodsImage(get(p, "orderAssignId"), get(p, "takeGoodsImage"));
        case "TakeGoods.Req": return takeGoods(p);
        case "CheckOrderReceive.Req": return checkReceive(get(p, "orderAssignId"));
        case "OrderReceive.Req": return orderReceive(p);
        case "OrderReceipt.Req": return orderReceipt(get(p, "orderAssignId"), get(p, "receiptImage"));
        case "OrderTrace.Req": return trace(get(p, "orderInfoId"));
        case "SourceNearDriver.Req": return nearDrivers(get(p, "latitude"), get(p, "longitude"));
        case "FreightLines.Req": return freightLines();
        default: return null;
        }
    }

    /** The texts the SMS gateway would have sent to the phone, oldest first (what that phone's owner reads). */
    public List<String> sms(String phone) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (Rec m : sms) {
                if (m.get("phone").equals(phone)) out.add(m.get("text"));
            }
            return out;
        }
    }

    /** A copy of the account's assign of the order (status, points, codes' use, photos), or null. */
    public Map<String, String> assign(String orderInfoId, String account) {
        synchronized (s) {
            Account a = s.byAccount.get(account);
            for (Rec r : s.assigns) {
                if (a != null && r.get("orderInfoId").equals(orderInfoId) && r.get("userId").equals(a.userId)) {
                    return new LinkedHashMap<>(r.f);
                }
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ sources (D1, D2)

    /** R-SOURCE-LIST: sources still offered, on the route (start/end "省-市" or a municipality), nearest the given point first. */
    private String[] nearSources(Map<String, String> p) {
        if (get(p, "page").startsWith("-")) return refuse("页码错误"); // no page before the first
        String lat = get(p, "latitude"), lng = get(p, "longitude");
        Carrier carrier = s.area(Carrier.class);
        List<Rec> found = new ArrayList<>();
        for (Rec src : s.sources) {
            if (!carrier.quotable(src) || !Carrier.onRoute(get(p, "startCity"), src.get("startprovice"), src.get("startCity"))
                    || !Carrier.onRoute(get(p, "endCity"), src.get("endprovice"), src.get("endCity"))
                    || !src.get("sourceTitle").contains(get(p, "sourceTitle"))) continue;
            // "near me" only knows sources with a point
            if (!lat.isEmpty() && km(src.get("deliverLat"), src.get("deliverLng"), lat, lng) < 0) continue;
            found.add(src);
        }
        if (!lat.isEmpty()) found.sort(Comparator.comparing(src -> km(src.get("deliverLat"), src.get("deliverLng"), lat, lng)));
        int size = num(get(p, "pageSize"), 0) > 0 ? num(get(p, "pageSize"), 0) : 10, from = num(get(p, "page"), 0) * size;
        StringBuilder sb = new StringBuilder("<pageCount>").append(found.size()).append("</pageCount>");
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            Rec src = found.get(i);
            double d = km(src.get("deliverLat"), src.get("deliverLng"), lat, lng);
            sb.append(Carrier.sourceItem(src).put("distance", d < 0 ? "" : String.format(Locale.US, "%.1f", d)).xml("source"));
        }
        return replyXml(OK, found.isEmpty() ? "暂无符合条件的货源" : "成功", sb.toString());
    }

    /** R-SOURCE-LIST: the chosen sources, then up to five still offered leaving from where a chosen one ends (the way back). */
    private String[] backHaul(String ids) {
        List<Rec> chosen = new ArrayList<>();
        for (String id : ids.split(",")) {
            Rec src = find(s.sources, "sourceId", id.trim());
            if (src == null) return refuse("货源" + id + "不存在");
            chosen.add(src);
        }
        StringBuilder sb = new StringBuilder();
        for (Rec src : chosen) sb.append(Carrier.sourceItem(src).xml("source"));
        int more = 0;
        for (Rec src : s.sources) {
            if (more == 5 || chosen.contains(src) || !s.area(Carrier.class).quotable(src)) continue;
            for (Rec c : chosen) {
                if (c.get("endprovice").equals(src.get("startprovice")) && c.get("endCity").equals(src.get("startCity"))) {
                    sb.append(Carrier.sourceItem(src).xml("source"));
                    more++;
                    break;
                }
            }
        }
        return replyXml(OK, "成功", "<pageCount>" + (chosen.size() + more) + "</pageCount>" + sb);
    }

    // ------------------------------------------------------------------ reminders, pickup, signing, receipt (D3-D5, F1)

    /** R-RC: texts the order's contact the code it will give the driver; the row shows the reminder sent. */
    private String[] remind(String assignId, String status, String code) {
        Rec a = find(s.assigns, "orderAssignId", assignId), order = order(a);
        if (order == null) return refuse("订单不存在");
        if (!a.get("status").equals(status)) return refuse(status.equals("1") ? "该订单已提货" : "该订单不在送货中");
        boolean take = code.equals("takeCode");
        String phone = order.get(take ? "deliverPhone" : "receiverPhone");
        if (phone.isEmpty()) return refuse(take ? "订单未留提货联系电话" : "订单未留收货联系电话");
        if (order.get(code).isEmpty()) order.put(code, String.format("%06d", random.nextInt(1_000_000)));
        Account driver = s.byUserId.get(a.get("userId"));
        String who = driver == null ? "" : Orders.name(driver) + "（" + Orders.phone(driver) + "）";
        sms.add(new Rec().put("phone", phone).put("time", now()).put("text", "订单" + order.get("orderInfoId")
                + "（" + order.get("sourceTitle") + "）的司机" + who + (take ? "即将上门提货，提货码" : "正在前往送货，收货码")
                + order.get(code) + "，请在" + (take ? "交货" : "收货") + "时告知司机。"));
        a.put(take ? "takeMsStatus" : "sendMsStatus", "1");
        return reply(OK, (take ? "提货" : "送货") + "提醒已发送至" + phone);
    }

    /** R-RCS: "0000" = the order carries a pickup code the driver must type. */
    private String[] checkGoods(String assignId) {
        Rec order = order(find(s.assigns, "orderAssignId", assignId));
        if (order == null) return refuse("订单不存在");
        return order.get("takeCode").isEmpty() ? reply(BackendStandIn.REFUSED, "无需提货码") : reply(OK, "请输入提货码");
    }

    /** R-RCS: one more pickup photo on the assign. */
    private String[] takeGoodsImage(String assignId, String img) {
        Rec a = find(s.assigns, "orderAssignId", assignId);
        if (order(a) == null) return refuse("订单不存在");
        byte[] b = BackendStandIn.decodeImage(img);
        if (b == null) return refuse("照片数据无法识别，请重新拍摄");
        a.put("takeImages", (a.get("takeImages").isEmpty() ? "" : a.get("takeImages") + ",") + s.storeImage(b));
        return reply(OK, "提货照片上传成功");
    }

    /** R-RC: status "2" with the pickup point, which is also the driver's position now. */
    private String[] takeGoods(Map<String, String> p) {
        Rec a = find(s.assigns, "orderAssignId", get(p, "orderAssignId")), order = order(a);
        if (order == null || !a.get("userId").equals(get(p, "userId"))) return refuse("订单不存在");
        if (!a.get("status").equals("1")) return refuse("该订单不能提货");
        if (!order.get("takeCode").isEmpty() && !order.get("takeCode").equals(get(p, "checkCode"))) return refuse("提货码错误");
        String lat = get(p, "latitude"), lng = get(p, "longitude");
        a.put("status", "2").put("takeLatitude", lat).put("takeLongitude", lng).put("takeTime", now());
        place(a, lat, lng);
        if (order.get("status").equals("10")) order.put("status", "20");
        return reply(OK, "提货成功");
    }

    /** R-RCS: sign "1" = the order carries a receive code the driver must type. */
    private String[] checkReceive(String assignId) {
        Rec order = order(find(s.assigns, "orderAssignId", assignId));
        if (order == null) return refuse("订单不存在");
        return reply(OK, "成功", "sign", order.get("receiveCode").isEmpty() ? "0" : "1");
    }

    /** R-RC: status "3" with the signing point and how the goods arrived (0 normal, 1 damaged, 2 lost). */
    private String[] orderReceive(Map<String, String> p) {
        Rec a = find(s.assigns, "orderAssignId", get(p, "orderAssignId")), order = order(a);
        if (order == null || !a.get("userId").equals(get(p, "userId"))) return refuse("订单不存在");
        if (!a.get("status").equals("2")) return refuse("该订单不能签收");
        if (!order.get("receiveCode").isEmpty() && !order.get("receiveCode").equals(get(p, "checkCode"))) return refuse("收货码错误");
        String goods = get(p, "goodsStatus");
        if (!goods.matches("[012]")) return refuse("请选择签收类型");
        for (String k : new String[] { "goodsBrokenImg", "goodsLoseImg" }) {
            if (get(p, k).isEmpty()) continue;
            byte[] b = BackendStandIn.decodeImage(get(p, k));
            if (b == null) return refuse("照片数据无法识别，请重新拍摄");
            a.put(k, String.valueOf(s.storeImage(b)));
        }
        for (String k : new String[] { "goodsStatus", "goodsBrokenNum", "goodsBrokenUnit", "goodsLoseNum", "goodsLoseUnit" }) {
            a.put(k, get(p, k));
        }
        String lat = get(p, "latitude"), lng = get(p, "longitude");
        a.put("status", "3").put("receiveLatitude", lat).put("receiveLongitude", lng).put("signTime", now());
        place(a, lat, lng);
        if (order.get("status").matches("10|20")) order.put("status", "30");
        return reply(OK, "签收成功");
    }

    /** R-RC: the picture becomes the order's receipt (status "4", the order "40"). */
    private String[] orderReceipt(String assignId, String img) {
        Rec a = find(s.assigns, "orderAssignId", assignId), order = order(a);
        if (order == null) return refuse("订单不存在");
        if (!a.get("status").matches("[34]")) return refuse("签收后才能上传回单");
        if (BackendStandIn.decodeImage(img) == null) return refuse("照片数据无法识别，请重新拍摄");
        a.put("status", "4").put("receiptTime", now());
        order.put("img", img.replaceAll("\\s", "")).put("receiptTime", now()).put("status", "40");
        Rec src = sourceOf(order);
        if (src != null) src.put("status", "40");
        return reply(OK, "回单上传成功");
    }

    private Rec order(Rec assign) {
        return assign == null ? null : find(s.orders, "orderInfoId", assign.get("orderInfoId"));
    }

    private void place(Rec assign, String lat, String lng) {
        Account driver = s.byUserId.get(assign.get("userId"));
        if (driver != null && km(lat, lng, lat, lng) >= 0) Orders.position(driver, lat, lng);
    }

    // ------------------------------------------------------------------ tracking (S11)

    /** R-TRACE: each car that moved the goods with its points (pickup, signing), and the receipt picture. */
    private String[] trace(String orderInfoId) {
        Rec order = find(s.orders, "orderInfoId", orderInfoId);
        if (order == null) return refuse("订单" + orderInfoId + "不存在");
        Rec r = new Rec().put("orderCreateTime", order.get("createTime"));
        StringBuilder cars = new StringBuilder("<carList>");
        for (Rec a : s.assigns) {
            if (!a.get("orderInfoId").equals(orderInfoId)) continue;
            if (a.get("userId").equals(order.get("carrierId"))) r.put("orderAcceptTime", a.get("acceptTime"));
            if (a.get("takeTime").isEmpty()) continue;
            if (r.get("goodsTakeTime").isEmpty()) r.put("goodsTakeTime", a.get("takeTime"));
            if (r.get("signTime").isEmpty()) r.put("signTime", a.get("signTime"));
            Account d = s.byUserId.get(a.get("userId"));
            cars.append("<car>").append(new Rec().put("carId", a.get("orderAssignId"))
                    .put("carNo", d == null ? "" : d.profile.getOrDefault("carNumber", ""))
                    .put("driverName", d == null ? "" : Orders.name(d)).put("driverPhone", d == null ? "" : Orders.phone(d))
                    .xml("x").replaceAll("</?x>", "")).append("<traceList>");
            cars.append(new Rec().put("time", a.get("takeTime")).put("address", "提货：" + order.get("startCity") + order.get("diliverAddress"))
                    .put("latitude", a.get("takeLatitude")).put("longitude", a.get("takeLongitude")).xml("trace"));
            if (!a.get("signTime").isEmpty()) {
                cars.append(new Rec().put("time", a.get("signTime")).put("address", "签收：" + order.get("endCity") + order.get("recieverAddress"))
                        .put("latitude", a.get("receiveLatitude")).put("longitude", a.get("receiveLongitude")).xml("trace"));
            }
            cars.append("</traceList></car>");
        }
        Account carrier = s.byUserId.get(order.get("carrierId"));
        r.put("receiptTime", order.get("receiptTime")).put("carrierName", carrier == null ? "" : Orders.name(carrier))
                .put("img", order.get("img")).put("startAddress", order.get("startCity") + order.get("diliverAddress"))
                .put("endAddress", order.get("endCity") + order.get("recieverAddress")).put("sourceName", order.get("sourceTitle"));
        return replyXml(OK, "成功", r.xml("x").replaceAll("</?x>", "") + cars + "</carList>");
    }

    // ------------------------------------------------------------------ drivers and lines (G2, G3)

    /** R-FIND-DRIVER: drivers with a last point, nearest the given point first. */
    private String[] nearDrivers(String lat, String lng) {
        if (km(lat, lng, lat, lng) < 0) return refuse("无法获取您的位置");
        List<Account> found = new ArrayList<>();
        for (Account a : s.byAccount.values()) {
            if (Orders.isDriver(a) && km(a.extra.get("deliverLat"), a.extra.get("deliverLng"), lat, lng) >= 0) found.add(a);
        }
        found.sort((a, b) -> Double.compare(km(a.extra.get("deliverLat"), a.extra.get("deliverLng"), lat, lng),
                km(b.extra.get("deliverLat"), b.extra.get("deliverLng"), lat, lng)));
        StringBuilder sb = new StringBuilder("<pageCount>").append(found.size()).append("</pageCount><driverList>");
        for (Account a : found) {
            sb.append(new Rec().put("driverId", a.userId).put("name", Orders.name(a)).put("mobilePhone", Orders.phone(a))
                    .put("distance", String.format(Locale.US, "%.1f", km(a.extra.get("deliverLat"), a.extra.get("deliverLng"), lat, lng)))
                    .put("deliverLat", a.extra.get("deliverLat")).put("deliverLng", a.extra.get("deliverLng")).xml("driver"));
        }
        return replyXml(OK, found.isEmpty() ? "附近暂无司机" : "成功", sb.append("</driverList>").toString());
    }

    /** R-FREIGHT: the company carriers (专线公司) with the lines they registered. */
    private String[] freightLines() {
        StringBuilder sb = new StringBuilder("<carrierList>");
        for (Account a : s.byAccount.values()) {
            if (!"2".equals(a.signType)) continue;
            Map<String, String> f = a.profile;
            sb.append(new Rec().put("name", f.getOrDefault("name", "")).put("contact", f.getOrDefault("contact", ""))
                    .put("contactTphone", f.getOrDefault("phone", "").isEmpty() ? Orders.phone(a) : f.get("phone"))
                    .put("address", f.getOrDefault("address", "")).put("operationLines", f.getOrDefault("operationLines", ""))
                    .xml("carrier"));
        }
        return replyXml(OK, "成功", sb.append("</carrierList>").toString());
    }

    /** Great-circle km between two points given in degrees; -1 when one is missing or not a number. */
    static double km(String lat1, String lng1, String lat2, String lng2) {
        try {
            return BackendStandIn.km(Double.parseDouble(lat1), Double.parseDouble(lng1), Double.parseDouble(lat2),
                    Double.parseDouble(lng2));
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

}
