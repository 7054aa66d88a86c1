package com.minovel.ysb.sax;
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
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that parses XML responses into entity objects.
 */
public class SaxHandler extends DefaultHandler {
	/**
	 * Holds per-parse state in plain mutable fields, as every field below does, so one instance
	 * should serve only one parse at a time.
	 */
	private String saxTag = null;
	
	/**
	 * SAX may deliver one element's text across several characters() calls, so text should be
	 * gathered here and read only once the element ends. Starts empty, never null.
	 */
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Every blank final String here and below must be assigned exactly once in each constructor,
	 * or the class does not compile. Adding a new final tag name means adding its assignment to
	 * all constructors.
	 */
	private final String YSB_node;	

	/**
	 * Result objects like this stay null until assigned, so callers reading one before or without
	 * a matching parse get null.
	 */
	private UpompPay upompPay;
	private final String tn_node;
	private boolean intn = false;
	
	/**
	 * The five flags below default to false, so text counts for an element only after its flag is
	 * set.
	 */
	private RespCode respCode;
	private final String respCode_node;
	private final String respDesc_node;
	private final String msgExt_node;
	private final String misc_node;
	private final String sign_node;
	private boolean inrespCode = false;
	private boolean inrespDesc = false;
	private boolean inmsgExt= false;
	private boolean inmisc = false;
	private boolean insign = false;

	/**
	 * The user fields follow the same pattern of one element-name constant and one matching
	 * boolean flag each. The flag declarations switch to the other side of each name from here on.
	 */
	private UserInfo userInfo;
	private final String account_node;
	private boolean inuserId = false;
	private final String userId_node;
	private boolean inaccount = false;
	private final String role_node;
	private boolean inrole = false;
	private final String userType_node;
	private boolean inuserType = false;
	private final String userName_node;
	private boolean inuserName = false;
	private final String contact_node;
	private boolean incontact = false;
	private final String IdentityCard_node;
	private boolean inIdentityCard = false;
	private final String email_node;
	private boolean inemail  = false ;
	private final String mobilePhone_node;
	private boolean inmobilePhone = false;
	private final String telePhoneNo_node;
	private boolean intelePhoneNo = false;
	private final String province_node;
	private boolean inprovince = false;
	private final String city_node;
	private boolean incity = false;
	private final String county_node;
		/**
		 * The extra indentation on these flags from here down is layout only; they are plain
		 * instance fields like the rest.
		 */
		private boolean incounty = false;
	private final String address_node;
		private boolean inaddress = false;
	private final String sessionId_node;
		private boolean insessionId = false;
	
	private final String sourceTitle_node;
		private boolean insourceTitle = false;
	private final String startAddress_node;
		private boolean instartAddress = false;
	private final String endAddress_node;
		private boolean inendAddress = false;
	private final String deliverContact_node;
		private boolean indeliverContact = false;
	private final String deliverContactPhone_node;
		private boolean indeliverContactPhone = false;
	private final String deliverDetailAddress_node;
		private boolean indeliverDetailAddress = false;
	
	private final String receiveContact_node;
		private boolean inreceiveContact = false;
	private final String receiveContactPhone_node;
		private boolean inreceiveContactPhone = false ;
	private final String receiveDetailAddress_node;
		private boolean inreceiveDetailAddress = false;
	private final String deliver_node;
		private boolean indeliver = false ;
	private final String deliverPhone_node;
		private boolean indeliverPhone = false ;
	private final String deliverAddress_node;
	private boolean indeliverAddress = false ;
	private final String receiverPhone_node;
		
		
	private final String sourceType_node;
		private boolean insourceType = false;
		
	private final String weight_node;
		private boolean inweight = false;
	private final String volume_node;
		private boolean involume = false;
	private final String totalPrice_node;
		private boolean intotalPrice = false;
		
