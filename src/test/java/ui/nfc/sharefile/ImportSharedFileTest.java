package ui.nfc.sharefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import ui.MainActivity;
import ui.nfc.binFileDetail.BinFileDetailActivity;
import ui.nfc.fileManager.FileManagerActivity;
import ui.nfc.fileManager.second.FileManagerSecondActivity;
import ui.nfc.selectCollection.SelectCollectionActivity;
import ui.otherPage.StartPageActivity;

/**
 * A .bin shared into the app (system Share -> StartPageActivity) is read, offered on
 * MainActivity's resume, imported into the default collection, listed by the file manager, and its
 * detail screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportSharedFileTest {
  private Application app;

  @Test
  public void sharedBinIsImportedListedAndOpens() throws Exception {
    app = RuntimeEnvironment.getApplication();
    mainThreadEventsFreed();
    File shared = new File(app.getCacheDir(), "Mario.bin");
    byte[] dump = new byte[540];
    for (int i = 0; i < dump.length; i++) {
      dump[i] = (byte) i;
    }
    try (FileOutputStream out = new FileOutputStream(shared)) {
      out.write(dump);
    }

    // Another app shares it (as a content: uri of its provider); the system Share sheet starts the
    // launcher activity with it in EXTRA_STREAM.
    Robolectric.buildContentProvider(SenderProvider.class).create(SenderProvider.AUTHORITY);
    Uri uri = Uri.parse("content://" + SenderProvider.AUTHORITY + "/Mario.bin");
    Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
      try {
        return new FileInputStream(shared);
      } catch (FileNotFoundException e) {
        throw new IllegalStateException(e);
      }
    });
    Intent send = new Intent(Intent.ACTION_SEND)
        .setClass(app, StartPageActivity.class)
        .setType("application/octet-stream")
        .putExtra(Intent.EXTRA_STREAM, uri);
    Robolectric.buildActivity(StartPageActivity.class, send).setup();
    for (int i = 0; i < 100 && !NfcFileUtils.INSTANCE.getHasParseShareFile(); i++) {
      idle();
    }
    assertTrue("the shared file is read", NfcFileUtils.INSTANCE.getHasParseShareFile());
    assertEquals(540, new File(NfcFileUtils.INSTANCE.getShareFilePath()).length());

    // MainActivity parses it on resume and offers it in the file dialog.
    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    View root = main.getWindow().getDecorView();
    View confirm = root.findViewById(id("confirm"));
    assertNotNull("the shared-file dialog shows", confirm);
    assertEquals("mario", ((TextView) root.findViewById(id("textName"))).getText().toString());
    assertTrue(confirm.performClick());
    idle();
    Intent select = Shadows.shadowOf(app).getNextStartedActivity();
    assertNotNull("import opens the collection choice", select);
    assertEquals(SelectCollectionActivity.class.getName(), select.getComponent().getClassName());

    // The default collection starts selected; the import button copies the file into it.
    Activity selectCollection = Robolectric.buildActivity(SelectCollectionActivity.class, select).setup().get();
    idle();
    assertTrue(selectCollection.findViewById(id("inputButton")).performClick());
    for (int i = 0; i < 50 && !selectCollection.isFinishing(); i++) {
      idle();
    }
    File imported = new File(NfcFileUtils.INSTANCE.getAmiiboDefaultDirPath(), "mario.bin");
    assertTrue("imported into the default collection: " + imported, imported.isFile());
    assertEquals(540, imported.length());
    assertTrue("the collection choice closes", selectCollection.isFinishing());

    // The file manager lists the default collection with one file; opening it lists the file.
    Activity manager = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
    idle();
    RecyclerView collections = manager.findViewById(id("recyclerView"));
    View first = layout(collections).getChildAt(0);
    assertEquals(NfcFileUtils.INSTANCE.getDefaultDirName(), text(first, "name"));
    assertEquals("1", text(first, "fileNum"));
    Thread.sleep(750); // the lists ignore a click within 700 ms of the last one (CommonUtils.isFastClick)
    assertTrue(first.performClick());
    idle();
    Intent second = Shadows.shadowOf(manager).getNextStartedActivity();
    assertEquals(FileManagerSecondActivity.class.getName(), second.getComponent().getClassName());

    Activity files = Robolectric.buildActivity(FileManagerSecondActivity.class, second).setup().get();
    idle();
    RecyclerView list = files.findViewById(id("recyclerView"));
    View row = layout(list).getChildAt(0);
    assertNotNull("the imported file is listed", row);
    assertEquals("mario", text(row, "tv_name"));
    Thread.sleep(750);
    assertTrue(row.performClick());
    idle();
    Intent detail = Shadows.shadowOf(files).getNextStartedActivity();
    assertEquals(BinFileDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(imported.getPath(), detail.getStringExtra("path"));

    Activity detailPage = Robolectric.buildActivity(BinFileDetailActivity.class, detail).setup().get();
    idle();
    assertFalse(detailPage.isFinishing());
    assertNotNull("the detail page is shown",
        ((androidx.fragment.app.FragmentActivity) detailPage).getSupportFragmentManager()
            .findFragmentById(id("fragment")));
  }

  /** A shared .zip whose collection exists replaces that collection once the user agrees to overwrite it. */
  @Test
  public void sharedZipOverwritesItsCollection() throws Exception {
    app = RuntimeEnvironment.getApplication();
    File collection = new File(NfcFileUtils.INSTANCE.getAmiiboFileDirPath(), "pack");
    collection.mkdirs();
    File old = new File(collection, "peach.bin");
    try (FileOutputStream out = new FileOutputStream(old)) {
      out.write(new byte[540]);
    }
    File shared = new File(app.getCacheDir(), "Pack.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(shared))) {
      out.putNextEntry(new ZipEntry("luigi.bin"));
      out.write(new byte[572]);
      out.closeEntry();
    }
    Robolectric.buildContentProvider(SenderProvider.class).create(SenderProvider.AUTHORITY);
    Uri uri = Uri.parse("content://" + SenderProvider.AUTHORITY + "/Pack.zip");
    Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
      try {
        return new FileInputStream(shared);
      } catch (FileNotFoundException e) {
        throw new IllegalStateException(e);
      }
    });
    Intent send = new Intent(Intent.ACTION_SEND)
        .setClass(app, StartPageActivity.class)
        .setType("application/zip")
        .putExtra(Intent.EXTRA_STREAM, uri);
    Robolectric.buildActivity(StartPageActivity.class, send).setup();
    for (int i = 0; i < 100 && !NfcFileUtils.INSTANCE.getHasParseShareFile(); i++) {
      idle();
    }
    assertTrue("the shared file is read", NfcFileUtils.INSTANCE.getHasParseShareFile());

    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    View root = main.getWindow().getDecorView();
    for (int i = 0; i < 50 && root.findViewById(id("confirm")) == null; i++) {
      idle();
    }
    View overwrite = root.findViewById(id("confirm"));
    assertNotNull("the overwrite question shows", overwrite);
    assertTrue(overwrite.performClick());
    File unzipped = new File(collection, "luigi.bin");
    for (int i = 0; i < 50 && unzipped.length() != 572; i++) {
      idle();
    }
    assertEquals("unzipped into the collection: " + unzipped, 572, unzipped.length());
    assertFalse("the old collection's file is replaced", old.exists());
    unzipped.delete();
    collection.delete();
  }

  /** The sending app's file provider: names and types the files of its cache dir (their bytes come from the stream registered above). */
  public static class SenderProvider extends ContentProvider {
    static final String AUTHORITY = "com.example.sender.files";

    @Override
    public boolean onCreate() {
      return true;
    }

    private File file(Uri uri) {
      return new File(getContext().getCacheDir(), uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
      cursor.addRow(new Object[] {uri.getLastPathSegment(), file(uri).length()});
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * EventBus's one default instance outlives a test in the shared JVM, its main-thread poster too. An
   * event that an earlier test posted from a background thread left a message on that test's main
   * looper, and Robolectric drops it at the test's end: the poster then still counts itself active
   * and sends no message for later events, so the import's success event never reached this screen
   * (seen on two cores). This forgets the stale posts, as a new process would start.
   */
  private static void mainThreadEventsFreed() throws Exception {
    Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
    posterField.setAccessible(true);
    Object poster = posterField.get(EventBus.getDefault());
    Field queueField = poster.getClass().getDeclaredField("queue");
    queueField.setAccessible(true);
    Object queue = queueField.get(poster);
    Method poll = queue.getClass().getDeclaredMethod("poll");
    poll.setAccessible(true);
    Field active = poster.getClass().getDeclaredField("handlerActive");
    active.setAccessible(true);
    synchronized (poster) {
      while (poll.invoke(queue) != null) {
        // dropped: meant for an earlier test's screens
      }
      active.setBoolean(poster, false);
    }
  }

  private static RecyclerView layout(RecyclerView rv) {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 1920);
    return rv;
  }

  private String text(View item, String idName) {
    return ((TextView) item.findViewById(id(idName))).getText().toString();
  }

  private static void idle() throws InterruptedException {
    for (int i = 0; i < 5; i++) {
      ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
  }

  private int id(String name) {
    int res = app.getResources().getIdentifier(name, "id", app.getPackageName());
    assertTrue("resource id " + name, res != 0);
    return res;
  }
}
