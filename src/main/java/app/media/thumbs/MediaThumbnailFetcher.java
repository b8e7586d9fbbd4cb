/*
 * Glide data fetcher that reads the picture embedded in a media file and delivers it as an
 * in-memory stream. Paths starting with a decoded prefix are opened through the app content
 * resolver as a file descriptor, and any other path is given to MediaMetadataRetriever as it
 * stands. Every outcome is reported through the callback, and the retriever is released in all
 * cases.
 */
package app.media.thumbs;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import smart.tv.remote.control.roku.base.BaseApp;

import text.Strings;

public final class MediaThumbnailFetcher implements DataFetcher<InputStream> {

    public final MediaPath model;

    public MediaThumbnailFetcher(MediaPath mediaPath) {
        this.model = mediaPath;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> MediaSource) {
        MediaPath mediaPath = this.model;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            boolean startsWith = mediaPath.path.startsWith(Strings.decode("", ""));
            String str = mediaPath.path;
            if (startsWith) {
                // The descriptor is closed when this block exits, before the picture is read.
                try (ParcelFileDescriptor descriptor = BaseApp.instance.getApplicationContext().getContentResolver().openFileDescriptor(Uri.parse(str), Strings.decode("", ""))) {
                    mediaMetadataRetriever.setDataSource(descriptor.getFileDescriptor());
                }
            } else {
                mediaMetadataRetriever.setDataSource(str);
            }
            byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
            // A null picture means the file has no embedded image, which is reported as a failed
            // load.
            if (embeddedPicture != null) {
                MediaSource.onDataReady(new ByteArrayInputStream(embeddedPicture));
            } else {
                MediaSource.onLoadFailed(new RuntimeException(Strings.decode("", "")));
            }
        } catch (Exception e) {
            // Any exception from parsing, opening or reading the file becomes a load failure
            // rather than propagating.
            MediaSource.onLoadFailed(e);
        } finally {
            try {
                // Runs on success and on failure alike; a failure to release is only printed.
                mediaMetadataRetriever.release();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
