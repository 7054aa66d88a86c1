package com.minovel.ysb.myinterface;

import android.view.View;

/**
 * 列表行内按钮点击回调，position 为所在行
 */
public interface ListButtonOnClickListener {
	// 操作按钮（报价）
	void onClick(int position, View v);

	// 留言按钮
	void onMsgClick(int position, View v);
}
