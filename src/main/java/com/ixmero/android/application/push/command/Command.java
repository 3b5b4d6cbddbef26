/*
 * Turns a OneSignal push payload into a command object and defines the execute contract that every
 * command implements. parseFrom checks the schema fields and decodes the JSON from getIxmeroData
 * into an IxmeroData envelope. It then switches on the envelope's command string to pick a
 * subclass, decoding databaseData into that command's own payload class with the shared Gson
 * instance. Each subclass receives its payload and the envelope's notificationData, and the caller
 * later runs it with a Context. A payload that cannot be matched or decoded yields null instead of
 * a command.
 */
package com.ixmero.android.application.push.command;

import android.content.Context;

import com.google.gson.Gson;

import com.ixmero.android.application.mvc.helper.push.DailyStatusUpdateData;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.android.application.mvc.helper.push.IxmeroData;
import com.ixmero.android.application.push.pushdata.CommentMentionPushData;
import com.ixmero.android.application.push.pushdata.CounselingReplyPushData;
import com.ixmero.android.application.push.pushdata.CreateGroupNoticeCommentPushData;
import com.ixmero.android.application.push.pushdata.CreateGroupNoticePushData;
import com.ixmero.android.application.push.pushdata.DailyReportPushData;
import com.ixmero.android.application.push.pushdata.ExpelFromGroupPushData;
import com.ixmero.android.application.push.pushdata.FeedCommentPushData;
import com.ixmero.android.application.push.pushdata.FeedVotedUpPushData;
import com.ixmero.android.application.push.pushdata.GetWiseSayingPushData;
import com.ixmero.android.application.push.pushdata.JoinToGroupPushData;
import com.ixmero.android.application.push.pushdata.LeaveFromGroupPushData;
import com.ixmero.android.application.push.pushdata.MentionGroupNoticeCommentPushData;
import com.ixmero.android.application.push.pushdata.MentionGroupNoticePushData;
import com.ixmero.android.application.push.pushdata.MentionGroupPostPushData;
import com.ixmero.android.application.push.pushdata.OpenUrlPushData;
import com.ixmero.android.application.push.pushdata.OpenWebAppPushData;
import com.ixmero.android.application.push.pushdata.ShowGroupInfoViewPushData;
import com.ixmero.android.application.push.pushdata.ShowTargetViewPushData;
import com.ixmero.android.application.util.Fabric_;
import com.ixmero.application.mvc.controller.IxmeroApplication;

public abstract class Command {
	/**
	 * Schema tags compared with equals: V1 is only checked against the background command schema,
	 * and V2 only against the scheme field.
	 */
	public static final String V1 = "v1";
	public static final String V2 = "v2";
	/**
	 * Shared Gson instance, created by parseFromJson on first use and reused by every later
	 * decode; it is public and non-final, so other code can also assign it.
	 */
	public static Gson gson;

