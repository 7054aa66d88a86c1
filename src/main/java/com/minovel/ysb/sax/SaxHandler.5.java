package com.minovel.ysb.sax;

import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.AddContact;
import com.minovel.ysb.entity.CarInfo;
import com.minovel.ysb.entity.Carrier;
import com.minovel.ysb.entity.CarrierDetials;
import com.minovel.ysb.entity.CarrierInfo;
import com.minovel.ysb.entity.CarrierList;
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
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that copies the text of a server reply into the entity for the request named by
 * saxTag. Each boolean "in…"/"is…" flag marks that the parser is inside the element of that name,
 * and the entity fields hold the objects the current reply is written into.
 */
public class SaxHandler  extends DefaultHandler {
	AddContact addContact;
	CarInfo carInfo;
	Carrier carr;
	UpgradeCarrier carrier;
	CarrierInfo carrierInfo;
	Contact contact;
	private DriverInfo driver;
	FindCarrierList findCarrierList;
	FindDriverList findDriverList;
	private SourceDetail.GoodsDetail goods;
	MyTransedList mList;
	private MsgOnline msgOnline;
	private MsgOnlineList msgOnlineList;
	MyContactList myContactList;
	OrderRecodInfo orderRecodInfo;
	OrderRecodList orderRecodList;
	OrderTraceInfo orderTrace;
	ReleaseSurce reSurce;
	private SourceFile sourceFile;
	SubcontractingInfo subcontractingInfo;
	TrackInfo traceInfo;
	private Vip vip;

	/**
	 * Selects the branch in characters(); while it is null, or holds a name no branch tests, no
	 * text is stored anywhere.
	 */
	private String saxTag = null;
	/**
	 * Collects element text across characters() calls. The value handed to a setter is whatever
	 * this buffer holds, so it is only right if the buffer holds nothing from an earlier element
	 * when the current element's text begins.
	 */
	private StringBuffer buffer = new StringBuffer();

	private boolean intn;
	private UpompPay upompPay;
	
	SendTrace  sendTrace;
	UpdateCarrierPrice updateCarrierPrice;
	private RespCode respCode;
	private boolean inrespCode;
	private boolean inrespDesc;
	private boolean inmsgExt;
	private boolean inmisc;
	private boolean insign;




	private UserInfo userInfo;
	private boolean inuserId;
	private boolean inaccount;
	private boolean inrole;
	private boolean inuserType;
	private boolean inuserName;


	private boolean incontact;
	private boolean inIdentityCard;
	private boolean inemail;
	private boolean inmobilePhone;
	private boolean intelePhoneNo;
	private boolean inprovince;
	private boolean incity;
	private boolean incounty;
	private boolean inaddress;
	private boolean insessionId;

	private boolean insourceTitle;
	private boolean instartAddress;
	private boolean inendAddress;
	private boolean indeliverContact;
	private boolean indeliverContactPhone;
	private boolean indeliverDetailAddress;
	private boolean inreceiveContact;
	private boolean inreceiveContactPhone;
	private boolean inreceiveDetailAddress;

	private boolean indeliver;
	private boolean indeliverPhone;
	private boolean indeliverAddress;
	private boolean insourceType;
	private boolean inweight;
	private boolean involume;
	private boolean intotalPrice;

	
	
	private boolean instartCity;
	private boolean instartProvice;
	private boolean instartCountry;
	private boolean inendCity;
	private boolean inendProvice;
	private boolean inendCountry;
	private boolean intotalWeight;
	private boolean intotalVolume;
	private boolean incarType;
	private boolean incarLength;
	private boolean inremark;
	private boolean incustomerId;
	private boolean inCompetePriceId;
	
	private boolean inPublishType;
	private boolean inHighValue;
	private boolean inBreakable;
	private boolean inNotStackable;
	private boolean inInseparable;
	private boolean inNotUpsiteDown;
	private boolean inAnticollision;
	private boolean inNotLean;
	private boolean indeliverDate;
	private boolean indeliverLng;
	private boolean indeliverLat;
	private boolean inFromDate;
	private boolean inToDate;
	
