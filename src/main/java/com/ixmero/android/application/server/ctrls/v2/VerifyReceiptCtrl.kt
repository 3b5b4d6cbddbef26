/*
 * Response has no fields, so Gson reads any body into an empty object and drops every key.
 */
package com.ixmero.android.application.server.ctrls.v2

/**
 * Answer of POST /verify_receipt; the callers only wait for it to succeed.
 */
class VerifyReceiptCtrl {
    class Response
}
