/*
 * Turns user actions on a single feed post into v1 and v2 API calls and reports each outcome to a
 * caller-supplied listener. Every request is subscribed on the RxJava io scheduler and observed on
 * the Android main thread, so the listener callbacks, and the Realm reads inside them, run on the
 * main thread. Success handlers that need the signed-in user open a Realm instance, read the user
 * through AccountHelper, and close the Realm after notifying the listener. Most error paths print
 * the stack trace, log through fabric and pass the error on, while the two like calls only pass it
 * on. Deleting a post also broadcasts a DeleteFeedItemEvent.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import android.content.Context;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.group.Group;
import com.ixmero.android.application.entity.realm.model.group.Membership;
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment;
import com.ixmero.android.application.event.DeleteFeedItemEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.feed.helper.CommentDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter;
import com.ixmero.android.application.mvp.group.feed.interfaces.FeedDetailInteractor;
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.model.product.CommentDTO;
import com.ixmero.android.application.server.json.post.GroupPostJson;
import com.ixmero.android.application.util.Fabric;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The fabric and context fields are assigned only by FeedDetailInteractorImpl_.init_, so a plain
 * instance of this class would leave both null and every method that logs or reads the signed user
 * would fail.
 */
@EBean
public class FeedDetailInteractorImpl implements FeedDetailInteractor {
    @Bean
    Fabric fabric;
    @RootContext
    Context context;


