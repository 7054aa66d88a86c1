/*
 * Keeps a process-wide list of the activities that register themselves, so that every screen
 * except those of one class can be closed at once.
 */
package com.minovel.ysb.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity栈管理
 */
public class ScreenManager {
	private static ScreenManager instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Created on first call, then shared by every caller.
	 */
	public static ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭除cls以外的所有activity
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		// Loops over a copy because the body removes from the list. The match is on the exact
		// class, so subclasses of cls are finished too.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.getClass().equals(cls)) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}
}
