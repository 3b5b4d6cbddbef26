// Stand-in for the image CDN (https://cdn.images.example/images/v1/<name>?criterion=width&criterion_size=N,
// built by ImageDownloaderFromCdn), which serves the pictures the app uploads to S3 ("ixmero-images",
// "production/<name>"): a Glide module, named in the manifest, that answers the CDN's addresses from the S3
// stand-in's copy of the picture (unscaled; Glide scales it to the view). Other addresses go to the network.
package com.ixmero.server;

import android.content.Context;
import android.net.Uri;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class StandInCdn implements GlideModule {

    public static final String HOST = "cdn.images.example";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return (url, width, height) -> HOST.equals(Uri.parse(url.toStringUrl()).getHost())
                        ? new Stored(url.toStringUrl()) : new HttpUrlFetcher(url);
            }

            @Override
            public void teardown() {
            }
        });
    }

    private static class Stored implements DataFetcher<InputStream> {
        private final String url;
        private InputStream stream;

        Stored(String url) {
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) {
            // The criterion and criterion_size query is ignored; only the name in the last path
            // segment picks the stored picture.
            String key = "production/" + Uri.parse(url).getLastPathSegment();
            return stream = new AmazonS3Client().getObject(new GetObjectRequest("ixmero-images", key)).getObjectContent();
        }

        @Override
        public void cleanup() {
            try {
                if (stream != null) stream.close();
            } catch (Exception ignored) {
            }
        }

        @Override
        public String getId() {
            return url;
        }

        @Override
        public void cancel() {
        }
    }
}
