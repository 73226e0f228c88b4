package teldetor.videoplayer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.appservice.api.AppDataLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import mediastore.VideoMediaProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import teldetor.videoplayer.activity.FolderlistViewActivity;
import teldetor.videoplayer.activity.MainActivity;
import teldetor.videoplayer.basiccommon.ads.AdPrefs;
import teldetor.videoplayer.basiccommon.laservices.ExploreAppsActivity;
import teldetor.videoplayer.basiccommon.laservices.SplashActivity;
import teldetor.videoplayer.data.AssetLists;
import teldetor.videoplayer.data.PlayerPrefs;

/**
 * Does the host's part for the tests: the media store over a folder of files that each test makes,
 * the promo service's data file, storage permissions, and a fresh start of the app's static state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected Application app;
    protected File videos;
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        videos = temp.newFolder("videos");
        VideoMediaProvider provider = Robolectric.buildContentProvider(VideoMediaProvider.class).create("media").get();
        provider.setRoot(videos);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new app process: the singletons and shared lists start empty.
        clearStatic(PlayerPrefs.class, "instance", null);
        clearStatic(AdPrefs.class, "instance", null);
        clearStatic(FolderlistViewActivity.class, "videoList", null);
        clearStatic(FolderlistViewActivity.class, "adapter", null);
        for (String list : new String[]{"appList", "allApps", "featuredApps", "topApps", "newApps", "popularApps",
                "specialApps", "hotApps", "recommendedApps", "categoryOneApps", "categoryTwoApps", "categoryThreeApps",
                "categoryFourApps", "categoryFiveApps", "defaultApps"}) {
            clearStatic(SplashActivity.class, list, new java.util.ArrayList<>());
        }
        clearStatic(ExploreAppsActivity.class, "apps", null);
        clearStatic(MainActivity.class, "promoApps", null);
        clearStatic(MainActivity.class, "allPromoApps", null);
        AssetLists.adClickCount = 2;
    }

    @After
    public void tearDownHost() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        System.clearProperty(AppDataLoader.DATA_FILE_PROPERTY);
        com.bumptech.glide.Glide.tearDown();
    }

    private static void clearStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Makes video files in a folder, the last one newest. */
    protected File[] addVideos(String folder, String... names) throws IOException {
        File dir = new File(videos, folder);
        dir.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(dir, names[i]);
            Files.write(files[i].toPath(), new byte[]{1, 2, 3});
            files[i].setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        return files;
    }

    /** Makes videos 0.mp4 up to count - 1, the last newest; the oldest one's metadata cannot be read. */
    protected void addVideosOldestUnreadable(String folder, int count) throws IOException {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = i + ".mp4";
        }
        File unreadable = addVideos(folder, names)[0];
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(app, android.net.Uri.parse(unreadable.getPath())),
                new IllegalArgumentException("no metadata"));
    }

    /** Writes the promo service's data file. */
    protected void promoData(String json) throws IOException {
        File file = new File(temp.getRoot(), "promo.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(AppDataLoader.DATA_FILE_PROPERTY, file.getPath());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the main looper run until the condition holds, as work of other threads lands there. */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Picks an item of the screen's options menu, from its toolbar as a user would. */
    protected static void chooseMenuItem(Activity activity, int itemId) {
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) activity.findViewById(
                videophotozone.videoplayer.mediaplayer.maxplayer.R.id.toolbar)).getMenu();
        assertNotNull("no menu item " + itemId, menu.findItem(itemId));
        menu.performIdentifierAction(itemId, 0);
        idle();
    }

    /** Lays the list's screen out and returns the row at position. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    /** Lays the list out and taps the row at position, as a finger would. */
    protected static void tap(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = row(list, position);
        float x = holder.itemView.getLeft() + holder.itemView.getWidth() / 2f;
        float y = holder.itemView.getTop() + holder.itemView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Past the double-tap timeout, so that a next tap counts as a tap of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
