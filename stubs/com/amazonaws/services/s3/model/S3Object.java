// Stand-in for the AWS Android SDK's S3Object (cloud storage service: a downloaded object).
package com.amazonaws.services.s3.model;

import java.io.Closeable;
import java.io.IOException;

public class S3Object implements Closeable {

    private final S3ObjectInputStream objectContent;

    public S3Object(S3ObjectInputStream objectContent) {
        this.objectContent = objectContent;
    }

    public S3ObjectInputStream getObjectContent() {
        return objectContent;
    }

    @Override
    public void close() throws IOException {
        objectContent.close();
    }
}
