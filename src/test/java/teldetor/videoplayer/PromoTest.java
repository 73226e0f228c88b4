/*
 * Checks the ad and promotion features: promo service settings written to AdPrefs, the ad banner
 * depending on the installer package, and the promo row and banner on the main screen. It also
 * covers pending timers after the main screen is destroyed, icon loading in the explore grid, and
 * the trending screen's featured and category tabs. app and promo build the JSON passed to
 * promoData: a settings block for this app, five entries in all_apps (one being this app's own
 * package) and two in vpzone_apps. Trending tests go through openTrending, and page finds a tab's
 * view by fragment class.
 */
package teldetor.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.appservice.model.AppInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import teldetor.videoplayer.activity.FolderlistViewActivity;
import teldetor.videoplayer.activity.MainActivity;
import teldetor.videoplayer.activity.VideoPlayerActivity;
import teldetor.videoplayer.basiccommon.ads.AdPrefs;
import teldetor.videoplayer.basiccommon.laservices.CategoryFragment;
import teldetor.videoplayer.basiccommon.laservices.ExploreAppsActivity;
import teldetor.videoplayer.basiccommon.laservices.FeaturedAppsFragment;
import teldetor.videoplayer.basiccommon.laservices.Photovidzone_TrendingAppsAct;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class PromoTest extends AppTest {

    /**
     * Fields are spliced in without escaping, so names must not contain quotes or backslashes;
     * every entry gets a download count of 1500 and "About " plus the name as description.
     */
    private static String app(String pkg, String name, String type, String category) {
        return "{\"packageName\":\"" + pkg + "\",\"name\":\"" + name + "\",\"title\":\"" + name
                + "\",\"description\":\"About " + name + "\",\"downloadCount\":\"1500\",\"type\":\"" + type
                + "\",\"category\":\"" + category + "\",\"imageName\":\"i.png\",\"iconImage\":\"i.png\",\"bannerImage\":\"b.png\"}";
    }

    /** The promo service's data: this app's settings, all promoted apps and the promo row. */
    private void promo(String revenue, String local, String oneSignal) throws Exception {
        // Settings flags are "0" or "1" strings. all_apps holds one app per type popular,
        // featured, new and top plus this app itself, and vpzone_apps two top apps whose names
        // test truncation.
        promoData("{\"videoplayer\":{\"settings\":{\"revenueAd\":\"" + revenue + "\",\"localAd\":\"" + local
                + "\",\"oneSignal\":\"" + oneSignal + "\"}},"
                + "\"all_apps\":{\"apps\":[" + app("com.example.cam", "Cam", "popular", "Photography") + ","
                + app("com.example.game", "Game", "featured", "Entertainment") + ","
                + app("com.example.music", "Music", "new", "Music & Audio") + ","
                + app("com.example.tool", "Tool", "top", "Tools") + ","
                + app("videophotozone.videoplayer.mediaplayer.maxplayer", "Self", "popular", "Tools") + "]},"
                + "\"vpzone_apps\":{\"apps\":[" + app("com.example.long", "A name of twenty chars", "top", "Tools") + ","
                + app("com.example.short", "Short", "top", "Tools") + "]}}");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsSetAdPrefsWithTheirPolarities() throws Exception {
        // The flags map with different polarities: revenueAd "0" reads false, localAd "0" reads
        // true, oneSignal "1" reads true, and the second round flips all three.
        promo("0", "0", "1");
        start(MainActivity.class, new Intent());
        AdPrefs prefs = AdPrefs.getInstance(app);
        assertFalse(prefs.isRevenueAd());
        assertTrue(prefs.isLocalAdShow());
        assertTrue(prefs.isOneSignal());
        promo("1", "1", "0");
        start(MainActivity.class, new Intent());
        assertTrue(prefs.isRevenueAd());
        assertFalse(prefs.isLocalAdShow());
        assertFalse(prefs.isOneSignal());
    }

    @Test
    public void adsShowBannerAndEveryTapStillOpensItsScreen() throws Exception {
        File clip = addVideos("Camera", "a.mp4")[0];
        // With the Play Store ("com.android.vending") as installer, the ad view shows on both
        // screens and the fallback container stays hidden.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(main.findViewById(R.id.adView).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.adViewContainer).getVisibility());
        VideoPlayerActivity player = start(VideoPlayerActivity.class, new Intent().putExtra("filepath", clip.getPath()));
        assertTrue(player.findViewById(R.id.adView).isShown());
        assertEquals(View.GONE, player.findViewById(R.id.adViewContainer).getVisibility());
        RecyclerView folders = main.findViewById(R.id.rv_mainfolder);
        // Four taps on the same folder must each start the folder list, whatever ads are shown in
        // between.
        for (int i = 0; i < 4; i++) {
            tap(folders, 0);
            follow(main, FolderlistViewActivity.class);
        }
        // Without an installer package neither the ad view nor its container shows.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), null);
        main = start(MainActivity.class, new Intent());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adViewContainer).getVisibility());
    }

    @Test
    public void promoRowAndBannerFilledFromTheService() throws Exception {
        promo("1", "0", "0");
        MainActivity main = start(MainActivity.class, new Intent());
        ViewGroup row = main.findViewById(R.id.ll_specialapp);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_ad).getVisibility());
        assertEquals(2, row.getChildCount());
        // The 22-character name is cut to its first 16 characters, "A name of twenty", followed by
        // "...".
        assertEquals("A name of twenty...", text(row.getChildAt(0), R.id.txt_explore_app_name));
        assertEquals("Short", text(row.getChildAt(1), R.id.txt_explore_app_name));
        row.getChildAt(1).findViewById(R.id.rl_explore_app_single_main).performClick();
        // Tapping a promo entry opens the store page for its package.
        assertEquals("market://details?id=com.example.short", shadowOf(main).getNextStartedActivity().getDataString());
        View banner = main.findViewById(R.id.lasbanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Cam", text(banner, R.id.txt_name));
        assertEquals("About Cam", text(banner, R.id.txt_desc));
        // The banner shows Cam, with its description and 1500 downloads as "1.5K".
        assertEquals("1.5K", text(banner, R.id.txt_top_app_download_count));
        banner.findViewById(R.id.rl_bannerview).performClick();
        assertEquals("market://details?id=com.example.cam", shadowOf(main).getNextStartedActivity().getDataString());
        File clip = addVideos("Camera", "a.mp4")[0];
        VideoPlayerActivity player = start(VideoPlayerActivity.class, new Intent().putExtra("filepath", clip.getPath()));
        // The player's floating promo view shows the same app as the main screen's banner.
        assertEquals("Cam", text(player.findViewById(R.id.lasfloat), R.id.txt_name));
    }

    @Test
    public void closedMainScreenLeavesNoTimerRunning() throws Exception {
        promo("1", "0", "0");
        // The promo settings and a visible main screen make the banner appear before the activity
        // is taken down.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        idle();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.lasbanner).getVisibility());
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // After a minute of looper time, a next task time of zero means nothing is left scheduled
        // on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * A blank RGB square of the given width, encoded as PNG in memory.
     */
    private static byte[] png(int width) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, width, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void lateIconStaysOffAScrolledOnCell() throws Exception {
        // The explore screen reads this static list, so it is filled with sixty apps before the
        // screen starts.
        ExploreAppsActivity.apps = new java.util.ArrayList<>();
        for (int i = 0; i < 60; i++) {
            ExploreAppsActivity.apps.add(new AppInfo(new JSONObject().put("packageName", "com.example.a" + i)
                    .put("title", "App " + i).put("iconImage", i + ".png")));
        }
        // The first app's icon arrives only after the grid was scrolled on; the others at once, larger.
        java.util.concurrent.CountDownLatch scrolled = new java.util.concurrent.CountDownLatch(1);
        // A fresh loader is set up with a downloader under the test's control; finally destroys it
        // so later tests do not inherit it.
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).imageDownloader(new BaseImageDownloader(app) {
            @Override
            protected java.io.InputStream getStreamFromNetwork(String uri, Object extra) throws java.io.IOException {
                // The "=" before 0.png keeps 10.png, 20.png and the like from matching, so only
                // the first app's icon waits.
                boolean first = uri.contains("=0.png");
                if (first) {
                    try {
                        scrolled.await();
                    } catch (InterruptedException e) {
                        throw new java.io.IOException(e);
                    }
                }
                // The first icon is 90 pixels wide and all others 180, so the width on screen
                // tells which image a cell holds.
                return new java.io.ByteArrayInputStream(png(first ? 90 : 180));
            }
        }).build());
        try {
            ExploreAppsActivity explore = start(ExploreAppsActivity.class, new Intent().putExtra(ExploreAppsActivity.EXTRA_NAME, "Apps"));
            RecyclerView grid = explore.findViewById(R.id.recycler_explore_apps);
            RecyclerView.ViewHolder cell = row(grid, 0);
            grid.scrollBy(0, 100_000);
            // After scrolling to row 59 the cell that held App 0 shows another app.
            row(grid, 59);
            assertNotEquals("App 0", text(cell.itemView, R.id.txt_explore_app_name));
            // The width a 180-pixel icon is expected to have on screen: 180 times the screen width
            // over 720, so 180 on a 720-pixel-wide display.
            int large = Math.round(180 * app.getResources().getDisplayMetrics().widthPixels / 720f);
            ImageView icon = cell.itemView.findViewById(R.id.img_explore_app_icon);
            waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == large);
            // Only once the reused cell shows a large icon is the first download released; the
            // cache lookup then waits until that image is loaded.
            scrolled.countDown();
            waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri("http://ads.example/APICall/GetImageData.aspx?ImageName=0.png&Type=Exit",
                    ImageLoader.getInstance().getMemoryCache()).isEmpty());
            // The sleep and idle give any pending display step time to run before the check.
            Thread.sleep(100);
            idle();
            // The late 90-pixel icon must not replace the icon of the app the cell now shows.
            assertEquals(large, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        } finally {
            ImageLoader.getInstance().destroy();
        }
    }

    @Test
    public void exploreScreenRestoredWithoutItsListShowsNone() {
        // The test expects an empty grid when the screen starts with only its name extra.
        ExploreAppsActivity explore = start(ExploreAppsActivity.class, new Intent().putExtra(ExploreAppsActivity.EXTRA_NAME, "Hot Apps"));
        assertEquals(0, ((RecyclerView) explore.findViewById(R.id.recycler_explore_apps)).getAdapter().getItemCount());
    }

    private Photovidzone_TrendingAppsAct openTrending() throws Exception {
        // The promo data is set first, so the main screen shows the more-apps button whose click
        // starts the trending screen.
        promo("1", "0", "0");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.moreapp_ad).performClick();
        return follow(main, Photovidzone_TrendingAppsAct.class);
    }

    private static View page(Photovidzone_TrendingAppsAct trending, Class<? extends Fragment> type) {
        // Searches the fragments the trending screen has added and returns the view of the first
        // of the given class; fails with the class name if none is found.
        for (Fragment fragment : trending.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void featuredTabShowsSpecialHotAndRecommendedApps() throws Exception {
        Photovidzone_TrendingAppsAct trending = openTrending();
        View featured = page(trending, FeaturedAppsFragment.class);
        // The main app is one of Cam, Game and Music, and any of the three is accepted.
        assertTrue(java.util.Arrays.asList("Cam", "Game", "Music").contains(text(featured, R.id.txt_main_app_title)));
        RecyclerView recommended = featured.findViewById(R.id.recycler_recomm_apps);
        assertEquals(11, recommended.getAdapter().getItemCount());
        featured.findViewById(R.id.ll_hot_app_banner_1).performClick();
        // The first hot banner opens Tool, the only app of type top in all_apps.
        assertEquals("market://details?id=com.example.tool", shadowOf(trending).getNextStartedActivity().getDataString());
        featured.findViewById(R.id.txt_hot_app_more).performClick();
        ExploreAppsActivity hot = follow(trending, ExploreAppsActivity.class);
        assertEquals("Hot Apps(Ads)", hot.getSupportActionBar().getTitle());
        // The Hot Apps screen is titled with "(Ads)" appended and lists that single app.
        assertEquals(1, ((RecyclerView) hot.findViewById(R.id.recycler_explore_apps)).getAdapter().getItemCount());
    }

    @Test
    public void categoryTileOpensItsAppsAndATapOpensTheStore() throws Exception {
        Photovidzone_TrendingAppsAct trending = openTrending();
        page(trending, CategoryFragment.class).findViewById(R.id.ll_cate_photography).performClick();
        ExploreAppsActivity explore = follow(trending, ExploreAppsActivity.class);
        // The tile opens a screen titled with the category and "(Ads)", listing Cam, the only
        // Photography app.
        assertEquals("Photography Apps(Ads)", explore.getSupportActionBar().getTitle());
        RecyclerView grid = explore.findViewById(R.id.recycler_explore_apps);
        assertEquals(1, grid.getAdapter().getItemCount());
        row(grid, 0).itemView.performClick();
        assertEquals("market://details?id=com.example.cam", shadowOf(explore).getNextStartedActivity().getDataString());
    }

    @Test
    public void categoryTabOfflineShowsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network leaves the app offline, so the category tab shows its
        // no-internet text and hides its tiles.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View category = page(openTrending(), CategoryFragment.class);
        assertEquals(View.VISIBLE, category.findViewById(R.id.txt_no_internet).getVisibility());
        assertEquals(View.GONE, category.findViewById(R.id.ll_cate_tools).getVisibility());
    }
}
