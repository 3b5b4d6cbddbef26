// Stand-in for the AWS Android SDK's S3ObjectInputStream (cloud storage service: a stored
// object's content).
package com.amazonaws.services.s3.model;

import java.io.FilterInputStream;
import java.io.InputStream;

public class S3ObjectInputStream extends FilterInputStream {

    public S3ObjectInputStream(InputStream in) {
        super(in);
    }
}
