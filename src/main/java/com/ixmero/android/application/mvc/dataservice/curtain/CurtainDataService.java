/*
 * Keeps three static flags shared by the whole process, all starting false: whether the lock
 * service is running, whether the white-list feature is on, and whether the keyguard is showing.
 */
package com.ixmero.android.application.mvc.dataservice.curtain;

public class CurtainDataService {

	private static boolean locking = false;
	private static boolean aceeptable = false;
    private static boolean keyguard = false;
	/**
	 * 서비스(CurtainDataService) 자체에 대한 제어들입니다.
	 */
	public static void enableLockService() {
		locking = true;
	}

	public static void disableLockService() {
		locking = false;
	}

	public static boolean isRunningLockService() {
		return locking;
	}

	/**
	 * 화이트 리스트 기능에 대한 제어들입니다.
	 */
	public static void enableWhiteListService() {
		aceeptable = true;
	}

	public static void disableWhiteListService() {
		aceeptable = false;
	}

	public static boolean isRunningWhiteListService() {
		return aceeptable;
	}

    /**
     * 키가드의 표시 여부에 따른 제어들입니다.
     */
    public static void keyguardAppear() {
        keyguard= true;
    }

    public static void keyguardDisappear() {
        keyguard=false;
    }
    public static boolean isKeyguardAppeared() {
        return keyguard;
    }
    public static boolean isKeyguardDisappeared() {
        // Plain negation of the keyguard flag, so it returns true until keyguardAppear has been
        // called.
        return !keyguard;
    }
}
