/*
 * Maps image names to files in an images folder under the app's private files directory, and makes
 * random .jpg names for new images. Each from() call builds a new instance over the same folder.
 */
package com.ixnovik.framework.util;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.UUID;

/**
 * Where the app keeps its image files: one folder in the app's files directory, one file a name.
 */
public class ImageFileUtil {
    private final File directory;

    private ImageFileUtil(Context context) {
        directory = new File(context.getFilesDir(), "images");
        // Runs on every construction, so the folder exists before any caller writes a file into
        // it; a folder that already exists is left as it is.
        directory.mkdirs();
    }

    public static ImageFileUtil from(Context context) {
        return new ImageFileUtil(context);
    }

    /** A null name is no image: the fetcher takes it as a failed fetch. */
    public File getFile(String imageName) throws FileNotFoundException {
        if (imageName == null) throw new FileNotFoundException("no image name");
        return new File(directory, imageName);
    }

    public String getFilePath(String imageName) {
        return new File(directory, imageName).getAbsolutePath();
    }

    /** A new unique image file name. */
    public String generateFileName() {
        return UUID.randomUUID().toString() + ".jpg";
    }
}
