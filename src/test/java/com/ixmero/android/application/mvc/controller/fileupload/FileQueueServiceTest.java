/*
 * Checks that a queued profile image ends up in cloud storage. The test writes a picture file
 * under a generated name and enqueues it, then takes the service start intent that enqueuing
 * recorded and builds FileQueueService_ from it by hand. It then waits for the service to stop
 * itself and checks that the Realm file queue is empty. Finally it reads the object back from the
 * image bucket and compares its bytes with the file it wrote.
 */
package com.ixmero.android.application.mvc.controller.fileupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.aws.Aws;
import com.ixmero.android.application.aws.s3.Bucket;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.filequeue.Element;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.util.ImageFileUtil;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uploads: a queued profile image is uploaded to cloud storage by the file-queue service, which then empties the queue and stops. */
@RunWith(RobolectricTestRunner.class)
public class FileQueueServiceTest {

    @BeforeClass
    public static void server() {
        // The server is started only when no endpoint property is set.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void uploadsQueuedImage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "Uploader");
        // The picked picture as the image picker leaves it in the app's image folder.
        String name = ImageFileUtil.from(app).generateFileName();
        File picture = new File(ImageFileUtil.from(app).getFilePath(name));
        // Creates the image folder first so that Files.write does not fail on a missing parent
        // directory.
        picture.getParentFile().mkdirs();
        byte[] content = "a profile picture".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), content);

        // Queued as the profile screen queues a new picture; the queue starts its service.
        FileQueueService.enqueue(app, Element.image(name, picture.getPath()));
        // Enqueuing only records a start request under Robolectric, so the service is created and
        // started by hand from that same intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FileQueueService_.class.getName(), start.getComponent().getClassName());
        // startCommand is given flags 0 and start id 1.
        FileQueueService_ service = Robolectric.buildService(FileQueueService_.class, start).create().startCommand(0, 1).get();

        // This wait makes no assertion of its own; the next line reports a service that never
        // stopped.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue("the service did not stop after the queue emptied", shadowOf(service).isStoppedBySelf());
        try (Realm queue = IxmeroRealm.get().fileQueue()) {
            assertEquals(0, queue.where(Element.class).count());
        }
        // The object is fetched at "production/" plus the generated name; try-with-resources
        // closes the S3Object and its stream.
        try (S3Object stored = Aws.getInstance(app).getS3Client()
                .getObject(new GetObjectRequest(Bucket.IMAGE.getName(), "production/" + name))) {
            assertArrayEquals(content, stored.getObjectContent().readAllBytes());
        }
    }

    /**
     * Polls for up to 400 rounds of 25 ms and, unlike the other waits, ends without any assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
    }
}
