/*
 * Drives a province, city and county picker built from string-array resources. The province index
 * is the shared key: it picks the city array in PROVINCE_CITY_ARRAYS and the row of
 * CITY_COUNTY_ARRAYS, whose entries line up with that city array. Each choice goes through a
 * single-choice dialog, reloads the level below and clears whatever was chosen beneath it, so a
 * lower level can only be opened after the one above. updateRows hides rows by mode and by whether
 * the province is a municipality. confirm checks the same two facts before packing the names into
 * the result intent.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minovel.ysb.R;

/**
 * 名称：省市县选择
 * 
 * 调用方在 startActivityForResult 之前设置静态的 addressType：
 * 0 选择省/市/区县，返回 "province"、"city"、"area"；
 * 1 只选择到城市（司机附近货源的出发地、目的地），另返回 "Address"，格式与路线查询的城市一致：
 * "省-市"（如 "广东-广州"），直辖市只有省名（如 "北京"）。
 * 直辖市没有第三级：第二级列出区县，"area" 为空串。
 * 按返回键退出时不设置结果，调用方收到的 data 为 null。
 */
public class SetAddressActivity extends Activity implements View.OnClickListener {
	/** 0 省市县，1 省市（返回 "Address"） */
	public static int addressType = 0;

	/** 各省的城市数组，顺序同 province_item；直辖市的数组直接列出区县 */
	private static final int[] PROVINCE_CITY_ARRAYS = {
			R.array.beijin_province_item,// 北京
			R.array.tianjin_province_item,// 天津
			R.array.shanghai_province_item,// 上海
			R.array.chongqing_province_item,// 重庆
			R.array.hongkong_province_item,// 香港
			R.array.aomen_province_item,// 澳门
			R.array.taiwan_province_item,// 台湾
			R.array.heibei_province_item,// 河北
			R.array.shanxi1_province_item,// 山西
			R.array.neimenggu_province_item,// 内蒙古
			R.array.liaoning_province_item,// 辽宁
			R.array.jilin_province_item,// 吉林
			R.array.heilongjiang_province_item,// 黑龙江
			R.array.jiangsu_province_item,// 江苏
			R.array.zhejiang_province_item,// 浙江
			R.array.anhui_province_item,// 安徽
			R.array.fujian_province_item,// 福建
			R.array.jiangxi_province_item,// 江西
			R.array.shandong_province_item,// 山东
			R.array.henan_province_item,// 河南
			R.array.hubei_province_item,// 湖北
			R.array.hunan_province_item,// 湖南
			R.array.guangdong_province_item,// 广东
			R.array.guangxi_province_item,// 广西
			R.array.hainan_province_item,// 海南
			R.array.sichuan_province_item,// 四川
			R.array.guizhou_province_item,// 贵州
			R.array.yunnan_province_item,// 云南
			R.array.xizang_province_item,// 西藏
			R.array.shanxi2_province_item,// 陕西
			R.array.gansu_province_item,// 甘肃
			R.array.qinghai_province_item,// 青海
			R.array.linxia_province_item,// 宁夏
			R.array.xinjiang_province_item,// 新疆
	};

