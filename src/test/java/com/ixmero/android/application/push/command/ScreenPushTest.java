/*
 * Drives push commands end to end through the Pushes helper: one study mate with one task receives
 * five payloads in turn. After each delivery the test asks Pushes.opened for the intent of the
 * expected activity and checks the extras it carries. Every payload is delivered to the same
 * context and account, so the steps run in the written order inside a single test. Class setup
 * makes sure a server endpoint exists before any of this.
 */
package com.ixmero.android.application.push.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvp.alarm.AlarmListActivity;
import com.ixmero.android.application.mvp.consulting.view.counselingdetail.CounselingDetailActivity;
import com.ixmero.android.application.mvp.group.info.GroupInfoActivity;
import com.ixmero.android.application.mvp.report.detail.DailyReportDetailActivity;
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity_;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.android.application.push.pushdata.GetWiseSayingPushData;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push commands: a group to look at, a counseling reply, a wise saying, a daily report and a named screen (the report list) each
 * notify a study mate with a planned day, and the tap opens that screen with what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenPushTest {

    @BeforeClass
    public static void server() {
        // Starts the StandInServer only when the endpoint system property is unset, so an endpoint
        // already given through that property is used as it is.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void pushesOpenTheirScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The account and a task named Reading are made before the first delivery, and every
        // payload below is delivered to this same state.
        Pushes.studyMate(context, "Planner");
        TestPlanner.createTask(context, new TaskCreateViewData(1).setName("Reading"));

        // The JSON group_id 71 must arrive as the long extra groupId, and
        // isEnterToShowGroupInfoPush must be true; the -1 and false defaults make a missing extra
        // fail the assertions.
        Pushes.deliver(context, Pushes.payload("SHOW.GROUP_INFO_VIEW", "{\"group_id\": 71}"));
        Intent group = Pushes.opened(context, GroupInfoActivity.class);
        assertEquals(71L, group.getLongExtra("groupId", -1));
        assertTrue(group.getBooleanExtra("isEnterToShowGroupInfoPush", false));

        // One payload fills three separate extras: counseling_id 61 and reply_id 62 as longs, and
        // the branch tag name study_plan as the type string.
        Pushes.deliver(context, Pushes.payload("CREATE.COUNSELING_REPLY",
                "{\"counseling_id\": 61, \"reply_id\": 62, \"counseling_branch_tag_name\": \"study_plan\"}"));
        Intent counseling = Pushes.opened(context, CounselingDetailActivity.class);
        assertEquals(61L, counseling.getLongExtra(CounselingDetailActivity.EXTRA_COUNSELING_ID, -1));
        assertEquals(62L, counseling.getLongExtra(CounselingDetailActivity.EXTRA_REPLY_ID, -1));
        assertEquals("study_plan", counseling.getStringExtra(CounselingDetailActivity.EXTRA_TYPE));

        Pushes.deliver(context, Pushes.payload("GET.WISE_SAYING", "{\"notification_window_id\": 3, \"title\": \"Keep going\"}"));
        // The wise saying is not split into plain extras: the alarm list screen gets a parcelable
        // GetWiseSayingPushData, and its title must match the payload's.
        GetWiseSayingPushData saying = Pushes.opened(context, AlarmListActivity.class).getParcelableExtra(AlarmListActivity.WISE_SAYING_PUSH_DATA);
        assertEquals("Keep going", saying.getTitle());

        Pushes.deliver(context, Pushes.payload("PUBLISH.DAILY_REPORT", "{\"date\": \"20261213\"}"));
        // The publish date string must reach the detail screen exactly as it appears in the
        // payload.
        assertEquals("20261213", Pushes.opened(context, DailyReportDetailActivity.class).getStringExtra(DailyReportDetailActivity.EXTRA_PUBLISH_DATE));

        // The target view is chosen by its string, and report_list must open the generated
        // DailyReportListActivity_ class. No extras are checked for this launch; the only check is
        // the call to Pushes.opened with that class.
        Pushes.deliver(context, Pushes.payload("SHOW.TARGET_VIEW", "{\"target_view\": \"report_list\"}"));
        Pushes.opened(context, DailyReportListActivity_.class);
    }
}