	private SourceDetail sourceDetial;
	private MySourceList mySourceList;
	private SourceList sourceList;
	private boolean incarrierId;
	private boolean inname;
	private boolean intotalStar;
	private boolean inorderCount;
	private boolean incomment;
	private boolean inpageCount;
	private boolean incarrierName;
	private boolean ingoodCount;
	private boolean innormalCount;
	private boolean inunsatisfyCount;
	private boolean incancelCount;
	private boolean incontactStar;
	private boolean ingoodsStar;
	private boolean inintimeStar;
	private boolean inserviceStar;
	private boolean inphone;
	private boolean infaceImg;
	private boolean indistance;
	private CarrierList carrierList;
	private CarrierDetials carrierDetials;
	private boolean inmsgId;
	private boolean inmsgType;
	private boolean inmsgTypeName;
	private boolean incontent;
	private boolean intitle;
	private boolean insourceId;
	private boolean inorderInfoId;
	private boolean informatSendTime;
	private boolean inmsgTitle;
	private boolean insendTime;
	private boolean increateTime;
	private boolean inrejectTime;
	private boolean inrejectReason;
	private boolean inconfirmTime;
	boolean ingoodsList;
	boolean ingoodsname;
	boolean innum;
	boolean inunit;
	boolean intakeGoodsTime;
	boolean insendGoodsTime;
	boolean inreceiverAddress;
	private Message message;
	private MsgList msgList;
	private MsgDetials msgDetials;
	private ConfirmMsg confirmMsg;
	private RejectMsg rejectMsg;
	
	private InitInfo initInfo;
	private boolean inupdate;
	private MyArrayList arrayList;
	private OrderInfo orderInfo;

	private boolean inimg;
	
	private boolean inpublisher;
	private boolean inpublisherPhone;
	private boolean inreceiverContact;
	private boolean inreceiverContactPhone;
	private boolean insendMsStatus;
	private boolean intakeMsStatus;

	
	private boolean insubAssignId;
	private boolean instatus;
	private boolean incustomPayment;

