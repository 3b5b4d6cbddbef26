/*
 * Builds group-invitation messages and hands them to share targets: KakaoTalk, Band, SMS, email, a
 * generic chooser, or a callback for copying. Most messages join a localized invite label naming
 * the group, a link from buildFirebaseDeepLink and an invite-code line from bulidInviteCode. The
 * link and the code line each read the signed-in user's invitation code through getInvitedCode,
 * which opens and closes its own Realm. The four @Background methods run on worker threads via
 * InvitationShareFragmentController_ and bracket their work with the shared LoadingDialog, while
 * onInvitationByBand and onMore run on the caller's thread.
 */
package com.ixmero.android.application.viper.pro.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v4.app.TaskStackBuilder;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.draradex.proto.R;
import com.ixnovik.framework.util.KakaoLinkUtil;
import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.util.KakaoParameterException;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.account.IntroActivity;
import com.ixmero.android.application.mvc.controller.account.RegistrationActivity_;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.util.Snacker;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONException;

@EBean
public class InvitationShareFragmentController {

    /**
     * Set to the hosting activity by the generated subclass; the share intents below are started
     * without FLAG_ACTIVITY_NEW_TASK, which Android allows only from an Activity context.
     */
    @RootContext
    Context context;

    @Bean
    Snacker snacker;

    /**
     * One dialog shared by every share method, so overlapping calls show and dismiss the same
     * instance.
     */
    @Bean
    LoadingDialog loadingDialog;


    /**
     * Runs on a background thread through the generated subclass; the dialog's show and dismiss
     * and the toast are posted to the UI thread, and activities are started from that thread.
     */
    @Background
    public void onInvitationByKakaoTalk(String groupName, String joinCode) {

        loadingDialog.show();

        try {
            // The returned intent is not used; this call only matters if it throws, which lands in
            // the last catch and opens the KakaoTalk store page.
            context.getPackageManager().getLaunchIntentForPackage("com.kakao.talk");

            AppActionBuilder appActionBuilder = new AppActionBuilder();

            // The app button carries both codes as execute parameters, e.g. join_code=AB12 and
            // invitation_code=77 for join code AB12 and invitation code 77.
            appActionBuilder.addActionInfo(AppActionInfoBuilder.createAndroidActionInfoBuilder()
                    .setExecuteParam(String.format("join_code=%s", joinCode))
                    .setExecuteParam(String.format("invitation_code=%s", getInvitedCode()))
                    .build());


            // The text is the invite label with the group name, then the invite-code line, each
            // followed by a newline; it has no deep link, and the codes travel in the app button
            // instead.
            String linkMessage = KakaoLinkUtil.getKakaoLink(context)
                    .createKakaoTalkLinkMessageBuilder()
                    .addText(context.getString(R.string.label_send_group_invite, groupName) + "\n" +
                            bulidInviteCode() +
                            "\n")
                    .addAppButton(context.getString(R.string.label_group_invitation_kakao_text), appActionBuilder.build())
                    .build();

            // Dismissed before sending; the finally below dismisses it when a caught exception
            // skips this line.
            loadingDialog.dismiss();
            KakaoLinkUtil.sendMessage(linkMessage, context);
        } catch (KakaoParameterException e) {
            // Bad link parameters are only logged to Crashlytics; the user sees no message.
            Crashlytics.getInstance().core.logException(e);
        } catch (ActivityNotFoundException e) {
            // Listed before the generic clause, so a missing activity gives a toast rather than
            // the store redirect.
            showToast("카카오톡으로 공유하는데에 실패했습니다");
        } catch (Exception e) {
            // Any other failure, including a runtime error from building or sending the link,
            // opens KakaoTalk's Play Store page.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"));
            context.startActivity(intent);
        } finally {
            // Runs on every path, so on success the dialog is dismissed a second time after
            // sendMessage.
            loadingDialog.dismiss();
        }

    }

    /**
     * 밴드 초대하기
     * 밴드앱 조회에 실패하면 구글 플레이 스토어로 이동합니다.
     */
    public void onInvitationByBand(String groupName, String joinCode) {

        // Charset name passed to URLEncoder; if it throws UnsupportedEncodingException, text stays
        // empty.
        String encoding = "utf-8";

        try {
            context.getPackageManager().getLaunchIntentForPackage("com.nhn.android.band");
        } catch (Exception e) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band"));
            context.startActivity(intent);
            return;
        }
        String text = "";

        try {
            text = URLEncoder.encode(buildFirebaseDeepLink(groupName, joinCode).toString(), encoding);
        } catch (UnsupportedEncodingException e) {
        }

