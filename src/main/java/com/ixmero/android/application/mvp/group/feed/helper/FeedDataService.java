/*
 * Declares the callback for a like update, which receives either the resulting voted user or the
 * exception.
 */
package com.ixmero.android.application.mvp.group.feed.helper;

public class FeedDataService {
    public interface OnUpdateLikeListener {
        void onSuccess(VotedPeoplesAdapter.VotedUser newVotedUser);
        void onFailed(Exception e);
    }
}
