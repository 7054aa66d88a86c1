/*
 * Wraps a list in a vertical LinearLayout with a header bar above it and a footer bar below it,
 * both pushed out of view by negative margins. A vertical drag at the list's top or bottom scrolls
 * this whole layout, which slides a bar into view. Once the drag passes one bar height the bar
 * switches to release. Lifting the finger then holds the bar open in the refreshing state and
 * calls the listener. The owner ends the refresh with the matching on*RefreshComplete call, and
 * only one bar can be refreshing at a time.
 */
package com.minovel.ysb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minovel.ysb.R;

/**
 * 下拉刷新、上拉加载更多。
 * 布局中放一个列表（AdapterView 或 ScrollView），本控件在其上方加头部、下方加尾部，
 * 平时两者都在可见区外；列表在顶部时下拉出头部，在底部时上拉出尾部，
 * 拉过头/尾高度后松开即进入刷新状态并回调监听，on*RefreshComplete() 复位。
 */
public class PullToRefreshView extends LinearLayout {
	// 头/尾状态，同时是文字数组下标
	private static final int PULL = 0; // 拉动中（或空闲）
	private static final int RELEASE = 1; // 松开即刷新
	private static final int REFRESHING = 2; // 刷新中

	/**
	 * Indexed by PULL, RELEASE and REFRESHING, so those constants must stay 0, 1 and 2.
	 */
	private static final int[] HEADER_LABELS = { R.string.ysb_refresh_pull_label,
			R.string.ysb_refresh_release_label, R.string.ysb_refresh_refreshing_label };
	private static final int[] FOOTER_LABELS = { R.string.ysb_refresh_footer_pull_label,
			R.string.ysb_refresh_footer_release_label, R.string.ysb_refresh_footer_refreshing_label };

	private LinearLayout mHeaderView;
	private LinearLayout mFooterView;
	private View mContentView; // 列表
	private int mBarHeight; // 头/尾高度
	private int mTouchSlop;
	private float mStartY; // 按下或开始拉动时的位置
	private int mPullDirection = 0; // 1 下拉头部，-1 上拉尾部，0 未拉动
	private int mHeaderState = PULL;
	private int mFooterState = PULL;
	private boolean mFooterEnabled = false; // 是否还有下一页，见 showTag

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 50 dp rounded to pixels: at density 2.0 this gives (int)(100 + 0.5) = 100.
		mBarHeight = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 列表：第一个 AdapterView/ScrollView，没有则取最后一个子控件
		for (int i = 0; i < getChildCount() && mContentView == null; i++) {
			View child = getChildAt(i);
			if (child instanceof AdapterView || child instanceof ScrollView) {
				mContentView = child;
			}
		}
		if (mContentView == null) {
			mContentView = getChildAt(getChildCount() - 1);
		}
		// 列表占满剩余高度，头尾的负边距使它们不占位置
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.height = 0;
		lp.weight = 1;
		mContentView.setLayoutParams(lp);

