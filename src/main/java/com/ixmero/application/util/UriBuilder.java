/*
 * Builds a content Uri by appending a numeric id to a base Uri.
 */
package com.ixmero.application.util;

import android.content.ContentUris;
import android.net.Uri;

public class UriBuilder {
	public static Uri buildUriWithId(Uri uri, long id) {
		return ContentUris.withAppendedId(uri, id);
	}
}
