package com.ixmero.android.application.mvp.group.feed.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvp.group.feed.helper.CommentDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter;
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteInterfacesImpl;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Job 16, group feed: a post written in the group shows in its feed detail with the comment and like given to it. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailInteractorImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void postCommentAndLike() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = SignedIn.user(context, "Writer");
        GroupDTO group = new GroupDTO();
        group.setName("Feed group");
        long groupId = APIManager.Companion.getV2Client().postGroup(group).blockingGet().getServerId();

        AtomicReference<Object> posted = new AtomicReference<>();
        new PostWriteInterfacesImpl.Interactor(context).postGroupPosts(new GroupPostData(-1, -1, "", "[]", "First page done", false, -1),
                feed -> set(posted, feed), e -> set(posted, e));
        Object feed = SignedIn.await(posted);
        assertTrue(String.valueOf(feed), feed instanceof FeedJson);
        long feedId = ((FeedJson) feed).id;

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
        assertEquals((long) user.getServerId(), ((VotedPeoplesAdapter.VotedUser) voter).id);

        AtomicReference<Object> loaded = new AtomicReference<>();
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
        assertEquals(1, viewModel.likesCount);
    }

    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
