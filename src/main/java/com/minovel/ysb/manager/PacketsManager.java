/*
 * Builds the XML request bodies this client sends to its server and wraps them for transport. The
 * varargs getPacketsByTag maps a request tag to one builder method. Each builder reads positional
 * strings from params, plus device fields and sometimes the logged-in user from GlobalInfo, and
 * returns a document whose root YSB element names the operation in its application attribute. That
 * overload then DES-encrypts the XML, Base64-encodes it and prefixes "1|". The ArrayList overload
 * handles the send-source request alone and passes its XML through EncryptDecryptUtil.encode
 * instead. Builders run outside any try block, so a params array that is too short throws
 * ArrayIndexOutOfBoundsException straight to the caller.
 */
package com.minovel.ysb.manager;

import Decoder.BASE64Decoder;

import android.text.TextUtils;

import com.minovel.ysb.Utils.DesUtil;
import com.minovel.ysb.Utils.EncryptDecryptUtil;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.encryption.Base64Class;

import java.util.ArrayList;

/**
 * 请求报文管理类
 */
public class PacketsManager {
	/**
	 * 根据请求标识，获取请求报文
	 * @param tag 请求标识
	 * @param params 请求报文参数
	 * @return 返回请求报文
	 */
	public static String getPacketsByTag(String tag, String... params) {
		// packets stays null when the tag matches no branch. Matching is exact and case-sensitive,
		// and tag spellings vary: "OrderShare_Tag", "SendGoodsList_Tag" and "RefuseOrder_Tag" end
		// in a capital T while most end in "_tag", and "cancelOrder_tag" starts lower-case. A
		// caller passing "OrderShare_tag" therefore gets no packet and, as traced at the try block
		// below, a null return.
		String packets = null;
		// The init request has no child elements, so the caller may pass no params at all.
		if ("Init_tag".equals(tag)) {
			packets = getInitPackets(params);
		} else if ("Register_tag".equals(tag)) {// 注册
			// The register packet reads four params: account, password, checkCode and promoter, in
			// that order.
			packets = getRegisterPackets(params);
		} else if ("Login_tag".equals(tag)) {// 登录
			packets = getLoginPackets(params);
		} else if ("LoginOut_tag".equals(tag)) {// 退出登录
			packets = getLoginOutPackets(params);
		} else if ("UpdatePwd_tag".equals(tag)) {// 修改密码
			packets = getUpdatePwdPackets(params);
		} else if ("FindPsw_tag".equals(tag)) {// 找回密码
			packets = getFindPswPackets(params);
		} else if ("CustomerInfoQuery_tag".equals(tag)) {// 货主信息查询
			// Query and logout requests of this kind take the user id as params[0] rather than
			// reading GlobalInfo.currentUserInfo.
			packets = getCustomerInfoQueryPackets(params);
		} else if ("CustomerInfoUpdate_tag".equals(tag)) {// 货主信息更新
			packets = getCustomerInfoUpdatePackets(params);
		} else if ("MySourceList_tag".equals(tag)) {// 我的货源列表
			packets = getMySourceListPackets(params);
		} else if ("CarrierList_tag".equals(tag)) {// 承运商列表
			packets = getCarrierListPackets(params);
		} else if ("CompeteListByCustomer_tag".equals(tag)) {// 承运商报价列表
			packets = getCompeteListByCustomerPackets(params);
		} else if ("CompeteConfirm_tag".equals(tag)) {// 指派承运商
			packets = getCompeteConfirmPackets(params);
		} else if ("CarrierDetail_tag".equals(tag)) {// 承运商信息
			packets = getCarrierDetailPackets(params);
		} else if ("Appraise_tag".equals(tag)) {// 订单评价
			packets = getAppraisePackets(params);
		} else if ("SourceList_tag".equals(tag)) {// 货源大厅列表,订单搜索，附近货源
			// For this tag params must hold at least six entries. Indices 0 to 4 may be null and
			// are then left out of the XML; index 5, the page, is always written.
			packets = getSourceListPackets(params);
		} else if ("SourceDetail_tag".equals(tag)) {// 货源大厅信息详情查询，订单详细信息
			packets = getSourceDetailPackets(params);
		}else if("AcceptableOrderList_tag".equals(tag)){// 可承接订单列表
			packets = getAcceptableOrderListPackets(params);
		}else if("AcceptedOrderList_tag".equals(tag)){// 已接订单列表
			packets = getAcceptedOrderListPackets(params);
		}else if("TakeGoods_tag".equals(tag)){// 提货
			packets = getTakeGoodsPackets(params);
		}else if("TakeGoodsImage_tag".equals(tag)){// 保存提货单照片
			packets = getTakeGoodsImagePackets(params);
		}else if("OrderReceive_tag".equals(tag)){// 收货
			// The receive builder reads the user id from GlobalInfo.currentUserInfo, so that
			// object must be set before this tag is used, otherwise getUserId() throws
			// NullPointerException.
			packets = getOrderReceivePackets(params);
		}else if("OrderReceiveCode_tag".equals(tag)){// 查询收货码
			packets = getOrderReceiveCodePackets(params);
		}else if("OrderReceipt_tag".equals(tag)){// 回单
			packets = getOrderReceiptPackets(params);
		}else if("OrderTraceList_tag".equals(tag)){// 订单定位
			// The tag name ends in "TraceList", but the builder sends the OrderTrace.Req
			// operation.
			packets = getOrderTracePackets(params);
		}else if("OrderListQuery_tag".equals(tag)){// 附近货源列表
			packets = getOrderListQueryPackets(params);
		}else if("OrderInfoQuery_tag".equals(tag)){// 货源信息详情
			// This tag builds an OrderInfoDetail.Req request, not one named after the tag.
			packets = getOrderInfoQueryPackets(params);
		}else if("MsgList_tag".equals(tag)){// 消息列表
			packets = getMsgListPackets(params);
		}else if("MsgDetail_tag".equals(tag)){//消息详情
			packets = getMsgDetailPackets(params);
		}else if("RegisterCheckCode_tag".equals(tag)){// 注册验证码
			// This branch can send either of two operations, chosen by the shared flag
			// GlobalInfo.isReSendCheckCode, and the builder clears that flag as it reads it.
			packets = getRegisterCheckCodePackets(params);
		}else if("OrderShare_Tag".equals(tag)){// 分享列表
			packets = getOrderSharePackets(params);
		}else if("CompeteListByCarrier_tag".equals(tag)){// 竞价成功货源
			packets = getCompeteListByCarrierPackets(params);
		}else if("OrderShareDetail_tag".equals(tag)){// 分享详情
			packets = getOrderShareDetailPackets(params);
		}else if("DriverQuery_tag".equals(tag)){// 车辆司机列表
			packets = getDriverListPackets(params);
		}else if("ShareDriver_tag".equals(tag)){// 指派司机
			packets = getShareDriverPackets(params);
		}else if("CarrierQuote_tag".equals(tag)){// 报价
			// Each param after the first must be a "sourceId,price" pair for the quote builder to
			// split.
			packets = getCarrierQuotePackets(params);
		}else if("AcceptOrder_tag".equals(tag)){// 承运商接单
			// Every param from index 2 on becomes one orderAssign entry, without filtering empty
			// values.
			packets = getAcceptOrderPackets(params);
		}else if("SendGoodsList_Tag".equals(tag)){//派车列表
			packets = getSendGoodsPackets(params);
		}else if("CancelSendGoods_tag".equals(tag)){// 取消派车
			packets = getCancelSendGoodsPackets(params);
		}else if ("DeleteMsg_tag".equals(tag)) {// 删除消息
			packets = getDeleteMsgPackets(params);
		}else if("SourceDetailByCarrier_tag".equals(tag)){//货源大厅信息，点击消息，进入货源详细信息
			// The message-driven detail request is built by getMsgOrderDetialPackets and carries a
			// competePriceId, user id and message id rather than a sourceId.
			packets = getMsgOrderDetialPackets(params);
		}else if("cancelOrder_tag".equals(tag)){//取消接单
			// This tag sends CancelOrder.Req keyed by orderInfoId. The next branch sends
			// RefuseOrder.Req keyed by competePriceId with a free-text content field.
			packets = getCancelOrderPackets(params);
		}else if("RefuseOrder_Tag".equals(tag)){//取消接单
			packets = getRefuseOrderPackets(params);
		}else if("QueryTransList_tag".equals(tag)){//转包订单列表
			// QueryTransList_tag pages through transfer records by user id. Subcontracting_tag
			// further down sends TransedList.Req keyed by a single orderAssignId.
			packets = getSubcontractingListPackets(params);
		}else if("ReceiveTrans_tag".equals(tag)){//转包执行
			packets = getSuborderConductPackets(params);
		}else if("QueryDriver_tag".equals(tag)){//司机搜索
			packets = getSubDirverPackets(params);
		}else if("TransDriver_tag".equals(tag)){//转包指派
			packets = getTransDriverPackets(params);
		}else if("Submit_tag".equals(tag)){//发布提交
			// The submit builder needs at least 33 params, and index 22 supplies the operation
			// name itself.
			packets = getSubmit(params);
		}else if("carrierInfo_tag".equals(tag)){//获取承运商信息
			packets = getCarrierInfo(params);
		}else if("upgradecarrier_tag".equals(tag)){//承运商升级
			// The upgrade builder needs at least 11 params and also reads the current user from
			// GlobalInfo.
			packets = getUpgradeCarrier(params);
		}else if("Subcontracting_tag".equals(tag)){//转包记录
			packets = getSubcontractingList(params);
		}else if("myContact_tag".equals(tag)){//我的联系
			packets = getMyContactPackets(params);
		}else if("findDriver_tag".equals(tag)){//查找联系司机
			packets = getFindDriverPackets(params);
		}else if("addContact_tag".equals(tag)){//添加联系司机
			packets = getAddContactPackets(params);
		}else if("sendTrace_tag".equals(tag)){//司机位置
			packets = getSendTracePackets(params);
		}else if("UpdateCarrierPrice_tag".equals(tag)){//修改价格
			packets = getUpdateCarrierPricePackets(params);
		}else if("CanceQuote_tag".equals(tag)){//取消报价
			packets = getCancelQuotePackets(params);
		}else if("TakeGoodsSMS_tag".equals(tag)){//提货短信
			packets = getTakeGoodsSMSPackets(params);
		}else if("SendGoodsSMS_tag".equals(tag)){//送货短信
			packets = getSendGoodsSMSPackets(params);
		}else if("UpompTn_tag".equals(tag)){//银联支付
			packets = getUpompTnPackets(params);
		}else if("CheckOrderReceive_tag".equals(tag)){//查询送货码
			packets = getCheckOrderReceivePackets(params);
		}else if("CheckGoods_tag".equals(tag)){//盘货
			packets = getCheckGoodsPackets(params);
		}
		else if ("MsgGetOnlineInfo_tag".equals(tag)) {//获取消息的信息
			packets = getMsgGetOnlineInfoPackets(params);
		}else if ("MsgOnline_tag".equals(tag)) {//发送信息
			packets = getMsgOnlinePackets(params);
		}else if ("SourceFileDownload_tag".equals(tag)) {//下载货源文件
			packets = getSourceFileDownloadPackets(params);
		}else if ("UserLatestReg_tag".equals(tag)) {//查询最新注册用户
			packets = getUserLatestRegPackets(params);
		}else if ("SourceLatestReg_tag".equals(tag)) {//查询有车源信息的最新注册用户
			packets = getSourceLatestRegPackets(params);
		}else if ("DriverNearSourceReg_tag".equals(tag)) {//查询司机附近的有货源信息的货主
			packets = getDriverNearSourceRegPackets(params);
		}else if ("DriverNearSource_tag".equals(tag)) {//查询司机附近的货源信息
			packets = getDriverNearSourcePackets(params);
		}else if ("SourceNearDriver_tag".equals(tag)) {//查询货源附近的司机
			packets = getSourceNearDriverPackets(params);
		}else if("FreightLines_tag".equals(tag)){//热门路线
			packets = getFreightLinesPackets(params);
		}else if("UserRegNew_tag".equals(tag)){//用户注册
			packets = getUserRegNewPackets(params);
		}else if("UserRegPersonalCarrier_tag".equals(tag)){//个人承运商注册信息补充
			packets = getUserRegPersonalCarrierPackets(params);
		}else if("UserRegCompanyCarrier_tag".equals(tag)){//公司承运商注册信息补充
			packets = getUserRegCompanyCarrierPackets(params);
		}else if("UserRegInfomationCustomer_tag".equals(tag)){//信息部车源货主注册信息补充
			packets = getUserRegInfomationCustomerPackets(params);
		}else if("UserReg3plCustomer_tag".equals(tag)){//三方物流平台货主注册信息补充
			packets = getUserReg3plCustomerPackets(params);
		}
		else if ("CheckCustIsVip_tag".equals(tag)) {//判断此用户是否是VIP
			// The VIP-check and several later builders add an empty msgExt element before their
			// data.
			packets = getCheckCustIsVipPackets(params);
		}else if ("PaymentByYSB_tag".equals(tag)) {//减免保证金
			packets = getPaymentByYSBPackets(params);
		}else if ("DriverByCarrierId_tag".equals(tag)) {//根据承运商Id查询其下司机
			packets = getDriverByCarrierIdPackets(params);
		}else if ("NewsList_tag".equals(tag)) {//系统消息
			packets = getNewsListPackets(params);
		}else if ("QuerySubAssignList_tag".equals(tag)) {//同个订单转包查询
			packets = getQuerySubAssignListPackets(params);
		}else if ("SourceListBySourceIds_tag".equals(tag)) {//货源信息列表(按货源id查询)
			packets = getSourceListBySourceIdsPackets(params);
		}
		// 报文中可能含有密码，只记录请求标识
		Utils.Log("postContent======>"+tag);
		// The try covers only the encryption steps, and any exception there is caught and printed.
		// The method then returns whatever packets held at that point. For an unmatched tag,
		// packets.getBytes() throws NullPointerException and the result is null. If the key decode
		// or the DES step throws, the plain unencrypted XML is returned without the "1|" prefix.
		try {
			// The key text is held as a local and Base64-decoded into raw bytes on every call.
			// Those bytes, not the text, are what DesUtil.encrypt receives.
			String ENCRYPTION_KEY_STR = "11111111111111111111111111111111";
			BASE64Decoder base = new BASE64Decoder();  
			byte[] ENCRYPTION_KEY = base.decodeBuffer(ENCRYPTION_KEY_STR);
			// getBytes() with no charset uses the platform default, which is UTF-8 on Android.
			// Chinese text in params is encoded that way before encryption.
			byte[] pck = DesUtil.encrypt(packets.getBytes(), ENCRYPTION_KEY);
			// On success the result always has the form "1|" followed by the Base64 text of the
			// ciphertext, so the receiver can tell this wrapped form from others by the leading
			// marker.
			packets = "1|"+Base64Class.encodeToString(pck, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Callers must be ready for three outcomes: the "1|" wrapped string, null for an unknown
		// tag, or plaintext XML if encryption failed.
		return packets;
	}
	
	/**
	 * 转包记录
	 * @return
	 */
	private static String getSubcontractingList(String[] params) {
		// Unlike most builders, this one writes no terminalId or userId element; the one child is
		// params[0] as orderAssignId.
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"TransedList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("</YSB>");
		// The whole XML is logged here, after the dispatcher has already logged the tag.
		Utils.Log("转包记录报文 = "+sb.toString());
		return sb.toString();
	}
	
	/**
	 * 升级承运商
	 * @return
	 */
	private static String getUpgradeCarrier(String[] params) {
		// Every value below is appended exactly as given, so a null param becomes the literal text
		// "null" inside its element, as StringBuilder.append does for null strings.
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Logs the param count and then each param by index, which helps match positions when a
		// caller passes too few values.
		Utils.Log("params = "+params.length);
		for(int i = 0;i<params.length;i++)
			Utils.Log("params"+i+" = "+(params[i]));
		// Indices 0 to 10 map in order from contact to userType, so the array needs at least 11
		// entries. userId comes from GlobalInfo.currentUserInfo, not params; a null
		// currentUserInfo throws NullPointerException before the XML is finished.
		sb.append("<YSB application=\"ModifyCarrierDetail.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(GlobalInfo.currentUserInfo.getUserId()).append("</userId>")
		.append("<contact>").append(params[0]).append("</contact>")//联系人姓名
		.append("<mobilePhone>").append(params[1]).append("</mobilePhone>")//手机号
		.append("<contactAddress>").append(params[2]).append("</contactAddress>")//联系地址
		.append("<identityCardNo>").append(params[3]).append("</identityCardNo>")//身份证号
		.append("<zfbAccount>").append(params[4]).append("</zfbAccount>")//支付宝账号
		.append("<zfbReallyName>").append(params[5]).append("</zfbReallyName>")//支付宝真实姓名
		.append("<faceImg>").append(params[6]).append("</faceImg>")//人脸图片
		.append("<identityCardImg>").append(params[7]).append("</identityCardImg>")//身份证图片
		.append("<driverLicenseImg>").append(params[8]).append("</driverLicenseImg>")//驾照图片
		.append("<carLicenseImg>").append(params[9]).append("</carLicenseImg>")//行驶证图片
		.append("<userType>").append(params[10]).append("</userType>")
		.append("</YSB>");
		// Logs the complete packet, including every image and account field appended above.
		Utils.Log("升级承运商 =  "+sb.toString());
		return sb.toString();
	}
	
	/**
	 * 发布提交
	 * @return
	 */
	private static String getSubmit(String[] params) {
		// The XML declaration opens every builder's StringBuilder; all elements after it are
		// appended with no escaping unless a builder says otherwise.
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// As in getUpgradeCarrier, each positional param is logged before use.
		Utils.Log("params = "+params.length);
		for(int i = 0;i<params.length;i++)
			Utils.Log("params"+i+" = "+(params[i]));
		// The application attribute is taken from params[22] instead of a fixed name, so one
		// builder serves whichever publish operation the caller names. The elements then read
		// indices 0 to 21 and 23 to 32. With a 32-entry array, params[22] succeeds but params[32]
		// throws ArrayIndexOutOfBoundsException after part of the XML is built.
		sb.append("<YSB application=\""+params[22]+"\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(GlobalInfo.currentUserInfo.getUserId()).append("</userId>")
		.append("<title>").append(params[0]).append("</title>")//标题
		.append("<publishUser>").append(params[1]).append("</publishUser>")//发布人
		.append("<publishUserPhone>").append(params[2]).append("</publishUserPhone>")//发布人电话
		.append("<deliverProvince>").append(params[3]).append("</deliverProvince>")//货源开始省
		.append("<deliverCity>").append(params[4]).append("</deliverCity>")//货源开始市
		.append("<deliverCounty>").append(params[5]).append("</deliverCounty>")//货源开始区
		.append("<receiveProvince>").append(params[6]).append("</receiveProvince>")//货源结束省
		.append("<receiveCity>").append(params[7]).append("</receiveCity>")//货源结束市
		.append("<receiveCounty>").append(params[8]).append("</receiveCounty>")//货源结束区
		.append("<goodsName>").append(params[9]).append("</goodsName>")//货物名称
		.append("<weight>").append(params[10]).append("</weight>")//重量
		.append("<volume>").append(params[11]).append("</volume>")//体积
		.append("<deliverDate>").append(params[12]).append("</deliverDate>")//提货日期
		.append("<arrivalDate>").append(params[13]).append("</arrivalDate>")//送到日期
		.append("<highValue>").append(params[14]).append("</highValue>")//贵重物品
		.append("<breakable>").append(params[15]).append("</breakable>")//易碎物品
		.append("<notStackable>").append(params[16]).append("</notStackable>")//防重包
		.append("<inseparable>").append(params[17]).append("</inseparable>")//不可分离
		.append("<notUpsiteDown>").append(params[18]).append("</notUpsiteDown>")//不可倒置
		.append("<anticollision>").append(params[19]).append("</anticollision>")//防挤压
		.append("<notLean>").append(params[20]).append("</notLean>")//不可倾斜
		.append("<publishType>").append(params[21]).append("</publishType>")//用户类型
		.append("<sourceId>").append(params[23]).append("</sourceId>")//货源Id
		.append("<carType>").append(params[24]).append("</carType>")//车型
		.append("<carLength>").append(params[25]).append("</carLength>")//车长
		.append("<remark>").append(params[26]).append("</remark>")//备注
		.append("<deliverContact>").append(params[27]).append("</deliverContact>")//提货联系人
		.append("<deliverContactPhone>").append(params[28]).append("</deliverContactPhone>")//提货联系电话
		.append("<receiveContact>").append(params[29]).append("</receiveContact>")//送货联系人
		.append("<receiveContactPhone>").append(params[30]).append("</receiveContactPhone>")//送货联系电话
		.append("<paytype>").append(params[31]).append("</paytype>")//付款类型
		.append("<bidClosingDate>").append(params[32]).append("</bidClosingDate>")//竞价截止日期
		
		.append("</YSB>");
		// The full publish packet is logged before being returned to the dispatcher for
		// encryption.
		Utils.Log("货源 报文 =  "+sb.toString());
		return sb.toString();
	}
	
	/**
	 * 获取承运商信息
	 * @return
	 */
	private static String getCarrierInfo(String[] params) {
		// Unlike getUpgradeCarrier, the user id here is params[0], so any user's carrier info can
		// be requested by passing that id.
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"QueryCarrierInfo.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("</YSB>");
		Utils.Log("获取承运商信息报文 = "+sb.toString());
		return sb.toString();
	}
	
	/**
	 * 根据请求标识，获取请求报文
	 * p.s. 该 params是从0开始的
	 * @param tag 请求标识
	 * @param carrierIdList 承运商id列表
	 * @param params 请求报文参数
	 * @return 返回请求报文
	 */
	public static String getPacketsByTag(String tag, ArrayList<String> carrierIdList, String... params) {
		// Only "SendSource_tag" yields XML; any other tag leaves packets null. That null is logged
		// and handed to EncryptDecryptUtil.encode.
		String packets = null;
		if ("SendSource_tag".equals(tag))// 发送货源
			packets = getSendSourcePackets(carrierIdList,params);
		// Unlike the varargs overload, this logs the whole packet rather than the tag alone.
		Utils.Log("postContent======>"+packets);
		try {
			// A different encoder from the varargs overload is used, and no "1|" prefix is added.
			// If encode throws, the exception is printed and the plaintext XML is returned.
			packets = EncryptDecryptUtil.encode(packets);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packets;
	}
	
	/**
	 * 初始化信息
	 * @param params
	 * @return
	 */
	private static String getInitPackets(String... params) {
		// Every builder begins with this same declaration and a YSB root carrying terminalVersion,
		// terminalModel, terminalOs and terminalPhysicalNo from GlobalInfo. Those static fields
		// must be filled before any packet is built, or their elements read "null".
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params are never read; the packet holds only the root attributes.
		sb.append("<YSB application=\"YSBInit.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("</YSB>");
		return sb.toString();
	}

	/**
	 * 注册
	 * @param params
	 * @return
	 */
	private static String getRegisterPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads params 0 to 3 as account, password, checkCode and promoter. A shorter array throws
		// before the packet exists.
		sb.append("<YSB application=\"UserReg.Req\"")
				.append(" terminalVersion=\"")
				.append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<account>")
				.append(params[0]).append("</account>").append("<password>")
				.append(params[1]).append("</password>").append("<checkCode>")
				.append(params[2]).append("</checkCode>").append("<promoter>")
				.append(params[3]).append("</promoter>")
				.append("</YSB>");
		return sb.toString();
	}

	/**
	 * 登录
	 * @param params
	 * @return
	 */
	private static String getLoginPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the account and params[1] the password, both written as plain text into the
		// XML before encryption.
		sb.append("<YSB application=\"UserLogin.Req\"")
				.append(" terminalVersion=\"")
				.append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<account>")
				.append(params[0]).append("</account>").append("<password>")
				.append(params[1]).append("</password>")
				.append("</YSB>");
		return sb.toString();
	}

	/**
	 * 登出
	 * @param params
	 * @return
	 */
	private static String getLoginOutPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// The only per-request value is params[0], written as userId.
		sb.append("<YSB application=\"UserLogout.Req\"")
				.append(" terminalVersion=\"")
				.append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<userId>")
				.append(params[0]).append("</userId>").append("</YSB>");
		return sb.toString();
	}

	/**
	 * 修改密码
	 * @param params
	 * @return
	 */
	private static String getUpdatePwdPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the user id, params[1] the current password and params[2] the new one.
		sb.append("<YSB application=\"UserUpdatePwd.Req\"")
				.append(" terminalVersion=\"")
				.append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<userId>")
				.append(params[0]).append("</userId>").append("<password>")
				.append(params[1]).append("</password>").append("<newPassword>")
				.append(params[2]).append("</newPassword>").append("</YSB>");
		return sb.toString();
	}

	/**
	 * 获取货主信息
	 * @param params
	 * @return
	 */
	private static String getCustomerInfoQueryPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Sends the terminal id and params[0] as userId.
		sb.append("<YSB application=\"CustomerInfoQuery.Req\"")
				.append(" terminalVersion=\"")
				.append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<userId>")
				.append(params[0]).append("</userId>").append("</YSB>");
		return sb.toString();
	}

	/**
	 * 更新货主信息
	 * @param params
	 * @return
	 */
	private static String getCustomerInfoUpdatePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads params 0, 2 and 4 to 10; indices 1 and 3 are never read. The array still needs at
		// least 11 entries because params[10] supplies the address. A 10-entry array throws
		// ArrayIndexOutOfBoundsException at that point.
		sb.append("<YSB application=\"CustomerInfoUpdate.Req\"")
				.append(" terminalVersion=\"")
				.append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<userId>")
				.append(params[0]).append("</userId>").append("<contact>")
				.append(params[2]).append("</contact>")
				.append("<email>").append(params[4]).append("</email>")
				.append("<mobilePhone>").append(params[5])
				.append("</mobilePhone>").append("<telePhoneNo>")
				.append(params[6]).append("</telePhoneNo>").append("<province>")
				.append(params[7]).append("</province>").append("<city>")
				.append(params[8]).append("</city>").append("<county>")
				.append(params[9]).append("</county>").append("<address>")
				.append(params[10]).append("</address>").append("</YSB>");
		return sb.toString();
	}

