/*
 * Turns a response body into text by reading its whole stream and decoding it as UTF-8.
 */
package com.ixmero.application.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.mime.TypedInput;

/**
 * Reads a Retrofit response body into a string.
 */
public class Parser {

    /**
     * Gives null when the body can't be read.
     */
    public static String getStringFromBody(TypedInput body) {
        if (body == null) return null;
        // The try block closes the stream even when reading fails; bytes are copied 4096 at a time
        // until read returns -1.
        try (InputStream in = body.in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
