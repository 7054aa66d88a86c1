/*
 * Holds process-wide mutable fields that every screen reads and writes. They last only as long as
 * the process, and readers such as MainActivity treat a null currentUserInfo as logged out.
 */
package com.minovel.ysb.Utils;

import android.app.Activity;

import com.minovel.ysb.entity.UserInfo;

/**
 * 全局数据
 */
public class GlobalInfo {
	// 终端信息，每个请求报文都带上
	public static String terminalVersion;
	public static String terminalModel;
	public static String terminalOs;
	public static String terminalPhysicalNo;
	public static String terminalId;

	// 登录返回的令牌
	public static String sessionId;
	// 当前登录用户，未登录为null
	public static UserInfo currentUserInfo;
	// 个人资料（客户信息查询结果）
	public static UserInfo myUserInfo;
	// 当前显示的activity
	public static Activity currentActivity;

	// 发货信息是否为修改
	public static boolean isEdit;
	// 承运商信息是否为修改
	public static boolean isMod;
	// 是否重发验证码
	public static boolean isReSendCheckCode;
	// 我的资料菜单
	public static int menuTag;
	public static int menuSaveTag;
}
