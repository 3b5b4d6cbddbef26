/*
 * Builds the data for the plan-start editing screen and saves the day's plan-start stamp, using
 * the signed-in user's local Realm data and the remote API. One loadViewModel overload fills a
 * ViewModel from today's local stamp and tasks. The other fetches a feed by id and fills the
 * ViewModel from the feed's DTOs. Posting writes a dirty stamp, then syncs. Local results reach
 * the presenter through two response methods, which a subclass can override to change the thread
 * that delivers them.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

import android.content.Context;

import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.realm.model.PlanStartStamp;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.planstart.helper.PlanStampIsNullException;
import com.ixmero.android.application.mvp.group.planstart.helper.TodayPlanItemData;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Fabric;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import io.realm.Realm;

import java.util.List;

public class PlanStartCreateInteractorImpl implements PlanStartCreateInteractor{
    /**
     * Exception logger. It is null here until the subclass's init_ assigns it, and every catch
     * block depends on that setup.
     */
    Fabric fabric;
    /**
     * Assigned from outside, not by a constructor, and used for account lookups and ViewModel
     * construction.
     */
    Context context;

    /**
     * Reads today's state on the calling thread and reports exactly one result through
     * responseLoadViewModel. The Realm is closed in finally on every path.
     */
    @Override
    public void loadViewModel(PlanStartCreatePresenterImpl.OnResponceLoadViewModelListener listener) {
        Realm realm = IxmeroRealm.get().ixmero();
        try{
            // The empty write transaction refreshes this Realm instance to the newest committed
            // data before the reads below, because beginning a transaction advances it.
            realm.beginTransaction();
            realm.commitTransaction();

            User user = AccountHelper.from(context).getSignedUser(realm);
            PlanStartCreatePresenterImpl.ViewModel vm = new PlanStartCreatePresenterImpl.ViewModel(context);
            int today = DateProvider.getInstance().getTodayIntDate();
            long todayStudyTime = user.expectSecond(today);
            vm.todayStudyTime = (int) todayStudyTime;

            PlanStartStamp stamp = user.getPlanStartStamps().where().equalTo(PlanStartStamp.Companion.get_date(), today).findFirst();

            List<Task> todayValidTaskAll = user.notOffDayTasks(today);
            // An existing stamp switches the screen to update mode and preloads its text.
            // Otherwise isUpdate and body keep the ViewModel's defaults.
            if(stamp != null){
                vm.isUpdate = true;
                vm.body = stamp.getBody();
            }
            // With no tasks, the plan list and both counts stay as the ViewModel constructor set
            // them.
            if(!todayValidTaskAll.isEmpty()){
                todayValidTaskAll = Task.Companion.sort(todayValidTaskAll, TaskSortOption.Default);
                Pair<List<TodayPlanItemData>, Integer> todayPlanItemDatas
                        = TodayPlanItemData.Companion.getTodayPlanItemData(todayValidTaskAll);
                vm.todayPlanItemDatas = todayPlanItemDatas.getFirst();
                // The pair's second value counts items that are not valid plans. For example, 5
                // items with a second value of 2 give todayPlanCount 3 and todayTodoPlanCount 2.
                int inValidSize = todayPlanItemDatas.getSecond();
                vm.todayPlanCount = vm.todayPlanItemDatas.size() - inValidSize;
                vm.todayTodoPlanCount = inValidSize;
            }
            responseLoadViewModel(listener, null, vm);
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, including a missing signed user, is logged and turned into onFailed
            // with a null view model.
            fabric.logException(e);
            responseLoadViewModel(listener, e, null);
        }finally {
            realm.close();
        }
    }

    void responseLoadViewModel(PlanStartCreatePresenterImpl.OnResponceLoadViewModelListener listener, Exception e, PlanStartCreatePresenterImpl.ViewModel vm){
        if(e == null){
            listener.onSuccess(vm);
        }else{
            listener.onFailed(e);
        }
    }

    /**
     * The request runs on Schedulers.io, and both callbacks run on the main thread directly,
     * bypassing responseLoadViewModel.
     */
    @Override
    public void loadViewModel(long feedId, final PlanStartCreatePresenterImpl.OnResponceLoadViewModelListener onResponceLoadViewModelListener) {
        APIManager.Companion.getV1Client().getFeedByFeedId(String.valueOf(feedId), true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void accept(FeedsCtrl.Feed.Get.Response response) throws Exception {
                        final FeedJson feedJson = response.feedJson;
                        final PlanStartStampDTO planStartStamp = feedJson.feedDatasJson.getPlanStartStampDTO();
                        PlanStartCreatePresenterImpl.ViewModel vm = new PlanStartCreatePresenterImpl.ViewModel(context);
                        // A feed without a plan-start stamp gives a null body and a null server id
                        // rather than an error.
                        vm.body = planStartStamp != null ? planStartStamp.getBody() : null;
                        vm.planStartServerId = planStartStamp != null ? planStartStamp.getServerId() : null;

                        List<TaskDTO> taskDTOList = feedJson.feedDatasJson.getTaskDTOs();
                        taskDTOList = TaskDTO.Companion.sortUsingPlanStart(taskDTOList);
                        List<CategoryDTO> categoryDTOs = feedJson.feedDatasJson.getCategoryDTOs();
                        vm.todayStudyTime = TaskDTO.Companion.getTodayExpectSecondToPlanStart(taskDTOList);
                        vm.todayPlanCount = TaskDTO.Companion.getTodayPlanCountToPlanStart(taskDTOList);
                        vm.todayTodoPlanCount = TaskDTO.Companion.getTodayTodoPlanCountToPlanStart(taskDTOList);
                        vm.todayPlanItemDatas = TodayPlanItemData.Companion.getTodayPlanItemDatas(context, taskDTOList, categoryDTOs);
                        vm.feedJson = feedJson;
                        onResponceLoadViewModelListener.onSuccess(vm);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        fabric.logException(throwable);
                        onResponceLoadViewModelListener.onFailed(throwable);
                    }
                });
    }

    /**
     * Saves today's text locally, then syncs and resolves the resulting feed id. Local failures go
     * through responsePostPlanStartConfirmation, while results of the network chain reach the
     * listener on the main thread.
     */
    @Override
    public void postPlanStartConfirmation(String body, PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener onResponsePlanStartCreateListener) {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);
        long timestamp = CommonKt.getNowInSecond();
        int date = DateProvider.getInstance().getTodayIntDate();
        final int todayDate = date;
        try{
            PlanStartStamp planStartStamp;
            realm.beginTransaction();
            planStartStamp = user.getPlanStartStamps().where().equalTo(PlanStartStamp.Companion.get_date(), date).findFirst();

            // When no stamp exists for today, one is created for this date and linked to the user
            // in both directions, and the instance that add returns is used from then on.
            if(planStartStamp == null){
                planStartStamp = new PlanStartStamp();
                planStartStamp.setDate(todayDate);
                planStartStamp = planStartStamp.add(realm);

                planStartStamp.setUser(user);
                user.getPlanStartStamps().add(planStartStamp);
            }

            planStartStamp.setTimestamp(timestamp);
            planStartStamp.setBody(body);
            // The dirty flag marks the stamp for upload by the sync that follows.
            planStartStamp.setDirty(true);
            realm.commitTransaction();

        }catch (Exception e){
            e.printStackTrace();
            fabric.logException(e);
            // After a failure the method reports it once and stops before any network call.
            responsePostPlanStartConfirmation(onResponsePlanStartCreateListener, -1, e);
            // The failure may have happened inside the transaction, so cancelling it discards
            // partial writes before the Realm is closed.
            if(realm.isInTransaction()){
                realm.cancelTransaction();
            }
            realm.close();
            return;
        }

        // The stamp is re-read after commit. If today's stamp is missing, the call fails with
        // UnexpectedError and no sync starts.
        PlanStartStamp planStartStamp = user.getPlanStartStamps().where().equalTo(PlanStartStamp.Companion.get_date(), todayDate).findFirst();
        if(planStartStamp == null){
            responsePostPlanStartConfirmation(onResponsePlanStartCreateListener, -1, new UnexpectedError());
            realm.close();
            return;
        }
        // The Realm is closed before the asynchronous chain because Realm instances are bound to
        // the thread that opened them. The next step opens its own instance.
        realm.close();

        // The server id is read from the stamp only after sync completes.
        APIManager.Companion.getV2Client().sync(ConflictParam.None)
                .andThen(new SingleSource<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void subscribe(SingleObserver<? super FeedsCtrl.Feed.Get.Response> observer) {
                        Realm realm = IxmeroRealm.get().ixmero();
                        User user = AccountHelper.from(context).getSignedUser(realm);
                        PlanStartStamp planStartStamp = user.getPlanStartStamps().where().equalTo(PlanStartStamp.Companion.get_date(), todayDate).findFirst();
                        Long serverId = planStartStamp.getServerId();
                        realm.close();

                        // Without a server id there is no feed to look up, so the chain ends with
                        // UnexpectedError.
                        if(serverId != null){
                            APIManager.Companion.getV1Client()
                                    .getFeedByFeedAbleId(
                                            String.valueOf(serverId),
                                            FeedJson.FeedAbleType.STUDY_PLAN_START.value(), true
                                    ).subscribeWith(observer);
                        }else{
                            observer.onError(new UnexpectedError());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void accept(FeedsCtrl.Feed.Get.Response response) throws Exception {
                        onResponsePlanStartCreateListener.onSuccess(response.feedJson.id);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only conflict errors and unknown sync uuid errors reach onFailed. Any
                        // other error, including UnexpectedError, reports success with -1 as the
                        // feed id, since the stamp is already saved locally.
                        if(throwable instanceof SyncError.Conflict
                                || throwable instanceof SyncError.NotExistSyncUuid){
                            onResponsePlanStartCreateListener.onFailed(throwable);
                        }else{
                            onResponsePlanStartCreateListener.onSuccess(-1);
                        }
                    }
                });
    }

    void responsePostPlanStartConfirmation(PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener onResponsePlanStartCreateListener, long feedId, Exception e){
        if(e == null){
            onResponsePlanStartCreateListener.onSuccess(feedId);
        }else{
            onResponsePlanStartCreateListener.onFailed(e);
        }
    }

    /**
     * Finds the stamp by server id rather than by date and marks it edited and dirty. Success is
     * reported with the caller's feedId right after the local commit.
     */
    @Override
    public void postPlanStartModifyConfirmation(String body, long feedId, long serverId, PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener onResponsePlanStartCreateListener) {
        Realm realm = IxmeroRealm.get().ixmero();
        try{
            User user = AccountHelper.from(context).getSignedUser(realm);
            realm.beginTransaction();
            long timeStamp = CommonKt.getNowInSecond();
            PlanStartStamp planStartStamp = user.getPlanStartStamps().where().equalTo(PlanStartStamp.Companion.get_serverId(), serverId).findFirst();
            if(planStartStamp == null){
                // A stamp that is not found locally ends in onFailed through the catch block.
                throw new PlanStampIsNullException();
            }
            planStartStamp.setTimestamp(timeStamp);
            planStartStamp.setBody(body);
            planStartStamp.setEdited(true);
            planStartStamp.setDirty(true);
            realm.commitTransaction();

            // The sync is started but not awaited, and both its completion and its error are
            // discarded. The listener never learns whether the upload succeeded.
            APIManager.Companion.getV2Client().sync(ConflictParam.None).subscribe(new Action() {
                @Override
                public void run() throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
            responsePostPlanStartConfirmation(onResponsePlanStartCreateListener, feedId, null);
        }catch (Exception e){
            e.printStackTrace();
            fabric.logException(e);
            responsePostPlanStartConfirmation(onResponsePlanStartCreateListener, -1, e);
        }
        realm.close();
    }
}
