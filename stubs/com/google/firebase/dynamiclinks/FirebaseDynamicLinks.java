// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (deep-link service): short links are
// made here (https://<domain>/<code>) and remembered for the process, so that an intent opening
// one, or opening a long dynamic link, gives back the link it carries.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    private final Map<String, Uri> longLinksByShortLink = new HashMap<>();
    private int shortened;

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    synchronized Uri shorten(String domain, Uri longLink) {
        String code = Integer.toString(++shortened, 36);
        while (code.length() < 4) code = "0" + code;
        Uri shortLink = new Uri.Builder().scheme("https").authority(domain).path("/" + code).build();
        longLinksByShortLink.put(shortLink.toString(), longLink);
        return shortLink;
    }

    /** The task's result is null when the intent opens no dynamic link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri opened = intent == null ? null : intent.getData();
        if (opened == null) return Tasks.forResult(null);
        Uri longLink;
        synchronized (this) {
            longLink = longLinksByShortLink.get(opened.toString());
        }
        // A short link not made in this process is read as a long one. Since it has no link
        // parameter, the result is null, where Firebase would resolve the link through its
        // service.
        if (longLink == null) longLink = opened;
        String link = longLink.isHierarchical() ? longLink.getQueryParameter("link") : null;
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