        // The route parameter gets a second, unencoded call to buildFirebaseDeepLink, so the Realm
        // read and the shortener run twice here.
        Uri uri = Uri.parse("bandapp://create/post?text=" + text + "&route=" + buildFirebaseDeepLink(groupName, joinCode).toString());

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // This method is not @Background, so the toast below is made on the calling thread without
        // posting to the main looper.
        try{
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "밴드로 공유하는데에 실패했습니다", Toast.LENGTH_SHORT).show();
        }
    }

    @Background
    public void onInvitationBySMS(String groupName, String joinCode) {

        loadingDialog.show();

        // KitKat and later send ACTION_SEND aimed at the default SMS app when one exists; older
        // releases use the sms: URI with the legacy mms-sms type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Body lines are the invite label, the deep link and the invite-code line; the
            // pre-KitKat branch and email use the same layout.
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.label_send_group_invite, groupName) + "\n" + buildFirebaseDeepLink(groupName, joinCode) + "\n" + bulidInviteCode() );

            if (defaultSmsPackageName != null) {// Can be null in case that there is no default, then the user would be able to choose any app that support this intent.
                sendIntent.setPackage(defaultSmsPackageName);
            }
            loadingDialog.dismiss();
            context.startActivity(sendIntent);

        } else {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("sms:"));
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.label_send_group_invite, groupName) + "\n" + buildFirebaseDeepLink(groupName, joinCode) + "\n" + bulidInviteCode());

            try {
                loadingDialog.dismiss();
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast("문자로 공유하는데에 실패했습니다");

            }
        }

    }

    /**
     * The @Background methods run on a thread without a looper, so their toasts are posted to the
     * main thread.
     */
    private void showToast(final String message) {
        // A Handler on the main looper runs the Runnable on the UI thread; message is final so the
        // anonymous class can capture it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String bulidInviteCode() {
        return context.getString(R.string.message_inviteCode_toInvite, (getInvitedCode()));
    }

    public String getInvitedCode() {
        // Opens a Realm per call and closes it before returning; the code is turned into a String
        // first because a managed Realm object can't be read after its Realm closes.
        Realm ixmero = IxmeroRealm.get().ixmero();
        String invitationCode = String.valueOf(AccountHelper.from(context).getSignedUser(ixmero).getInvitationCode()); // invitationCode를 문자열로 받도록 하기 위함
        ixmero.close();
        return invitationCode;
    }

    @Background
    public void onInvitationByEmail(String groupName, String joinCode) {

        loadingDialog.show();

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");

        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.label_group_invitation_subject));
        i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.label_send_group_invite, groupName) + "\n" + buildFirebaseDeepLink(groupName, joinCode) + "\n" + bulidInviteCode() );

        try {
            // the user can choose the email client
            loadingDialog.dismiss();
            context.startActivity(Intent.createChooser(i, "Send mail..."));

        } catch(ActivityNotFoundException e) {

            showToast("메일로 공유하는데에 실패했습니다");

        }
    }

    public void onInvitationByFacebook(String joinCode, Activity activityObj) {
    }


    public void onMore() {

        // Only a signed-in user gets the share chooser; otherwise the method returns without doing
        // anything.
        boolean isSigned = AccountHelper.from(context).isSignedIn();
        // TOOD 비 가입의 경우


        if (isSigned) {
            // Same open, read, close Realm pattern as getInvitedCode; the code string is taken
            // before close.
            Realm ixmero = IxmeroRealm.get().ixmero();
            User user = AccountHelper.from(context).getSignedUser(ixmero); // invitationCode를 문자열로 받도록 하기 위함
            String invitationCode = String.valueOf(user.getInvitationCode());
            ixmero.close();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares invitation_textmessage filled with the code only, with no group name or deep
            // link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invitation_textmessage, invitationCode));
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, "Share to"));

        }
    }



    /**
     * Receives the full invitation text from onCopyInvitationLink on that method's worker thread,
     * so any UI work in the listener must be posted to the main thread.
     */
    public interface OnSuccessExtractDeepLinkListener {
        void onSuccessExtractDeepLink(String deepLink);
    }

    @Background
    public void onCopyInvitationLink(String groupName, String joinCode, OnSuccessExtractDeepLinkListener onSuccessExtractDeepLinkListener) {

        loadingDialog.show();

        // Each buildFirebaseDeepLink call here repeats the Realm read and the shortener request,
        // once for the check and once for the text.
        if (buildFirebaseDeepLink(groupName, joinCode) != null) {
            onSuccessExtractDeepLinkListener.onSuccessExtractDeepLink(context.getString(R.string.label_send_group_invite, groupName) + "\n" + buildFirebaseDeepLink(groupName, joinCode) + "\n" + bulidInviteCode());
            loadingDialog.dismiss();

        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a URL on share-links.example whose link parameter is the fallback site, al the app
     * deep link and apn the package name, then tries to shorten it.
     */
    public String buildFirebaseDeepLink(String groupName, String joinCode) {
        String dynamicLinkDomain = "share-links.example";

        String defaultLink = "http://invite-home.example";
        String path = String.format("ixmero://group_join?join_code=%s&invitation_code=%s", joinCode, getInvitedCode());

        // al is encoded twice: Uri.encode turns ':' into %3A, and appendQueryParameter then
        // encodes the '%', so the URL carries %253A.
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("http")
                .authority(dynamicLinkDomain)
                .appendQueryParameter("link", defaultLink)
                .appendQueryParameter("al", Uri.encode(path))
                .appendQueryParameter("apn", "com.draradex.proto");

        URLShortener urlShortener = new URLShortener();

        String shortenedLink = "";
        try {
            // The short link is the id field of the JSON returned by URLShortener.
            shortenedLink = urlShortener.getJSONFromUrl(uriBuilder.build().toString()).getString("id");
        } catch (JSONException e) {
            // fall back to the long link when shortening fails
            shortenedLink = uriBuilder.build().toString();
        }

        return shortenedLink;
    }

    private void startRegistrationActivity() {
        // get intro activity
        try {
            Intent i = IntroActivity.intent(context).get();

            TaskStackBuilder tb = TaskStackBuilder.create(context);
            tb.addParentStack(RegistrationActivity_.class);
            tb.addNextIntent(i);
            tb.getPendingIntent(3, Intent.FLAG_ACTIVITY_NEW_TASK).send();
        } catch (PendingIntent.CanceledException e) {
        }
        // finish the current activity
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

}