	/**
	 * Returns the matching command or null. Null comes back when the background schema is v1, when
	 * the scheme is null or not v2, when the command string matches no case, or when anything
	 * throws while decoding. For example, scheme v2 with command DO.SYNC returns a DoSyncCommand
	 * without reading databaseData, while an unknown command such as FOO.BAR falls out of the
	 * switch and returns null.
	 */
	public static Command parseFrom(OneSignalData oneSignalData) {
		String backgroundCommandSchema = oneSignalData.getBackgroundCommandSchema();
		// v1 background commands are not handled here
		if (backgroundCommandSchema != null && backgroundCommandSchema.equals(V1)) {
			return null;
		} else {
			// A null background schema, or any value other than v1, reaches this scheme check.
			String scheme = oneSignalData.getScheme();
			String ixmeroDataJson = oneSignalData.getIxmeroData();

			if (scheme != null) {
				if (scheme.equals(V2)) {
					try {
						// If ixmeroDataJson is null or empty, Gson returns null and the switch on
						// ixmeroData.command throws. The catch below turns that throw into a null
						// result.
						IxmeroData ixmeroData = parseFromJson(ixmeroDataJson, IxmeroData.class);

						switch (ixmeroData.command) {
							case "CREATE.COUNSELING_REPLY":
								// Each case that carries a payload decodes databaseData into its
								// own class; case labels are compared exactly and case-sensitively
								// with the incoming command string.
								CounselingReplyPushData counselingReplyPushData = parseFromJson(ixmeroData.databaseData, CounselingReplyPushData.class);
								return new CounselingReplyCommand(counselingReplyPushData, ixmeroData.notificationData);
							// Cases without a payload class build their command from
							// notificationData alone.
							case "RESUME.WELCOME_PROCESS":
								return new WelcomeProgressCommand(ixmeroData.notificationData);
							case "SHOW.GROUP_INFO_VIEW":
								ShowGroupInfoViewPushData showGroupInfoViewPushData = parseFromJson(ixmeroData.databaseData, ShowGroupInfoViewPushData.class);
								return new ShowGroupInfoViewCommand(showGroupInfoViewPushData, ixmeroData.notificationData);
							case "SHOW.PURCHASE_DIALOG":
								return new ShowPurchaseDialogCommand(ixmeroData.notificationData);
							// Labels taken from a COMMAND field must be compile-time constants, so
							// those fields have to stay static final Strings initialised with a
							// literal.
							case DailyStatusUpdateCommand.COMMAND:
								DailyStatusUpdateData dailyStatusUpdateData = parseFromJson(ixmeroData.databaseData, DailyStatusUpdateData.class);
								return new DailyStatusUpdateCommand(dailyStatusUpdateData, ixmeroData.notificationData);
							case "EXPEL.FROM_GROUP":
								ExpelFromGroupPushData expelFromGroupPushData = parseFromJson(ixmeroData.databaseData, ExpelFromGroupPushData.class);
								return new ExpelFromGroupCommand(expelFromGroupPushData, ixmeroData.notificationData);
							case "JOIN.TO_GROUP":
								JoinToGroupPushData joinToGroupPushData = parseFromJson(ixmeroData.databaseData, JoinToGroupPushData.class);
								return new JoinToGroupCommand(joinToGroupPushData, ixmeroData.notificationData);
							case "LEAVE.FROM_GROUP":
								LeaveFromGroupPushData leaveFromGroupPushData = parseFromJson(ixmeroData.databaseData, LeaveFromGroupPushData.class);
								return new LeaveFromGroupCommand(leaveFromGroupPushData, ixmeroData.notificationData);
							case DailyReportCommand.COMMAND:
								DailyReportPushData dailyReportPushData = parseFromJson(ixmeroData.databaseData, DailyReportPushData.class);
								return new DailyReportCommand(dailyReportPushData, ixmeroData.notificationData);
							case FeedCommentCommand.COMMAND:
								FeedCommentPushData feedCommentPushData = parseFromJson(ixmeroData.databaseData, FeedCommentPushData.class);
								return new FeedCommentCommand(feedCommentPushData, ixmeroData.notificationData);
							case FeedVotedUpCommand.COMMAND:
								FeedVotedUpPushData feedVotedUpPushData = parseFromJson(ixmeroData.databaseData, FeedVotedUpPushData.class);
								return new FeedVotedUpCommand(feedVotedUpPushData, ixmeroData.notificationData);
							case "GET.WISE_SAYING":
								GetWiseSayingPushData getWiseSayingPushData = parseFromJson(ixmeroData.databaseData, GetWiseSayingPushData.class);
								return new GetWiseSayingCommand(getWiseSayingPushData, ixmeroData.notificationData);
							case "MENTION.FEED_COMMENT":
								CommentMentionPushData commentMentionPushData = parseFromJson(ixmeroData.databaseData, CommentMentionPushData.class);
								return new CommentMentionCommand(commentMentionPushData, ixmeroData.notificationData);
							case "MENTION.GROUP_POST":
								MentionGroupPostPushData mentionGroupPostPushData = parseFromJson(ixmeroData.databaseData, MentionGroupPostPushData.class);
								return new MentionGroupPostCommand(mentionGroupPostPushData, ixmeroData.notificationData);
							case "CREATE.GROUP_NOTICE":
								CreateGroupNoticePushData createGroupNoticePushData = parseFromJson(ixmeroData.databaseData, CreateGroupNoticePushData.class);
								return new CreateGroupNoticeCommand(createGroupNoticePushData, ixmeroData.notificationData);
							case "MENTION.GROUP_NOTICE":
								MentionGroupNoticePushData mentionGroupNoticePushData = parseFromJson(ixmeroData.databaseData, MentionGroupNoticePushData.class);
								return new MentionGroupNoticeCommand(mentionGroupNoticePushData, ixmeroData.notificationData);
							case "JOIN.DEMO_GROUP":
								return new JoinGroupDemoCommand(ixmeroData.notificationData);
							case "OPEN.URL":
								OpenUrlPushData openUrlPushData = parseFromJson(ixmeroData.databaseData, OpenUrlPushData.class);
								return new OpenUrlCommand(openUrlPushData, ixmeroData.notificationData);
							case "CREATE.GROUP_NOTICE_COMMENT":
								CreateGroupNoticeCommentPushData createGroupNoticeCommentPushData = parseFromJson(ixmeroData.databaseData, CreateGroupNoticeCommentPushData.class);
								return new CreateGroupNoticeCommentCommand(createGroupNoticeCommentPushData, ixmeroData.notificationData);
							case "MENTION.GROUP_NOTICE_COMMENT":
								MentionGroupNoticeCommentPushData mentionGroupNoticeCommentPushData = parseFromJson(ixmeroData.databaseData, MentionGroupNoticeCommentPushData.class);
								return new MentionGroupNoticeCommentCommand(mentionGroupNoticeCommentPushData, ixmeroData.notificationData);
							case "DO.SYNC":
								// DoSyncCommand takes no arguments, so this case ignores both
								// databaseData and notificationData.
								return new DoSyncCommand();
							case "OPEN.WEB_APP":
								OpenWebAppPushData openWebAppPushData = parseFromJson(ixmeroData.databaseData, OpenWebAppPushData.class);
								return new OpenWebAppCommand(openWebAppPushData, ixmeroData.notificationData);
							case "SHOW.TARGET_VIEW":
								ShowTargetViewPushData showTargetViewPushData = parseFromJson(ixmeroData.databaseData, ShowTargetViewPushData.class);
								return new ShowTargetViewCommand(showTargetViewPushData, ixmeroData.notificationData);
						}
					} catch (Throwable e) {
						e.printStackTrace();
						Fabric_.getInstance_(IxmeroApplication.get().getApplicationContext())
							.logException(e);
					}
				}
			}

			// Reached for a null or non-v2 scheme, an unmatched command, or a caught error.
			return null;
		}
	}

	/**
	 * Gson returns null for null or empty input, so a missing databaseData gives the command a
	 * null payload rather than an exception at this point.
	 */
	private static <T> T parseFromJson(String databaseData, Class<T> clazz) {
		if (gson == null) {
			gson = new Gson();
		}

		return gson.fromJson(databaseData, clazz);
	}

	/**
	 * Runs the command's effect with the given Context; each subclass decides what to show, post
	 * or store.
	 */
	public abstract void execute(Context context);
}