	private final String startCity_node;
		/**
		 * Flags declared without an initializer, like these, still start as false by Java's
		 * default, the same as the explicit "= false" elsewhere.
		 */
		private boolean instartCity;
	private final String startprovice_node;
		private boolean instartProvice;
	private final String startCounty_node;
		private boolean instartCountry;
		
	private final String endCity_node;
		private boolean inendCity;
	private final String endProvice_node;
		private boolean inendProvice;
	private final String endCounty_node;
		private boolean inendCountry;
	
	private final String totalWeight_node;
		private boolean intotalWeight;
	private final String totalVolume_node;
		private boolean intotalVolume;
	private final String carType_node;
		private boolean incarType;
	private final String carLength_node;
		private boolean incarLength;
	private final String remark_node;
		private boolean inremark;
	private final String customerId_node;
		private boolean incustomerId;
	private final String CompetePriceId_node;
		private boolean inCompetePriceId;
	private final String publishType_node;
		private boolean inPublishType;
		
	private final String highValue_node;
		private boolean inHighValue;
	private final String breakable_node;
		private boolean inBreakable;
	private final String notStackable_node;
		private boolean inNotStackable;
		
	private final String inseparable_node;
		private boolean inInseparable;
	private final String notUpsiteDown_node;
		private boolean  inNotUpsiteDown;
	private final String anticollision_node;
		private boolean inAnticollision;
	private final String notLean_node;
		private boolean inNotLean;
	private boolean indeliverDate;
	private final String deliverLng_node;
		private boolean indeliverLng;
	private final String deliverLat_node;
		private boolean indeliverLat;
	private final String fromDate_node;
		private boolean  inFromDate;
	private final String toDate_node;
		private boolean  inToDate;
	
	/**
	 * Starts null explicitly; behaves the same as the uninitialized entity fields.
	 */
	private SourceDetail sourceDetial = null;
	/**
	 * Element type is the nested SourceDetail.GoodsDetail, so items belong with a SourceDetail
	 * rather than standing alone. Null until a list is created.
	 */
	private ArrayList<SourceDetail.GoodsDetail> goodDetail;
	/**
	 * Null until assigned, like the list above it.
	 */
	private SourceDetail.GoodsDetail goods;
	/**
	 * Package-private fields such as this one, without a modifier, can be read and changed by any
	 * class in com.minovel.ysb.sax.
	 */
	ReleaseSurce reSurce;
	
	private MySourceList mySourceList;
	private SourceList sourceList = null;
	
	
	private final String carrier_node;
			private boolean incarrier = false;
	private final String carrierId_node;
			private boolean incarrierId = false;
	private final String name_node;
			private boolean inname = false;
	private final String totalStar_node;
			private boolean intotalStar = false;
	private final String orderCount_node;
			private boolean inorderCount = false;
	private final String comment_node;
			private boolean incomment = false;
	private final String pageCount_node;
	private boolean inpageCount = false;
	
	private final String carrierName_node;
			private boolean incarrierName = false;
	private final String goodCount_node;
			private boolean ingoodCount = false;
	private final String normalCount_node;
			private boolean innormalCount = false;
	private final String unsatisfyCount_node;
			private boolean inunsatisfyCount = false;
	private final String cancelCount_node;
			private boolean incancelCount = false;
	private final String contactStar_node;
			private boolean incontactStar = false;
	private final String goodsStar_node;
			private boolean ingoodsStar = false;
	private final String intimeStar_node;
			private boolean inintimeStar = false;
	private final String serviceStar_node;
			private boolean inserviceStar = false;
	private final String phone_node;
			private boolean inphone = false;
	
	private final String faceImg_node;
			private boolean infaceImg = false;
	private final String distance_node;
			private boolean indistance = false;
				
			
	private CarrierList  carrierList = null;
	private CarrierDetials carrierDetials = null ;
	/**
	 * Paired with caList below: one Carrier and a list of Carrier. Both null until assigned.
	 */
	Carrier carr;
	ArrayList<Carrier> caList;
	
