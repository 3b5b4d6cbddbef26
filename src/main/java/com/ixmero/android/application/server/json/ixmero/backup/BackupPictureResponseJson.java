/*
 * Empty type with no fields, so Gson drops every key of JSON parsed into it.
 */
package com.ixmero.android.application.server.json.ixmero.backup;

public class BackupPictureResponseJson {
}
