// Stand-in for the AWS Android SDK's ObjectMetadata (cloud storage service: a stored object's
// metadata).
package com.amazonaws.services.s3.model;

public class ObjectMetadata {
}