	/**
	 * 各城市的区县数组：下标同 PROVINCE_CITY_ARRAYS，内层顺序同该省城市数组的条目。
	 * 直辖市为 null（没有第三级）。
	 */
	private static final int[][] CITY_COUNTY_ARRAYS = {
			null,// 北京
			null,// 天津
			null,// 上海
			null,// 重庆
			// 香港
			{ R.array.hongkong_city_item },
			// 澳门
			{ R.array.aomen_city_item },
			// 台湾
			{ R.array.taiwan_city_item },
			// 河北
			{ R.array.shijiazhuang_city_item, R.array.tangshan_city_item,
					R.array.qinghuangdao_city_item, R.array.handan_city_item,
					R.array.xingtai_city_item, R.array.baoding_city_item,
					R.array.zhangjiakou_city_item, R.array.chengde_city_item,
					R.array.cangzhou_city_item, R.array.langfang_city_item,
					R.array.hengshui_city_item },
			// 山西
			{ R.array.taiyuan_city_item, R.array.datong_city_item, R.array.yangquan_city_item,
					R.array.changzhi_city_item, R.array.jincheng_city_item,
					R.array.shuozhou_city_item, R.array.jinzhong_city_item,
					R.array.yuncheng_city_item, R.array.xinzhou_city_item,
					R.array.linfen_city_item, R.array.lvliang_city_item },
			// 内蒙古
			{ R.array.huhehaote_city_item, R.array.baotou_city_item, R.array.wuhai_city_item,
					R.array.chifeng_city_item, R.array.tongliao_city_item,
					R.array.eerduosi_city_item, R.array.hulunbeier_city_item,
					R.array.bayannaoer_city_item, R.array.wulanchabu_city_item,
					R.array.xinganmeng_city_item, R.array.xilinguolemeng_city_item,
					R.array.alashanmeng_city_item },
			// 辽宁
			{ R.array.shenyang_city_item, R.array.dalian_city_item, R.array.anshan_city_item,
					R.array.wushun_city_item, R.array.benxi_city_item, R.array.dandong_city_item,
					R.array.liaoning_jinzhou_city_item, R.array.yingkou_city_item,
					R.array.fuxin_city_item, R.array.liaoyang_city_item, R.array.panjin_city_item,
					R.array.tieling_city_item, R.array.zhaoyang_city_item,
					R.array.huludao_city_item },
			// 吉林
			{ R.array.changchun_city_item, R.array.jilin_city_item, R.array.siping_city_item,
					R.array.liaoyuan_city_item, R.array.tonghua_city_item,
					R.array.baishan_city_item, R.array.songyuan_city_item,
					R.array.baicheng_city_item, R.array.yanbian_city_item },
			// 黑龙江
			{ R.array.haerbing_city_item, R.array.qiqihaer_city_item, R.array.jixi_city_item,
					R.array.hegang_city_item, R.array.shuangyashan_city_item,
					R.array.daqing_city_item, R.array.heilongjiang_yichun_city_item,
					R.array.jiamusi_city_item, R.array.qitaihe_city_item,
					R.array.mudanjiang_city_item, R.array.heihe_city_item,
					R.array.suihua_city_item, R.array.daxinganling_city_item },
			// 江苏
			{ R.array.nanjing_city_item, R.array.wuxi_city_item, R.array.xuzhou_city_item,
					R.array.changzhou_city_item, R.array.nanjing_suzhou_city_item,
					R.array.nantong_city_item, R.array.lianyungang_city_item,
					R.array.huaian_city_item, R.array.yancheng_city_item,
					R.array.yangzhou_city_item, R.array.zhenjiang_city_item,
					R.array.jiangsu_taizhou_city_item, R.array.suqian_city_item },
			// 浙江
			{ R.array.hangzhou_city_item, R.array.ningbo_city_item, R.array.wenzhou_city_item,
					R.array.jiaxing_city_item, R.array.zejiang_huzhou_city_item,
					R.array.shaoxing_city_item, R.array.jinhua_city_item, R.array.quzhou_city_item,
					R.array.zhoushan_city_item, R.array.zejiang_taizhou_city_item,
					R.array.lishui_city_item },
			// 安徽
			{ R.array.hefei_city_item, R.array.wuhu_city_item, R.array.bengbu_city_item,
					R.array.huainan_city_item, R.array.maanshan_city_item,
					R.array.huaibei_city_item, R.array.tongling_city_item,
					R.array.anqing_city_item, R.array.huangshan_city_item,
					R.array.chuzhou_city_item, R.array.fuyang_city_item,
					R.array.anhui_suzhou_city_item, R.array.chaohu_city_item,
					R.array.luan_city_item, R.array.haozhou_city_item, R.array.chizhou_city_item,
					R.array.xuancheng_city_item },
			// 福建
			{ R.array.huzhou_city_item, R.array.xiamen_city_item, R.array.putian_city_item,
					R.array.sanming_city_item, R.array.quanzhou_city_item,
					R.array.zhangzhou_city_item, R.array.nanp_city_item, R.array.longyan_city_item,
					R.array.ningde_city_item },
			// 江西
			{ R.array.nanchang_city_item, R.array.jingdezhen_city_item,
					R.array.pingxiang_city_item, R.array.jiujiang_city_item,
					R.array.xinyu_city_item, R.array.yingtan_city_item, R.array.ganzhou_city_item,
					R.array.jian_city_item, R.array.jiangxi_yichun_city_item,
					R.array.jiangxi_wuzhou_city_item, R.array.shangrao_city_item },
			// 山东
			{ R.array.jinan_city_item, R.array.qingdao_city_item, R.array.zaobo_city_item,
					R.array.zaozhuang_city_item, R.array.dongying_city_item,
					R.array.yantai_city_item, R.array.weifang_city_item, R.array.jining_city_item,
					R.array.taian_city_item, R.array.weihai_city_item, R.array.rizhao_city_item,
					R.array.laiwu_city_item, R.array.linxi_city_item, R.array.dezhou_city_item,
					R.array.liaocheng_city_item, R.array.shandong_bingzhou_city_item,
					R.array.heze_city_item },
			// 河南
			{ R.array.zhenshou_city_item, R.array.kaifang_city_item, R.array.luoyang_city_item,
					R.array.kaipingshan_city_item, R.array.anyang_city_item,
					R.array.hebi_city_item, R.array.xinxiang_city_item, R.array.jiaozuo_city_item,
					R.array.buyang_city_item, R.array.xuchang_city_item, R.array.leihe_city_item,
					R.array.sanmenxia_city_item, R.array.nanyang_city_item,
					R.array.shangqiu_city_item, R.array.xinyang_city_item,
					R.array.zhoukou_city_item, R.array.zhumadian_city_item },
			// 湖北
			{ R.array.wuhan_city_item, R.array.huangshi_city_item, R.array.shiyan_city_item,
					R.array.yichang_city_item, R.array.xiangpan_city_item,
					R.array.erzhou_city_item, R.array.jinmen_city_item, R.array.xiaogan_city_item,
					R.array.hubei_jinzhou_city_item, R.array.huanggang_city_item,
					R.array.xianning_city_item, R.array.suizhou_city_item, R.array.enshi_city_item,
					R.array.shenglongjia_city_item },
			// 湖南
			{ R.array.changsha_city_item, R.array.zhuzhou_city_item, R.array.xiangtan_city_item,
					R.array.hengyang_city_item, R.array.shaoyang_city_item,
					R.array.yueyang_city_item, R.array.changde_city_item,
					R.array.zhangjiajie_city_item, R.array.yiyang_city_item,
					R.array.hunan_bingzhou_city_item, R.array.yongzhou_city_item,
					R.array.huaihua_city_item, R.array.loudi_city_item,
					R.array.xiangxi_city_item },
			// 广东
			{ R.array.guangzhou_city_item, R.array.shaoguan_city_item, R.array.shenzhen_city_item,
					R.array.zhuhai_city_item, R.array.shantou_city_item, R.array.foshan_city_item,
					R.array.jiangmen_city_item, R.array.zhangjiang_city_item,
					R.array.maoming_city_item, R.array.zhaoqing_city_item,
					R.array.huizhou_city_item, R.array.meizhou_city_item,
					R.array.shanwei_city_item, R.array.heyuan_city_item,
					R.array.yangjiang_city_item, R.array.qingyuan_city_item,
					R.array.dongguan_city_item, R.array.zhongshan_city_item,
					R.array.chaozhou_city_item, R.array.jiyang_city_item,
					R.array.yunfu_city_item },
			// 广西
			{ R.array.nanning_city_item, R.array.liuzhou_city_item, R.array.guilin_city_item,
					R.array.guangxi_wuzhou_city_item, R.array.beihai_city_item,
					R.array.fangchenggang_city_item, R.array.qinzhou_city_item,
					R.array.guigang_city_item, R.array.yuelin_city_item, R.array.baise_city_item,
					R.array.hezhou_city_item, R.array.hechi_city_item, R.array.laibing_city_item,
					R.array.chuangzuo_city_item },
			// 海南
			{ R.array.haikou_city_item, R.array.sanya_city_item },
			// 四川
			{ R.array.chengdu_city_item, R.array.zigong_city_item, R.array.panzhihua_city_item,
					R.array.luzhou_city_item, R.array.deyang_city_item, R.array.mianyang_city_item,
					R.array.guangyuan_city_item, R.array.suining_city_item,
					R.array.neijiang_city_item, R.array.leshan_city_item,
					R.array.nanchong_city_item, R.array.meishan_city_item,
					R.array.yibing_city_item, R.array.guangan_city_item, R.array.dazhou_city_item,
					R.array.yaan_city_item, R.array.bazhong_city_item, R.array.ziyang_city_item,
					R.array.abei_city_item, R.array.ganmu_city_item, R.array.liangshan_city_item },
			// 贵州
			{ R.array.guiyang_city_item, R.array.lupanshui_city_item, R.array.zhunyi_city_item,
					R.array.anshun_city_item, R.array.tongren_city_item,
					R.array.qingxinan_city_item, R.array.biji_city_item,
					R.array.qingdongnan_city_item, R.array.qingnan_city_item },
			// 云南
			{ R.array.kunming_city_item, R.array.qujing_city_item, R.array.yuexi_city_item,
					R.array.baoshan_city_item, R.array.zhaotong_city_item,
					R.array.lijiang_city_item, R.array.simao_city_item, R.array.lingcang_city_item,
					R.array.chuxiong_city_item, R.array.honghe_city_item,
					R.array.wenshan_city_item, R.array.xishuangbanna_city_item,
					R.array.dali_city_item, R.array.dehuang_city_item, R.array.nujiang_city_item,
					R.array.diqing_city_item },
			// 西藏
			{ R.array.lasa_city_item, R.array.changdu_city_item, R.array.shannan_city_item,
					R.array.rgeze_city_item, R.array.naqu_city_item, R.array.ali_city_item,
					R.array.linzhi_city_item },
			// 陕西
			{ R.array.xian_city_item, R.array.tongchuan_city_item, R.array.baoji_city_item,
					R.array.xianyang_city_item, R.array.weinan_city_item, R.array.yanan_city_item,
					R.array.hanzhong_city_item, R.array.yulin_city_item, R.array.ankang_city_item,
					R.array.shangluo_city_item },
			// 甘肃
			{ R.array.lanzhou_city_item, R.array.jiayuguan_city_item, R.array.jinchang_city_item,
					R.array.baiyin_city_item, R.array.tianshui_city_item, R.array.wuwei_city_item,
					R.array.zhangyue_city_item, R.array.pingliang_city_item,
					R.array.jiuquan_city_item, R.array.qingyang_city_item,
					R.array.dingxi_city_item, R.array.longnan_city_item, R.array.linxia_city_item,
					R.array.gannan_city_item },
			// 青海
			{ R.array.xining_city_item, R.array.haidong_city_item, R.array.haibai_city_item,
					R.array.huangnan_city_item, R.array.hainan_city_item, R.array.guluo_city_item,
					R.array.yushu_city_item, R.array.haixi_city_item },
			// 宁夏
			{ R.array.yinchuan_city_item, R.array.shizuishan_city_item, R.array.wuzhong_city_item,
					R.array.guyuan_city_item, R.array.zhongwei_city_item },
			// 新疆
			{ R.array.wulumuqi_city_item, R.array.kelamayi_city_item, R.array.tulyfan_city_item,
					R.array.hami_city_item, R.array.changji_city_item, R.array.boertala_city_item,
					R.array.bayinguolen_city_item, R.array.akesu_city_item,
					R.array.kemuleisu_city_item, R.array.geshen_city_item,
					R.array.hetian_city_item, R.array.yili_city_item, R.array.tacheng_city_item,
					R.array.aleitai_city_item, R.array.shihezi_city_item, R.array.alaer_city_item,
					R.array.tumushihe_city_item, R.array.wujiaqu_city_item },
	};

