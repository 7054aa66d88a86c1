/*
 * Part of the BACKEND STAND-IN (see BackendStandIn): the carrier's side: finding sources, attachments, quotes (bids), answering and refusing order requests, bid records.
 *
 * Compete record status (one record per order request or bid): "0" open (an order request, which has no price
 * until the carrier answers it, or a bid), "1" deal, "2" refused by the carrier, "3" withdrawn by the shipper,
 * "5" cancelled by the carrier. The shipper can accept an open record with a price; the compete lists show those
 * and the dealt ones. An order request's detail tells "0" waiting for the price from "4" answered.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import backend.BackendStandIn.Account;
import backend.BackendStandIn.Rec;

public class Carrier extends BackendStandIn.Area {
    /** Attachments by sourceId: {file name, hex of the zlib-compressed content}. */
    private final Map<String, String[]> files = new HashMap<>();

    Carrier(BackendStandIn s) {
        super(s);
    }

    @Override
    String[] answer(String app, Map<String, String> p, String host) {
        switch (app) {
        case "SourceList.Req": return sourceList(p);
        case "SourceFileDownload.Req": return sourceFile(BackendStandIn.get(p, "sourceId"));
        case "CarrierQuote.Req": return carrierQuote(p);
        case "SourceDetailByCarrier.Req": return sourceDetailByCarrier(p);
        case "UpdateCarrierPrice.Req": return updateCarrierPrice(p);
        case "RefuseOrder.Req": return refuseOrder(p);
        case "CompeteListByCarrier.Req": return competeList(p, "carrierId");
        case "CompeteListByCustomer.Req": return competeList(p, "customerId");
        case "CanceQuote.Req": return cancelQuote(BackendStandIn.get(p, "competePriceId"));
        default: return null;
        }
    }

    /** Test call, playing the backend's geocoding of the source's delivery address. */
    public boolean placeSource(String sourceId, double lat, double lng) {
        synchronized (s) {
            Rec src = BackendStandIn.find(s.sources, "sourceId", sourceId);
            if (src == null) return false;
            src.put("deliverLat", String.valueOf(lat)).put("deliverLng", String.valueOf(lng));
            return true;
        }
    }

    /** Test call, playing an attachment the source carries (publishing sends none). */
    public boolean attach(String sourceId, String fileName, byte[] content) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(bos)) {
            z.write(content);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bos.toByteArray()) hex.append(String.format("%02x", b));
        synchronized (s) {
            if (BackendStandIn.find(s.sources, "sourceId", sourceId) == null) return false;
            files.put(sourceId, new String[] { fileName, hex.toString() });
            return true;
        }
    }

    /** Copies of the stored compete records the account takes part in (as carrier or as shipper), oldest first. */
    public List<Map<String, String>> competes(String account) {
        synchronized (s) {
            Account a = s.byAccount.get(account);
            List<Map<String, String>> out = new ArrayList<>();
            for (Rec c : s.competes) {
                if (a != null && (c.get("carrierId").equals(a.userId) || c.get("customerId").equals(a.userId))) {
                    out.add(new HashMap<>(c.f));
                }
            }
            return out;
        }
    }

    /** A current source (published, not withdrawn). */
    static boolean open(Rec src) {
        return src.get("status").matches("10|20|30");
    }

    /** A source carriers may still quote on: current, with no order made of it (or only a cancelled one). */
    boolean quotable(Rec src) {
        for (Rec o : s.orders) {
            if (o.get("sourceId").equals(src.get("sourceId")) && !o.get("status").equals("90")) return false;
        }
        return open(src);
    }

    /** R-SOURCE-LIST: open sources on the route (a city is "省-市" or a municipality alone), or by distance from a point. */
    private String[] sourceList(Map<String, String> p) {
        String lng = BackendStandIn.get(p, "longitude"), lat = BackendStandIn.get(p, "latitude");
        boolean near = !lng.isEmpty() && !lat.isEmpty();
        List<Rec> found = new ArrayList<>();
        Map<Rec, Double> dist = new HashMap<>();
        for (Rec src : s.sources) {
            if (!quotable(src)) continue;
            if (near) {
                if (src.get("deliverLat").isEmpty() || src.get("deliverLng").isEmpty()) continue;
                dist.put(src, BackendStandIn.km(Double.parseDouble(lat), Double.parseDouble(lng),
                        Double.parseDouble(src.get("deliverLat")), Double.parseDouble(src.get("deliverLng"))));
            } else if (!onRoute(BackendStandIn.get(p, "startCity"), src.get("startprovice"), src.get("startCity"))
                    || !onRoute(BackendStandIn.get(p, "endCity"), src.get("endprovice"), src.get("endCity"))) {
                continue;
            }
            found.add(0, src); // newest first
        }
        if (near) found.sort(Comparator.comparing(dist::get));
        StringBuilder xml = new StringBuilder("<pageCount>" + found.size() + "</pageCount>");
        for (Rec src : page(found, p)) {
            Rec item = sourceItem(src).put("distance", near ? String.format("%.1f", dist.get(src)) : "");
            xml.append(item.xml("source"));
        }
        return BackendStandIn.replyXml(BackendStandIn.OK, "成功", xml.toString());
    }

    static boolean onRoute(String wanted, String province, String city) {
        if (wanted.isEmpty()) return true;
        String[] pc = wanted.split("-", 2);
        return pc[0].equals(province) && (pc.length == 1 || pc[1].equals(city));
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = parse(BackendStandIn.get(p, "pageSize"), 10), from = parse(BackendStandIn.get(p, "page"), 0) * size;
        return from >= all.size() || from < 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String city(Rec src, String side) {
        return src.get(side + "City").isEmpty() ? src.get(side + "provice") : src.get(side + "City");
    }

    /** A source under the SourceList element names. */
    static Rec sourceItem(Rec src) {
        return new Rec().put("sourceId", src.get("sourceId")).put("title", src.get("sourceTitle"))
                .put("deliverCity", city(src, "start")).put("receiveCity", city(src, "end"))
                .put("deliverContact", src.get("deliver")).put("deliverContactPhone", src.get("deliverPhone"))
                .put("deliverDetailAddress", src.get("deliverAddress")).put("receiveContact", src.get("receiver"))
                .put("receiveContactPhone", src.get("receiverPhone"))
                .put("receiveDetailAddress", src.get("receiverAddress")).put("deliverDate", src.get("fromDate"))
                .put("deliverLng", src.get("deliverLng")).put("deliverLat", src.get("deliverLat"))
                .put("typeName", src.get("sourceType")).put("totalWeight", src.get("totalWeight"))
                .put("totalVolume", src.get("totalVolume")).put("totalPrice", fixedPrice(src))
                .put("consignorCompany", src.get("consignorCompany"))
                .put("consigneeCompany", src.get("consigneeCompany")).put("customerId", src.get("customerId"));
    }

    /** The shipper's fixed price, "" when there is none. */
    static String fixedPrice(Rec src) {
        String v = src.get("totalPrice");
        return v.isEmpty() || v.matches("0+(\\.0*)?") ? "" : v;
    }

    /** R-FILE: the source's attachment. */
    private String[] sourceFile(String sourceId) {
        String[] f = files.get(sourceId);
        if (f == null) return BackendStandIn.refuse("该货源没有附件");
        return BackendStandIn.reply(BackendStandIn.OK, "成功", "fileRealName", f[0], "hexString", f[1]);
    }

    private static boolean price(String v) {
        return v.matches("\\d+(\\.\\d+)?") && Double.parseDouble(v) > 0;
    }

    /** R-RC: one bid per source (a repeat quote changes the open one); each bid tells the shipper by a type "30" message. */
    private String[] carrierQuote(Map<String, String> p) {
        String carrierId = BackendStandIn.get(p, "userId");
        Account a = s.byUserId.get(carrierId);
        if (a == null) return BackendStandIn.refuse("用户不存在");
        if (!"1".equals(a.role)) return BackendStandIn.refuse("只有承运商可以报价");
        // the <source> items of <sourceList>: their sourceIds and prices, each joined by ','
        String[] ids = BackendStandIn.get(p, "sourceId").split(",", -1), prices = BackendStandIn.get(p, "price").split(",", -1);
        if (ids[0].isEmpty()) return BackendStandIn.refuse("请选择货源");
        if (prices.length != ids.length) return BackendStandIn.refuse("请输入正确的报价");
        List<Rec> sources = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Rec src = BackendStandIn.find(s.sources, "sourceId", ids[i]);
            if (src == null || !quotable(src)) return BackendStandIn.refuse("货源已失效，不能报价");
            if (!price(prices[i])) return BackendStandIn.refuse("请输入正确的报价");
            sources.add(src);
        }
        for (int i = 0; i < ids.length; i++) {
            Rec src = sources.get(i);
            String price = prices[i], sourceId = src.get("sourceId");
            Rec bid = null;
            for (Rec c : s.competes) {
                if (c.get("sourceId").equals(sourceId) && c.get("carrierId").equals(carrierId)
                        && c.get("status").equals("0")) bid = c;
            }
            if (bid == null) {
                bid = new Rec().put("competePriceId", s.newId()).put("sourceId", sourceId).put("carrierId", carrierId)
                        .put("customerId", src.get("customerId")).put("status", "0")
                        .put("insertTime", BackendStandIn.now());
                s.competes.add(bid);
            }
            bid.put("price", price).put("priceDate", BackendStandIn.now());
            bidMessage(bid, src);
        }
        return BackendStandIn.reply(BackendStandIn.OK, "报价成功");
    }

    private void bidMessage(Rec bid, Rec src) {
        s.message("30", bid.get("carrierId"), bid.get("customerId"), "竞价通知",
                s.nameOf(bid.get("carrierId")) + "对货源“" + src.get("sourceTitle") + "”报价" + bid.get("price") + "元")
                .put("sourceId", src.get("sourceId")).put("competeId", bid.get("competePriceId"))
                .put("customerId", bid.get("customerId"));
    }

    /** The compete record of the id, or null. */
    private Rec compete(String competePriceId) {
        return BackendStandIn.find(s.competes, "competePriceId", competePriceId);
    }

    /** R-SOURCE-DETAIL: the source of an order request, with the request's id and status ("4" once answered). */
    private String[] sourceDetailByCarrier(Map<String, String> p) {
        Rec c = compete(BackendStandIn.get(p, "competePriceId"));
        if (c == null || !c.get("carrierId").equals(BackendStandIn.get(p, "userId"))) return BackendStandIn.refuse("该下单信息不存在");
        Rec src = sourceOf(c);
        if (src == null) return BackendStandIn.refuse("货源不存在");
        Rec msg = BackendStandIn.find(s.messages, "msgId", BackendStandIn.get(p, "msgId"));
        if (msg != null && msg.get("receiverId").equals(c.get("carrierId"))) msg.put("readStatus", "10");
        Rec item = sourceItem(src);
        item.f.remove("typeName");
        item.f.remove("distance");
        String fixed = fixedPrice(src);
        item.put("customerId", src.get("customerId")).put("sourceType", src.get("sourceType"))
                .put("totalPrice", fixed.isEmpty() ? "0" : fixed).put("CompetePriceId", c.get("competePriceId"))
                .put("status", c.get("status").equals("0") && !c.get("price").isEmpty() ? "4" : c.get("status"));
        String xml = item.xml("x");
        return BackendStandIn.replyXml(BackendStandIn.OK, "成功", xml.substring(3, xml.length() - 4));
    }

    /** R-RC-sub: type "1" answers an order request with the price (the shipper is told as of a bid), type "0" changes the price of an open bid. */
    private String[] updateCarrierPrice(Map<String, String> p) {
        Rec c = compete(BackendStandIn.get(p, "competePriceId"));
        if (c == null) return BackendStandIn.refuse("报价记录不存在");
        boolean answer = "1".equals(BackendStandIn.get(p, "type"));
        if (!c.get("status").equals("0") || answer != c.get("price").isEmpty()) {
            return BackendStandIn.refuse("该报价已不能修改");
        }
        String price = BackendStandIn.get(p, "price");
        if (!price(price)) return BackendStandIn.refuse("请输入正确的报价");
        c.put("price", price).put("priceDate", BackendStandIn.now());
        if (answer) {
            Rec src = sourceOf(c);
            if (src != null) bidMessage(c, src);
        }
        return BackendStandIn.reply(BackendStandIn.OK, "报价成功");
    }

    /** R-RC: the carrier refuses an order request; the shipper gets a type "40" message. */
    private String[] refuseOrder(Map<String, String> p) {
        Rec c = compete(BackendStandIn.get(p, "competePriceId"));
        if (c == null) return BackendStandIn.refuse("下单信息不存在");
        if (!c.get("status").equals("0") || !c.get("price").isEmpty()) return BackendStandIn.refuse("该下单已处理，不能拒单");
        c.put("status", "2").put("rejectReason", BackendStandIn.get(p, "content")).put("rejectTime", BackendStandIn.now());
        Rec src = sourceOf(c);
        String title = src == null ? "" : src.get("sourceTitle");
        s.message("40", c.get("carrierId"), c.get("customerId"), "拒单通知",
                s.nameOf(c.get("carrierId")) + "拒绝了货源“" + title + "”的下单")
                .put("sourceId", c.get("sourceId")).put("competeId", c.get("competePriceId"))
                .put("customerId", c.get("customerId"));
        return BackendStandIn.reply(BackendStandIn.OK, "拒单成功");
    }

    /** R-COMPETE-LIST: the user's priced records (as carrier or as shipper), open or dealt, newest first; a shipper's may be of one source. */
    private String[] competeList(Map<String, String> p, String owner) {
        String userId = BackendStandIn.get(p, "userId"), sourceId = BackendStandIn.get(p, "sourceId");
        Rec msg = BackendStandIn.find(s.messages, "msgId", BackendStandIn.get(p, "msgId"));
        if (msg != null && msg.get("receiverId").equals(userId)) msg.put("readStatus", "10");
        List<Rec> found = new ArrayList<>();
        for (Rec c : s.competes) {
            if (c.get(owner).equals(userId) && !c.get("price").isEmpty() && c.get("status").matches("[01]")
                    && (sourceId.isEmpty() || c.get("sourceId").equals(sourceId))) {
                found.add(0, c);
            }
        }
        StringBuilder xml = new StringBuilder("<pageCount>" + found.size() + "</pageCount><competeList>");
        for (Rec c : page(found, p)) {
            Rec src = sourceOf(c);
            xml.append(new Rec().put("competePriceId", c.get("competePriceId"))
                    .put("status", c.get("status")).put("carrierId", c.get("carrierId"))
                    .put("carrierName", s.nameOf(c.get("carrierId"))).put("price", c.get("price"))
                    .put("sourceTitle", src == null ? "" : src.get("sourceTitle"))
                    .put("typeName", src == null ? "" : src.get("sourceType")).put("insertTime", c.get("insertTime"))
                    .put("priceDate", c.get("priceDate")).put("customerId", c.get("customerId"))
                    .put("sourceId", c.get("sourceId")).xml("compete"));
        }
        return BackendStandIn.replyXml(BackendStandIn.OK, "成功", xml.append("</competeList>").toString());
    }

    /** R-RC: the carrier withdraws an open priced record. */
    private String[] cancelQuote(String competePriceId) {
        Rec c = compete(competePriceId);
        if (c == null) return BackendStandIn.refuse("报价记录不存在");
        if (!c.get("status").equals("0") || c.get("price").isEmpty()) return BackendStandIn.refuse("该报价已不能取消");
        c.put("status", "5");
        return BackendStandIn.reply(BackendStandIn.OK, "已取消报价");
    }
}
