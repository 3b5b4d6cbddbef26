/*
 * Routes each per-model persistence operation for a fixed set of 41 model classes to a static
 * method on the short-named type that the code pairs with each class. It does this by testing the
 * resolved Class against every model class in one long if/else chain. Most methods find the class
 * in one of two ways: the caller passes it, or it is read from an object, stepping up one level
 * for RealmObjectProxy instances. The matching branch forwards the arguments, plus any per-call
 * extras such as looked-up column info or a starting depth, and casts the result back with
 * clazz.cast. The only shared state is the read-only MODEL_CLASSES set, plus the thread's
 * BaseRealm object context, which newInstance sets and clears around construction. No chain has a
 * default branch, so a class none of them names ends at the exception built by
 * getMissingProxyClassException.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private, so only code in io.realm can name this type directly; the rest of the program
 * reaches it through the RealmProxyMediator methods it overrides below. The class holds no
 * per-instance state, so every call depends only on its arguments and the static set.
 */
@RealmModule
class IxmeroMigrationMediator extends RealmProxyMediator{

    /**
     * The 41 model classes this mediator serves, built once in the static initializer and then
     * wrapped read-only. getModelClasses hands out this same instance, so every caller sees the
     * same contents, and an add or remove on it throws UnsupportedOperationException.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 41 matches the number of adds below. HashSet(41) sits on a HashMap whose
        // table rounds up to 64 slots, with a resize threshold of 48 at the default 0.75 load
        // factor, so all 41 inserts fit without rehashing. The set iterates in hash order, not in
        // the order of these adds.
        final Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(41);
        // A class added here also needs a branch in each dispatch chain and an entry in
        // getExpectedObjectSchemaInfoMap. The chains never consult this set, so a class listed
        // here but missing from a chain still ends at that chain's thrown exception.
        modelClasses.add(com.ixmero.android.application.entity.realm.model.StopwatchLog.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.TaskMedia.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.CustomDay.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.Preference.class);
        // Classes from subpackages such as goal, group, event and etc are added by fully qualified
        // name. The set compares Class objects, so only that exact class counts, and a class with
        // the same simple name in another package would be a separate entry.
        modelClasses.add(com.ixmero.android.application.entity.realm.model.goal.Goal.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.StudymateApproval.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.GoalShip.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.Day.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.TimeLog.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.TimeHistory.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.group.Group.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.DDay.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.Diary.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.User.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.Task.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.TaskDate.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.CheckLog.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.AmountLog.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.Category.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.Week.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        modelClasses.add(com.ixmero.android.application.entity.realm.model.group.Membership.class);
        // The local set is not referenced after this assignment, so the unmodifiable wrapper is
        // the only handle left to it, and its contents stay fixed for as long as the class is
        // loaded.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies an object into the realm, or updates the stored one when update is true. The model
     * class is resolved from the object itself, and the object, its class's column info, the
     * update flag, the caller's cache and the import flags go to the matching static copyOrUpdate.
     * The value returned is that call's result, checked by clazz.cast against the resolved class.
     * For a class no branch names, the chain throws before any column info is looked up.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // First of up to 41 equality tests. A StopwatchLog, or a proxy whose superclass is
        // StopwatchLog, matches after one comparison, while a Membership needs all 41.
        // Class.equals is identity, so a subclass of a model class never matches its parent's
        // branch unless it is a RealmObjectProxy, whose superclass the cast above already took.
        if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
            // Column info is fetched from realm.getSchema() on every call, and only inside the
            // matched branch, so each copyOrUpdate makes exactly one lookup. If the schema returns
            // a ColumnInfo that is not the nested a_2 type named in the cast, a ClassCastException
            // is raised here before the copy starts.
            return clazz.cast(f2.copyOrUpdate(realm, (f2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.StopwatchLog.class), (com.ixmero.android.application.entity.realm.model.StopwatchLog) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
            // In every branch the tested class, the getColumnInfo argument and the cast of obj
            // name the same model class. Changing one of the three without the others would hand
            // the wrong column info to the call or throw ClassCastException on the object cast.
            return clazz.cast(r2.copyOrUpdate(realm, (r2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.TaskMedia.class), (com.ixmero.android.application.entity.realm.model.TaskMedia) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
            // GoalDetailCache is a top-level class separate from goal.GoalDetail, which has its
            // own branch at position 17. Matching is by Class identity, so the similar names never
            // steer an object into the other's branch.
            return clazz.cast(t1.copyOrUpdate(realm, (t1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class), (com.ixmero.android.application.entity.realm.model.GoalDetailCache) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
            // A CustomDay object stops here, at the fourth comparison, and never reaches the Day
            // test at position 13. Because equals is exact, any relation between the two classes
            // plays no part in which branch runs.
            return clazz.cast(f1.copyOrUpdate(realm, (f1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.CustomDay.class), (com.ixmero.android.application.entity.realm.model.CustomDay) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
            return clazz.cast(r1.copyOrUpdate(realm, (r1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalCache.class), (com.ixmero.android.application.entity.realm.model.GoalCache) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
            return clazz.cast(b2.copyOrUpdate(realm, (b2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.Preference.class), (com.ixmero.android.application.entity.realm.model.Preference) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
            // goal.Goal lives in a subpackage but is tested the same way. A Goal instance reaches
            // this branch after seven comparisons, and the cache and flags are passed on exactly
            // as the caller supplied them.
            return clazz.cast(r3.copyOrUpdate(realm, (r3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.goal.Goal.class), (com.ixmero.android.application.entity.realm.model.goal.Goal) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
            return clazz.cast(j1.copyOrUpdate(realm, (j1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class), (com.ixmero.android.application.entity.realm.model.DailyTotalResult) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
            // StudymateApproval, at position 9, and StudymateDemoApproval, at position 18, each
            // have their own branch and their own column info lookup. An object of one class is
            // never given the other's columns, because each lookup names the class its branch just
            // tested.
            return clazz.cast(j2.copyOrUpdate(realm, (j2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.StudymateApproval.class), (com.ixmero.android.application.entity.realm.model.StudymateApproval) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
            return clazz.cast(v1.copyOrUpdate(realm, (v1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalShip.class), (com.ixmero.android.application.entity.realm.model.GoalShip) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
            return clazz.cast(f3.copyOrUpdate(realm, (f3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class), (com.ixmero.android.application.entity.realm.model.WakeUpStamp) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
            return clazz.cast(x1.copyOrUpdate(realm, (x1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class), (com.ixmero.android.application.entity.realm.model.PlanFinishStamp) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
            // Day is the 13th test. Reaching it means the twelve tests above all failed, including
            // CustomDay's, so a Day here is exactly Day or a proxy whose superclass is Day.
            return clazz.cast(l1.copyOrUpdate(realm, (l1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.Day.class), (com.ixmero.android.application.entity.realm.model.Day) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
            return clazz.cast(z2.copyOrUpdate(realm, (z2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.TimeLog.class), (com.ixmero.android.application.entity.realm.model.TimeLog) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
            return clazz.cast(x2.copyOrUpdate(realm, (x2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.TimeHistory.class), (com.ixmero.android.application.entity.realm.model.TimeHistory) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
            return clazz.cast(d2.copyOrUpdate(realm, (d2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class), (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
            // goal.GoalDetail is the 17th comparison. Its column info is requested under the goal
            // package class, not under the top-level GoalDetailCache, so the two keep their column
            // layouts apart.
            return clazz.cast(p3.copyOrUpdate(realm, (p3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class), (com.ixmero.android.application.entity.realm.model.goal.GoalDetail) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
            // The update flag reaches the static call unchanged. When it is false the helper
            // receives false, and this mediator adds no check of its own on primary keys or on
            // existing rows.
            return clazz.cast(l2.copyOrUpdate(realm, (l2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class), (com.ixmero.android.application.entity.realm.model.StudymateDemoApproval) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
            // group.Group is matched by its full class, so another class simply named Group
            // elsewhere would fall through to the final else rather than land here.
            return clazz.cast(z3.copyOrUpdate(realm, (z3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.group.Group.class), (com.ixmero.android.application.entity.realm.model.group.Group) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
            return clazz.cast(h1.copyOrUpdate(realm, (h1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.DDay.class), (com.ixmero.android.application.entity.realm.model.DDay) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
            // event.VisitEvent is the only class from the event package. Its branch sits at
            // position 21, so a VisitEvent costs 21 equals calls before its copy begins.
            return clazz.cast(n3.copyOrUpdate(realm, (n3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class), (com.ixmero.android.application.entity.realm.model.event.VisitEvent) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
            return clazz.cast(p1.copyOrUpdate(realm, (p1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.Diary.class), (com.ixmero.android.application.entity.realm.model.Diary) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
            return clazz.cast(x3.copyOrUpdate(realm, (x3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class), (com.ixmero.android.application.entity.realm.model.group.DailyStatus) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
            return clazz.cast(h2.copyOrUpdate(realm, (h2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class), (com.ixmero.android.application.entity.realm.model.StudyStepRelationship) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
            // A User reaches this branch after 25 comparisons. The cache map passed in is the
            // caller's own instance, so whatever the static call records in it is visible to the
            // caller afterwards.
            return clazz.cast(b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.User.class), (com.ixmero.android.application.entity.realm.model.User) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
            // Task, TaskDate, at position 27, and TaskMedia, at position 2, are three unrelated
            // keys for this chain. A TaskDate skips this branch because Class.equals compares
            // identity, not name prefixes.
            return clazz.cast(t2.copyOrUpdate(realm, (t2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.Task.class), (com.ixmero.android.application.entity.realm.model.Task) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
            return clazz.cast(p2.copyOrUpdate(realm, (p2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.TaskDate.class), (com.ixmero.android.application.entity.realm.model.TaskDate) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
            // etc.StudyStep is tested at position 28, after the top-level StudyStepRelationship at
            // 24. An object of either class stops only at its own branch.
            return clazz.cast(j3.copyOrUpdate(realm, (j3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class), (com.ixmero.android.application.entity.realm.model.etc.StudyStep) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
            return clazz.cast(d1.copyOrUpdate(realm, (d1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.CheckLog.class), (com.ixmero.android.application.entity.realm.model.CheckLog) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
            return clazz.cast(t3.copyOrUpdate(realm, (t3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class), (com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
            return clazz.cast(v3.copyOrUpdate(realm, (v3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class), (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
            // AmountLog is 32nd. The flags set goes through as received; this method neither reads
            // it nor copies it before the call.
            return clazz.cast(z0.copyOrUpdate(realm, (z0.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.AmountLog.class), (com.ixmero.android.application.entity.realm.model.AmountLog) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
            return clazz.cast(b1.copyOrUpdate(realm, (b1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.Category.class), (com.ixmero.android.application.entity.realm.model.Category) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
            return clazz.cast(z1.copyOrUpdate(realm, (z1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class), (com.ixmero.android.application.entity.realm.model.PlanStartStamp) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
            return clazz.cast(n2.copyOrUpdate(realm, (n2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class), (com.ixmero.android.application.entity.realm.model.StudymatePromiss) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
            return clazz.cast(n1.copyOrUpdate(realm, (n1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class), (com.ixmero.android.application.entity.realm.model.DetailedCategoryCache) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
            // Week is 37th. The only extra work in the branch is the single column info lookup;
            // the column info is not cached between calls, so a schema change between two calls is
            // seen by the next one.
            return clazz.cast(h3.copyOrUpdate(realm, (h3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.Week.class), (com.ixmero.android.application.entity.realm.model.Week) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
            // ThirdGoalDetailCache, at position 38, and goal.ThirdGoalDetail, at position 31, are
            // matched separately. A ThirdGoalDetail object never reaches this branch because its
            // own test comes first and returns.
            return clazz.cast(v2.copyOrUpdate(realm, (v2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class), (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
            return clazz.cast(l3.copyOrUpdate(realm, (l3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class), (com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
            // WakeUpCall is 40th, and WakeUpStamp is 11th. Each name resolves only to its own
            // branch and column info.
            return clazz.cast(d3.copyOrUpdate(realm, (d3.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpCall.class), (com.ixmero.android.application.entity.realm.model.WakeUpCall) obj, update, cache, flags));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
            // Last branch: a Membership needs all 41 comparisons. Any class that fails this test
            // too goes to the else below.
            return clazz.cast(b4.copyOrUpdate(realm, (b4.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.group.Membership.class), (com.ixmero.android.application.entity.realm.model.group.Membership) obj, update, cache, flags));
        } else {
            // Reached for any class that none of the 41 branches names, including a model class
            // served by another mediator. The exception from getMissingProxyClassException is
            // thrown, so no copy is made and no column lookup happens.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the ColumnInfo for one model class from the OS-level schema info by calling the
     * matching static createColumnInfo. The class is supplied by the caller rather than read from
     * an object, so a proxy class passed here is not stepped up to its model class and matches no
     * branch.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before the chain, so any class it rejects never reaches the comparisons.
        // The copy and insert methods above and below make no such call and rely on the final else
        // alone.
        checkClass(clazz);

        // The chain order here is the same as in copyOrUpdate, so for any class the number of
        // comparisons is the same in both methods, from 1 for StopwatchLog to 41 for Membership.
        if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
            // The same schemaInfo can be passed for each of the 41 classes in turn. This method
            // keeps nothing from it, and the returned ColumnInfo is whatever the static call
            // builds.
            return f2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
            return r2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
            return t1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
            return f1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
            return r1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
            return b2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
            // goal.Goal, at position 7, needs seven comparisons. The result is returned as the
            // ColumnInfo base type, so a caller that needs the specific type must cast it back.
            return r3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
            return j1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
            return j2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
            return v1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
            return f3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
            return x1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
            // Day is 13th. Like every branch here it passes only schemaInfo, so the result depends
            // on nothing but that argument and the class chosen.
            return l1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
            return z2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
            return x2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
            // SecondGoalDetailCache, at position 16, is distinct from goal.SecondGoalDetail at 30.
            // Each branch asks its own static method, so their column info objects come from
            // different code.
            return d2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
            // goal.GoalDetail is 17th. Nothing is cached in this mediator, so asking twice for the
            // same class calls the static method twice.
            return p3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
            return l2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
            return z3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
            return h1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
            return n3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
            return p1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
            return x3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
            return h2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
            // User is 25th, the same position as in copyOrUpdate, which keeps the two methods
            // reading alike when classes are added or removed.
            return b3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
            return t2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
            return p2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
            return j3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
            return d1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
            // goal.SecondGoalDetail is 30th. Its full class object is compared, so the top-level
            // SecondGoalDetailCache cannot reach this line.
            return t3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
            // goal.ThirdGoalDetail is 31st, immediately after SecondGoalDetail; the three goal
            // detail classes sit at positions 17, 30 and 31.
            return v3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
            return z0.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
            return b1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
            return z1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
            return n2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
            return n1.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
            return h3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
            // ThirdGoalDetailCache is 38th. A caller passing goal.ThirdGoalDetail stops at
            // position 31 and never reaches this one.
            return v2.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
            return l3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
            return d3.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
            // Membership is last, at 41 comparisons. After it only the throwing else remains.
            return b4.createColumnInfo(schemaInfo);
        } else {
            // A class that passes checkClass but none of the 41 tests ends here, and no ColumnInfo
            // is returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of an object by passing it to the matching static
     * createDetachedCopy with a starting depth of 0, the caller's maxDepth and the caller's cache
     * map. The result is cast back to the object's model class. The model class is read from the
     * object, so no class argument is needed.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a generated proxy
        // whose superclass is the model class
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Here the class always comes from getSuperclass, with no instanceof check. For a
        // RealmObjectProxy that is its model class. For a plain model instance it is that class's
        // own parent, so the object is dispatched as the parent, or, when the parent is not one of
        // the 41, it ends at the thrown exception.
        if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
            // The literal 0 is passed as the current depth, so every call made through this
            // mediator starts counting from zero, and maxDepth is handed on unchanged; how the two
            // are compared is left to the static method.
            return clazz.cast(f2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.StopwatchLog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
            // TaskMedia is second: a TaskMedia proxy needs two comparisons. The object cast names
            // TaskMedia, matching the test, so it cannot fail once this branch is entered.
            return clazz.cast(r2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.TaskMedia) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
            return clazz.cast(t1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.GoalDetailCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
            return clazz.cast(f1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.CustomDay) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
            return clazz.cast(r1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.GoalCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
            return clazz.cast(b2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.Preference) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
            // goal.Goal is 7th. The same cache map instance goes into the call, so entries the
            // static method adds stay in the caller's map afterwards.
            return clazz.cast(r3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.goal.Goal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
            return clazz.cast(j1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.DailyTotalResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
            return clazz.cast(j2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.StudymateApproval) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
            return clazz.cast(v1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.GoalShip) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
            return clazz.cast(f3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.WakeUpStamp) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
            return clazz.cast(x1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.PlanFinishStamp) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
            // Day is 13th. A CustomDay proxy would have matched at position 4 and never reaches
            // this branch.
            return clazz.cast(l1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.Day) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
            return clazz.cast(z2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.TimeLog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
            return clazz.cast(x2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.TimeHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
            return clazz.cast(d2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
            return clazz.cast(p3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.goal.GoalDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
            return clazz.cast(l2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.StudymateDemoApproval) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
            // group.Group is 19th. Its superclass resolution is the same single getSuperclass step
            // used for every class here.
            return clazz.cast(z3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.group.Group) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
            return clazz.cast(h1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.DDay) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
            return clazz.cast(n3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.event.VisitEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
            // Diary is 22nd. The return passes through clazz.cast with the class taken from the
            // object, so a result of another type would throw ClassCastException here.
            return clazz.cast(p1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.Diary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
            return clazz.cast(x3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.group.DailyStatus) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
            return clazz.cast(h2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.StudyStepRelationship) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
            return clazz.cast(b3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
            // Task is 26th and TaskDate 27th; each gets its own static call with the same 0 and
            // maxDepth.
            return clazz.cast(t2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.Task) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
            // TaskDate reaches here after 27 comparisons, one more than Task, because the chain
            // tests Task first.
            return clazz.cast(p2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.TaskDate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
            return clazz.cast(j3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.etc.StudyStep) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
            return clazz.cast(d1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.CheckLog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
            return clazz.cast(t3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
            return clazz.cast(v3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
            return clazz.cast(z0.createDetachedCopy((com.ixmero.android.application.entity.realm.model.AmountLog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
            return clazz.cast(b1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.Category) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
            return clazz.cast(z1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.PlanStartStamp) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
            return clazz.cast(n2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.StudymatePromiss) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
            return clazz.cast(n1.createDetachedCopy((com.ixmero.android.application.entity.realm.model.DetailedCategoryCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
            return clazz.cast(h3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.Week) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
            return clazz.cast(v2.createDetachedCopy((com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
            return clazz.cast(l3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
            return clazz.cast(d3.createDetachedCopy((com.ixmero.android.application.entity.realm.model.WakeUpCall) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
            // Membership is last, at 41 comparisons.
            return clazz.cast(b4.createDetachedCopy((com.ixmero.android.application.entity.realm.model.group.Membership) realmObject, 0, maxDepth, cache));
        } else {
            // A class that no branch names, including the parent class of a plain model object
            // passed in, ends at the thrown exception, and no copy is returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object of the caller-named class from a JSONObject, or updates an existing one
     * when update is true, by handing realm, json and update to the matching static method. The
     * JSON is read as that class whatever fields it holds. A JSONException from the static call is
     * not caught here, so it reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs before the chain, as in createColumnInfo, so a class it rejects fails
        // before any JSON is touched.
        checkClass(clazz);

        // The class argument alone picks the branch. Passing TaskMedia.class with JSON shaped for
        // StopwatchLog still goes to the TaskMedia branch, and the content is read as TaskMedia.
        if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
            // realm, json and update go through unchanged. The result is cast with the caller's
            // clazz, so the value returned is typed as the class the caller asked for.
            return clazz.cast(f2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
            return clazz.cast(r2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
            return clazz.cast(t1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
            return clazz.cast(f1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
            return clazz.cast(r1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
            // Preference is 6th. Nothing in this method inspects json before the call; an empty
            // JSONObject is passed on just like a full one.
            return clazz.cast(b2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
            // goal.Goal is 7th. update is forwarded as given, so the same JSON can create on one
            // call and update on the next, depending only on that flag.
            return clazz.cast(r3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
            return clazz.cast(j1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
            return clazz.cast(j2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
            return clazz.cast(v1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
            return clazz.cast(f3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
            return clazz.cast(x1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
            // Day is 13th. Any object this call creates comes from the static method; the mediator
            // only casts what it returns.
            return clazz.cast(l1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
            return clazz.cast(z2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
            return clazz.cast(x2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
            return clazz.cast(d2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
            return clazz.cast(p3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
            return clazz.cast(l2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
            return clazz.cast(z3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
            // event.VisitEvent is 21st. The JSON is not copied or altered before the call, so the
            // caller's JSONObject is what the static method reads.
            return clazz.cast(h1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
            return clazz.cast(n3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
            return clazz.cast(p1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
            return clazz.cast(x3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
            return clazz.cast(h2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
            // User is 25th. A JSONException thrown here leaves through the declared throws clause,
            // with no fallback to another branch.
            return clazz.cast(b3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
            return clazz.cast(t2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
            return clazz.cast(p2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
            return clazz.cast(j3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
            return clazz.cast(d1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
            return clazz.cast(t3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
            return clazz.cast(v3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
            return clazz.cast(z0.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
            // Category is 33rd, so 33 equals calls are made before its JSON is processed.
            return clazz.cast(b1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
            return clazz.cast(z1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
            return clazz.cast(n2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
            // DetailedCategoryCache is 36th and Category 33rd. The names are different Class
            // objects, so a Category request cannot reach this branch.
            return clazz.cast(n1.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
            return clazz.cast(h3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
            return clazz.cast(v2.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
            return clazz.cast(l3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
            return clazz.cast(d3.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
            // Membership is last, at 41 comparisons.
            return clazz.cast(b4.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // A class that passes checkClass but none of the 41 tests ends here, and the JSON is
            // never read.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object of the caller-named class from a streaming JsonReader by passing realm and
     * reader to the matching static createUsingJsonStream. No update flag exists in this path. An
     * IOException from the static call is not caught here, so it reaches the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // checkClass is called before anything reads from reader, so a rejected class leaves the
        // reader untouched.
        checkClass(clazz);

        // Same order of tests as the other chains: StopwatchLog first at one comparison,
        // Membership last at 41.
        if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
            // Only realm and reader are forwarded. Unlike the JSONObject path there is no update
            // argument, so this method cannot pass an update request on.
            return clazz.cast(f2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
            return clazz.cast(r2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
            return clazz.cast(t1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
            return clazz.cast(f1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
            return clazz.cast(r1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
            return clazz.cast(b2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
            // goal.Goal is 7th. The reader is the caller's own instance, passed as is to the
            // static method.
            return clazz.cast(r3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
            return clazz.cast(j1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
            return clazz.cast(j2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
            return clazz.cast(v1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
            // WakeUpStamp is 11th and PlanFinishStamp 12th, so they sit next to each other in the
            // chain while PlanStartStamp comes much later at 34.
            return clazz.cast(f3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
            // PlanFinishStamp is 12th. Its branch forwards the same two arguments as every other
            // branch here.
            return clazz.cast(x1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
            // Day is 13th. The result is cast with the caller's clazz, so it must be a Day or a
            // subtype of it, or a ClassCastException is raised.
            return clazz.cast(l1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
            return clazz.cast(z2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
            return clazz.cast(x2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
            return clazz.cast(d2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
            return clazz.cast(p3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
            return clazz.cast(l2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
            return clazz.cast(z3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
            return clazz.cast(h1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
            return clazz.cast(n3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
            return clazz.cast(p1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
            return clazz.cast(x3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
            return clazz.cast(h2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
            return clazz.cast(b3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
            return clazz.cast(t2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
            return clazz.cast(p2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
            return clazz.cast(j3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
            return clazz.cast(d1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
            return clazz.cast(t3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
            return clazz.cast(v3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
            return clazz.cast(z0.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
            return clazz.cast(b1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
            // PlanStartStamp is 34th, 22 tests after PlanFinishStamp; each reaches only its own
            // static method.
            return clazz.cast(z1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
            return clazz.cast(n2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
            return clazz.cast(n1.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
            return clazz.cast(h3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
            return clazz.cast(v2.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
            return clazz.cast(l3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
            // WakeUpCall is 40th. An IOException from it passes through this branch with nothing
            // caught.
            return clazz.cast(d3.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
            // Membership is last, at 41 comparisons.
            return clazz.cast(b4.createUsingJsonStream(realm, reader));
        } else {
            // A class that passes checkClass but none of the 41 tests ends here, before reader is
            // read.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new map from each of the 41 model classes to the schema info returned by its static
     * getExpectedObjectSchemaInfo. A fresh HashMap is made on every call, so a caller that changes
     * the result does not affect later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // With capacity 41, HashMap rounds its table up to 64 slots with a threshold of 48 at the
        // 0.75 load factor, so the 41 puts below never trigger a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(41);
        // The keys are the same 41 classes as in MODEL_CLASSES. The order of the puts does not
        // matter, but a duplicate key would replace the earlier value and leave fewer than 41
        // entries.
        infoMap.put(com.ixmero.android.application.entity.realm.model.StopwatchLog.class, f2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.TaskMedia.class, r2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class, t1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.CustomDay.class, f1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.GoalCache.class, r1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.Preference.class, b2.getExpectedObjectSchemaInfo());
        // goal.Goal is keyed by its full class, so it cannot clash with any other class in the map
        // despite its short name.
        infoMap.put(com.ixmero.android.application.entity.realm.model.goal.Goal.class, r3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class, j1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.StudymateApproval.class, j2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.GoalShip.class, v1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class, f3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class, x1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.Day.class, l1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.TimeLog.class, z2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.TimeHistory.class, x2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class, d2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class, p3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class, l2.getExpectedObjectSchemaInfo());
        // group.Group, group.DailyStatus and group.Membership each get their own key; the shared
        // package has no effect on the map.
        infoMap.put(com.ixmero.android.application.entity.realm.model.group.Group.class, z3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.DDay.class, h1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class, n3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.Diary.class, p1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class, x3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class, h2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.User.class, b3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.Task.class, t2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.TaskDate.class, p2.getExpectedObjectSchemaInfo());
        // etc.StudyStep and the top-level StudyStepRelationship are separate keys, so both schemas
        // are present.
        infoMap.put(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class, j3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.CheckLog.class, d1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class, t3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class, v3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.AmountLog.class, z0.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.Category.class, b1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class, z1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class, n2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class, n1.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.Week.class, h3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class, v2.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class, l3.getExpectedObjectSchemaInfo());
        infoMap.put(com.ixmero.android.application.entity.realm.model.WakeUpCall.class, d3.getExpectedObjectSchemaInfo());
        // The last put is the 41st. Every static getExpectedObjectSchemaInfo is called on every
        // invocation of this method.
        infoMap.put(com.ixmero.android.application.entity.realm.model.group.Membership.class, b4.getExpectedObjectSchemaInfo());
        // The map is returned as a plain mutable HashMap. This class keeps no reference to it
        // after returning.
        return infoMap;
    }

    /**
     * Returns the shared read-only set built in the static initializer rather than a copy. Every
     * call returns the same instance, and its 41 entries never change.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Maps each model class to its bare class name, written as a string literal. The package is
     * dropped, so goal.Goal gives "Goal" and group.Group gives "Group". The literals are not
     * derived from the classes, so renaming a model class leaves the old string here until it is
     * edited.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // checkClass runs before the chain, so a class it rejects gets no name.
        checkClass(clazz);

        if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
            // Each literal equals the class's simple name, and the 41 strings are all different,
            // across packages too, so no two classes map to the same name.
            return "StopwatchLog";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
            return "TaskMedia";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
            return "GoalDetailCache";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
            return "CustomDay";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
            return "GoalCache";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
            return "Preference";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
            // goal.Goal gives "Goal" with no package prefix. Its name stays unique only because no
            // other class in the set is also called Goal.
            return "Goal";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
            return "DailyTotalResult";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
            return "StudymateApproval";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
            return "GoalShip";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
            return "WakeUpStamp";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
            return "PlanFinishStamp";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
            return "Day";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
            return "TimeLog";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
            return "TimeHistory";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
            return "SecondGoalDetailCache";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
            // goal.GoalDetail gives "GoalDetail", and GoalDetailCache gives "GoalDetailCache". The
            // strings differ, so the two stay apart wherever these names are used.
            return "GoalDetail";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
            return "StudymateDemoApproval";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
            // group.Group gives "Group". The package part is lost in the returned name, which is
            // why names must stay unique across the subpackages.
            return "Group";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
            return "DDay";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
            return "VisitEvent";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
            return "Diary";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
            return "DailyStatus";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
            return "StudyStepRelationship";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
            return "User";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
            return "Task";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
            return "TaskDate";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
            // etc.StudyStep gives "StudyStep", distinct from "StudyStepRelationship" at position
            // 24.
            return "StudyStep";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
            return "CheckLog";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
            return "SecondGoalDetail";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
            return "ThirdGoalDetail";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
            return "AmountLog";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
            return "Category";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
            return "PlanStartStamp";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
            // The literal is written "StudymatePromiss", exactly as the class is named; any code
            // that compares against this name must use the same spelling.
            return "StudymatePromiss";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
            return "DetailedCategoryCache";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
            return "Week";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
            return "ThirdGoalDetailCache";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
            // etc.TrackedImpPurchaseId gives "TrackedImpPurchaseId", the only name from the etc
            // package besides "StudyStep".
            return "TrackedImpPurchaseId";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
            return "WakeUpCall";
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
            // Membership is last, at 41 comparisons, and returns "Membership".
            return "Membership";
        } else {
            // A class that passes checkClass but none of the 41 tests ends here, and no name is
            // returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the realm without returning anything. The class is resolved from the
     * object as in copyOrUpdate, and the caller's cache map goes to the matching static insert, so
     * several calls that share one map also share whatever the static calls record in it.
     */
    @Override
    public void insert(Realm realm, RealmModel realmObj, Map<RealmModel, Long> cache) {
        // This cast is correct because realmObj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((realmObj instanceof RealmObjectProxy) ? realmObj.getClass().getSuperclass() : realmObj.getClass());

        // Same order of tests as copyOrUpdate: StopwatchLog needs one comparison and Membership
        // 41.
        if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
            // The static insert returns nothing, so unlike copyOrUpdate there is no clazz.cast. A
            // failure inside the call surfaces only as the exception it throws.
            f2.insert(realm, (com.ixmero.android.application.entity.realm.model.StopwatchLog) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
            // TaskMedia is second. The object cast names the tested class, so it cannot fail once
            // this branch is entered.
            r2.insert(realm, (com.ixmero.android.application.entity.realm.model.TaskMedia) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
            t1.insert(realm, (com.ixmero.android.application.entity.realm.model.GoalDetailCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
            f1.insert(realm, (com.ixmero.android.application.entity.realm.model.CustomDay) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
            r1.insert(realm, (com.ixmero.android.application.entity.realm.model.GoalCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
            b2.insert(realm, (com.ixmero.android.application.entity.realm.model.Preference) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
            // goal.Goal is 7th. The realm passed in is used as given; this method does not check
            // whether a write is allowed.
            r3.insert(realm, (com.ixmero.android.application.entity.realm.model.goal.Goal) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
            j1.insert(realm, (com.ixmero.android.application.entity.realm.model.DailyTotalResult) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
            j2.insert(realm, (com.ixmero.android.application.entity.realm.model.StudymateApproval) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
            v1.insert(realm, (com.ixmero.android.application.entity.realm.model.GoalShip) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
            f3.insert(realm, (com.ixmero.android.application.entity.realm.model.WakeUpStamp) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
            x1.insert(realm, (com.ixmero.android.application.entity.realm.model.PlanFinishStamp) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
            // Day is 13th. A CustomDay object would have stopped at position 4 and never reaches
            // this insert.
            l1.insert(realm, (com.ixmero.android.application.entity.realm.model.Day) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
            z2.insert(realm, (com.ixmero.android.application.entity.realm.model.TimeLog) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
            x2.insert(realm, (com.ixmero.android.application.entity.realm.model.TimeHistory) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
            d2.insert(realm, (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
            p3.insert(realm, (com.ixmero.android.application.entity.realm.model.goal.GoalDetail) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
            l2.insert(realm, (com.ixmero.android.application.entity.realm.model.StudymateDemoApproval) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
            z3.insert(realm, (com.ixmero.android.application.entity.realm.model.group.Group) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
            // DDay is 20th. It is a separate class from Day, so the two never share an insert
            // call.
            h1.insert(realm, (com.ixmero.android.application.entity.realm.model.DDay) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
            n3.insert(realm, (com.ixmero.android.application.entity.realm.model.event.VisitEvent) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
            p1.insert(realm, (com.ixmero.android.application.entity.realm.model.Diary) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
            x3.insert(realm, (com.ixmero.android.application.entity.realm.model.group.DailyStatus) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
            h2.insert(realm, (com.ixmero.android.application.entity.realm.model.StudyStepRelationship) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
            // User is 25th. The cache map is the caller's, so entries added during this insert
            // remain in it after the method returns.
            b3.insert(realm, (com.ixmero.android.application.entity.realm.model.User) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
            t2.insert(realm, (com.ixmero.android.application.entity.realm.model.Task) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
            p2.insert(realm, (com.ixmero.android.application.entity.realm.model.TaskDate) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
            j3.insert(realm, (com.ixmero.android.application.entity.realm.model.etc.StudyStep) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
            d1.insert(realm, (com.ixmero.android.application.entity.realm.model.CheckLog) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
            t3.insert(realm, (com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
            v3.insert(realm, (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
            z0.insert(realm, (com.ixmero.android.application.entity.realm.model.AmountLog) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
            // Category is 33rd, so 33 equals calls are made before the write starts.
            b1.insert(realm, (com.ixmero.android.application.entity.realm.model.Category) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
            z1.insert(realm, (com.ixmero.android.application.entity.realm.model.PlanStartStamp) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
            n2.insert(realm, (com.ixmero.android.application.entity.realm.model.StudymatePromiss) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
            n1.insert(realm, (com.ixmero.android.application.entity.realm.model.DetailedCategoryCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
            h3.insert(realm, (com.ixmero.android.application.entity.realm.model.Week) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
            v2.insert(realm, (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
            l3.insert(realm, (com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
            d3.insert(realm, (com.ixmero.android.application.entity.realm.model.WakeUpCall) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
            // Membership is last, at 41 comparisons.
            b4.insert(realm, (com.ixmero.android.application.entity.realm.model.group.Membership) realmObj, cache);
        } else {
            // A class that none of the 41 branches names ends here, and nothing is inserted for it
            // by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection. The first element goes through the single-object insert, which
     * fixes the model class, and then the still-open iterator goes to that class's bulk insert for
     * every remaining element. All the calls share one cache map sized to the collection.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is used throughout, so each element is taken once, either by the
        // next() below or by the bulk insert.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object stays null for an empty collection; nothing after the if reads it in that case.
        RealmModel object = null;
        // The map is sized from objects.size(). For 10 elements HashMap rounds the table to 16
        // with a threshold of 12, so 10 entries fit without resizing. For an empty collection the
        // map is created but never used.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection the whole body is skipped, and the method returns with nothing
        // written and no exception, whatever element type the collection declares.
        if (iterator.hasNext()) {
            //  Enforce the first object to tie the clazz for the rest.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The class of the first element decides the path for the whole collection. The
            // remaining elements are not tested here; they all go to the bulk insert chosen by
            // this class.
            if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
                // The first element goes through the same single-object static insert used by the
                // other insert method, with the shared cache.
                f2.insert(realm, (com.ixmero.android.application.entity.realm.model.StopwatchLog) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
                r2.insert(realm, (com.ixmero.android.application.entity.realm.model.TaskMedia) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
                t1.insert(realm, (com.ixmero.android.application.entity.realm.model.GoalDetailCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
                f1.insert(realm, (com.ixmero.android.application.entity.realm.model.CustomDay) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
                r1.insert(realm, (com.ixmero.android.application.entity.realm.model.GoalCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
                b2.insert(realm, (com.ixmero.android.application.entity.realm.model.Preference) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
                // goal.Goal as the first element: seven comparisons here, and seven more in the
                // second chain if elements remain.
                r3.insert(realm, (com.ixmero.android.application.entity.realm.model.goal.Goal) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
                j1.insert(realm, (com.ixmero.android.application.entity.realm.model.DailyTotalResult) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
                j2.insert(realm, (com.ixmero.android.application.entity.realm.model.StudymateApproval) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
                v1.insert(realm, (com.ixmero.android.application.entity.realm.model.GoalShip) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
                f3.insert(realm, (com.ixmero.android.application.entity.realm.model.WakeUpStamp) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
                x1.insert(realm, (com.ixmero.android.application.entity.realm.model.PlanFinishStamp) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
                l1.insert(realm, (com.ixmero.android.application.entity.realm.model.Day) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
                z2.insert(realm, (com.ixmero.android.application.entity.realm.model.TimeLog) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
                x2.insert(realm, (com.ixmero.android.application.entity.realm.model.TimeHistory) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
                d2.insert(realm, (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
                p3.insert(realm, (com.ixmero.android.application.entity.realm.model.goal.GoalDetail) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
                l2.insert(realm, (com.ixmero.android.application.entity.realm.model.StudymateDemoApproval) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
                z3.insert(realm, (com.ixmero.android.application.entity.realm.model.group.Group) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
                h1.insert(realm, (com.ixmero.android.application.entity.realm.model.DDay) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
                n3.insert(realm, (com.ixmero.android.application.entity.realm.model.event.VisitEvent) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
                p1.insert(realm, (com.ixmero.android.application.entity.realm.model.Diary) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
                x3.insert(realm, (com.ixmero.android.application.entity.realm.model.group.DailyStatus) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
                h2.insert(realm, (com.ixmero.android.application.entity.realm.model.StudyStepRelationship) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
                // User as the first element: 25 comparisons in this chain. A collection of 100
                // Users makes only these 25 plus 25 more in the second chain, not 25 per element.
                b3.insert(realm, (com.ixmero.android.application.entity.realm.model.User) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
                t2.insert(realm, (com.ixmero.android.application.entity.realm.model.Task) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
                p2.insert(realm, (com.ixmero.android.application.entity.realm.model.TaskDate) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
                j3.insert(realm, (com.ixmero.android.application.entity.realm.model.etc.StudyStep) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
                d1.insert(realm, (com.ixmero.android.application.entity.realm.model.CheckLog) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
                t3.insert(realm, (com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
                v3.insert(realm, (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
                z0.insert(realm, (com.ixmero.android.application.entity.realm.model.AmountLog) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
                b1.insert(realm, (com.ixmero.android.application.entity.realm.model.Category) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
                z1.insert(realm, (com.ixmero.android.application.entity.realm.model.PlanStartStamp) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
                n2.insert(realm, (com.ixmero.android.application.entity.realm.model.StudymatePromiss) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
                n1.insert(realm, (com.ixmero.android.application.entity.realm.model.DetailedCategoryCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
                h3.insert(realm, (com.ixmero.android.application.entity.realm.model.Week) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
                v2.insert(realm, (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
                l3.insert(realm, (com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
                d3.insert(realm, (com.ixmero.android.application.entity.realm.model.WakeUpCall) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
                // Membership is last, at 41 comparisons.
                b4.insert(realm, (com.ixmero.android.application.entity.realm.model.group.Membership) object, cache);
            } else {
                // An unknown first class throws before the iterator is handed on, so no later
                // element is processed by this method.
                throw getMissingProxyClassException(clazz);
            }
            // Checked again because next() may have taken the only element. A one-element
            // collection ends after the single insert above.
            if (iterator.hasNext()) {
                // The second chain repeats the same 41 tests with the same clazz, so it always
                // picks the type that matched the first element.
                if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
                    // The iterator has already moved past the first element, so the bulk call
                    // starts at the second element and the first is not offered again. The same
                    // cache map carries over from the first insert.
                    f2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
                    r2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
                    t1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
                    f1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
                    r1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
                    b2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
                    // goal.Goal again: the bulk call takes the rest of the iterator together with
                    // the cache the first element's insert has already used.
                    r3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
                    j1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
                    j2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
                    v1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
                    f3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
                    x1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
                    l1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
                    z2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
                    x2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
                    d2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
                    p3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
                    l2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
                    z3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
                    h1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
                    n3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
                    p1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
                    x3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
                    h2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
                    // User is 25th. Every remaining element goes to this one call, whatever its
                    // own runtime class.
                    b3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
                    t2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
                    p2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
                    j3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
                    d1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
                    t3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
                    v3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
                    z0.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
                    b1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
                    z1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
                    n2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
                    n1.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
                    h3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
                    v2.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
                    l3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
                    d3.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
                    // Membership is last, at 41 comparisons.
                    b4.insert(realm, iterator, cache);
                } else {
                    // This else cannot be reached: clazz has not changed since the first chain,
                    // which either matched the same class or already threw.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Writes or updates one object through the matching static insertOrUpdate. The class is
     * resolved from the object as in insert, and the caller's cache map is passed through. Nothing
     * is returned.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel realmObj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((realmObj instanceof RealmObjectProxy) ? realmObj.getClass().getSuperclass() : realmObj.getClass());

        // The chain order matches insert, so each class needs the same number of comparisons in
        // both methods.
        if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
            // As in insert, no value comes back and nothing is cast. Only the static call's
            // exceptions can report a problem.
            f2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StopwatchLog) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
            r2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.TaskMedia) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
            t1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.GoalDetailCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
            f1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.CustomDay) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
            r1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.GoalCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
            b2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Preference) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
            // goal.Goal is 7th. Whether an existing object is updated or a new one is written is
            // decided inside the static call, not here.
            r3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.goal.Goal) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
            j1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.DailyTotalResult) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
            j2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StudymateApproval) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
            v1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.GoalShip) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
            f3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.WakeUpStamp) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
            x1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.PlanFinishStamp) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
            // Day is 13th. The object is cast to Day, matching the test above, so the cast cannot
            // fail once the branch is entered.
            l1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Day) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
            z2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.TimeLog) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
            x2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.TimeHistory) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
            d2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
            p3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.goal.GoalDetail) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
            l2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StudymateDemoApproval) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
            z3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.group.Group) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
            h1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.DDay) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
            n3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.event.VisitEvent) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
            p1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Diary) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
            x3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.group.DailyStatus) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
            h2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StudyStepRelationship) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
            // User is 25th. Entries the static call adds to the cache map stay visible to the
            // caller afterwards.
            b3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.User) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
            t2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Task) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
            p2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.TaskDate) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
            j3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.etc.StudyStep) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
            d1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.CheckLog) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
            t3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
            v3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
            z0.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.AmountLog) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
            b1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Category) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
            z1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.PlanStartStamp) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
            n2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StudymatePromiss) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
            n1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.DetailedCategoryCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
            h3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Week) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
            v2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
            l3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
            d3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.WakeUpCall) realmObj, cache);
        } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
            // Membership is last, at 41 comparisons.
            b4.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.group.Membership) realmObj, cache);
        } else {
            // A class that none of the 41 branches names ends here, and this method writes nothing
            // for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The insertOrUpdate counterpart of the bulk insert above. The first element fixes the class
     * and goes through the single-object insertOrUpdate, and the remaining iterator goes to that
     * class's bulk insertOrUpdate, all sharing one cache map.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases, so no element is visited twice by this method.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object stays null for an empty collection; nothing after the if reads it in that case.
        RealmModel object = null;
        // The capacity is objects.size(). For 3 elements HashMap rounds to 4 slots with a
        // threshold of 3, so three entries fit without resizing.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything and returns quietly, with no class check and no
        // exception.
        if (iterator.hasNext()) {
            //  Enforce the first object to tie the clazz for the rest.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The first element's class is the only one examined; later elements are never tested
            // by this method.
            if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
                // The first element goes through the single-object static insertOrUpdate, with the
                // shared cache.
                f2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StopwatchLog) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
                r2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.TaskMedia) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
                t1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.GoalDetailCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
                f1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.CustomDay) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
                r1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.GoalCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
                b2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Preference) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
                // goal.Goal as the first element costs seven comparisons here, and seven again if
                // more elements follow.
                r3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.goal.Goal) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
                j1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.DailyTotalResult) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
                j2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StudymateApproval) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
                v1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.GoalShip) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
                f3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.WakeUpStamp) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
                x1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.PlanFinishStamp) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
                l1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Day) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
                z2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.TimeLog) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
                x2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.TimeHistory) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
                d2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
                p3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.goal.GoalDetail) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
                l2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StudymateDemoApproval) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
                z3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.group.Group) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
                h1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.DDay) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
                n3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.event.VisitEvent) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
                p1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Diary) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
                x3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.group.DailyStatus) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
                h2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StudyStepRelationship) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
                // User as the first element: 25 comparisons in each chain, independent of how many
                // elements the collection holds.
                b3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.User) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
                t2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Task) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
                p2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.TaskDate) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
                j3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.etc.StudyStep) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
                d1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.CheckLog) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
                t3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
                v3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
                z0.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.AmountLog) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
                b1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Category) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
                z1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.PlanStartStamp) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
                n2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.StudymatePromiss) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
                n1.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.DetailedCategoryCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
                h3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.Week) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
                v2.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
                l3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
                d3.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.WakeUpCall) object, cache);
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
                // Membership is last, at 41 comparisons.
                b4.insertOrUpdate(realm, (com.ixmero.android.application.entity.realm.model.group.Membership) object, cache);
            } else {
                // An unknown first class throws here, before any remaining element reaches a bulk
                // call.
                throw getMissingProxyClassException(clazz);
            }
            // Checked again because the first next() may have taken the only element. A
            // one-element collection stops after the single-object call.
            if (iterator.hasNext()) {
                // The second chain repeats the same tests with the same clazz, so the bulk call
                // always belongs to the first element's class.
                if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
                    // The iterator is already past the first element, so the bulk call starts at
                    // the second one; the shared cache carries what the first call recorded.
                    f2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
                    r2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
                    t1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
                    f1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
                    r1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
                    b2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
                    // goal.Goal: the remaining elements all go to this one bulk call with the same
                    // cache map.
                    r3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
                    j1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
                    j2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
                    v1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
                    f3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
                    x1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
                    l1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
                    z2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
                    x2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
                    d2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
                    p3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
                    l2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
                    z3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
                    h1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
                    n3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
                    p1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
                    x3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
                    h2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
                    // User is 25th. Each remaining element is handed over without a class test of
                    // its own.
                    b3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
                    t2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
                    p2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
                    j3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
                    d1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
                    t3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
                    v3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
                    z0.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
                    b1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
                    z1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
                    n2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
                    n1.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
                    h3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
                    v2.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
                    l3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
                    d3.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
                    // Membership is last, at 41 comparisons.
                    b4.insertOrUpdate(realm, iterator, cache);
                } else {
                    // This else cannot be reached: clazz is unchanged since the first chain, which
                    // either matched or threw.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Constructs the object for a caller-named class over a given row. It loads the thread's
     * object context with baseRealm, row, columnInfo, the default-value flag and the excluded
     * field names, then invokes the no-argument constructor that the class's branch names, and
     * clears the context afterwards. The new object is cast to the caller's class.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The proxy constructors read their realm, row and column info from the thread's object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything that can throw after the context is fetched sits inside this try, so the
        // finally clears the context whether construction succeeds or fails.
        try {
            // baseRealm is declared as Object and cast here, so an argument that is not a
            // BaseRealm throws ClassCastException inside the try, and the finally still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is set, so a rejected class still leaves through
            // the finally with the context cleared.
            checkClass(clazz);

            // Same order of tests as the other chains: StopwatchLog is built after one comparison
            // and Membership after 41.
            if (clazz.equals(com.ixmero.android.application.entity.realm.model.StopwatchLog.class)) {
                // The constructor receives no arguments; everything it reads was placed in
                // objectContext above, which is why set must come before any construction.
                return clazz.cast(new f2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskMedia.class)) {
                // TaskMedia is second. The new object is returned through clazz.cast, so it must
                // be a TaskMedia or a subtype of it, or a ClassCastException is raised.
                return clazz.cast(new r2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class)) {
                return clazz.cast(new t1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CustomDay.class)) {
                return clazz.cast(new f1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalCache.class)) {
                return clazz.cast(new r1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Preference.class)) {
                return clazz.cast(new b2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.Goal.class)) {
                // goal.Goal is 7th. acceptDefaultValue and excludeFields reach the constructor
                // only through the context set above, not as arguments.
                return clazz.cast(new r3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DailyTotalResult.class)) {
                return clazz.cast(new j1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateApproval.class)) {
                return clazz.cast(new j2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.GoalShip.class)) {
                return clazz.cast(new v1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpStamp.class)) {
                return clazz.cast(new f3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanFinishStamp.class)) {
                return clazz.cast(new x1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Day.class)) {
                // Day is 13th. The context still holds the row and column info while this
                // constructor runs, and is cleared only after the return value has been computed.
                return clazz.cast(new l1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeLog.class)) {
                return clazz.cast(new z2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TimeHistory.class)) {
                return clazz.cast(new x2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class)) {
                return clazz.cast(new d2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.GoalDetail.class)) {
                return clazz.cast(new p3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymateDemoApproval.class)) {
                return clazz.cast(new l2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Group.class)) {
                return clazz.cast(new z3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DDay.class)) {
                return clazz.cast(new h1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)) {
                return clazz.cast(new n3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Diary.class)) {
                return clazz.cast(new p1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.DailyStatus.class)) {
                return clazz.cast(new x3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudyStepRelationship.class)) {
                return clazz.cast(new h2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.User.class)) {
                // User is 25th. The return inside the try still runs the finally before the object
                // reaches the caller.
                return clazz.cast(new b3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Task.class)) {
                return clazz.cast(new t2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.TaskDate.class)) {
                return clazz.cast(new p2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.StudyStep.class)) {
                return clazz.cast(new j3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.CheckLog.class)) {
                return clazz.cast(new d1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class)) {
                return clazz.cast(new t3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)) {
                return clazz.cast(new v3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.AmountLog.class)) {
                return clazz.cast(new z0());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Category.class)) {
                return clazz.cast(new b1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.PlanStartStamp.class)) {
                return clazz.cast(new z1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.StudymatePromiss.class)) {
                return clazz.cast(new n2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.DetailedCategoryCache.class)) {
                return clazz.cast(new n1());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.Week.class)) {
                return clazz.cast(new h3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class)) {
                return clazz.cast(new v2());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId.class)) {
                return clazz.cast(new l3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.WakeUpCall.class)) {
                return clazz.cast(new d3());
            } else if (clazz.equals(com.ixmero.android.application.entity.realm.model.group.Membership.class)) {
                // Membership is last, at 41 comparisons.
                return clazz.cast(new b4());
            } else {
                // The unknown-class exception also passes through the finally, so the context is
                // cleared on this path too.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in the finally keeps this thread's context from carrying this row, realm
            // and column info into the next newInstance on the same thread, even after an
            // exception.
            objectContext.clear();
        }
    }

    /**
     * The answer is fixed at true for every call, and nothing in this class reads or changes it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
