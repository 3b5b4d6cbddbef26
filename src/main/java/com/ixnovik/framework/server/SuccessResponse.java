/*
 * Empty base type that each request's success result must extend.
 */
package com.ixnovik.framework.server;

public class SuccessResponse {
}
