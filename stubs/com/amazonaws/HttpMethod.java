// Stand-in for the AWS Android SDK's HttpMethod (method of a presigned URL).
package com.amazonaws;

public enum HttpMethod {
    GET
}
