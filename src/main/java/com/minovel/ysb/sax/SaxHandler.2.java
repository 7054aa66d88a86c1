package com.minovel.ysb.sax;

import com.minovel.ysb.entity.MySourceList;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.entity.UpompPay;
import com.minovel.ysb.entity.UserInfo;

import java.util.ArrayList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * sax方式解析
 */
public class SaxHandler extends DefaultHandler {
    /**
     * Holds the constructor argument unchanged; nothing else in the constructor reads it.
     */
    private String saxTag = null;


    /**
     * Name of the root element of every response.
     */
    private final String YSB_node = "YSB";


    /**
     * Result holders start null here and in the constructor.
     */
    private UpompPay upompPay = null;
    private final String tn_node = "tn";
    /**
     * Each in* flag pairs with the *_node string just above it. false means the parser is not
     * inside that element.
     */
    private boolean intn = false;

    private RespCode respCode = null;
    private final String respCode_node = "respCode";
    private final String respDesc_node = "respDesc";
    private final String msgExt_node = "msgExt";
    private final String misc_node = "misc";
    private final String sign_node = "sign";
    private boolean inrespCode = false;
    private boolean inrespDesc = false;
    private boolean inmsgExt = false;
    private boolean inmisc = false;
    private boolean insign = false;

    private UserInfo userInfo = null;
    private final String account_node = "account";
    private boolean inuserId = false;
    private final String userId_node = "userId";
    private boolean inaccount = false;
    private final String role_node = "role";
    private boolean inrole = false;
    private final String userType_node = "userType";
    private boolean inuserType = false;
    private final String userName_node = "userName";
    private boolean inuserName = false;
    private final String contact_node = "contact";
    private boolean incontact = false;
    private final String IdentityCard_node = "IdentityCard";
    private boolean inIdentityCard = false;
    private final String email_node = "email";
    private boolean inemail = false;
    private final String mobilePhone_node = "mobilePhone";
    private boolean inmobilePhone = false;
    private final String telePhoneNo_node = "telePhoneNo";
    private boolean intelePhoneNo = false;
    private final String province_node = "province";
    private boolean inprovince = false;
    private final String city_node = "city";
    private boolean incity = false;
    private final String county_node = "county";
    private boolean incounty = false;
    private final String address_node = "address";
    private boolean inaddress = false;
    /**
     * The element read here is "token", not "sessionId"; the field name and the tag differ, so
     * match on the string.
     */
    private final String sessionId_node = "token";
    private boolean insessionId = false;
    // 分配运单
    private final String sourceTitle_node = "sourceTitle";
    private boolean insourceTitle = false;
    private final String startAddress_node = "startAddress";
    private boolean instartAddress = false;
    private final String endAddress_node = "endAddress";
    private boolean inendAddress = false;
    private final String deliverContact_node = "deliverContact";
    private boolean indeliverContact = false;
    private final String deliverContactPhone_node = "deliverContactPhone";
    private boolean indeliverContactPhone = false;
    private final String deliverDetailAddress_node = "deliverDetailAddress";
    private boolean indeliverDetailAddress = false;
    private final String receiveContact_node = "receiveContact";
    private boolean inreceiveContact = false;
    private final String receiveContactPhone_node = "receiveContactPhone";
    private boolean inreceiveContactPhone = false;
    private final String receiveDetailAddress_node = "receiveDetailAddress";
    private boolean inreceiveDetailAddress = false;
    private final String deliver_node = "deliver";
    private boolean indeliver = false;
    private final String deliverPhone_node = "deliverPhone";
    private boolean indeliverPhone = false;
    private final String deliverAddress_node = "deliverAddress";
    private boolean indeliverAddress = false;
    private final String receiverPhone_node = "receiverPhone";
    private final String sourceType_node = "sourceType";
    private boolean insourceType = false;
    private final String weight_node = "weight";
    private boolean inweight = false;
    private final String volume_node = "volume";
    private boolean involume = false;
    private final String totalPrice_node = "totalPrice";
    private boolean intotalPrice = false;
    /**
     * The start and end place constants read the deliver* and receive* elements. deliverCity_node
     * and receiveCity_node in the constructor repeat "deliverCity" and "receiveCity", so both
     * pairs have to change together.
     */
    private final String startCity_node = "deliverCity";
    private boolean instartCity = false;
    private final String startprovice_node = "deliverProvince";
    private boolean instartProvice = false;
    private final String startCounty_node = "deliverCounty";
    private boolean instartCountry = false;
    private final String endCity_node = "receiveCity";
    private boolean inendCity = false;
    private final String endProvice_node = "receiveProvince";
    private boolean inendProvice = false;
    private final String endCounty_node = "receiveCounty";
    private boolean inendCountry = false;
    private final String totalWeight_node = "totalWeight";
    private boolean intotalWeight = false;
    private final String totalVolume_node = "totalVolume";
    private boolean intotalVolume = false;
    private final String carType_node = "carType";
    private boolean incarType = false;
    private final String carLength_node = "carLength";
    private boolean incarLength = false;
    private final String remark_node = "remark";
    private boolean inremark = false;
    private final String customerId_node = "customerId";
    private boolean incustomerId = false;
    private final String CompetePriceId_node = "CompetePriceId";
    private boolean inCompetePriceId = false;
    private final String publishType_node = "publishType";
    private boolean inPublishType = false;
    private final String highValue_node = "highValue";
    private boolean inHighValue = false;
    private final String breakable_node = "breakable";
    private boolean inBreakable = false;
    private final String notStackable_node = "notStackable";
    private boolean inNotStackable = false;
    private final String inseparable_node = "inseparable";
    private boolean inInseparable = false;
    private final String notUpsiteDown_node = "notUpsiteDown";
    private boolean inNotUpsiteDown = false;
    private final String anticollision_node = "anticollision";
    private boolean inAnticollision = false;
    private final String notLean_node = "notLean";
    private boolean inNotLean = false;
    private boolean indeliverDate = false;
    private final String deliverLng_node = "deliverLng";
    private boolean indeliverLng = false;
    private final String deliverLat_node = "deliverLat";
    private boolean indeliverLat = false;
    /**
     * The departure date arrives in "deliverDate" and the arrival date in "arrivalDate".
     * deliverDate_node, set in the constructor, holds the same "deliverDate" string, so renaming
     * the tag means changing both.
     */
    private final String fromDate_node = "deliverDate";
    private boolean inFromDate = false;
    private final String toDate_node = "arrivalDate";
    private boolean inToDate = false;
    private SourceDetail sourceDetial = null;
    private MySourceList mySourceList = null;
    private SourceList sourceList = null;
    private final String carrier_node = "carrier";
    private boolean incarrier = false;
    private final String carrierId_node = "carrierId";
    private boolean incarrierId = false;
    private final String name_node = "name";
    private boolean inname = false;
    private final String totalStar_node = "totalStar";
    private boolean intotalStar = false;
    private final String orderCount_node = "orderCount";
    private boolean inorderCount = false;
    private final String comment_node = "comment";
    private boolean incomment = false;
    private final String pageCount_node = "pageCount";
    private boolean inpageCount = false;
    private final String carrierName_node = "carrierName";
    private boolean incarrierName = false;
    private final String goodCount_node = "goodCount";
    private boolean ingoodCount = false;
    private final String normalCount_node = "normalCount";
    private boolean innormalCount = false;
    private final String unsatisfyCount_node = "unsatisfyCount";
    private boolean inunsatisfyCount = false;
    private final String cancelCount_node = "cancelCount";
    private boolean incancelCount = false;
    private final String contactStar_node = "contactStar";
    private boolean incontactStar = false;
    private final String goodsStar_node = "goodsStar";
    private boolean ingoodsStar = false;
    private final String intimeStar_node = "intimeStar";
    private boolean inintimeStar = false;
    private final String phone_node = "phone";

