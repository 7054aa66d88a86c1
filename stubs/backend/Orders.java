/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the carrier's orders and drivers: accepting, assigning, subcontracting, accepted records, contacts.
 *
 * An order (issue 9's CompeteConfirm) is dealt to its carrier through an assign record (status "0" until accepted, then
 * "1" 已受理, "2" 已提货, "3" 已签收, "4" 已回单, "6" 已转包). A driver is an account registered as a personal carrier
 * (signType "1"); a carrier's drivers are its contacts. A carrier shares an order with its drivers (an assign each,
 * status "1"); a holder of a picked-up order may subcontract it to another driver, who receives it in the list of
 * acceptable orders. A driver's position is its account's extra deliverLat/deliverLng: the last one it sent.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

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

public class Orders extends BackendStandIn.Area {

    /** Subcontracts: subAssignId, orderAssignId (the sender's), orderInfoId, sendId, receiverId, status "0" open / "1" received, assignTime. */
    final List<Rec> subs = new ArrayList<>();
    /** Contacts: userId (the carrier), driverId. */
    final List<Rec> contacts = new ArrayList<>();

    /** The status of a cancelled order (issue 9's CancelOrder). */
    static final String CANCELLED = "90";

    Orders(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        case "AcceptableOrderList.Req": return acceptable(get(p, "userId"), p);
        case "AcceptOrder.Req": return acceptOrder(get(p, "userId"), get(p, "orderAssignId"));
        case "ReceiveTrans.Req": return receiveTrans(get(p, "subAssignId"));
        case "AcceptedOrderList.Req": return accepted(p);
        case "OrderShare.Req": return orderShare(get(p, "userId"), p);
        case "OrderShareDetail.Req": return orderShareDetail(get(p, "userId"), get(p, "orderInfoId"));
        case "DriverQuery.Req": return driverQuery(get(p, "userId"));
        case "ShareDriver.Req": return shareDriver(get(p, "orderInfoId"), get(p, "driverId"));
        case "QueryDriver.Req": return queryDriver(get(p, "searchValue"), p);
        case "TransDriver.Req": return transDriver(p);
        case "QuerySubAssignList.Req": return subAssignList(get(p, "userId"));
        case "DriverByCarrierId.Req": return driversOf(get(p, "userId"), p);
        case "MyContact.Req": return myContact(get(p, "userId"), p);
        case "FindDriverList.Req": return findDriver(get(p, "keyWord"), get(p, "userId"), p);
        case "AddContact.Req": return addContact(get(p, "userId"), get(p, "driverId"));
        default: return null;
        }
    }

    /** Plays the driver's device: its position (degrees) until it sends one itself. False when the account is no driver. */
    public boolean placeDriver(String account, double lat, double lng) {
        synchronized (s) {
            Account a = s.byAccount.get(account);
            if (!isDriver(a)) return false;
            position(a, String.valueOf(lat), String.valueOf(lng));
            return true;
        }
    }

    /** Stores a position the driver sent (or a test placed): the one its contacts' lists and maps show. */
    static void position(Account a, String lat, String lng) {
        a.extra.put("deliverLat", lat).put("deliverLng", lng);
    }

    // ------------------------------------------------------------------ accepting (C8)

    /** The carrier's assign of an order, made ("0", not accepted) the first time the order is dealt. */
    private Rec carrierAssign(Rec order) {
        String carrier = order.get("carrierId");
        for (Rec a : s.assigns) {
            if (a.get("orderInfoId").equals(order.get("orderInfoId")) && a.get("userId").equals(carrier)) return a;
        }
        return newAssign(order.get("orderInfoId"), carrier, "0");
    }

    private Rec newAssign(String orderInfoId, String userId, String status) {
        Rec a = new Rec().put("orderAssignId", s.newId()).put("orderInfoId", orderInfoId).put("userId", userId)
                .put("status", status).put("takeMsStatus", "0").put("sendMsStatus", "0").put("assignTime", now());
        s.assigns.add(a);
        return a;
    }

    /** R-ORDER-LIST: the orders dealt to this carrier and not yet accepted, and the subcontracts handed to this user. */
    private String[] acceptable(String userId, Map<String, String> p) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<String> items = new ArrayList<>();
        for (Rec order : s.orders) {
            if (!order.get("carrierId").equals(userId) || order.get("status").equals(CANCELLED)) continue;
            Rec a = carrierAssign(order);
            if (a.get("status").equals("0")) items.add(orderXml(a, order, null));
        }
        for (Rec sub : subs) {
            if (sub.get("receiverId").equals(userId) && sub.get("status").equals("0")) {
                Rec order = find(s.orders, "orderInfoId", sub.get("orderInfoId"));
                items.add(orderXml(null, order, sub));
            }
        }
        return list(items, p);
    }

    /** R-RC: accepts the carrier's assigns (status "0" to "1"). */
    private String[] acceptOrder(String userId, String ids) {
        List<Rec> accept = new ArrayList<>();
        for (String id : ids.split(",")) {
            Rec a = find(s.assigns, "orderAssignId", id);
            if (a == null || !a.get("userId").equals(userId) || !a.get("status").equals("0")) {
                return refuse("订单" + id + "不存在或已受理");
            }
            accept.add(a);
        }
        for (Rec a : accept) a.put("status", "1").put("acceptTime", now());
        return reply(OK, "受理成功");
    }

    /** R-RC: receives subcontracts: the receiver gets the order as accepted ("1"). */
    private String[] receiveTrans(String ids) {
        List<Rec> receive = new ArrayList<>();
        for (String id : ids.split(",")) {
            Rec sub = find(subs, "subAssignId", id);
            if (sub == null || !sub.get("status").equals("0")) return refuse("转包单" + id + "不存在或已受理");
            receive.add(sub);
        }
        for (Rec sub : receive) {
            sub.put("status", "1");
            newAssign(sub.get("orderInfoId"), sub.get("receiverId"), "1").put("acceptTime", now());
        }
        return reply(OK, "受理成功");
    }

    // ------------------------------------------------------------------ records (C10, C12)

    /** R-ORDER-LIST: the user's accepted assigns of orders not cancelled, of the status asked (all when empty), whose order id or title has the keyword. */
    private String[] accepted(Map<String, String> p) {
        String userId = get(p, "userId"), title = get(p, "title"), status = get(p, "status");
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<String> items = new ArrayList<>();
        for (Rec a : s.assigns) {
            if (!a.get("userId").equals(userId) || a.get("status").equals("0")) continue;
            if (!status.isEmpty() && !a.get("status").equals(status)) continue;
            Rec order = find(s.orders, "orderInfoId", a.get("orderInfoId"));
            if (order == null || order.get("status").equals(CANCELLED)) continue;
            if (!title.isEmpty() && !a.get("orderInfoId").equals(title) && !field(order, "sourceTitle").contains(title)) continue;
            items.add(orderXml(a, order, null));
        }
        return list(items, p);
    }

    /** R-ORDER-LIST: the subcontracts the user made. */
    private String[] subAssignList(String userId) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        StringBuilder sb = new StringBuilder("<orderList>");
        for (Rec sub : subs) {
            if (!sub.get("sendId").equals(userId)) continue;
            Rec order = find(s.orders, "orderInfoId", sub.get("orderInfoId"));
            sb.append(new Rec().put("orderInfoId", sub.get("orderInfoId")).put("sourceTitle", field(order, "sourceTitle"))
                    .put("assignTime", sub.get("assignTime")).put("receiverName", name(s.byUserId.get(sub.get("receiverId"))))
                    .put("status", sub.get("status")).xml("orderInfo"));
        }
        return replyXml(OK, sb.length() > "<orderList>".length() ? "成功" : "暂无转包记录", sb.append("</orderList>").toString());
    }

    // ------------------------------------------------------------------ assigning (C9)

    /** R-ORDER-LIST: the carrier's accepted orders that drivers may be given. */
    private String[] orderShare(String userId, Map<String, String> p) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<String> items = new ArrayList<>();
        for (Rec order : s.orders) {
            if (!order.get("carrierId").equals(userId) || order.get("status").equals(CANCELLED)) continue;
            Rec a = carrierAssign(order);
            if (a.get("status").equals("1")) items.add(orderXml(a, order, null));
        }
        return list(items, p);
    }

    /** R-ORDER-SHARE: the order and the drivers it was given to. */
    private String[] orderShareDetail(String userId, String orderInfoId) {
        Rec order = find(s.orders, "orderInfoId", orderInfoId);
        if (order == null || !order.get("carrierId").equals(userId)) return refuse("订单不存在");
        StringBuilder drivers = new StringBuilder("<driverList>");
        for (Rec a : s.assigns) {
            if (a.get("orderInfoId").equals(orderInfoId) && a.get("sharedBy").equals(userId)) {
                drivers.append(driverXml(s.byUserId.get(a.get("userId"))));
            }
        }
        drivers.append("</driverList>");
        Rec src = sourceOf(order);
        Account shipper = s.byUserId.get(order.get("customerId"));
        StringBuilder sb = new StringBuilder(new Rec().put("orderInfoId", orderInfoId).put("title", field(order, "sourceTitle"))
                .put("deliverContact", field(order, "deliverContact")).put("deliverContactPhone", field(order, "deliverPhone"))
                .put("deliverCity", field(order, "startCity")).put("receiveCity", field(order, "endCity"))
                .put("totalWeight", field(order, "weight")).put("totalVolume", field(order, "volume"))
                .put("asignStatus", drivers.indexOf("<driver>") < 0 ? "0" : "1").put("transAmount", field(order, "amount"))
                .put("publisher", shipper == null ? "" : name(shipper)).put("publisherPhone", shipper == null ? "" : phone(shipper))
                .put("sourceType", field(order, "sourceType")).put("deliverAddress", field(order, "diliverAddress"))
                .put("receiverContact", field(order, "receiverContact")).put("receiverContactPhone", field(order, "receiverPhone"))
                .put("receiverAddress", field(order, "recieverAddress")).put("takeGoodsTime", field(order, "diliverTime"))
                .put("sendGoodsTime", field(order, "toDate")).xml("x"));
        sb.setLength(sb.length() - "</x>".length()); // the fields go at the root
        sb.delete(0, "<x>".length());
        if (src != null && !src.get("goodsName").isEmpty()) {
            sb.append("<goodsList>").append(new Rec().put("goodsName", src.get("goodsName")).put("weight", field(order, "weight"))
                    .xml("goods")).append("</goodsList>");
        }
        return replyXml(OK, "成功", sb.append(drivers).toString());
    }

    /** R-ORDER-SHARE (drivers only): the carrier's drivers. */
    private String[] driverQuery(String userId) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        StringBuilder sb = new StringBuilder("<driverList>");
        for (Account d : contactsOf(userId)) sb.append(driverXml(d));
        return replyXml(OK, "成功", sb.append("</driverList>").toString());
    }

    /** R-RC: each chosen driver gets the order, accepted ("1"). */
    private String[] shareDriver(String orderInfoId, String driverIds) {
        Rec order = find(s.orders, "orderInfoId", orderInfoId);
        if (order == null) return refuse("订单不存在");
        if (driverIds.isEmpty()) return refuse("请选择司机");
        for (String id : driverIds.split(",")) {
            if (!isDriver(s.byUserId.get(id))) return refuse("司机不存在");
        }
        for (String id : driverIds.split(",")) {
            boolean has = false;
            for (Rec a : s.assigns) {
                has |= a.get("orderInfoId").equals(orderInfoId) && a.get("userId").equals(id);
            }
            if (!has) newAssign(orderInfoId, id, "1").put("sharedBy", order.get("carrierId")).put("acceptTime", now());
        }
        return reply(OK, "分派成功");
    }

    // ------------------------------------------------------------------ subcontracting (C11)

    /** R-QUERY-DRIVER: every driver whose name, phone, account or car number has the search value, a page of 10. */
    private String[] queryDriver(String value, Map<String, String> p) {
        List<String> items = new ArrayList<>();
        for (Account a : drivers(a -> matches(a, value))) items.add(driverXml(a));
        return page(items, p, "driverList");
    }

    /** R-RC: the sender's picked-up order goes to the chosen driver as an open subcontract; the sender's shows "6". */
    private String[] transDriver(Map<String, String> p) {
        String sendId = get(p, "sendId"), receiverId = get(p, "receiverId");
        if (receiverId.isEmpty()) return refuse("请选择司机");
        if (!isDriver(s.byUserId.get(receiverId))) return refuse("司机不存在");
        if (receiverId.equals(sendId)) return refuse("不能转包给自己");
        Rec a = find(s.assigns, "orderAssignId", get(p, "orderAssignId"));
        if (a == null || !a.get("userId").equals(sendId) || !a.get("orderInfoId").equals(get(p, "orderInfoId"))) {
            return refuse("订单不存在");
        }
        if (!a.get("status").equals("2")) return refuse("提货后才能转包");
        a.put("status", "6");
        subs.add(new Rec().put("subAssignId", s.newId()).put("orderAssignId", a.get("orderAssignId"))
                .put("orderInfoId", a.get("orderInfoId")).put("sendId", sendId).put("receiverId", receiverId)
                .put("status", "0").put("assignTime", now()));
        return reply(OK, "转包成功");
    }

    // ------------------------------------------------------------------ drivers and contacts (C13, K1, K2)

    /** R-FIND-DRIVER: the carrier's drivers with their position and distance (km) from the given point. */
    private String[] driversOf(String userId, Map<String, String> p) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<String> items = new ArrayList<>();
        for (Account d : contactsOf(userId)) {
            items.add(new Rec().put("driverId", d.userId).put("name", name(d)).put("mobilePhone", phone(d))
                    .put("deliverLat", d.extra.get("deliverLat")).put("deliverLng", d.extra.get("deliverLng"))
                    .put("distance", distance(d, get(p, "deliverLat"), get(p, "deliverLng"))).xml("driver"));
        }
        return page(items, p, "driverList");
    }

    /** R-CONTACTS. */
    private String[] myContact(String userId, Map<String, String> p) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<String> items = new ArrayList<>();
        for (Account d : contactsOf(userId)) {
            items.add(new Rec().put("name", name(d)).put("mobilePhone", phone(d)).put("deliverLng", d.extra.get("deliverLng"))
                    .put("deliverLat", d.extra.get("deliverLat")).xml("contact"));
        }
        return page(items, p, "contactList");
    }

    /** R-FIND-DRIVER: the drivers (but the user) whose name, phone, account or car number has the keyword; addStatus "1" = a contact already. */
    private String[] findDriver(String keyword, String userId, Map<String, String> p) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<String> items = new ArrayList<>();
        for (Account d : drivers(a -> !a.userId.equals(userId) && matches(a, keyword))) {
            items.add(new Rec().put("driverId", d.userId).put("name", name(d)).put("mobilePhone", phone(d))
                    .put("addStatus", isContact(userId, d.userId) ? "1" : "0").xml("driver"));
        }
        return page(items, p, "driverList");
    }

    /** R-RC-sub. */
    private String[] addContact(String userId, String driverId) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        if (!isDriver(s.byUserId.get(driverId))) return refuse("司机不存在");
        if (driverId.equals(userId)) return refuse("不能添加自己");
        if (isContact(userId, driverId)) return refuse("该司机已是您的常用联系人");
        contacts.add(new Rec().put("userId", userId).put("driverId", driverId));
        return reply(OK, "添加成功");
    }

    // ------------------------------------------------------------------ helpers

    static boolean isDriver(Account a) {
        return a != null && "1".equals(a.signType);
    }

    private boolean isContact(String userId, String driverId) {
        for (Rec c : contacts) {
            if (c.get("userId").equals(userId) && c.get("driverId").equals(driverId)) return true;
        }
        return false;
    }

    private List<Account> contactsOf(String userId) {
        List<Account> out = new ArrayList<>();
        for (Rec c : contacts) {
            if (c.get("userId").equals(userId)) out.add(s.byUserId.get(c.get("driverId")));
        }
        return out;
    }

    /** The drivers in registration order that pass the test. */
    private List<Account> drivers(Predicate<Account> test) {
        List<Account> out = new ArrayList<>();
        for (Account a : s.byAccount.values()) {
            if (isDriver(a) && test.test(a)) out.add(a);
        }
        return out;
    }

    private static boolean matches(Account a, String key) {
        return key.isEmpty() || name(a).contains(key) || phone(a).contains(key) || a.account.contains(key)
                || a.profile.getOrDefault("carNumber", "").contains(key);
    }

    static String name(Account a) {
        String n = a.profile.getOrDefault("name", "");
        if (n.isEmpty()) n = a.customer.getOrDefault("contact", "");
        return n.isEmpty() ? a.account : n;
    }

    static String phone(Account a) {
        String m = a.customer.getOrDefault("mobilePhone", "");
        return m.isEmpty() ? a.account : m;
    }

    private static String driverXml(Account d) {
        return new Rec().put("driverId", d.userId).put("name", name(d)).put("mobilePhone", phone(d))
                .put("carNumber", d.profile.getOrDefault("carNumber", "")).put("carModel", d.profile.getOrDefault("carModel", ""))
                .xml("driver");
    }

    /** Great-circle km from the driver's position to the point, "" when either is unknown. */
    private static String distance(Account d, String lat, String lng) {
        double km = Driver.km(d.extra.get("deliverLat"), d.extra.get("deliverLng"), lat, lng);
        return km < 0 ? "" : String.format(Locale.US, "%.1f", km);
    }

    /** The first non-empty of the names (OrderInfo's, then SourceDetail's) on the order, then on its source. */
    private String field(Rec order, String... names) {
        Rec src = sourceOf(order);
        for (Rec r : new Rec[] { order, src }) {
            if (r == null) continue;
            for (String n : names) {
                if (!r.get(n).isEmpty()) return r.get(n);
            }
        }
        return "";
    }

    /** One orderInfo item: the order (and its source) as the holder of the assign, or as a subcontract offered. */
    private String orderXml(Rec a, Rec order, Rec sub) {
        Rec r = new Rec().put("orderInfoId", order.get("orderInfoId"));
        if (a != null) {
            for (String k : new String[] { "orderAssignId", "status", "takeMsStatus", "sendMsStatus", "takeLatitude",
                    "takeLongitude", "receiveLatitude", "receiveLongitude" }) {
                r.put(k, a.get(k));
            }
        }
        if (sub != null) r.put("subAssignId", sub.get("subAssignId")).put("assignTime", sub.get("assignTime"));
        return r.put("sourceTitle", field(order, "sourceTitle")).put("deliverCity", field(order, "startCity"))
                .put("receiveCity", field(order, "endCity")).put("deliverDate", field(order, "diliverTime"))
                .put("deliverContact", field(order, "deliverContact")).put("deliverPhone", field(order, "deliverPhone"))
                .put("receiveContact", field(order, "receiverContact")).put("receiverPhone", field(order, "receiverPhone"))
                .put("deliverDetailAddress", field(order, "diliverAddress"))
                .put("receiveDetailAddress", field(order, "recieverAddress"))
                .put("totalWeight", field(order, "weight")).put("totalVolume", field(order, "volume"))
                .put("transAmount", field(order, "amount")).put("carrierName", field(order, "carrierName")).xml("orderInfo");
    }

    /** R-ORDER-LIST of one page (page from 0, pageSize, default 10); pageCount = all records. */
    private static String[] list(List<String> items, Map<String, String> p) {
        return page(items, p, "orderList");
    }

    private static String[] page(List<String> items, Map<String, String> p, String listName) {
        int page = num(get(p, "page"), 0), size = num(get(p, "pageSize"), 10);
        StringBuilder sb = new StringBuilder("<pageCount>").append(items.size()).append("</pageCount><").append(listName).append('>');
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) sb.append(items.get(i));
        return replyXml(OK, "成功", sb.append("</").append(listName).append('>').toString());
    }

}
