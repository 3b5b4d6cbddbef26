/*
 * Upgrades an existing Realm database schema, one version step at a time, until it reaches the
 * version held in SCHEMA_VERSION. The same class is also the Realm module that names the model
 * classes. Realm calls migrate with the stored and target versions. migrate takes one RealmSchema
 * from the DynamicRealm and passes it down a chain of private step methods. Each step adds
 * classes, fields, links or required flags, and some rewrite existing rows through transform. The
 * steps must run in ascending order, because later steps look up classes and fields that earlier
 * ones create; getInstance hands out one lazily created shared instance.
 */
package com.ixmero.android.application.database.realm.migrate;

import android.util.Log;

import com.ixmero.android.application.entity.realm.model.AmountLog;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.CheckLog;
import com.ixmero.android.application.entity.realm.model.CustomDay;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.entity.realm.model.DailyTotalResult;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DetailedCategoryCache;
import com.ixmero.android.application.entity.realm.model.Diary;
import com.ixmero.android.application.entity.realm.model.GoalCache;
import com.ixmero.android.application.entity.realm.model.GoalDetailCache;
import com.ixmero.android.application.entity.realm.model.GoalShip;
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp;
import com.ixmero.android.application.entity.realm.model.PlanStartStamp;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache;
import com.ixmero.android.application.entity.realm.model.StopwatchLog;
import com.ixmero.android.application.entity.realm.model.StudyStepRelationship;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.entity.realm.model.StudymateDemoApproval;
import com.ixmero.android.application.entity.realm.model.StudymatePromiss;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.TaskMedia;
import com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache;
import com.ixmero.android.application.entity.realm.model.TimeHistory;
import com.ixmero.android.application.entity.realm.model.TimeLog;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.WakeUpCall;
import com.ixmero.android.application.entity.realm.model.WakeUpStamp;
import com.ixmero.android.application.entity.realm.model.Week;
import com.ixmero.android.application.entity.realm.model.etc.StudyStep;
import com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId;
import com.ixmero.android.application.entity.realm.model.event.VisitEvent;
import com.ixmero.android.application.entity.realm.model.goal.Goal;
import com.ixmero.android.application.entity.realm.model.goal.GoalDetail;
import com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail;
import com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail;
import com.ixmero.android.application.entity.realm.model.group.DailyStatus;
import com.ixmero.android.application.entity.realm.model.group.Group;
import com.ixmero.android.application.entity.realm.model.group.Membership;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmSchema;
import io.realm.annotations.RealmModule;

import java.util.Date;

/**
 * Realm reads this annotation to learn which model classes belong to the module. Every class that
 * a migration step below creates with schema.create appears in this list, as do the older classes
 * that the steps only modify.
 */
@RealmModule(classes = {
        AmountLog.class,
        Category.class,
        CheckLog.class,
        DailyTotalResult.class,
        Day.class,
        DDay.class,
        Diary.class,
                Preference.class,
        Task.class,
        TaskDate.class,
        TimeHistory.class,
        TimeLog.class,
        User.class,
        Week.class,
        StopwatchLog.class,
        Group.class,
        Membership.class,
        DailyStatus.class,
        WakeUpStamp.class,
        PlanFinishStamp.class,
        StudymateApproval.class,
        CustomDay.class,
        PlanStartStamp.class,
        GoalCache.class,
        GoalDetailCache.class,
        SecondGoalDetailCache.class,
        ThirdGoalDetailCache.class,
        TaskMedia.class,
        DetailedCategoryCache.class,
        GoalShip.class,
        Goal.class,
        GoalDetail.class,
        TrackedImpPurchaseId.class,
        SecondGoalDetail.class,
        ThirdGoalDetail.class,
        StudymateDemoApproval.class,
        WakeUpCall.class,
        StudymatePromiss.class,
        StudyStepRelationship.class,
        StudyStep.class,
        VisitEvent.class
})
public class IxmeroMigration implements RealmMigration{

    // Holds the object that getInstance returns. It stays null until the first call.
    private static IxmeroMigration instance;

    public static final String NAME = "unknown";
    // Target of the upgrade chain. The last step, migrate29To30, ends at 30, so a stored version
    // from 1 to 29 is carried up to exactly this value. A new step needs this number raised
    // together with a new case in migrate and a matching step method.
    public static final int SCHEMA_VERSION = 30;

    // The first call creates the instance; later calls return that same object.
    public static IxmeroMigration getInstance() {

        // On a second call instance is already set, so the existing object is returned and no new
        // one is constructed.
        if(instance == null) {
            instance = new IxmeroMigration();
        }

        return instance;
    }

    // Realm calls this while opening a file whose stored schema version is lower than the
    // configured one. It passes both versions, and every change made here goes to the schema of
    // that realm.
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // Logs both versions under the tag ###. For example, it logs 12/30 when a version-12 file
        // is opened with SCHEMA_VERSION 30.
        Log.d("###", oldVersion + "/" + newVersion);
        // One schema object is fetched here and handed to every step, so a class or field added by
        // one step is visible to all steps that run after it in the same call.
        RealmSchema schema = realm.getSchema();