	// Stores the text of the element being read in the entity that belongs to the current request tag.
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Trimming each chunk makes whitespace-only text, such as indentation between elements,
		// add nothing to the buffer.
		String content = new String(ch, start, length).trim();
		// The parser may split one text node over several calls. Each call appends and then passes
		// the whole buffer to the setter, so the setter runs once per chunk and the last call
		// carries the fullest value.
		buffer.append(content);

		
		// Inside a branch the first true flag wins, so with nested elements the order of the tests
		// decides which field gets the text. Each branch expects the objects it writes to to be
		// set already; a null one throws NullPointerException on the first matching text.
		if("Init_tag".equals(saxTag)){
			if(inupdate){
				initInfo.setIsUpdate(buffer.toString());
			}else if(inrespCode){
				initInfo.setRespCode(buffer.toString());
			}else if(inrespDesc){
				initInfo.setRespDesc(buffer.toString());
			}
			
		}else if("Register_tag".equals(saxTag)){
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
			// This logs on every chunk of every element while this tag is active, not only inside
			// tn.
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
			// These replies carry only the status envelope, and all of them share the single
			// respCode object.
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
			// This branch is for a single carrier, so the status fields go to carrierDetials along
			// with the data fields.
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
			// Per-carrier fields go to carrierDetials and list-level fields go to carrierList. The
			// carrier name comes from the name element here, not from carrierName as in
			// CarrierDetail_tag.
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
			// Item fields go to sourceDetial and the envelope and pageCount go to sourceList.
			// Three request tags share this same layout.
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
			}
		}
		
		else if("SourceDetailByCarrier_tag".equals(saxTag)){
			// This reply describes one source, so the status envelope is stored on sourceDetial
			// itself rather than on a list.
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
			// Item fields go to sourceDetial and the envelope goes to mySourceList.
			if(insourceId){
				Utils.Log("insourceId = "+buffer.toString());
				sourceDetial.setSourceId(buffer.toString());
			}else if(intitle){
				sourceDetial.setSourceTitle(buffer.toString());
			}else if(instartAddress){
				// startAddress and startCity both set StartCity, and endAddress and endCity both
				// set EndCity; the element that appears later in the item wins.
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
			if(inmsgTitle){
				msgDetials.setMsgTitle(buffer.toString());
			}else if(insendTime){
				msgDetials.setSendTime(buffer.toString());
			}else if(incontent){
				// Content becomes the add value of a source when a source detail is being filled,
				// and otherwise becomes the message body.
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
				// Inside goodsList the weight belongs to the current goods line; outside it, the
				// weight is the total for the source.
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
				// If both rejectMsg and confirmMsg are set, the reject message takes the carrier
				// and create time, while the source title above goes to confirmMsg first. If
				// neither is set, the text is dropped.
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
				// This write has no null check, so rejectTime text needs a reject message in
				// progress; orderInfoId and confirmTime below need confirmMsg in the same way.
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
			// Per-message fields go to message and the envelope, pageCount and unReadCount go to
			// msgList.
			if(inmsgId){
				message.setMsgId(buffer.toString());
			}else if(inmsgType){
				message.setMsgType(buffer.toString());
			}else if(inmsgTypeName){
				// Both msgTypeName and typeName set TypeName, so the later element in a message
				// wins.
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
			// Per-message fields go to msgOnline and the envelope goes to msgOnlineList.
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
			if(inaccount){
				userInfo.setAccount(buffer.toString());
			}else if(inuserId){
				userInfo.setUserId(buffer.toString());
			}else if(insessionId){
				// The session id is stored in static GlobalInfo, not on userInfo. It outlives this
				// handler and is replaced by every login or registration reply that carries one.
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
			// For these two tags the status envelope is stored on orderInfo itself.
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
				// The empty sourceId branch above discards that text and stops the chain there, so
				// source ids are never written to orderInfo.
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
			// For list replies the envelope and pageCount go to arrayList, while each order's
			// fields go to the current orderInfo.
			if(inorderInfoId){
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
				arrayList.setRespCode(buffer.toString());
			} else if (inrespDesc) {
				arrayList.setRespDesc(buffer.toString());
			}else if (inmsgExt) {
				arrayList.setMsgExt(buffer.toString());
			} else if (inmisc) {
				arrayList.setMisc(buffer.toString());
			}
			else if(inpageCount){
				arrayList.setPageCount(buffer.toString());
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
			// Each quote goes to competeInfo; the envelope and pageCount go to arrayList. Both
			// typaName and sourceType set SourceType, and the later element wins.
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
				arrayList.setRespCode(buffer.toString());
			} else if (inrespDesc) {
				arrayList.setRespDesc(buffer.toString());
			}else if (inmsgExt) {
				arrayList.setMsgExt(buffer.toString());
			} else if (inmisc) {
				arrayList.setMisc(buffer.toString());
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
				arrayList.setPageCount(buffer.toString());
			}
			else if(incustomerId){
				competeInfo.setCustomerId(buffer.toString());
			}
			else if(insourceId){
				competeInfo.setSourceId(buffer.toString());
			}
		}
		
		else if("OrderShareDetail_tag".equals(saxTag) || "DriverQuery_tag".equals(saxTag)){
			// Order fields go to orderShareDetail and driver fields go to driver. Unlike
			// MsgDetail_tag, weight here always goes to the goods line, with no goodsList check.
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
				goods.setGoodsName(buffer.toString());
			}
			else if(innum){
				goods.setGoodsNum(buffer.toString());
			}
			else if(inunit){
				goods.setGoodsUnit(buffer.toString());
			}
			else if(inweight){
				// This prints every weight chunk to standard output.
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
			
			
			// pageCount and the envelope go to orderRecodList, and each record's fields go to
			// orderRecodInfo.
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
			// One reply fills three objects: order-level times go to orderTrace, vehicle and
			// driver fields go to carInfo, and each track point goes to traceInfo.
			if(inorderCreateTime){
				orderTrace.setOrderCreateTime(buffer.toString());
			}else if(insourceTitle){
				orderTrace.setSourceName(buffer.toString());
			}else if(incarId){
				carInfo.setCarId(buffer.toString());
			}else if(incarNo){
				carInfo.setCarNo(buffer.toString());
			}else if(indriverName){
				carInfo.setDriverName(buffer.toString());
			}else if(indriverPhone){
				carInfo.setDriverPhone(buffer.toString());
			}else if(intime){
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
			else if(startAddress1){
				orderTrace.setStartAddress(buffer.toString());
			}
			else if(endAddress1){
				orderTrace.setEndAddress(buffer.toString());
			}
			
		}else if("FreightLines_tag".equals(saxTag)){
			// Each line's fields go to carr and the envelope goes to findCarrierList.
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
			// Each contact's fields go to contact, while pageCount and the envelope go to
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
			// Drivers are parsed into Contact objects here, and the paging and envelope go to
			// findDriverList.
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
				// This tag keeps its status and pageCount on orderShareDetail, even though the
				// data fields go to driver.
				orderShareDetail.setRespCode(buffer.toString());
			}else if(inrespDesc){
				orderShareDetail.setRespDesc(buffer.toString());
			}else if(inpageCount){
				orderShareDetail.setPageCount(buffer.toString());
			}
		}else if("sendTrace_tag".equals(saxTag)){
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
				carrier.setRespCode(buffer.toString());
			}else if(inrespDesc){
				carrier.setRespDesc(buffer.toString());
			}else if(inmsgExt){
				carrier.setMsgExt(buffer.toString());
			}else if(inmisc){
				carrier.setMisc(buffer.toString());
			}
		}else if("carrierInfo_tag".equals(saxTag)){
			// This branch tests the "is…" flags instead of the "in…" ones used by most other tags.
			// The envelope flags are checked last.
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
			// Each transfer record goes to subcontractingInfo and the envelope goes to mList.
			if(isOrderInfoId){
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
				mList.setRespCode(buffer.toString());
			} else if (inrespDesc) {
				mList.setRespDesc(buffer.toString());
			}else if (inmsgExt) {
				mList.setMsgExt(buffer.toString());
			} else if (inmisc) {
				mList.setMisc(buffer.toString());
			}
		}
		
		
		
		
		else if("CheckGoods_tag".equals(saxTag) || "CheckOrderReceive_tag".equals(saxTag)
				|| "TakeGoodsImage_tag".equals(saxTag) || "MsgOnline_tag".equals(saxTag)
				|| "UserRegNew_tag".equals(saxTag) || "PaymentByYSB_tag".equals(saxTag)){
			// Among the shown tags, only this group stores the sign element.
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
			// The hex string is stored as received, accumulated over all its chunks like any other
			// field.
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
			if(intitle){
				// Each chunk adds a new entry, so a title split across calls shows up as several
				// partial entries.
				latest.add(buffer.toString());
			}
		}else if("NewsList_tag".equals(saxTag)){
			if(inbannerPath){
				latest.add(buffer.toString());
			}
		}else if("UserLatestReg_tag".equals(saxTag)){
			if(inaccount){
				// This keeps the first three characters, puts four asterisks in place of
				// characters 3 to 6, keeps the rest and adds a fixed suffix. For example,
				// "12345678901" becomes "123****8901" plus the suffix. An account shorter than 7
				// characters throws StringIndexOutOfBoundsException, and one entry is added per
				// chunk.
				latest.add(buffer.toString().substring(0,3)+"****"
						+buffer.toString().substring(7)+"注册成功");
				
			}
		}else if("CheckCustIsVip_tag".equals(saxTag)){
			if(invip){
				vip.setVip(buffer.toString());
			}
		}
		
		
		
		
		// DefaultHandler.characters does nothing, so this call has no effect on parsing.
		super.characters(ch, start, length);

	}

}
