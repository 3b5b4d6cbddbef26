/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.ixmero.android.application.server.ctrls.backup;

public class BackupPictureResponseJson {
}
