/*
 * Invite-a-friend screen that shares the user's invitation code through the clipboard, a Kakao
 * link message, a Facebook share dialog, the system share chooser, SMS or email. onAfterViews must
 * run before any share handler: it reads the signed-in user's invitation code from Realm into
 * inviteCode, loads the background and creates the Facebook callback manager that onActivityResult
 * forwards to. Most handlers send the text of message_recommendToFriend formatted with inviteCode,
 * followed by a newline and the link from buildDeepLink. buildDeepLink asks URLShortener for a
 * short link and keeps the long URL when the reply cannot be parsed. The handlers show
 * loadingDialog while they work and dismiss it on the success and failure paths.
 */
package com.ixmero.android.application.mvp.setting.view;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixnovik.framework.app.BaseFragment;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.LinkObject;
import com.kakao.message.template.TextTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.viper.pro.view.URLShortener;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingRecommendFragment extends BaseFragment {
    /**
     * Created in onAfterViews; onActivityResult depends on it being set by then.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * eventTracker, snacker and loadingDialog are used by the handlers and must be non-null when
     * those handlers run.
     */
    EventTracker eventTracker;
    Snacker snacker;
    LoadingDialog loadingDialog;
    View linearLayout_recommendBackground;

    SettingItem settingItem_inviteCode;

    /**
     * Decimal string form of the user's integer invitation code, filled in by setRecommendText.
     */
    private String inviteCode;

    private void setBackgroundImage(){
        // Glide decodes the drawable asynchronously, and the target sets it as the background once
        // it is ready.
        Glide.with(getActivity()).load(R.drawable.ic_setting_recomm_bg)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        linearLayout_recommendBackground.setBackgroundDrawable(resource);
                    }
                });
    }

    private void setRecommendText(){
        Realm realm = IxmeroRealm.get().ixmero();
        // The code is read and turned into a String before realm.close(), because Realm objects
        // cannot be read once their Realm is closed.
        inviteCode = Integer.toString(AccountHelper.from(getActivity()).getSignedUser(realm).getInvitationCode());
        realm.close();
        settingItem_inviteCode.setDetailSubTitle(inviteCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so that the Facebook share flow reaches the callback registered in
        // onAfterViews.
        callbackManager.onActivityResult(requestCode,resultCode,data);
    }

    void onAfterViews(){
        // setRecommendText runs first so inviteCode is set before any share action can use it.
        setRecommendText();
        setBackgroundImage();
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(SettingRecommendFragment.this);

        // All three callbacks are empty, so the share outcome is ignored.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    void settingItem_inviteCode() {
        loadingDialog.show();

        try {
            // gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)
                    getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            // copies the invitation message to the clipboard.
            String inviteCodeHttpString = "";
            // The clip has an empty label. Its text is the formatted invite message, for example
            // with code 12345, then a newline and the deep link.
            ClipData clip = ClipData.newPlainText(inviteCodeHttpString, getActivity().getString(R.string.message_recommendToFriend, inviteCode)
                    + "\n" + buildDeepLink());
            clipboard.setPrimaryClip(clip);

            // The confirmation shows the invite message without the link.
            snacker.show(getString(R.string.message_invitation_link_was_copied)
                    +"\n"+getActivity().getString(R.string.message_recommendToFriend, inviteCode));

        } catch (Exception e){

        }

        // Reached on success and failure alike, because the catch above swallows every Exception.
        loadingDialog.dismiss();
    }

    void settingItem_kakao(){
        loadingDialog.show();

        try{
            // The event is logged before the template is built, so it is recorded even when
            // sending fails.
            eventTracker.event(R.string.event_setting_kakaotalk_invite);

            TextTemplate params = TextTemplate.newBuilder(
                    getString(R.string.message_recommendToFriend, inviteCode),
                    LinkObject.newBuilder()
                            .setWebUrl(getString(R.string.label_move_to_play_store))
                            .setAndroidExecutionParams(String.format("referrer=ixmero://invite?invitation_code=%s", inviteCode))
                            .setIosExecutionParams(String.format("referrer=ixmero://invite?invitation_code=%s", inviteCode))
                            .build())
                    .setButtonTitle(getString(R.string.label_download_app))
                    .build();

            // Sending is asynchronous; a failure reported here is only logged and never reaches
            // the catch below.
            KakaoLinkService.getInstance().sendDefault(getActivity(), params, new ResponseCallback<KakaoLinkResponse>() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    Log.e("Kakao", errorResult.getErrorMessage(), errorResult.getException());
                }

                @Override
                public void onSuccess(KakaoLinkResponse result) {
                }
            });


        }catch (Throwable e){
            // Any Throwable while building or sending logs this analytics event and then opens the
            // store page.
            GA.event(AnalyticsTrackers.Target.APP)
                    .category("ux")
                    .action("click")
                    .label("google-play-review")
                    .send();

            // KakaoTalk is missing: open its store page instead
            try {
                // Tries the market URI first. If no app handles it, WebViewActivity opens the web
                // store URL instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk")));
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent intent = new Intent(getActivity(),
                        WebViewActivity.class);
                // The extra key is the literal string "WebViewActivity.KEY_URL", so the receiving
                // activity must read exactly that key.
                intent.putExtra("WebViewActivity.KEY_URL",
                        "http://play.google.com/store/apps/details?id=com.kakao.talk");
                startActivity(intent);
            }
        }

        // Reached after both the normal path and the store fallback.
        loadingDialog.dismiss();
    }

    void settingItem_facebook(){
        loadingDialog.show();
        // The dialog is dismissed before the link is built and dismissed again inside
        // showFacebookShareDialog.
        loadingDialog.dismiss();
        showFacebookShareDialog(buildDeepLink());
    }

    void settingItem_etc(){
        loadingDialog.show();

        try{
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.message_recommendToFriend, inviteCode)
                    + "\n" + buildDeepLink());
            sendIntent.setType("text/plain");
            // The chooser lets the user pick any app that accepts plain text. The dialog is
            // dismissed both after it starts and in the catch.
            startActivity(Intent.createChooser(sendIntent, "Share to"));

            loadingDialog.dismiss();

        }catch(Exception e){

            loadingDialog.dismiss();
        }

    }

    private String buildDeepLink(){
        String deeplinkString = "";

        Uri.Builder builder = new Uri.Builder()
                .scheme("http")
                .authority("invite.example")
                .appendQueryParameter("link", "http://home.example")
                .appendQueryParameter("al", Uri.encode(String.format("ixmero://invite_code?invitation_code=%s", inviteCode)))
                .appendQueryParameter("apn", "com.draradex.proto");

        URLShortener parser = new URLShortener();

        try {
            // The "id" field of the JSON reply is taken as the short link.
            JSONObject json = parser.getJSONFromUrl(builder.build().toString());
            deeplinkString = json.getString("id");

        } catch(JSONException e) {
            // falls back to the unshortened link
            deeplinkString = builder.build().toString();
        }

        // Holds the short link, or the long URL after a JSONException. Other exceptions propagate
        // to the calling handler.
        return deeplinkString;
    }

    void showFacebookShareDialog(String deepLink){
        // Empty title, the invite message as description and the deep link as the content URL.
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle("")
                .setContentDescription(getString(R.string.message_recommendToFriend, inviteCode))
                .setContentUrl(Uri.parse(deepLink))
                .build();
        // Static show with this fragment as host, followed by dismissing the loading dialog.
        ShareDialog.show(SettingRecommendFragment.this, linkContent);

        loadingDialog.dismiss();
    }

    void settingItem_sms() {
        loadingDialog.show();

        try{
            eventTracker.event(R.string.event_setting_email_sms_invite);

            // From KitKat onward it sends plain text plus the link and targets the default SMS app
            // when one exists. With no default, any ACTION_SEND handler may answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String smsPkg = Telephony.Sms.getDefaultSmsPackage(getActivity());
                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.message_recommendToFriend, inviteCode)
                        + "\n" + buildDeepLink());

                // ensure a default sms package is present
                if (smsPkg != null) {
                    sendIntent.setPackage(smsPkg);
                }
                // Dismissed before startActivity. If startActivity throws, the outer catch
                // dismisses it again.
                loadingDialog.dismiss();

                startActivity(sendIntent);

            } else {
                // before KitKat: open the messaging app directly
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:"));
                intent.setType("vnd.android-dir/mms-sms");
                // On this older path only the message is sent, with no link.
                intent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.message_recommendToFriend, inviteCode));
                try {
                    loadingDialog.dismiss();

                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), getString(R.string.message_failed_to_share), Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){

            // Every other Exception on either path ends here silently after the dismissal.
            loadingDialog.dismiss();
        }
    }

    void settingItem_email(){

        loadingDialog.show();

        eventTracker.event(R.string.event_setting_email_sms_invite);

        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to email apps, and the intent sets no subject
        // or recipient.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.message_recommendToFriend, inviteCode)
                + "\n" + buildDeepLink());

        try{
            getActivity().startActivity(Intent.createChooser(i, "Send mail..."));
        }catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), getString(R.string.message_failed_to_share), Toast.LENGTH_SHORT).show();
        }

        // Runs after the chooser starts or after the failure toast.
        loadingDialog.dismiss();
    }
}
