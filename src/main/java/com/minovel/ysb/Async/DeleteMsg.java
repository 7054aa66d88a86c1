/*
 * Deletes one notification in two steps: a confirmation dialog on the current activity, then a
 * network call. The isListDelete flag decides what follows success. MsgCenter.curPosition holds
 * the row being acted on and is reset to -1 whenever the deletion does not go through.
 */
package com.minovel.ysb.Async;

import android.app.Dialog;
import android.view.View;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;
import com.minovel.ysb.view.MyHintDialog;

public class DeleteMsg {

	String msgId;
	Dialog mLoadingDialog;
	/**
	 * True when deleting from the list; the current activity must then be a MsgCenter, since
	 * succeed casts to it.
	 */
	boolean isListDelete;

	public DeleteMsg(String msgId,boolean isListDelete) {
		this.msgId = msgId;
		this.isListDelete = isListDelete;
	}

	public void deleteMsg() {
		final MyHintDialog hintDialog = new MyHintDialog(GlobalInfo.currentActivity,
				R.style.ysb_dialog_style);
		hintDialog.setMessage("确定删除此条通知？");
		hintDialog.setPositiveButton("删除", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hintDialog.dismiss();
				deleteMsgByNet();
			}
		});
		hintDialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hintDialog.dismiss();
				// Cancelling leaves nothing selected, so the stored row index is dropped.
				MsgCenter.curPosition = -1;
			}
		});
		hintDialog.show();
	}

	private void deleteMsgByNet() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(GlobalInfo.currentActivity);
		}
		mLoadingDialog.show();
		// Arguments go as user id, then message id; GlobalInfo.currentUserInfo must be set, since
		// getUserId is called on it here.
		GetDataFromService.getInstance().getDataByNet("DeleteMsg_tag", new LoadDataCallback() {
					
					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						RespCode respCode = (RespCode) object;
						if ("0000".equals(respCode.getRespCode())) {
							// Outside the list a finish dialog is shown; in the list a plain
							// dialog is shown and updateList receives curPosition, which is why it
							// is not reset on this path.
							if (!isListDelete) {
								DialogFactory.getFinishDialog(GlobalInfo.currentActivity,
										respCode.getRespDesc(), true).show();
							}else {
								DialogFactory.getOneDismissDialog(GlobalInfo.currentActivity,
										respCode.getRespDesc(), true).show();
								((MsgCenter) GlobalInfo.currentActivity).updateList(MsgCenter.curPosition);
							}
						}else {
							DialogFactory.getOneDismissDialog(GlobalInfo.currentActivity,
									respCode.getRespDesc(), false).show();
							MsgCenter.curPosition = -1;
						}
					}
					
					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(GlobalInfo.currentActivity,
								msg, false).show();
						MsgCenter.curPosition = -1;
					}
				}, GlobalInfo.currentUserInfo.getUserId(),msgId);
	}
}
