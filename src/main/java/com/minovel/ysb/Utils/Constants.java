package com.minovel.ysb.Utils;

/**
 * 常量及共享标记
 */
public class Constants {
	// 行业
	public static final String[] BUSINESS = { "制造业", "批发零售", "电子商务", "农林牧渔", "建材", "化工", "食品饮料", "医药", "服装纺织", "其他" };
	// 车长
	public static final String[] CAR_LENGTHS = { "2.8m", "3.8m", "4.2m", "5.1m", "6.1m", "7.2m", "8.6m", "9.6m", "12.5m", "14.5m", "17.5m" };
	// 车型
	public static final String[] CAR_MODELS = { "普通运输车辆", "恒温或保温车辆", "危险品车辆", "特种车", "监管车", "平板车", "高护栏", "全封闭" };

	// 竞价记录中当前操作的行
	public static int competeListPosition;
	// 未读消息数
	public static int msgNum;
	// 列表是否已加载到最后一页
	public static boolean orderDownTag;
	// 上传位置计时
	public static int sendTraceTime;
}
