/*
 * Builds the entity object for one server reply out of SAX events, for the request kind named by
 * the string given to the constructor. A SAX parser calls startElement, characters and endElement
 * in document order. For each element, the request name decides which object is created, which
 * flag is raised and which setter receives the text. The callbacks share the flags, the text
 * buffer and the entity fields, so getResultObject returns a complete object only after the parse
 * has finished. For Login_tag and the four UserReg carrier and customer kinds, the token text goes
 * to the static GlobalInfo.sessionId instead of the returned object.
 */
package com.minovel.ysb.sax;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.AddContact;
import com.minovel.ysb.entity.CarInfo;
import com.minovel.ysb.entity.Carrier;
import com.minovel.ysb.entity.CarrierDetials;
import com.minovel.ysb.entity.CarrierInfo;
import com.minovel.ysb.entity.CarrierList;
import com.minovel.ysb.entity.CompeteInfo;
import com.minovel.ysb.entity.ConfirmMsg;
import com.minovel.ysb.entity.Contact;
import com.minovel.ysb.entity.DriverInfo;
import com.minovel.ysb.entity.FindCarrierList;
import com.minovel.ysb.entity.FindDriverList;
import com.minovel.ysb.entity.InitInfo;
import com.minovel.ysb.entity.Message;
import com.minovel.ysb.entity.MsgDetials;
import com.minovel.ysb.entity.MsgList;
import com.minovel.ysb.entity.MsgOnline;
import com.minovel.ysb.entity.MsgOnlineList;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.entity.MyContactList;
import com.minovel.ysb.entity.MySourceList;
import com.minovel.ysb.entity.MyTransedList;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.OrderRecodInfo;
import com.minovel.ysb.entity.OrderRecodList;
import com.minovel.ysb.entity.OrderShareDetail;
import com.minovel.ysb.entity.OrderTraceInfo;
import com.minovel.ysb.entity.RejectMsg;
import com.minovel.ysb.entity.ReleaseSurce;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.entity.SendTrace;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceFile;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.entity.SubcontractingInfo;
import com.minovel.ysb.entity.TrackInfo;
import com.minovel.ysb.entity.UpdateCarrierPrice;
import com.minovel.ysb.entity.UpgradeCarrier;
import com.minovel.ysb.entity.UpompPay;
import com.minovel.ysb.entity.UserInfo;
import com.minovel.ysb.entity.Vip;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that parses XML responses into entity objects.
 * sax方式解析
 * <p>
 * Parses the XML responses of many server calls with one handler. The field saxTag picks the
 * response kind. For that kind, the root element YSB creates a fresh result object, and each leaf
 * element whose text is wanted raises its matching "in..." or "is..." flag. startElement only ever
 * sets flags to true, never back to false.
 * <p>
 * SAX handler that copies the text of a server reply into the entity for the request named by
 * saxTag. Each boolean "in…"/"is…" flag marks that the parser is inside the element of that name,
 * and the entity fields hold the objects the current reply is written into.
 * <p>
 * endElement puts the flags back to false, empties the buffer and attaches each finished list
 * item or sub-object to its list or parent.
 */
public class SaxHandler extends DefaultHandler {
	/**
	 * Holds per-parse state in plain mutable fields, as every field below does, so one instance
	 * should serve only one parse at a time.
	 * <p>
	 * Holds the constructor argument unchanged; nothing else in the constructor reads it.
	 * <p>
	 * saxTag alone picks which field getResultObject returns. While it is null every comparison
	 * below fails and the caller gets the fallback plain Object.
	 * <p>
	 * Selects the branch in characters(); while it is null, or holds a name no branch tests, no
	 * text is stored anywhere.
	 */
	private String saxTag = null;
	
	/**
	 * SAX may deliver one element's text across several characters() calls, so text should be
	 * gathered here and read only once the element ends. Starts empty, never null.
	 * <p>
	 * Collects element text across characters() calls. The value handed to a setter is whatever
	 * this buffer holds, so it is only right if the buffer holds nothing from an earlier element
	 * when the current element's text begins.
	 */
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Every blank final String here and below must be assigned exactly once in each constructor,
	 * or the class does not compile. Adding a new final tag name means adding its assignment to
	 * all constructors.
	 * <p>
	 * Name of the root element of every response.
	 */
	private final String YSB_node = "YSB";	

	/**
	 * Result objects like this stay null until assigned, so callers reading one before or without
	 * a matching parse get null.
	 * <p>
	 * Result holders start null here and in the constructor.
	 * <p>
	 * Result objects and list items in progress. Each one is replaced, not reset, when its opening
	 * element is seen again.
	 */
	private UpompPay upompPay;
	/**
	 * Under UpompTn_tag, startElement raises intn for the literal element name tn, and characters
	 * passes the buffered text to upompPay.setTn. That branch of characters tests intn alone, so
	 * the respCode, respDesc and other envelope flags raised by the shared block leave nothing in
	 * this reply's result.
	 */
	private final String tn_node = "tn";
	private boolean intn = false;
	
	/**
	 * The five flags below default to false, so text counts for an element only after its flag is
	 * set.
	 * <p>
	 * 标记状态的标志
	 * <p>
	 * These five flags can be raised under every response kind, by the shared block at the end of
	 * startElement.
	 */
	private RespCode respCode;
	/**
	 * The shared block matches the literal names respCode, respDesc, msgExt, misc and sign, not
	 * these fields. What happens to the text depends on the characters branch for saxTag. For
	 * example, Init_tag keeps only respCode and respDesc on initInfo, and SendGoodsList_Tag and
	 * OrderTraceList_tag also keep just those two.
	 */
	private final String respCode_node = "respCode";
	private final String respDesc_node = "respDesc";
	private final String msgExt_node = "msgExt";
	private final String misc_node = "misc";
	private final String sign_node = "sign";
	private boolean inrespCode = false;
	private boolean inrespDesc = false;
	private boolean inmsgExt= false;
	private boolean inmisc = false;
	private boolean insign = false;

	/**
	 * Result of the kinds that getResultObject maps to userInfo. Each of their startElement
	 * branches puts a new UserInfo here when YSB opens. Register_tag fills account and userId,
	 * LoginOut_tag fills userId, the Login_tag group adds userType, userName and role, and
	 * CustomerInfoQuery_tag fills the profile fields. All of them also store the four envelope
	 * texts.
	 */
	private UserInfo userInfo;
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
	private boolean inemail  = false ;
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
	 * The element is named token. Only the Login_tag group raises insessionId for it. characters
	 * then writes the text into the static GlobalInfo.sessionId rather than into userInfo, so the
	 * value outlives this handler and any code reading GlobalInfo sees it.
	 */
	private final String sessionId_node = "token";
		private boolean insessionId = false;
	
	// 分配运单
	private final String sourceTitle_node = "sourceTitle";
		/**
		 * Raised by several kinds, each with its own target. In MsgDetail_tag a sourceTitle
		 * element goes to sourceDetial, confirmMsg or rejectMsg. In the order list and
		 * OrderInfoQuery kinds, sourceTitle or sourceName goes to orderInfo.setSourceTitle. In the
		 * compete lists it goes to competeInfo, in SendGoodsList_Tag to orderRecodInfo, and in
		 * OrderTraceList_tag sourceName goes to orderTrace.setSourceName.
		 */
		private boolean insourceTitle = false;
	/**
	 * MsgDetail_tag raises instartAddress for startAddress, and MySourceList_tag raises it for
	 * deliverCity; both write through sourceDetial.setStartCity. The same element name
	 * startAddress maps to different flags by kind: OrderTraceList_tag uses inTraceStartAddress
	 * and OrderInfoQuery_tag uses instartCity.
	 */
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
		private boolean inreceiveContactPhone = false ;
	private final String receiveDetailAddress_node = "receiveDetailAddress";
		private boolean inreceiveDetailAddress = false;
	/**
	 * MsgDetail_tag raises indeliver and indeliverPhone, and writes them to
	 * sourceDetial.setDeliver and setDeliverPhone. indeliverAddress is raised both there and under
	 * the OrderShareDetail_tag group, which sends it to orderShareDetail.setDeliverAddress instead
	 * of sourceDetial.
	 */
	private final String deliver_node = "deliver";
		private boolean indeliver = false ;
	private final String deliverPhone_node = "deliverPhone";
		private boolean indeliverPhone = false ;
	private final String deliverAddress_node = "deliverAddress";
	private boolean indeliverAddress = false ;
	/**
	 * Only the order list kinds look for an element named receiverPhone. They raise
	 * inreceiveContactPhone for it, the same flag as receiveContactPhone, so either name ends in
	 * orderInfo.setReceiverPhone.
	 */
	private final String receiverPhone_node = "receiverPhone";
		
		
	/**
	 * Raised for typeName under the SourceList_tag group. It is raised for sourceType under
	 * SourceDetailByCarrier_tag, MsgDetail_tag and the OrderShareDetail_tag group. In the first
	 * three the text goes to sourceDetial.setSourceType, and in the last to
	 * orderShareDetail.setSourceType.
	 */
	private final String sourceType_node = "sourceType";
		private boolean insourceType = false;
		
	/**
	 * Raised for weight under MsgDetail_tag, the OrderShareDetail_tag group and the
	 * OrderInfoQuery_tag group. The text goes to goods or to the source's total weight under
	 * MsgDetail_tag depending on ingoodsList, always to goods under the OrderShareDetail_tag
	 * group, and to orderInfo.setWeight otherwise.
	 */
	private final String weight_node = "weight";
		private boolean inweight = false;
	private final String volume_node = "volume";
		private boolean involume = false;
	private final String totalPrice_node = "totalPrice";
		private boolean intotalPrice = false;
		
	/**
	 * The flags declared here without an initializer start false by Java's default. deliverCity
	 * raises instartCity under the SourceList_tag group and SourceDetailByCarrier_tag. The order
	 * list kinds raise it for deliverCity or transStartAdress, which sends the text to
	 * orderInfo.setStartCity.
	 */
	private final String startCity_node = "deliverCity";
		private boolean instartCity;
	/**
	 * Province and county flags are raised only under MySourceList_tag. deliverProvince and
	 * deliverCounty go to setStartprovice and setStartcounty, and the receive pair goes to
	 * setEndprovice and setEndcounty. Both province texts are also written to the log.
	 */
	private final String startprovice_node = "deliverProvince";
		private boolean instartProvice;
	private final String startCounty_node = "deliverCounty";
		private boolean instartCountry;
		
	private final String endCity_node = "receiveCity";
		private boolean inendCity;
	private final String endProvice_node = "receiveProvince";
		private boolean inendProvice;
	private final String endCounty_node = "receiveCounty";
		private boolean inendCountry;
	
	/**
	 * totalWeight and totalVolume go to sourceDetial in the source kinds. In the order list kinds
	 * they go to orderInfo.setWeight and setVolume, and in the OrderShareDetail_tag group to
	 * orderShareDetail.setWeight and setVolume.
	 */
	private final String totalWeight_node = "totalWeight";
		private boolean intotalWeight;
	private final String totalVolume_node = "totalVolume";
		private boolean intotalVolume;
	private final String carType_node = "carType";
		private boolean incarType;
	private final String carLength_node = "carLength";
		private boolean incarLength;
	private final String remark_node = "remark";
		private boolean inremark;
	private final String customerId_node = "customerId";
		private boolean incustomerId;
	/**
	 * Element names are case-sensitive, so CompetePriceId with a capital C differs from
	 * competePriceId. Only SourceDetailByCarrier_tag matches this spelling, storing it with
	 * sourceDetial.setCompetePriceId. The compete lists match the lower-case name through
	 * incompetePriceId.
	 */
	private final String CompetePriceId_node = "CompetePriceId";
		private boolean inCompetePriceId;
	private final String publishType_node = "publishType";
		private boolean inPublishType;
		
	/**
	 * These cargo flags are raised only under MySourceList_tag, and the setter names differ from
	 * the element names. highValue goes to setHeightValues, breakable to setFragile, notStackable
	 * to setCantstack, inseparable to setSplit, notUpsiteDown to setIrreversible, anticollision to
	 * setCollision and notLean to setDonottilt.
	 */
	private final String highValue_node = "highValue";
		private boolean inHighValue;
	private final String breakable_node = "breakable";
		private boolean inBreakable;
	private final String notStackable_node = "notStackable";
		private boolean inNotStackable;
		
	private final String inseparable_node = "inseparable";
		private boolean inInseparable;
	private final String notUpsiteDown_node = "notUpsiteDown";
		private boolean  inNotUpsiteDown;
	private final String anticollision_node = "anticollision";
		private boolean inAnticollision;
	private final String notLean_node = "notLean";
		private boolean inNotLean;
	/**
	 * The element deliverDate raises this flag under the SourceList_tag group, which calls
	 * setDeliverDate. MySourceList_tag raises inFromDate for the same name and calls setFromDate.
	 * The order list and OrderInfoQuery kinds treat it like deliverTime through indeliverTime.
	 */
	private boolean indeliverDate;
	/**
	 * deliverLng and deliverLat go to sourceDetial under the SourceList_tag group. Under
	 * myContact_tag and the findDriver_tag group they go to the current contact.
	 */
	private final String deliverLng_node = "deliverLng";
		private boolean indeliverLng;
	private final String deliverLat_node = "deliverLat";
		private boolean indeliverLat;
	/**
	 * Used by MySourceList_tag: deliverDate fills setFromDate and arrivalDate fills setToDate on
	 * the current source.
	 */
	private final String fromDate_node = "deliverDate";
		private boolean  inFromDate;
	private final String toDate_node = "arrivalDate";
		private boolean  inToDate;
	
	/**
	 * Plays a different role by kind. It is the result for SourceDetailByCarrier_tag, created at
	 * YSB. It is the current list item, created at each source element, for the SourceList_tag
	 * group and MySourceList_tag. Under MsgDetail_tag it is the nested source, and whether it is
	 * still null decides where content and sourceTitle text go.
	 */
	private SourceDetail sourceDetial = null;
	/**
	 * Created when goodsList opens, filled with one goods object as each goods element ends, and
	 * set on its parent when goodsList ends. The parent is sourceDetial under MsgDetail_tag and
	 * orderShareDetail under the OrderShareDetail_tag group.
	 */
	private ArrayList<SourceDetail.GoodsDetail> goodsDetailList;
	/**
	 * GoodsDetail is an inner class of SourceDetail, so each instance is created through an
	 * enclosing SourceDetail object. Its name, num, unit and weight texts are written here until
	 * the next goods element replaces it.
	 */
	private SourceDetail.GoodsDetail goods;
	/**
	 * Package-private fields such as this one, without a modifier, can be read and changed by any
	 * class in com.minovel.ysb.sax.
	 */
	ReleaseSurce reSurce;
	
	/**
	 * Result of MySourceList_tag. Each source element ends by adding the current sourceDetial to
	 * getSourceList(), and the envelope texts are set on this object directly.
	 */
	private MySourceList mySourceList;
	private SourceList sourceList = null;
	
	
	/**
	 * The carrier element means different things by kind. Under FreightLines_tag it creates a
	 * Carrier in carr, and under CarrierList_tag it creates a CarrierDetials in carrierDetials.
	 */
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
	/**
	 * pageCount goes to the list-level object of each kind that reads it. Targets include
	 * carrierList, sourceList, msgList, myArrayList, orderRecodList, myContactList,
	 * findDriverList, and orderShareDetail under QueryDriver_tag.
	 */
	private boolean inpageCount = false;
	
	private final String carrierName_node = "carrierName";
			/**
			 * carrierName text has many targets. It goes to carrierDetials, to rejectMsg or
			 * confirmMsg under MsgDetail_tag, and to msgOnline. It also goes to orderInfo in the
			 * order kinds, competeInfo in the compete lists, orderRecodInfo in SendGoodsList_Tag
			 * and orderTrace in OrderTraceList_tag.
			 */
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
	/**
	 * Blank final, assigned in the constructor. CarrierDetail_tag matches the literal serviceStar
	 * to raise inserviceStar, and characters stores the text with carrierDetials.setServiceStar.
	 */
	private final String serviceStar_node;
			private boolean inserviceStar = false;
	private final String phone_node = "phone";
			private boolean inphone = false;
	
	/**
	 * Two fields name the element faceImg. CarrierDetail_tag raises infaceImg and stores the text
	 * with carrierDetials.setIconString. carrierInfo_tag raises isFaceImg and stores it with
	 * carrierInfo.setFaceImg.
	 */
	private final String faceImg_node;
			private boolean infaceImg = false;
	private final String distance_node;
			/**
			 * Raised for distance under the SourceList_tag group, which writes
			 * sourceDetial.setDistance. The findDriver_tag group writes contact.setDistance.
			 */
			private boolean indistance = false;
				
			
	/**
	 * For CarrierList_tag, carrierList is the result and carrierDetials holds the carrier being
	 * read. For CarrierDetail_tag, carrierDetials is itself the result, created at YSB.
	 */
	private CarrierList  carrierList = null;
	private CarrierDetials carrierDetials = null ;
	/**
	 * Paired with carrierArrayList below: one Carrier and a list of them. Both null until assigned.
	 */
	Carrier carr;
	/**
	 * FreightLines_tag creates this list at carrierList, adds carr to it as each carrier ends, and
	 * hands it to findCarrierList when carrierList ends. A carrier element therefore has to sit
	 * inside a carrierList element, or the add finds no list.
	 */
	ArrayList<Carrier> carrierArrayList;
	
