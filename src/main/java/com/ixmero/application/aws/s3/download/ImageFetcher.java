/*
 * Fetches image files by name, reusing the local copy that ImageFileUtil resolves and downloading
 * it from S3 through S3Communicator only when that file does not exist. Synchronous calls do the
 * lookup on the caller's thread. Asynchronous calls run it on a shared pool of three threads and
 * post the result back to the main looper, so listeners run on the UI thread. One instance is kept
 * per process, and the overloads without a directory use the default key's name.
 */
package com.ixmero.application.aws.s3.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.android.application.aws.s3.Key;
import com.ixmero.application.aws.s3.S3Communicator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageFetcher {

    public static final String BASE = "base";

    private static ImageFetcher instance;

    private static final int DEFAULT_THREAD_POOL_SIZE = 3;
    private Context context;

    private Executor executor;
    private Handler handler;

    private ImageFetcher(Context context) {
        this.context = context;

        this.executor = Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_SIZE);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The local file is looked up by image name alone, so the directory only affects the S3 key.
     * If the download fails, the file is deleted before the exception is rethrown, so a partial
     * file is not taken for a cached image on the next call.
     */
    private static File getImageSync(Context context, String imageDirectory, String imageName) throws IOException, S3Communicator.DownloadFailException {
        ImageFileUtil imageFileUtil = ImageFileUtil.from(context);
        File image = imageFileUtil.getFile(imageName);

        if (!image.exists()) {
            String accessKey = makeKey(imageDirectory, imageName);
            // The object key is "directory/name", so for directory "d" and name "a.png" the key is
            // "d/a.png" in the "ixmero-images" bucket.
            try {
                image = S3Communicator.getInstance(context).download("ixmero-images", accessKey, image);
            } catch (S3Communicator.DownloadFailException e) {
                image.delete();
                throw e;
            }
        }

        return image;
    }

    /**
     * Creates the single instance on first use; the context from that first call is kept, and
     * contexts passed later are ignored.
     */
    public static ImageFetcher getInstance(Context context) {
        if(instance == null) {
            instance = new ImageFetcher(context);
        }
        return instance;
    }

    public static String getImageDirectory() {
        return Key.getDefaultKey().getName();
    }

    public static String makeKey(String s3Directory, String fileName) {
        return String.format("%s/%s", s3Directory, fileName);
    }

    public void fetchImage(String imageName, OnImageFetchedListener<File> listener) {
        fetchImage(getImageDirectory(), imageName, listener);
    }

    public File fetchImageSync(String imageName) {
        return fetchImageSync(getImageDirectory(), imageName);
    }

    public void fetchImages(List<String> imageNames, OnImageFetchedListener<List<File>> listener) {
        fetchImages(getImageDirectory(), imageNames, listener);
    }

    /**
     * Downloads one image after another on the calling thread. A name that fails is dropped, so
     * the result can be shorter than imageNames and positions need not match: names a, b, c with b
     * failing give [a, c].
     */
    public List<File> fetchImagesSync(String imageDirectory, List<String> imageNames) {
        List<File> images = new ArrayList<>();

        for (String imageName : imageNames) {
            try {
                File image = getImageSync(context, imageDirectory, imageName);
                images.add(image);
            } catch (IOException | S3Communicator.DownloadFailException e) {
                // 받지 못한 이미지는 건너뜁니다.
            }
        }

        return images;
    }

    public interface OnImageFetchedListener<IMAGE> {
        void onImageDownloaded(IMAGE image);
    }

    /**
     * The listener is called on the main thread with null when the image could not be found or
     * downloaded; a null listener is skipped.
     */
    public void fetchImage(String imageDirectory, String imageName, OnImageFetchedListener<File> listener) {
        executor.execute(() -> {
            File image = null;

            try {
                image = getImageSync(context, imageDirectory, imageName);
            } catch (IOException | S3Communicator.DownloadFailException e) {
                // 실패하면 null을 전달합니다.
            }

            // Copied into an effectively final variable so the posted lambda can capture it.
            File finalImage = image;

            handler.post(() -> {
                if (listener != null) {
                    listener.onImageDownloaded(finalImage);
                }
            });
        });
    }

    public File fetchImageSync(String imageDirectory, String imageName) {
        File image = null;
        try {
            image = getImageSync(context, imageDirectory, imageName);
        } catch (IOException | S3Communicator.DownloadFailException e) {
            // 실패하면 null을 반환합니다.
        }

        return image;
    }

    /**
     * The whole batch is one pool task, so its images download in sequence and the listener gets a
     * single list.
     */
    public void fetchImages(String imageDirectory, List<String> imageNames, OnImageFetchedListener<List<File>> listener) {
        executor.execute(() -> {
            List<File> images = fetchImagesSync(imageDirectory, imageNames);

            handler.post(() -> {
                if (listener != null) {
                    listener.onImageDownloaded(images);
                }
            });
        });
    }
}
