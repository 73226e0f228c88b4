// Stand-in for Android's media provider (the "media" authority), which Robolectric lacks. It answers
// MediaStore.Video.Media queries from the video files under the folder handed to it, one bucket a
// folder, and deletes rows of MediaStore.Files by "_data=?". The start and the tests register it.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class VideoMediaProvider extends ContentProvider {
    static final String[] COLUMNS = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN};
    static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "m4v", "mkv", "3gp", "webm", "avi", "mov", "flv", "wmv", "ts");

    private File root;
    private final Set<String> deleted = new HashSet<>();

    public void setRoot(File root) {
        this.root = root;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private void collect(File dir, List<File> videos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                collect(f, videos);
            } else if (VIDEO_EXTENSIONS.contains(ext) && !deleted.contains(f.getAbsolutePath())) {
                videos.add(f);
            }
        }
    }

    private Object[] row(File f) {
        File dir = f.getParentFile();
        return new Object[]{dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode(), dir.getName(),
                f.getAbsolutePath(), f.getName(), f.lastModified()};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            return null;
        }
        List<File> videos = new ArrayList<>();
        if (root != null) {
            collect(root, videos);
        }
        if (selection != null) {
            // Android's media provider accepts any SQL selection, but this stub accepts only an
            // equality test on the bucket display name and throws on anything else.
            if (!selection.replace(" ", "").equals(MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?")) {
                throw new IllegalArgumentException("unsupported selection: " + selection);
            }
            List<File> inBucket = new ArrayList<>();
            for (File f : videos) {
                if (f.getParentFile().getName().equals(selectionArgs[0])) {
                    inBucket.add(f);
                }
            }
            videos = inBucket;
        }
        if (sortOrder != null) {
            // Only orders that start with the date-taken column are accepted, and they are sorted
            // by the file's last-modified time.
            if (!sortOrder.startsWith(MediaStore.Video.Media.DATE_TAKEN)) {
                throw new IllegalArgumentException("unsupported order: " + sortOrder);
            }
            Comparator<File> byDate = Comparator.comparingLong(File::lastModified);
            Collections.sort(videos, sortOrder.endsWith("DESC") ? byDate.reversed() : byDate);
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File f : videos) {
            Object[] full = row(f);
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                int index = Arrays.asList(COLUMNS).indexOf(columns[i]);
                if (index < 0) {
                    throw new IllegalArgumentException("unknown column: " + columns[i]);
                }
                values[i] = full[index];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!uri.equals(MediaStore.Files.getContentUri("external")) || !"_data=?".equals(selection)) {
            throw new IllegalArgumentException("unsupported delete: " + uri + " " + selection);
        }
        List<File> videos = new ArrayList<>();
        if (root != null) {
            collect(root, videos);
        }
        for (File f : videos) {
            if (f.getAbsolutePath().equals(selectionArgs[0])) {
                deleted.add(selectionArgs[0]);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Android's media provider supports inserts and updates, but this stub throws on both.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