	private final String msgId_node;
	/**
	 * msgId goes to the current message under MsgList_tag and to msgOnline under
	 * MsgGetOnlineInfo_tag.
	 */
	private boolean inmsgId = false ;
	private final String msgType_node;
	private boolean inmsgType = false;
	private final String msgTypeName_node;
	private boolean inmsgTypeName = false;
	private final String content_node;
	/**
	 * content text goes to message, msgOnline or, under the OrderShareDetail_tag group,
	 * orderShareDetail.setAddVal. Under MsgDetail_tag it goes to sourceDetial.setAddVal once a
	 * source element has opened, and to msgDetials.setContent before that.
	 */
	private boolean incontent = false ;
	private final String title_node;
	private boolean intitle = false ;
	private final String sourceId_node;
	private boolean insourceId = false ; 
	private final String orderInfoId_node;
	private boolean inorderInfoId = false ; 
	/**
	 * Name of the item element for MsgList_tag and MsgGetOnlineInfo_tag. Each msg element starts a
	 * new Message or MsgOnline and, when it ends, adds that object to the list of the result.
	 */
	private final String msg_node;
	private final String formatSendTime_node;
	private boolean informatSendTime = false;
	private final String msgTitle_node;
	private boolean inmsgTitle = false;
	private final String sendTime_node;
	private boolean insendTime = false ;
	private final String createTime_node;
	/**
	 * MsgDetail_tag raises this flag for both createTime and orderCreateTime. The text goes to
	 * rejectMsg if one exists, otherwise to confirmMsg. The order list and OrderInfoQuery kinds
	 * send createTime to orderInfo.setCreateTime.
	 */
	private boolean increateTime = false;
	private final String rejectTime_node;
	/**
	 * The element is orderRejectTime, and its text goes straight to rejectMsg.setRejectTime. So
	 * under MsgDetail_tag a reject element must have opened before it, or rejectMsg is still null.
	 */
	private boolean inrejectTime  = false;
	private final String rejectReason_node;
	private boolean inrejectReason = false;
	private final String confirmTime_node;
	private boolean inconfirmTime = false ;
	
	/**
	 * MsgDetail_tag's three sub-object elements. Each of source, reject and confirm creates its
	 * object when it opens and is set on msgDetials when it closes.
	 */
	private final String source_node;
	
	private final String reject_node;
	
	private final String confirm_node;
	
	/**
	 * goodsList, goods and the goodsName, num and unit children are read under MsgDetail_tag and
	 * the OrderShareDetail_tag group. The three child texts go to the current goods.
	 */
	private final String goodsList_node;
	private final String goods_node;
	private final String goodsName_node;
	boolean ingoodsList = false;
	boolean ingoodsname = false;
	private final String num_node;
	boolean innum = false;
	private final String unit_node;
	boolean inunit = false;
	
	private final String takeGoodsTime_node;
	/**
	 * takeGoodsTime and sendGoodsTime go to sourceDetial under MsgDetail_tag and to
	 * orderShareDetail under the OrderShareDetail_tag group.
	 */
	boolean intakeGoodsTime = false;
	private final String sendGoodsTime_node;
	boolean insendGoodsTime = false;
	private final String addVal_node;
	
	private final String receiverAddress_node;
	boolean inreceiverAddress = false;
	
	/**
	 * The msg item being filled under MsgList_tag. Both msgTypeName and typeName end in its
	 * setTypeName.
	 */
	private Message message = null;
	private MsgList msgList = null;
	private MsgDetials msgDetials = null;
	private ConfirmMsg confirmMsg = null;
	private RejectMsg rejectMsg = null;
	/**
	 * Result of Init_tag, created at YSB. It receives the version text and respCode and respDesc.
	 */
	private InitInfo initInfo= null;
	
	private final String update_node;
	/**
	 * Raised for terminalVersionControl under Init_tag. characters passes its text to
	 * initInfo.setIsUpdate.
	 */
	private boolean inupdate = false;// 版本更新
	/**
	 * One object serves the six order list kinds and the two compete list kinds. It receives the
	 * envelope texts and pageCount, and then either setOrderList or setCompeteList when the list
	 * element ends.
	 */
	private MyArrayList myArrayList;

	private OrderInfo orderInfo;
	/**
	 * Created at orderList. Each finished orderInfo is added to it, and it is handed to
	 * myArrayList when orderList ends.
	 */
	private ArrayList<OrderInfo> orderArrayList;
	private final String orderlist_node;
	private final String orderInfo_node;
	private final String status_node;
	private final String statusName_node;
	/**
	 * Order field names differ from setter names. customPayStatus goes to setPayStatus,
	 * customPayment to setFee, transAmount to setAmount, and deliverTime or deliverDate to
	 * setDiliverTime.
	 */
	private final String customPayStatus_node;
	private final String customPayment_node;
	private final String transAmount_node;
	private final String asignStatus_node;
	private final String competePriceTime_node;
	private final String deliverTime_node;
	private final String deliverDate_node;
	private final String sourceName_node;
	/**
	 * The spellings transStartAdress and transEndAdress are matched literally by the order list
	 * kinds. They share instartCity and inendCity with deliverCity and receiveCity.
	 */
	private final String transStartAdress_node;
	private final String transEndAdress_node;
	private final String orderAssignId_node;
	private final String rejectStatus_node;
	private final String subAssignId_node;
	private final String customerServiceAmount_node;
	private final String policyAmount_node;
	private final String img_node;
	private final String publisher_node;
	private final String publisherPhone_node;
	private final String receiverContact_node;
	private final String receiverContactPhone_node;
	private final String takeMsStatus_node;
	private final String sendMsStatus_node;
	/**
	 * img text goes to orderInfo.setImg in the order list and OrderInfoQuery kinds. It goes to
	 * orderTrace.setOrderPic in OrderTraceList_tag.
	 */
	private boolean inimg = false;
	private boolean inpublisher = false;
	private boolean inpublisherPhone = false;
	private boolean inreceiverContact = false;
	private boolean inreceiverContactPhone = false;
	private boolean insendMsStatus = false;
	private boolean intakeMsStatus = false;
	private boolean insubAssignId = false;
	private boolean instatus = false;
	private boolean incustomPayment = false;
	private boolean incustomPaystatus = false;
	private boolean intransAmount = false;
	private boolean inasignStatus = false;
	private boolean incompetePriceTime = false;
	private boolean indeliverTime = false;
	private boolean inorderAssignId = false;
	private boolean inrejectStatus = false;
	private boolean instatusName = false;
	private boolean incustomerServiceAmount = false;
	private boolean inpolicyAmount = false;
	private final String takeLongitude_node;
	private final String takeLatitude_node;
	/**
	 * The four coordinate flags are raised only by the order list kinds. They fill
	 * setTakeLatitude, setTakeLongitude, setReceiveLatitude and setReceiveLongitude on the current
	 * orderInfo.
	 */
	private boolean intakeLongitude = false;
	private boolean intakeLatitude = false;
	
	private final String receiveLongitude_node;
	private final String receiveLatitude_node;
	private boolean inreceiveLongitude = false;
	private boolean inreceiveLatitude = false;
	
	private ArrayList<CompeteInfo> competeArrayList;
	/**
	 * The compete item being filled. Each compete element creates one, and it is added to
	 * competeArrayList when it ends. competeList ends by passing that list to
	 * myArrayList.setCompeteList.
	 */
	private CompeteInfo competeInfo;
	private final String competePriceId_node;
	private final String carrierStar_node;
	private final String price_node;
	private final String competeList_node;
	private final String compete_node;
	
	/**
	 * typeName raises a different flag per kind. The SourceList_tag group raises insourceType,
	 * MsgList_tag raises intypeName, and the order list, OrderInfoQuery and compete kinds raise
	 * intypaName, whose text becomes setSourceType.
	 */
	private final String typeName_node;
	private final String insertTime_node;
	private final String priceDate_node;
	private boolean ininsertTime = false;
	private boolean inpriceDate= false;
	private boolean inprice = false;
	private boolean incompetePriceId = false;
	private boolean incarrierStar = false;
	private boolean intypaName = false;
	/**
	 * Result for the OrderShareDetail_tag group and QueryDriver_tag, created at YSB. It receives
	 * the order fields, the driver list and the goods list.
	 */
	private OrderShareDetail orderShareDetail;
	
	/**
	 * Holds DriverInfo objects. Each driver element creates one in driver, which is added here
	 * when it ends; driverList ends with orderShareDetail.setDriverList.
	 */
	private ArrayList<DriverInfo> driverList;
	private final String deliverCity_node;
	private final String receiveCity_node;
	private final String driverList_node;
	private final String driver_node;
	
	private final String driverId_node;
	private final String carNumber_node;
	private final String carModle_node;
	private boolean indeliverCity =false;
	private boolean inreceiveCity=false;
	private boolean indriverId=false;
	private boolean incarNumber=false;
	private boolean incarModel=false;
	/**
	 * The driver item being filled. driverId, name, mobilePhone, carNumber and carModel go to
	 * setDriverId, setName, setPhone, setCarNumber and setCarModle.
	 */
	private DriverInfo driver;
	
	private final String competeId_node;
	private final String orderDate_node;
	private final String recordList_node;
	private final String record_node;
	
	/**
	 * competeId text goes to message under MsgList_tag, msgOnline under MsgGetOnlineInfo_tag and
	 * orderRecodInfo under SendGoodsList_Tag.
	 */
	private boolean incompeteId = false;
	private boolean inorderDate = false;	
	
	/**
	 * SendGoodsList_Tag builds orderRecodList at YSB and the array at recordList, with a new
	 * orderRecodInfo per record. Each record is added when it ends, and recordList ends with
	 * setRecodList.
	 */
	OrderRecodList orderRecodList;
	OrderRecodInfo orderRecodInfo;
	ArrayList<OrderRecodInfo> orderRecodListArray;

	String imgStr;
		
	private final String orderCreateTime_node;
	
	private final String carList_node;
	private final String car_node;
	private final String carId_node;
	private final String carNo_node;
	private final String driverName_node;
	private final String driverPhone_node;
	
	private final String traceList_node;
	private final String trace_node;
	private final String time_node;
	
	private final String longitude_node;
	private final String latitude_node;
	
	private final String orderAcceptTime_node;
	
	private final String goodsTakeTime_node;
	private final String signTime_node;
	private final String receiptTime_node;
	private final String traceStartAddress_node;
	
	private final String traceEndAddress_node;
	

	/**
	 * OrderTraceList_tag nests trace points in cars. Each trace goes into traceList, each
	 * traceList is set on the current carInfo, each car goes into carList, and carList is set on
	 * orderTrace.
	 */
	TrackInfo traceInfo;
	ArrayList<TrackInfo> traceList;
	CarInfo carInfo;
	ArrayList<CarInfo> carList;
	OrderTraceInfo orderTrace;
	
	private boolean incarId = false;
	private boolean inorderCreateTime = false;
	private boolean incarNo = false;
	private boolean indriverName = false;
	private boolean indriverPhone = false;
	
	private boolean intime = false;
	private boolean inlongitude = false;
	private boolean inlatitude = false;
	private boolean inorderAcceptTime = false;
	private boolean ingoodsTakeTime = false;
	private boolean insignTime = false;
	private boolean inreceiptTime = false;
	/**
	 * Flags for the startAddress and endAddress of an order trace; the other kinds use
	 * instartAddress and inendAddress.
	 */
	private boolean inTraceStartAddress = false;
	private boolean inTraceEndAddress = false;
	private Vip vip;
	
	/**
	 * Read only under MsgList_tag, where the text goes to msgList.setUnReadCount.
	 */
	private final String unReadCount_node;
	private boolean inunReadCount = false;
	private boolean intypeName = false;
	private final String readStatus_node;
	/**
	 * readStatus goes to message under MsgList_tag and to msgOnline under MsgGetOnlineInfo_tag.
	 */
	private boolean inreadStatus = false;
	
	private final String contactList_node;
	private boolean incontactList = false;
	
	/**
	 * Results for the contact, driver-search, carrier-search, transfer-list and trace-upload
	 * kinds. Each is created when YSB opens under its own kind.
	 */
	FindDriverList findDriverList;
	FindCarrierList findCarrierList;
	MyContactList myContactList;
	MyTransedList transedList;
	SendTrace sendTrace;
	
	SubcontractingInfo subcontractingInfo;
	UpdateCarrierPrice updateCarrierPrice;
	/**
	 * Result of carrierInfo_tag. It is filled through the is… flags below, plus the envelope.
	 */
	CarrierInfo carrierInfo;
	
	private boolean indriverList = false;
	private boolean indriver = false;
	
	private final String carrierList_node;
	private boolean incarrierList = false;
	
	UpgradeCarrier upgradeCarrier;
	private final String contactTphone_node;
	/**
	 * Element spelled contactTphone, read under FreightLines_tag into carr.setContactTphone.
	 */
	private boolean incontactTphone = false;
	
	AddContact addContact;
	private final String operationLines_node;
	private boolean inoperationLines = false;
	
	Contact contact;
	ArrayList<Contact> contactList;
	/**
	 * Read under the findDriver_tag group into contact.setAddStatus.
	 */
	private final String addStatus_node;
	private boolean inaddStatus = false;
	
	/**
	 * carrierInfo_tag uses its own is… flags, even for names that other kinds also read, such as
	 * mobilePhone and faceImg. So that kind's text never lands in the in… targets.
	 */
	private final String userType;
	boolean isUerType = false;
	private final String verifyStatus;
	boolean isVerifyStatus = false;
	private final String identityCardNo;
	boolean isIdentityCardNo = false;
	private final String mobilePhone;
	boolean isMobilePhone = false;
	private final String contactAddress;
	boolean isContactAddress = false;
	private final String zfbAccount;
	boolean isZfbAccount = false;
	private final String zfbReallyName;
	boolean isZfbReallyName = false;
	private final String faceImg;
	boolean isFaceImg = false;
	
	private final String identityCardImg;
	boolean isIdentityCardImg = false;
	
	private final String driverLicenseImg;
	boolean isDriverLicenseImg = false;
	
	/**
	 * The element for this field is named contact. Under carrierInfo_tag it raises isContactName
	 * and fills carrierInfo.setContact.
	 */
	private final String contactName;
	boolean isContactName = false;
	
	private final String carLicenseImg;
	boolean isCarLicenseImg = false;
	
	/**
	 * The transfer record element is named transed. Under Subcontracting_tag each one creates a
	 * SubcontractingInfo, which is added to transedList.getList() when it ends.
	 */
	private final String Subcontracting_info_TAG;
	
	private final String orderInfoId_tag;
	boolean isOrderInfoId = false;
	
	private final String title_tag;
	boolean isTitle = false;
	
	private final String orderStatus_tag;
	boolean isOrderStatus = false;
	
	private final String assignTime_tag;
	boolean isAssignTime = false;
	
	private final String driverName_tag;
	boolean isDriverName = false;
	
	
	/**
	 * mobilePhone raises isSubMobilePhone under Subcontracting_tag, filling setDriverMobile, and
	 * isMobilePhone under carrierInfo_tag. The other kinds that read it use inmobilePhone.
	 */
	private final String mobilePhone_tag;
	boolean isSubMobilePhone = false;
	
	private final String carNumber_tag;
	boolean isCarNumber = false;
	
	/**
	 * Subcontracting_tag's startElement logs this value and whether each tag equals it; the status
	 * element itself is matched by a literal.
	 */
	private final String status_tags;
	boolean isStatus = false;
	private MsgOnline msgOnline;
	/**
	 * Result of MsgGetOnlineInfo_tag. msgOnline holds the current msg item, which is added to
	 * getMsgList() when it ends.
	 */
	private MsgOnlineList msgOnlineList;
	private SourceFile sourceFile;
	/**
	 * Result of UserLatestReg_tag, SourceLatestReg_tag and NewsList_tag, as a list of strings.
	 * Each of these kinds replaces it with a new list when YSB opens.
	 */
	private List<String> latest;

	/**
	 * Unlike the final names, these fields are not final. startElement compares tags against the
	 * fields themselves, so the value assigned in the constructor is the name that is matched.
	 */
	private String consignorCompany_node;
	private String consigneeCompany_node;
	boolean inconsignorCompany = false;
	boolean inconsigneeCompany = false;
	
	/**
	 * sender_node, type_node, receiver_node, custormerName_node and insertUser_node are compared
	 * through these fields under MsgGetOnlineInfo_tag; MsgList_tag also uses insertUser_node.
	 */
	private String msgList_node;
	private String insertUser_node;
	private String sender_node;
	private String type_node;
	private String receiver_node;
	private String custormerName_node;
	
	private boolean inmsgList = false;
	private boolean ininsertUser = false;
	private boolean insender = false;
	private boolean intype = false;
	private boolean inreceiver = false;
	private boolean incustormerName = false;
	
	/**
	 * SourceFileDownload_tag matches these fields and stores the texts with
	 * sourceFile.setHexString and setFileRealName.
	 */
	private String hexString_node;
	private String fileRealName_node;
	private boolean inhexString = false;
	private boolean infileRealName = false;
	
	/**
	 * NewsList_tag adds each bannerPath text to latest.
	 */
	private String bannerPath_node;
	private boolean inbannerPath = false;
	
	/**
	 * The order list kinds match these fields and fill orderInfo.setReceiverName and
	 * setAssignTime. Subcontracting_tag matches assignTime through a literal with isAssignTime.
	 */
	private String receiverName_node;
	private String assignTime_node;
	private boolean inreceiverName = false;
	private boolean inassignTime = false;
	
	/**
	 * CheckCustIsVip_tag raises invip for this element and stores the text with vip.setVip.
	 */
	private String vip_node;
	private boolean invip = false;
	
	/**
	 * OrderInfoQuery_tag and CompeteConfirm_tag match this field and store the text with
	 * orderInfo.setPaytype.
	 */
	private String paytype_node;
	private boolean inpaytype = false;
	

    /**
     * Assigns the blank final element names, sets the listed flags and result fields to the values
     * they would hold anyway, creates an empty latest list and stores saxTag. The name is not
     * checked. A name that no branch tests leaves the parse with only the shared envelope flags,
     * and getResultObject then returns a new Object.
     */
    public SaxHandler(String saxTag) {
        serviceStar_node = "serviceStar";
        inserviceStar = false;
        inphone = false;
        faceImg_node = "faceImg";
        infaceImg = false;
        distance_node = "distance";
        indistance = false;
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
        message = null;
        msgList = null;
        msgDetials = null;
        confirmMsg = null;
        rejectMsg = null;
        initInfo = null;
        update_node = "terminalVersionControl";
        inupdate = false;

        // 订单列表
        myArrayList = null;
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
        // traceStartAddress_node and traceEndAddress_node repeat "startAddress" and "endAddress"
        // from the waybill fields, for the order trace.
        traceStartAddress_node = "startAddress";
        traceEndAddress_node = "endAddress";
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
        inTraceStartAddress = false;
        inTraceEndAddress = false;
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
        userType = "userType";
        isUerType = false;
        verifyStatus = "verifyStatus";
        isVerifyStatus = false;
        identityCardNo = "identityCardNo";
        isIdentityCardNo = false;
        mobilePhone = "mobilePhone";
        isMobilePhone = false;
        contactAddress = "contactAddress";
        isContactAddress = false;
        // 个人承运商实名认证
        zfbAccount = "zfbAccount";
        isZfbAccount = false;
        zfbReallyName = "zfbReallyName";
        isZfbReallyName = false;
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
        // Gives the three latest kinds a non-null, empty list even if no YSB element arrives.
        latest = new ArrayList<>();
        paytype_node = "paytype";
        inpaytype = false;
        this.saxTag = saxTag;
    }

