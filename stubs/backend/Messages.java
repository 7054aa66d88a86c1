/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the message center, chat, accepting a bid (the order), paying and the shipper's orders.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendStandIn.Rec;

import static backend.BackendStandIn.OK;
import static backend.BackendStandIn.find;
import static backend.BackendStandIn.get;
import static backend.BackendStandIn.num;
import static backend.BackendStandIn.refuse;
import static backend.BackendStandIn.reply;
import static backend.BackendStandIn.replyXml;

public class Messages extends BackendStandIn.Area {

    /** Chat lines (MsgOnline.Req): msgId, insertUser, receiver, sourceId, competeId, content, sendTime. */
    private final List<Rec> lines = new ArrayList<>();
    /** Per line msgId: the users it was already handed to by MsgGetOnlineInfo.Req. */
    private final Map<String, Set<String>> delivered = new HashMap<>();
    /** Users a test made VIP (membership is bought outside the app). */
    private final Set<String> vips = new HashSet<>();

    /** The service fee and the insurance fee, as parts of the freight. */
    static final BigDecimal SERVICE_RATE = new BigDecimal("0.02"), POLICY_RATE = new BigDecimal("0.003");

    static final String[][] TYPE_NAMES = { { "10", "货源通知" }, { "20", "下单通知" }, { "30", "竞价通知" },
            { "40", "拒单通知" }, { "50", "成交通知" }, { "60", "系统消息" }, { "1010", "在线消息" } };
    /** Source add-value flags (SourceDetail names) and what MsgDetail shows for them. */
    static final String[][] ADD_VALUES = { { "heightValues", "贵重物品" }, { "fragile", "易碎物品" },
            { "cantstack", "防重包" }, { "split", "不可分离" }, { "irreversible", "不可倒置" }, { "collision", "防挤压" },
            { "donottilt", "不可倾斜" } };
    /** OrderInfo names of a stored order to the elements of R-ORDER-INFO (OrderInfoQuery, CompeteConfirm). */
    static final String[][] ORDER_INFO = { { "orderInfoId", "orderInfoId" }, { "status", "status" },
            { "payStatus", "customPayStatus" }, { "fee", "customPayment" }, { "amount", "transAmount" },
            { "asignStatus", "asignStatus" }, { "createTime", "createTime" }, { "sourceTitle", "sourceTitle" },
            { "competeTime", "competePriceTime" }, { "sourceType", "typeName" }, { "startCity", "startAddress" },
            { "endCity", "endAddress" }, { "diliverTime", "deliverDate" }, { "orderAssignId", "orderAssignId" },
            { "deliverContact", "deliverContact" }, { "deliverPhone", "deliverContactPhone" },
            { "receiverContact", "receiveContact" }, { "receiverPhone", "receiveContactPhone" },
            { "diliverAddress", "deliverDetailAddress" }, { "recieverAddress", "receiveDetailAddress" },
            { "rejectStatus", "rejectStatus" }, { "carrierName", "carrierName" }, { "weight", "weight" },
            { "volume", "volume" }, { "serviceAmount", "customerServiceAmount" }, { "policyAmount", "policyAmount" },
            { "img", "img" }, { "paytype", "paytype" } };
    /** The same for an item of R-ORDER-LIST (OrderListQuery and the other order lists). */
    static final String[][] ORDER_LIST_ITEM = { { "orderInfoId", "orderInfoId" }, { "status", "status" },
            { "payStatus", "customPayStatus" }, { "fee", "customPayment" }, { "amount", "transAmount" },
            { "asignStatus", "asignStatus" }, { "createTime", "createTime" }, { "sourceTitle", "sourceTitle" },
            { "competeTime", "competePriceTime" }, { "sourceType", "typeName" }, { "startCity", "deliverCity" },
            { "endCity", "receiveCity" }, { "diliverTime", "deliverDate" }, { "orderAssignId", "orderAssignId" },
            { "deliverContact", "deliverContact" }, { "deliverPhone", "deliverPhone" },
            { "receiverContact", "receiveContact" }, { "receiverPhone", "receiverPhone" },
            { "diliverAddress", "deliverDetailAddress" }, { "recieverAddress", "receiveDetailAddress" },
            { "rejectStatus", "rejectStatus" }, { "weight", "totalWeight" }, { "volume", "totalVolume" },
            { "carrierName", "carrierName" } };