        // Starts at the stored version and runs every later step in order.
        switch ((int) oldVersion) {
            // The cases have no break statements, so control falls from the matching case through
            // every case below it. A file stored at version 27 runs migrate27To28, migrate28To29
            // and migrate29To30, then leaves the switch. The long is cast to int first. A stored
            // version of 0, or of 30 and above, matches no case, so no step runs.
            case 1:
                migrate1To2(schema);
            case 2:
                migrate2To3(schema);
            case 3:
                migrate3To4(schema);
            case 4:
                migrate4To5(schema);
            case 5:
                migrate5To6(schema);
            case 6:
                migrate6To7(schema);
            case 7:
                migrate7To8(schema);
            case 8:
                migrate8To9(schema);
            case 9:
                migrate9To10(schema);
            case 10:
                migrate10To11(schema);
            case 11:
                migrate11To12(schema);
            case 12:
                migrate12To13(schema);
            case 13:
                migrate13To14(schema);
            case 14:
                migrate14To15(schema);
            case 15:
                migrate15To16(schema);
            case 16:
                migrate16To17(schema);
            case 17:
                migrate17To18(schema);
            case 18:
                migrate18To19(schema);
            case 19:
                migrate19To20(schema);
            case 20:
                migrate20To21(schema);
            case 21:
                migrate21To22(schema);
            case 22:
                migrate22To23(schema);
            case 23:
                migrate23To24(schema);
            case 24:
                migrate24To25(schema);
            case 25:
                migrate25To26(schema);
            case 26:
                migrate26To27(schema);
            case 27:
                migrate27To28(schema);
            case 28:
                migrate28To29(schema);
            // This is the last case and no default follows it. The next step would be added as
            // case 30 below this one, so that files at version 29 still fall through into it.
            case 29:
                migrate29To30(schema);
        }
    }

    /** version number is 1 **/
    private void migrate1To2(RealmSchema schema) {
        // CustomDay gets its to-one TaskDate link inside its own create chain, which works because
        // TaskDate already exists. serverId uses boxed Long and may hold null, while id is a
        // primitive long primary key and so cannot be null.
        schema.create("CustomDay")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("date", int.class, FieldAttribute.INDEXED)
                .addField("isActivated", boolean.class)
                .addField("expectCheck", boolean.class)
                .addField("expectAmount", int.class)
                .addField("expectSecond", int.class)
                .addField("archived", boolean.class, FieldAttribute.INDEXED)
                .addRealmObjectField("taskDate", schema.get("TaskDate"))
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED);

        // PlanStartStamp uses the same field pattern as CustomDay: nullable indexed serverId,
        // indexed syncUuid, primary long id and indexed dirty flag. It links to the existing User
        // class.
        schema.create("PlanStartStamp")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("date", int.class, FieldAttribute.INDEXED)
                .addField("timestamp", long.class, FieldAttribute.INDEXED)
                .addField("body", String.class)
                .addField("images", String.class)
                .addField("edited", boolean.class)
                .addField("archived", boolean.class, FieldAttribute.INDEXED)
                .addRealmObjectField("user", schema.get("User"))
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED);


        // The reverse list fields are added only after both new classes exist. schema.get returns
        // the class definition these calls need, and it would return null if these lines were
        // moved above the create calls.
        schema.get("TaskDate")
                .addRealmListField("customDays", schema.get("CustomDay"));

        schema.get("User")
                .addRealmListField("planStartStamps", schema.get("PlanStartStamp"));

    }

    /** version number is 2 **/
    // 알림 설정 관련
    private void migrate2To3(RealmSchema schema) {
        // Adds six notification settings to Preference. The two time fields are required strings,
        // so they cannot hold null; the four mode flags are primitive booleans.
        schema.get("Preference")
                // 기상기록 알림 설정
                .addField("wakeUpNotificationMode", boolean.class)
                .addField("wakeUpNotificationTime", String.class, FieldAttribute.REQUIRED)
                // 종료기록 알림 설정
                .addField("planFinishNotificationMode", boolean.class)
                .addField("planFinishNotificationTime", String.class, FieldAttribute.REQUIRED)
                // 응원 알림 설정
                .addField("likeNotificationMode", boolean.class)
                .addField("commentNotificationMode", boolean.class)
                .transform(object -> {
                    // transform visits every existing Preference row. It sets the two times as
                    // hour:minute strings, 06:00 and 22:00, and switches all four modes on, so
                    // existing users start with every notification enabled.
                    object.set("wakeUpNotificationTime", "06:00");
                    object.set("planFinishNotificationTime", "22:00");
                    object.set("wakeUpNotificationMode", true);
                    object.set("planFinishNotificationMode", true);
                    object.set("likeNotificationMode", true);
                    object.set("commentNotificationMode", true);
                });
    }
    /** version number is 3 **/
    // 오늘 집중도 관련
    private void migrate3To4(RealmSchema schema) {
        // concentrationRate is a primitive float, and the transform writes 0f into every existing
        // PlanFinishStamp row.
        schema.get("PlanFinishStamp")
                .addField("concentrationRate", float.class)
                .transform(object -> {
                    object.set("concentrationRate", 0f);
                });

    }
    /** version number is 4 **/
    // 구매 아이디 관련
    private void migrate4To5(RealmSchema schema) {
        // TrackedImpPurchaseId has a single field, a long primary key named serverId. Unlike most
        // classes here, it has no separate id, syncUuid or dirty flag.
        schema.create("TrackedImpPurchaseId")
                .addField("serverId", long.class, FieldAttribute.PRIMARY_KEY)
                .transform(object -> {
                    object.set("serverId", -1);
                });
    }
    /** version number is 5 **/
    // 목표 정보관련
    private void migrate5To6(RealmSchema schema) {
        // studyTimeSecondOfDay is a primitive long, and the transform writes 0 into every existing
        // Preference row.
        schema.get("Preference")
                // 오늘의 공부시간
                .addField("studyTimeSecondOfDay", long.class)
                .transform(object -> {
                    object.set("studyTimeSecondOfDay", 0);
                });

        // GoalShip keeps its goal reference as a server id plus two title strings, not as Realm
        // links to Goal or GoalDetail. Its only link is to User.
        schema.create("GoalShip")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("relationshipType", String.class)
                .addField("goalDetailServerId", long.class)
                .addField("goalTitle", String.class)
                .addField("goalDetailTitle", String.class)
                .addRealmObjectField("user", schema.get("User"))
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                .transform(object -> {
                    object.set("goalTitle", "");
                    object.set("goalDetailTitle", "");
                });

        // User gets a to-one goalShip link here, once GoalShip exists. Together with GoalShip.user
        // it forms a two-way pair that Realm does not keep in step by itself.
        schema.get("User")
                .addRealmObjectField("goalShip", schema.get("GoalShip"));

        // GoalDetail and Goal are first created without links to each other. Each side needs the
        // other's class definition, so the links follow in separate statements once both exist.
        schema.create("GoalDetail")
                .addField("serverId", long.class, FieldAttribute.INDEXED)
                .addField("title", String.class)
                .addField("locale", String.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .transform(object -> {
                    object.set("serverId", -1);
                    object.set("title", "");
                    object.set("locale", "ko-kr");
                });

        schema.create("Goal")
                .addField("serverId", long.class, FieldAttribute.INDEXED)
                .addField("title", String.class)
                .addField("locale", String.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .transform(object -> {
                    object.set("serverId", -1);
                    object.set("title", "");
                    object.set("locale", "ko-kr");
                });

        // Goal gets a list of GoalDetail and GoalDetail gets a single link back to its Goal. These
        // are two independent fields, and Realm does not update one when the other changes.
        schema.get("Goal")
                .addRealmListField("goalDetails", schema.get("GoalDetail"));

        schema.get("GoalDetail")
                .addRealmObjectField("goal", schema.get("Goal"));

        // removeField drops goalTitle and goalDetailTitle from User together with their stored
        // values. No code in this step reads or copies those values anywhere first.
        schema.get("User")
                .removeField("goalTitle")
                .removeField("goalDetailTitle");

        // Every existing StudymateApproval row gets isTemp set to false.
        schema.get("StudymateApproval")
                .addField("isTemp", boolean.class)
                .transform(object -> {
                    object.set("isTemp", false);
                });

    }
    /** version number is 6 **/
    // 중목표 소목표 관련
    private void migrate6To7(RealmSchema schema) {
        // The three Preference fields are boxed types and have no transform, so existing rows hold
        // null in them until other code writes a value.
        schema.get("Preference")
                // 직장에 다니고 있음
                .addField("isWorking", Boolean.class)
                // 주중 근로시간
                .addField("weekdayWorkingSecond", Long.class)
                // 공부레벨 아이디
                .addField("studyLevelId", Long.class);

        // SecondGoalDetail and ThirdGoalDetail extend the Goal → GoalDetail chain by two levels.
        // Each has serverId, title and a primary id, but no locale field as Goal and GoalDetail
        // have.
        schema.create("SecondGoalDetail")
                .addField("serverId", long.class, FieldAttribute.INDEXED)
                .addField("title", String.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .transform(object -> {
                    object.set("serverId", -1);
                    object.set("title", "");
                });

        schema.create("ThirdGoalDetail")
                .addField("serverId", long.class, FieldAttribute.INDEXED)
                .addField("title", String.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .transform(object -> {
                    object.set("serverId", -1);
                    object.set("title", "");
                });

        // Each level now gets a list of its children and a to-one link back to its parent, added
        // after all the classes exist. GoalDetail lists SecondGoalDetail. SecondGoalDetail points
        // up to GoalDetail and lists ThirdGoalDetail. ThirdGoalDetail points up to
        // SecondGoalDetail.
        schema.get("GoalDetail")
                .addRealmListField("secondGoalDetails", schema.get("SecondGoalDetail"));

        schema.get("SecondGoalDetail")
                .addRealmObjectField("goalDetail", schema.get("GoalDetail"))
                .addRealmListField("thirdGoalDetails", schema.get("ThirdGoalDetail"));

        schema.get("ThirdGoalDetail")
                .addRealmObjectField("secondGoalDetail", schema.get("SecondGoalDetail"));

        // GoalShip now records server ids and titles for all four goal levels. The transform sets
        // the two deeper ids to -1 and their titles to empty strings on every existing row.
        // goalServerId is not in the transform, so it keeps the value the new column starts with.
        schema.get("GoalShip")
                .addField("goalServerId", long.class)
                .addField("secondGoalDetailServerId", long.class)
                .addField("thirdGoalDetailServerId", long.class)
                .addField("secondGoalDetailTitle", String.class)
                .addField("thirdGoalDetailTitle", String.class)
                .transform(object -> {
                    object.set("secondGoalDetailServerId", -1);
                    object.set("thirdGoalDetailServerId", -1);
                    object.set("secondGoalDetailTitle", "");
                    object.set("thirdGoalDetailTitle", "");
                });

        // StudymateDemoApproval uses boxed types for serverId, the four timestamps and expired, so
        // each may be null. It has no syncUuid field, unlike most classes that carry a dirty flag
        // here.
        schema.create("StudymateDemoApproval")
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("serverId", Long.class)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                .addField("startTimeStamp", Long.class)
                .addField("endTimeStamp", Long.class)
                .addField("extraTimeStamp", Long.class)
                .addField("appliedTimeStamp", Long.class)
                .addField("expired", Boolean.class)
                .addRealmObjectField("user", schema.get("User"));

        // User gets a list of StudymateDemoApproval, the reverse of the user link created just
        // above.
        schema.get("User")
                .addRealmListField("studymateDemoApprovals", schema.get("StudymateDemoApproval"));
    }
    /** version number is 7 **/
    // DDay 및 쿠폰 관련
    private void migrate7To8(RealmSchema schema) {
        // Adds DDay-related Preference settings. Existing rows get DDay shown in the main view,
        // notifications switched on and the time string 09:00. dDayNotificationTime is created
        // nullable here, and migrate29To30 later makes it required.
        schema.get("Preference")
                .addField("isDDayShowInMain", boolean.class)
                .addField("dDayNotificationMode", boolean.class)
                .addField("dDayNotificationTime", String.class)
                .transform(object -> {
                    object.set("isDDayShowInMain", true);
                    object.set("dDayNotificationMode", true);
                    object.set("dDayNotificationTime", "09:00");
                });

        // Every existing DDay starts unselected.
        schema.get("DDay")
                .addField("isSelected", boolean.class)
                .transform(object -> {
                    object.set("isSelected", false);
                });

        // disaccountCouponCode is a nullable string, and existing rows keep null in it.
        schema.get("StudymateDemoApproval")
                .addField("disaccountCouponCode", String.class);

        // createdAt is a nullable Date that the transform does not set, so existing users hold
        // null there. The same transform also trims each user's dDays list.
        schema.get("User")
                .addField("createdAt", Date.class)
                .transform(object -> {
                    // keep only the first D-Day of each user
                    RealmList<DynamicRealmObject> dDays = object.getList("dDays");
                    // The first element is read before clear and added back after it, so a list
                    // [A, B, C] becomes [A], and an empty list is skipped. clear on a managed
                    // RealmList removes only the links, so B and C stay in the realm as DDay
                    // objects.
                    if (dDays.size() > 0) {
                        DynamicRealmObject first = dDays.get(0);
                        dDays.clear();
                        dDays.add(first);
                    }
                });
    }
    /** version number is 8 **/
    // 채팅기능 추가
    private void migrate8To9(RealmSchema schema) {
        // Adds three chat fields to StudymateApproval. The transform sets only isCanUseChat to
        // false, so the dialog title and body strings stay null on existing rows.
        schema.get("StudymateApproval")
                // 채팅 기능 사용 유무
                .addField("isCanUseChat", boolean.class)
                // 채팅 기능 차단 메시지:다이얼로그 타이틀
                .addField("chatPreventMessageTitle", String.class)
                // 채팅 기능 차단 메시지:다이얼로그 본문
                .addField("chatPreventMessageBody", String.class)
                .transform(object -> {
                    object.set("isCanUseChat", false);
                });
    }
    /** version number is 9 **/
    private void migrate9To10(RealmSchema schema) {
        // The hasField guard adds the field only when Task lacks it. Calling addField with a name
        // the class already has would fail, so a schema that already carries this field passes
        // through unchanged.
        if(!schema.get("Task").hasField("isPermanentArchived")){
            schema.get("Task")

                    // 아카이브 시 퍼머넌트 아카이브 유무
                    .addField("isPermanentArchived", boolean.class)
                    .transform(object -> {
                        object.set("isPermanentArchived", false);
                    });
        }

        // The three CustomDay fields are added together, and only when none of them exists. If
        // just one or two are present, this block adds nothing. They are boxed types, and the
        // transform writes null into each one explicitly.
        if(!schema.get("CustomDay").hasField("recentExpectAmount")
                &&!schema.get("CustomDay").hasField("recentExpectSecond")
                &&!schema.get("CustomDay").hasField("recentExpectCheck")
                ) {
            schema.get("CustomDay")
                    // 최근 기본설정 수정사항 기억
                    .addField("recentExpectAmount", Integer.class)
                    .addField("recentExpectSecond", Integer.class)
                    .addField("recentExpectCheck", Boolean.class)
                    .transform(object -> {
                        object.set("recentExpectAmount", null);
                        object.set("recentExpectSecond", null);
                        object.set("recentExpectCheck", null);
                    });
        }
    }

    private void migrate10To11(RealmSchema schema) {
        // isCanWakeUpCall is a boxed Boolean but is set to false on existing rows. wakeUpCallTime
        // gets no value, so it stays null.
        schema.get("StudymateApproval")
                // 기상콜 가능 유무
                .addField("isCanWakeUpCall", Boolean.class)
                // 기상콜 설정기본시간
                .addField("wakeUpCallTime", String.class)
                .transform(object -> {
                    object.set("isCanWakeUpCall", false);
                });
    }


    private void migrate11To12(RealmSchema schema) {
        // Adds five nullable text fields to PlanFinishStamp with no transform, so every existing
        // stamp holds null in each of them.
        schema.get("PlanFinishStamp")
                // 수면(컨디션)
                .addField("healthState", String.class)
                // 오늘의 기분
                .addField("emotionState", String.class)
                // 잘한일
                .addField("goodThingText", String.class)
                // 아쉬웠던 일
                .addField("badThingText",String.class)
                // 해야 할 일
                .addField("improvementThingText", String.class);
    }

    private void migrate12To13(RealmSchema schema) {
        // Existing StudymateApproval rows get isWelcomeCompleted set to true. Rows created after
        // the migration get whatever value the model code assigns.
        schema.get("StudymateApproval")
                // 시작화면 튜토리얼 스킵여부
                .addField("isWelcomeCompleted",Boolean.class)
                .transform(object -> {
                    object.set("isWelcomeCompleted", true);
                });
    }

    private void migrate13To14(RealmSchema schema) {
        // productType is a nullable string with no start value, so existing rows keep null.
        schema.get("StudymateApproval")
                // 상품구분
                .addField("productType", String.class);
    }

    /**
     * version number is 14 -> 15
     */
    private void migrate14To15(RealmSchema schema) {

        /** DailyTotalResult 수동/자동 쉬는날 관련 **/
        schema.get("DailyTotalResult")
                // 수동 쉬는날 여부
                .addField("isManualOffDay", boolean.class)
                // 자동 쉬는날 여부
                .addField("isAutoOffDay", boolean.class)
                .transform(object -> {
                    // Existing daily results are marked as neither a manual nor an automatic off
                    // day.
                    object.set("isManualOffDay", false);
                    object.set("isAutoOffDay", false);
                });

        /** WakeUpCall 기상콜 **/
        schema.create("WakeUpCall")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                // 월요일
                .addField("isMonOn", boolean.class)
                .addField("monTime", String.class)
                // 화요일
                .addField("isTueOn", boolean.class)
                .addField("tueTime", String.class)
                // 수요일
                .addField("isWedOn", boolean.class)
                .addField("wedTime", String.class)
                // 목요일
                .addField("isThuOn", boolean.class)
                .addField("thuTime", String.class)
                // 금요일
                .addField("isFriOn", boolean.class)
                .addField("friTime", String.class)
                // 토요일
                .addField("isSatOn", boolean.class)
                .addField("satTime", String.class)
                // 일요일
                .addField("isSunOn", boolean.class)
                .addField("sunTime", String.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                .addRealmObjectField("user", schema.get("User"));

        // User gets a single wakeUpCall link, the reverse of the WakeUpCall.user link above. Each
        // weekday in WakeUpCall has its own primitive on flag and a nullable time string.
        // migrate29To30 makes all seven time strings required.
        schema.get("User")
                // 기상콜
                .addRealmObjectField("wakeUpCall", schema.get("WakeUpCall"));

        // wakeUpCallType is a nullable string with no start value.
        schema.get("StudymateApproval")
                // 기상콜서비스 상태
                .addField("wakeUpCallType", String.class);
    }
    /**
     * version number is 15 -> 16
     */
    private void migrate15To16(RealmSchema schema) {
        // canUseChat is a primitive boolean added without a transform.
        schema.get("Preference")
                // 알림설정 - 채팅 알림
                .addField("canUseChat", boolean.class);
    }
    /**
     * version number is 16 -> 17
     */
    private void migrate16To17(RealmSchema schema) {
        // StudyStepRelationship refers to a StudyStep only through the long studyStepServerId, not
        // through a Realm link. That is why StudyStep can be created further down, after both
        // related classes.
        schema.create("StudyStepRelationship")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("customizedText", String.class)
                .addField("studyStepServerId", long.class)
                .addField("archived", boolean.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                ;

        // StudymatePromiss links to User. The mutual links between StudymatePromiss and
        // StudyStepRelationship follow in the next two statements, once both classes exist.
        schema.create("StudymatePromiss")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("promiseMyselfText", String.class)
                .addField("bigGoalText", String.class)
                .addField("smallGoalText", String.class)
                .addField("archived", boolean.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                .addRealmObjectField("user", schema.get("User"));

        // Each relationship points up to one promise, and each promise lists its relationships, as
        // two independent fields.
        schema.get("StudyStepRelationship")
                .addRealmObjectField("studymatePromiss", schema.get("StudymatePromiss"));
        schema.get("StudymatePromiss")
                .addRealmListField("studyStepRelationships", schema.get("StudyStepRelationship"));

        // StudyStep has neither syncUuid nor a dirty flag. It holds only serverId, name, priority,
        // a customizable flag, archived and the primary id.
        schema.create("StudyStep")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("name", String.class)
                .addField("priority", int.class)
                .addField("isCustomizable", boolean.class)
                .addField("archived", boolean.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
        ;

        // User gets a single studymatePromiss link, the reverse of StudymatePromiss.user.
        schema.get("User")
                .addRealmObjectField("studymatePromiss", schema.get("StudymatePromiss"));

        // Adds two primitive welcome-step flags with no transform.
        schema.get("StudymateApproval")
                .addField("isWelcomeStep2Completed", boolean.class)
                .addField("isWelcomeStep3Completed", boolean.class);

    }
    /**
     * version number is 17 -> 18
     */
    private void migrate17To18(RealmSchema schema) {
        // productTypeNames is added as a nullable string on both Goal and GoalDetail.
        // migrate29To30 later makes both required.
        schema.get("Goal")
                .addField("productTypeNames", String.class);

        schema.get("GoalDetail")
                .addField("productTypeNames", String.class);
    }
    /**
     * version number is 18 -> 19
     */
    private void migrate18To19(RealmSchema schema) {
        // Adds two primitive booleans to StudymateApproval with no transform.
        schema.get("StudymateApproval")
                .addField("isNeedWelcome", boolean.class)
                .addField("isAskWakeUpStamp", boolean.class);
    }
    /**
     * version number is 19 -> 20
     */
    private void migrate19To20(RealmSchema schema) {
        // Adds a primitive groupNotificationMode flag to Preference with no transform.
        schema.get("Preference")
                .addField("groupNotificationMode", boolean.class);
    }
    /**
     * version number is 20 -> 21
     */
    private void migrate20To21(RealmSchema schema) {
        // Adds a primitive int counter to Group with no transform.
        schema.get("Group")
                .addField("groupNoticesCount", int.class);
    }

    /**
     * version number is 21 -> 22
     */
    private void migrate21To22(RealmSchema schema) {
        // Adds a primitive boolean to Group, with the field name exactly as the model uses it.
        schema.get("Group")
                .addField("isUserManagable", boolean.class);
    }
    /**
     * version number is 22 -> 23
     */
    private void migrate22To23(RealmSchema schema) {
        // 스터디 관련 정보 추가
        schema.get("StudymateApproval")
                .addField("isCanCreateGroup", boolean.class)
                .addField("premiumTypeString", String.class);
        // 스터디장 관련 정보 추가
        schema.get("Group")
                .addField("isStudyLeader", boolean.class)
                .addField("studyLeaderUserId", long.class);
    }
    /**
     * version number is 23 -> 24
     */
    private void migrate23To24(RealmSchema schema) {
        // Adds seven Group fields. The int and long fields are primitives. The two target strings
        // and description are nullable, and migrate29To30 later makes description required.
        schema.get("Group")
                .addField("targetMembersCount", int.class)
                .addField("targetStudyHour", int.class)
                .addField("targetStudyDayTypeString", String.class)
                .addField("targetStudyHourRangeString", String.class)
                .addField("memberCount", int.class)
                .addField("description", String.class)
                .addField("createdTimestamp", long.class);
        // Membership gets a primitive isEnabled flag with no transform.
        schema.get("Membership")
                .addField("isEnabled", boolean.class)
        ;
    }

    /**
     * version number is 24 -> 25
     * Create VisitEvent table
     */
    private void migrate24To25(RealmSchema schema) {
        // VisitEvent uses the string syncUuid as its primary key instead of the long id most
        // classes use. occuredTs is a long and appVersion an int. The other strings are nullable
        // here, and migrate29To30 makes them required.
        schema.create("VisitEvent")
                .addField("syncUuid", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("eventName", String.class)
                .addField("deviceUuid", String.class)
                .addField("occuredTs", long.class)
                .addField("platform", String.class)
                .addField("appVersion", int.class)
                .addField("locale", String.class)
                .addField("timezone", String.class)
                .addField("utcOffset", String.class);
    }

    /**
     * version number is 25 -> 26
     */
    private void migrate25To26(RealmSchema schema) {
        // Adds a boolean flag and a nullable URL string to StudymateApproval and to Group, one
        // pair each.
        schema.get("StudymateApproval")
                .addField("canUseCounselingBoard", boolean.class)
                .addField("counselingBoardUrl", String.class)
                ;
        schema.get("Group")
                .addField("canUseLeaderPanel", boolean.class)
                .addField("leaderPanelUrl", String.class);
    }

    /**
     * version number is 26 -> 27
     */
    private void migrate26To27(RealmSchema schema) {
        // Category gains server ids for a predefined category and for all four goal levels, plus
        // an isRequiredCategory flag.
        schema.get("Category")
                .addField("predefinedCategoryServerId", long.class)
                .addField("isRequiredCategory", boolean.class)
                .addField("goalServerId", long.class)
                .addField("goalDetailServerId", long.class)
                .addField("secondGoalDetailServerId", long.class)
                .addField("thirdGoalDetailServerId", long.class)
                .transform(object -> {
                   // Every existing Category gets -1 in each of the five server-id fields and is
                   // marked not required.
                   object.set("predefinedCategoryServerId", -1);
                   object.set("isRequiredCategory", false);
                   object.set("goalServerId", -1);
                   object.set("goalDetailServerId", -1);
                   object.set("secondGoalDetailServerId", -1);
                   object.set("thirdGoalDetailServerId", -1);
                });
        // Task gains nullable isbn and bookName strings, a supplement weekday, an isStudy flag and
        // two server-id references.
        schema.get("Task")
                .addField("isbn", String.class)
                .addField("bookName", String.class)
                .addField("supplementDayOfWeek", int.class)
                .addField("isStudy", boolean.class)
                .addField("taskMediaServerId", long.class)
                .addField("detailedCategoryServerId", long.class)
                .transform(object -> {
                    // Existing tasks get supplementDayOfWeek -1, isStudy true and -1 in both
                    // server-id fields. isbn and bookName are left null.
                    object.set("supplementDayOfWeek", -1);
                    object.set("isStudy", true);
                    object.set("taskMediaServerId", -1);
                    object.set("detailedCategoryServerId", -1);
                });
        schema.get("Preference")
                .addField("defaultSupplementDayOfWeek", int.class)
                .transform(object -> {
                    // Every existing Preference row gets defaultSupplementDayOfWeek 6.
                    object.set("defaultSupplementDayOfWeek", 6);
                });
        // The four cache classes follow the Goal → GoalDetail → SecondGoalDetail → ThirdGoalDetail
        // chain. Each has its own serverId, syncUuid, dirty flag and an indexed server id of the
        // entry it caches. They must be created in this order, because each one's parent link
        // passes the class created just before it.
        schema.create("GoalCache")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("goalServerId", long.class, FieldAttribute.INDEXED)
                .addField("title", String.class)
                .addField("locale", String.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                ;
        schema.create("GoalDetailCache")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("goalDetailServerId", long.class, FieldAttribute.INDEXED)
                .addField("title", String.class)
                .addField("locale", String.class)
                .addRealmObjectField("goalCache", schema.get("GoalCache"))
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                ;
        schema.create("SecondGoalDetailCache")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("secondGoalDetailServerId", long.class, FieldAttribute.INDEXED)
                .addField("title", String.class)
                .addRealmObjectField("goalDetailCache", schema.get("GoalDetailCache"))
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                ;
        schema.create("ThirdGoalDetailCache")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("thirdGoalDetailServerId", long.class, FieldAttribute.INDEXED)
                .addField("title", String.class)
                .addRealmObjectField("secondGoalDetailCache", schema.get("SecondGoalDetailCache"))
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                ;

        // The child lists run downward once all four exist: GoalCache lists GoalDetailCache, which
        // lists SecondGoalDetailCache, which lists ThirdGoalDetailCache.
        schema.get("GoalCache")
                .addRealmListField("goalDetailCaches", schema.get("GoalDetailCache"));
        schema.get("GoalDetailCache")
                .addRealmListField("secondGoalDetailCaches", schema.get("SecondGoalDetailCache"));
        schema.get("SecondGoalDetailCache")
                .addRealmListField("thirdGoalDetailCaches", schema.get("ThirdGoalDetailCache"));

        // TaskMedia is created before DetailedCategoryCache because DetailedCategoryCache links to
        // it. TaskMedia's list of DetailedCategoryCache is added last, after both classes exist.
        schema.create("TaskMedia")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("name", String.class)
                .addField("taskMediaType", String.class)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                ;
        // DetailedCategoryCache stores predefinedCategoryServerId as a plain long, the same kind
        // of field added to Category above, rather than as a Realm link.
        schema.create("DetailedCategoryCache")
                .addField("serverId", Long.class, FieldAttribute.INDEXED)
                .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                .addField("detailedCategoryServerId", long.class, FieldAttribute.INDEXED)
                .addField("name", String.class)
                .addField("priority", int.class)
                .addField("recommendedTaskType", String.class)
                .addField("predefinedCategoryServerId", long.class)
                .addRealmObjectField("taskMedia", schema.get("TaskMedia"))
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirty", boolean.class, FieldAttribute.INDEXED)
                ;

        schema.get("TaskMedia")
                .addRealmListField("detailedCategoryCaches", schema.get("DetailedCategoryCache"));
    }


    /**
     * version number is 27 -> 28
     */
    private void migrate27To28(RealmSchema schema) {
        // Adds two required primitive booleans to Preference with no transform. migrate29To30
        // checks for them again with hasField, so a file that passes through both steps gets each
        // field only once.
        schema.get("Preference")
                .addField("wiseSayingNotificationMode", boolean.class, FieldAttribute.REQUIRED)
                .addField("adAlarm", boolean.class,  FieldAttribute.REQUIRED)
                ;
    }


    /**
     * version number is 28 -> 29
     */
    private void migrate28To29(RealmSchema schema) {
        // schema.get returns null when no class by that name exists, so GoalCache is created only
        // in that case. A file that ran migrate26To27 already has the class and skips this block.
        // The fields match that step's GoalCache, but this block adds no goalDetailCaches list.
        if (schema.get("GoalCache") == null) {

            schema.create("GoalCache")
                    .addField("serverId", Long.class, FieldAttribute.INDEXED)
                    .addField("syncUuid", String.class, FieldAttribute.INDEXED)
                    .addField("goalServerId", long.class, FieldAttribute.INDEXED)
                    .addField("title", String.class)
                    .addField("locale", String.class)
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("dirty", boolean.class, FieldAttribute.INDEXED)
            ;
        }
    }


    /**
     * version number is 29 -> 30
     */
    private void migrate29To30(RealmSchema schema) {

        // Every change in this method is guarded by an isRequired or hasField check, so running it
        // on a schema already in the target shape changes nothing. This matters because a stored
        // schema may already have some of these changes when it reaches this step.
        if (schema.get("AmountLog").isRequired("syncUuid") == false)
            schema.get("AmountLog")
                    .setRequired("syncUuid", true);
        // Category's syncUuid, name and categoryType become required one after another. Each
        // isRequired check reads the schema as it stands at that moment.
        if (schema.get("Category").isRequired("syncUuid") == false)
            schema.get("Category")
                    .setRequired("syncUuid", true);
        if (schema.get("Category").isRequired("name") == false)
            schema.get("Category")
                    .setRequired("name", true);
        if (schema.get("Category").isRequired("categoryType") == false)
            schema.get("Category")
                    .setRequired("categoryType", true);
        if (schema.get("CheckLog").isRequired("syncUuid") == false)
            schema.get("CheckLog")
                    .setRequired("syncUuid", true);
        if (schema.get("CustomDay").isRequired("syncUuid") == false)
            schema.get("CustomDay")
                    .setRequired("syncUuid", true);
        if (schema.get("DDay").isRequired("syncUuid") == false)
            schema.get("DDay")
                    .setRequired("syncUuid", true);
        if (schema.get("DDay").isRequired("name") == false)
            schema.get("DDay")
                    .setRequired("name", true);
        // Makes both DailyStatus timestamps, createdAt and updatedAt, required. No earlier step in
        // this class touches DailyStatus.
        if (schema.get("DailyStatus").isRequired("createdAt") == false)
            schema.get("DailyStatus")
                    .setRequired("createdAt", true);
        if (schema.get("DailyStatus").isRequired("updatedAt") == false)
            schema.get("DailyStatus")
                    .setRequired("updatedAt", true);
        if (schema.get("DailyTotalResult").isRequired("syncUuid") == false)
            schema.get("DailyTotalResult")
                    .setRequired("syncUuid", true);
        if (schema.get("Day").isRequired("syncUuid") == false)
            schema.get("Day")
                    .setRequired("syncUuid", true);
        if (schema.get("DetailedCategoryCache").isRequired("syncUuid") == false)
            schema.get("DetailedCategoryCache")
                    .setRequired("syncUuid", true);
        if (schema.get("DetailedCategoryCache").isRequired("name") == false)
            schema.get("DetailedCategoryCache")
                    .setRequired("name", true);
        if (schema.get("Diary").isRequired("syncUuid") == false)
            schema.get("Diary")
                    .setRequired("syncUuid", true);
        // The Goal and GoalDetail text fields title, locale and productTypeNames, added in
        // migrate5To6 and migrate17To18, become required.
        if (schema.get("Goal").isRequired("title") == false)
            schema.get("Goal")
                    .setRequired("title", true);
        if (schema.get("Goal").isRequired("locale") == false)
            schema.get("Goal")
                    .setRequired("locale", true);
        if (schema.get("Goal").isRequired("productTypeNames") == false)
            schema.get("Goal")
                    .setRequired("productTypeNames", true);
        // Fields of the cache classes become required, whether GoalCache came from migrate26To27
        // or from the fallback in migrate28To29.
        if (schema.get("GoalCache").isRequired("syncUuid") == false)
            schema.get("GoalCache")
                    .setRequired("syncUuid", true);
        if (schema.get("GoalCache").isRequired("title") == false)
            schema.get("GoalCache")
                    .setRequired("title", true);
        if (schema.get("GoalCache").isRequired("locale") == false)
            schema.get("GoalCache")
                    .setRequired("locale", true);
        if (schema.get("GoalDetail").isRequired("title") == false)
            schema.get("GoalDetail")
                    .setRequired("title", true);
        if (schema.get("GoalDetail").isRequired("locale") == false)
            schema.get("GoalDetail")
                    .setRequired("locale", true);
        if (schema.get("GoalDetail").isRequired("productTypeNames") == false)
            schema.get("GoalDetail")
                    .setRequired("productTypeNames", true);
        if (schema.get("GoalDetailCache").isRequired("syncUuid") == false)
            schema.get("GoalDetailCache")
                    .setRequired("syncUuid", true);
        if (schema.get("GoalDetailCache").isRequired("title") == false)
            schema.get("GoalDetailCache")
                    .setRequired("title", true);
        if (schema.get("GoalDetailCache").isRequired("locale") == false)
            schema.get("GoalDetailCache")
                    .setRequired("locale", true);
        // GoalShip's syncUuid, relationshipType and all four title strings become required.
        if (schema.get("GoalShip").isRequired("syncUuid") == false)
            schema.get("GoalShip")
                    .setRequired("syncUuid", true);
        if (schema.get("GoalShip").isRequired("relationshipType") == false)
            schema.get("GoalShip")
                    .setRequired("relationshipType", true);
        if (schema.get("GoalShip").isRequired("goalTitle") == false)
            schema.get("GoalShip")
                    .setRequired("goalTitle", true);
        if (schema.get("GoalShip").isRequired("goalDetailTitle") == false)
            schema.get("GoalShip")
                    .setRequired("goalDetailTitle", true);
        if (schema.get("GoalShip").isRequired("secondGoalDetailTitle") == false)
            schema.get("GoalShip")
                    .setRequired("secondGoalDetailTitle", true);
        if (schema.get("GoalShip").isRequired("thirdGoalDetailTitle") == false)
            schema.get("GoalShip")
                    .setRequired("thirdGoalDetailTitle", true);
        // Group's name, goalTitle, finishTime, joinCode and description become required.
        // description was created nullable in migrate23To24.
        if (schema.get("Group").isRequired("name") == false)
            schema.get("Group")
                    .setRequired("name", true);
        if (schema.get("Group").isRequired("goalTitle") == false)
            schema.get("Group")
                    .setRequired("goalTitle", true);
        if (schema.get("Group").isRequired("finishTime") == false)
            schema.get("Group")
                    .setRequired("finishTime", true);
        if (schema.get("Group").isRequired("joinCode") == false)
            schema.get("Group")
                    .setRequired("joinCode", true);
        if (schema.get("Group").isRequired("description") == false)
            schema.get("Group")
                    .setRequired("description", true);
        if (schema.get("Membership").isRequired("name") == false)
            schema.get("Membership")
                    .setRequired("name", true);
        if (schema.get("Membership").isRequired("role") == false)
            schema.get("Membership")
                    .setRequired("role", true);
        if (schema.get("PlanFinishStamp").isRequired("syncUuid") == false)
            schema.get("PlanFinishStamp")
                    .setRequired("syncUuid", true);
        if (schema.get("PlanStartStamp").isRequired("syncUuid") == false)
            schema.get("PlanStartStamp")
                    .setRequired("syncUuid", true);
        // Preference's string settings become required, including dDayNotificationTime, which
        // migrate7To8 created nullable.
        if (schema.get("Preference").isRequired("syncUuid") == false)
            schema.get("Preference")
                    .setRequired("syncUuid", true);
        if (schema.get("Preference").isRequired("finishTime") == false)
            schema.get("Preference")
                    .setRequired("finishTime", true);
        if (schema.get("Preference").isRequired("notificationTime") == false)
            schema.get("Preference")
                    .setRequired("notificationTime", true);
        if (schema.get("Preference").isRequired("dDayNotificationTime") == false)
            schema.get("Preference")
                    .setRequired("dDayNotificationTime", true);
        // Both Preference flags are added here only if missing, because a stored schema may lack
        // them, and setRequired below would otherwise be called on a field that does not exist.
        if (schema.get("Preference").hasField("wiseSayingNotificationMode") == false)
            schema.get("Preference")
                    .addField("wiseSayingNotificationMode", boolean.class, FieldAttribute.REQUIRED)
            ;
        // This runs after the hasField block above, so the field exists when isRequired is asked.
        // A field just added with REQUIRED passes this check unchanged.
        if (schema.get("Preference").isRequired("wiseSayingNotificationMode") == false)
            schema.get("Preference")
                    .setRequired("wiseSayingNotificationMode", true);
        if (schema.get("Preference").hasField("adAlarm") == false)
            schema.get("Preference")
                    .addField("adAlarm", boolean.class,  FieldAttribute.REQUIRED)
            ;
        // Same order as for wiseSayingNotificationMode: the field is added if absent, then marked
        // required only if it is not required already.
        if (schema.get("Preference").isRequired("adAlarm") == false)
            schema.get("Preference")
                    .setRequired("adAlarm", true);
        // The title fields of SecondGoalDetail and its cache become required.
        if (schema.get("SecondGoalDetail").isRequired("title") == false)
            schema.get("SecondGoalDetail")
                    .setRequired("title", true);
        if (schema.get("SecondGoalDetailCache").isRequired("syncUuid") == false)
            schema.get("SecondGoalDetailCache")
                    .setRequired("syncUuid", true);
        if (schema.get("SecondGoalDetailCache").isRequired("title") == false)
            schema.get("SecondGoalDetailCache")
                    .setRequired("title", true);
        if (schema.get("StopwatchLog").isRequired("syncUuid") == false)
            schema.get("StopwatchLog")
                    .setRequired("syncUuid", true);
        // StudyStep's name becomes required; migrate16To17 created it as a nullable string.
        if (schema.get("StudyStep").isRequired("name") == false)
            schema.get("StudyStep")
                    .setRequired("name", true);
        if (schema.get("StudyStepRelationship").isRequired("syncUuid") == false)
            schema.get("StudyStepRelationship")
                    .setRequired("syncUuid", true);
        // StudymatePromiss's syncUuid and its three text fields become required.
        if (schema.get("StudymatePromiss").isRequired("syncUuid") == false)
            schema.get("StudymatePromiss")
                    .setRequired("syncUuid", true);
        if (schema.get("StudymatePromiss").isRequired("promiseMyselfText") == false)
            schema.get("StudymatePromiss")
                    .setRequired("promiseMyselfText", true);
        if (schema.get("StudymatePromiss").isRequired("bigGoalText") == false)
            schema.get("StudymatePromiss")
                    .setRequired("bigGoalText", true);
        if (schema.get("StudymatePromiss").isRequired("smallGoalText") == false)
            schema.get("StudymatePromiss")
                    .setRequired("smallGoalText", true);
        // Task's syncUuid, name, taskType, repeatType and notificationTime become required.
        if (schema.get("Task").isRequired("syncUuid") == false)
            schema.get("Task")
                    .setRequired("syncUuid", true);
        if (schema.get("Task").isRequired("name") == false)
            schema.get("Task")
                    .setRequired("name", true);
        if (schema.get("Task").isRequired("taskType") == false)
            schema.get("Task")
                    .setRequired("taskType", true);
        if (schema.get("Task").isRequired("repeatType") == false)
            schema.get("Task")
                    .setRequired("repeatType", true);
        if (schema.get("Task").isRequired("notificationTime") == false)
            schema.get("Task")
                    .setRequired("notificationTime", true);
        if (schema.get("TaskDate").isRequired("syncUuid") == false)
            schema.get("TaskDate")
                    .setRequired("syncUuid", true);
        // TaskMedia's syncUuid, name and taskMediaType become required.
        if (schema.get("TaskMedia").isRequired("syncUuid") == false)
            schema.get("TaskMedia")
                    .setRequired("syncUuid", true);
        if (schema.get("TaskMedia").isRequired("name") == false)
            schema.get("TaskMedia")
                    .setRequired("name", true);
        if (schema.get("TaskMedia").isRequired("taskMediaType") == false)
            schema.get("TaskMedia")
                    .setRequired("taskMediaType", true);
        if (schema.get("ThirdGoalDetail").isRequired("title") == false)
            schema.get("ThirdGoalDetail")
                    .setRequired("title", true);
        if (schema.get("ThirdGoalDetailCache").isRequired("syncUuid") == false)
            schema.get("ThirdGoalDetailCache")
                    .setRequired("syncUuid", true);
        if (schema.get("ThirdGoalDetailCache").isRequired("title") == false)
            schema.get("ThirdGoalDetailCache")
                    .setRequired("title", true);
        if (schema.get("TimeHistory").isRequired("syncUuid") == false)
            schema.get("TimeHistory")
                    .setRequired("syncUuid", true);
        if (schema.get("TimeLog").isRequired("syncUuid") == false)
            schema.get("TimeLog")
                    .setRequired("syncUuid", true);
        // User's email, name and provider become required.
        if (schema.get("User").isRequired("email") == false)
            schema.get("User")
                    .setRequired("email", true);
        if (schema.get("User").isRequired("name") == false)
            schema.get("User")
                    .setRequired("name", true);
        if (schema.get("User").isRequired("provider") == false)
            schema.get("User")
                    .setRequired("provider", true);
        // awsAKey and awsSKey go the other way from every other field here. Each is added as a
        // nullable string if absent and, if it is currently required, made optional. After this
        // step both fields exist and accept null.
        if (schema.get("User").hasField("awsAKey") == false) schema.get("User")
                .addField("awsAKey", String.class);
        if (schema.get("User").isRequired("awsAKey") == true) schema.get("User")
                .setRequired("awsAKey", false);
        if (schema.get("User").hasField("awsSKey") == false) schema.get("User")
                .addField("awsSKey", String.class);
        if (schema.get("User").isRequired("awsSKey") == true) schema.get("User")
                .setRequired("awsSKey", false);
        // VisitEvent's string fields become required, starting with syncUuid, its string primary
        // key from migrate24To25.
        if (schema.get("VisitEvent").isRequired("syncUuid") == false)
            schema.get("VisitEvent")
                    .setRequired("syncUuid", true);
        if (schema.get("VisitEvent").isRequired("eventName") == false)
            schema.get("VisitEvent")
                    .setRequired("eventName", true);
        if (schema.get("VisitEvent").isRequired("deviceUuid") == false)
            schema.get("VisitEvent")
                    .setRequired("deviceUuid", true);
        if (schema.get("VisitEvent").isRequired("platform") == false)
            schema.get("VisitEvent")
                    .setRequired("platform", true);
        if (schema.get("VisitEvent").isRequired("locale") == false)
            schema.get("VisitEvent")
                    .setRequired("locale", true);
        if (schema.get("VisitEvent").isRequired("timezone") == false)
            schema.get("VisitEvent")
                    .setRequired("timezone", true);
        if (schema.get("VisitEvent").isRequired("utcOffset") == false)
            schema.get("VisitEvent")
                    .setRequired("utcOffset", true);
        // WakeUpCall's syncUuid and the seven weekday time strings from migrate14To15 become
        // required.
        if (schema.get("WakeUpCall").isRequired("syncUuid") == false)
            schema.get("WakeUpCall")
                    .setRequired("syncUuid", true);
        if (schema.get("WakeUpCall").isRequired("monTime") == false)
            schema.get("WakeUpCall")
                    .setRequired("monTime", true);
        if (schema.get("WakeUpCall").isRequired("tueTime") == false)
            schema.get("WakeUpCall")
                    .setRequired("tueTime", true);
        if (schema.get("WakeUpCall").isRequired("wedTime") == false)
            schema.get("WakeUpCall")
                    .setRequired("wedTime", true);
        if (schema.get("WakeUpCall").isRequired("thuTime") == false)
            schema.get("WakeUpCall")
                    .setRequired("thuTime", true);
        if (schema.get("WakeUpCall").isRequired("friTime") == false)
            schema.get("WakeUpCall")
                    .setRequired("friTime", true);
        if (schema.get("WakeUpCall").isRequired("satTime") == false)
            schema.get("WakeUpCall")
                    .setRequired("satTime", true);
        if (schema.get("WakeUpCall").isRequired("sunTime") == false)
            schema.get("WakeUpCall")
                    .setRequired("sunTime", true);
        // WakeUpStamp's syncUuid and backgroundImageType become required.
        if (schema.get("WakeUpStamp").isRequired("syncUuid") == false)
            schema.get("WakeUpStamp")
                    .setRequired("syncUuid", true);
        if (schema.get("WakeUpStamp").isRequired("backgroundImageType") == false)
            schema.get("WakeUpStamp")
                    .setRequired("backgroundImageType", true);
        // Week's syncUuid is the last change in the chain. After it the schema matches version 30,
        // and migrate returns.
        if (schema.get("Week").isRequired("syncUuid") == false)
            schema.get("Week")
                    .setRequired("syncUuid", true);
    }
}