	/**
	 * Returns the result object that belongs to the current request tag.
	 */
	public Object getResultObject() {
		// Many tags share one field: eight return userInfo and many return respCode. So the
		// runtime type depends on saxTag, and a caller must cast to the type of the branch its tag
		// reaches. A field that was never filled comes back as null.
		Object res;
	
		// The tests run in order and the first equal name wins. The names must match exactly, case
		// included. RefuseOrder_Tag, OrderShare_Tag and SendGoodsList_Tag end in a capital T,
		// while names such as cancelOrder_tag and myContact_tag start in lower case.
		if("Register_tag".equals(saxTag)) {
			res = userInfo;
		} else if("Login_tag".equals(saxTag)) {
			res = userInfo;
		} else if("UserRegPersonalCarrier_tag".equals(saxTag)) {
			res = userInfo;
		} else if("UserRegCompanyCarrier_tag".equals(saxTag)) {
			res = userInfo;
		} else if("UserRegInfomationCustomer_tag".equals(saxTag)) {
			res = userInfo;
		} else if("UserReg3plCustomer_tag".equals(saxTag)) {
			res = userInfo;
		} else if("LoginOut_tag".equals(saxTag)) {
			res = userInfo;
		} else if("UpdatePwd_tag".equals(saxTag)) {
			res = respCode;
		} else if("SendGoodsSMS_tag".equals(saxTag)) {
			res = respCode;
		} else if("TakeGoodsSMS_tag".equals(saxTag)) {
			res = respCode;
		} else if("CustomerInfoQuery_tag".equals(saxTag)) {
			res = userInfo;
		} else if("CustomerInfoUpdate_tag".equals(saxTag)) {
			res = respCode;
		} else if("RegisterCheckCode_tag".equals(saxTag)) {
			res = respCode;
		} else if("DeleteMsg_tag".equals(saxTag)) {
			res = respCode;
		} else if("TransDriver_tag".equals(saxTag)) {
			res = respCode;
		} else if("FindPsw_tag".equals(saxTag)) {
			res = respCode;
		} else if("TakeGoods_tag".equals(saxTag)) {
			res = respCode;
		} else if("OrderReceive_tag".equals(saxTag)) {
			res = respCode;
		} else if("MsgList_tag".equals(saxTag)) {
			res = msgList;
		} else if("MySourceList_tag".equals(saxTag)) {
			res = mySourceList;
		} else if("SourceList_tag".equals(saxTag)) {
			res = sourceList;
		} else if("DriverNearSource_tag".equals(saxTag)) {
			res = sourceList;
		} else if("SourceListBySourceIds_tag".equals(saxTag)) {
			res = sourceList;
		} else if("CarrierList_tag".equals(saxTag)) {
			res = carrierList;
		} else if("CarrierDetail_tag".equals(saxTag)) {
			res = carrierDetials;
		} else if("SendSource_tag".equals(saxTag)) {
			res = respCode;
		} else if("cancelOrder_tag".equals(saxTag)) {
			res = respCode;
		} else if("RefuseOrder_Tag".equals(saxTag)) {
			res = respCode;
		} else if("ReceiveTrans_tag".equals(saxTag)) {
			res = respCode;
		} else if("CanceQuote_tag".equals(saxTag)) {
			res = respCode;
		} else if("Init_tag".equals(saxTag)) {
			res = initInfo;
		} else if("MsgDetail_tag".equals(saxTag)) {
			res = msgDetials;
		} else if("OrderListQuery_tag".equals(saxTag)) {
			// myArrayList is shared by eight list queries, and its contents are whatever was stored
			// for the current request.
			res = myArrayList;
		} else if("CompeteListByCustomer_tag".equals(saxTag)) {
			res = myArrayList;
		} else if("CompeteListByCarrier_tag".equals(saxTag)) {
			res = myArrayList;
		}else if("OrderShare_Tag".equals(saxTag)) {
			res = myArrayList;
		}else if("AcceptableOrderList_tag".equals(saxTag)) {
			res = myArrayList;
		}else if("AcceptedOrderList_tag".equals(saxTag)) {
			res = myArrayList;
		}else if("QueryTransList_tag".equals(saxTag)) {
			res = myArrayList;
		}else if("QuerySubAssignList_tag".equals(saxTag)) {
			res = myArrayList;
		}
		else if("OrderShareDetail_tag".equals(saxTag)) {
			res = orderShareDetail;
		}else if("DriverQuery_tag".equals(saxTag)) {
			res = orderShareDetail;
		}else if("ShareDriver_tag".equals(saxTag)) {			
			res = respCode;
		}else if("CarrierQuote_tag".equals(saxTag)) {		
			res = respCode;
		}else if("AcceptOrder_tag".equals(saxTag)) {		
			res = respCode;
		}else if("OrderReceipt_tag".equals(saxTag)) {		
			res = respCode;
		}else if("CancelSendGoods_tag".equals(saxTag)) {		
			res = respCode;
		}else if("SendGoodsList_Tag".equals(saxTag)) {	
			res = orderRecodList;
		}
		else if("OrderTraceList_tag".equals(saxTag)) {		
			res = orderTrace;
		}
		else if("OrderInfoQuery_tag".equals(saxTag)) {		
			res = orderInfo;
		}
		else if("CompeteConfirm_tag".equals(saxTag)) {		
			res = orderInfo;
		}
		else if("SourceDetailByCarrier_tag".equals(saxTag)) {		
			res = sourceDetial;
		}
		else if("QueryDriver_tag".equals(saxTag)) {		
			res = orderShareDetail;
		}
		else if("myContact_tag".equals(saxTag)) {		
			res = myContactList;
		}
		else if("addContact_tag".equals(saxTag)) {		
			res = addContact;
		}
		else if("findDriver_tag".equals(saxTag)) {		
			res = findDriverList;
		}
		else if("SourceNearDriver_tag".equals(saxTag)) {		
			res = findDriverList;
		}
		else if("DriverByCarrierId_tag".equals(saxTag)) {		
			res = findDriverList;
		}
		else if("sendTrace_tag".equals(saxTag)) {		
			res = sendTrace;
		}
		else if("UpdateCarrierPrice_tag".equals(saxTag)) {		
			res = updateCarrierPrice;
		}
		else if("Submit_tag".equals(saxTag)) {		
			res = reSurce;
		}
		else if("carrierInfo_tag".equals(saxTag)) {		
			res = carrierInfo;
		}
		else if("upgradecarrier_tag".equals(saxTag)) {		
			res = upgradeCarrier;
		}
		else if("Subcontracting_tag".equals(saxTag)) {		
			res = transedList;
		}
		else if("UpompTn_tag".equals(saxTag)) {	
			// Logs the tn result on every call for this tag before returning it.
			Utils.Log("==================== " + upompPay);
			res = upompPay;
		}
		else if("CheckOrderReceive_tag".equals(saxTag)) {		
			res = respCode;
		}
		else if("CheckGoods_tag".equals(saxTag)) {		
			res = respCode;
		}
		else if("TakeGoodsImage_tag".equals(saxTag)) {		
			res = respCode;
		}
		else if("MsgOnline_tag".equals(saxTag)) {		
			res = respCode;
		}
		else if("UserRegNew_tag".equals(saxTag)) {		
			res = respCode;
		}
		else if("PaymentByYSB_tag".equals(saxTag)) {		
			res = respCode;
		}
		else if("MsgGetOnlineInfo_tag".equals(saxTag)) {		
			res = msgOnlineList;
		}		
		else if("SourceFileDownload_tag".equals(saxTag)) {		
			res = sourceFile;
		}		
		else if("UserLatestReg_tag".equals(saxTag)) {		
			// Returns the list object itself, so later changes to it are visible to the caller.
			res = latest;
		}
		else if("SourceLatestReg_tag".equals(saxTag)) {		
			res = latest;
		}		
		else if("NewsList_tag".equals(saxTag)) {		
			res = latest;
		}		
		else if("FreightLines_tag".equals(saxTag)) {		
			res = findCarrierList;
		}
		else if("CheckCustIsVip_tag".equals(saxTag)) {
			res = vip;
		}
		else {
			// A new plain Object per call. A caller that casts it to an entity type gets a
			// ClassCastException.
			res = new Object();
		}
		return res;
	}


	// 开始标签事件
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Every comparison below uses this one string: localName unless it is null, else qName, so
		// an element written YSB gives YSB.
		String tag;

		if (localName != null) {
			tag = localName;
		} else {
			tag = qName;
		}

		// Text read before this element opened, such as text of its parent, must not become part
		// of this element's text.
		buffer.setLength(0);

