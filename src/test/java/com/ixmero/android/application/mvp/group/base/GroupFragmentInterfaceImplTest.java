package com.ixmero.android.application.mvp.group.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.group.create.GroupCreateInterfaces;
import com.ixmero.android.application.mvp.group.create.GroupCreateInterfacesImpl;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Job 14, group home: the group tab's interactor opens the group and feed view (members' daily status) of the signed user's group. */
@RunWith(RobolectricTestRunner.class)
public class GroupFragmentInterfaceImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void opensTheUsersGroup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Leader");
        long groupId = createGroup(context);

        AtomicReference<Object> shown = new AtomicReference<>();
        new GroupFragmentInterfaceImpl.Interactor(context).loadData(
                (id, position, unread, banner, infoComplete, role) -> set(shown, new Object[] {id, role}),
                (position, banner, freeJoin, items, next) -> set(shown, "recommendations"),
                (position, banner, freeJoin) -> set(shown, "not joined"),
                e -> set(shown, e));
        Object result = SignedIn.await(shown);
        if (!(result instanceof Object[])) throw new AssertionError("group view expected, got " + result);
        Object[] group = (Object[]) result;
        assertEquals(groupId, ((Long) group[0]).longValue());
    }

    /** Makes a group through the create screen's interactor (as GroupCreateInterfacesImplTest does); gives its id. */
    private static long createGroup(Context context) throws Exception {
        GroupCreateInterfacesImpl.Interactor interactor = new GroupCreateInterfacesImpl.Interactor(context);
        AtomicReference<Object> loaded = new AtomicReference<>();
        interactor.loadData(-1L, data -> set(loaded, data), e -> set(loaded, e));
        GroupCreateInterfaces.ViewModel viewModel = new GroupCreateInterfaces.ViewModel();
        viewModel.setViewModel((GroupCreateInterfaces.ResponseLoadData) SignedIn.await(loaded));
        viewModel.setName("Morning readers");
        viewModel.setDescription("Read before nine");
        viewModel.clickMemberCountItem(0, null);
        viewModel.clickStudyDayTypeItem(2);
        viewModel.clickStudyHourItem(1);
        AtomicReference<Object> posted = new AtomicReference<>();
        interactor.postGroup(viewModel.createGroupDTO(), (code, id) -> set(posted, id), e -> set(posted, e));
        Object id = SignedIn.await(posted);
        if (!(id instanceof Long)) throw new AssertionError("group not created: " + id);
        return (Long) id;
    }

    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