    /**
     * Fetches one feed by id, with both boolean flags passed as true. It then fills a ViewModel
     * with the signed user's position, the feed JSON, the user's server id and a
     * MembershipForComment list, and hands the ViewModel to the listener.
     */
    @Override
    public void loadViewModel(long feedId, @NonNull final FeedDetailPresenterImpl.OnLoadViewModelLisener onLoadViewModelLisener) {
        APIManager.Companion.getV1Client().getFeedByFeedId(String.valueOf(feedId), true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void accept(@NonNull FeedsCtrl.Feed.Get.Response response) throws Exception {
                        // The Realm is opened here, on the main thread, because observeOn has
                        // already moved this callback there; it stays open until the listener has
                        // returned.
                        Realm realm = IxmeroRealm.get().ixmero();
                        // A new ViewModel_ is created for each load and bound to this interactor's
                        // context.
                        FeedDetailPresenterImpl.ViewModel viewModel = FeedDetailPresenterImpl_.ViewModel_.getInstance_(context);
                        User signedUser = AccountHelper.from(context).getSignedUser(realm);
                        viewModel.userPosition = signedUser.getPosition();
                        FeedJson feedJson = response.feedJson;
                        // With one group of three members this list gets three entries; a user
                        // with no groups gets exactly one entry describing themself; a null first
                        // group or an empty membership list leaves it empty.
                        List<MembershipForComment> membershipForComments = new ArrayList<>();
                        if (!signedUser.getGroups().isEmpty()) {
                            // Only the first group is read, so memberships of any further groups
                            // never reach the list.
                            Group group = signedUser.getGroups().first();
                            if (group != null) {
                                List<Membership> memberships = group.getMemberships();
                                if (!memberships.isEmpty())
                                    for (Membership membership : memberships) {
                                        MembershipForComment membershipForComment = new MembershipForComment();
                                        membershipForComment.setName(membership.getName());
                                        membershipForComment.setProfile(membership.getProfileImage());
                                        membershipForComment.setServerId(membership.getUserServerId());
                                        membershipForComments.add(membershipForComment);
                                    }
                            }
                        } else {
                            // The fallback entry copies the signed user's own name, profile image
                            // and server id.
                            MembershipForComment membershipForComment = new MembershipForComment();
                            membershipForComment.setName(signedUser.getName());
                            membershipForComment.setProfile(signedUser.getProfileImage());
                            membershipForComment.setServerId(signedUser.getServerId());
                            membershipForComments.add(membershipForComment);
                        }
                        viewModel.setViewModel(feedJson, signedUser.getServerId(), membershipForComments);

                        onLoadViewModelLisener.onSuccess(viewModel);
                        // Closed only after onSuccess, so the listener runs while the Realm is
                        // still open.
                        realm.close();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        fabric.logException(e);
                        onLoadViewModelLisener.onFailed((Exception) e);
                    }
                });
    }

    /**
     * Likes the post, then reports the signed user as a VotedUser built from their server id,
     * profile image and name.
     */
    @Override
    public void postLike(long feedId, @NonNull final FeedDataService.OnUpdateLikeListener onUpdateLikeListener) {
        APIManager.Companion.getV1Client().postLike(String.valueOf(feedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        Realm realm = IxmeroRealm.get().ixmero();
                        User signedUser = AccountHelper.from(context).getSignedUser(realm);
                        onUpdateLikeListener.onSuccess(new VotedPeoplesAdapter.VotedUser.Builder()
                                .id(signedUser.getServerId())
                                .profileImage(signedUser.getProfileImage())
                                .userName(signedUser.getName())
                                .build());
                        realm.close();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // Like failures skip the stack trace and the fabric logging that the other
                        // requests do, and only reach the listener.
                        onUpdateLikeListener.onFailed((Exception) e);
                    }
                });
    }

    /**
     * Same flow as postLike against the delete endpoint; the success callback still carries a
     * VotedUser for the signed user.
     */
    @Override
    public void deleteLike(long feedId, @NonNull final FeedDataService.OnUpdateLikeListener onUpdateLikeListener) {
        APIManager.Companion.getV1Client().deleteLike(String.valueOf(feedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        Realm realm = IxmeroRealm.get().ixmero();
                        User signedUser = AccountHelper.from(context).getSignedUser(realm);
                        onUpdateLikeListener.onSuccess(new VotedPeoplesAdapter.VotedUser.Builder()
                                .id(signedUser.getServerId())
                                .profileImage(signedUser.getProfileImage())
                                .userName(signedUser.getName())
                                .build());
                        realm.close();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        onUpdateLikeListener.onFailed((Exception) e);
                    }
                });
    }

    /**
     * Feed and group ids are sent as decimal strings, so a feedId of 42 becomes "42". The server
     * answers with a list of CommentDTOs, which is converted to CommentItems in a single call
     * before reaching the listener.
     */
    @Override
    public void postComment(String contents, long feedId, long groupId, @NonNull final CommentDataService.OnPostCommentListener onPostCommentListener) {
        APIManager.Companion.getV1Client().postComment(String.valueOf(feedId), String.valueOf(groupId), contents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommentDTO>>() {
                    @Override
                    public void accept(@NonNull List<CommentDTO> commentDTOs) throws Exception {
                        onPostCommentListener.onSuccess(CommentsView.CommentItem.Companion.getCommentItems(commentDTOs));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        fabric.logException(e);
                        onPostCommentListener.onFailed((Exception) e);
                    }
                });
    }

    /**
     * Edits one comment's contents; the single CommentDTO the server returns is converted with
     * getCommentItem rather than the list form that postComment uses.
     */
    @Override
    public void patchComment(String contents, long feedId, long CommentId, @NonNull final CommentDataService.OnUpdateCommentListener onUpdateCommentListener) {
        APIManager.Companion.getV1Client().patchComment(String.valueOf(feedId), String.valueOf(CommentId), contents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentDTO>() {
                    @Override
                    public void accept(@NonNull CommentDTO commentDTO) throws Exception {
                        onUpdateCommentListener.onSuccess(CommentsView.CommentItem.Companion.getCommentItem(commentDTO));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        fabric.logException(e);
                        onUpdateCommentListener.onFailed((Exception) e);
                    }
                });
    }

    /**
     * No response body is read; completion of the request alone triggers onSuccess.
     */
    @Override
    public void deleteComment(long feedId, long CommentId, @NonNull final CommentDataService.OnDeleteCommentListener onDeleteCommentListener) {
        APIManager.Companion.getV1Client().deleteComment(String.valueOf(feedId), String.valueOf(CommentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        onDeleteCommentListener.onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        fabric.logException(e);
                        onDeleteCommentListener.onFailed((Exception) e);
                    }
                });
    }

    /**
     * The v2 client deletes by groupPostId only; feedId is used just for the broadcast event, and
     * the listener is given groupPostId back.
     */
    @Override
    public void deletePost(final long feedId, final long groupPostId, @NonNull final GroupFeedListFragmentPresenterImpl.OnGroupPostDeleteListener onGroupPostDeleteListener) {
        APIManager.Companion.getV2Client().deleteGroupPosts(groupPostId)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new Consumer<GroupPostJson>() {
                    @Override
                    public void accept(@NonNull GroupPostJson groupPostJson) throws Exception {
                        OttoUtil.getInstance().postInMainThread(new DeleteFeedItemEvent(feedId));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GroupPostJson>() {
                    @Override
                    public void accept(@NonNull GroupPostJson groupPostJson) throws Exception {
                        onGroupPostDeleteListener.onSuccesed(groupPostId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        fabric.logException(e);
                        e.printStackTrace();
                        // Here the raw Throwable is passed to the listener without a cast to
                        // Exception.
                        onGroupPostDeleteListener.onFailed(e);
                    }
                });
    }
}
