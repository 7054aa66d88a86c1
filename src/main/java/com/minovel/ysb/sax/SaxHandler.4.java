package com.minovel.ysb.sax;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the XML responses of many server calls with one handler. The field saxTag picks the
 * response kind. For that kind, the root element YSB creates a fresh result object, and each leaf
 * element whose text is wanted raises its matching "in..." or "is..." flag. startElement only ever
 * sets flags to true, never back to false.
 */
public class SaxHandler extends DefaultHandler {

	/**
	 * Result objects and list items in progress. Each one is replaced, not reset, when its opening
	 * element is seen again.
	 */
	AddContact addContact;
	ArrayList<Carrier> caList;
	CarInfo carInfo;
	ArrayList<CarInfo> carList;
	Carrier carr;
	UpgradeCarrier carrier;
	CarrierInfo carrierInfo;
	Contact contact;
	ArrayList<Contact> contactList;
	private DriverInfo driver;
	FindCarrierList findCarrierList;
	FindDriverList findDriverList;
	private ArrayList<SourceDetail.GoodsDetail> goodDetail;
	private SourceDetail.GoodsDetail goods;
	MyTransedList mList;
	private MsgOnline msgOnline;
	private MsgOnlineList msgOnlineList;
	MyContactList myContactList;
	OrderRecodInfo orderRecodInfo;
	OrderRecodList orderRecodList;
	ArrayList<OrderRecodInfo> orderRecodListArray;
	OrderTraceInfo orderTrace;
	ReleaseSurce reSurce;
	SendTrace sendTrace;
	private SourceFile sourceFile;
	SubcontractingInfo subcontractingInfo;
	TrackInfo traceInfo;
	ArrayList<TrackInfo> traceList;
	UpdateCarrierPrice updateCarrierPrice;
	private Vip vip;

	/**
	 * 标记状态的标志
	 */

	private String saxTag = null;
	private UpompPay upompPay;
	private boolean intn;
	private RespCode respCode;
	/**
	 * These five flags can be raised under every response kind, by the shared block at the end of
	 * startElement.
	 */
	private boolean inrespCode, inrespDesc, inmsgExt, inmisc, insign;
	private UserInfo userInfo;
	private boolean inuserId, inaccount, inrole, inuserType, inuserName,
			incontact, inIdentityCard, inemail, inmobilePhone, intelePhoneNo,
			inprovince, incity, incounty, inaddress, insessionId;
	private boolean insourceTitle, instartAddress, inendAddress,
			indeliverContact, indeliverContactPhone, indeliverDetailAddress,
			inreceiveContact, inreceiveContactPhone, inreceiveDetailAddress,
			indeliver, indeliverPhone, indeliverAddress, insourceType,
			inweight, involume, intotalPrice, instartCity, instartProvice,
			instartCountry, inendCity, inendProvice, inendCountry,
			intotalWeight, intotalVolume, incarType, incarLength, inremark,
			incustomerId, inCompetePriceId;
	private boolean inPublishType, inHighValue, inBreakable, inNotStackable,
			inInseparable, inNotUpsiteDown, inAnticollision, inNotLean,
			indeliverDate, indeliverLng, indeliverLat, inFromDate, inToDate;
	private SourceDetail sourceDetial;
	private MySourceList mySourceList;
	private SourceList sourceList;
	private boolean incarrier, incarrierId, inname, intotalStar, inorderCount,
			incomment, inpageCount, incarrierName, ingoodCount, innormalCount,
			inunsatisfyCount, incancelCount, incontactStar, ingoodsStar,
			inintimeStar, inserviceStar, inphone, infaceImg, indistance;
	private CarrierList carrierList;
	private CarrierDetials carrierDetials;
	private boolean inmsgId, inmsgType, inmsgTypeName, incontent, intitle,
			insourceId, inorderInfoId, informatSendTime, inmsgTitle,
			insendTime, increateTime, inrejectTime, inrejectReason,
			inconfirmTime;
	boolean ingoodsList, ingoodsname, innum, inunit, intakeGoodsTime,
			insendGoodsTime, inreceiverAddress;
	private Message message;
	private MsgList msgList;
	private MsgDetials msgDetials;
	private ConfirmMsg confirmMsg;
	private RejectMsg rejectMsg;
	private InitInfo initInfo;
	private boolean inupdate;// 版本更新
	private MyArrayList arrayList;
	private OrderInfo orderInfo;
	private ArrayList<OrderInfo> orderArrayList;

