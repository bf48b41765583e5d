/*
 * Exercises the photo picker, the AI retouch screen and the beauty editor under Robolectric with
 * native graphics, against a local API server started once for the class. Each test writes small
 * one-colour JPEGs under emulated external storage and registers them through an in-process
 * MediaStore provider backed by an in-memory SQLite table, so the activities' MediaStore queries
 * return them with chosen modification times. setUp calls storage() before any photo() call,
 * because inserts need the provider registered and FileProvider needs its cached roots dropped.
 * Activities are built with Robolectric, their lists are measured and laid out by hand, and
 * asynchronous work is drained with idle() and waitFor().
 */
package com.zendedor.gockr.activity;

import static android.os.Looper.getMainLooper;
import static com.zendedor.gockr.TestServer.idle;
import static com.zendedor.gockr.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;
import com.zendedor.gockr.TestServer;
import com.zendedor.gockr.utils.SettingUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

/** Photo picker, AI retouch and the beauty editor, with photos put in MediaStore and the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class and shared by every test; stopped in stopServer.
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() {
        TestServer.use();
        SettingUtil.putString("KEY_VERSION_NAME", "1.4.3");
        // Runs per test because Robolectric gives each test a fresh application, so the provider
        // registration and mounted state from earlier tests are gone.
        storage();
        // Both the legacy storage permissions and the newer media permissions are granted, so the
        // permission check passes whichever set the app asks for on the emulated SDK level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    @Test
    public void pickerListsNewestFirstAndOpensTheEditorWithThePick() {
        // Modification times 100, 300 and 200 make the newest-first order new, mid, old, and
        // new.jpg is in a different folder from mid.jpg.
        photo("DCIM/Camera/old.jpg", Color.RED, 100);
        photo("DCIM/Camera/new.jpg", Color.BLUE, 300);
        photo("Pictures/Other/mid.jpg", Color.GREEN, 200);

        // A selection limit of 1 with the "edit" module is expected to hand the single pick
        // straight to EditActivity.
        PhotoSelectActivity picker = openPicker(new Intent().putExtra("select", 1).putExtra("module", "edit"));
        RecyclerView grid = picker.findViewById(R.id.rcl_photo_imageSelect);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Position 0 is new.jpg, the one with the highest modification time.
        tap(grid, 0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        Uri uri = next.getParcelableExtra("MY_URI_KEY");
        assertTrue(uri.toString(), uri.getPath().endsWith("DCIM/Camera/new.jpg"));
        // The picker finishes itself once it has handed the pick on.
        assertTrue(picker.isFinishing());

        // The captured intent is replayed to check that the editor loads the picked file, not just
        // that it was started.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        idle();
        // (5, 5) lies inside the 40x30 image; JPEG encoding shifts a solid colour slightly, so
        // thresholds are used instead of exact channel values.
        int pixel = shown(editor.findViewById(R.id.iv_bianji_pic)).getPixel(5, 5);
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16); // the blue photo
    }

    /** Fault: the "最近项目" total counted only photos whose folder had been seen before. */
    @Test
    public void recentFolderCountsEveryPhotoShown() {
        // One photo in each of three folders, so each folder holds exactly one photo.
        photo("DCIM/A/a.jpg", Color.RED, 100);
        photo("DCIM/B/b.jpg", Color.GREEN, 200);
        photo("DCIM/C/c.jpg", Color.BLUE, 300);

        PhotoSelectActivity picker = openPicker(new Intent().putExtra("select", 1).putExtra("module", "edit"));
        // This view opens the folder list as a PopupWindow, fetched below from the Robolectric
        // application shadow.
        picker.findViewById(R.id.ll_photo_more).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView dirs = popup.getContentView().findViewById(R.id.rcyView_imageDir);
        // Popup content isn't laid out by itself in Robolectric, and view holders exist only after
        // layout.
        layout(dirs);
        // Four rows: the "最近项目" entry followed by folders A, B and C.
        assertEquals(4, dirs.getAdapter().getItemCount());
        View recent = dirs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("最近项目", ((TextView) recent.findViewById(R.id.tv_imageDirName)).getText().toString());
        assertEquals("3张", ((TextView) recent.findViewById(R.id.tv_imageCount)).getText().toString());
    }

    @Test
    public void feedbackMultiSelectReturnsThePaths() {
        File a = photo("DCIM/Camera/a.jpg", Color.RED, 100);
        File b = photo("DCIM/Camera/b.jpg", Color.GREEN, 200);
        photo("DCIM/Camera/c.jpg", Color.BLUE, 300);

        // A limit of 2; feedItems carries an already chosen path as a JSON array, and contract and
        // content are expected to travel back to FeedbackActivity.
        PhotoSelectActivity picker = openPicker(new Intent().putExtra("select", 2).putExtra("module", "feedback")
                .putExtra("feedItems", "[\"/old.jpg\"]").putExtra("contract", "13800000000").putExtra("content", "hi"));
        RecyclerView grid = picker.findViewById(R.id.rcl_photo_imageSelect);
        // Newest first puts c at 0, b at 1 and a at 2.
        tap(grid, 2); // a, the oldest
        tap(grid, 1); // b
        tap(grid, 0); // refused: the limit is 2
        // Confirms the selection and returns to the feedback screen.
        picker.findViewById(R.id.tv_photo_select).performClick();

        Intent back = shadowOf(picker).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), back.getComponent().getClassName());
        // Earlier items come first, then the picks in tap order; c's absence shows that the third
        // tap was refused.
        assertEquals("[\"/old.jpg\",\"" + a.getPath() + "\",\"" + b.getPath() + "\"]", back.getStringExtra("uris"));
        assertEquals("13800000000", back.getStringExtra("contract"));
    }


    @Test
    public void serverRetouchModuleGeneratedAndShown() {
        Jingxiu1Activity retouch = openRetouch(photo("DCIM/Camera/face.jpg", Color.GRAY, 100));
        RecyclerView strip = retouch.findViewById(R.id.rcl_jingxiu_pic);
        // The strip's entries arrive asynchronously, so the test waits for all six before tapping.
        waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 6);
        ImageView pic = retouch.findViewById(R.id.iv_jingxiu_pic);
        // Kept as a reference so that a newly set bitmap object can be detected.
        Bitmap original = shown(pic);

        tap(strip, 4); // "AI精修", a server module
        View loading = retouch.findViewById(R.id.ll_jingxiu_loading);
        // The loading overlay shows as soon as a server module is chosen.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // polled every 5 s; the server makes the result on the third poll
        waitFor(() -> {
            // Each check moves the main looper's clock on by 5 s, so the activity's delayed polls
            // run without real waiting.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Compared with != by reference: the poll counts as done only once a new bitmap object
            // is on screen and the overlay is gone.
            return loading.getVisibility() == View.GONE && shown(pic) != original;
        });
        // The server's result is redder than the grey original at the same pixel.
        assertTrue(Color.red(shown(pic).getPixel(5, 5)) > Color.red(original.getPixel(5, 5)));
    }

    @Test
    public void localFormulaAppliedOnTheDevice() {
        Jingxiu1Activity retouch = openRetouch(photo("DCIM/Camera/face.jpg", Color.GRAY, 100));
        RecyclerView strip = retouch.findViewById(R.id.rcl_jingxiu_pic);
        waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 6);
        ImageView pic = retouch.findViewById(R.id.iv_jingxiu_pic);
        Bitmap original = shown(pic);

        // Position 1 is applied on the device instead of going to the server.
        tap(strip, 1); // "自然", formula 5
        View loading = retouch.findViewById(R.id.ll_jingxiu_loading);
        waitFor(() -> {
            // One simulated second per check, enough for the loading overlay to be hidden again.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return loading.getVisibility() == View.GONE;
        });
        assertNotEquals(original, shown(pic));
        // The formula is kept in settings under its number once it has been used.
        assertNotNull(SettingUtil.getString("KEY_FORMULA:5"));
    }

    @Test
    public void editorStepAppliedUndoneRedoneAndSaved() {
        EditActivity editor = openEditor(photo("DCIM/Camera/face.jpg", Color.GRAY, 100));
        ImageView pic = editor.findViewById(R.id.iv_bianji_pic);
        Bitmap original = shown(pic);
        RecyclerView items = editor.findViewById(R.id.rcl_beautify);
        // Position 0 opens the slider panel for that item.
        tap(items, 0); // 美白
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bianji_selectitem).getVisibility());
        ((android.widget.SeekBar) editor.findViewById(R.id.sb_bianji_jindu)).setProgress(60);
        // Lets the slider change render before the shown bitmap is read.
        idle();
        Bitmap step = shown(pic);
        assertNotEquals(original, step);
        // Confirming keeps the adjusted bitmap as the current image.
        editor.findViewById(R.id.iv_bianji_queding).performClick();
        assertEquals(step, shown(pic));

        // Undo brings back the exact original bitmap object, and redo the step's bitmap.
        editor.findViewById(R.id.iv_bianji_revoke).performClick();
        assertEquals(original, shown(pic));
        editor.findViewById(R.id.iv_bianji_advance).performClick();
        assertEquals(step, shown(pic));

        // Saving is counted through rows in the provider's images table.
        int before = MediaStoreProvider.count();
        editor.findViewById(R.id.tv_bianji_save).performClick();
        assertEquals(before + 1, MediaStoreProvider.count());
        // The row with the highest id is the one the save just inserted.
        File saved = new File(MediaStoreProvider.lastPath());
        // The file must sit under Pictures/gockr/ and have been written, not only registered.
        assertTrue(saved.getPath(), saved.getPath().contains("Pictures/gockr/") && saved.length() > 0);

        // an undone step's slider position isn't offered again
        editor.findViewById(R.id.iv_bianji_revoke).performClick();
        // Reopening the undone item must start its slider from 0.
        tap(items, 0);
        assertEquals(0, ((android.widget.SeekBar) editor.findViewById(R.id.sb_bianji_jindu)).getProgress());
    }

    // ---- helpers ----

    private PhotoSelectActivity openPicker(Intent intent) {
        // Callers pass intents without a component, so the target class is set here.
        intent.setClass(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class);
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rcl_photo_imageSelect);
        // The picker fills its grid asynchronously; layout afterwards creates the view holders
        // that tap() reads.
        waitFor(() -> grid.getAdapter() != null);
        layout(grid);
        return picker;
    }


    private Jingxiu1Activity openRetouch(File photo) {
        // Content URIs from FileProvider stand in for what the picker would pass under MY_URI_KEY.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Jingxiu1Activity.class).putExtra("MY_URI_KEY", uri(photo));
        return Robolectric.buildActivity(Jingxiu1Activity.class, intent).setup().get();
    }

    private EditActivity openEditor(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("MY_URI_KEY", uri(photo));
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Drains the main looper so the photo is loaded before tests read the ImageView.
        idle();
        return editor;
    }

    static Uri uri(File file) {
        // The authority must match a FileProvider declared for the app; getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured roots.
        return androidx.core.content.FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.zendedor.gockr.provider", file);
    }

    /** Lays the list out and taps the row at the position. */
    static void tap(RecyclerView list, int position) {
        // Rows not laid out have no view holder and findViewHolderForAdapterPosition returns null,
        // so layout comes first; idle afterwards runs what the click posted.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Mounted external storage with the MediaStore stand-in; FileProvider forgets the previous test's root. */
    static void storage() {
        // Without a mounted state the external storage directory would be treated as unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the provider under MediaStore's authority, so the app's resolver calls reach
        // it; its onCreate makes a fresh, empty database.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        try {
            // FileProvider keeps its path strategies in this static map keyed by authority;
            // clearing it makes the next getUriForFile read the roots again. A reflection failure
            // aborts the test unchecked.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A JPEG of one colour under external storage, registered in MediaStore with its modification time. */
    static File photo(String path, int color, long modified) {
        // Paths are relative to the emulated external storage directory, e.g. "DCIM/Camera/a.jpg"
        // ends up under it in DCIM/Camera.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // A 40x30 ARGB image, enough for pixel reads at (5, 5).
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Highest JPEG quality keeps the solid colour near its original value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ContentValues values = new ContentValues();
        // With DATA set, the provider's insert stores the row as given and derives no path.
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Only the relative order of these values matters to the tests; the provider stores them
        // unchanged.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        // Handled by MediaStoreProvider, since storage() registered it under MediaStore's
        // authority.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void layout(View view) {
        // A fixed 1080x1920 exact size, independent of the configured screen, so every row that
        // fits is laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** MediaStore stand-in for the tests: one images table in SQLite; files live at their _data path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so that count() and lastPath() can reach it; each provider creation replaces it
         * with an empty database.
         */
        private static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that is dropped with the test.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key autoincrement, _data text, mime_type text,"
                    + " date_modified integer, _display_name text, relative_path text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // An item URI ending in a numeric id selects that single row, replacing any selection
            // given, e.g. ".../media/3" becomes "_id = 3".
            if (uri.getLastPathSegment().matches("\\d+")) {
                selection = "_id = " + ContentUris.parseId(uri);
            }
            // A null projection returns every column of the table.
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts that name a relative path and display name instead of DATA get a file path
            // built from both, e.g. "Pictures/gockr" and "x.jpg" under external storage, with its
            // folder created.
            if (!values.containsKey(MediaStore.Images.Media.DATA)) {
                File file = new File(Environment.getExternalStorageDirectory(),
                        values.getAsString(MediaStore.Images.Media.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
                file.getParentFile().mkdirs();
                values.put(MediaStore.Images.Media.DATA, file.getPath());
                // Stored in seconds, matching the time unit of MediaStore's DATE_MODIFIED.
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            }
            // The new row id is appended to the collection URI, giving an item URI that query and
            // openFile resolve back to the row.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Goes through query, so an item URI resolves to its row's DATA path.
            try (Cursor c = query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // No matching row ends in FileNotFoundException instead of opening an arbitrary
                // path.
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                // parseMode turns mode strings such as "r" or "rw" into open flags for the file at
                // the stored path.
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes only the row whose id ends the URI; the selection arguments are not used.
            return db.delete("images", "_id = " + ContentUris.parseId(uri), null);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same JPEG type, matching the only files the tests write.
            return "image/jpeg";
        }

        static int count() {
            // Counts all rows, inserted by photo() or by the app's own saves.
            return (int) android.database.DatabaseUtils.queryNumEntries(db, "images");
        }

        static String lastPath() {
            // Autoincrement ids grow with each insert, so the highest id is the latest row;
            // callers use this only after an insert has happened.
            try (Cursor c = db.rawQuery("select _data from images order by _id desc limit 1", null)) {
                c.moveToFirst();
                return c.getString(0);
            }
        }
    }
}
