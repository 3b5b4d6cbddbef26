// Stand-in for the AWS Android SDK's PutObjectResult (cloud storage service: upload answer).
package com.amazonaws.services.s3.model;

public class PutObjectResult {
}
