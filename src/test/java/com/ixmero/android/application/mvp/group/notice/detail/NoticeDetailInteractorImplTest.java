/*
 * Checks group notices against the backend server started here. The first test builds a notice
 * through the write screen's interactor, then comments on it, likes it and reloads it through
 * NoticeDetailInteractorImpl. The second drives the real screens with drawing enabled: group
 * settings start the write screen, the write screen starts the notice detail, and the detail pins
 * the notice. Each asynchronous call writes its result or its error into an AtomicReference, and
 * SignedIn.await hands back what was written, so a failure shows up as an exception value rather
 * than a hang.
 */
package com.ixmero.android.application.mvp.group.notice.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.google.gson.Gson;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivity;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest;
import com.ixmero.android.application.mvp.group.feed.impl.FeedDetailInteractorImplTest;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteActivity;
import com.ixmero.android.application.mvp.post.write.PostWriteInterfacesImpl;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.server.json.notice.NoticeDTO;
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment;
import com.ixmero.server.StandInServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Group notices: a notice written in the group opens in its detail with the comment and like given to it; the leader writes one with an image through the write screen, opens it with its picture drawn and pins it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NoticeDetailInteractorImplTest {

    /**
     * Starts the server once for the whole class, and only when no endpoint property is set yet;
     * when the property is already set, no server is started here.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Each test has its own application: the sign-in helper made for the one before is dropped. */
    @Before
    public void application() throws Exception {
        TestPlanner.application();
    }

    @Test
    public void noticeCommentAndLike() throws Exception {
        // The group is created through the API client and awaited with blockingGet, so it exists
        // on the server before the notice is posted into it.
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Manager");
        GroupDTO group = new GroupDTO();
        group.setName("Notice group");
        APIManager.Companion.getV2Client().postGroup(group).blockingGet();

        // Both the success and the error callback write into the same reference, so the wait ends
        // either way and the assertion message prints whichever arrived.
        AtomicReference<Object> posted = new AtomicReference<>();
        // The body's first line is expected back as the title, so "Exam week" is checked below.
        // The "[]" argument is an empty JSON list.
        new PostWriteInterfacesImpl.Interactor(context).postGroupNotice(new GroupPostData(-1, -1, "", "[]", "Exam week\nNo meeting on Friday", false, -1),
                notice -> set(posted, notice), e -> set(posted, e));
        Object notice = SignedIn.await(posted);
        assertTrue(String.valueOf(notice), notice instanceof NoticeDTO);
        // The server id, not a local one, is the key the comment, like and load calls below all
        // use.
        long noticeId = ((NoticeDTO) notice).getServerId();

        NoticeDetailInteractorImpl interactor = new NoticeDetailInteractorImpl(context);
        AtomicReference<Object> commented = new AtomicReference<>();
        interactor.postComment("Noted", noticeId, -1L, comments -> set(commented, comments), e -> set(commented, e));
        assertTrue(String.valueOf(commented.get()), SignedIn.await(commented) instanceof List);
        AtomicReference<Object> liked = new AtomicReference<>();
        // The like's own result is only waited for; its effect is checked through the reloaded
        // notice.
        interactor.postLike(noticeId, voter -> set(liked, voter), e -> set(liked, e));
        SignedIn.await(liked);

        AtomicReference<Object> loaded = new AtomicReference<>();
        // Loaded after both writes, so the notice shows exactly one comment, the signed-in user's
        // vote and a like count of 1.
        interactor.loadViewModel(noticeId, data -> set(loaded, data), e -> set(loaded, e));
        Object data = SignedIn.await(loaded);
        assertTrue(String.valueOf(data), data instanceof NoticeDetailPresenter.ViewModel.Data);
        NoticeDTO shown = ((NoticeDetailPresenter.ViewModel.Data) data).getNotice();
        assertEquals("Exam week", shown.getTitle());
        assertEquals(1, shown.getComments().size());
        assertEquals("Noted", shown.getComments().get(0).getBody());
        assertEquals(Boolean.TRUE, shown.getVoted());
        assertEquals(Integer.valueOf(1), shown.getLikesCount());
    }

    /** Drawn for real (native graphics): the notice's picture comes from the image CDN's stand-in and is shown. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leaderWritesANoticeWithAnImageAndPinsIt() throws Exception {
        // The group and its member come from another test's helper, and the settings screen it
        // opens is the leader's.
        Context context = RuntimeEnvironment.getApplication();
        GroupSettingActivityTest.groupWithMember();
        SignedIn.storageKeys(context);
        GroupSettingActivity settings = GroupSettingActivityTest.openSettings();
        settings.findViewById(R.id.settingItem_createNotice).performClick();
        // The settings item is checked by the intent it starts, and that same intent builds the
        // write screen, so its extras carry over.
        Intent write = shadowOf(settings).getNextStartedActivity();
        assertEquals(PostWriteActivity.class.getName(), write.getComponent().getClassName());
        PostWriteActivity writer = Robolectric.buildActivity(PostWriteActivity.class, write).setup().get();

        FeedDetailInteractorImplTest.writeWithPicture(writer, "board.png", "Exam week\nBring the workbook");
        // Peeking leaves the intent queued, so the getNextStartedActivity call below still returns
        // it.
        GroupSettingActivityTest.waitFor(() -> shadowOf(writer).peekNextStartedActivity() != null);
        Intent open = shadowOf(writer).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());

        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        ViewPager images = detail.findViewById(R.id.viewPager_images);
        // The pager's adapter is filled after the notice loads, so the test polls until exactly
        // one page is present.
        GroupSettingActivityTest.waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 1);
        assertEquals(1, images.getAdapter().getCount());
        // The pager is made square once laid out.
        assertTrue(images.getWidth() > 0);
        assertEquals(images.getWidth(), images.getHeight());
        ImageView picture = images.findViewById(R.id.photoView_imageItem);
        // The picture arrives later than the page, so the test waits for a drawable and a laid-out
        // height before checking it.
        GroupSettingActivityTest.waitFor(() -> picture.getDrawable() != null && picture.getHeight() > 0);
        assertTrue("the notice's picture is not drawn", picture.getDrawable().getIntrinsicWidth() > 0 && picture.isShown());

        shadowOf(detail).clickMenuItem(R.id.menuItem_pin);
        // Idling the main looper lets the pin dialog fragment be committed before the fragment
        // list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        TitleAndMessageDialogFragment pin = null;
        // If several such dialogs are present, the last one in the manager's list is kept.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof TitleAndMessageDialogFragment) pin = (TitleAndMessageDialogFragment) f;
        assertNotNull("the leader's pin menu asked nothing", pin);
        ((AlertDialog) pin.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The notice's id comes from the "noticeDtoString" extra, a Gson-serialised NoticeDTO that
        // the write screen put in the intent.
        long noticeId = new Gson().fromJson(open.getStringExtra("noticeDtoString"), NoticeDTO.class).getServerId();
        // The pin request runs in the background, so the server's pinned notice is polled until it
        // carries this id.
        GroupSettingActivityTest.waitFor(() -> Long.valueOf(noticeId).equals(APIManager.Companion.getV2Client().getPinnedNotice().blockingGet().getServerId()));
        NoticeDTO pinned = APIManager.Companion.getV2Client().getPinnedNotice().blockingGet();
        assertEquals(Long.valueOf(noticeId), pinned.getServerId());
        // The images field is a JSON array string; one uploaded picture gives length 1.
        assertEquals(1, new JSONArray(pinned.getImages()).length());
        // The notice's own menu reads plain words.
        Finger.tap(detail.findViewById(R.id.imageView_vert));
        // The menu opened by the tap is looked for in the most recently added window.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        Finger.text(windows.get(windows.size() - 1), "Delete");
        Finger.text(windows.get(windows.size() - 1), "Edit");
    }

    /**
     * Adapts Java lambdas to the Kotlin callbacks, whose function types must return Unit, so every
     * callback both stores its value and returns Unit.INSTANCE.
     */
    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
