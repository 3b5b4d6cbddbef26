/*
 * Runs the whole create-and-join flow through real activities under Robolectric, with each step's
 * asynchronous work awaited by GroupSettingActivityTest.waitFor polling. The leader signs in,
 * opens the group tab, taps create, fills and submits the create screen, and reads joinCode and
 * groupId from the invite intent it starts. The rest of the test reuses those two values:
 * pickEachInviteOption checks every share, the joining user types the code, and the server's
 * member count is checked by groupId. Each screen is built from the intent its caller started, so
 * drainStarts must empty the started-activity list before any tap whose start is read next.
 */
package com.ixmero.android.application.mvp.group.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest;
import com.ixmero.android.application.mvp.group.base.GroupFragmentInterfaceImplTest;
import com.ixmero.android.application.mvp.group.info.GroupInfoActivity;
import com.ixmero.android.application.mvp.group.invite.GroupInviteActivity;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.widget.dialog.InputDialogFragment;
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** Create / join a group: a user creates a group on the create screen and invites by each option, another user joins it by typing its code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GroupCreateInterfacesImplTest {

    /**
     * Runs once for the class and starts StandInServer only when the ENDPOINT_PROPERTY system
     * property is unset, so a run that already names an endpoint keeps it.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /**
     * A new user creates a group from the group tab's create button on the create screen, is led to
     * the invite screen and picks each invite option; a second user finds the group in the
     * recommendation view and joins it by typing its code into the join field.
     */
    @Test
    public void createThenJoinByCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The session is set before MainActivity is built, so the main screen starts signed in as
        // this user.
        SignedIn.user(context, "Leader");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        // For a user with no group the tab shows groupNotJoinedView, which holds the create entry;
        // the wait below keeps the tap from landing before the view is shown.
        View notJoined = GroupFragmentInterfaceImplTest.openGroupTab(main).getView().findViewById(R.id.groupNotJoinedView);
        GroupSettingActivityTest.waitFor(notJoined::isShown);
        // Without this, the next getNextStartedActivity could return a screen the main activity
        // started by itself instead of the create screen.
        drainStarts(main);
        Finger.tap(Finger.text(notJoined, main.getString(R.string.label_create_group)));
        // The create screen is built from the exact intent the main screen started, so its extras
        // arrive as the app passes them.
        ActivityController<GroupCreateActivity> create = Robolectric.buildActivity(GroupCreateActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        GroupCreateActivity editor = create.get();
        RecyclerView members = editor.findViewById(R.id.recyclerview_targetMembersCount);
        RecyclerView days = editor.findViewById(R.id.recyclerview_targetStudyDayType);
        RecyclerView hours = editor.findViewById(R.id.recyclerview_targetStudyHour);
        // The taps below use child 0, 2 and 1, so the wait needs at least one member-count row,
        // three day-type rows and two hour rows to be laid out.
        GroupSettingActivityTest.waitFor(() -> members.getChildCount() > 0 && days.getChildCount() > 2 && hours.getChildCount() > 1);
        ((EditText) editor.findViewById(R.id.editText_name)).setText("Morning readers");
        ((EditText) editor.findViewById(R.id.editText_description)).setText("Read before nine");
        // These are the same picks GroupRefusalTest makes through the view model: member count 0,
        // day type 2, hour 1.
        Finger.tap(members.getChildAt(0));
        Finger.tap(days.getChildAt(2));
        Finger.tap(hours.getChildAt(1));
        Toolbar bar = editor.findViewById(R.id.toolbar);
        // The create menu item is an action view, so the tap goes to its inner textView_text
        // rather than through a menu click.
        Finger.tap(bar.getMenu().findItem(R.id.menuItem_group_create).getActionView().findViewById(R.id.textView_text));
        // Posting is asynchronous; peek waits without removing the intent, so the read below still
        // gets it.
        GroupSettingActivityTest.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent invite = shadowOf(editor).getNextStartedActivity();
        assertEquals(GroupInviteActivity.class.getName(), invite.getComponent().getClassName());
        String joinCode = invite.getStringExtra("joinCode");
        // Falls back to -1 when the extra is missing, which the server lookup at the end would
        // then fail on.
        long groupId = invite.getLongExtra("groupId", -1L);
        // The code must be exactly six digits; the assertion message shows the code that came
        // back.
        assertTrue(joinCode, joinCode.matches("[0-9]{6}"));
        pickEachInviteOption(invite);
        // The leader's screens close before the phone changes hands.
        create.pause().stop().destroy();
        first.pause().stop().destroy();

        // Switching the session before the second MainActivity is built makes that screen belong
        // to the joining user.
        SignedIn.user(context, "Member");
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A user without a group sees groupRecommandationView (the id is spelled this way in the
        // resources).
        View recommended = GroupFragmentInterfaceImplTest.openGroupTab(second).getView().findViewById(R.id.groupRecommandationView);
        GroupSettingActivityTest.waitFor(recommended::isShown);
        drainStarts(second);
        Finger.tap(recommended.findViewById(R.id.imageView_joinCode));
        InputDialogFragment ask = null;
        // The join entry shows an InputDialogFragment; the loop keeps the last matching fragment,
        // and null means no dialog was shown.
        for (Fragment f : second.getSupportFragmentManager().getFragments()) if (f instanceof InputDialogFragment) ask = (InputDialogFragment) f;
        assertNotNull("the join entry asked for no code", ask);
        EditText field = ask.getDialog().findViewById(R.id.textInputEditText_inputText);
        Finger.tap(field);
        // Typed key by key rather than set directly, so the check below proves the field's input
        // type and length filter let all six digits through.
        type(field, joinCode);
        assertEquals(joinCode, field.getText().toString());
        // The positive button submits the code, and the main screen answers by starting
        // GroupInfoActivity for the found group.
        Finger.tap(((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        GroupSettingActivityTest.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent found = shadowOf(second).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), found.getComponent().getClassName());

        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, found).setup().get();
        TextView join = info.findViewById(R.id.textView_menu);
        TextView name = info.findViewById(R.id.textView_groupName);
        // The menu's words are set before the group loads; its name comes with the group.
        GroupSettingActivityTest.waitFor(() -> name.getText().length() > 0);
        assertEquals("Morning readers", name.getText().toString());
        // Tapping the menu only asks for confirmation; the join is sent from the dialog's positive
        // button below.
        Finger.tap(join);
        AtomicReference<TitleAndMessageDialogFragment> confirm = new AtomicReference<>();
        // The confirmation dialog appears asynchronously; the lambda can't assign a local, so the
        // found fragment goes into an AtomicReference.
        GroupSettingActivityTest.waitFor(() -> {
            for (Fragment f : info.getSupportFragmentManager().getFragments()) if (f instanceof TitleAndMessageDialogFragment) confirm.set((TitleAndMessageDialogFragment) f);
            return confirm.get() != null;
        });
        Finger.tap(((AlertDialog) confirm.get().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The info screen finishes itself once the join succeeds, so finishing marks the end of
        // the join.
        GroupSettingActivityTest.waitFor(info::isFinishing);

        // Asks the server directly through the v2 client; two members means the leader plus the
        // user who just joined.
        GroupDTO group = APIManager.Companion.getV2Client().getGroups(groupId).blockingGet().getGroup();
        assertEquals(Integer.valueOf(2), group.getMemberCount());
    }

    /** The invite screen, as a Korean phone shows it (KakaoTalk and Band are offered only there): each option tapped reaches its share. */
    private static void pickEachInviteOption(Intent invite) throws Exception {
        // The default locale is saved before being set to KOREA; the finally block restores it so
        // later tests don't run under the changed locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        try {
            ActivityController<GroupInviteActivity> screenController = Robolectric.buildActivity(GroupInviteActivity.class, invite).setup();
            GroupInviteActivity inviter = screenController.get();
            View screen = inviter.getWindow().getDecorView();
            // Every share must start with the invite message formatted with the group name;
            // startsWith leaves room for any text the screen appends.
            String message = inviter.getString(R.string.message_send_group_join, "Morning readers");

            Finger.tap(Finger.text(screen, inviter.getString(R.string.label_copy_group_join_link)));
            ClipboardManager clipboard = (ClipboardManager) inviter.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copy runs asynchronously, so the clip is read only once the clipboard holds one.
            GroupSettingActivityTest.waitFor(clipboard::hasPrimaryClip);
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(message));

            Finger.tap(Finger.text(screen, inviter.getString(R.string.label_invite_sms)));
            Intent sms = nextStart(inviter);
            // The SMS option is checked as a plain-text ACTION_SEND carrying the message in
            // EXTRA_TEXT.
            assertEquals(Intent.ACTION_SEND, sms.getAction());
            assertEquals("text/plain", sms.getType());
            assertTrue(sms.getStringExtra(Intent.EXTRA_TEXT).startsWith(message));

            Finger.tap(Finger.text(screen, inviter.getString(R.string.label_invite_email)));
            Intent email = nextStart(inviter);
            // The email option is told apart from SMS by its message/rfc822 type.
            assertEquals("message/rfc822", email.getType());
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith(message));

            Finger.tap(Finger.text(screen, inviter.getString(R.string.label_invite_band)));
            // The Band option starts an intent whose data URI uses the bandapp scheme.
            assertEquals("bandapp", nextStart(inviter).getData().getScheme());

            Finger.tap(Finger.text(screen, inviter.getString(R.string.label_invite_kakao)));
            // This share starts no activity here; the only trace is a log line under the
            // KakaoLinkService tag, which ShadowLog records.
            GroupSettingActivityTest.waitFor(() -> !ShadowLog.getLogsForTag("KakaoLinkService").isEmpty());
            assertFalse(ShadowLog.getLogsForTag("KakaoLinkService").isEmpty());

            Finger.tap(Finger.text(screen, inviter.getString(R.string.label_invite_facebook)));
            // Likewise, this share is seen only through a log line under the ShareDialog tag.
            GroupSettingActivityTest.waitFor(() -> !ShadowLog.getLogsForTag("ShareDialog").isEmpty());
            assertFalse(ShadowLog.getLogsForTag("ShareDialog").isEmpty());
            // The invite screen is torn down inside the try, so it ends before the locale is
            // restored.
            screenController.pause().stop().destroy();
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Waits for a start, then removes and returns it; the assertNotNull gives a clear message if
     * the wait ends with nothing started.
     */
    private static Intent nextStart(Activity activity) throws Exception {
        GroupSettingActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        return started;
    }

    /** Key by key, as a keyboard sends them: the field's input type and length filter apply. */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            // Builds the key code's name from the character; for example '4' becomes KEYCODE_4 and
            // 'a' becomes KEYCODE_A.
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(key));
            // A down then an up event for each key, as a keyboard sends them.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Runs work posted to the main looper, so text watchers have run before the caller reads
        // the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes started intents until none are left; the loop body is empty because
     * getNextStartedActivity does the removal.
     */
    private static void drainStarts(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the main screen's own first-run screens
        }
    }
}