	// 开始标签事件
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The local name is preferred. The qualified name is used only when localName is null.
		String tag;

		if (localName != null) {
			tag = localName;
		} else {
			tag = qName;
		}

		// Only the first branch whose saxTag test matches runs. Inside a branch, the first
		// matching tag test wins, so a tag name tested twice in the same chain always takes the
		// earlier arm. When saxTag is null or matches no branch, none of these branches run, and
		// only the shared response flags below can be set.
		if ("Init_tag".equals(saxTag)) {
			// YSB is the root element. Creating the result object here means each parse starts
			// with a new object rather than the one from an earlier response.
			if ("YSB".equals(tag)) {
				initInfo = new InitInfo();
			} else if ("terminalVersionControl".equals(tag)) {
				// The version element only raises a flag. No object is created for it.
				inupdate = true;
			}

		} else if ("UpompTn_tag".equals(saxTag)) {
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
			// These response kinds carry only the shared response nodes. The root therefore
			// creates a RespCode, and nothing else is tracked in this branch.
			if ("YSB".equals(tag)) {
				respCode = new RespCode();
			}

		} else if ("CarrierDetail_tag".equals(saxTag)) {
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
				// The list root is separate from its items. Each carrier element below opens a new
				// item.
				carrierList = new CarrierList();
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("carrier".equals(tag)) {
				// Each list item starts a new CarrierDetials in the same field that
				// CarrierDetail_tag uses as its root object, so the previous item is no longer
				// held by this field.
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
			// Three response kinds share this list shape. Here deliverCity and receiveCity raise
			// the city flags, while MySourceList_tag maps the same names to instartAddress and
			// inendAddress.
			if ("YSB".equals(tag)) {
				sourceList = new SourceList();
			} else if ("deliverCity".equals(tag)) {
				instartCity = true;
			} else if ("receiveCity".equals(tag)) {
				inendCity = true;
			} else if ("source".equals(tag) || "sameDistinationSource".equals(tag)) {
				// Both element names open a new list item. Later fields belong to whichever item
				// was opened last.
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
				// In this kind, typeName fills insourceType. SourceDetailByCarrier_tag uses
				// sourceType for the same flag.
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
			}

		} else if ("SourceDetailByCarrier_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
				// Here the root itself is the single SourceDetail, not a list item.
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
				mySourceList = new MySourceList();
			} else if ("source".equals(tag)) {
				sourceDetial = new SourceDetail();
			} else if ("sourceId".equals(tag)) {
				insourceId = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("deliverCity".equals(tag)) {
				// In this kind, the city names fill the address flags, deliverDate fills
				// inFromDate, and arrivalDate fills inToDate.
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
				// A source element must open before any goods element, because goods are created
				// from this SourceDetail.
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
				// reject and confirm each open their own sub-object, and the reject and confirm
				// fields that follow fill it.
				rejectMsg = new RejectMsg();
			} else if ("orderCreateTime".equals(tag) || "createTime".equals(tag)) {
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
				// Each goodsList starts a new list, so a list from an earlier goodsList is no
				// longer held by this field.
				goodDetail = new ArrayList<SourceDetail.GoodsDetail>();
				ingoodsList = true;
			} else if ("goods".equals(tag)) {
				// GoodsDetail is an inner class of SourceDetail and needs an enclosing instance.
				// sourceDetial must therefore be non-null, meaning a source element was opened
				// earlier in this parse or an earlier one. Otherwise this line throws
				// NullPointerException.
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
				msgOnlineList = new MsgOnlineList();
			} else if ("msg".equals(tag)) {
				// Each msg element starts a new MsgOnline item. The root holds the MsgOnlineList.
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
				respCode = new RespCode();
			}

		} else if ("RegisterCheckCode_tag".equals(saxTag) || "TakeGoods_tag".equals(saxTag)
				|| "OrderReceive_tag".equals(saxTag) || "SendGoodsSMS_tag".equals(saxTag)
				|| "TakeGoodsSMS_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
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

			// Six list kinds share this branch. The root creates a MyArrayList, orderList starts a
			// new list, and each orderInfo starts a new item.
			if ("YSB".equals(tag)) {
				arrayList = new MyArrayList();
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
				insourceTitle = true;
			} else if ("title".equals(tag)) {
				intitle = true;
			} else if ("typeName".equals(tag)) {
				intypaName = true;
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("transStartAdress".equals(tag) || "deliverCity".equals(tag)) {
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
				orderRecodList = new OrderRecodList();
			} else if ("pageCount".equals(tag)) {
				inpageCount = true;
			} else if ("recordList".equals(tag)) {
				// The record list and each record item are created as their elements open.
				// pageCount sits beside them under the root.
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
				myContactList = new MyContactList();
			} else if ("contactList".equals(tag)) {
				// The contact list and each contact both raise a flag in addition to creating
				// their object.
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
				// The root is the OrderTraceInfo. Nested carList/car and traceList/trace pairs
				// each start a new list and a new item. sourceName fills insourceTitle.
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
				startAddress1 = true;
			} else if ("endAddress".equals(tag)) {
				endAddress1 = true;
			}
		}

		else if ("findDriver_tag".equals(saxTag)
				|| "SourceNearDriver_tag".equals(saxTag)
				|| "DriverByCarrierId_tag".equals(saxTag)) {
			// These driver searches reuse Contact and contactList for driver entries, the same
			// fields myContact_tag uses for contacts.
			if ("YSB".equals(tag)) {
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
				findCarrierList = new FindCarrierList();
			} else if ("carrierList".equals(tag)) {
				caList = new ArrayList<Carrier>();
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
				addContact = new AddContact();
			}
		} else if ("OrderShareDetail_tag".equals(saxTag)
				|| "DriverQuery_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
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
				// The driver list and each driver are created as their elements open. Driver
				// fields go to the driver opened last.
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
				goodDetail = new ArrayList<SourceDetail.GoodsDetail>();
				ingoodsList = true;
			} else if ("goods".equals(tag)) {
				// This kind has no SourceDetail of its own. A new SourceDetail is made here only
				// to serve as the enclosing instance for the GoodsDetail.
				goods = (new SourceDetail()).new GoodsDetail();
			} else if ("goodsName".equals(tag)) {
				ingoodsname = true;
			} else if ("num".equals(tag)) {
				innum = true;
			} else if ("unit".equals(tag)) {
				inunit = true;
			} else if ("weight".equals(tag)) {
				System.out.println("1111111111");
				inweight = true;
			} else if ("content".equals(tag)) {
				incontent = true;
			}
		} else if ("QueryDriver_tag".equals(saxTag)) {
			if ("YSB".equals(tag)) {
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
			// Quote lists share the MyArrayList root with the order list kinds. Each compete
			// element starts a new CompeteInfo.
			if ("YSB".equals(tag)) {
				arrayList = new MyArrayList();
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

			// The root itself is the OrderInfo. Here startAddress and endAddress fill the city
			// flags.
			if ("YSB".equals(tag)) {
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
				carrier = new UpgradeCarrier();
			}
		} else if ("carrierInfo_tag".equals(saxTag)) {
			// This kind uses "is..." flags. The contact element fills isContactName.
			if ("YSB".equals(tag)) {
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
			Utils.Log("Tag = " + tag);
			Utils.Log("status_tags = " + "status");
			Utils.Log("tag.equese = " + tag.equals("status"));
			if ("YSB".equals(tag)) {
				// The root is a MyTransedList, and each transed element starts a new
				// SubcontractingInfo. mobilePhone fills isSubMobilePhone, not the inmobilePhone
				// flag used by other kinds.
				mList = new MyTransedList();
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
				// The file response has two leaves, named by hexString_node and fileRealName_node.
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
				// UserLatestReg_tag, SourceLatestReg_tag and NewsList_tag each start the same
				// latest list at the root, and each tracks one leaf.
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
				// The VIP answer is one leaf under the root, named by vip_node.
				vip = new Vip();
			} else if (vip_node.equals(tag)) {
				invip = true;
			}
		}

		// 所有接口共有的响应节点
		if ("respCode".equals(tag)) {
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

		// DefaultHandler.startElement does nothing, so this call has no effect while
		// DefaultHandler is the base class.
		super.startElement(uri, localName, qName, attributes);

	}

}