	private final String msgId_node;
	private boolean inmsgId = false ;
	private final String msgType_node;
	private boolean inmsgType = false;
	private final String msgTypeName_node;
	private boolean inmsgTypeName = false;
	private final String content_node;
	private boolean incontent = false ;
	private final String title_node;
	private boolean intitle = false ;
	private final String sourceId_node;
	private boolean insourceId = false ; 
	private final String orderInfoId_node;
	private boolean inorderInfoId = false ; 
	private final String msg_node;
	private final String formatSendTime_node;
	private boolean informatSendTime = false;
	private final String msgTitle_node;
	private boolean inmsgTitle = false;
	private final String sendTime_node;
	private boolean insendTime = false ;
	private final String createTime_node;
	private boolean increateTime = false;
	private final String rejectTime_node;
	private boolean inrejectTime  = false;
	private final String rejectReason_node;
	private boolean inrejectReason = false;
	private final String confirmTime_node;
	private boolean inconfirmTime = false ;
	
	private final String source_node;
	
	private final String reject_node;
	
	private final String confirm_node;
	
	private final String goodsList_node;
	private final String goods_node;
	private final String goodsName_node;
	/**
	 * These flags are package-private rather than private. Their defaults are still false.
	 */
	boolean ingoodsList = false;
	boolean ingoodsname = false;
	private final String num_node;
	boolean innum = false;
	private final String unit_node;
	boolean inunit = false;
	
	private final String takeGoodsTime_node;
	boolean intakeGoodsTime = false;
	private final String sendGoodsTime_node;
	boolean insendGoodsTime = false;
	private final String addVal_node;
	
	private final String receiverAddress_node;
	boolean inreceiverAddress = false;
	
	private Message message = null;
	private MsgList msgList = null;
	private MsgDetials msgDetials = null;
	private ConfirmMsg confirmMsg = null;
	private RejectMsg rejectMsg = null;
	private InitInfo initInfo= null;
	
	private final String update_node;
	private boolean inupdate = false;
	/**
	 * MyArrayList is a project entity type, not java.util.ArrayList.
	 */
	private MyArrayList arrayList;

	private OrderInfo orderInfo;
	/**
	 * Holds OrderInfo items; null until assigned, so check for null before reading.
	 */
	private ArrayList<OrderInfo> orderArrayList;
	private final String orderlist_node;
	private final String orderInfo_node;
	private final String status_node;
	private final String statusName_node;
	private final String customPayStatus_node;
	private final String customPayment_node;
	private final String transAmount_node;
	private final String asignStatus_node;
	private final String competePriceTime_node;
	private final String deliverTime_node;
	private final String deliverDate_node;
	private final String sourceName_node;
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
	private boolean intakeLongitude = false;
	private boolean intakeLatitude = false;
	
	private final String receiveLongitude_node;
	private final String receiveLatitude_node;
	private boolean inreceiveLongitude = false;
	private boolean inreceiveLatitude = false;
	
	/**
	 * Null until assigned, like the other list fields.
	 */
	private ArrayList<CompeteInfo> competeArrayList;
	private CompeteInfo competeInfo;
	private final String competePriceId_node;
	private final String carrierStar_node;
	private final String price_node;
	private final String competeList_node;
	private final String compete_node;
	
	private final String typeName_node;
	private final String insertTime_node;
	private final String priceDate_node;
	private boolean ininsertTime = false;
	private boolean inpriceDate= false;
	private boolean inprice = false;
	private boolean incompetePriceId = false;
	private boolean incarrierStar = false;
	private boolean intypaName = false;
	private OrderShareDetail orderShareDetail;
	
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
	private DriverInfo driver;
	
	private final String competeId_node;
	private final String orderDate_node;
	private final String recordList_node;
	private final String record_node;
	
	private boolean incompeteId = false;
	private boolean inorderDate = false;	
	
