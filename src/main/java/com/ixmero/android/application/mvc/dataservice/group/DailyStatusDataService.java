/*
 * Sends the signed-in user's status for today to the server. Each call reads the user from a Realm
 * that it opens and closes before making the request. The stopwatch start and stop variants are
 * marked @Background and ignore the reply. The updateDailyStatus variants save the DTO returned by
 * the server into Realm on the main thread. Every request swallows its own errors through
 * onErrorComplete, so no caller ever sees a failure.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.DailyStatusDTO;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.Fabric_;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.util.concurrent.Callable;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DailyStatusDataService {

    @RootContext
    Context context;
    @Bean
    Fabric fabric;

    /**
     * Fills the two injected fields by hand on a directly constructed instance.
     */
    public static DailyStatusDataService getInstance(Context context) {
        DailyStatusDataService dataService = new DailyStatusDataService();
        dataService.context = context;
        dataService.fabric = Fabric_.getInstance_(context);
        return dataService;
    }

    @Background
    public void requestUpdateStopwatchStart() {
        final Realm realm = IxmeroRealm.get().ixmero();
        final User signedUser = AccountHelper.from(context).getSignedUser(realm);
        final int todayIntDate = DateProvider.getInstance().getTodayIntDate();
        // The DTO is built before the Realm closes because it reads signedUser, a model tied to
        // that Realm. The true flag marks the stopwatch as started.
        final DailyStatusDTO dto = new DailyStatusDTO(todayIntDate, signedUser, true);
        realm.close();

        APIManager
                .Companion
                .getV1Client()
                .syncDailyStatus(dto, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toCompletable()
                .onErrorComplete()
                .subscribe();
    }

    @Background
    public void requestUpdateStopwatchStop() {
        Single
            .fromCallable(new Callable<DailyStatusDTO>() {
                @Override
                public DailyStatusDTO call() throws Exception {
                    final Realm realm = IxmeroRealm.get().ixmero();
                    final User signedUser = AccountHelper.from(context).getSignedUser(realm);
                    final int todayIntDate = DateProvider.getInstance().getTodayIntDate();
                    // The false flag marks the stopwatch as stopped.
                    final DailyStatusDTO dto = new DailyStatusDTO(todayIntDate, signedUser, false);
                    realm.close();

                    return dto;
                }
            })
            .flatMap(new Function<DailyStatusDTO, SingleSource<?>>() {
                @Override
                public SingleSource<?> apply(DailyStatusDTO dto) throws Exception {
                    return APIManager
                            .Companion
                            .getV1Client()
                            .syncDailyStatus(dto, false)
                            .subscribeOn(Schedulers.io());
                }
            })
            .toCompletable()
            .onErrorComplete()
            .subscribe();
    }

    public void updateDailyStatus() {
        final Realm realm = IxmeroRealm.get().ixmero();
        final User signedUser = AccountHelper.from(context).getSignedUser(realm);
        final int todayIntDate = DateProvider.getInstance().getTodayIntDate();
        final DailyStatusDTO dto = new DailyStatusDTO(todayIntDate, signedUser, false);
        realm.close();

        APIManager.Companion
                .getV1Client()
                .syncDailyStatus(
                    dto, false
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<DailyStatusDTO>() {
                    @Override
                    public void accept(DailyStatusDTO dto) throws Exception {
                        final Realm realm = IxmeroRealm.get().ixmero();
                        realm.beginTransaction();
                        // Saved in a Realm opened for this callback alone and closed once the
                        // transaction commits.
                        dto.save(realm);
                        realm.commitTransaction();
                        realm.close();
                    }
                })
                .toCompletable()
                .onErrorComplete()
                .subscribe()
        ;
    }

    /**
     * Sends a DTO and stopwatch flag supplied by the caller instead of building them from the
     * signed-in user. The server's reply is saved the same way as in the no-argument overload.
     */
    public void updateDailyStatus(DailyStatusDTO daily, boolean stopwatch, String onTimer, String type) {
        APIManager
                .Companion
                .getV1Client()
                .syncDailyStatus(daily, stopwatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<DailyStatusDTO>() {
                    @Override
                    public void accept(DailyStatusDTO dto) throws Exception {

                        final Realm realm = IxmeroRealm.get().ixmero();
                        realm.beginTransaction();
                        dto.save(realm);
                        realm.commitTransaction();
                        realm.close();

                    }
                })
                .toCompletable()
                .onErrorComplete()
                .subscribe()
        ;
    }

}
