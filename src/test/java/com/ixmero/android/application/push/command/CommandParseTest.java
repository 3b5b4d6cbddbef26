/*
 * Feeds Command.parseFrom payloads that differ from a usable one in exactly one part and expects
 * null for each, never an exception. Payloads are built as raw OneSignal JSON with the app data
 * nested as text in "custom". They are read through OneSignalData.fromJson just as the app reads
 * them.
 */
package com.ixmero.android.application.push.command;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push notifications: how Command.parseFrom treats payloads it can't use. */
@RunWith(RobolectricTestRunner.class)
public class CommandParseTest {

    /** Payloads the app must ignore come back as no command, never as an exception. */
    @Test
    public void unusablePayloadsGiveNoCommand() {
        // The baseline (scheme v2, no background schema, DO.SYNC) parses to a DoSyncCommand, so
        // each null below comes from the single part that is changed.
        assertTrue(parse(payload("v2", null, ixmeroData("DO.SYNC", null))) instanceof DoSyncCommand);

        assertNull("scheme v1", parse(payload("v1", null, ixmeroData("DO.SYNC", null))));
        assertNull("no scheme", parse(payload(null, null, ixmeroData("DO.SYNC", null))));
        // A v1 background command schema is rejected even though the scheme is v2.
        assertNull("v1 background schema", parse(payload("v2", "v1", ixmeroData("DO.SYNC", null))));
        assertNull("unknown command", parse(payload("v2", null, ixmeroData("DO.NOTHING", null))));
        assertNull("no command", parse(payload("v2", null, "{}")));
        assertNull("no ixmero data", parse(payload("v2", null, null)));
        // The ixmero data is present but is plain text rather than JSON.
        assertNull("ixmero data not JSON", parse(payload("v2", null, "not json")));
        // The command is known, but its database data is cut-off JSON, so it fails when the
        // command's data is read.
        assertNull("database data not JSON", parse(payload("v2", null, ixmeroData("UPDATE.DAILY_STATUS", "{\"daily_status\": [1"))));
    }

    private static Command parse(String payload) {
        return Command.parseFrom(OneSignalData.fromJson(payload));
    }

    private static String ixmeroData(String command, String databaseData) {
        JsonObject data = new JsonObject();
        data.addProperty("command", command);
        if (databaseData != null) data.addProperty("database_data", databaseData);
        return data.toString();
    }

    /** The raw OneSignal payload: the additional data sits in "custom" as JSON text. */
    private static String payload(String scheme, String backgroundSchema, String ixmeroData) {
        JsonObject a = new JsonObject();
        a.addProperty("push_type", "background");
        if (scheme != null) a.addProperty("scheme", scheme);
        if (backgroundSchema != null) a.addProperty("background_command_schema", backgroundSchema);
        if (ixmeroData != null) a.addProperty("ixmero_data", ixmeroData);
        JsonObject custom = new JsonObject();
        custom.addProperty("i", "push-1");
        custom.add("a", a);
        JsonObject payload = new JsonObject();
        payload.addProperty("title", "Group");
        payload.addProperty("alert", "A member studied");
        payload.addProperty("custom", custom.toString());
        return payload.toString();
    }
}
