// Stand-in for the Baidu map SDK's PopupClickListener: told when the popup a PopupOverlay shows is clicked.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