		// The content is picked before the bars are added, since the header goes in at index 0 and
		// shifts every child.
		mHeaderView = newBar();
		LayoutParams hlp = new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight);
		// A negative top margin equal to its height keeps the header just above the visible area
		// until the layout is scrolled.
		hlp.topMargin = -mBarHeight;
		addView(mHeaderView, 0, hlp);

		mFooterView = newBar();
		LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight);
		flp.bottomMargin = -mBarHeight;
		addView(mFooterView, flp);

		setState(true, PULL);
		setState(false, PULL);
	}

	// 头/尾：进度圈 + 文字
	private LinearLayout newBar() {
		LinearLayout bar = new LinearLayout(getContext());
		bar.setOrientation(HORIZONTAL);
		bar.setGravity(Gravity.CENTER);
		ProgressBar progress = new ProgressBar(getContext(), null,
				android.R.attr.progressBarStyleSmall);
		bar.addView(progress);
		TextView text = new TextView(getContext());
		text.setPadding(mBarHeight / 5, 0, 0, 0);
		bar.addView(text);
		return bar;
	}

	private void setState(boolean header, int state) {
		LinearLayout bar = header ? mHeaderView : mFooterView;
		if (header) {
			mHeaderState = state;
		} else {
			mFooterState = state;
		}
		// Relies on newBar's child order: progress first, then text.
		bar.getChildAt(0).setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		((TextView) bar.getChildAt(1)).setText(header ? HEADER_LABELS[state] : FOOTER_LABELS[state]);
	}

	/**
	 * 判断能否开始拉动：下拉要求列表在顶部，上拉要求在底部且还有下一页
	 */
	private boolean startPull(float y) {
		// dy is measured from the down point, so the finger must move farther than the touch slop
		// before a pull can start.
		float dy = y - mStartY;
		// While either bar is refreshing, no new pull starts in either direction.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return false;
		}
		if (dy > mTouchSlop && mOnHeaderRefreshListener != null
				&& !mContentView.canScrollVertically(-1)) {
			mPullDirection = 1;
		} else if (dy < -mTouchSlop && mFooterEnabled && mOnFooterRefreshListener != null
				&& !mContentView.canScrollVertically(1)) {
			mPullDirection = -1;
		} else {
			return false;
		}
		// Later offsets are measured from here, so the bar starts at 0 instead of jumping by the
		// slop.
		mStartY = y;
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = e.getY();
			mPullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the rest of the gesture from the list; from then on, moves
			// arrive in onTouchEvent.
			return mPullDirection != 0 || startPull(e.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 子控件未消费的按下（列表外的区域）
			mStartY = e.getY();
			mPullDirection = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mPullDirection == 0 && !startPull(e.getY())) {
				return true;
			}
			// 拉动距离减半，手感上有阻力
			int offset = (int) Math.max(0, (e.getY() - mStartY) * mPullDirection / 2);
			int state = offset >= mBarHeight ? RELEASE : PULL;
			if (mPullDirection > 0) {
				scrollTo(0, -offset);
				if (state != mHeaderState) {
					setState(true, state);
				}
			} else {
				scrollTo(0, offset);
				if (state != mFooterState) {
					setState(false, state);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullDirection > 0 && mHeaderState == RELEASE) {
				// Held at exactly one bar height so the whole bar stays visible while refreshing.
				// startPull only sets a direction when that listener is set, so the call below has
				// a listener.
				scrollTo(0, -mBarHeight);
				setState(true, REFRESHING);
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (mPullDirection < 0 && mFooterState == RELEASE) {
				scrollTo(0, mBarHeight);
				setState(false, REFRESHING);
				mOnFooterRefreshListener.onFooterRefresh(this);
			} else if (mPullDirection != 0) {
				// Released short of the threshold: snap back with no callback.
				scrollTo(0, 0);
			}
			mPullDirection = 0;
			return true;
		}
		return super.onTouchEvent(e);
	}

	/**
	 * 下拉刷新完成，收起头部
	 */
	public void onHeaderRefreshComplete() {
		setState(true, PULL);
		// Only resets a scroll toward the header, so any other scroll position is left alone.
		if (getScrollY() < 0) {
			scrollTo(0, 0);
		}
	}

	/**
	 * 加载更多完成，收起尾部
	 */
	public void onFooterRefreshComplete() {
		setState(false, PULL);
		if (getScrollY() > 0) {
			scrollTo(0, 0);
		}
	}

	/**
	 * 是否还有下一页：true 时列表到底后可上拉加载更多，false 时不能上拉
	 */
	public void showTag(boolean show) {
		// Off by default, so load-more stays disabled until the owner enables it.
		mFooterEnabled = show;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	/**
	 * 下拉刷新监听
	 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	/**
	 * 上拉加载更多监听
	 */
	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
