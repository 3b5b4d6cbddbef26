// Stand-in for the AWS Android SDK's AmazonServiceException (an error answer of the cloud
// storage service, such as a missing key).
package com.amazonaws;

public class AmazonServiceException extends AmazonClientException {

    public AmazonServiceException(String message) {
        super(message);
    }
}
