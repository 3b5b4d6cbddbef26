/*
 * Does the account and server work behind the splash presenter. signInBySocial asks the server
 * whether the social token may still register, then registers or signs in on the io thread. It
 * stores the returned user as the signed-in account, runs a sync, and reports back on the main
 * thread. registerDevice sends the device registration without waiting for it, and
 * updateAlarmManager passes straight to the application object.
 */
package com.draradex.proto

import android.content.Context
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.intro.helper.SocialLoginDataService
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.ctrls.v1.UsersCtrl
import com.ixmero.android.application.server.json.sync.PreferenceDTO
import com.ixmero.android.application.server.json.sync.UserDTO
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.SyncDataService
import com.ixmero.application.mvc.controller.IxmeroApplication
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashInteractorImpl(override var context: Context?) : SplashPresenter.Interactor {

    override fun isSignedIn(): Boolean = AccountHelper.from(context).isSignedIn()

    override fun signInBySocial(provider: SocialLoginDataService.Provider, token: String,
                                email: String?, name: String?, picture: String?,
                                onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        val client = APIManager.v2Client
        client.canTrySocialRegister(provider.name, token)
                // The server answers 422402 for a known account: one of this provider signs in.
                .onErrorResumeNext { e: Throwable ->
                    if (e is UsersCtrl.SocialLogin.Error.AlreadyRegisterError && e.provider == provider.name) Single.just(false)
                    else Single.error(e)
                }
                .flatMap<UserDTO> { canRegister ->
                    if (canRegister == true) {
                        // A missing email or name goes out as an empty string, and name fills two
                        // arguments; a null response body makes !! throw, which the chain delivers
                        // to onFailure.
                        client.registerBySocial(provider.name, token, email ?: "", name ?: "", name ?: "",
                                picture, PreferenceDTO.from()).map { it!! }
                    } else {
                        // Taken when canRegister is false or null, including the known-account
                        // case that was turned into false above.
                        client.signInBySocial(provider.name, token)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userDTO ->
                    saveSignedUser(userDTO)
                    // onErrorComplete turns a failed sync into completion, so onSuccess runs
                    // whether or not the sync succeeded, but never before the sync ends.
                    SyncDataService().sync(ConflictParam.None).onErrorComplete().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe { onSuccess() }
                }, onFailure)
    }

    /**
     * The account is added first: it makes the account's own Realm the default, where the user is then stored.
     */
    private fun saveSignedUser(userDTO: UserDTO) {
        AccountHelper.from(context).addAccount(userDTO)
        AccountHelper.from(context).updateRealm(userDTO)
    }

    override fun registerDevice() {
        // Nothing here returns the result to the caller; RegisterDeviceAction and
        // RegisterDeviceErrorConsumer handle it.
        APIManager.v1Client.registerDevice()
                .subscribeOn(Schedulers.io())
                .subscribe(RegisterDeviceAction, RegisterDeviceErrorConsumer)
    }

    override fun updateAlarmManager() {
        IxmeroApplication.get().updateAlarmManager()
    }
}
