package com.ixmero.android.application.mvp.group.notice.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteInterfacesImpl;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.server.json.notice.NoticeDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Job 17, group notices: a notice written in the group opens in its detail with the comment and like given to it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailInteractorImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void noticeCommentAndLike() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Manager");
        GroupDTO group = new GroupDTO();
        group.setName("Notice group");
        APIManager.Companion.getV2Client().postGroup(group).blockingGet();

        AtomicReference<Object> posted = new AtomicReference<>();
        new PostWriteInterfacesImpl.Interactor(context).postGroupNotice(new GroupPostData(-1, -1, "", "[]", "Exam week\nNo meeting on Friday", false, -1),
                notice -> set(posted, notice), e -> set(posted, e));
        Object notice = SignedIn.await(posted);
        assertTrue(String.valueOf(notice), notice instanceof NoticeDTO);
        long noticeId = ((NoticeDTO) notice).getServerId();

        NoticeDetailInteractorImpl interactor = new NoticeDetailInteractorImpl(context);
        AtomicReference<Object> commented = new AtomicReference<>();
        interactor.postComment("Noted", noticeId, -1L, comments -> set(commented, comments), e -> set(commented, e));
        assertTrue(String.valueOf(commented.get()), SignedIn.await(commented) instanceof List);
        AtomicReference<Object> liked = new AtomicReference<>();
        interactor.postLike(noticeId, voter -> set(liked, voter), e -> set(liked, e));
        SignedIn.await(liked);

        AtomicReference<Object> loaded = new AtomicReference<>();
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

    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