	/**
	 * Clickable rows that open the three choice dialogs; updateRows changes the visibility of the
	 * city and county rows.
	 */
	private RelativeLayout rlProvince = null;
	private RelativeLayout rlCity = null;
	private RelativeLayout rlArea = null;
	/**
	 * Show the names picked so far; each is cleared whenever a level above it changes.
	 */
	private TextView tvProvince = null;
	private TextView tvCity = null;
	private TextView tvArea = null;
	/**
	 * Runs the validation in confirm; it is the only path that sets a result.
	 */
	private Button btnConfirm = null;

	// 本次打开时的模式（addressType 是静态的，之后可能被别的调用方改掉）
	private int type = 0;
	/**
	 * Loaded once from province_item. Its indexes are used directly in both static tables, so the
	 * resource must list the same 34 provinces in the same order, or the wrong cities load or the
	 * lookup runs past the table.
	 */
	private String[] provinces = null;
	/**
	 * Stays null until a province is chosen; the city row's click handler uses that null to demand
	 * a province first.
	 */
	private String[] cities = null;
	/**
	 * Null when no city is chosen, when the province is a municipality, or when the chosen city
	 * has no entry in the county row; in all these cases the county row asks for a city and
	 * confirm does not require a county.
	 */
	private String[] areas = null;
	// -1 表示未选择
	private int provinceIndex = -1;
	/**
	 * Both are reset to -1 whenever a higher level changes, so an index never points into an array
	 * loaded for another province or city.
	 */
	private int cityIndex = -1;
	private int areaIndex = -1;

