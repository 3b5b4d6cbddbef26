package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

/**
 * ※ 일반 해제(NORMAL)와 저장(SAVE)을 구분하기 위해 what 이라는 변수를 이용합니다.
 */
public class UnlockEvent implements OttoUtil.Event {
	public static final int NORMAL = 0;

	public static final int SAVE = 1;
	private int what;

	/**
	 * Expects NORMAL or SAVE; other values are stored unchecked.
	 */
	public UnlockEvent(int what) {
		this.what = what;
	}

	public int getCode() {
		return this.what;
	}
}
