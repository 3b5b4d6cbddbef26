package com.ixmero.android.application.mvp.group.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.group.info.GroupInfoInterface;
import com.ixmero.android.application.mvp.group.info.GroupInfoInterfaceImpl;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Job 15, create / join a group: the create screen's interactor makes a group, another user joins it by its code. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateInterfacesImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void createThenJoinByCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Leader");
        Object[] created = create(context, "Morning readers");
        String joinCode = (String) created[0];
        long groupId = (Long) created[1];

        SignedIn.user(context, "Member");
        GroupInfoInterfaceImpl.Interactor info = new GroupInfoInterfaceImpl.Interactor(context);
        AtomicReference<Object> found = new AtomicReference<>();
        info.loadData(joinCode, data -> set(found, data), e -> set(found, e));
        GroupInfoInterface.ResponseLoadData data = (GroupInfoInterface.ResponseLoadData) SignedIn.await(found);
        assertEquals("Morning readers", data.getGroupDTO().getName());

        AtomicReference<Object> joined = new AtomicReference<>();
        info.joinGroup(data.getGroupDTO().getServerId(), data.getUserPosition(), () -> set(joined, "joined"), e -> set(joined, e));
        assertEquals("joined", SignedIn.await(joined));

        GroupDTO group = APIManager.Companion.getV2Client().getGroups(groupId).blockingGet().getGroup();
        assertEquals(Integer.valueOf(2), group.getMemberCount());
    }

    /** Fills the create screen's view model the way its list clicks do (2 members) and posts it; gives {joinCode, groupId}. */
    private static Object[] create(Context context, String name) throws Exception {
        Object result = postGroup(context, name);
        assertTrue(String.valueOf(result), result instanceof Object[]);
        return (Object[]) result;
    }

    private static Object postGroup(Context context, String name) throws Exception {
        GroupCreateInterfacesImpl.Interactor interactor = new GroupCreateInterfacesImpl.Interactor(context);
        AtomicReference<Object> loaded = new AtomicReference<>();
        interactor.loadData(-1L, data -> set(loaded, data), e -> set(loaded, e));
        GroupCreateInterfaces.ViewModel viewModel = new GroupCreateInterfaces.ViewModel();
        viewModel.setViewModel((GroupCreateInterfaces.ResponseLoadData) SignedIn.await(loaded));
        viewModel.setName(name);
        viewModel.setDescription("Read before nine");
        viewModel.clickMemberCountItem(0, null);
        viewModel.clickStudyDayTypeItem(2);
        viewModel.clickStudyHourItem(1);
        assertTrue(viewModel.getCompletedCreateInfo());

        AtomicReference<Object> posted = new AtomicReference<>();
        interactor.postGroup(viewModel.createGroupDTO(), (code, id) -> set(posted, new Object[] {code, id}), e -> set(posted, e));
        return SignedIn.await(posted);
    }

    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
