// Stand-in for Firebase Dynamic Links' DynamicLink (deep-link service): its builder puts the
// parameters given into a long dynamic link (https://<domain>/?link=..&apn=..&amv=..&ibi=..
// &ius=..&isi=..) and shortens it through FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {
        private final FirebaseDynamicLinks owner;
        private Uri link;
        private String domain;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;

        Builder(FirebaseDynamicLinks owner) {
            this.owner = owner;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String dynamicLinkDomain) {
            this.domain = dynamicLinkDomain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        /**
         * The suffix is ignored here, while Firebase picks a short or an unguessable path by it.
         * This stub always numbers paths in order, and the returned task is already complete.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            if (link == null || domain == null || domain.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("a dynamic link needs a link and a domain"));
            }
            Uri.Builder longLink = new Uri.Builder().scheme("https").authority(domain).path("/")
                    .appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                longLink.appendQueryParameter("apn", androidParameters.packageName);
                if (androidParameters.minimumVersion != null) {
                    longLink.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
                }
            }
            if (iosParameters != null) {
                longLink.appendQueryParameter("ibi", iosParameters.bundleId);
                if (iosParameters.customScheme != null) longLink.appendQueryParameter("ius", iosParameters.customScheme);
                if (iosParameters.appStoreId != null) longLink.appendQueryParameter("isi", iosParameters.appStoreId);
            }
            // The long link never leaves the process: shorten files it under a local short
            // address, where Firebase asks its service for the short link.
            return Tasks.forResult(new ShortDynamicLink(owner.shorten(domain, longLink.build())));
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final Integer minimumVersion;

        private AndroidParameters(Builder builder) {
            this.packageName = builder.packageName;
            this.minimumVersion = builder.minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private Integer minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(this);
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;
        final String customScheme;
        final String appStoreId;

        private IosParameters(Builder builder) {
            this.bundleId = builder.bundleId;
            this.customScheme = builder.customScheme;
            this.appStoreId = builder.appStoreId;
        }

        public static final class Builder {
            private final String bundleId;
            private String customScheme;
            private String appStoreId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setCustomScheme(String customScheme) {
                this.customScheme = customScheme;
                return this;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(this);
            }
        }
    }
}