	/**
	 * Package-private, null until assigned. Matched with orderRecodInfo and orderRecodListArray
	 * below.
	 */
	OrderRecodList orderRecodList;
	OrderRecodInfo orderRecodInfo;
	ArrayList<OrderRecodInfo> orderRecodListArray;

	/**
	 * Package-private String with no initializer, so it is null, not empty, until assigned.
	 */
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
	private final String startAddress1_node;
	
	private final String endAddress1_node;
	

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
	 * Unlike the other flags these two lack the "in" prefix, but they are still booleans that
	 * default to false.
	 */
	private boolean startAddress1 = false;
	private boolean endAddress1 = false;
	private Vip vip;
	
	private final String unReadCount_node;
	private boolean inunReadCount = false;
	private boolean intypeName = false;
	private final String readStatus_node;
	private boolean inreadStatus = false;
	
	private final String contactList_node;
	private boolean incontactList = false;
	
	FindDriverList findDriverList;
	FindCarrierList findCarrierList;
	MyContactList myContactList;
	MyTransedList mList;
	SendTrace sendTrace;
	
	SubcontractingInfo subcontractingInfo;
	UpdateCarrierPrice updateCarrierPrice;
	CarrierInfo carrierInfo;
	
	private boolean indriverList = false;
	private boolean indriver = false;
	
	private final String carrierList_node;
	private boolean incarrierList = false;
	
	UpgradeCarrier carrier;
	private final String contactTphone_node;
	private boolean incontactTphone = false;
	
	AddContact addContact;
	private final String operationLines_node;
	private boolean inoperationLines = false;
	
	Contact contact;
	ArrayList<Contact> contactList;
	private final String addStatus_node;
	private boolean inaddStatus = false;
	
	/**
	 * These final Strings have no _node suffix, yet they are still blank finals that every
	 * constructor must assign. Each is followed by an "is" flag that defaults to false.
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
	
	private final String contactName;
	boolean isContactName = false;
	
	private final String carLicenseImg;
	boolean isCarLicenseImg = false;
	
	/**
	 * Blank final like the rest, so it is also set in every constructor.
	 */
	private final String Subcontracting_info_TAG;
	
	/**
	 * The *_tag and status_tags fields are blank finals as well. Each "is" flag after them
	 * defaults to false.
	 */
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
	
	
	private final String mobilePhone_tag;
	boolean isSubMobilePhone = false;
	
	private final String carNumber_tag;
	boolean isCarNumber = false;
	
	private final String status_tags;
	boolean isStatus = false;
	private MsgOnline msgOnline;
	private MsgOnlineList msgOnlineList;
	private SourceFile sourceFile;
	/**
	 * Typed as java.util.List rather than ArrayList, so any List implementation can be assigned.
	 * Null until then.
	 */
	private List<String> latest;

	/**
	 * Unlike the names above, these element names are neither final nor initialized. They stay
	 * null until assigned and may be reassigned later.
	 */
	private String consignorCompany_node;
	private String consigneeCompany_node;
	boolean inconsignorCompany = false;
	boolean inconsigneeCompany = false;
	
	/**
	 * Same as above: not final, null until assigned.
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
	 * Not final, null until assigned, each paired with a flag that starts false.
	 */
	private String hexString_node;
	private String fileRealName_node;
	private boolean inhexString = false;
	private boolean infileRealName = false;
	
	private String bannerPath_node;
	private boolean inbannerPath = false;
	
	private String receiverName_node;
	private String assignTime_node;
	private boolean inreceiverName = false;
	private boolean inassignTime = false;
	
	/**
	 * Not final, so a constructor may leave this null; it is null until assigned.
	 */
	private String vip_node;
	private boolean invip = false;
	
	/**
	 * Not final, null until assigned, with a flag that starts false.
	 */
	private String paytype_node;
	private boolean inpaytype = false;
	
}
