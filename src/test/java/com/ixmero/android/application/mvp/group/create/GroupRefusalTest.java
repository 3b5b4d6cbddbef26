/*
 * Calls the create and join interactors directly, with no screens, to check the server's refusals.
 * postGroup loads the create data, fills a ViewModel as the screen's list clicks do, and posts it;
 * each callback puts either its result or its error into an AtomicReference that SignedIn.await
 * returns. join loads a group's info by its code, then joins with the loaded server id and user
 * position. The test depends on the order of users: Owner creates a group, Second fills its last
 * place, and Third is refused.
 */
package com.ixmero.android.application.mvp.group.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.group.info.GroupInfoInterface;
import com.ixmero.android.application.mvp.group.info.GroupInfoInterfaceImpl;
import com.ixmero.android.application.server.error.GroupError;
import com.ixmero.android.application.server.error.MembershipError;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Create / join a group: the refusals of the create and join interactors. */
@RunWith(RobolectricTestRunner.class)
public class GroupRefusalTest {

    @BeforeClass
    public static void server() {
        // Starts StandInServer only when no endpoint property is already set.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** A member can't create a second group, and nobody joins a full one. */
    @Test
    public void refusedCreateAndJoin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Owner");
        // The first element of create's {joinCode, groupId} pair is the code that the later joins
        // use.
        String joinCode = (String) create(context, "Full group")[0];
        Object again = postGroup(context, "Second group");
        // Owner already leads the group just made, so a second post must return the GroupError
        // singleton; assertSame compares against INSTANCE, and the message shows what actually
        // came back.
        assertSame(String.valueOf(again), GroupError.AlreadyBelongToGroupError.INSTANCE, again);

        SignedIn.user(context, "Second");
        assertEquals("joined", join(context, joinCode));
        SignedIn.user(context, "Third");
        Object refused = join(context, joinCode);
        // Member count pick 0 made the group full with Owner and Second, so Third gets the
        // ExceedMaxGroupMemberError singleton.
        assertSame(String.valueOf(refused), MembershipError.ExceedMaxGroupMemberError.INSTANCE, refused);
    }

    /** Fills the create screen's view model the way its list clicks do (2 members) and posts it; gives {joinCode, groupId}. */
    private static Object[] create(Context context, String name) throws Exception {
        Object result = postGroup(context, name);
        // postGroup returns an Object[] on success and the error otherwise; the message shows the
        // error if one came back.
        assertTrue(String.valueOf(result), result instanceof Object[]);
        return (Object[]) result;
    }

    private static Object postGroup(Context context, String name) throws Exception {
        GroupCreateInterfacesImpl.Interactor interactor = new GroupCreateInterfacesImpl.Interactor(context);
        AtomicReference<Object> loaded = new AtomicReference<>();
        // The create screen's choices come from loadData; either the data or the error is stored
        // for the await below.
        interactor.loadData(-1L, data -> set(loaded, data), e -> set(loaded, e));
        GroupCreateInterfaces.ViewModel viewModel = new GroupCreateInterfaces.ViewModel();
        // If loadData failed, the awaited value is an error and this cast throws.
        viewModel.setViewModel((GroupCreateInterfaces.ResponseLoadData) SignedIn.await(loaded));
        viewModel.setName(name);
        viewModel.setDescription("Read before nine");
        viewModel.clickMemberCountItem(0, null);
        viewModel.clickStudyDayTypeItem(2);
        viewModel.clickStudyHourItem(1);
        // The view model must count the info complete after the name, description and three picks
        // before the DTO is posted.
        assertTrue(viewModel.getCompletedCreateInfo());

        AtomicReference<Object> posted = new AtomicReference<>();
        // On success the two callback values are packed as {code, id}, the order that create's
        // callers index.
        interactor.postGroup(viewModel.createGroupDTO(), (code, id) -> set(posted, new Object[] {code, id}), e -> set(posted, e));
        return SignedIn.await(posted);
    }

    private static Object join(Context context, String joinCode) throws Exception {
        GroupInfoInterfaceImpl.Interactor info = new GroupInfoInterfaceImpl.Interactor(context);
        AtomicReference<Object> found = new AtomicReference<>();
        info.loadData(joinCode, data -> set(found, data), e -> set(found, e));
        GroupInfoInterface.ResponseLoadData data = (GroupInfoInterface.ResponseLoadData) SignedIn.await(found);
        AtomicReference<Object> joined = new AtomicReference<>();
        // Joins with the server id and user position that loadData returned, and records "joined"
        // on success so join returns either that string or the error.
        info.joinGroup(data.getGroupDTO().getServerId(), data.getUserPosition(), () -> set(joined, "joined"), e -> set(joined, e));
        return SignedIn.await(joined);
    }

    /**
     * Returns Unit.INSTANCE because the Kotlin callbacks are function types that return Unit.
     */
    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
