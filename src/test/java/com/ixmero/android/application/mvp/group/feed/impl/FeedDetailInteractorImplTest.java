/*
 * Tests the group feed from several sides. The interactor posts a comment and a like and loads the
 * detail view model, and the leader's whole flow runs from the group tab through the write screen
 * to the detail screen and back. GroupFeedListFragmentPresenterImpl is also checked over proxy
 * views and interactors. Callback results land in AtomicReferences and are awaited with
 * SignedIn.await, and each started screen is built by hand from its intent. Group setup comes from
 * GroupSettingActivityTest and the tab from GroupFragmentInterfaceImplTest.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.google.gson.Gson;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest;
import com.ixmero.android.application.mvp.group.base.GroupFragment;
import com.ixmero.android.application.mvp.group.base.GroupFragmentInterfaceImplTest;
import com.ixmero.android.application.mvp.group.feed.helper.CommentDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter;
import com.ixmero.android.application.mvp.group.feed.helper.feeditemview.PostItemView;
import com.ixmero.android.application.mvp.group.feed.interfaces.GroupFeedListFragmentInteractor;
import com.ixmero.android.application.mvp.group.feed.interfaces.GroupFeedListFragmentPresenter;
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment;
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity;
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_;
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteActivity;
import com.ixmero.android.application.mvp.post.write.PostWriteInterfacesImpl;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.widget.ImageCollageView;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.otto.OttoUtil;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Group feed: a post written in the group shows in its feed detail with the comment and like given to it; the leader writes one from the group tab's feed through the write screen, opens it, likes it after the mate and comments on it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FeedDetailInteractorImplTest {

    @BeforeClass
    public static void server() {
        // The server is started once per JVM; if the endpoint property is already set, the server
        // it points at is reused.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Each test has its own application: the sign-in helper made for the one before is dropped. */
    @Before
    public void application() throws Exception {
        TestPlanner.application();
    }

    @Test
    public void postCommentAndLike() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The returned User supplies the server id that the liker is checked against below.
        User user = SignedIn.user(context, "Writer");
        GroupDTO group = new GroupDTO();
        group.setName("Feed group");
        // The group is created on the server through the v2 client; its server id is passed to
        // postComment.
        long groupId = APIManager.Companion.getV2Client().postGroup(group).blockingGet().getServerId();

        AtomicReference<Object> posted = new AtomicReference<>();
        // Both the success lambda and the failure lambda write into the same reference, so await
        // returns whichever fires and the instanceof check below tells them apart.
        new PostWriteInterfacesImpl.Interactor(context).postGroupPosts(new GroupPostData(-1, -1, "", "[]", "First page done", false, -1),
                feed -> set(posted, feed), e -> set(posted, e));
        // await idles the main looper for up to about 10 s and throws an AssertionError if nothing
        // arrives.
        Object feed = SignedIn.await(posted);
        // The message prints the value, so an exception from the failure path shows up in the
        // report.
        assertTrue(String.valueOf(feed), feed instanceof FeedJson);
        long feedId = ((FeedJson) feed).id;

        // The same interactor instance posts the comment and the like and then loads the view
        // model.
        FeedDetailInteractorImpl_ interactor = FeedDetailInteractorImpl_.getInstance_(context);
        AtomicReference<Object> commented = new AtomicReference<>();
        interactor.postComment("Well done", feedId, groupId, new CommentDataService.OnPostCommentListener() {
            @Override public void onSuccess(List<CommentsView.CommentItem> comments) { commented.set(comments); }
            @Override public void onFailed(Exception e) { commented.set(e); }
        });
        assertTrue(String.valueOf(commented.get()), SignedIn.await(commented) instanceof List);

        AtomicReference<Object> liked = new AtomicReference<>();
        interactor.postLike(feedId, new FeedDataService.OnUpdateLikeListener() {
            @Override public void onSuccess(VotedPeoplesAdapter.VotedUser voter) { liked.set(voter); }
            @Override public void onFailed(Exception e) { liked.set(e); }
        });
        Object voter = SignedIn.await(liked);
        assertTrue(String.valueOf(voter), voter instanceof VotedPeoplesAdapter.VotedUser);
        // The like was sent by the signed-in user, so the voter's id must equal that user's server
        // id.
        assertEquals((long) user.getServerId(), ((VotedPeoplesAdapter.VotedUser) voter).id);

        AtomicReference<Object> loaded = new AtomicReference<>();
        // One call gathers everything the detail screen needs; the checks below show that the
        // post, the comment and the like were all stored.
        interactor.loadViewModel(feedId, new FeedDetailPresenterImpl.OnLoadViewModelLisener() {
            @Override public void onSuccess(FeedDetailPresenterImpl.ViewModel viewModel) { loaded.set(viewModel); }
            @Override public void onFailed(Exception e) { loaded.set(e); }
        });
        Object model = SignedIn.await(loaded);
        assertTrue(String.valueOf(model), model instanceof FeedDetailPresenterImpl.ViewModel);
        FeedDetailPresenterImpl.ViewModel viewModel = (FeedDetailPresenterImpl.ViewModel) model;
        assertEquals("First page done", viewModel.getContentText());
        assertEquals(1, viewModel.commentItems.size());
        assertEquals("Well done", viewModel.commentItems.get(0).getBody());
        assertTrue(viewModel.like);
        // Counted once: the single like sent above.
        assertEquals(1, viewModel.likesCount);
    }

    @Test
    public void leaderWritesOpensLikesAndCommentsAPost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets up a group with a member; its leader and mate credentials are used by the logins
        // below.
        GroupSettingActivityTest.groupWithMember();
        // The post carries a picture, so the signed user needs storage keys first.
        SignedIn.storageKeys(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupFragment tab = GroupFragmentInterfaceImplTest.openGroupTab(main);
        RecyclerView feed = feedList(tab);
        // The feed loads without a pinned notice: the loading rows give way to the write entry.
        GroupSettingActivityTest.waitFor(() -> feed.getChildCount() > 0 && feed.getChildViewHolder(feed.getChildAt(0)) instanceof FeedListAdpater.PostHeaderView);
        // Asserted separately so that a load that never finishes fails with this message.
        assertTrue("the feed did not load", feed.getChildViewHolder(feed.getChildAt(0)) instanceof FeedListAdpater.PostHeaderView);
        GroupFragmentInterfaceImplTest.assertOnScreen(feed.getChildAt(0));
        // Drains the start requests the main screen already made, so the next
        // getNextStartedActivity after the tap returns the write screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own first-run screens
        }
        // Tapping the hint text in the header row opens the write screen.
        Finger.tap(Finger.text(feed.getChildAt(0), main.getString(R.string.label_post_write_hint_text)));
        Intent write = shadowOf(main).getNextStartedActivity();
        assertEquals(PostWriteActivity.class.getName(), write.getComponent().getClassName());
        PostWriteActivity writer = Robolectric.buildActivity(PostWriteActivity.class, write).setup().get();

        // On success the writer starts the detail screen for the new post.
        writeWithPicture(writer, "page.png", "Chapter two read");
        // peek leaves the started intent queued, so the get on the next line still receives it.
        GroupSettingActivityTest.waitFor(() -> shadowOf(writer).peekNextStartedActivity() != null);
        Intent open = shadowOf(writer).getNextStartedActivity();
        assertEquals(GroupFeedDetailActivity_.class.getName(), open.getComponent().getClassName());
        // The mate likes the post first, through the server.
        APIManager.Companion.login(GroupSettingActivityTest.mate.getEmail(), GroupSettingActivityTest.mate.getAuthToken());
        // The API clients now act as the mate, so this like is the mate's; the leader logs back in
        // before the detail screen opens.
        AtomicReference<Object> mateLiked = new AtomicReference<>();
        // The feed id comes from the intent the writer started, or -1 if that extra is absent.
        FeedDetailInteractorImpl_.getInstance_(context).postLike(open.getLongExtra(GroupFeedDetailActivity.FEED_ID, -1), new FeedDataService.OnUpdateLikeListener() {
            @Override public void onSuccess(VotedPeoplesAdapter.VotedUser voter) { mateLiked.set(voter); }
            @Override public void onFailed(Exception e) { mateLiked.set(e); }
        });
        assertTrue(String.valueOf(mateLiked.get()), SignedIn.await(mateLiked) instanceof VotedPeoplesAdapter.VotedUser);
        APIManager.Companion.login(GroupSettingActivityTest.leaderEmail, GroupSettingActivityTest.leaderToken);

        GroupFeedDetailActivity detail = Robolectric.buildActivity(GroupFeedDetailActivity_.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        TextView content = detail.findViewById(R.id.textView_content);
        ViewPager images = detail.findViewById(R.id.viewPager_images);
        // Waits for both the text and the image pager, which may fill at different times.
        GroupSettingActivityTest.waitFor(() -> content.getText().length() > 0 && images.getAdapter() != null);
        assertEquals("Chapter two read", Finger.text(screen, "Chapter two read").getText().toString());
        assertEquals(1, images.getAdapter().getCount());
        // Shown and with a positive height, so the pager was laid out visibly and not just filled.
        assertTrue(images.isShown() && images.getHeight() > 0);
        // A plain post shows none of the plan-finish words.
        assertFalse(Finger.shows(screen, detail.getString(R.string.label_edit)));
        View like = detail.findViewById(R.id.imageView_like);
        // A raw down and up pair at (0, 0) is sent through the view's own touch handling.
        like.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        like.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView likes = detail.findViewById(R.id.textView_likesCount);
        // label_like formatted with 2: the mate's like plus the leader's.
        GroupSettingActivityTest.waitFor(() -> likes.getText().toString().equals(detail.getString(R.string.label_like, 2)));
        assertEquals(detail.getString(R.string.label_like, 2), likes.getText().toString());
        // Both likers' avatars side by side on the screen.
        RecyclerView likers = detail.findViewById(R.id.recyclerView_likesPeople);
        GroupSettingActivityTest.waitFor(() -> likers.getChildCount() == 2);
        assertEquals(2, likers.getChildCount());
        // Each array holds the view's left, top, width and height.
        int[] first = at(likers.getChildAt(0).findViewById(R.id.imageView)), second = at(likers.getChildAt(1).findViewById(R.id.imageView));
        int width = screen.getWidth();
        // Both avatars lie within the screen width and the second starts at or after the first
        // one's right edge, so they do not overlap.
        assertTrue(first[0] >= 0 && first[0] + first[2] <= width && second[0] >= first[0] + first[2] && second[0] + second[2] <= width);
        // Same top for both avatars, so they sit on one line.
        assertEquals(first[1], second[1]);

        ((EditText) detail.findViewById(R.id.editText).findViewById(R.id.text_editor)).setText("Nice pace");
        // The comment box is a composite view; the words were typed into its inner text_editor
        // before Send is tapped.
        Finger.tap(Finger.text(screen, detail.getString(R.string.label_send)));
        RecyclerView comments = detail.findViewById(R.id.commentsView).findViewById(R.id.recyclerView);
        // Both the adapter count and the laid-out child count must be 1, so the comment is in the
        // data and on screen.
        GroupSettingActivityTest.waitFor(() -> comments.getAdapter().getItemCount() == 1 && comments.getChildCount() == 1);
        assertEquals("Nice pace", ((TextView) comments.getChildAt(0).findViewById(R.id.textView_body)).getText().toString());
        assertTrue(comments.getChildAt(0).isShown());
        // The commenter's avatar at the start of its own comment, beside the name and words.
        int[] avatar = at(comments.getChildAt(0).findViewById(R.id.imageView_profile));
        int[] name = at(comments.getChildAt(0).findViewById(R.id.textView_name)), body = at(comments.getChildAt(0).findViewById(R.id.textView_body));
        // The avatar's right edge is at or before the name's left edge.
        assertTrue(avatar[0] + avatar[2] <= name[0]);
        // Vertical overlap: the avatar starts above the body's bottom and ends below the name's
        // top.
        assertTrue(avatar[1] < body[1] + body[3] && avatar[1] + avatar[3] > name[1]);

        // Back on the group tab, the post's row shows its author, words, picture and counts, all on screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity loads the feed again, so the row reflects the server's state after
        // the like and the comment.
        RecyclerView rows = feedList(GroupFragmentInterfaceImplTest.openGroupTab(again));
        // Row 0 is the write entry, so the post is row 1.
        GroupSettingActivityTest.waitFor(() -> rows.getChildCount() > 1 && rows.getChildViewHolder(rows.getChildAt(1)) instanceof PostItemView);
        View row = rows.getChildAt(1);
        GroupFragmentInterfaceImplTest.assertOnScreen(row);
        Finger.text(row, "Leader");
        Finger.text(row, "Chapter two read");
        assertTrue(row.findViewById(R.id.frameLayout_postImage).isShown());
        // The counts are text: 2 likes and 1 comment.
        assertEquals("2", ((TextView) row.findViewById(R.id.textView_likesCount)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.textView_commentsCount)).getText().toString());
        assertTrue(Finger.shows(row, again.getString(R.string.label_feed_likes)) && Finger.shows(row, again.getString(R.string.label_feed_comments)));
    }

    @Test
    public void preStudymateLikingAMatesFeedUnderTheWriteEntryIsSentToTheManager() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> alerts = new ArrayList<>();
        GroupFeedListFragmentPresenterImpl presenter = presenter(context, alerts);
        // With the header on, list positions sit one past the item index.
        presenter.adapter.setUsePostHeader(true);
        presenter.viewModel.userPosition = new UserPosition.PreStudyMate(false);
        presenter.viewModel.userId = 1;
        // The viewer is user 1, a pre-study mate, and the feeds belong to users 2 and 1 in that
        // order.
        presenter.viewModel.feedListItemList = new ArrayList<>(Arrays.asList(feedOf(2), feedOf(1)));
        // Row 1 is the mate's feed, the first one under the write entry.
        presenter.onClickLikes(FeedJson.FeedAbleType.GROUP_POST, 10, true, 1);
        // Position 1 under the header is feedOf(2), another user's feed; exactly one alert, the
        // pre-study mate message, must be shown.
        assertEquals(Collections.singletonList(context.getString(R.string.message_pre_studymate_click_like_message)), alerts);
    }

    @Test
    public void nextPageTakesTheSpinnersPlaceAtTheEndOfTheFeed() {
        GroupFeedListFragmentPresenterImpl presenter = presenter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        presenter.viewModel.feedListItemList = new ArrayList<>(Collections.singletonList(feedOf(1)));
        // One feed with more pages available, loading already finished, and the adapter filled
        // with the same list.
        presenter.viewModel.loadMoreAble(true);
        presenter.adapter.isBeforeLoading = false;
        presenter.adapter.setDatas(presenter.viewModel.feedListItemList);
        // The proxy interactor answers loadMoreFeeds at once, on the calling thread, with feeds of
        // users 2 and 3 through args[1]; every other call returns null.
        presenter.interactor = (GroupFeedListFragmentInteractor) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GroupFeedListFragmentInteractor.class}, (proxy, method, args) -> {
            if (method.getName().equals("loadMoreFeeds")) ((GroupFeedListFragmentPresenterImpl.OnLoadMoreFeedsListener) args[1]).onSuccesed(new ArrayList<>(Arrays.asList(feedOf(2), feedOf(3))), null);
            return null;
        });
        List<String> changes = new ArrayList<>();
        // Records every adapter notification in the order it arrives.
        presenter.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { changes.add("all"); }
            @Override public void onItemRangeChanged(int start, int count) { changes.add("changed " + start + " " + count); }
            @Override public void onItemRangeInserted(int start, int count) { changes.add("inserted " + start + " " + count); }
            @Override public void onItemRangeRemoved(int start, int count) { changes.add("removed " + start + " " + count); }
        });
        // Reaching the last item is what starts the next page load.
        presenter.onVisibleLastItem();
        // Trace: a spinner row is inserted at 1 after the single feed, removed at 1 when the page
        // arrives, and then the two new feeds are inserted at 1, giving 1 + 2 = 3 items.
        assertEquals(Arrays.asList("inserted 1 1", "removed 1 1", "inserted 1 2"), changes);
        assertEquals(3, presenter.adapter.getItemCount());
    }

    @Test
    public void aFeedBackFromItsDetailThatTheListNoLongerHoldsLeavesTheListAsItIs() {
        GroupFeedListFragmentPresenterImpl presenter = presenter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        FeedListAdpater.FeedListItem kept = feedOf(1), gone = feedOf(1);
        // Both items belong to user 1; only the returned one gets id 7, which the list does not
        // hold.
        gone.id = 7;
        presenter.viewModel.feedListItemList = new ArrayList<>(Collections.singletonList(kept));
        // The detail screen's result arrives as JSON of a feed item; an item the list does not
        // hold must leave the list with its single element unchanged.
        presenter.onActivityResultFromDetail(new Gson().toJson(gone));
        assertEquals(Collections.singletonList(kept), presenter.viewModel.feedListItemList);
    }

    @Test
    public void feedListLeavesTheBusWithItsScreen() throws Exception {
        GroupSettingActivityTest.groupWithMember();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GroupFragment tab = GroupFragmentInterfaceImplTest.openGroupTab(main.get());
        feedList(tab);
        Fragment page = null;
        // Picks the FeedListFragment among the tab's child fragments; if there are several, the
        // last match wins.
        for (Fragment each : tab.getChildFragmentManager().getFragments()) {
            if (each instanceof FeedListFragment) page = each;
        }
        // Takes the screen through pause, stop and destroy before the bus is checked.
        main.pause().stop().destroy();
        // Off the bus once its screen is gone, so it can be registered afresh.
        OttoUtil.getInstance().register(page);
        OttoUtil.getInstance().unregister(page);
    }

    /** The group feed's presenter over an empty model, its adapter made; the view's alert messages go to alerts. */
    private static GroupFeedListFragmentPresenterImpl presenter(Context context, List<Object> alerts) {
        GroupFeedListFragmentPresenterImpl presenter = GroupFeedListFragmentPresenterImpl_.getInstance_(context);
        // The proxy view records the first argument of showAlertDialog into alerts and ignores
        // every other call.
        presenter.onAfterInject((GroupFeedListFragmentPresenter.view) Proxy.newProxyInstance(FeedDetailInteractorImplTest.class.getClassLoader(), new Class<?>[] {GroupFeedListFragmentPresenter.view.class}, (proxy, method, args) -> {
            if (method.getName().equals("showAlertDialog")) alerts.add(args[0]);
            return null;
        }));
        // Makes the adapter that the tests reach through presenter.adapter.
        presenter.getAdpater(null, null);
        // The model is replaced with an empty one, which each test then fills.
        presenter.viewModel = new GroupFeedListFragmentPresenterImpl.ViewModel();
        return presenter;
    }

    private static FeedListAdpater.FeedListItem feedOf(long userId) {
        FeedListAdpater.FeedListItem item = new FeedListAdpater.FeedListItem();
        // Every helper feed is a group post; only the owner id varies.
        item.feedAbleType = FeedJson.FeedAbleType.GROUP_POST;
        item.userId = userId;
        return item;
    }

    /** On the write screen: a picture picked through the photo picker that the image entry opens, the text typed, then Done. */
    public static void writeWithPicture(PostWriteActivity writer, String picture, String text) throws IOException, InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first so the image entry can open the picker.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Finger.tap(Finger.text(writer.getWindow().getDecorView(), writer.getString(R.string.label_image_upload)));
        ShadowActivity.IntentForResult picker = shadowOf(writer).getNextStartedActivityForResult();
        shadowOf(writer).getNextStartedActivity(); // the same start, as the plain list of started screens holds it
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(context.getCacheDir(), picture);
        // A real 40×40 PNG in the cache directory, so the picked path points to a readable image
        // file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the picker's result as if a photo were chosen: RESULT_OK with one selected path.
        shadowOf(writer).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ImageCollageView collage = writer.findViewById(R.id.imageCollageView_images);
        // Waits until the collage lists one image path, the sign the picture was taken in.
        GroupSettingActivityTest.waitFor(() -> collage.getImageS3Paths().size() == 1);
        ((EditText) writer.findViewById(R.id.text_editor)).setText(text);
        // The text is typed on the line above, then Done is clicked.
        shadowOf(writer).clickMenuItem(R.id.menuItem_done);
    }

    private static RecyclerView feedList(GroupFragment tab) throws Exception {
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        // Each poll scans the tab's child fragments until a FeedListFragment has a view; if the
        // wait runs out, null is returned.
        GroupSettingActivityTest.waitFor(() -> {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof FeedListFragment && page.getView() != null) list.set(page.getView().findViewById(R.id.recyclerView));
            }
            return list.get() != null;
        });
        return list.get();
    }

    /** A view's left and top in its window, width and height. */
    private static int[] at(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills only left and top; width and height are added from the view
        // itself.
        view.getLocationInWindow(at);
        return new int[] {at[0], at[1], view.getWidth(), view.getHeight()};
    }

    /**
     * Adapts a Kotlin function type: it stores the value and returns Unit.INSTANCE, as that type
     * requires.
     */
    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
