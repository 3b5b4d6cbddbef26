/*
 * Drives the whole pledge step of the welcome flow through real screens under Robolectric and
 * checks what it leaves behind. The test puts one PNG in the media store and signs in a study mate
 * with a running approval. A welcome push then opens the pledge, and the test walks its three
 * pager pages, picking the photo through the image picker and the gallery screen and typing a name
 * and a promise. It then checks the Realm user, the server's finished flag and that the next
 * welcome push opens the planning training. Every pager lookup goes through page(), so the pager's
 * adapter must be set before any page is read.
 */
package com.ixmero.android.application.mvp.welcome.pledge;

import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.approvalSynced;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.serverFlag;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.settle;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.waitFor;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.welcomeStep;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.welcome.planningTraining.PlanningTrainingActivity;
import com.ixmero.android.application.mvp.welcome.pledge.view.PledgeProgressDialog;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryActivity;
import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import io.realm.Realm;

/**
 * The pledge (welcome step 2): after the welcome pages the welcome push opens the pledge; the study mate
 * picks a profile photo from the album, corrects the name, writes a promise to themself, and the next welcome push opens
 * the planning training.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void promiseIsStoredAndPlanningTrainingFollows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // studyMate signs the user in, runs a first sync and stores a running approval;
        // approvalSynced then sets the approval state on top of that, so the order of these two
        // calls matters.
        Pushes.studyMate(context, "Mate");
        approvalSynced(context, true, false);
        // A photo in the phone's album, which the app may read.
        ContentValues entry = new ContentValues();
        entry.put(MediaStore.Images.Media.DISPLAY_NAME, "album-photo.png");
        entry.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting a row only records the image; its DATA column names a file path, and the file
        // itself is written below.
        Uri stored = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry);
        File photo;
        try (Cursor row = context.getContentResolver().query(stored, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            photo = new File(row.getString(0));
        }
        // The parent directories may not exist yet, and FileOutputStream fails without them.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4x4 PNG is enough: its bytes are later compared with the stored profile image, so
            // any decodable image works.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album is read through external storage, so both permissions are granted before the
        // picker or gallery runs.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The main activity is kept for the whole test because welcomeStep takes it both here and
        // for the planning-training step at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // welcomeStep gives back the intent the welcome push opens for that screen, or null when
        // it opens nothing.
        Intent opened = welcomeStep(context, main, PledgeActivity.class);
        assertNotNull("the welcome push did not open the pledge", opened);
        // The pledge is built from the opened intent, so whatever extras the push put there reach
        // the activity.
        PledgeActivity pledge = Robolectric.buildActivity(PledgeActivity.class, opened).setup().get();
        ViewPager pages = pledge.findViewById(R.id.viewPager);
        // The pager fills its pages asynchronously; page() reads the adapter's view hash, which is
        // only usable once all three page views exist.
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() == 3);

        // The first page: its title and what the pledge is.
        Finger.text(pledge.getWindow().getDecorView(), pledge.getString(R.string.message_pledge_title));
        Finger.text(page(pages, 0), pledge.getString(R.string.message_pledge_intro));
        Finger.tap(Finger.text(page(pages, 0), pledge.getString(R.string.label_next)));
        waitFor(() -> pages.getCurrentItem() == 1);
        // After the page change the pager is settled before the new page's title and views are
        // read.
        settle(pages);
        Finger.text(pledge.getWindow().getDecorView(), "Your profile");   // the name-and-photo page's title
        // The profile photo: "Album" in the picker opens the gallery, where the photo is chosen.
        page(pages, 1).findViewById(R.id.imageView_profile).performClick();
        // Idling the main looper lets the picker's fragment transaction commit so it can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) pledge.getSupportFragmentManager().findFragmentByTag("ImagePickerDialogFragment");
        // Item 0 of the picker list is the album entry, which starts the gallery for a result.
        shadowOf((android.app.AlertDialog) picker.getDialog()).clickOnItem(0);
        // Robolectric only records the started activity, so the test builds the gallery itself
        // from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(pledge).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), request.intent.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerView_gallery);
        // The grid shows one child because the media store holds just the photo inserted above.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.frameLayout_galleryItemView).performClick();
        // The complete menu item sets the gallery's result and finishes it, which the next
        // assertion checks.
        shadowOf(gallery).clickMenuItem(R.id.menuitem_gallery_complete);
        assertTrue("the gallery stays open", gallery.isFinishing());
        // The gallery's result code and intent are handed back to the pledge as if the system had
        // returned them.
        shadowOf(pledge).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ((EditText) page(pages, 1).findViewById(R.id.editText_name)).setText("Mate Kim");
        // The next button is only checked for being enabled after a name is set, so the test waits
        // for it instead of tapping at once.
        waitFor(() -> page(pages, 1).findViewById(R.id.button_next).isEnabled());
        Finger.tap(page(pages, 1).findViewById(R.id.button_next));
        waitFor(() -> pages.getCurrentItem() == 2);
        settle(pages);
        ((EditText) page(pages, 2).findViewById(R.id.editText_message)).setText("Study every morning");
        Finger.tap(page(pages, 2).findViewById(R.id.button_next));
        // Tapping next on the promise page shows the progress dialog once the pledge is saved; its
        // positive button closes the pledge.
        waitFor(() -> pledge.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog") != null);
        PledgeProgressDialog done = (PledgeProgressDialog) pledge.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog");
        ((AlertDialog) done.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the pledge stays open", pledge.isFinishing());

        // The signed user's name, promise text and profile image file are read back from Realm;
        // the image bytes must equal the album photo's exact bytes.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(context).getSignedUser(realm);
            assertEquals("Mate Kim", user.getName());
            assertEquals("Study every morning", user.getStudymatePromiss().getPromiseMyselfText());
            assertArrayEquals("the profile is not the picked photo", Files.readAllBytes(photo.toPath()),
                    Files.readAllBytes(ImageFileUtil.from(context).getFile(user.getProfileImage()).toPath()));
        }
        assertTrue("the server does not know the pledge is finished", serverFlag(context, "finished_welcome_step2"));
        // The same main activity receives the next welcome push, which must now open the planning
        // training.
        assertNotNull("the planning training does not follow", welcomeStep(context, main, PlanningTrainingActivity.class));
    }

    /** The pager's page at that position. */
    private static View page(ViewPager pages, int position) {
        // The cast requires the pager to hold a PledgePagerItemAdapter; positions 0 to 2 map to
        // the intro, profile and promise pages.
        return ((PledgePagerItemAdapter) pages.getAdapter()).getViewHash().get(position);
    }
}