    Messages(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        case "MsgList.Req": return msgList(get(p, "userId"), page(p), size(p));
        case "MsgDetail.Req": return msgDetail(get(p, "msgId"), get(p, "userId"));
        case "DeleteMsg.Req": return deleteMsg(get(p, "userId"), get(p, "msgId"));
        case "MsgGetOnlineInfo.Req": return onlineInfo(p);
        case "MsgOnline.Req": return msgOnline(p);
        case "CompeteConfirm.Req": return competeConfirm(get(p, "competePriceId"));
        case "OrderListQuery.Req": return orderList(get(p, "userId"), page(p), size(p));
        case "OrderInfoDetail.Req": return orderInfo(get(p, "orderInfoId"));
        case "CancelOrder.Req": return cancelOrder(get(p, "orderInfoId"));
        case "CheckCustIsVip.Req": return reply(OK, "成功", "vip", vips.contains(get(p, "userId")) ? "1" : "0");
        case "PaymentByYSB.Req": return paymentByYsb(get(p, "orderInfoId"), get(p, "userId"));
        case "UpompTn.Req": return upompTn(get(p, "userId"), get(p, "orderInfoId"), get(p, "orderFree"));
        default: return null;
        }
    }

    /** Test's own call: the user (by account) bought, or lost, VIP membership. */
    public void setVip(String account, boolean vip) {
        synchronized (s) {
            String id = s.byAccount.get(account).userId;
            if (vip) vips.add(id);
            else vips.remove(id);
        }
    }

    /** A copy of the user's (by account) latest order, as its shipper or its carrier, or null. */
    public Map<String, String> lastOrder(String account) {
        synchronized (s) {
            String id = s.byAccount.get(account).userId;
            for (int i = s.orders.size() - 1; i >= 0; i--) {
                Rec o = s.orders.get(i);
                if (o.get("customerId").equals(id) || o.get("carrierId").equals(id)) return new LinkedHashMap<>(o.f);
            }
            return null;
        }
    }

    private static int page(Map<String, String> p) {
        return num(get(p, "page"), 0);
    }

    private static int size(Map<String, String> p) {
        return Math.max(1, num(get(p, "pageSize"), 10));
    }

    /** The newest first of the records, page by page. */
    private static <T> List<T> pageOf(List<T> all, int page, int size) {
        List<T> out = new ArrayList<>();
        for (int i = all.size() - 1 - page * size; i >= 0 && out.size() < size; i--) out.add(all.get(i));
        return out;
    }

    private static String typeName(String type) {
        for (String[] t : TYPE_NAMES) {
            if (t[0].equals(type)) return t[1];
        }
        return "通知";
    }

    /** R-MSG-LIST: the user's messages newest first, pageCount = all of them, unReadCount. */
    private String[] msgList(String userId, int page, int size) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<Rec> mine = new ArrayList<>();
        int unread = 0;
        for (Rec m : s.messages) {
            if (!m.get("receiverId").equals(userId)) continue;
            mine.add(m);
            if (!m.get("readStatus").equals("10")) unread++;
        }
        StringBuilder sb = new StringBuilder("<pageCount>" + mine.size() + "</pageCount><unReadCount>" + unread
                + "</unReadCount>");
        for (Rec m : pageOf(mine, page, size)) {
            if (m.get("typeName").isEmpty()) m.put("typeName", typeName(m.get("msgType")));
            sb.append(m.xml("msg", "msgId", "msgType", "typeName", "title", "content", "sourceId", "orderInfoId",
                    "formatSendTime", "readStatus", "competeId", "customerId", "insertUser"));
        }
        return replyXml(OK, "成功", sb.toString());
    }

    private Rec myMessage(String msgId, String userId) {
        Rec m = find(s.messages, "msgId", msgId);
        return m != null && m.get("receiverId").equals(userId) ? m : null;
    }

    /** R-MSG-DETAIL: the message (now read) with what its type's screen shows. */
    private String[] msgDetail(String msgId, String userId) {
        Rec m = myMessage(msgId, userId);
        if (m == null) return refuse("该消息不存在或已删除");
        m.put("readStatus", "10");
        StringBuilder sb = new StringBuilder();
        sb.append(bare(new Rec().put("msgType", m.get("msgType")).put("msgTitle", m.get("title"))
                .put("sendTime", m.get("formatSendTime")).put("content", m.get("content")).put("sourceId", m.get("sourceId"))));
        Rec src = sourceOf(m);
        Rec compete = find(s.competes, "competePriceId", m.get("competeId"));
        switch (m.get("msgType")) {
        case "10":
            if (src == null) return refuse("该货源已不存在");
            sb.append(sourceXml(src));
            break;
        case "40":
            sb.append(new Rec().put("sourceTitle", src == null ? "" : src.get("sourceTitle"))
                    .put("carrierName", s.nameOf(m.get("insertUser")))
                    .put("createTime", compete == null ? "" : compete.get("insertTime"))
                    .put("orderRejectTime", m.get("formatSendTime"))
                    .put("orderRejectReason", compete != null && !compete.get("rejectReason").isEmpty()
                            ? compete.get("rejectReason") : m.get("content"))
                    .xml("reject"));
            break;
        case "50":
            Rec o = find(s.orders, "orderInfoId", m.get("orderInfoId"));
            if (o == null) return refuse("该订单已不存在");
            sb.append(new Rec().put("sourceTitle", o.get("sourceTitle")).put("carrierName", o.get("carrierName"))
                    .put("createTime", o.get("competeTime")).put("orderInfoId", o.get("orderInfoId"))
                    .put("confirmTime", o.get("createTime")).xml("confirm"));
            break;
        default:
        }
        return replyXml(OK, "成功", sb.toString());
    }

    /** The {@code <source>} of MsgDetail: the source's fields, its add-values and its goods. */
    private static String sourceXml(Rec src) {
        Rec r = new Rec().put("sourceTitle", src.get("sourceTitle")).put("startAddress", src.get("startCity"))
                .put("endAddress", src.get("endCity")).put("deliver", src.get("deliver"))
                .put("deliverPhone", src.get("deliverPhone")).put("deliverAddress", src.get("deliverAddress"))
                .put("sourceType", src.get("sourceType")).put("weight", src.get("totalWeight"))
                // as MsgSourceDetialsActivity reads them: "0" = no fixed price, status "1" = open for quotes
                .put("volume", src.get("totalVolume")).put("totalPrice", Carrier.fixedPrice(src).isEmpty() ? "0" : Carrier.fixedPrice(src))
                .put("status", Carrier.open(src) ? "1" : src.get("status")).put("statusName", src.get("statusName"))
                .put("receiverAddress", src.get("receiverAddress")).put("takeGoodsTime", src.get("fromDate"))
                .put("sendGoodsTime", src.get("toDate")).put("publisher", src.get("publisher"))
                .put("publisherPhone", src.get("publisherPhone"));
        String xml = r.xml("source");
        StringBuilder inner = new StringBuilder();
        for (String[] a : ADD_VALUES) {
            if ("1".equals(src.get(a[0]))) inner.append("<content>").append(a[1]).append("</content>");
        }
        String goodsName = src.get("goodsName").isEmpty() ? src.get("sourceTitle") : src.get("goodsName");
        inner.append("<goodsList>").append(new Rec().put("goodsName", goodsName).put("weight", src.get("totalWeight"))
                .xml("goods")).append("</goodsList>");
        return xml.substring(0, xml.length() - "</source>".length()) + inner + "</source>";
    }

    /** R-RC. */
    private String[] deleteMsg(String userId, String msgId) {
        Rec m = myMessage(msgId, userId);
        if (m == null) return refuse("该消息不存在或已删除");
        s.messages.remove(m);
        return reply(OK, "删除成功");
    }

    /** R-MSG-ONLINE: the chat lines of one source / compete that the user takes part in. */
    private String[] onlineInfo(Map<String, String> p) {
        String userId = get(p, "userId"), sourceId = get(p, "sourceId"), competeId = get(p, "competeId");
        boolean all = !"2".equals(get(p, "type"));
        StringBuilder sb = new StringBuilder();
        for (Rec l : lines) {
            if (!l.get("sourceId").equals(sourceId) || !l.get("competeId").equals(competeId)) continue;
            if (!l.get("insertUser").equals(userId) && !l.get("receiver").equals(userId)) continue;
            // the first poll has every line; later polls only those the user has not been handed yet
            if (delivered.get(l.get("msgId")).add(userId) || all) sb.append(l.xml("msg"));
        }
        // the user has the conversation open: its chat messages count as read
        for (Rec m : s.messages) {
            if (m.get("msgType").equals("1010") && m.get("receiverId").equals(userId)
                    && m.get("sourceId").equals(sourceId) && m.get("competeId").equals(competeId)) m.put("readStatus", "10");
        }
        return replyXml(OK, "成功", sb.toString());
    }

    /** R-RCS. Stores the line and leaves the receiver a "1010" message for the conversation. */
    private String[] msgOnline(Map<String, String> p) {
        String userId = get(p, "userId"), receiver = get(p, "receiverId"), content = get(p, "content");
        if (!s.byUserId.containsKey(userId) || !s.byUserId.containsKey(receiver)) return refuse("用户不存在");
        if (content.isEmpty()) return refuse("请输入消息内容");
        Rec l = new Rec().put("msgId", s.newId()).put("insertUser", userId).put("receiver", receiver)
                .put("sourceId", get(p, "sourceId")).put("competeId", get(p, "competeId"))
                .put("sendTime", BackendStandIn.now()).put("content", content).put("readStatus", "0");
        lines.add(l);
        Set<String> seen = new HashSet<>();
        seen.add(userId); // the sender's screen shows its own line already
        delivered.put(l.get("msgId"), seen);
        s.messages.removeIf(m -> m.get("msgType").equals("1010") && m.get("receiverId").equals(receiver)
                && m.get("insertUser").equals(userId) && m.get("sourceId").equals(l.get("sourceId"))
                && m.get("competeId").equals(l.get("competeId")));
        s.message("1010", userId, receiver, "在线消息", s.nameOf(userId) + "：" + content).put("sourceId", l.get("sourceId"))
                .put("competeId", l.get("competeId"));
        return reply(OK, "发送成功");
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * R-ORDER-INFO. The shipper accepts a bid: the order is made from the source and the bid (freight = the bid,
     * service and insurance fees, payable), the bid counts as taken, the carrier gets a "50" message.
     */
    private String[] competeConfirm(String competeId) {
        Rec c = find(s.competes, "competePriceId", competeId);
        if (c == null) return refuse("该报价不存在");
        if (!c.get("status").equals("0")) return refuse("该报价已成交");
        Rec src = sourceOf(c);
        if (src == null) return refuse("该货源已不存在");
        for (Rec o : s.orders) {
            if (o.get("sourceId").equals(src.get("sourceId")) && !o.get("status").equals("90")) return refuse("该货源已成交");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.get("price"));
        } catch (NumberFormatException e) {
            return refuse("报价金额有误");
        }
        BigDecimal service = amount.multiply(SERVICE_RATE), policy = amount.multiply(POLICY_RATE);
        String customerId = src.get("customerId"), carrierId = c.get("carrierId");
        Rec o = new Rec().put("orderInfoId", s.newId()).put("status", "10").put("payStatus", "10")
                .put("amount", money(amount)).put("serviceAmount", money(service)).put("policyAmount", money(policy))
                .put("fee", money(amount.add(service).add(policy)))
                .put("paytype", src.get("paytype").isEmpty() ? "0" : src.get("paytype"))
                .put("createTime", BackendStandIn.now()).put("competeTime", c.get("insertTime"))
                .put("sourceTitle", src.get("sourceTitle")).put("sourceType", src.get("sourceType"))
                .put("startCity", src.get("startCity")).put("endCity", src.get("endCity"))
                .put("diliverTime", src.get("deliverDate")).put("weight", src.get("totalWeight"))
                .put("volume", src.get("totalVolume")).put("deliverContact", src.get("deliver"))
                .put("deliverPhone", src.get("deliverPhone")).put("diliverAddress", src.get("deliverAddress"))
                .put("receiverContact", src.get("receiver")).put("receiverPhone", src.get("receiverPhone"))
                .put("recieverAddress", src.get("receiverAddress")).put("carrierName", s.nameOf(carrierId))
                .put("sourceId", src.get("sourceId")).put("customerId", customerId).put("carrierId", carrierId)
                .put("competePriceId", competeId);
        s.orders.add(o);
        c.put("status", "1");
        s.message("50", customerId, carrierId, "成交通知",
                "货主已接受您对“" + src.get("sourceTitle") + "”的报价，订单号：" + o.get("orderInfoId"))
                .put("sourceId", src.get("sourceId")).put("competeId", competeId).put("orderInfoId", o.get("orderInfoId"))
                .put("customerId", customerId);
        return replyXml(OK, "成交成功", orderXml(o, null, ORDER_INFO));
    }

    /** The order's fields under the given element names, as the element root (bare when null). */
    static String orderXml(Rec o, String root, String[][] names) {
        Rec r = new Rec();
        for (String[] n : names) r.put(n[1], o.get(n[0]));
        return root == null ? bare(r) : r.xml(root);
    }

    /** The record's elements without a root. */
    static String bare(Rec r) {
        String xml = r.xml("x");
        return xml.substring(3, xml.length() - 4);
    }

    /** R-ORDER-LIST: the orders the user is the shipper or the carrier of, newest first. */
    private String[] orderList(String userId, int page, int size) {
        if (!s.byUserId.containsKey(userId)) return refuse("用户不存在");
        List<Rec> mine = new ArrayList<>();
        for (Rec o : s.orders) {
            if (o.get("customerId").equals(userId) || o.get("carrierId").equals(userId)) mine.add(o);
        }
        StringBuilder sb = new StringBuilder("<pageCount>" + mine.size() + "</pageCount><orderList>");
        for (Rec o : pageOf(mine, page, size)) sb.append(orderXml(o, "orderInfo", ORDER_LIST_ITEM));
        return replyXml(OK, "成功", sb.append("</orderList>").toString());
    }

    /** R-ORDER-INFO. */
    private String[] orderInfo(String orderInfoId) {
        Rec o = find(s.orders, "orderInfoId", orderInfoId);
        if (o == null) return refuse("该订单不存在");
        return replyXml(OK, "成功", orderXml(o, null, ORDER_INFO));
    }

    /** R-RC. An order is cancelled ("90") while it has not been picked up ("10"). */
    private String[] cancelOrder(String orderInfoId) {
        Rec o = find(s.orders, "orderInfoId", orderInfoId);
        if (o == null) return refuse("该订单不存在");
        if (!o.get("status").equals("10")) return refuse("订单已提货，不能取消");
        o.put("status", "90");
        return reply(OK, "订单已取消");
    }

    /** Why the user may not pay the order, or null when it is the user's own unpaid order. */
    private static String notPayable(Rec o, String userId) {
        if (o == null || !o.get("customerId").equals(userId)) return "该订单不存在";
        if (!o.get("payStatus").equals("10")) return "该订单已支付";
        if (!o.get("status").equals("10")) return "该订单已撤销或已提货，不能支付";
        return null;
    }

    /** R-RCS. A VIP pays by 易运宝: the order is paid. */
    private String[] paymentByYsb(String orderInfoId, String userId) {
        if (!vips.contains(userId)) return refuse("易运宝支付仅限VIP会员");
        Rec o = find(s.orders, "orderInfoId", orderInfoId);
        String no = notPayable(o, userId);
        if (no != null) return refuse(no);
        o.put("payStatus", "20").put("payMethod", "易运宝").put("payTime", BackendStandIn.now());
        return reply(OK, "支付成功");
    }

    /** R-UPOMP: a UnionPay transaction number for the order's payable amount (none when refused). */
    private String[] upompTn(String userId, String orderInfoId, String fee) {
        Rec order = find(s.orders, "orderInfoId", orderInfoId);
        String no = notPayable(order, userId);
        if (no != null) return refuse(no);
        if (!order.get("fee").equals(fee)) return refuse("支付金额与订单不符");
        // The transaction number is composed here from the clock and a new id, with no request to
        // UnionPay; a real UnionPay mobile payment number is issued by UnionPay's own payment
        // platform to the merchant's server.
        String tn = "TN" + BackendStandIn.now().replaceAll("\\D", "") + s.newId();
        order.put("tn", tn);
        return reply(OK, "成功", "tn", tn);
    }
}