    public SaxHandler(String saxTag) {
        serviceStar_node = "serviceStar";
        inserviceStar = false;
        inphone = false;
        faceImg_node = "faceImg";
        infaceImg = false;
        distance_node = "distance";
        indistance = false;
        // The carrier result holders start empty, as null.
        carrierList = null;
        carrierDetials = null;

        //消息中心参数
        msgId_node = "msgId";
        inmsgId = false;
        msgType_node = "msgType";
        inmsgType = false;
        msgTypeName_node = "msgTypeName";
        inmsgTypeName = false;
        content_node = "content";
        incontent = false;
        title_node = "title";
        intitle = false;
        sourceId_node = "sourceId";
        insourceId = false;
        orderInfoId_node = "orderInfoId";
        inorderInfoId = false;
        msg_node = "msg";
        formatSendTime_node = "formatSendTime";
        informatSendTime = false;
        msgTitle_node = "msgTitle";
        inmsgTitle = false;
        sendTime_node = "sendTime";
        insendTime = false;
        createTime_node = "createTime";
        increateTime = false;
        // The reject time and reason are read from elements prefixed with "order", unlike the
        // field names.
        rejectTime_node = "orderRejectTime";
        inrejectTime = false;
        rejectReason_node = "orderRejectReason";
        inrejectReason = false;
        confirmTime_node = "confirmTime";
        inconfirmTime = false;
        source_node = "source";
        reject_node = "reject";
        confirm_node = "confirm";
        goodsList_node = "goodsList";
        goods_node = "goods";
        goodsName_node = "goodsName";
        ingoodsList = false;
        ingoodsname = false;
        num_node = "num";
        innum = false;
        unit_node = "unit";
        inunit = false;
        takeGoodsTime_node = "takeGoodsTime";
        intakeGoodsTime = false;
        sendGoodsTime_node = "sendGoodsTime";
        insendGoodsTime = false;
        addVal_node = "addVal";
        receiverAddress_node = "receiverAddress";
        inreceiverAddress = false;
        // The message center result holders also start null.
        message = null;
        msgList = null;
        msgDetials = null;
        confirmMsg = null;
        rejectMsg = null;
        initInfo = null;
        // The version check is read from the "terminalVersionControl" element.
        update_node = "terminalVersionControl";
        inupdate = false;

        // 订单列表
        arrayList = null;
        orderInfo = null;
        orderArrayList = null;
        orderlist_node = "orderList";
        orderInfo_node = "orderInfo";
        status_node = "status";
        statusName_node = "statusName";
        customPayStatus_node = "customPayStatus";
        customPayment_node = "customPayment";
        transAmount_node = "transAmount";
        asignStatus_node = "asignStatus";
        competePriceTime_node = "competePriceTime";
        deliverTime_node = "deliverTime";
        deliverDate_node = "deliverDate";
        sourceName_node = "sourceName";
        transStartAdress_node = "transStartAdress";
        transEndAdress_node = "transEndAdress";
        orderAssignId_node = "orderAssignId";
        rejectStatus_node = "rejectStatus";
        subAssignId_node = "subAssignId";
        customerServiceAmount_node = "customerServiceAmount";
        policyAmount_node = "policyAmount";
        img_node = "img";
        publisher_node = "publisher";
        publisherPhone_node = "publisherPhone";
        receiverContact_node = "receiverContact";
        receiverContactPhone_node = "receiverContactPhone";
        takeMsStatus_node = "takeMsStatus";
        sendMsStatus_node = "sendMsStatus";
        inimg = false;
        inpublisher = false;
        inpublisherPhone = false;
        inreceiverContact = false;
        inreceiverContactPhone = false;
        insendMsStatus = false;
        intakeMsStatus = false;
        insubAssignId = false;
        instatus = false;
        incustomPayment = false;
        incustomPaystatus = false;
        intransAmount = false;
        inasignStatus = false;
        incompetePriceTime = false;
        indeliverTime = false;
        inorderAssignId = false;
        inrejectStatus = false;
        instatusName = false;
        incustomerServiceAmount = false;
        inpolicyAmount = false;
        takeLongitude_node = "takeLongitude";
        takeLatitude_node = "takeLatitude";
        intakeLongitude = false;
        intakeLatitude = false;
        receiveLongitude_node = "receiveLongitude";
        receiveLatitude_node = "receiveLatitude";
        inreceiveLongitude = false;
        inreceiveLatitude = false;

        // 报价列表
        competeArrayList = null;
        competeInfo = null;
        competePriceId_node = "competePriceId";
        carrierStar_node = "carrierStar";
        price_node = "price";
        competeList_node = "competeList";
        compete_node = "compete";
        typeName_node = "typeName";
        insertTime_node = "insertTime";
        priceDate_node = "priceDate";
        ininsertTime = false;
        inpriceDate = false;
        inprice = false;
        incompetePriceId = false;
        incarrierStar = false;
        intypaName = false;

        // 运单详情
        orderShareDetail = null;
        driverList = null;
        deliverCity_node = "deliverCity";
        receiveCity_node = "receiveCity";
        driverList_node = "driverList";
        driver_node = "driver";
        driverId_node = "driverId";
        carNumber_node = "carNumber";
        // The tag is spelled "carModel" although the field is carModle_node.
        carModle_node = "carModel";
        indeliverCity = false;
        inreceiveCity = false;
        indriverId = false;
        incarNumber = false;
        incarModel = false;
        competeId_node = "competeId";
        orderDate_node = "orderDate";
        recordList_node = "recordList";
        record_node = "record";
        incompeteId = false;
        inorderDate = false;

        // 圖片
        imgStr = null;

        // 运单
        orderCreateTime_node = "orderCreateTime";
        carList_node = "carList";
        car_node = "car";
        carId_node = "carId";
        carNo_node = "carNo";
        driverName_node = "driverName";
        driverPhone_node = "driverPhone";
        // 轨迹
        traceList_node = "traceList";
        trace_node = "trace";
        time_node = "time";
        longitude_node = "longitude";
        latitude_node = "latitude";
        orderAcceptTime_node = "orderAcceptTime";
        goodsTakeTime_node = "goodsTakeTime";
        signTime_node = "signTime";
        receiptTime_node = "receiptTime";
        // startAddress1_node and endAddress1_node repeat "startAddress" and "endAddress" from the
        // waybill fields. Their flags are startAddress1 and endAddress1, without the "in" prefix.
        startAddress1_node = "startAddress";
        endAddress1_node = "endAddress";
        incarId = false;
        inorderCreateTime = false;
        incarNo = false;
        indriverName = false;
        indriverPhone = false;
        intime = false;
        inlongitude = false;
        inlatitude = false;
        inorderAcceptTime = false;
        ingoodsTakeTime = false;
        insignTime = false;
        inreceiptTime = false;
        startAddress1 = false;
        endAddress1 = false;
        unReadCount_node = "unReadCount";
        inunReadCount = false;
        intypeName = false;
        readStatus_node = "readStatus";
        inreadStatus = false;
        contactList_node = "contactList";
        incontactList = false;
        indriverList = false;
        indriver = false;
        // 承运商
        carrierList_node = "carrierList";
        incarrierList = false;
        // 添加联系人
        contactTphone_node = "contactTphone";
        incontactTphone = false;
        operationLines_node = "operationLines";
        inoperationLines = false;
        addStatus_node = "addStatus";
        inaddStatus = false;
        // From here on, fields without the _node suffix still hold element names, and their flags
        // use the is* prefix. userType repeats the string in userType_node.
        userType = "userType";
        isUerType = false;
        verifyStatus = "verifyStatus";
        isVerifyStatus = false;
        identityCardNo = "identityCardNo";
        isIdentityCardNo = false;
        // "mobilePhone" is also held by mobilePhone_node and by mobilePhone_tag further down, so
        // the three names must stay in step.
        mobilePhone = "mobilePhone";
        isMobilePhone = false;
        contactAddress = "contactAddress";
        isContactAddress = false;
        // 个人承运商实名认证
        zfbAccount = "zfbAccount";
        isZfbAccount = false;
        zfbReallyName = "zfbReallyName";
        isZfbReallyName = false;
        // This is the same "faceImg" string as faceImg_node above. Here it is paired with the is*
        // flag rather than the in* flag.
        faceImg = "faceImg";
        isFaceImg = false;
        identityCardImg = "identityCardImg";
        isIdentityCardImg = false;
        driverLicenseImg = "driverLicenseImg";
        isDriverLicenseImg = false;
        // 企业承运商实名认证
        contactName = "contact";
        isContactName = false;
        carLicenseImg = "carLicenseImg";
        isCarLicenseImg = false;
        //转包运单
        Subcontracting_info_TAG = "transed";
        // These *_tag names repeat strings already held by *_node fields: orderInfoId, title,
        // driverName, assignTime, carNumber and status. Changing one constant does not change its
        // twin.
        orderInfoId_tag = "orderInfoId";
        isOrderInfoId = false;
        title_tag = "title";
        isTitle = false;
        orderStatus_tag = "orderStatus";
        isOrderStatus = false;
        assignTime_tag = "assignTime";
        isAssignTime = false;
        driverName_tag = "driverName";
        isDriverName = false;
        mobilePhone_tag = "mobilePhone";
        isSubMobilePhone = false;
        carNumber_tag = "carNumber";
        isCarNumber = false;
        status_tags = "status";
        isStatus = false;
        consignorCompany_node = "consignorCompany";
        consigneeCompany_node = "consigneeCompany";
        inconsignorCompany = false;
        inconsigneeCompany = false;
        //私信中心
        msgList_node = "msgList";
        insertUser_node = "insertUser";
        sender_node = "sender";
        type_node = "type";
        receiver_node = "receiver";
        custormerName_node = "custormerName";
        inmsgList = false;
        ininsertUser = false;
        insender = false;
        intype = false;
        inreceiver = false;
        incustormerName = false;
        hexString_node = "hexString";
        fileRealName_node = "fileRealName";
        inhexString = false;
        infileRealName = false;
        bannerPath_node = "bannerPath";
        inbannerPath = false;
        receiverName_node = "receiverName";
        assignTime_node = "assignTime";
        inreceiverName = false;
        inassignTime = false;
        vip_node = "vip";
        invip = false;
        // latest is the only collection created here; it starts as an empty list, while the other
        // list and result holders start null.
        latest = new ArrayList<>();
        paytype_node = "paytype";
        inpaytype = false;
        // saxTag is the only value taken from the caller and is stored as given. A null argument
        // leaves it null, the same as its initial value.
        this.saxTag = saxTag;
    }
}
