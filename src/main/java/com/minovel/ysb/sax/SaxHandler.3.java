package com.minovel.ysb.sax;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.AddContact;
import com.minovel.ysb.entity.CarrierDetials;
import com.minovel.ysb.entity.CarrierInfo;
import com.minovel.ysb.entity.CarrierList;
import com.minovel.ysb.entity.FindCarrierList;
import com.minovel.ysb.entity.FindDriverList;
import com.minovel.ysb.entity.InitInfo;
import com.minovel.ysb.entity.MsgDetials;
import com.minovel.ysb.entity.MsgList;
import com.minovel.ysb.entity.MsgOnlineList;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.entity.MyContactList;
import com.minovel.ysb.entity.MySourceList;
import com.minovel.ysb.entity.MyTransedList;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.OrderRecodList;
import com.minovel.ysb.entity.OrderShareDetail;
import com.minovel.ysb.entity.OrderTraceInfo;
import com.minovel.ysb.entity.ReleaseSurce;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.entity.SendTrace;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceFile;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.entity.UpdateCarrierPrice;
import com.minovel.ysb.entity.UpgradeCarrier;
import com.minovel.ysb.entity.UpompPay;
import com.minovel.ysb.entity.UserInfo;
import com.minovel.ysb.entity.Vip;
import java.util.List;
import org.xml.sax.helpers.DefaultHandler;

public class SaxHandler extends DefaultHandler {
	AddContact addContact;
	UpgradeCarrier carrier;
	CarrierInfo carrierInfo;
	FindCarrierList findCarrierList;
	FindDriverList findDriverList;
	MyTransedList mList;
	private MsgOnlineList msgOnlineList;
	MyContactList myContactList;
	OrderRecodList orderRecodList;
	OrderTraceInfo orderTrace;
	ReleaseSurce reSurce;
	SendTrace sendTrace;
	private SourceFile sourceFile;
	UpdateCarrierPrice updateCarrierPrice;
	private Vip vip;
	
	/**
	 * saxTag alone picks which field getResultObject returns. While it is null every comparison
	 * below fails and the caller gets the fallback plain Object.
	 */
	private String saxTag = null;

	private UpompPay upompPay;
	private RespCode respCode;
	private UserInfo userInfo;
	private SourceDetail sourceDetial;

	private MySourceList mySourceList;
	private SourceList sourceList;

	private CarrierList carrierList;
	private CarrierDetials carrierDetials;
	private MsgList msgList;
	private MsgDetials msgDetials;
	private InitInfo initInfo;
	private MyArrayList arrayList;
	private OrderInfo orderInfo;
	private OrderShareDetail orderShareDetail;
	private List<String> latest;	
	
	/**
	 * Returns the result object that belongs to the current request tag.
	 */
	public Object getResultObject() {
		// Many tags share one field: seven return userInfo and many return respCode. So the
		// runtime type depends on saxTag, and a caller must cast to the type of the branch its tag
		// reaches. A field that was never filled comes back as null.
		Object res;
	
		// The literal is the receiver of equals, so a null saxTag gives false instead of a
		// NullPointerException. Matching is exact and case-sensitive. "RefuseOrder_Tag",
		// "OrderShare_Tag" and "SendGoodsList_Tag" end in a capital T while most end in "_tag", so
		// a tag must match the spelling used here.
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
			// arrayList is shared by eight list queries, and its contents are whatever was stored
			// for the current request.
			res = arrayList;
		} else if("CompeteListByCustomer_tag".equals(saxTag)) {
			res = arrayList;
		} else if("CompeteListByCarrier_tag".equals(saxTag)) {
			res = arrayList;
		}else if("OrderShare_Tag".equals(saxTag)) {
			res = arrayList;
		}else if("AcceptableOrderList_tag".equals(saxTag)) {
			res = arrayList;
		}else if("AcceptedOrderList_tag".equals(saxTag)) {
			res = arrayList;
		}else if("QueryTransList_tag".equals(saxTag)) {
			res = arrayList;
		}else if("QuerySubAssignList_tag".equals(saxTag)) {
			res = arrayList;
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
			res = carrier;
		}
		else if("Subcontracting_tag".equals(saxTag)) {		
			res = mList;
		}
		else if("UpompTn_tag".equals(saxTag)) {	
			// String concatenation prints "null" when upompPay was never set, so this log line
			// does not throw.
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
			// latest is one List<String> shared by three tags, so it holds the data of only one of
			// them at a time.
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
			// An unknown or unset tag yields a fresh Object rather than null. Casting it to any
			// entity type throws ClassCastException.
			res = new Object();
		}
		return res;
	}

}