		// Init_tag keeps only the version element and the envelope.
		if ("Init_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				initInfo = new InitInfo();
			} else if ("terminalVersionControl".equals(tag)) {
				inupdate = true;
			}

		} else if ("UpompTn_tag".equals(saxTag)) {
			// Logs every element name of a UpompTn_tag reply.
			Utils.Log("wwwwwwwwwwwwwwwwwwwwwww1-----" + " " + tag);
			if ("YSB".equals(tag)) {
				upompPay = new UpompPay();
			} else if ("tn".equals(tag)) {
				intn = true;
			}

		} else if ("Register_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				userInfo = new UserInfo();
			} else if ("account".equals(tag)) {
				inaccount = true;
			} else if ("userId".equals(tag)) {
				inuserId = true;
			}

		} else if ("SendSource_tag".equals(saxTag)
				|| "cancelOrder_tag".equals(saxTag)
				|| "RefuseOrder_Tag".equals(saxTag)
				|| "ReceiveTrans_tag".equals(saxTag)
				|| "CanceQuote_tag".equals(saxTag)) {
			// These kinds only create the RespCode result. Their stored text comes through the
			// envelope flags raised by the shared block.
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}

		} else if ("CarrierDetail_tag".equals(saxTag)) {
			// CarrierDetail_tag creates its result at YSB and raises one flag per rating and
			// contact field. Both phone and mobilePhone are read.
			if ("YSB".equals(tag)) {
				carrierDetials = new CarrierDetials();
			} else if ("carrierId".equals(tag)) {
				incarrierId = true;
			} else if ("carrierName".equals(tag)) {
				incarrierName = true;
			} else if ("totalStar".equals(tag)) {
				intotalStar = true;
			} else if ("orderCount".equals(tag)) {
				inorderCount = true;
			} else if ("comment".equals(tag)) {
				incomment = true;
			} else if ("goodCount".equals(tag)) {
				ingoodCount = true;
			} else if ("normalCount".equals(tag)) {
				innormalCount = true;
			} else if ("unsatisfyCount".equals(tag)) {
				inunsatisfyCount = true;
			} else if ("cancelCount".equals(tag)) {
				incancelCount = true;
			} else if ("contactStar".equals(tag)) {
				incontactStar = true;
			} else if ("goodsStar".equals(tag)) {
				ingoodsStar = true;
			} else if ("intimeStar".equals(tag)) {
				inintimeStar = true;
			} else if ("serviceStar".equals(tag)) {
				inserviceStar = true;
			} else if ("phone".equals(tag)) {
				inphone = true;
			} else if ("mobilePhone".equals(tag)) {
				inmobilePhone = true;
			} else if ("faceImg".equals(tag)) {
				infaceImg = true;
			}

		} else if ("CarrierList_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// For this kind, carrierDetials is reused as the item: each carrier element
				// replaces it with a new object, which endElement adds to carrierList.
				carrierList = new CarrierList();
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("carrier".equals(tag)) {
				carrierDetials = new CarrierDetials();
			} else if ("carrierId".equals(tag)) {
				incarrierId = true;
			} else if ("name".equals(tag)) {
				inname = true;
			} else if ("totalStar".equals(tag)) {
				intotalStar = true;
			} else if ("orderCount".equals(tag)) {
				inorderCount = true;
			} else if ("comment".equals(tag)) {
				incomment = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			}

		} else if ("SourceList_tag".equals(saxTag)
				|| "DriverNearSource_tag".equals(saxTag)
				|| "SourceListBySourceIds_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// The three source list kinds read the same shape: a sourceList result with one
				// SourceDetail per item.
				sourceList = new SourceList();
			} else if ("deliverCity".equals(tag)) {
				instartCity = true;
			} else if ("receiveCity".equals(tag)) {
				inendCity = true;
			} else if ("source".equals(tag) || "sameDistinationSource".equals(tag)) {
				// Both item names start a new SourceDetail, and endElement adds either one to
				// sourceList when it closes.
				sourceDetial = new SourceDetail();
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("deliverContact".equals(tag)) {
				indeliverContact = true;
			} else if ("deliverContactPhone".equals(tag)) {
				indeliverContactPhone = true;
			} else if ("deliverDetailAddress".equals(tag)) {
				indeliverDetailAddress = true;
			} else if ("receiveContact".equals(tag)) {
				inreceiveContact = true;
			} else if ("receiveContactPhone".equals(tag)) {
				inreceiveContactPhone = true;
			} else if ("receiveDetailAddress".equals(tag)) {
				inreceiveDetailAddress = true;
			} else if ("deliverDate".equals(tag)) {
				indeliverDate = true;
			} else if ("receiveCity".equals(tag)) {
				inreceiveCity = true;
			} else if ("deliverCity".equals(tag)) {
				indeliverCity = true;
			} else if ("deliverLng".equals(tag)) {
				indeliverLng = true;
			} else if ("deliverLat".equals(tag)) {
				indeliverLat = true;
			} else if ("typeName".equals(tag)) {
				insourceType = true;
			} else if ("totalWeight".equals(tag)) {
				intotalWeight = true;
			} else if ("totalVolume".equals(tag)) {
				intotalVolume = true;
			} else if ("totalPrice".equals(tag)) {
				intotalPrice = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if (consignorCompany_node.equals(tag)) {
				inconsignorCompany = true;
			} else if (consigneeCompany_node.equals(tag)) {
				inconsigneeCompany = true;
			} else if ("distance".equals(tag)) {
				indistance = true;
			} else if ("customerId".equals(tag)) {
				// the publisher, whom the carrier's message button writes to
				incustomerId = true;
			}

		} else if ("SourceDetailByCarrier_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// Here the whole reply is a single source, so YSB creates sourceDetial itself and
				// the envelope goes to it.
				sourceDetial = new SourceDetail();
			} else if ("deliverCity".equals(tag)) {
				instartCity = true;
			} else if ("receiveCity".equals(tag)) {
				inendCity = true;
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("deliverContact".equals(tag)) {
				indeliverContact = true;
			} else if ("deliverContactPhone".equals(tag)) {
				indeliverContactPhone = true;
			} else if ("deliverDetailAddress".equals(tag)) {
				indeliverDetailAddress = true;
			} else if ("receiveContact".equals(tag)) {
				inreceiveContact = true;
			} else if ("receiveContactPhone".equals(tag)) {
				inreceiveContactPhone = true;
			} else if ("receiveDetailAddress".equals(tag)) {
				inreceiveDetailAddress = true;
			} else if ("customerId".equals(tag)) {
				incustomerId = true;
			} else if ("sourceType".equals(tag)) {
				insourceType = true;
			} else if ("totalWeight".equals(tag)) {
				intotalWeight = true;
			} else if ("totalVolume".equals(tag)) {
				intotalVolume = true;
			} else if ("totalPrice".equals(tag)) {
				intotalPrice = true;
			} else if ("CompetePriceId".equals(tag)) {
				inCompetePriceId = true;
			} else if ("status".equals(tag)) {
				instatus = true;
			} else if ("customerId".equals(tag)) {
				incustomerId = true;
			}

		} else if ("MySourceList_tag".equals(saxTag)) { // 操作我的车源节点
			if ("YSB".equals(tag)) {
				// MySourceList_tag has the largest field set: route, contacts, cargo flags, dates,
				// car needs and companies, all written to the current source.
				mySourceList = new MySourceList();
			} else if ("source".equals(tag)) {
				sourceDetial = new SourceDetail();
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("deliverCity".equals(tag)) {
				instartAddress = true;
			} else if ("receiveCity".equals(tag)) {
				inendAddress = true;
			} else if ("deliverContact".equals(tag)) {
				indeliverContact = true;
			} else if ("deliverContactPhone".equals(tag)) {
				indeliverContactPhone = true;
			} else if ("deliverDetailAddress".equals(tag)) {
				indeliverDetailAddress = true;
			} else if ("receiveContact".equals(tag)) {
				inreceiveContact = true;
			} else if ("receiveContactPhone".equals(tag)) {
				inreceiveContactPhone = true;
			} else if ("receiveDetailAddress".equals(tag)) {
				inreceiveDetailAddress = true;
			} else if ("totalVolume".equals(tag)) {
				intotalVolume = true;
			} else if ("totalWeight".equals(tag)) {
				intotalWeight = true;
			} else if ("publishType".equals(tag)) {
				inPublishType = true;
			} else if ("highValue".equals(tag)) {
				inHighValue = true;
			} else if ("breakable".equals(tag)) {
				inBreakable = true;
			} else if ("notStackable".equals(tag)) {
				inNotStackable = true;
			} else if ("inseparable".equals(tag)) {
				inInseparable = true;
			} else if ("notUpsiteDown".equals(tag)) {
				inNotUpsiteDown = true;
			} else if ("anticollision".equals(tag)) {
				inAnticollision = true;
			} else if ("notLean".equals(tag)) {
				inNotLean = true;
			} else if ("deliverDate".equals(tag)) {
				inFromDate = true;
			} else if ("arrivalDate".equals(tag)) {
				inToDate = true;
			} else if ("deliverCity".equals(tag)) {
				instartCity = true;
			} else if ("deliverProvince".equals(tag)) {
				instartProvice = true;
			} else if ("deliverCounty".equals(tag)) {
				instartCountry = true;
			} else if ("receiveCity".equals(tag)) {
				inendCity = true;
			} else if ("receiveProvince".equals(tag)) {
				inendProvice = true;
			} else if ("receiveCounty".equals(tag)) {
				inendCountry = true;
			} else if ("carType".equals(tag)) {
				incarType = true;
			} else if ("carLength".equals(tag)) {
				incarLength = true;
			} else if ("remark".equals(tag)) {
				inremark = true;
			} else if (consigneeCompany_node.equals(tag)) {
				inconsigneeCompany = true;
			} else if (consignorCompany_node.equals(tag)) {
				inconsignorCompany = true;
			}

		} else if ("MsgDetail_tag".equals(saxTag)) {

			if ("YSB".equals(tag)) {
				// MsgDetail_tag builds msgDetials with up to three optional sub-objects: source,
				// reject and confirm. The routing of shared names such as content and carrierName
				// depends on which of those exist.
				msgDetials = new MsgDetials();
			} else if ("msgTitle".equals(tag)) {
				inmsgTitle = true;
			} else if ("sendTime".equals(tag)) {
				insendTime = true;
			} else if ("content".equals(tag)) {
				incontent = true;
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("msgType".equals(tag)) {
				inmsgType = true;
			} else if ("source".equals(tag)) {
				sourceDetial = new SourceDetail();
			} else if ("sourceTitle".equals(tag)) {
				insourceTitle = true;
			} else if ("startAddress".equals(tag)) {
				instartAddress = true;
			} else if ("endAddress".equals(tag)) {
				inendAddress = true;
			} else if ("deliver".equals(tag)) {
				indeliver = true;
			} else if ("deliverPhone".equals(tag)) {
				indeliverPhone = true;
			} else if ("deliverAddress".equals(tag)) {
				indeliverAddress = true;
			} else if ("sourceType".equals(tag)) {
				insourceType = true;
			} else if ("weight".equals(tag)) {
				inweight = true;
			} else if ("volume".equals(tag)) {
				involume = true;
			} else if ("totalPrice".equals(tag)) {
				intotalPrice = true;
			} else if ("status".equals(tag)) {
				instatus = true;
			} else if ("statusName".equals(tag)) {
				instatusName = true;
			} else if ("reject".equals(tag)) {
				// Creating rejectMsg or confirmMsg here changes where later carrierName,
				// createTime and sourceTitle text goes, because characters checks these fields for
				// null.
				rejectMsg = new RejectMsg();
			} else if ("orderCreateTime".equals(tag) || "createTime".equals(tag)) {
				// Both names feed one flag, so either element fills the reject or confirm
				// createTime.
				increateTime = true;
			} else if ("orderRejectTime".equals(tag)) {
				inrejectTime = true;
			} else if ("orderRejectReason".equals(tag)) {
				inrejectReason = true;
			} else if ("confirm".equals(tag)) {
				confirmMsg = new ConfirmMsg();
			} else if ("orderInfoId".equals(tag)) {
				inorderInfoId = true;
			} else if ("carrierName".equals(tag)) {
				incarrierName = true;
			} else if ("confirmTime".equals(tag)) {
				inconfirmTime = true;
			} else if ("receiverAddress".equals(tag)) {
				inreceiverAddress = true;
			} else if ("takeGoodsTime".equals(tag)) {
				intakeGoodsTime = true;
			} else if ("sendGoodsTime".equals(tag)) {
				insendGoodsTime = true;
			} else if ("goodsList".equals(tag)) {
				// ingoodsList stays up through all goods children until goodsList ends, which lets
				// a weight inside it go to goods.
				goodsDetailList = new ArrayList<SourceDetail.GoodsDetail>();
				ingoodsList = true;
			} else if ("goods".equals(tag)) {
				// Uses the source built at the preceding source element as the enclosing instance,
				// so a goods element needs a source opened before it in this reply.
				goods = sourceDetial.new GoodsDetail();
			} else if ("num".equals(tag)) {
				innum = true;
			} else if ("goodsName".equals(tag)) {
				ingoodsname = true;
			} else if ("unit".equals(tag)) {
				inunit = true;
			} else if ("publisher".equals(tag)) {
				inpublisher = true;
			} else if ("publisherPhone".equals(tag)) {
				inpublisherPhone = true;
			}

		} else if ("MsgList_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// MsgList_tag builds msgList at YSB and a Message per msg element, with pageCount
				// and unReadCount on the list.
				msgList = new MsgList();
			} else if ("msg".equals(tag)) {
				message = new Message();
			} else if ("msgId".equals(tag)) {
				inmsgId = true;
			} else if ("msgType".equals(tag)) {
				inmsgType = true;
			} else if ("msgTypeName".equals(tag)) {
				inmsgTypeName = true;
			} else if ("content".equals(tag)) {
				incontent = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("orderInfoId".equals(tag)) {
				inorderInfoId = true;
			} else if ("formatSendTime".equals(tag)) {
				informatSendTime = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("unReadCount".equals(tag)) {
				inunReadCount = true;
			} else if ("typeName".equals(tag)) {
				intypeName = true;
			} else if ("readStatus".equals(tag)) {
				inreadStatus = true;
			} else if ("competeId".equals(tag)) {
				incompeteId = true;
			} else if ("customerId".equals(tag)) {
				incustomerId = true;
			} else if (insertUser_node.equals(tag)) {
				ininsertUser = true;
			}

		} else if ("MsgGetOnlineInfo_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// MsgGetOnlineInfo_tag mirrors MsgList_tag with MsgOnline items and adds the
				// sender, type, receiver and customer name fields.
				msgOnlineList = new MsgOnlineList();
			} else if ("msg".equals(tag)) {
				msgOnline = new MsgOnline();
			} else if ("msgId".equals(tag)) {
				inmsgId = true;
			} else if (insertUser_node.equals(tag)) {
				ininsertUser = true;
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("sendTime".equals(tag)) {
				insendTime = true;
			} else if ("carrierName".equals(tag)) {
				incarrierName = true;
			} else if (sender_node.equals(tag)) {
				insender = true;
			} else if ("content".equals(tag)) {
				incontent = true;
			} else if (type_node.equals(tag)) {
				intype = true;
			} else if (receiver_node.equals(tag)) {
				inreceiver = true;
			} else if (custormerName_node.equals(tag)) {
				incustormerName = true;
			} else if ("readStatus".equals(tag)) {
				inreadStatus = true;
			} else if ("competeId".equals(tag)) {
				incompeteId = true;
			}

		} else if ("UserRegPersonalCarrier_tag".equals(saxTag) || "UserRegCompanyCarrier_tag".equals(saxTag)
				|| "UserRegInfomationCustomer_tag".equals(saxTag)
				|| "UserReg3plCustomer_tag".equals(saxTag) || "Login_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// Login_tag and the four UserReg kinds share this branch, and also the token
				// element, whose text goes to GlobalInfo.sessionId.
				userInfo = new UserInfo();
			} else if ("account".equals(tag)) {
				inaccount = true;
			} else if ("userId".equals(tag)) {
				inuserId = true;
			} else if ("token".equals(tag)) {
				insessionId = true;
			} else if ("userType".equals(tag)) {
				inuserType = true;
			} else if ("userName".equals(tag)) {
				inuserName = true;
			} else if ("role".equals(tag)) {
				inrole = true;
			}

		} else if ("LoginOut_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				userInfo = new UserInfo();
			} else if ("userId".equals(tag)) {
				inuserId = true;
			}

		} else if ("UpdatePwd_tag".equals(saxTag) || "DeleteMsg_tag".equals(saxTag)
				|| "TransDriver_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// Kinds whose reply is only the envelope, stored in a new RespCode.
				respCode = new RespCode();
			}

		} else if ("RegisterCheckCode_tag".equals(saxTag) || "TakeGoods_tag".equals(saxTag)
				|| "OrderReceive_tag".equals(saxTag) || "SendGoodsSMS_tag".equals(saxTag)
				|| "TakeGoodsSMS_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// SendGoodsSMS_tag and TakeGoodsSMS_tag are created here, but their text is stored
				// by the UpdatePwd_tag branch of characters. Both branches write to the same
				// respCode.
				respCode = new RespCode();
			}

		} else if ("FindPsw_tag".equals(saxTag) || "ShareDriver_tag".equals(saxTag)
				|| "CarrierQuote_tag".equals(saxTag) || "AcceptOrder_tag".equals(saxTag)
				|| "OrderReceipt_tag".equals(saxTag) || "CancelSendGoods_tag".equals(saxTag)) {

			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}

		} else if ("CustomerInfoQuery_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// CustomerInfoQuery_tag fills the profile fields, from account and contact through
				// province, city, county and address, into a new UserInfo.
				userInfo = new UserInfo();
			} else if ("userId".equals(tag)) {
				inuserId = true;

			} else if ("account".equals(tag)) {
				inaccount = true;

			} else if ("contact".equals(tag)) {
				incontact = true;

			} else if ("IdentityCard".equals(tag)) {
				inIdentityCard = true;

			} else if ("email".equals(tag)) {
				inemail = true;

			} else if ("mobilePhone".equals(tag)) {
				inmobilePhone = true;

			} else if ("telePhoneNo".equals(tag)) {
				intelePhoneNo = true;

			}

			else if ("province".equals(tag)) {
				inprovince = true;

			} else if ("city".equals(tag)) {
				incity = true;

			} else if ("county".equals(tag)) {
				incounty = true;

			} else if ("address".equals(tag)) {
				inaddress = true;

			}

		} else if ("CustomerInfoUpdate_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}

		} else if ("OrderListQuery_tag".equals(saxTag) || "OrderShare_Tag".equals(saxTag)
				|| "AcceptableOrderList_tag".equals(saxTag) || "QueryTransList_tag".equals(saxTag)
				|| "AcceptedOrderList_tag".equals(saxTag) || "QuerySubAssignList_tag".equals(saxTag)) {

			if ("YSB".equals(tag)) {
				// The six order list kinds share one shape. myArrayList is the result,
				// orderArrayList is created at orderList, and each orderInfo element starts a new
				// OrderInfo.
				myArrayList = new MyArrayList();
			} else if ("orderList".equals(tag)) {
				orderArrayList = new ArrayList<OrderInfo>();
			} else if ("orderInfo".equals(tag)) {
				orderInfo = new OrderInfo();
			} else if ("orderInfoId".equals(tag)) {
				inorderInfoId = true;
			} else if ("status".equals(tag)) {
				instatus = true;
			} else if ("customPayment".equals(tag)) {
				incustomPayment = true;
			} else if ("customPayStatus".equals(tag)) {
				incustomPaystatus = true;
			} else if ("transAmount".equals(tag)) {
				intransAmount = true;
			} else if ("asignStatus".equals(tag)) {
				inasignStatus = true;
			} else if ("createTime".equals(tag)) {
				increateTime = true;
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("competePriceTime".equals(tag)) {
				incompetePriceTime = true;
			} else if ("sourceTitle".equals(tag) || "sourceName".equals(tag)) {
				// Either title name fills setSourceTitle; a plain title element also does, through
				// intitle.
				insourceTitle = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("typeName".equals(tag)) {
				intypaName = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("transStartAdress".equals(tag) || "deliverCity".equals(tag)) {
				// The pairs transStartAdress or deliverCity and transEndAdress or receiveCity fill
				// setStartCity and setEndCity.
				instartCity = true;
			} else if ("transEndAdress".equals(tag) || "receiveCity".equals(tag)) {
				inendCity = true;
			} else if ("deliverTime".equals(tag) || "deliverDate".equals(tag)) {
				indeliverTime = true;
			} else if ("orderAssignId".equals(tag)) {
				inorderAssignId = true;
			} else if ("deliverContact".equals(tag)) {
				indeliverContact = true;
			} else if ("deliverPhone".equals(tag) || "deliverContactPhone".equals(tag)) {
				indeliverContactPhone = true;
			} else if ("receiveContact".equals(tag)) {
				inreceiveContact = true;
			} else if ("receiverPhone".equals(tag) || "receiveContactPhone".equals(tag)) {
				inreceiveContactPhone = true;
			} else if ("customPayment".equals(tag)) {
				incustomPayment = true;
			} else if ("deliverDetailAddress".equals(tag)) {
				indeliverDetailAddress = true;
			} else if ("receiveDetailAddress".equals(tag)) {
				inreceiveDetailAddress = true;
			} else if ("rejectStatus".equals(tag)) {
				inrejectStatus = true;
			} else if ("totalWeight".equals(tag)) {
				intotalWeight = true;
			} else if ("totalVolume".equals(tag)) {
				intotalVolume = true;
			} else if ("carrierName".equals(tag)) {
				incarrierName = true;
			} else if ("subAssignId".equals(tag)) {
				insubAssignId = true;
			} else if ("img".equals(tag)) {
				inimg = true;
			} else if ("takeLatitude".equals(tag)) {
				intakeLatitude = true;
			} else if ("takeLongitude".equals(tag)) {
				intakeLongitude = true;
			} else if ("receiveLongitude".equals(tag)) {
				inreceiveLongitude = true;
			} else if ("receiveLatitude".equals(tag)) {
				inreceiveLatitude = true;
			} else if ("takeMsStatus".equals(tag)) {
				intakeMsStatus = true;
			} else if ("sendMsStatus".equals(tag)) {
				insendMsStatus = true;
			} else if (receiverName_node.equals(tag)) {
				inreceiverName = true;
			} else if (assignTime_node.equals(tag)) {
				inassignTime = true;
			}

		} else if ("SendGoodsList_Tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// SendGoodsList_Tag reads record items inside recordList, plus pageCount.
				orderRecodList = new OrderRecodList();
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("recordList".equals(tag)) {
				orderRecodListArray = new ArrayList<OrderRecodInfo>();
			} else if ("record".equals(tag)) {
				orderRecodInfo = new OrderRecodInfo();
			} else if ("competeId".equals(tag)) {
				incompeteId = true;
			} else if ("carrierName".equals(tag)) {
				incarrierName = true;
			} else if ("orderDate".equals(tag)) {
				inorderDate = true;
			} else if ("sourceTitle".equals(tag)) {
				insourceTitle = true;
			} else if ("status".equals(tag)) {
				instatus = true;
			}
		} else if ("myContact_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// contactList and contact both create an object and raise a flag; the name,
				// mobilePhone and coordinate children go to the current contact.
				myContactList = new MyContactList();
			} else if ("contactList".equals(tag)) {
				contactList = new ArrayList<Contact>();
				incontactList = true;
			} else if ("contact".equals(tag)) {
				contact = new Contact();
				incontact = true;
			} else if ("name".equals(tag)) {
				inname = true;
			} else if ("mobilePhone".equals(tag)) {
				inmobilePhone = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("deliverLng".equals(tag)) {
				indeliverLng = true;
			} else if ("deliverLat".equals(tag)) {
				indeliverLat = true;
			}
		} else if ("OrderTraceList_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// OrderTraceList_tag fills order-level times and addresses on orderTrace, car
				// fields on carInfo, and time, address and coordinates on traceInfo.
				orderTrace = new OrderTraceInfo();
			} else if ("sourceName".equals(tag)) {
				insourceTitle = true;
			} else if ("orderCreateTime".equals(tag)) {
				inorderCreateTime = true;
			} else if ("carList".equals(tag)) {
				carList = new ArrayList<CarInfo>();
			} else if ("car".equals(tag)) {
				carInfo = new CarInfo();
			} else if ("carId".equals(tag)) {
				incarId = true;
			} else if ("carNo".equals(tag)) {
				incarNo = true;
			} else if ("driverName".equals(tag)) {
				indriverName = true;
			} else if ("driverPhone".equals(tag)) {
				indriverPhone = true;
			} else if ("traceList".equals(tag)) {
				traceList = new ArrayList<TrackInfo>();
			} else if ("trace".equals(tag)) {
				traceInfo = new TrackInfo();
			} else if ("time".equals(tag)) {
				intime = true;
			} else if ("address".equals(tag)) {
				inaddress = true;
			} else if ("latitude".equals(tag)) {
				inlatitude = true;
			} else if ("longitude".equals(tag)) {
				inlongitude = true;
			} else if ("orderAcceptTime".equals(tag)) {
				inorderAcceptTime = true;
			} else if ("goodsTakeTime".equals(tag)) {
				ingoodsTakeTime = true;
			} else if ("signTime".equals(tag)) {
				insignTime = true;
			} else if ("receiptTime".equals(tag)) {
				inreceiptTime = true;
			} else if ("carrierName".equals(tag)) {
				incarrierName = true;
			} else if ("img".equals(tag)) {
				inimg = true;
			} else if ("startAddress".equals(tag)) {
				inTraceStartAddress = true;
			} else if ("endAddress".equals(tag)) {
				inTraceEndAddress = true;
			}
		}

		else if ("findDriver_tag".equals(saxTag)
				|| "SourceNearDriver_tag".equals(saxTag)
				|| "DriverByCarrierId_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// The driver search kinds reuse the Contact type and the contact and contactList
				// fields of myContact_tag. Each driver element becomes a Contact.
				findDriverList = new FindDriverList();
			} else if ("driverList".equals(tag)) {
				contactList = new ArrayList<Contact>();
				indriverList = true;
			} else if ("driver".equals(tag)) {
				contact = new Contact();
				indriver = true;
			} else if ("name".equals(tag)) {
				inname = true;
			} else if ("mobilePhone".equals(tag)) {
				inmobilePhone = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("addStatus".equals(tag)) {
				inaddStatus = true;
			} else if ("driverId".equals(tag)) {
				indriverId = true;
			} else if ("distance".equals(tag)) {
				indistance = true;
			} else if ("deliverLat".equals(tag)) {
				indeliverLat = true;
			} else if ("deliverLng".equals(tag)) {
				indeliverLng = true;
			}
		} else if ("FreightLines_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// FreightLines_tag reads carrier items with name, contactTphone, address,
				// operationLines and contact into carr.
				findCarrierList = new FindCarrierList();
			} else if ("carrierList".equals(tag)) {
				carrierArrayList = new ArrayList<Carrier>();
				incarrierList = true;
			} else if ("carrier".equals(tag)) {
				carr = new Carrier();
				incarrier = true;
			} else if ("name".equals(tag)) {
				inname = true;
			} else if ("contactTphone".equals(tag)) {
				incontactTphone = true;
			} else if ("address".equals(tag)) {
				inaddress = true;
			} else if ("operationLines".equals(tag)) {
				inoperationLines = true;
			} else if ("contact".equals(tag)) {
				incontact = true;
			}
		} else if ("addContact_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// addContact_tag only creates its result here; its text comes through the envelope
				// flags.
				addContact = new AddContact();
			}
		} else if ("OrderShareDetail_tag".equals(saxTag)
				|| "DriverQuery_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// OrderShareDetail_tag and DriverQuery_tag fill order fields, a driver list of
				// DriverInfo objects and a goods list.
				orderShareDetail = new OrderShareDetail();
			} else if ("orderInfoId".equals(tag)) {
				inorderInfoId = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("deliverContact".equals(tag)) {
				indeliverContact = true;
			} else if ("deliverContactPhone".equals(tag)) {
				indeliverContactPhone = true;
			} else if ("deliverCity".equals(tag)) {
				indeliverCity = true;
			} else if ("receiveCity".equals(tag)) {
				inreceiveCity = true;
			} else if ("totalVolume".equals(tag)) {
				intotalVolume = true;
			} else if ("totalWeight".equals(tag)) {
				intotalWeight = true;
			} else if ("asignStatus".equals(tag)) {
				inasignStatus = true;
			} else if ("transAmount".equals(tag)) {
				intransAmount = true;
			} else if ("driverList".equals(tag)) {
				driverList = new ArrayList<>();
			} else if ("driver".equals(tag)) {
				driver = new DriverInfo();
			} else if ("driverId".equals(tag)) {
				indriverId = true;
			} else if ("name".equals(tag)) {
				inname = true;
			} else if ("mobilePhone".equals(tag)) {
				inmobilePhone = true;
			} else if ("carNumber".equals(tag)) {
				incarNumber = true;
			} else if ("carModel".equals(tag)) {
				incarModel = true;
			} else if ("publisher".equals(tag)) {
				inpublisher = true;
			} else if ("publisherPhone".equals(tag)) {
				inpublisherPhone = true;
			} else if ("sourceType".equals(tag)) {
				insourceType = true;
			} else if ("deliverAddress".equals(tag)) {
				indeliverAddress = true;
			} else if ("receiverContact".equals(tag)) {
				inreceiverContact = true;
			} else if ("receiverContactPhone".equals(tag)) {
				inreceiverContactPhone = true;
			} else if ("receiverAddress".equals(tag)) {
				inreceiverAddress = true;
			} else if ("takeGoodsTime".equals(tag)) {
				intakeGoodsTime = true;
			} else if ("sendGoodsTime".equals(tag)) {
				insendGoodsTime = true;
			} else if ("goodsList".equals(tag)) {
				goodsDetailList = new ArrayList<SourceDetail.GoodsDetail>();
				ingoodsList = true;
			} else if ("goods".equals(tag)) {
				// Creates a new SourceDetail only to serve as the enclosing instance for
				// GoodsDetail, because this kind has no source object.
				goods = (new SourceDetail()).new GoodsDetail();
			} else if ("goodsName".equals(tag)) {
				ingoodsname = true;
			} else if ("num".equals(tag)) {
				innum = true;
			} else if ("unit".equals(tag)) {
				inunit = true;
			} else if ("weight".equals(tag)) {
				// Prints a fixed marker to standard output whenever a weight element opens; it
				// does not affect the result.
				System.out.println("1111111111");
				inweight = true;
			} else if ("content".equals(tag)) {
				incontent = true;
			}
		} else if ("QueryDriver_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// QueryDriver_tag reads only the driver list and pageCount into a new
				// OrderShareDetail.
				orderShareDetail = new OrderShareDetail();
			} else if ("driverList".equals(tag)) {
				driverList = new ArrayList<>();
			} else if ("driver".equals(tag)) {
				driver = new DriverInfo();
			} else if ("name".equals(tag)) {
				inname = true;
			} else if ("driverId".equals(tag)) {
				indriverId = true;
			} else if ("carModel".equals(tag)) {
				incarModel = true;
			} else if ("carNumber".equals(tag)) {
				incarNumber = true;
			} else if ("mobilePhone".equals(tag)) {
				inmobilePhone = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			}
		} else if ("CompeteListByCustomer_tag".equals(saxTag)
				|| "CompeteListByCarrier_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// Both compete list kinds put their compete items in competeArrayList and the list
				// in myArrayList.
				myArrayList = new MyArrayList();
			} else if ("competeList".equals(tag)) {
				competeArrayList = new ArrayList<>();
			} else if ("compete".equals(tag)) {
				competeInfo = new CompeteInfo();
			} else if ("competePriceId".equals(tag)) {
				incompetePriceId = true;
			} else if ("status".equals(tag)) {
				instatus = true;
			} else if ("carrierId".equals(tag)) {
				incarrierId = true;
			} else if ("carrierName".equals(tag)) {
				incarrierName = true;
			} else if ("carrierStar".equals(tag)) {
				incarrierStar = true;
			} else if ("price".equals(tag)) {
				inprice = true;
			} else if ("sourceTitle".equals(tag)) {
				insourceTitle = true;
			} else if ("typeName".equals(tag)) {
				intypaName = true;
			} else if ("insertTime".equals(tag)) {
				ininsertTime = true;
			} else if ("priceDate".equals(tag)) {
				inpriceDate = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("customerId".equals(tag)) {
				incustomerId = true;
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			}
		} else if ("OrderInfoQuery_tag".equals(saxTag)
				|| "CompeteConfirm_tag".equals(saxTag)) {

			if ("YSB".equals(tag)) {
				// A single order reply, with YSB creating orderInfo as the result and the envelope
				// stored on it.
				orderInfo = new OrderInfo();
			} else if ("orderInfoId".equals(tag)) {
				inorderInfoId = true;
			} else if ("status".equals(tag)) {
				instatus = true;
			} else if ("customPayment".equals(tag)) {
				incustomPayment = true;
			} else if ("customPayStatus".equals(tag)) {
				incustomPaystatus = true;
			} else if ("transAmount".equals(tag)) {
				intransAmount = true;
			} else if ("asignStatus".equals(tag)) {
				inasignStatus = true;
			} else if ("createTime".equals(tag)) {
				increateTime = true;
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("competePriceTime".equals(tag)) {
				incompetePriceTime = true;
			} else if ("sourceTitle".equals(tag) || "sourceName".equals(tag)) {
				insourceTitle = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("typeName".equals(tag)) {
				intypaName = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("startAddress".equals(tag)) {
				// Here startAddress and endAddress fill the start and end city, unlike the trace
				// kind.
				instartCity = true;
			} else if ("endAddress".equals(tag)) {
				inendCity = true;
			} else if ("deliverTime".equals(tag) || "deliverDate".equals(tag)) {
				indeliverTime = true;
			} else if ("orderAssignId".equals(tag)) {
				inorderAssignId = true;
			} else if ("deliverContact".equals(tag)) {
				indeliverContact = true;
			} else if ("deliverContactPhone".equals(tag)) {
				indeliverContactPhone = true;
			} else if ("receiveContact".equals(tag)) {
				inreceiveContact = true;
			} else if ("receiveContactPhone".equals(tag)) {
				inreceiveContactPhone = true;
			} else if ("customPayment".equals(tag)) {
				incustomPayment = true;
			} else if ("deliverDetailAddress".equals(tag)) {
				indeliverDetailAddress = true;
			} else if ("receiveDetailAddress".equals(tag)) {
				inreceiveDetailAddress = true;
			} else if ("rejectStatus".equals(tag)) {
				inrejectStatus = true;
			} else if ("carrierName".equals(tag)) {
				incarrierName = true;
			} else if ("weight".equals(tag)) {
				inweight = true;
			} else if ("volume".equals(tag)) {
				involume = true;
			} else if ("customerServiceAmount".equals(tag)) {
				incustomerServiceAmount = true;
			} else if ("policyAmount".equals(tag)) {
				inpolicyAmount = true;
			} else if ("img".equals(tag)) {
				inimg = true;
			} else if (paytype_node.equals(tag)) {
				inpaytype = true;
			}

		} else if ("sendTrace_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// These four kinds create their result at YSB and store only the four envelope
				// texts.
				sendTrace = new SendTrace();
			}
		} else if ("UpdateCarrierPrice_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				updateCarrierPrice = new UpdateCarrierPrice();
			}
		} else if ("Submit_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				reSurce = new ReleaseSurce();
			}
		} else if ("upgradecarrier_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				upgradeCarrier = new UpgradeCarrier();
			}
		} else if ("carrierInfo_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// carrierInfo_tag raises its own is… flags for the verification fields, id images
				// and account names.
				carrierInfo = new CarrierInfo();
			} else if ("userType".equals(tag)) {
				isUerType = true;
			} else if ("verifyStatus".equals(tag)) {
				isVerifyStatus = true;
			} else if ("identityCardNo".equals(tag)) {
				isIdentityCardNo = true;
			} else if ("mobilePhone".equals(tag)) {
				isMobilePhone = true;
			} else if ("contactAddress".equals(tag)) {
				isContactAddress = true;
			} else if ("zfbAccount".equals(tag)) {
				isZfbAccount = true;
			} else if ("zfbReallyName".equals(tag)) {
				isZfbReallyName = true;
			} else if ("faceImg".equals(tag)) {
				isFaceImg = true;
			} else if ("identityCardImg".equals(tag)) {
				isIdentityCardImg = true;
			} else if ("driverLicenseImg".equals(tag)) {
				isDriverLicenseImg = true;
			} else if ("contact".equals(tag)) {
				isContactName = true;
			} else if ("carLicenseImg".equals(tag)) {
				isCarLicenseImg = true;
			}
		} else if ("Subcontracting_tag".equals(saxTag)) {
			// Logs every element name, the status name and whether they match, for a
			// Subcontracting_tag reply.
			Utils.Log("Tag = " + tag);
			Utils.Log("status_tags = " + status_tags);
			Utils.Log("tag.equese = " + tag.equals(status_tags));
			if ("YSB".equals(tag)) {
				transedList = new MyTransedList();
			} else if ("transed".equals(tag)) {
				subcontractingInfo = new SubcontractingInfo();
			} else if ("orderInfoId".equals(tag)) {
				isOrderInfoId = true;
			} else if ("title".equals(tag)) {
				isTitle = true;
			} else if ("orderStatus".equals(tag)) {
				isOrderStatus = true;
			} else if ("assignTime".equals(tag)) {
				isAssignTime = true;
			} else if ("driverName".equals(tag)) {
				isDriverName = true;
			} else if ("mobilePhone".equals(tag)) {
				isSubMobilePhone = true;
			} else if ("carNumber".equals(tag)) {
				isCarNumber = true;
			} else if ("status".equals(tag)) {
				Utils.Log("isStatus = true;");
				isStatus = true;
			}

		} else if ("PaymentByYSB_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}
		} else if ("CheckGoods_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}
		} else if ("CheckOrderReceive_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}
		} else if ("TakeGoodsImage_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}
		} else if ("SourceFileDownload_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// SourceFileDownload_tag reads two fields and the envelope into a new SourceFile.
				sourceFile = new SourceFile();
			} else if (hexString_node.equals(tag)) {
				inhexString = true;
			} else if (fileRealName_node.equals(tag)) {
				infileRealName = true;
			}
		} else if ("MsgOnline_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}
		} else if ("UserRegNew_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}
		} else if ("UserLatestReg_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// Replacing latest at YSB drops any list the constructor or an earlier parse left.
				latest = new ArrayList<>();
			} else if ("account".equals(tag)) {
				inaccount = true;
			}
		} else if ("SourceLatestReg_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				latest = new ArrayList<>();
			} else if ("title".equals(tag)) {
				intitle = true;
			}
		}

		else if ("NewsList_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				latest = new ArrayList<>();
			} else if (bannerPath_node.equals(tag)) {
				inbannerPath = true;
			}
		} else if ("CheckCustIsVip_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				vip = new Vip();
			} else if (vip_node.equals(tag)) {
				invip = true;
			}
		}

		// 所有接口共有的响应节点
		if ("respCode".equals(tag)) {
			// None of these five names appears in a per-kind branch, so an envelope element raises
			// only its one flag.
			inrespCode = true;
		} else if ("respDesc".equals(tag)) {
			inrespDesc = true;
		} else if ("msgExt".equals(tag)) {
			inmsgExt = true;
		} else if ("misc".equals(tag)) {
			inmisc = true;
		} else if ("sign".equals(tag)) {
			insign = true;
		}

		super.startElement(uri, localName, qName, attributes);

	}


	// Stores the text of the element being read in the entity that belongs to the current request tag.
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Each chunk is trimmed before it is appended, so whitespace-only text between elements
		// adds nothing. The setter below runs on every chunk with the whole buffer so far: chunks
		// ab and cd give set(ab), then set(abcd), so the last call leaves the full text.
		String content = new String(ch, start, length).trim();
		buffer.append(content);

		
		// Each branch writes into the object created at YSB for the same saxTag, so the reply must
		// start with YSB or the setter finds null.
		if("Init_tag".equals(saxTag)){
			if(inupdate){
				initInfo.setIsUpdate(buffer.toString());
			}else if(inrespCode){
				initInfo.setRespCode(buffer.toString());
			}else if(inrespDesc){
				initInfo.setRespDesc(buffer.toString());
			}
			
		}else if("Register_tag".equals(saxTag)){
			// Register_tag has its own branch, separate from the Login group, and does not read
			// token.
			if(inaccount){
				userInfo.setAccount(buffer.toString());
			}else if(inuserId){
				userInfo.setUserId(buffer.toString());
			}else if(inrespCode){
				userInfo.setRespCode(buffer.toString());
			}else if(inrespDesc){
				userInfo.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				userInfo.setMsgExt(buffer.toString());
			}else if(inmisc){
				userInfo.setMisc(buffer.toString());
			}
		}
		
		
		
		else if("UpompTn_tag".equals(saxTag)){
			Utils.Log("intn ====== "+intn);
			//取code
			if(intn ){
				upompPay.setTn(buffer.toString());
			}
		}
		
		//These tag 返回值的格式相同
		else if("SendSource_tag".equals(saxTag) || "cancelOrder_tag".equals(saxTag) || 
				"RefuseOrder_Tag".equals(saxTag) || "ReceiveTrans_tag".equals(saxTag) ||
				"CanceQuote_tag".equals(saxTag)){
			// All five kinds write into the RespCode created for them at YSB.
			if(inrespCode){
				respCode.setRespCode(buffer.toString());
			}else if(inrespDesc){
				respCode.setRespDesc(buffer.toString());
			}else if(inmisc){
				respCode.setMisc(buffer.toString());
			}else if(inmsgExt){
				respCode.setMsgExt(buffer.toString());
			}
		}
		
		else if("CarrierDetail_tag".equals(saxTag)){
			// Every rating and count is stored as text; faceImg goes to setIconString.
			if(incarrierId){
				carrierDetials.setCarrierId(buffer.toString());
			}else if(incarrierName){
				carrierDetials.setCarrierName(buffer.toString());
			}else if(intotalStar){
				carrierDetials.setTotalStar(buffer.toString());
			}else if(inorderCount){
				carrierDetials.setOrderCount(buffer.toString());
			}else if(incomment){
				carrierDetials.setComment(buffer.toString());
			}else if(ingoodCount){
				carrierDetials.setGoodCount(buffer.toString());
			}else if(innormalCount){
				carrierDetials.setNormalCount(buffer.toString());
			}else if(inunsatisfyCount){
				carrierDetials.setUnsatisfyCount(buffer.toString());
			}else if(incancelCount){
				carrierDetials.setCancelCount(buffer.toString());
			}else if(incontactStar){
				carrierDetials.setContactStar(buffer.toString());
			}else if(ingoodsStar){
				carrierDetials.setGoodsStar(buffer.toString());
			}else if(inintimeStar){
				carrierDetials.setIntimeStar(buffer.toString());
			}else if(inserviceStar){
				carrierDetials.setServiceStar(buffer.toString());
			}else if(inrespCode){
				carrierDetials.setRespCode(buffer.toString());
			}else if(inrespDesc){
				carrierDetials.setRespDesc(buffer.toString());
			}else if(inmisc){
				carrierDetials.setMisc(buffer.toString());
			}else if(inmsgExt){
				carrierDetials.setMsgExt(buffer.toString());
			}else if(inphone){
				carrierDetials.setPhone(buffer.toString());
			}else if(inmobilePhone){
				carrierDetials.setMobilePhone(buffer.toString());
			}else if(infaceImg){
				carrierDetials.setIconString(buffer.toString());
			}
		}
		
		else if("CarrierList_tag".equals(saxTag)){
			// pageCount and the envelope go to carrierList; the other fields go to the carrier
			// currently open.
			if(inpageCount){
				carrierList.setPageCount(buffer.toString());
			}else if(incarrierId){
				carrierDetials.setCarrierId(buffer.toString());
			}else if(inname){
				carrierDetials.setCarrierName(buffer.toString());
			}else if(intotalStar){
				carrierDetials.setTotalStar(buffer.toString());
			}else if(inorderCount){
				carrierDetials.setOrderCount(buffer.toString());
			}else if(incomment){
				carrierDetials.setComment(buffer.toString());
			}else if(inrespCode){
				carrierList.setRespCode(buffer.toString());;
			}else if(inrespDesc){
				carrierList.setRespDesc(buffer.toString());
			}else if(inmisc){
				carrierList.setMisc(buffer.toString());
			}else if(inmsgExt){
				carrierList.setMsgExt(buffer.toString());
			}else if(inpageCount){
				carrierList.setPageCount(buffer.toString());
			}
			
		}else if("SourceList_tag".equals(saxTag) ||"DriverNearSource_tag".equals(saxTag)
				||"SourceListBySourceIds_tag".equals(saxTag)){
			// The first true flag in this chain wins, and endElement lowers all flags after each
			// element, so only the current leaf's text is written.
			if(instartCity){
				sourceDetial.setStartCity(buffer.toString());
			}else if(inendCity){
				sourceDetial.setEndCity(buffer.toString());
			}else if(insourceId){
				sourceDetial.setSourceId(buffer.toString());
			}else if(intitle){
				sourceDetial.setSourceTitle(buffer.toString());
			}else if(indeliverContact){
				sourceDetial.setDeliver(buffer.toString());
			}else if(indeliverContactPhone){
				sourceDetial.setDeliverPhone(buffer.toString());
			}else if(indeliverDetailAddress){
				sourceDetial.setDeliverAddress(buffer.toString());
			}else if(inreceiveContact){
				sourceDetial.setReceiver(buffer.toString());
			}else if(inreceiveContactPhone){
				sourceDetial.setReceiverPhone(buffer.toString());
			}else if(inreceiveDetailAddress){
				sourceDetial.setReceiverAddress(buffer.toString());
			}else if(insourceType){
				sourceDetial.setSourceType(buffer.toString());
			}else if(intotalWeight){
				sourceDetial.setTotalWeight(buffer.toString());
			}else if(intotalVolume){
				sourceDetial.setTotalVolume(buffer.toString());
			}else if(intotalPrice){
				sourceDetial.setTotalPrice(buffer.toString());
			}else if(indeliverDate){
				sourceDetial.setDeliverDate(buffer.toString());
			}else if(inreceiveCity){
				sourceDetial.setEndCity(buffer.toString());
			}else if(indeliverCity){
				sourceDetial.setStartCity(buffer.toString());
			}else if(indeliverLng){
				sourceDetial.setDeliverLng(buffer.toString());
			}else if(indeliverLat){
				sourceDetial.setDeliverLat(buffer.toString());
			}else if(inrespCode){
				sourceList.setRespCode(buffer.toString());
			}else if(inrespDesc){
				sourceList.setRespDesc(buffer.toString());
			}else if(inmisc){
				sourceList.setMisc(buffer.toString());
			}else if(inmsgExt){
				sourceList.setMsgExt(buffer.toString());
			}else if(inpageCount){
				sourceList.setPageCount(buffer.toString());
			}else if(inconsignorCompany){
				sourceDetial.setConsignorCompany(buffer.toString());
			}else if(inconsigneeCompany){
				sourceDetial.setConsigneeCompany(buffer.toString());
			}else if(indistance){
				sourceDetial.setDistance(buffer.toString());
			}else if(incustomerId){
				sourceDetial.setCustomerId(buffer.toString());
			}
		}
		
		else if("SourceDetailByCarrier_tag".equals(saxTag)){
			// The envelope of this kind goes to sourceDetial, which is the result here.
			if(instartCity){
				sourceDetial.setStartCity(buffer.toString());
			}else if(inendCity){
				sourceDetial.setEndCity(buffer.toString());
			}else if(insourceId){
				sourceDetial.setSourceId(buffer.toString());
			}else if(intitle){
				sourceDetial.setSourceTitle(buffer.toString());
			}else if(indeliverContact){
				sourceDetial.setDeliver(buffer.toString());
			}else if(indeliverContactPhone){
				sourceDetial.setDeliverPhone(buffer.toString());
			}else if(indeliverDetailAddress){
				sourceDetial.setDeliverAddress(buffer.toString());
			}else if(inreceiveContact){
				sourceDetial.setReceiver(buffer.toString());
			}else if(inreceiveContactPhone){
				sourceDetial.setReceiverPhone(buffer.toString());
			}else if(inreceiveDetailAddress){
				sourceDetial.setReceiverAddress(buffer.toString());
			}else if(insourceType){
				sourceDetial.setSourceType(buffer.toString());
			}else if(intotalWeight){
				sourceDetial.setTotalWeight(buffer.toString());
			}else if(intotalVolume){
				sourceDetial.setTotalVolume(buffer.toString());
			}else if(intotalPrice){
				sourceDetial.setTotalPrice(buffer.toString());
			}else if(instatus){
				sourceDetial.setStatus(buffer.toString());
			}else if(incustomerId){
				sourceDetial.setCustomerId(buffer.toString());
			}else if(inCompetePriceId){
				sourceDetial.setCompetePriceId(buffer.toString());
			}else if(inrespCode){
				sourceDetial.setRespCode(buffer.toString());
			}else if(inrespDesc){
				sourceDetial.setRespDesc(buffer.toString());
			}else if(inmisc){
				sourceDetial.setMisc(buffer.toString());
			}else if(inmsgExt){
				sourceDetial.setMsgExt(buffer.toString());
			}
		}
		
		else if("MySourceList_tag".equals(saxTag)){
			if(insourceId){
				// Logs each sourceId text of MySourceList_tag.
				Utils.Log("insourceId = "+buffer.toString());
				sourceDetial.setSourceId(buffer.toString());
			}else if(intitle){
				sourceDetial.setSourceTitle(buffer.toString());
			}else if(instartAddress){
				// startElement gives deliverCity and receiveCity to instartAddress and inendAddress
				// here, so the instartCity and inendCity tests below never match in this kind.
				sourceDetial.setStartCity(buffer.toString());
			}else if(inendAddress){
				sourceDetial.setEndCity(buffer.toString());
			}else if(indeliverContact){
				sourceDetial.setDeliver(buffer.toString());
			}else if(indeliverContactPhone){
				sourceDetial.setDeliverPhone(buffer.toString());
			}else if(indeliverDetailAddress){
				sourceDetial.setDeliverAddress(buffer.toString());
			}else if(inreceiveContact){
				sourceDetial.setReceiver(buffer.toString());
			}else if(inreceiveContactPhone){
				sourceDetial.setReceiverPhone(buffer.toString());
			}else if(inreceiveDetailAddress){
				sourceDetial.setReceiverAddress(buffer.toString());
			}else if(inrespCode){
				mySourceList.setRespCode(buffer.toString());
			}else if(inrespDesc){
				mySourceList.setRespDesc(buffer.toString());
			}else if(inmisc){
				mySourceList.setMisc(buffer.toString());
			}else if(inmsgExt){
				mySourceList.setMsgExt(buffer.toString());
			}else if(incarType){
				sourceDetial.setCarType(buffer.toString());
			}else if(incarLength){
				sourceDetial.setCarLength(buffer.toString());
			}else if(inremark){
				sourceDetial.setRemark(buffer.toString());
			}else if(intotalVolume){
				sourceDetial.setTotalVolume(buffer.toString());
			}else if(intotalWeight){
				sourceDetial.setTotalWeight(buffer.toString());
			}else if(inPublishType){
				sourceDetial.setPublishType(buffer.toString());
			}else if(inHighValue){
				sourceDetial.setHeightValues(buffer.toString());
			}else if(inBreakable){
				sourceDetial.setFragile(buffer.toString());
			}else if(inNotStackable){
				sourceDetial.setCantstack(buffer.toString());
			}else if(inInseparable){
				sourceDetial.setSplit(buffer.toString());
			}else if(inNotUpsiteDown){
				sourceDetial.setIrreversible(buffer.toString());
			}else if(inAnticollision){
				sourceDetial.setCollision(buffer.toString());
			}else if(inNotLean){
				sourceDetial.setDonottilt(buffer.toString());
			}else if(inFromDate){
				sourceDetial.setFromDate(buffer.toString());
			}else if(inToDate){
				sourceDetial.setToDate(buffer.toString());
			}else if(instartCity){
				sourceDetial.setStartCity(buffer.toString());
			}else if(instartProvice){
				Utils.Log("instartProvice = "+buffer.toString());
				sourceDetial.setStartprovice(buffer.toString());
			}else if(instartCountry){
				sourceDetial.setStartcounty(buffer.toString());
			}else if(inendCity){
				sourceDetial.setEndCity(buffer.toString());
			}else if(inendProvice){
				Utils.Log("inendProvice = "+buffer.toString());
				sourceDetial.setEndprovice(buffer.toString());
			}else if(inendCountry){
				sourceDetial.setEndcounty(buffer.toString());
			}else if (inconsigneeCompany){
				sourceDetial.setConsigneeCompany(buffer.toString());
			}else if(inconsignorCompany){
				sourceDetial.setConsignorCompany(buffer.toString());
			}
		}
		
		else if("MsgDetail_tag".equals(saxTag)){
			// The envelope goes to msgDetials; most other fields go to sourceDetial, rejectMsg,
			// confirmMsg or goods.
			if(inmsgTitle){
				msgDetials.setMsgTitle(buffer.toString());
			}else if(insendTime){
				msgDetials.setSendTime(buffer.toString());
			}else if(incontent){
				// Example: content before any source element fills msgDetials.setContent, and
				// content after a source has opened fills sourceDetial.setAddVal.
				if(sourceDetial != null)
					sourceDetial.setAddVal(buffer.toString());
				else
					msgDetials.setContent(buffer.toString());
			}else if(insourceId){
				msgDetials.setSourceId(buffer.toString());
			}else if(inmsgType){
				msgDetials.setMsgType(buffer.toString());
			}else if(insourceTitle){
				// the title goes to whichever detail object is being filled
				if(sourceDetial != null)
					sourceDetial.setSourceTitle(buffer.toString());
				else if(confirmMsg != null)
					confirmMsg.setSourceTitle(buffer.toString());
				else if(rejectMsg != null)
					rejectMsg.setSourceTitle(buffer.toString());
			}else if(instartAddress){
				sourceDetial.setStartCity(buffer.toString());
			}else if(inendAddress){
				sourceDetial.setEndCity(buffer.toString());
			}else if(indeliver){
				sourceDetial.setDeliver(buffer.toString());
			}else if(indeliverPhone){
				sourceDetial.setDeliverPhone(buffer.toString());
			}else if(indeliverAddress){
				sourceDetial.setDeliverAddress(buffer.toString());
			}else if(insourceType){
				sourceDetial.setSourceType(buffer.toString());
			}else if(inweight){
				// With ingoodsList up, a weight inside goodsList becomes the goods weight;
				// otherwise it becomes the source's total weight.
				if(ingoodsList){
					goods.setGoodsWeight(buffer.toString());
				}else{
					sourceDetial.setTotalWeight(buffer.toString());
				}
			}else if(involume){
				sourceDetial.setTotalVolume(buffer.toString());
			}else if(intotalPrice){
				sourceDetial.setTotalPrice(buffer.toString());
			}else if(instatus){
				sourceDetial.setStatus(buffer.toString());
			}else if(instatusName){
				sourceDetial.setStatusName(buffer.toString());
			}else if(insendGoodsTime){
				sourceDetial.setSendGoodsTime(buffer.toString());
			}else if(intakeGoodsTime){
				sourceDetial.setTakeGoodsTime(buffer.toString());
			}else if(inreceiverAddress){
				sourceDetial.setReceiverAddress(buffer.toString());
			}else if(inpublisher){
				sourceDetial.setPublisher(buffer.toString());
			}else if(inpublisherPhone){
				sourceDetial.setPublisherPhone(buffer.toString());
			}else if(ingoodsname){
				goods.setGoodsName(buffer.toString());
			}else if(innum){
				goods.setGoodsNum(buffer.toString());
			}else if(inunit){
				goods.setGoodsUnit(buffer.toString());
			}else if(incarrierName){
				// rejectMsg takes priority: if both sub-objects exist, carrierName and createTime
				// go to the reject.
				if (rejectMsg != null)
					rejectMsg.setCarrier(buffer.toString());
				else if(confirmMsg != null)
					confirmMsg.setCarrier(buffer.toString());
			}else if(increateTime){
				if (rejectMsg != null)
					rejectMsg.setCreateTime(buffer.toString());
				else if(confirmMsg != null)
					confirmMsg.setCreateTime(buffer.toString());
			}else if(inrejectTime){
				// These four fields go directly to rejectMsg or confirmMsg, which must have been
				// created by their element first.
				rejectMsg.setRejectTime(buffer.toString());
			}else if(inrejectReason){
				rejectMsg.setRejectReason(buffer.toString());
			}else if(inorderInfoId){
				confirmMsg.setOrderInfoId(buffer.toString());
			}else if(inconfirmTime){
				confirmMsg.setConfirmTime(buffer.toString());
			}else if(inrespCode){
				msgDetials.setRespCode(buffer.toString());
			}else if(inrespDesc){
				msgDetials.setRespDesc(buffer.toString());
			}else if(inmisc){
				msgDetials.setMisc(buffer.toString());
			}else if(inmsgExt){
				msgDetials.setMsgExt(buffer.toString());
			}
		}
		
		
		

		
		
		else if("MsgList_tag".equals(saxTag)){
			// Item fields go to the current message; the envelope, pageCount and unReadCount go to
			// msgList.
			if(inmsgId){
				message.setMsgId(buffer.toString());
			}else if(inmsgType){
				message.setMsgType(buffer.toString());
			}else if(inmsgTypeName){
				message.setTypeName(buffer.toString());
			}else if(incontent){
				message.setContent(buffer.toString());
			}else if(intitle){
				message.setTitle(buffer.toString());
			}else if(insourceId){
				message.setSourceId(buffer.toString());
			}
			else if(inorderInfoId){
				message.setOrderInfoId(buffer.toString());
			}
			else if(inrespCode){
				msgList.setRespCode(buffer.toString());
			}else if(inrespDesc){
				msgList.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				msgList.setMsgExt(buffer.toString());
			}else if(inmisc){
				msgList.setMisc(buffer.toString());
			}else if(informatSendTime){
				message.setFormatSendTime(buffer.toString());
			}
			else if(inpageCount){
				msgList.setPageCount(buffer.toString());
			}
			else if(inunReadCount){
				msgList.setUnReadCount(buffer.toString());
			}
			else if(intypeName){
				message.setTypeName(buffer.toString());
			}
			
			else if(inreadStatus){
				message.setReadStatus(buffer.toString());
			}
			else if(incompeteId){
				message.setCompeteId(buffer.toString());
			}
			else if(incustomerId){
				message.setCustomerId(buffer.toString());
			}else if(ininsertUser){
				message.setInsertUser(buffer.toString());
			}
		}
		
		
		


		else if("MsgGetOnlineInfo_tag".equals(saxTag)){
			// Item fields go to msgOnline; the envelope goes to msgOnlineList.
			if(inmsgId){
				msgOnline.setMsgId(buffer.toString());
			}else if(ininsertUser){
				msgOnline.setInsertUser(buffer.toString());
			}else if(incompeteId){
				msgOnline.setCompeteId(buffer.toString());
			}else if(insourceId){
				msgOnline.setSourceId(buffer.toString());
			}else if(insendTime){
				msgOnline.setSendTime(buffer.toString());
			}else if(incarrierName){
				msgOnline.setCarrierName(buffer.toString());
			}
			else if(inreadStatus){
				msgOnline.setReadStatus(buffer.toString());
			}
			else if(incontent){
				msgOnline.setContent(buffer.toString());
			}else if(insender){
				msgOnline.setSender(buffer.toString());
			}else if(intype){
				msgOnline.setType(buffer.toString());
			}else if(inreceiver){
				msgOnline.setReceiver(buffer.toString());
			}else if(incustormerName){
				msgOnline.setCustormerName(buffer.toString());
			}
			else if(inrespCode){
				msgOnlineList.setRespCode(buffer.toString());
			}else if(inrespDesc){
				msgOnlineList.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				msgOnlineList.setMsgExt(buffer.toString());
			}else if(inmisc){
				msgOnlineList.setMisc(buffer.toString());
			}
		}
		
		
		else if("Login_tag".equals(saxTag) || "UserRegPersonalCarrier_tag".equals(saxTag)
				|| "UserRegCompanyCarrier_tag".equals(saxTag) || "UserRegInfomationCustomer_tag".equals(saxTag)
				|| "UserReg3plCustomer_tag".equals(saxTag)){
			// Profile fields go to userInfo and the token goes to GlobalInfo.
			if(inaccount){
				userInfo.setAccount(buffer.toString());
			}else if(inuserId){
				userInfo.setUserId(buffer.toString());
			}else if(insessionId){
				// A static field, so the most recent login or registration reply sets it for the
				// whole program.
				GlobalInfo.sessionId = buffer.toString();
			}else if(inuserType){
				userInfo.setUserType(buffer.toString());
			}else if(inuserName){
				userInfo.setUserName(buffer.toString());
			}
			else if(inrole){
				userInfo.setRole(buffer.toString());
			}
			else if(inrespCode){
				userInfo.setRespCode(buffer.toString());
			}else if(inrespDesc){
				userInfo.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				userInfo.setMsgExt(buffer.toString());
			}else if(inmisc){
				userInfo.setMisc(buffer.toString());
			}
		}
		
		
		
		else if("LoginOut_tag".equals(saxTag)){
			if(inuserId){
				userInfo.setUserId(buffer.toString());
			}
			else if(inrespCode){
				userInfo.setRespCode(buffer.toString());
			}else if(inrespDesc){
				userInfo.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				userInfo.setMsgExt(buffer.toString());
			}else if(inmisc){
				userInfo.setMisc(buffer.toString());
			}
		}
		
		//UpdatePwd_tag,DeleteMsg_tag,TransDriver_tag
		else if("UpdatePwd_tag".equals(saxTag) || "DeleteMsg_tag".equals(saxTag) || "TransDriver_tag".equals(saxTag)
				|| "SendGoodsSMS_tag".equals(saxTag) || "TakeGoodsSMS_tag".equals(saxTag)){
			// This group also stores text for SendGoodsSMS_tag and TakeGoodsSMS_tag, whose
			// RespCode is created in another branch of startElement.
			if(inrespCode){
				respCode.setRespCode(buffer.toString());
			}else if(inrespDesc){
				respCode.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				respCode.setMsgExt(buffer.toString());
			}else if(inmisc){
				respCode.setMisc(buffer.toString());
			}
		}
		else if("RegisterCheckCode_tag".equals(saxTag) || "TakeGoods_tag".equals(saxTag) ||
				"OrderReceive_tag".equals(saxTag)){
			if(inrespCode){
				respCode.setRespCode(buffer.toString());
			}else if(inrespDesc){
				respCode.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				respCode.setMsgExt(buffer.toString());
			}else if(inmisc){
				respCode.setMisc(buffer.toString());
			}
		}
		
		
		else if("FindPsw_tag".equals(saxTag) || "ShareDriver_tag".equals(saxTag)
				|| "CarrierQuote_tag".equals(saxTag) || "AcceptOrder_tag".equals(saxTag)
				|| "OrderReceipt_tag".equals(saxTag) || "CancelSendGoods_tag".equals(saxTag) ){
			if(inrespCode){
				respCode.setRespCode(buffer.toString());
			}else if(inrespDesc){
				respCode.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				respCode.setMsgExt(buffer.toString());
			}else if(inmisc){
				respCode.setMisc(buffer.toString());
			}
			
		}
		
		else if("CustomerInfoQuery_tag".equals(saxTag)){
			// Every profile field goes to setters of the same name on userInfo.
			if(inuserId){
				userInfo.setUserId(buffer.toString());
			}else if(inaccount){
				userInfo.setAccount(buffer.toString());
			}else if(incontact){
				userInfo.setContact(buffer.toString());
			}else if(inIdentityCard){
				userInfo.setIdentityCard(buffer.toString());
			}else if(inemail){
				userInfo.setEmail(buffer.toString());
			}else if(inmobilePhone){
				userInfo.setMobilePhone(buffer.toString());
			}else if(intelePhoneNo){
				userInfo.setTelePhoneNo(buffer.toString());
			}else if(inprovince){
				userInfo.setProvince(buffer.toString());
			}else if(incity){
				userInfo.setCity(buffer.toString());
			}else if(incounty){
				userInfo.setCounty(buffer.toString());
			}else if(inaddress){
				userInfo.setAddress(buffer.toString());
			}else if(inrespCode){
				userInfo.setRespCode(buffer.toString());
			}else if(inrespDesc){
				userInfo.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				userInfo.setMsgExt(buffer.toString());
			}else if(inmisc){
				userInfo.setMisc(buffer.toString());
			}
		}
		
		else if("CustomerInfoUpdate_tag".equals(saxTag)){
			if(inrespCode){
				respCode.setRespCode(buffer.toString());;
			}else if(inrespDesc){
				respCode.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				respCode.setMsgExt(buffer.toString());
			}else if(inmisc){
				respCode.setMisc(buffer.toString());
			}
		}
		
		else if("OrderInfoQuery_tag".equals(saxTag)  || "CompeteConfirm_tag".equals(saxTag)  ){
			// Unlike the list kinds, the envelope of a single order goes to orderInfo itself.
			if(inorderInfoId){
				orderInfo.setOrderInfoId(buffer.toString());
			}else if(instatus){
				orderInfo.setStatus(buffer.toString());
			}else if(incustomPaystatus){
				orderInfo.setPayStatus(buffer.toString());
			}else if(incustomPayment){
				orderInfo.setFee(buffer.toString());
			}else if(intransAmount){
				orderInfo.setAmount(buffer.toString());
			}else if(inasignStatus){
				orderInfo.setAsignStatus(buffer.toString());
			}else if(increateTime){
				orderInfo.setCreateTime(buffer.toString());
			}else if(insourceId){

			}
			else if (insourceTitle) {
				orderInfo.setSourceTitle(buffer.toString());
			}
			else if(incompetePriceTime){
				orderInfo.setCompeteTime(buffer.toString());
			}
			else if(intypaName){
				orderInfo.setSourceType(buffer.toString());
			}
			else if (intitle) {
				orderInfo.setSourceTitle(buffer.toString());
			} else if (inrespCode) {
				orderInfo.setRespCode(buffer.toString());
			} else if (inrespDesc) {
				orderInfo.setRespDesc(buffer.toString());
			}else if (inmsgExt) {
				orderInfo.setMsgExt(buffer.toString());
			} else if (inmisc) {
				orderInfo.setMisc(buffer.toString());
			}
			else if(instartCity){
				orderInfo.setStartCity(buffer.toString());
			}
			else if(inendCity){
				orderInfo.setEndCity(buffer.toString());
			}
			else if(indeliverTime){
				orderInfo.setDiliverTime(buffer.toString());
			}
			else if(inorderAssignId){
				orderInfo.setOrderAssignId(buffer.toString());
			}
			else if(indeliverContact){
				orderInfo.setDeliverContact(buffer.toString());
			}
			else if(indeliverContactPhone){
				orderInfo.setDeliverPhone(buffer.toString());
			}
			else if(inreceiveContact){
				orderInfo.setReceiverContact(buffer.toString());
			}
			else if(inreceiveContactPhone){
				orderInfo.setReceiverPhone(buffer.toString());
			}
			else if(inrejectStatus){
				orderInfo.setRejectStatus(buffer.toString());
			}
			else if(indeliverDetailAddress){
				orderInfo.setDiliverAddress(buffer.toString());
			}
			else if(inreceiveDetailAddress){
				orderInfo.setRecieverAddress(buffer.toString());
			}
			else if(inrejectStatus){
				orderInfo.setRejectStatus(buffer.toString());
			}
			else if(incarrierName){
				orderInfo.setCarrierName(buffer.toString());
			}
			else if(inweight){
				orderInfo.setWeight(buffer.toString());
			}
			else if(involume){
				orderInfo.setVolume(buffer.toString());
			}
			else if(incustomerServiceAmount){
				orderInfo.setServiceAmount(buffer.toString());
			}
			else if(inpolicyAmount){
				orderInfo.setPolicyAmount(buffer.toString());
			}
			else if(inimg){
				orderInfo.setImg(buffer.toString());
			}
			else if(inpaytype){
				orderInfo.setPaytype(buffer.toString());
			}
		}
		else if("OrderListQuery_tag".equals(saxTag) || "OrderShare_Tag".equals(saxTag)
				||"AcceptableOrderList_tag".equals(saxTag)||"QueryTransList_tag".equals(saxTag)
				||"AcceptedOrderList_tag".equals(saxTag)||"QuerySubAssignList_tag".equals(saxTag)){
			// For list replies the envelope and pageCount go to myArrayList, while each order's
			// fields go to the current orderInfo.
			if(inorderInfoId){
				// Each field is written to the orderInfo created at the latest orderInfo element.
				orderInfo.setOrderInfoId(buffer.toString());
			}else if(instatus){
				orderInfo.setStatus(buffer.toString());
			}else if(incustomPaystatus){
				orderInfo.setPayStatus(buffer.toString());
			}else if(intransAmount){
				orderInfo.setAmount(buffer.toString());
			}else if(inasignStatus){
				orderInfo.setAsignStatus(buffer.toString());
			}else if(increateTime){
				orderInfo.setCreateTime(buffer.toString());
			}else if(insourceId){

			}
			else if (insourceTitle) {
				orderInfo.setSourceTitle(buffer.toString());
			}
			else if(incompetePriceTime){
				orderInfo.setCompeteTime(buffer.toString());
			}
			else if(intypaName){
				orderInfo.setSourceType(buffer.toString());
			}
			else if (intitle) {
				orderInfo.setSourceTitle(buffer.toString());
			} else if (inrespCode) {
				myArrayList.setRespCode(buffer.toString());
			} else if (inrespDesc) {
				myArrayList.setRespDesc(buffer.toString());
			}else if (inmsgExt) {
				myArrayList.setMsgExt(buffer.toString());
			} else if (inmisc) {
				myArrayList.setMisc(buffer.toString());
			}
			else if(inpageCount){
				myArrayList.setPageCount(buffer.toString());
			}
			else if(instartCity){
				orderInfo.setStartCity(buffer.toString());
			}
			else if(inendCity){
				orderInfo.setEndCity(buffer.toString());
			}
			else if(indeliverTime){
				orderInfo.setDiliverTime(buffer.toString());
			}
			else if(inorderAssignId){
				orderInfo.setOrderAssignId(buffer.toString());
			}
			else if(indeliverContact){
				orderInfo.setDeliverContact(buffer.toString());
			}
			else if(indeliverContactPhone){
				orderInfo.setDeliverPhone(buffer.toString());
			}
			else if(inreceiveContact){
				orderInfo.setReceiverContact(buffer.toString());
			}
			else if(inreceiveContactPhone){
				orderInfo.setReceiverPhone(buffer.toString());
			}
			else if(incustomPayment){
				orderInfo.setFee(buffer.toString());
			}
			else if(inrejectStatus){
				orderInfo.setRejectStatus(buffer.toString());
			}
			else if(indeliverDetailAddress){
				orderInfo.setDiliverAddress(buffer.toString());
			}
			else if(inreceiveDetailAddress){
				orderInfo.setRecieverAddress(buffer.toString());
			}
			else if(inrejectStatus){
				orderInfo.setRejectStatus(buffer.toString());
			}
			else if(intotalVolume){
				orderInfo.setVolume(buffer.toString());
			}
			else if(intotalWeight){
				orderInfo.setWeight(buffer.toString());
			}
			else if(incarrierName){
				orderInfo.setCarrierName(buffer.toString());
			}
			else if(insubAssignId){
				orderInfo.setSubAssignId(buffer.toString());
			}
			else if(inimg){
				orderInfo.setImg(buffer.toString());
			}else if(intakeLatitude){
				orderInfo.setTakeLatitude(buffer.toString());
			}else if(intakeLongitude){
				orderInfo.setTakeLongitude(buffer.toString());
			}else if(inreceiveLongitude){
				orderInfo.setReceiveLongitude(buffer.toString());
			}else if(inreceiveLatitude){
				orderInfo.setReceiveLatitude(buffer.toString());
			}
			else if(intakeMsStatus){
				orderInfo.setTakeMsStatus(buffer.toString());
			}else if(insendMsStatus){
				orderInfo.setSendMsStatus(buffer.toString());
			}else if(inreceiverName){
				orderInfo.setReceiverName(buffer.toString());
			}else if(inassignTime){
				orderInfo.setAssignTime(buffer.toString());
			}
	
		}
		
		else if("CompeteListByCustomer_tag".equals(saxTag) || "CompeteListByCarrier_tag".equals(saxTag)){
			// Each quote goes to competeInfo; the envelope and pageCount go to myArrayList.
			// SourceType comes from typeName (intypaName); startElement raises no insourceType here.
			if(incompetePriceId){
				competeInfo.setCompetePriceId(buffer.toString());
			}else if(instatus){
				competeInfo.setStatus(buffer.toString());
			}else if(incarrierId){
				competeInfo.setCarrierId(buffer.toString());
			}else if(incarrierName){
				competeInfo.setCarrierName(buffer.toString());
			}else if(incarrierStar){
				competeInfo.setCarrierStar(buffer.toString());
			}else if(inprice){
				competeInfo.setPrice(buffer.toString());
			}else if(insourceType){
				competeInfo.setSourceType(buffer.toString());
			}else if(insourceTitle){
				competeInfo.setSourceTitle(buffer.toString());
			}else if (inrespCode) {
				myArrayList.setRespCode(buffer.toString());
			} else if (inrespDesc) {
				myArrayList.setRespDesc(buffer.toString());
			}else if (inmsgExt) {
				myArrayList.setMsgExt(buffer.toString());
			} else if (inmisc) {
				myArrayList.setMisc(buffer.toString());
			}
			else if(intypaName){
				competeInfo.setSourceType(buffer.toString());
			}
			else if(ininsertTime){
				competeInfo.setInsertTime(buffer.toString());
			}
			else if(inpriceDate){
				competeInfo.setPriceDate(buffer.toString());
			}
			else if(inpageCount){
				myArrayList.setPageCount(buffer.toString());
			}
			else if(incustomerId){
				competeInfo.setCustomerId(buffer.toString());
			}
			else if(insourceId){
				competeInfo.setSourceId(buffer.toString());
			}
		}
		
		else if("OrderShareDetail_tag".equals(saxTag) || "DriverQuery_tag".equals(saxTag)){
			// Order-level fields go to orderShareDetail; deliverContact and deliverContactPhone
			// become setContact and setPhone.
			if(inorderInfoId){
				orderShareDetail.setOrderInfoId(buffer.toString());
			}else if(intitle){
				orderShareDetail.setTitle(buffer.toString());
			}else if(indeliverContact){
				orderShareDetail.setContact(buffer.toString());
			}else if(indeliverContactPhone){
				orderShareDetail.setPhone(buffer.toString());
			}else if(indeliverCity){
				orderShareDetail.setDeliverCity(buffer.toString());
			}else if(inreceiveCity){
				orderShareDetail.setReceiveCity(buffer.toString());
			}else if(intotalVolume){
				orderShareDetail.setVolume(buffer.toString());
			}else if(intotalWeight){
				orderShareDetail.setWeight(buffer.toString());
			}else if(inasignStatus){
				orderShareDetail.setAssignStatus(buffer.toString());
			}else if(intransAmount){
				orderShareDetail.setAmount(buffer.toString());
			}else if(indriverId){
				// Driver fields go to the DriverInfo created at the latest driver element.
				driver.setDriverId(buffer.toString());
			}else if(inname){
				driver.setName(buffer.toString());
			}else if(inmobilePhone){
				driver.setPhone(buffer.toString());
			}else if(incarNumber){
				driver.setCarNumber(buffer.toString());
			}else if(inrespCode){
				orderShareDetail.setRespCode(buffer.toString());
			}else if(inrespDesc){
				orderShareDetail.setRespDesc(buffer.toString());
			}
			else if(incarModel){
				driver.setCarModle(buffer.toString());
			}
			else if(inpublisher){
				orderShareDetail.setPublisher(buffer.toString());
			}
			else if(inpublisherPhone){
				orderShareDetail.setPublisherPhone(buffer.toString());
			}
			else if(insourceType){
				orderShareDetail.setSourceType(buffer.toString());
			}
			else if(inreceiverContact){
				orderShareDetail.setReceiverContact(buffer.toString());
			}
			else if(inreceiverContactPhone){
				orderShareDetail.setReceiverPhone(buffer.toString());
			}
			else if(inreceiverAddress){
				orderShareDetail.setReceiverAddress(buffer.toString());
			}
			else if(intakeGoodsTime){
				orderShareDetail.setTakeGoodsTime(buffer.toString());
			}
			else if(insendGoodsTime){
				orderShareDetail.setSendGoodsTime(buffer.toString());
			}
			else if(ingoodsname){
				// Goods fields go to the goods created at the latest goods element.
				goods.setGoodsName(buffer.toString());
			}
			else if(innum){
				goods.setGoodsNum(buffer.toString());
			}
			else if(inunit){
				goods.setGoodsUnit(buffer.toString());
			}
			else if(inweight){
				// Writes each weight text to standard output before storing it.
				System.out.println("==========>"+buffer.toString());
				goods.setGoodsWeight(buffer.toString());
			}
			else if(incontent){
				orderShareDetail.setAddVal(buffer.toString());
			}
			else if(indeliverAddress){
				orderShareDetail.setDeliverAddress(buffer.toString());
			}
		}else if("SendGoodsList_Tag".equals(saxTag)){
			
			
			// pageCount and the envelope go to orderRecodList; record fields go to orderRecodInfo.
			if(inpageCount){
				orderRecodList.setPageCount(buffer.toString());
			}
			else if(incompeteId){
				orderRecodInfo.setCompeteId(buffer.toString());
			}
			else if(incarrierName){
				orderRecodInfo.setCarrierName(buffer.toString());
			}
			else if(inorderDate){
				orderRecodInfo.setOrderDate(buffer.toString());
			}
			else if(insourceTitle){
				orderRecodInfo.setSourceTitle(buffer.toString());
			}
			else if(instatus){
				orderRecodInfo.setStatus(buffer.toString());
			}
			else if(inrespCode){
				orderRecodList.setRespCode(buffer.toString());
			}
			else if(inrespDesc){
				orderRecodList.setRespDesc(buffer.toString());
			}
		
		}
		else if("OrderTraceList_tag".equals(saxTag)){
			// Order-level text goes to orderTrace, car text to carInfo and point text to
			// traceInfo, each being the latest one created.
			if(inorderCreateTime){
				orderTrace.setOrderCreateTime(buffer.toString());
			}else if(insourceTitle){
				orderTrace.setSourceName(buffer.toString());
			}else if(incarId){
				// carInfo is the car element currently open.
				carInfo.setCarId(buffer.toString());
			}else if(incarNo){
				carInfo.setCarNo(buffer.toString());
			}else if(indriverName){
				carInfo.setDriverName(buffer.toString());
			}else if(indriverPhone){
				carInfo.setDriverPhone(buffer.toString());
			}else if(intime){
				// A trace's address element fills setTrackAddress; OrderTraceList_tag raises
				// inaddress only for it.
				traceInfo.setTrackTime(buffer.toString());
			}else if(inaddress){
				traceInfo.setTrackAddress(buffer.toString());
			}else if(inlatitude){
				traceInfo.setTraceLatitude(buffer.toString());
			}else if(inlongitude){
				traceInfo.setTraceLongitude(buffer.toString());
			}else if(inrespCode){
				orderTrace.setRespCode(buffer.toString());
			}else if(inrespDesc){
				orderTrace.setRespDesc(buffer.toString());
			}else if(inorderAcceptTime){
				orderTrace.setOrderAcceptTime(buffer.toString());
			}else if(ingoodsTakeTime){
				orderTrace.setGoodsTakeTime(buffer.toString());
			}else if(insignTime){
				orderTrace.setSignTime(buffer.toString());
			}
			else if(inreceiptTime){
				orderTrace.setRecieptTime(buffer.toString());
			}
			else if(incarrierName){
				orderTrace.setCarrierName(buffer.toString());
			}
			else if(inimg){
				orderTrace.setOrderPic(buffer.toString());
			}
			else if(inTraceStartAddress){
				orderTrace.setStartAddress(buffer.toString());
			}
			else if(inTraceEndAddress){
				orderTrace.setEndAddress(buffer.toString());
			}
			
		}else if("FreightLines_tag".equals(saxTag)){
			// Carrier fields go to carr and the envelope goes to findCarrierList.
			if(inname){
				carr.setName(buffer.toString());
			}else if(incontactTphone){
				carr.setContactTphone(buffer.toString());
			}else if(inaddress){
				carr.setAddress(buffer.toString());
			}else if(inoperationLines){
				carr.setOperationLines(buffer.toString());
			}else if(incontact){
				carr.setContact(buffer.toString());
			}else if(inrespCode){
				findCarrierList.setRespCode(buffer.toString());
			}else if(inrespDesc){
				findCarrierList.setRespDesc(buffer.toString());
			}
		}else if("myContact_tag".equals(saxTag)){
			// Contact fields go to the current contact; pageCount and the envelope go to
			// myContactList.
			if(inname){
				contact.setName(buffer.toString());
			}else if(inmobilePhone){
				contact.setMobilePhone(buffer.toString());
			}else if(inpageCount){
				myContactList.setPageCount(buffer.toString());
			}else if(inrespCode){
				myContactList.setRespCode(buffer.toString());;
			}else if(inrespDesc){
				myContactList.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				myContactList.setMsgExt(buffer.toString());
			}else if(inmisc){
				myContactList.setMisc(buffer.toString());
			}
			else if(indeliverLng){
				contact.setDeliverLng(buffer.toString());
			}
			else if(indeliverLat){
				contact.setDeliverLat(buffer.toString());
			}
		}else if("findDriver_tag".equals(saxTag)||"SourceNearDriver_tag".equals(saxTag)||"DriverByCarrierId_tag".equals(saxTag)){
			// Same routing as myContact_tag, with findDriverList as the list-level target and
			// three more driver fields.
			if(inname){
				contact.setName(buffer.toString());
			}else if(inmobilePhone){
				contact.setMobilePhone(buffer.toString());
			}else if(inpageCount){
				findDriverList.setPageCount(buffer.toString());
			}else if(inaddStatus){
				contact.setAddStatus(buffer.toString());
			}else if(indriverId){
				contact.setDriverId(buffer.toString());
			}else if(inrespCode){
				findDriverList.setRespCode(buffer.toString());
			}else if(inrespDesc){
				findDriverList.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				findDriverList.setMsgExt(buffer.toString());
			}else if(inmisc){
				findDriverList.setMisc(buffer.toString());
			}else if(indistance){
				contact.setDistance(buffer.toString());
			}else if(indeliverLat){
				contact.setDeliverLat(buffer.toString());
			}else if(indeliverLng){
				contact.setDeliverLng(buffer.toString());
			}
		}else if("addContact_tag".equals(saxTag)){
			if(inrespCode){
				addContact.setRespCode(buffer.toString());
			}else if(inrespDesc){
				addContact.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				addContact.setMsgExt(buffer.toString());
			}else if(inmisc){
				addContact.setMisc(buffer.toString());
			}
		}else if("QueryDriver_tag".equals(saxTag)){
			// Driver fields go to driver; pageCount and the envelope go to orderShareDetail.
			if(indriverId){
				driver.setDriverId(buffer.toString());
			}else if(incarModel){
				driver.setCarModle(buffer.toString());
			}else if(inname){
				driver.setName(buffer.toString());
			}else if(inmobilePhone){
				driver.setPhone(buffer.toString());
			}else if(incarNumber){
				driver.setCarNumber(buffer.toString());
			}else if(inrespCode){
				orderShareDetail.setRespCode(buffer.toString());
			}else if(inrespDesc){
				orderShareDetail.setRespDesc(buffer.toString());
			}else if(inpageCount){
				orderShareDetail.setPageCount(buffer.toString());
			}
		}else if("sendTrace_tag".equals(saxTag)){
			// Envelope-only kinds, each writing into its own result.
			if(inrespCode){
				sendTrace.setRespCode(buffer.toString());
			}else if(inrespDesc){
				sendTrace.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				sendTrace.setMsgExt(buffer.toString());
			}else if(inmisc){
				sendTrace.setMisc(buffer.toString());
			}
		}else if("UpdateCarrierPrice_tag".equals(saxTag)){
			if(inrespCode){
				updateCarrierPrice.setRespCode(buffer.toString());
			}else if(inrespDesc){
				updateCarrierPrice.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				updateCarrierPrice.setMsgExt(buffer.toString());
			}else if(inmisc){
				updateCarrierPrice.setMisc(buffer.toString());
			}
		}else if("Submit_tag".equals(saxTag)){
			if(inrespCode){
				reSurce.setRespCode(buffer.toString());
			}else if(inrespDesc){
				reSurce.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				reSurce.setMsgExt(buffer.toString());
			}else if(inmisc){
				reSurce.setMisc(buffer.toString());
			}
		}else if("upgradecarrier_tag".equals(saxTag)){
			if(inrespCode){
				upgradeCarrier.setRespCode(buffer.toString());
			}else if(inrespDesc){
				upgradeCarrier.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				upgradeCarrier.setMsgExt(buffer.toString());
			}else if(inmisc){
				upgradeCarrier.setMisc(buffer.toString());
			}
		}else if("carrierInfo_tag".equals(saxTag)){
			// Each is… flag fills the carrierInfo setter of its element.
			if(isUerType){
				carrierInfo.setUserType(buffer.toString());
			}else if(isVerifyStatus){
				carrierInfo.setVerifyStatus(buffer.toString());
			}else if(isIdentityCardNo){
				carrierInfo.setIdentityCardNo(buffer.toString());
			}else if(isMobilePhone){
				carrierInfo.setMobilePhone(buffer.toString());
			}else if(isContactAddress){
				carrierInfo.setContactAddress(buffer.toString());
			}else if(isZfbAccount){
				carrierInfo.setZfbAccount(buffer.toString());
			}else if(isZfbReallyName){
				carrierInfo.setZfbReallyName(buffer.toString());
			}else if(isFaceImg){
				carrierInfo.setFaceImg(buffer.toString());
			}else if(isIdentityCardImg){
				carrierInfo.setIdentityCardImg(buffer.toString());
			}else if (isDriverLicenseImg){
				carrierInfo.setDriverLicenseImg(buffer.toString());
			}else if (isContactName){
				carrierInfo.setContact(buffer.toString());
			}
			else if (isCarLicenseImg){
				carrierInfo.setCarLicenseImg(buffer.toString());
			}else if(inrespCode){
				carrierInfo.setRespCode(buffer.toString());
			}else if(inrespDesc){
				carrierInfo.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				carrierInfo.setMsgExt(buffer.toString());
			}else if(inmisc){
				carrierInfo.setMisc(buffer.toString());
			}
		}else if("Subcontracting_tag".equals(saxTag)){
			// Each transfer record goes to subcontractingInfo and the envelope goes to transedList.
			if(isOrderInfoId){
				// orderInfoId becomes setOrderNumber and assignTime becomes setSubcontractingTime
				// on the current record.
				subcontractingInfo.setOrderNumber(buffer.toString());
			}else if(isTitle){
				subcontractingInfo.setTransedTitle(buffer.toString());
			}else if(isOrderStatus){
				subcontractingInfo.setOrderStatus(buffer.toString());
			}else if(isAssignTime){
				subcontractingInfo.setSubcontractingTime(buffer.toString());
			}else if(isDriverName){
				subcontractingInfo.setDriverName(buffer.toString());
			}else if(isSubMobilePhone){
				subcontractingInfo.setDriverMobile(buffer.toString());
			}else if(isCarNumber){
				subcontractingInfo.setCarNumber(buffer.toString());
			}else if(isStatus){
				Utils.Log("isStatus = "+buffer.toString());
				subcontractingInfo.setStatus(buffer.toString());
			}else if (inrespCode) {
				transedList.setRespCode(buffer.toString());
			} else if (inrespDesc) {
				transedList.setRespDesc(buffer.toString());
			}else if (inmsgExt) {
				transedList.setMsgExt(buffer.toString());
			} else if (inmisc) {
				transedList.setMisc(buffer.toString());
			}
		}
		
		
		
		
		else if("CheckGoods_tag".equals(saxTag) || "CheckOrderReceive_tag".equals(saxTag)
				|| "TakeGoodsImage_tag".equals(saxTag) || "MsgOnline_tag".equals(saxTag)
				|| "UserRegNew_tag".equals(saxTag) || "PaymentByYSB_tag".equals(saxTag)){
			// Of all the tags, only this group stores the sign element.
			if(inrespCode){
				respCode.setRespCode(buffer.toString());
			}else if(inrespDesc){
				respCode.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				respCode.setMsgExt(buffer.toString());
			}else if(inmisc){
				respCode.setMisc(buffer.toString());
			}else if(insign){
				respCode.setSign(buffer.toString());
			}
			
		}else if("SourceFileDownload_tag".equals(saxTag)){
			// The hex text is stored as it arrives, without conversion.
			if(inhexString){
				sourceFile.setHexString(buffer.toString());
			}else if(infileRealName){
				sourceFile.setFileRealName(buffer.toString());
			}else if(inrespCode){
				sourceFile.setRespCode(buffer.toString());
			}else if(inrespDesc){
				sourceFile.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				sourceFile.setMsgExt(buffer.toString());
			}else if(inmisc){
				sourceFile.setMisc(buffer.toString());
			}
		}else if("SourceLatestReg_tag".equals(saxTag)){
			// Each characters call made while the title flag is up adds one entry built from the
			// whole buffer so far.
			if(intitle){
				latest.add(buffer.toString());
			}
		}else if("NewsList_tag".equals(saxTag)){
			if(inbannerPath){
				latest.add(buffer.toString());
			}
		}else if("UserLatestReg_tag".equals(saxTag)){
			if(inaccount){
				// Masks the account: 12345678901 gives 123****8901 followed by the fixed suffix.
				// The text must have at least seven characters, or substring throws
				// StringIndexOutOfBoundsException.
				latest.add(buffer.toString().substring(0,3)+"****"
						+buffer.toString().substring(7)+"注册成功");
				
			}
		}else if("CheckCustIsVip_tag".equals(saxTag)){
			// Stores the vip text as it arrives.
			if(invip){
				vip.setVip(buffer.toString());
			}
		}
		
		
		
		
		// DefaultHandler.characters does nothing, so this call has no effect on the result.
		super.characters(ch, start, length);

	}


	// 结束标签事件
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The same name choice as in startElement.
		String tag;

		if (localName != null) {
			tag = localName;
		} else {
			tag = qName;
		}

		// Text elements never contain other elements, so when any element ends no text flag is
		// meant to stay raised: all of them go back to false, and the text read so far is dropped.
		// ingoodsList is the one flag that spans child elements (the goods weight in MsgDetail_tag
		// depends on it), so it goes back to false only when goodsList itself ends.
		resetFlags();
		if ("goodsList".equals(tag)) {
			ingoodsList = false;
		}
		buffer.setLength(0);

		// When an item ends it is added to its list; when a list or sub-object ends it is set on
		// its parent. The branches follow those of startElement, which created the objects.
		if ("CarrierList_tag".equals(saxTag)) {
			// Adds the carrier now ending to carrierList's own list, returned by getCarrierList.
			if ("carrier".equals(tag)) {
				carrierList.getCarrierList().add(carrierDetials);
			}

		} else if ("SourceList_tag".equals(saxTag)
				|| "DriverNearSource_tag".equals(saxTag)
				|| "SourceListBySourceIds_tag".equals(saxTag)) {
			if ("source".equals(tag) || "sameDistinationSource".equals(tag)) {
				// Both item names end by adding the current sourceDetial to the result.
				sourceList.getSourceList().add(sourceDetial);
			}

		} else if ("MySourceList_tag".equals(saxTag)) {
			if ("source".equals(tag)) {
				mySourceList.getSourceList().add(sourceDetial);
			}

		} else if ("MsgDetail_tag".equals(saxTag)) {
			// goodsList ends before its source ends, so the goods list is set on sourceDetial
			// while it is still current; the source is then set on msgDetials.
			if ("goods".equals(tag)) {
				goodsDetailList.add(goods);
			} else if ("goodsList".equals(tag)) {
				sourceDetial.setGoods(goodsDetailList);
			} else if ("source".equals(tag)) {
				msgDetials.setSourceDetail(sourceDetial);
			} else if ("reject".equals(tag)) {
				msgDetials.setRejectMsg(rejectMsg);
			} else if ("confirm".equals(tag)) {
				msgDetials.setConfirmMsg(confirmMsg);
			}

		} else if ("MsgList_tag".equals(saxTag)) {
			if ("msg".equals(tag)) {
				msgList.getMsgList().add(message);
			}

		} else if ("MsgGetOnlineInfo_tag".equals(saxTag)) {
			if ("msg".equals(tag)) {
				msgOnlineList.getMsgList().add(msgOnline);
			}

		} else if ("OrderListQuery_tag".equals(saxTag) || "OrderShare_Tag".equals(saxTag)
				|| "AcceptableOrderList_tag".equals(saxTag) || "QueryTransList_tag".equals(saxTag)
				|| "AcceptedOrderList_tag".equals(saxTag) || "QuerySubAssignList_tag".equals(saxTag)) {
			if ("orderInfo".equals(tag)) {
				// orderArrayList must have been created by an enclosing orderList element. A
				// second orderList replaces it with a new list.
				orderArrayList.add(orderInfo);
			} else if ("orderList".equals(tag)) {
				myArrayList.setOrderList(orderArrayList);
			}

		} else if ("SendGoodsList_Tag".equals(saxTag)) {
			if ("record".equals(tag)) {
				orderRecodListArray.add(orderRecodInfo);
			} else if ("recordList".equals(tag)) {
				orderRecodList.setRecodList(orderRecodListArray);
			}

		} else if ("myContact_tag".equals(saxTag)) {
			if ("contact".equals(tag)) {
				contactList.add(contact);
			} else if ("contactList".equals(tag)) {
				myContactList.setContactList(contactList);
			}

		} else if ("OrderTraceList_tag".equals(saxTag)) {
			// The track points of a car belong to that car; the cars belong to the order.
			if ("trace".equals(tag)) {
				// traceList is set on carInfo when it ends, so a traceList has to sit inside a car
				// element.
				traceList.add(traceInfo);
			} else if ("traceList".equals(tag)) {
				carInfo.setTraceInfo(traceList);
			} else if ("car".equals(tag)) {
				carList.add(carInfo);
			} else if ("carList".equals(tag)) {
				orderTrace.setCarInfoList(carList);
			}

		} else if ("findDriver_tag".equals(saxTag)
				|| "SourceNearDriver_tag".equals(saxTag)
				|| "DriverByCarrierId_tag".equals(saxTag)) {
			if ("driver".equals(tag)) {
				// Each driver ends by adding its Contact to contactList, created at driverList.
				contactList.add(contact);
			} else if ("driverList".equals(tag)) {
				findDriverList.setContactList(contactList);
			}

		} else if ("FreightLines_tag".equals(saxTag)) {
			if ("carrier".equals(tag)) {
				carrierArrayList.add(carr);
			} else if ("carrierList".equals(tag)) {
				findCarrierList.setCarrierList(carrierArrayList);
			}

		} else if ("OrderShareDetail_tag".equals(saxTag)
				|| "DriverQuery_tag".equals(saxTag)) {
			if ("driver".equals(tag)) {
				// Drivers and goods are collected separately and set on orderShareDetail when
				// their list element ends.
				driverList.add(driver);
			} else if ("driverList".equals(tag)) {
				orderShareDetail.setDriverList(driverList);
			} else if ("goods".equals(tag)) {
				goodsDetailList.add(goods);
			} else if ("goodsList".equals(tag)) {
				orderShareDetail.setGoods(goodsDetailList);
			}

		} else if ("QueryDriver_tag".equals(saxTag)) {
			if ("driver".equals(tag)) {
				driverList.add(driver);
			} else if ("driverList".equals(tag)) {
				orderShareDetail.setDriverList(driverList);
			}

		} else if ("CompeteListByCustomer_tag".equals(saxTag)
				|| "CompeteListByCarrier_tag".equals(saxTag)) {
			if ("compete".equals(tag)) {
				competeArrayList.add(competeInfo);
			} else if ("competeList".equals(tag)) {
				myArrayList.setCompeteList(competeArrayList);
			}

		} else if ("Subcontracting_tag".equals(saxTag)) {
			if ("transed".equals(tag)) {
				// Adds to transedList's own list; there is no transedList element to end.
				transedList.getList().add(subcontractingInfo);
			}
		}

		// DefaultHandler.endElement does nothing, like its startElement.
		super.endElement(uri, localName, qName);
	}

	/**
	 * Puts every "in…"/"is…" text flag back to false. ingoodsList is left alone: endElement
	 * clears it when goodsList ends.
	 */
	private void resetFlags() {
		// Java stores false in the rightmost flag first and passes it leftward to each name in the
		// chain. A new flag must be added here, or it stays raised after its element ends and
		// catches text from later elements.
		intn = inrespCode = inrespDesc = inmsgExt = inmisc = insign = inuserId = inaccount =
				inrole = inuserType = inuserName = incontact = inIdentityCard = inemail =
				inmobilePhone = intelePhoneNo = inprovince = incity = incounty = inaddress =
				insessionId = insourceTitle = instartAddress = inendAddress =
				indeliverContact = indeliverContactPhone = indeliverDetailAddress =
				inreceiveContact = inreceiveContactPhone = inreceiveDetailAddress = indeliver =
				indeliverPhone = indeliverAddress = insourceType = inweight = involume =
				intotalPrice = instartCity = instartProvice = instartCountry = inendCity =
				inendProvice = inendCountry = intotalWeight = intotalVolume = incarType =
				incarLength = inremark = incustomerId = inCompetePriceId = inPublishType =
				inHighValue = inBreakable = inNotStackable = inInseparable = inNotUpsiteDown =
				inAnticollision = inNotLean = indeliverDate = indeliverLng = indeliverLat =
				inFromDate = inToDate = incarrier = incarrierId = inname = intotalStar =
				inorderCount = incomment = inpageCount = incarrierName = ingoodCount =
				innormalCount = inunsatisfyCount = incancelCount = incontactStar =
				ingoodsStar = inintimeStar = inserviceStar = inphone = infaceImg = indistance =
				inmsgId = inmsgType = inmsgTypeName = incontent = intitle = insourceId =
				inorderInfoId = informatSendTime = inmsgTitle = insendTime = increateTime =
				inrejectTime = inrejectReason = inconfirmTime = ingoodsname = innum = inunit =
				intakeGoodsTime = insendGoodsTime = inreceiverAddress = inupdate = inimg =
				inpublisher = inpublisherPhone = inreceiverContact = inreceiverContactPhone =
				insendMsStatus = intakeMsStatus = insubAssignId = instatus = incustomPayment =
				incustomPaystatus = intransAmount = inasignStatus = incompetePriceTime =
				indeliverTime = inorderAssignId = inrejectStatus = instatusName =
				incustomerServiceAmount = inpolicyAmount = intakeLongitude = intakeLatitude =
				inreceiveLongitude = inreceiveLatitude = ininsertTime = inpriceDate = inprice =
				incompetePriceId = incarrierStar = intypaName = indeliverCity = inreceiveCity =
				indriverId = incarNumber = incarModel = incompeteId = inorderDate = incarId =
				inorderCreateTime = incarNo = indriverName = indriverPhone = intime =
				inlongitude = inlatitude = inorderAcceptTime = ingoodsTakeTime = insignTime =
				inreceiptTime = inTraceStartAddress = inTraceEndAddress = inunReadCount = intypeName =
				inreadStatus = incontactList = indriverList = indriver = incarrierList =
				incontactTphone = inoperationLines = inaddStatus = isUerType = isVerifyStatus =
				isIdentityCardNo = isMobilePhone = isContactAddress = isZfbAccount =
				isZfbReallyName = isFaceImg = isIdentityCardImg = isDriverLicenseImg =
				isContactName = isCarLicenseImg = isOrderInfoId = isTitle = isOrderStatus =
				isAssignTime = isDriverName = isSubMobilePhone = isCarNumber = isStatus =
				inconsignorCompany = inconsigneeCompany = inmsgList = ininsertUser = insender =
				intype = inreceiver = incustormerName = inhexString = infileRealName =
				inbannerPath = inreceiverName = inassignTime = invip = inpaytype = false;
	}
}
