/*
 * Checks the app's helper rules under Robolectric: dropping the app itself from promoted apps,
 * sorting promoted apps into the shared lists, taking file extensions, formatting banner download
 * counts, binding and tapping grid rows, and matching favorites. Promoted apps are built as
 * AppInfo objects over JSON, and the banner and categorize tests work through the static lists on
 * SplashActivity.
 */
package teldetor.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.appservice.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

import teldetor.videoplayer.activity.FavoriteActivity;
import teldetor.videoplayer.activity.FavoritesStore;
import teldetor.videoplayer.activity.VideoPlayerActivity;
import teldetor.videoplayer.adapter.GridAdapter;
import teldetor.videoplayer.basiccommon.adformat.LASBannerAdView;
import teldetor.videoplayer.basiccommon.laservices.AppListHelper;
import teldetor.videoplayer.basiccommon.laservices.SplashActivity;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class RulesTest extends AppTest {

    /**
     * Builds a promoted app over plain JSON. The name repeats the package, and the download count
     * is passed as a string because getDownloadCount reads it with optString.
     */
    private static AppInfo app(String pkg, String type, String downloads) throws Exception {
        return new AppInfo(new JSONObject().put("packageName", pkg).put("name", pkg).put("type", type)
                .put("downloadCount", downloads));
    }

    @Test
    public void filterAppsKeepsOnlyAppsNotInstalled() throws Exception {
        // The middle entry carries the running app's own package, which the assertions expect to
        // be dropped. The other two keep their order.
        ArrayList<AppInfo> apps = new ArrayList<>(Arrays.asList(app("com.example.a", "top", "1"),
                app(app.getPackageName(), "top", "1"), app("com.example.b", "top", "1")));
        ArrayList<AppInfo> kept = AppListHelper.filterApps(app, apps);
        assertEquals(2, kept.size());
        assertEquals("com.example.a", kept.get(0).getPackageName());
        assertEquals("com.example.b", kept.get(1).getPackageName());
    }

    @Test
    public void categorizeAppsSortsByTypeAndPointsTheSharedLists() throws Exception {
        // Six entries: one each of "popular", "featured" and "new", two of "top" and one "other".
        // The assertions that follow expect the "other" entry in none of the typed lists.
        SplashActivity.appList = new ArrayList<>(Arrays.asList(app("p", "popular", "1"), app("f", "featured", "1"),
                app("n", "new", "1"), app("t", "top", "1"), app("t2", "top", "1"), app("x", "other", "1")));
        AppListHelper.categorizeApps();
        assertEquals(1, SplashActivity.popularApps.size());
        assertEquals("f", SplashActivity.featuredApps.get(0).getPackageName());
        assertEquals("n", SplashActivity.newApps.get(0).getPackageName());
        assertEquals(2, SplashActivity.topApps.size());
        // assertSame requires the numbered categories, hotApps and defaultApps to be the same list
        // objects as the typed lists, not copies. Code that reads an alias therefore sees what
        // categorizeApps put in the typed list.
        assertSame(SplashActivity.popularApps, SplashActivity.categoryOneApps);
        assertSame(SplashActivity.featuredApps, SplashActivity.categoryTwoApps);
        assertSame(SplashActivity.newApps, SplashActivity.categoryThreeApps);
        assertSame(SplashActivity.topApps, SplashActivity.categoryFourApps);
        assertSame(SplashActivity.topApps, SplashActivity.hotApps);
        assertSame(SplashActivity.allApps, SplashActivity.defaultApps);
        assertTrue(SplashActivity.categoryFiveApps.isEmpty());
    }

    @Test
    public void fileExtension() {
        // The result comes back in lower case, and only the text after the last dot counts:
        // "a.b.mkv" gives "mkv".
        assertEquals("mp4", VideoPlayerActivity.getFileExtension("Clip.MP4"));
        assertEquals("mkv", VideoPlayerActivity.getFileExtension("a.b.mkv"));
        // A name whose only dot is the first character, a name ending in a dot and a name with no
        // dot all give "".
        assertEquals("", VideoPlayerActivity.getFileExtension(".nomedia"));
        assertEquals("", VideoPlayerActivity.getFileExtension("clip."));
        assertEquals("", VideoPlayerActivity.getFileExtension("clip"));
    }

    @Test
    public void bannerDownloadCountFormat() throws Exception {
        FavoriteActivity host = start(FavoriteActivity.class, new Intent());
        // Each pair is a raw count and the text the banner must show. Counts under 1000 stay as
        // they are, and 1500 shows one decimal as "1.5K". Whole values drop the decimal, so 2000
        // becomes "2K" and 2000000000 becomes "2B". 1234567 becomes "1.2M".
        String[][] cases = {{"999", "999"}, {"1500", "1.5K"}, {"2000", "2K"}, {"1234567", "1.2M"}, {"2000000000", "2B"}};
        for (String[] c : cases) {
            SplashActivity.allApps = new ArrayList<>(Arrays.asList(app("com.example.a", "popular", c[0])));
            // Category one and defaultApps both point at the one-app list, so the banner's
            // category-1 load finds this case's app.
            SplashActivity.categoryOneApps = SplashActivity.defaultApps = SplashActivity.allApps;
            // A new banner is built for each case, so no text from the previous case carries over.
            LASBannerAdView banner = new LASBannerAdView(host);
            banner.loadCategory(1);
            assertEquals(c[1], ((TextView) banner.findViewById(R.id.txt_top_app_download_count)).getText().toString());
        }
    }

    @Test
    public void gridAdapterShowsNameAndThumbnailTapPlaysPath() throws Exception {
        FavoriteActivity host = start(FavoriteActivity.class, new Intent());
        FavoritesStore item = new FavoritesStore();
        // The text set with setFavorites is the shown name, and the path set with setRecent is
        // what a tap plays.
        item.setFavorites("Holiday");
        item.setRecent("/videos/holiday.mp4");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 2));
        GridAdapter adapter = new GridAdapter(host, new ArrayList<>(Arrays.asList(item)));
        list.setAdapter(adapter);
        // The list becomes the activity's content so its rows are laid out and bound before row()
        // reads them.
        host.setContentView(list);
        RecyclerView.ViewHolder row = row(list, 0);
        assertEquals("Holiday", ((TextView) row.itemView.findViewById(R.id.txt_video_name)).getText().toString());
        row.itemView.findViewById(R.id.img_video_thumb).performClick();
        // Tapping the thumbnail must start VideoPlayerActivity, with the item's path in the
        // "filepath" extra.
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("/videos/holiday.mp4", play.getStringExtra("filepath"));
        FavoritesStore other = new FavoritesStore();
        other.setFavorites("Party");
        // The same item may appear twice. Position 2 must still bind "Holiday".
        adapter.setItems(new ArrayList<>(Arrays.asList(other, item, item)));
        assertEquals("Holiday", ((TextView) row(list, 2).itemView.findViewById(R.id.txt_video_name)).getText().toString());
        adapter.setItems(new ArrayList<>(Arrays.asList(other)));
        assertEquals("Party", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_video_name)).getText().toString());
        // After the list shrinks to one item, only one child may remain, so setItems must report
        // removed rows as well as changed ones.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void containsFavoriteIsCaseInsensitiveAndFalseWhenEmpty() {
        FavoritesStore store = new FavoritesStore();
        // A store that was never given favorites matches nothing.
        assertFalse(store.containsFavorite("a"));
        store.setFavorites("");
        assertFalse(store.containsFavorite("a"));
        store.setFavorites("/Videos/Clip.mp4");
        // The stored path "/Videos/Clip.mp4" matches "clip.MP4" even though the case differs and
        // the query has no folder.
        assertTrue(store.containsFavorite("clip.MP4"));
        // An empty query must not match, even though any string contains "".
        assertFalse(store.containsFavorite(""));
        assertFalse(store.containsFavorite("other.mp4"));
    }
}
