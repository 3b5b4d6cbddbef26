/*
 * Decides from the signed-in user and the clock whether the plan-finish or wake-up confirmation
 * should be offered. Time windows come from the device's local hour of day, and user state is read
 * from a Realm that is either opened here or passed in. Wake-up eligibility combines the
 * 04:00–09:59 window, the wake-up flag of the user's current paid approval and whether today's
 * wake-up is already done.
 */
package com.ixmero.android.application.mvp.group.wake.navigate;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.OffDayService;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.Calendar;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class StudyMateConfirmationService {

	/**
	 * The plan-finish window wraps midnight, running from 20:00 to 03:59, hence the OR in
	 * isTodayConfirmationTime.
	 */
	private static final int START_PLAN_FINISH_CONFIRMATION_HOUR = 20;
	private static final int END_PLAN_FINISH_CONFIRMATION_HOUR = 4;

	public static final int START_WAKE_UP_CONFIRMATION_HOUR = 4;
	public static final int END_WAKE_UP_CONFIRMATION_HOUR = 10;
	public static final int LIMIT_WAKE_UP_CONFIRMATION_MINUTE = 30;

	@RootContext Context context;

	public boolean isPlanFinishConfirmationShowing() {
		Realm realm = IxmeroRealm.get().ixmero();
		User signedUser = AccountHelper.from(context).getSignedUser(realm);

		// In this method, only users whose position is not normal can be shown the plan-finish
		// confirmation.
		if (!signedUser.getPosition().isNormal()) {
			if ((isTodayConfirmationTime() || isTodayConfiramtionAcheviement(signedUser))
					&& !signedUser.isTodayPlanFinishCompleted()) {
				realm.close();
				return true;
			}
		}

		realm.close();
		return false;
	}

	private boolean isTodayConfiramtionAcheviement(User signedUser) {
		// An achievement rate of at least 0.8 for today, for example 0.85, opens the prompt even
		// outside the evening window.
		return signedUser.achievementRate(DateUtil.getIntTodayDate()) >= 0.8 ? true : false;
	}

	public boolean isTodayConfirmationTime() {
		// For hour 2, 2 >= 20 is false but 2 < 4 is true, so the method returns true; hour 12
		// fails both tests.
		return (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= START_PLAN_FINISH_CONFIRMATION_HOUR
				|| Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < END_PLAN_FINISH_CONFIRMATION_HOUR);
	}

	public boolean isWakeUpConfirmationTime() {
		// The range is half-open: 4:00 counts, but 10:00 does not.
		if ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= START_WAKE_UP_CONFIRMATION_HOUR
				&& Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < END_WAKE_UP_CONFIRMATION_HOUR)) {
			return true;
		}
		return false;
	}

	public boolean startWakeUpConfirmationNavigateActivity(Realm realm) {
		User signedUser = AccountHelper.from(context).getSignedUser(realm);
		if (signedUser == null) {
			realm.close();
			return false;
		}
		UserPosition userPosition = signedUser.getPosition();
		OffDayService offDayService = new OffDayService(context);

		// Only study mates, pre-study mates and guests can be sent to the navigate screen, and not
		// on a day the off-day service flags for unlock.
		if (!(userPosition.isStudyMate() || userPosition.isPreStudyMate() || userPosition.isGuest())) {
			return false;
		} else if (offDayService.isShowUnlockTodayIsOffDay(realm)) {
			return false;
		}

		if (!isCanWakeUpConfirmation(signedUser)) {
			return false;
		}

		realm.close();
		return true;
	}

	public boolean isCanWakeUpConfirmation() {
		Realm realm = IxmeroRealm.get().ixmero();
		try {
			User user = AccountHelper.from(context).getSignedUser(realm);
			return isCanWakeUpConfirmation(user);

		} catch (Exception e) {

		} finally {
			realm.close();
		}

		return false;
	}

	public boolean isCanWakeUpConfirmation(User user) {
		StudymateApproval studymateApproval = user.getPresentPaymentedStudymateApproval();
		// With no current paid approval, wake-up is allowed by default.
		boolean enableWakeUp = studymateApproval != null ? studymateApproval.getEnableWakeUp() : true;
		return isWakeUpConfirmationTime()
				&& enableWakeUp
				&& !user.isTodayWakeUpCompleted();
	}
}
