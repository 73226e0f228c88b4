/*
 * Exercises the main screen and the screens reached from it: splash hand-off, the folder list with
 * counts, recent and favourite rows fed from PlayerPrefs, and the more-folders, favourites and
 * search screens. It also covers the options menu, the storage permission request and the exit
 * screen. Each test seeds videos or preferences, starts an activity, then uses follow on the
 * intent it started to get the next activity and check its views. name reads a row's video name,
 * and assertPlays checks that the next started intent targets VideoPlayerActivity with the
 * expected "filepath" extra.
 */
package teldetor.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import teldetor.videoplayer.activity.FavoriteActivity;
import teldetor.videoplayer.activity.FolderlistViewActivity;
import teldetor.videoplayer.activity.MainActivity;
import teldetor.videoplayer.activity.MoreFolderActivity;
import teldetor.videoplayer.activity.VideoPlayerActivity;
import teldetor.videoplayer.basiccommon.laservices.AppConstants;
import teldetor.videoplayer.basiccommon.laservices.Photovidzone_ExitActivity;
import teldetor.videoplayer.data.PlayerPrefs;
import teldetor.videoplayer.tmp.VideoStoredInSDCard;
import teldetor.videoplayer.basiccommon.laservices.SplashActivity;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class MainScreenTest extends AppTest {

    @Test
    public void splashOpensTitledMainScreenWithHeaderImage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper's clock is moved on two seconds so the splash's scheduled hand-off runs;
        // the splash is then expected to be finishing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        assertEquals("Video Player", main.getSupportActionBar().getTitle());
        ImageView header = main.findViewById(R.id.expandedImage);
        // The header drawable is polled for rather than checked at once, so the test waits until
        // the image is set.
        waitFor(() -> header.getDrawable() != null);
    }

    @Test
    public void foldersListedWithCountsAndTapOpensFolder() throws Exception {
        addVideos("Camera", "a.mp4", "b.mp4");
        addVideos("Movies", "c.mkv");
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView folders = main.findViewById(R.id.rv_mainfolder);
        assertEquals(2, folders.getAdapter().getItemCount());
        // Tapping row 1 (Movies) starts the folder screen; the rows are checked first, and the
        // started intent is followed afterwards.
        tap(folders, 1);
        RecyclerView.ViewHolder row = folders.findViewHolderForAdapterPosition(0);
        assertEquals("Camera", ((TextView) row.itemView.findViewById(R.id.txt_folder_name)).getText().toString());
        // The count text is plural-aware: two videos read "2 videos" and one reads "1 video".
        assertEquals("2 videos", ((TextView) row.itemView.findViewById(R.id.txt_video_count)).getText().toString());
        row = folders.findViewHolderForAdapterPosition(1);
        assertEquals("1 video", ((TextView) row.itemView.findViewById(R.id.txt_video_count)).getText().toString());
        FolderlistViewActivity list = follow(main, FolderlistViewActivity.class);
        assertEquals("Movies", ((TextView) list.findViewById(R.id.txt_header_name)).getText().toString());
    }

    @Test
    public void noVideosGivesToast() {
        start(MainActivity.class, new Intent());
        assertEquals("no video found", ShadowToast.getTextOfLatestToast());
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.txt_video_name)).getText().toString();
    }

    private static void assertPlays(android.app.Activity from, File file) {
        Intent play = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getPath(), play.getStringExtra("filepath"));
    }

    @Test
    public void recentAndFavouriteRowsNewestFirstAndTapPlays() throws Exception {
        File[] clips = addVideos("Camera", "a.mp4", "b.mp4", "c.mp4");
        // A list is one string of paths joined by a no-break space (U+00A0); here a is stored
        // before b.
        PlayerPrefs.getInstance(app).setRecentList(clips[0].getPath() + "\u00A0" + clips[1].getPath());
        PlayerPrefs.getInstance(app).setFavList(clips[2].getPath());
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView recent = main.findViewById(R.id.rv_recentview);
        RecyclerView favourites = main.findViewById(R.id.recycler_view_fav);
        assertEquals(View.GONE, main.findViewById(R.id.text_no_video).getVisibility());
        // The row shows b before a, the reverse of the stored order, so the last stored path
        // counts as the newest.
        assertEquals("b.mp4", name(recent, 0));
        assertEquals("a.mp4", name(recent, 1));
        assertEquals("c.mp4", name(favourites, 0));
        // Row 1 of recent is a.mp4, which is clips[0]; row 0 of favourites is c.mp4, clips[2].
        tap(recent, 1);
        assertPlays(main, clips[0]);
        tap(favourites, 0);
        assertPlays(main, clips[2]);
    }

    @Test
    public void emptyRecentAndFavouritesShowTheirText() {
        MainActivity main = start(MainActivity.class, new Intent());
        // With empty lists each section shows its no-video text and hides its list container.
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_no_video).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_rv).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_no_video_FAV).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_fav).getVisibility());
    }

    @Test
    public void moreFoldersTapOpensFolder() throws Exception {
        addVideos("Camera", "a.mp4");
        addVideos("Movies", "b.mp4");
        MainActivity main = start(MainActivity.class, new Intent());
        // The click handler is called directly with a null view in place of a real button click.
        main.Moreclick(null);
        MoreFolderActivity more = follow(main, MoreFolderActivity.class);
        // The test expects row 1 on this screen to open Camera.
        tap((RecyclerView) more.findViewById(R.id.rv_mainfolder), 1);
        FolderlistViewActivity list = follow(more, FolderlistViewActivity.class);
        assertEquals("Camera", ((TextView) list.findViewById(R.id.txt_header_name)).getText().toString());
    }

    @Test
    public void favouritesScreenTapPlays() throws Exception {
        File[] clips = addVideos("Camera", "a.mp4", "b.mp4");
        // Favourites are stored a then b, so the favourites screen shows b at row 0 and a at row
        // 1, as the recent row does.
        PlayerPrefs.getInstance(app).setFavList(clips[0].getPath() + "\u00A0" + clips[1].getPath());
        MainActivity main = start(MainActivity.class, new Intent());
        main.FavClick(null);
        FavoriteActivity favourites = follow(main, FavoriteActivity.class);
        tap((RecyclerView) favourites.findViewById(R.id.gridview_file), 1);
        assertPlays(favourites, clips[0]);
    }

    @Test
    public void searchNarrowsAllVideosAndTapPlays() throws Exception {
        File[] clips = addVideos("Camera", "beach.mp4", "party.mp4");
        // A file in another folder with a capitalised "Beach" checks that search spans all folders
        // and ignores case.
        File other = addVideos("Movies", "Beach day.mkv")[0];
        MainActivity main = start(MainActivity.class, new Intent());
        main.Clicksearch(null);
        VideoStoredInSDCard search = follow(main, VideoStoredInSDCard.class);
        RecyclerView list = search.findViewById(R.id.rv_videos);
        // All three videos are listed before any text is typed; typing "beach" leaves two.
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.edt_search)).setText("beach");
        assertEquals(2, list.getAdapter().getItemCount());
        // Beach day.mkv comes first at row 0 and beach.mp4 at row 1, so tapping row 0 plays the
        // file from Movies.
        assertEquals("beach.mp4", name(list, 1));
        row(list, 0).itemView.performClick();
        assertPlays(search, other);
    }

    @Test
    public void menuRatesSharesAndOpensPrivacyPolicy() {
        MainActivity main = start(MainActivity.class, new Intent());
        String store = "market://details?id=" + main.getPackageName();
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. With only the web link resolvable, rate ends on the web URL;
        // once the market link resolves too, rate uses the market link.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        chooseMenuItem(main, R.id.id_rate);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        chooseMenuItem(main, R.id.id_rate);
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        // Checks are turned off so the share chooser and the privacy link start without registered
        // resolvers.
        shadowOf(app).checkActivities(false);
        chooseMenuItem(main, R.id.id_share);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must mention the app name "Video Player".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Video Player"));
        chooseMenuItem(main, R.id.id_privacy);
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void missingPermissionIsAskedAndGrantLoadsFolders() throws Exception {
        addVideos("Camera", "a.mp4");
        // With the storage permission denied, the screen asks for it with request code 100 and
        // leaves the folder list without an adapter.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, new Intent());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        RecyclerView folders = main.findViewById(R.id.rv_mainfolder);
        assertNull(folders.getAdapter());
        // The grant is delivered by hand with the same code; the folder list then gets its adapter
        // with the one seeded folder.
        main.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, folders.getAdapter().getItemCount());
    }

    @Test
    public void backOpensExitScreen() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Back finishes the main screen and starts the exit screen, whose exit button finishes
        // that screen too.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Photovidzone_ExitActivity exit = follow(main, Photovidzone_ExitActivity.class);
        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
