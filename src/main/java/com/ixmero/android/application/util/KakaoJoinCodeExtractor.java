/*
 * Reads two query parameters from a deep-link URI, given directly or as an Intent's data. Each
 * lookup catches any exception, so a null or non-hierarchical URI yields the fallback value
 * instead of throwing.
 */
package com.ixmero.android.application.util;

import android.content.Intent;
import android.net.Uri;

public class KakaoJoinCodeExtractor {

	public static final String KEY_JOIN_CODE = "join_code";
	public static final String KEY_INVITED_CODE = "invitation_code";

	public static boolean hasJoinCode(Intent intent) {
		return hasJoinCode(intent.getData());
	}

	public static boolean hasJoinCode(Uri kakaoUri) {
		boolean has = false;
		try {
			String joinCodeString = kakaoUri.getQueryParameter(KEY_JOIN_CODE);

			// True whenever the parameter is present, even with an empty value as in "join_code=".
			has = (joinCodeString != null) ? true : false;
		} catch (Exception e) {

		}
		return has;
	}

	public static String extractJoinCode(Intent intent) {
		return extractJoinCode(intent.getData());
	}

	public static String extractJoinCode(Uri kakaoUri) {
		String joinCode = "";
		try {
			// Null when the parameter is absent; the empty-string default is kept only if the
			// lookup throws.
			joinCode = kakaoUri.getQueryParameter(KEY_JOIN_CODE);
		} catch (Exception e) {

		}
		return joinCode;
	}

	public static int extractInvitedCode(Intent intent) {
		return extractInvitedCode(intent.getData());
	}

	public static int extractInvitedCode(Uri kakaoUri) {
		int i = -1;
		try {
			String invitedString = kakaoUri.getQueryParameter(KEY_INVITED_CODE);
			// A missing parameter, a null URI and non-numeric text all leave -1; for example
			// "invitation_code=12a" gives -1.
			i = Integer.parseInt(invitedString);
		} catch (Exception e) {

		}
		return i;
	}
}