	/**
	 * type is copied before initControls because updateRows, called from there, reads type and not
	 * the static field.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ysb_set_address);
		type = addressType;
		// The title follows the mode copied just above, so a later change to addressType does not
		// affect this screen.
		setTitle(type == 1 ? "选择城市" : "选择地区");
		initControls();
	}

	/**
	 * The first updateRows runs with provinceIndex -1, where isMunicipality is false. The city row
	 * therefore starts visible, and the county row is visible only in mode 0.
	 */
	private void initControls() {
		rlProvince = (RelativeLayout) findViewById(R.id.rlProvince);
		rlCity = (RelativeLayout) findViewById(R.id.rlCity);
		rlArea = (RelativeLayout) findViewById(R.id.rlArea);
		tvProvince = (TextView) findViewById(R.id.tvProvince);
		tvCity = (TextView) findViewById(R.id.tvCity);
		tvArea = (TextView) findViewById(R.id.tvArea);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		rlProvince.setOnClickListener(this);
		rlCity.setOnClickListener(this);
		rlArea.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		// The province list is read only once; cities and areas are loaded on demand by
		// setProvince and setCity.
		provinces = getResources().getStringArray(R.array.province_item);
		updateRows();
	}

	@Override
	public void onClick(View v) {
		// Each row passes its current index as the preselected item, so reopening a dialog shows
		// the previous choice. A value of -1 shows nothing checked.
		switch (v.getId()) {
		case R.id.rlProvince:
			// The listener only dismisses the dialog and delegates; setProvince decides whether
			// anything below has to be reset.
			showChoice("请选择省份", provinces, provinceIndex, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					setProvince(which);
				}
			});
			break;
		case R.id.rlCity:
			// Blocks the city dialog until setProvince has loaded a list. For a municipality that
			// list holds its districts.
			if (cities == null) {
				showToast("请先选择省份");
				break;
			}
			showChoice("请选择城市", cities, cityIndex, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					setCity(which);
				}
			});
			break;
		case R.id.rlArea:
			// Blocks the county dialog while areas is null, which covers both "no city yet" and a
			// city with no county data.
			if (areas == null) {
				showToast("请先选择城市");
				break;
			}
			showChoice("请选择区县", areas, areaIndex, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The county is the last level, so choosing it only records the index and
					// label; nothing below needs clearing.
					areaIndex = which;
					tvArea.setText(areas[which]);
				}
			});
			break;
		case R.id.btnConfirm:
			confirm();
			break;
		default:
			break;
		}
	}

	/**
	 * One builder serves all three levels. Picking an item fires the listener at once with no OK
	 * button, which is why each caller dismisses the dialog itself.
	 */
	private void showChoice(String title, String[] items, int checked,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setSingleChoiceItems(items, checked, listener);
		builder.create().show();
	}

	// 选择省份：载入该省的城市（直辖市为区县），清空下级
	private void setProvince(int index) {
		// Picking the same province again returns early, so the chosen city and county survive
		// reopening the dialog.
		if (index == provinceIndex) {
			return;
		}
		provinceIndex = index;
		tvProvince.setText(provinces[index]);
		// For a municipality this array already lists districts, so the city level of Beijing, for
		// example, shows its districts.
		cities = getResources().getStringArray(PROVINCE_CITY_ARRAYS[index]);
		cityIndex = -1;
		tvCity.setText("");
		// Dropping areas makes the county row ask for a city again until setCity runs for the new
		// province.
		areas = null;
		areaIndex = -1;
		tvArea.setText("");
		// Visibility depends only on the province, so it is refreshed here and not in setCity.
		updateRows();
	}

	// 选择城市：载入该城市的区县，清空已选区县
	private void setCity(int index) {
		// As in setProvince, choosing the current city again keeps the chosen county.
		if (index == cityIndex) {
			return;
		}
		cityIndex = index;
		tvCity.setText(cities[index]);
		// provinceIndex is at least 0 here, because the city dialog opens only after setProvince
		// has filled cities.
		int[] countyArrays = CITY_COUNTY_ARRAYS[provinceIndex];
		// A null row (a municipality) or an index past the row's length gives no county list. Hong
		// Kong's row has one entry, so only city index 0 gets counties; any later index leaves
		// areas null, and confirm then skips the county check.
		areas = countyArrays == null || index >= countyArrays.length ? null
				: getResources().getStringArray(countyArrays[index]);
		areaIndex = -1;
		tvArea.setText("");
	}

	/**
	 * True only for the four rows whose county entry is null, the first four provinces. It is
	 * false before any province is chosen, which is why the first updateRows treats the screen as
	 * non-municipal.
	 */
	private boolean isMunicipality() {
		return provinceIndex >= 0 && CITY_COUNTY_ARRAYS[provinceIndex] == null;
	}

	// 城市行：模式 1 下直辖市不必选区；区县行：只在模式 0 且非直辖市时显示
	private void updateRows() {
		// The four cases: mode 0 with a province shows the city and county rows, and a
		// municipality shows only the city row, which lists districts; mode 1 with a province
		// shows only the city row, and a municipality shows neither row.
		boolean municipality = isMunicipality();
		rlCity.setVisibility(type == 1 && municipality ? View.GONE : View.VISIBLE);
		rlArea.setVisibility(type == 0 && !municipality ? View.VISIBLE : View.GONE);
	}

	/**
	 * Checks run top-down and stop at the first missing level with a toast, so the user is told
	 * about the highest unfilled level first.
	 */
	private void confirm() {
		if (provinceIndex < 0) {
			showToast("请选择省份");
			return;
		}
		boolean municipality = isMunicipality();
		// Only mode 1 with a municipality may skip the city, because its row is hidden there. In
		// mode 0 a municipality's city row lists districts, so the message asks for a district
		// instead.
		if (cityIndex < 0 && !(type == 1 && municipality)) {
			showToast(municipality ? "请选择区县" : "请选择城市");
			return;
		}
		// Mode 1 never asks for a county. Mode 0 asks only when a county list exists, so a
		// municipality or a city without county data passes with no county.
		if (type == 0 && areas != null && areaIndex < 0) {
			showToast("请选择区县");
			return;
		}
		String province = provinces[provinceIndex];
		// The city is empty only in mode 1 for a municipality. In mode 0 for a municipality it
		// holds the chosen district, and area is then empty.
		String city = cityIndex >= 0 ? cities[cityIndex] : "";
		// Mode 1 always returns an empty area, even if a county was somehow recorded, so callers
		// of that mode rely only on province and city.
		String area = type == 0 && areaIndex >= 0 ? areas[areaIndex] : "";
		Intent intent = new Intent();
		intent.putExtra("province", province);
		intent.putExtra("city", city);
		intent.putExtra("area", area);
		if (type == 1) {
			// 与路线查询相同的城市格式
			intent.putExtra("Address", municipality ? province : province + "-" + city);
		}
		// The result always carries all three keys, with empty strings for levels that were not
		// chosen; mode 1 adds the combined city string.
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Short toasts are used for every validation message on this screen.
	 */
	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
