package com.mirario.news.testing;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The phone's videos, as the device would hold them: a file, its row in the system's media store, and the frames
 * and length the platform's decoder reads from it. Used by the tests and by the start's `video` command.
 */
public final class PhoneVideos {
    private PhoneVideos() {}

    /** A video on the phone: a file, its row in the media store and what the decoder reads from it. */
    public static File add(Context context, String name, long durationMs) throws IOException {
        File f = new File(context.getExternalFilesDir(null), name);
        byte[] bytes = new byte[96 * 1024];
        new java.util.Random(7).nextBytes(bytes);
        Files.write(f.toPath(), bytes);
        String path = f.getAbsolutePath();
        android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {
                android.provider.MediaStore.Video.Media._ID, android.provider.MediaStore.Video.Media.DATA,
                android.provider.MediaStore.Video.Media.DISPLAY_NAME, android.provider.MediaStore.Video.Media.DURATION});
        rows.addRow(new Object[] {1L, path, name, durationMs});
        DeviceVideos.rows = rows;
        org.robolectric.Robolectric.buildContentProvider(DeviceVideos.class).create(android.provider.MediaStore.AUTHORITY);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path,
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        org.robolectric.shadows.util.DataSource ds = org.robolectric.shadows.util.DataSource.toDataSource(path);
        // Six frames a sixth of the whole seconds apart, to the millisecond: the times the cover screens ask for.
        double step = new java.math.BigDecimal(durationMs / 1000).divide(new java.math.BigDecimal(6), 3, java.math.RoundingMode.HALF_UP).doubleValue();
        for (int i = 0; i < 6; i++) {
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF203040 + i * 0x101010);
            long at = (long) (1000 * 1000 * step * i);
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, at, frame);
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addScaledFrame(ds, at, 320, 480, frame);
            if (i == 0) org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
        }
        return f;
    }

    /** The media store's videos, as the system's provider answers a query. */
    public static final class DeviceVideos extends android.content.ContentProvider {
        static android.database.Cursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            rows.moveToPosition(-1);
            return rows;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "video/mp4";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

}