	/**
	 * 找回密码
	 * @param params
	 * @return
	 */
	private static String getFindPswPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the account, params[1] the phone or email and params[2] the verification
		// code.
		sb.append("<YSB application=\"FindPwd.Req\"")
				.append(" terminalVersion=\"")
				.append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<account>")
				.append(params[0]).append("</account>")
				.append("<phoneOrEmail>").append(params[1])
				.append("</phoneOrEmail>").append("<verificationCode>")
				.append(params[2]).append("</verificationCode>")
				.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取我的货源列表
	 * @param params
	 * @return
	 */
	private static String getMySourceListPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the user id and params[1] the status filter, passed through unchanged.
		sb.append("<YSB application=\"MySourceList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>")
		.append(params[0]).append("</userId>")
		.append("<status>")
		.append(params[1]).append("</status>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取承运商列表
	 * @param params
	 * @return
	 */
	private static String getCarrierListPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params are carrierName, page and pageSize. A null carrierName is written as the text
		// "null" rather than being dropped.
		sb.append("<YSB application=\"CarrierList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<carrierName>")
		.append(params[0]).append("</carrierName>")
		.append("<page>")
		.append(params[1]).append("</page>")
		.append("<pageSize>")
		.append(params[2]).append("</pageSize>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 发送货源给承运商
	 * @param carrierIdList 指定承运商id列表
	 * @param params 可变参数，顺序依次为：user_id,source_id
	 * @return
	 */
	private static String getSendSourcePackets(ArrayList<String> carrierIdList, String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as userId and params[1] as sourceId; the carrier ids come from the
		// separate list argument.
		sb.append("<YSB application=\"SendSource.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<sourceId>").append(params[1]).append("</sourceId>");
		// A null list omits the carrierIdList element entirely. An empty list still writes an
		// empty carrierIdList pair.
		if(carrierIdList != null){
			sb.append("<carrierIdList>");
			// One carrierId element is written per list entry in list order, so ["c1","c2"] yields
			// two carrierId children. Duplicates are written twice.
			for (int i = 0; i < carrierIdList.size(); i++) {
				sb.append("<carrierId>").append(carrierIdList.get(i)).append("</carrierId>");
			}
			sb.append("</carrierIdList>");
		}
		sb.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取承运商报价列表
	 * @param params
	 * @return
	 */
	private static String getCompeteListByCustomerPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads five params in order: userId, page, pageSize, sourceId and msgId.
		sb.append("<YSB application=\"CompeteListByCustomer.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>").append(params[2]).append("</pageSize>")
		.append("<sourceId>").append(params[3]).append("</sourceId>")
		.append("<msgId>").append(params[4]).append("</msgId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 指派承运商
	 * @param params
	 * @return
	 */
	private static String getCompeteConfirmPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// The single param is the id of the price quote being confirmed.
		sb.append("<YSB application=\"CompeteConfirm.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<competePriceId>")
		.append(params[0]).append("</competePriceId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取承运商信息
	 * @param params
	 * @return
	 */
	private static String getCarrierDetailPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the carrier id whose details are requested.
		sb.append("<YSB application=\"CarrierDetail.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<carrierId>")
		.append(params[0]).append("</carrierId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 订单评价
	 * @param params
	 * @return
	 */
	private static String getAppraisePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as orderInfoId.
		sb.append("<YSB application=\"Appraise.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderInfoId>")
		.append(params[0]).append("</orderInfoId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取货源信息列表
	 * @param params 可变参数，顺序依次为：start_city,end_city,source_title,longitude,latitude,page
	 * @return
	 */
	private static String getSourceListPackets(String... params) {
		// params must have at least six entries even when the first five are null, because
		// params[5] is read unconditionally.
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"SourceList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId)
		.append("</terminalId>");
		// Each optional filter is written only when non-null. For example (null, null, "steel",
		// null, null, "1") yields just sourceTitle, page 1 and pageSize 10. An empty string is not
		// null, so it still produces an empty element.
		if (params[0] != null)
			sb.append("<startCity>").append(params[0]).append("</startCity>");
		if (params[1] != null)
			sb.append("<endCity>").append(params[1]).append("</endCity>");
		if (params[2] != null)
			sb.append("<sourceTitle>")
			.append(params[2]).append("</sourceTitle>");
		if (params[3] != null)
			sb.append("<longitude>")
			.append(params[3]).append("</longitude>");
		if (params[4] != null)
			sb.append("<latitude>")
			.append(params[4]).append("</latitude>");
		// The caller cannot choose the page size; it is fixed at 10 here.
		sb.append("<page>")
		.append(params[5]).append("</page>")
		.append("<pageSize>10</pageSize>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 报价
	 * @param params
	 * @return
	 */
	private static String getCarrierQuotePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the quoting user's id; the rest are quote entries collected into
		// sourceList.
		sb.append("<YSB application=\"CarrierQuote.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>")
		.append(params[0]).append("</userId>")
		.append("<sourceList>");
		// With only a user id, the loop is skipped and an empty sourceList pair is sent.
		if(params.length > 1){
			for(int i = 1;i < params.length;i++){
				// Null or empty entries are skipped, so ("u1", "7,120", "", "9,80") writes two
				// source elements.
				if(!Utils.isNullOrEmpty(params[i])){
					// Each entry is split on commas. data[0] becomes sourceId and data[1] price,
					// and any further fields are ignored. An entry with no comma throws
					// ArrayIndexOutOfBoundsException at data[1]. That exception reaches the
					// dispatcher's caller because builders run outside its try.
					String[] data = params[i].split(",");
					sb.append("<source>")
					.append("<sourceId>").append(data[0]).append("</sourceId>")
					.append("<price>").append(data[1]).append("</price>")
					.append("</source>");
				}
			}
		}
		sb.append("</sourceList>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 货源大厅信息详情查询，订单详细信息
	 * @param params
	 * @return
	 */
	private static String getSourceDetailPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Sends params[0] as sourceId; the same request serves both the listing detail and order
		// detail screens.
		sb.append("<YSB application=\"SourceDetail.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<sourceId>").append(params[0]).append("</sourceId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 可承接订单列表
	 * @param params
	 * @return
	 */
	private static String getAcceptableOrderListPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads userId, page and pageSize from params 0 to 2.
		sb.append("<YSB application=\"AcceptableOrderList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>").append(params[2]).append("</pageSize>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 已接订单列表
	 * @param params
	 * @return
	 */
	private static String getAcceptedOrderListPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads five params: userId, title, page, pageSize and status, in that order.
		sb.append("<YSB application=\"AcceptedOrderList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<title>").append(params[1]).append("</title>")
		.append("<page>").append(params[2]).append("</page>")
		.append("<pageSize>").append(params[3]).append("</pageSize>")
		.append("<status>").append(params[4]).append("</status>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 承运商接单
	 * @param params
	 * @return
	 */
	private static String getAcceptOrderPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the user id and params[1] the type value. Both are written before the list
		// of assignments.
		sb.append("<YSB application=\"AcceptOrder.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<type>").append(params[1]).append("</type>")
		.append("<orderAssignList>");
		// Unlike the quote and driver loops, no isNullOrEmpty check is made here. ("u1", "1", "a",
		// "") writes two orderAssign entries, the second with an empty id.
		if(params.length > 2){
			for(int i = 2;i < params.length;i++){
				sb.append("<orderAssign>")
				.append("<orderAssignId>").append(params[i]).append("</orderAssignId>")
				.append("</orderAssign>");
			}
		}
		sb.append("</orderAssignList>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 提货
	 * @param params
	 * @return
	 */
	private static String getTakeGoodsPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads userId, orderAssignId, latitude, longitude and checkCode. Note that latitude is
		// params[2] and longitude params[3], the reverse of the receive packet's order.
		sb.append("<YSB application=\"TakeGoods.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<orderAssignId>").append(params[1]).append("</orderAssignId>")
		.append("<latitude>").append(params[2]).append("</latitude>")
		.append("<longitude>").append(params[3]).append("</longitude>")
		.append("<checkCode>").append(params[4]).append("</checkCode>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 保存提货单照片
	 * @param params
	 * @return
	 */
	private static String getTakeGoodsImagePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads orderAssignId, the image value and driverId. The image value is written exactly as
		// passed, with no encoding applied here.
		sb.append("<YSB application=\"TakeGoodsImage.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("<takeGoodsImage>").append(params[1]).append("</takeGoodsImage>")
		.append("<driverId>").append(params[2]).append("</driverId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 收货
	 * @param params
	 * @return
	 */
	private static String getOrderReceivePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// userId comes from GlobalInfo.currentUserInfo, and params 0 to 10 fill the rest.
		// Longitude is params[9] and latitude params[10], so the array needs at least 11 entries.
		sb.append("<YSB application=\"OrderReceive.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(GlobalInfo.currentUserInfo.getUserId()).append("</userId>")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("<checkCode>").append(params[1]).append("</checkCode>")
		.append("<goodsStatus>").append(params[2]).append("</goodsStatus>")
		.append("<goodsBrokenNum>").append(params[3]).append("</goodsBrokenNum>")
		.append("<goodsBrokenUnit>").append(params[4]).append("</goodsBrokenUnit>")
		.append("<goodsBrokenImg>").append(params[5]).append("</goodsBrokenImg>")
		.append("<goodsLoseNum>").append(params[6]).append("</goodsLoseNum>")
		.append("<goodsLoseUnit>").append(params[7]).append("</goodsLoseUnit>")
		.append("<goodsLoseImg>").append(params[8]).append("</goodsLoseImg>")
		.append("<longitude>").append(params[9]).append("</longitude>")
		.append("<latitude>").append(params[10]).append("</latitude>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 查询收货码
	 * @param params
	 * @return
	 */
	private static String getOrderReceiveCodePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// The user id comes from the current user, and params[0] supplies the orderAssignId.
		sb.append("<YSB application=\"OrderReceiveCode.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(GlobalInfo.currentUserInfo.getUserId()).append("</userId>")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 上传回单照片
	 * @param params
	 * @return
	 */
	private static String getOrderReceiptPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the orderAssignId and params[1] the receipt image value.
		sb.append("<YSB application=\"OrderReceipt.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("<receiptImage >").append(params[1]).append("</receiptImage >")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 订单定位
	 * @param params
	 * @return
	 */
	private static String getOrderTracePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as orderInfoId.
		sb.append("<YSB application=\"OrderTrace.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderInfoId>").append(params[0]).append("</orderInfoId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 附近货源列表
	 * @param params
	 * @return
	 */
	private static String getOrderListQueryPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the user id and params[1] the page; pageSize is fixed at 10.
		sb.append("<YSB application=\"OrderListQuery.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>10</pageSize>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 货源大厅信息详情
	 * @param params
	 * @return
	 */
	private static String getOrderInfoQueryPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as orderInfoId for the detail lookup.
		sb.append("<YSB application=\"OrderInfoDetail.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderInfoId>").append(params[0]).append("</orderInfoId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取通知列表
	 */
	private static String getMsgListPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads userId, page and pageSize from params 0 to 2.
		sb.append("<YSB application=\"MsgList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>").append(params[2]).append("</pageSize>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取消息详情
	 * @param params
	 * @return
	 */
	private static String getMsgDetailPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// msgId is params[0] and userId params[1], the reverse of getDeleteMsgPackets' order.
		sb.append("<YSB application=\"MsgDetail.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<msgId>").append(params[0]).append("</msgId>")
		.append("<userId>").append(params[1]).append("</userId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取注册验证码
	 * @param params
	 * @return
	 */
	private static String getRegisterCheckCodePackets(String... params){
		StringBuilder sb;
		// GlobalInfo.isReSendCheckCode is shared static state set elsewhere, and this read decides
		// which operation is sent.
		if (GlobalInfo.isReSendCheckCode) {
			// The flag is cleared before building, so it affects exactly one call. The next call
			// goes back to RegisterCheckCode.Req unless something sets the flag again.
			GlobalInfo.isReSendCheckCode = false;
			sb = new StringBuilder(
					"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
			// The resend variant writes params[0] inside an orderInfoId element, while the
			// first-send variant below writes it as account.
			sb.append("<YSB application=\"ReSendCheckCode.Req\"")
			.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
			.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
			.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
			.append("\" terminalPhysicalNo=\"")
			.append(GlobalInfo.terminalPhysicalNo).append("\">")
			.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
			.append("<orderInfoId>").append(params[0]).append("</orderInfoId>")
			.append("</YSB>");
			
		}else{
			sb = new StringBuilder(
					"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
			// This is the default path whenever the flag is false.
			sb.append("<YSB application=\"RegisterCheckCode.Req\"")
			.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
			.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
			.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
			.append("\" terminalPhysicalNo=\"")
			.append(GlobalInfo.terminalPhysicalNo).append("\">")
			.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
			.append("<account>").append(params[0]).append("</account>")
			.append("</YSB>");
		}
		return sb.toString();
	}
	
	/**
	 * 分享列表
	 * @param params
	 * @return
	 */
	public static String getOrderSharePackets(String... params){
		// Must be called with at least two params, since params[1] is read even when the page is
		// omitted.
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"OrderShare.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// A null page leaves out the page element. userId at index 1 is always written.
		if (params[0] != null) 
			sb.append("<page>").append(params[0]).append("</page>");
		sb.append("<userId>").append(params[1]).append("</userId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 承运商竞价成功的货源信息
	 */
	public static String getCompeteListByCarrierPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads userId, page and pageSize from params 0 to 2.
		sb.append("<YSB application=\"CompeteListByCarrier.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>").append(params[2]).append("</pageSize>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取分享详情
	 * @param params
	 * @return
	 */
	public static String getOrderShareDetailPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the user id and params[1] the orderInfoId.
		sb.append("<YSB application=\"OrderShareDetail.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<orderInfoId>").append(params[1]).append("</orderInfoId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取车辆司机信息
	 */
	public static String getDriverListPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as userId.
		sb.append("<YSB application=\"DriverQuery.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 指派司机
	 */
	public static String getShareDriverPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the order id; each later param is a driver id.
		sb.append("<YSB application=\"ShareDriver.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderInfoId>").append(params[0]).append("</orderInfoId>")
		.append("<driverList>");
		// With only an order id, the loop is skipped and an empty driverList is sent.
		if(params.length > 1){
			for(int i = 1;i<params.length;i++){
				// Null and empty ids are skipped, so ("o9", "d1", "", "d2") writes two driver
				// elements.
				if(!Utils.isNullOrEmpty(params[i]))
					sb.append("<driver>")
					.append("<driverId>").append(params[i]).append("</driverId>")
					.append("</driver>");
			}
		}
		sb.append("</driverList>").append("</YSB>");		
		
		
		return sb.toString();
	}
	
	/**
	 * 已派车列表
	 */
	public static String getSendGoodsPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the user id and params[1] the page; pageSize is fixed at 10.
		sb.append("<YSB application=\"SendGoodsList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>10</pageSize>")
		.append("</YSB>");
		
		return sb.toString();
	}
	
	/**
	 * 取消派车
	 */
	public static String getCancelSendGoodsPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as competeId.
		sb.append("<YSB application=\"CancelSendGoods.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<competeId>").append(params[0]).append("</competeId>")
		.append("</YSB>");
		
		return sb.toString();
	}
	
	/**
	 * 删除消息
	 */
	public static String getDeleteMsgPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// userId is params[0] and msgId params[1].
		sb.append("<YSB application=\"DeleteMsg.Req\"")
				.append(" terminalVersion=\"")
				.append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<userId>")
				.append(params[0]).append("</userId>")
				.append("<msgId>").append(params[1]).append("</msgId>")
				.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 消息列表，点击列表中某一项，获取该记录货源详细信息
	 */
	public static String getMsgOrderDetialPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads competePriceId, userId and msgId from params 0 to 2.
		sb.append("<YSB application=\"SourceDetailByCarrier.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<competePriceId>").append(params[0]).append("</competePriceId>")
		.append("<userId>").append(params[1]).append("</userId>")
		.append("<msgId>").append(params[2]).append("</msgId>")
		.append("</YSB>");
		
		return sb.toString();
	}
	
	/**
	 * 取消接单
	 * @param params
	 * @return
	 */
	public static String getRefuseOrderPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the quote id and params[1] free text from the user. That text alone goes
		// through TextUtils.htmlEncode, so characters such as < or & in a reason become entities
		// and the XML stays well formed.
		sb.append("<YSB application=\"RefuseOrder.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<competePriceId>").append(params[0]).append("</competePriceId>")
		.append("<content>").append(TextUtils.htmlEncode(params[1])).append("</content>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 取消订单
	 * @param params
	 * @return
	 */
	public static String getCancelOrderPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as orderInfoId.
		sb.append("<YSB application=\"CancelOrder.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderInfoId>").append(params[0]).append("</orderInfoId>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 我的联系
	 * @param params
	 * @return
	 */
	public static String getMyContactPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads userId, page and pageSize from params 0 to 2.
		sb.append("<YSB application=\"MyContact.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>").append(params[2]).append("</pageSize>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 查找司机
	 * @param params
	 * @return
	 */
	public static String getFindDriverPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// The search keyword is params[0] and the user id params[1], followed by page and
		// pageSize.
		sb.append("<YSB application=\"FindDriverList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<keyWord>").append(params[0]).append("</keyWord>")
		.append("<userId>").append(params[1]).append("</userId>")
		.append("<page>").append(params[2]).append("</page>")
		.append("<pageSize>").append(params[3]).append("</pageSize>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 添加联系司机
	 * @param params
	 * @return
	 */
	public static String getAddContactPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the user adding the contact and params[1] the driver being added.
		sb.append("<YSB application=\"AddContact.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<driverId>").append(params[1]).append("</driverId>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 司机位置
	 * @param params
	 * @return
	 */
	public static String getSendTracePackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// No terminalId element is written here, unlike most builders; the packet carries userId,
		// longitude and latitude.
		sb.append("<YSB application=\"SendTrace.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<longitude>").append(params[1]).append("</longitude>")
		.append("<latitude>").append(params[2]).append("</latitude>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 转包记录
	 * @param params
	 * @return
	 */
	private static String getSubcontractingListPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads userId, page and pageSize from params 0 to 2.
		sb.append("<YSB application=\"QueryTransList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>").append(params[2]).append("</pageSize>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 转包执行
	 * @param params
	 * @return
	 */
	private static String getSuborderConductPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the type; each later param is a sub-assignment id.
		sb.append("<YSB application=\"ReceiveTrans.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<type>").append(params[0]).append("</type>")
		.append("<orderSubAssignList>");

		// If type is the only param, an empty orderSubAssignList is sent.
		if(params.length > 1){
			for(int i = 1;i < params.length;i++){
				// Null or empty ids are skipped, as in getShareDriverPackets.
				if(!Utils.isNullOrEmpty(params[i])){
					sb.append("<orderSubAssign>")
					.append("<subAssignId>").append(params[i]).append("</subAssignId>")
					.append("</orderSubAssign>");
				}
			}
		}
		sb.append("</orderSubAssignList>").append("</YSB>");
		
		return sb.toString();
	}
	
	/**
	 * 司机搜索
	 * @param params
	 * @return
	 */
	private static String getSubDirverPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is the search text and params[1] the page; pageSize is written as the literal
		// "10".
		sb.append("<YSB application=\"QueryDriver.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<searchValue>").append(params[0]).append("</searchValue>")
		.append("<page>").append(params[1]).append("</page>")
		.append("<pageSize>").append("10").append("</pageSize>").append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 转包指派
	 * @param params
	 * @return
	 */
	private static String getTransDriverPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads sendId, receiverId, orderInfoId and orderAssignId from params 0 to 3.
		sb.append("<YSB application=\"TransDriver.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<sendId>").append(params[0]).append("</sendId>")
		.append("<receiverId>").append(params[1]).append("</receiverId>")
		.append("<orderInfoId>").append(params[2]).append("</orderInfoId>")
		.append("<orderAssignId>").append(params[3]).append("</orderAssignId>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 修改报价
	 * @param params
	 * @return
	 */
	private static String getUpdateCarrierPricePackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads type, price, the isTotailPrice flag, customerId and competePriceId from params 0
		// to 4. Element names are written as spelled here and must match the server.
		sb.append("<YSB application=\"UpdateCarrierPrice.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<type>").append(params[0]).append("</type>")
		.append("<price>").append(params[1]).append("</price>")
		.append("<isTotailPrice>").append(params[2]).append("</isTotailPrice>")
		.append("<customerId>").append(params[3]).append("</customerId>")
		.append("<competePriceId>").append(params[4]).append("</competePriceId>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 取消报价
	 * @param params
	 * @return
	 */
	private static String getCancelQuotePackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// The operation name is written as "CanceQuote.Req", matching the dispatcher's
		// "CanceQuote_tag".
		sb.append("<YSB application=\"CanceQuote.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<competePriceId>").append(params[0]).append("</competePriceId>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 发送提货短信
	 * @param params
	 * @return
	 */
	private static String getTakeGoodsSMSPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Like getSendTracePackets, this omits terminalId; params[0] is the orderAssignId.
		sb.append("<YSB application=\"TakeGoodsSMS.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 发送送货短信
	 * @param params
	 * @return
	 */
	private static String getSendGoodsSMSPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Same shape as the pickup SMS packet, with a different application name.
		sb.append("<YSB application=\"SendGoodsSMS.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 银联支付
	 * @param params
	 * @return
	 */
	private static String getUpompTnPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads userId, orderInfoId and the orderFree value from params 0 to 2.
		sb.append("<YSB application=\"UpompTn.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<userId>").append(params[0]).append("</userId>")
		.append("<orderInfoId>").append(params[1]).append("</orderInfoId>")
		.append("<orderFree>").append(params[2]).append("</orderFree>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 查询送货码
	 * @param params
	 * @return
	 */
	private static String getCheckOrderReceivePackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as orderAssignId.
		sb.append("<YSB application=\"CheckOrderReceive.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 盘货
	 * @param params
	 * @return
	 */
	private static String getCheckGoodsPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as orderAssignId.
		sb.append("<YSB application=\"CheckGoods.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>")
		.append("<orderAssignId>").append(params[0]).append("</orderAssignId>")
		.append("</YSB>");

		return sb.toString();
	}
	
	/**
	 * 获取消息的在线的信息
	 * @param params
	 * sourceId,competeId,userId,type
	 * @return
	 */
	private static String getMsgGetOnlineInfoPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// The XML element order differs from the param order. type (params[3]) is written before
		// userId (params[2]), so all four entries must be present even though they are not read in
		// sequence.
		sb.append("<YSB application=\"MsgGetOnlineInfo.Req\"")
				.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<sourceId>")
				.append(params[0]).append("</sourceId>")
				.append("<competeId>").append(params[1]).append("</competeId>")
				.append("<type>").append(params[3]).append("</type>")
				.append("<userId>").append(params[2]).append("</userId>")
				.append("</YSB>");
		
		return sb.toString();
	}
	/**
	 * 发送信息
	 * @param params
	 * @return
	 */
	private static String getMsgOnlinePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Reads userId, receiverId, content, sourceId and competeId. Only content is HTML-encoded;
		// the ids are appended as given.
		sb.append("<YSB application=\"MsgOnline.Req\"")
				.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<userId>")
				.append(params[0]).append("</userId>")
				.append("<receiverId>").append(params[1]).append("</receiverId>")
				.append("<content>").append(TextUtils.htmlEncode(params[2])).append("</content>")
				.append("<sourceId>").append(params[3]).append("</sourceId>")
				.append("<competeId>").append(params[4]).append("</competeId>")
				.append("</YSB>");
		
		return sb.toString();
	}
	
	/**
	 * 下载货源文件
	 * @param params
	 * @return
	 */
	private static String getSourceFileDownloadPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params[0] is written as sourceId.
		sb.append("<YSB application=\"SourceFileDownload.Req\"")
				.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>").append("<sourceId>")
				.append(params[0]).append("</sourceId>")
				.append("</YSB>");
		
		return sb.toString();
	}
	
	/**
	 * 查询最新注册用户
	 * @param params
	 * @return
	 */
	private static String getUserLatestRegPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params are ignored. The packet always asks for 10 entries with an empty msgExt.
		sb.append("<YSB application=\"UserLatestReg.Req\"")
				.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>")
				.append("<msgExt></msgExt>")
				.append("<num>10</num>")
				.append("</YSB>");
		
		return sb.toString();
	}
	/**
	 * 热门路线查询
	 * @param params
	 * @return
	 */
	private static String getFreightLinesPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// params are ignored; the request carries only the terminal id.
		sb.append("<YSB application=\"FreightLines.Req\"")
				.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>")
				.append("</YSB>");
		
		return sb.toString();
	}
	/**
	 * 查询有车源信息的最新注册用户
	 * @param params
	 * @return
	 */
	private static String getSourceLatestRegPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// Same fixed shape as getUserLatestRegPackets, with num 10 and an empty msgExt, under a
		// different operation name.
		sb.append("<YSB application=\"SourceLatestReg.Req\"")
				.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>")
				.append("<msgExt></msgExt>")
				.append("<num>10</num>")
				.append("</YSB>");
		
		return sb.toString();
	}
	
	/**
	 * 查询司机附近的 有货源信息的货主
	 * 
	 * @param params
	 * @return
	 */
	private static String getDriverNearSourceRegPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"DriverNearSourceReg.Req\"")
				.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>");
		// Longitude, latitude and distance are written without null checks, so each must be
		// supplied. A null value becomes the text "null".
		sb.append("<longitude>").append(params[0]).append("</longitude>");
		sb.append("<latitude>").append(params[1]).append("</latitude>");
		sb.append("<distance>").append(params[2]).append("</distance>")
		.append("</YSB>");
		return sb.toString();
	}
	/**
	 * 查询司机附近的货源信息
	 * 
	 * @param params
	 * @return
	 */
	private static String getDriverNearSourcePackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"DriverNearSource.Req\"")
				.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
				.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
				.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
				.append("\" terminalPhysicalNo=\"")
				.append(GlobalInfo.terminalPhysicalNo).append("\">")
				.append("<terminalId>").append(GlobalInfo.terminalId)
				.append("</terminalId>");
		// Uses the same optional-filter pattern as getSourceListPackets. Null entries at indices 0
		// to 4 are left out, params[5] is the page, and pageSize is fixed at 10.
		if (params[0] != null) 
			sb.append("<startCity>").append(params[0]).append("</startCity>");
		if (params[1] != null) 
			sb.append("<endCity>").append(params[1]).append("</endCity>");
		if (params[2] != null) 
			sb.append("<sourceTitle>").append(params[2]).append("</sourceTitle>");
		if (params[3] != null) 
			sb.append("<longitude>").append(params[3]).append("</longitude>");
		if (params[4] != null) 
			sb.append("<latitude>").append(params[4]).append("</latitude>");
		sb.append("<page>").append(params[5]).append("</page>")
		.append("<pageSize>10</pageSize>")
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 查询货源附近的司机
	 * 
	 * @param params
	 * @return
	 */
	private static String getSourceNearDriverPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"SourceNearDriver.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// Reads longitude, latitude and distance from params 0 to 2 with no null checks.
		sb.append("<longitude>").append(params[0]).append("</longitude>");
		sb.append("<latitude>").append(params[1]).append("</latitude>");
		sb.append("<distance>").append(params[2]).append("</distance>")
		.append("</YSB>");
		return sb.toString();
	}
	/**
	 * 用户注册
	 * @param params
	 * @return
	 */
	private static String getUserRegNewPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"UserRegNew.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// The first three params (signType, account, password) open every registration packet
		// below. Callers of the supplementary registrations must keep that prefix.
		sb.append("<signType>").append(params[0]).append("</signType>");//注册方式
		sb.append("<account>").append(params[1]).append("</account>");//号码
		sb.append("<password>").append(params[2]).append("</password>");//密码
		sb.append("<checkCode>").append(params[3]).append("</checkCode>")//验证码
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 个人承运商注册信息补充
	 * @param params
	 * @return
	 */
	private static String getUserRegPersonalCarrierPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"UserRegPersonalCarrier.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// This carrier registration reads params 0 to 19, so the array needs at least 20 entries.
		// Index 12 is the promoter value.
		sb.append("<signType>").append(params[0]).append("</signType>");//注册方式
		sb.append("<account>").append(params[1]).append("</account>");//号码
		sb.append("<password>").append(params[2]).append("</password>");//密码
		sb.append("<name>").append(params[3]).append("</name>");//联系人
		sb.append("<identityCardNo>").append(params[4]).append("</identityCardNo>");//身份证号
		sb.append("<carNumber>").append(params[5]).append("</carNumber>");//车牌号
		sb.append("<carModel>").append(params[6]).append("</carModel>");//车型
		sb.append("<carLength>").append(params[7]).append("</carLength>");//车长
		sb.append("<isInvoice>").append(params[8]).append("</isInvoice>");//是否有发票
		sb.append("<province>").append(params[9]).append("</province>");//省
		sb.append("<city>").append(params[10]).append("</city>");//市
		sb.append("<county>").append(params[11]).append("</county>");//县
		sb.append("<promoter>").append(params[12]).append("</promoter>");
		sb.append("<wechat>").append(params[13]).append("</wechat>");//微信号
		sb.append("<qqNumber>").append(params[14]).append("</qqNumber>");//qq号
		sb.append("<bankAccount>").append(params[15]).append("</bankAccount>");//银行账号
		sb.append("<zfbAccount>").append(params[16]).append("</zfbAccount>");//支付宝
		sb.append("<identityCardImg>").append(params[17]).append("</identityCardImg>")//身份证照片
		.append("<driverLicenseImg>").append(params[18]).append("</driverLicenseImg>")//驾照图片
		.append("<carLicenseImg>").append(params[19]).append("</carLicenseImg>")//行驶证
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 公司承运商注册信息补充
	 * @param params
	 * @return
	 */
	public static String getUserRegCompanyCarrierPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"UserRegCompanyCarrier.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// The company carrier registration reads params 0 to 17, ending with the business licence
		// image at index 17.
		sb.append("<signType>").append(params[0]).append("</signType>");//注册方式
		sb.append("<account>").append(params[1]).append("</account>");//号码
		sb.append("<password>").append(params[2]).append("</password>");//密码
		sb.append("<contact>").append(params[3]).append("</contact>");//联系人
		sb.append("<address>").append(params[4]).append("</address>");//地址
		sb.append("<phone>").append(params[5]).append("</phone>");//电话
		sb.append("<name>").append(params[6]).append("</name>");//名称
		sb.append("<operationLines>").append(params[7]).append("</operationLines>");//经营路线
		sb.append("<ownVehicles>").append(params[8]).append("</ownVehicles>");//自由车辆数
		sb.append("<contractedVehicles>").append(params[9]).append("</contractedVehicles>");//挂靠车辆数
		sb.append("<valueAddedServices>").append(params[10]).append("</valueAddedServices>");//增值服务
		sb.append("<isInvoice>").append(params[11]).append("</isInvoice>");//是否开发票
		sb.append("<promoter>").append(params[12]).append("</promoter>");//推广人
		sb.append("<wechat>").append(params[13]).append("</wechat>");//微信号
		sb.append("<qqNumber>").append(params[14]).append("</qqNumber>");//q号
		sb.append("<bankAccount>").append(params[15]).append("</bankAccount>");//银行账号
		sb.append("<zfbAccount>").append(params[16]).append("</zfbAccount>");//支付宝
		sb.append("<businessLicenceImg>").append(params[17]).append("</businessLicenceImg>")//照片
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 信息部车源货主注册信息补充
	 * @param params
	 * @return
	 */
	public static String getUserRegInfomationCustomerPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"UserRegInfomationCustomer.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// This customer registration reads params 0 to 14; customerType sits at index 3, between
		// password and contact.
		sb.append("<signType>").append(params[0]).append("</signType>");//注册方式
		sb.append("<account>").append(params[1]).append("</account>");//号码
		sb.append("<password>").append(params[2]).append("</password>");//密码
		sb.append("<customerType>").append(params[3]).append("</customerType>");//类型
		sb.append("<contact>").append(params[4]).append("</contact>");//联系人
		sb.append("<market>").append(params[5]).append("</market>");//市场
		sb.append("<boothAddress>").append(params[6]).append("</boothAddress>");//摊位地址
		sb.append("<isInvoice>").append(params[7]).append("</isInvoice>");//是否开发票
		sb.append("<promoter>").append(params[8]).append("</promoter>");//推广人
		sb.append("<wechat>").append(params[9]).append("</wechat>");//微信号
		sb.append("<qqNumber>").append(params[10]).append("</qqNumber>");//q号
		sb.append("<bankAccount>").append(params[11]).append("</bankAccount>");//银行账号
		sb.append("<zfbAccount>").append(params[12]).append("</zfbAccount>");//支付宝
		sb.append("<boothImg>").append(params[13]).append("</boothImg>");//摊位图
		sb.append("<businessLicenceImg>").append(params[14]).append("</businessLicenceImg>")//营业执照照片
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 三方物流平台货主注册信息补充
	 * @param params
	 * @return
	 */
	public static String getUserReg3plCustomerPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"UserReg3plCustomer.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// The third-party customer registration reads params 0 to 12, ending with the business
		// licence image at index 12.
		sb.append("<signType>").append(params[0]).append("</signType>");//注册方式
		sb.append("<account>").append(params[1]).append("</account>");//号码
		sb.append("<password>").append(params[2]).append("</password>");//密码
		sb.append("<contact>").append(params[3]).append("</contact>");//联系人
		sb.append("<name>").append(params[4]).append("</name>");//公司名称
		sb.append("<address>").append(params[5]).append("</address>");//公司地址
		sb.append("<businessProfession>").append(params[6]).append("</businessProfession>");//营业性质
		sb.append("<promoter>").append(params[7]).append("</promoter>");//推广人
		sb.append("<wechat>").append(params[8]).append("</wechat>");//微信号
		sb.append("<qqNumber>").append(params[9]).append("</qqNumber>");//q号
		sb.append("<bankAccount>").append(params[10]).append("</bankAccount>");//银行账号
		sb.append("<zfbAccount>").append(params[11]).append("</zfbAccount>");//支付宝
		sb.append("<businessLicenceImg>").append(params[12]).append("</businessLicenceImg>")//营业执照照片
		.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 判断此用户是否是VIP
	 */
	public static String getCheckCustIsVipPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"CheckCustIsVip.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// An empty msgExt element precedes the user id, as in getDriverByCarrierIdPackets.
		sb.append("<msgExt>").append("</msgExt>");//扩展
		sb.append("<userId>").append(params[0]).append("</userId>");//用户Id
		sb.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 减免保证金
	 */
	public static String getPaymentByYSBPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"PaymentByYSB.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// orderInfoId is params[0] and userId params[1], the reverse of getUpompTnPackets' order.
		sb.append("<orderInfoId>").append(params[0]).append("</orderInfoId>");//订单Id
		sb.append("<userId>").append(params[1]).append("</userId>");//用户Id
		sb.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 根据承运商Id查询其下司机
	 * @param params
	 * @return
	 */
	public static String getDriverByCarrierIdPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"DriverByCarrierId.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		sb.append("<msgExt>").append("</msgExt>");//扩展
		sb.append("<userId>").append(params[0]).append("</userId>");//用户Id
		// Both coordinates are always written. An empty string gives an empty element, while null
		// gives the text "null". Params 0 to 4 are all read, so the array must have at least five
		// entries.
		sb.append("<deliverLng>").append(params[1]).append("</deliverLng>");//开始经度（非必需）
		sb.append("<deliverLat>").append(params[2]).append("</deliverLat>");//开始纬度（非必须）
		sb.append("<page>").append(params[3]).append("</page>");
		sb.append("<pageSize>").append(params[4]).append("</pageSize>");
		sb.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 获取系统消息列表
	 */
	public static String getNewsListPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"NewsList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// params are ignored; the request has no child elements beyond the terminal id.
		sb.append("</YSB>");
		return sb.toString();
	}
	/**
	 * 同个订单，对接，转包,同时转包to多个人
	 *
	 */
	public static String getQuerySubAssignListPackets(String... params){
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"QuerySubAssignList.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// params[0] is written as userId.
		sb.append("<userId>").append(params[0]).append("</userId>");//用户Id
		sb.append("</YSB>");
		return sb.toString();
	}
	
	/**
	 * 货源信息列表(按货源id查询)
	 * 
	 * @param params
	 * @return
	 */
	public static String getSourceListBySourceIdsPackets(String... params) {
		StringBuilder sb = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<YSB application=\"SourceListBySourceIds.Req\"")
		.append(" terminalVersion=\"").append(GlobalInfo.terminalVersion)
		.append("\" terminalModel=\"").append(GlobalInfo.terminalModel)
		.append("\" terminalOs=\"").append(GlobalInfo.terminalOs)
		.append("\" terminalPhysicalNo=\"")
		.append(GlobalInfo.terminalPhysicalNo).append("\">")
		.append("<terminalId>").append(GlobalInfo.terminalId).append("</terminalId>");
		// params[0] is written as one sourceIds element exactly as given. Several ids must
		// therefore be joined into that one string by the caller in the form the server parses.
		sb.append("<sourceIds>").append(params[0]).append("</sourceIds>");
		sb.append("</YSB>");
		return sb.toString();
	}
	
}
