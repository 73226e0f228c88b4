/*
 * Covers the player screen: the title and source taken from the intent, the recent list it
 * records, the favourite toggle, share, delete and rename with their dialogs, the properties
 * dialog and the row of related videos. play starts the player straight from an intent.
 * playFromFolder goes through the folder list instead and keeps that list's RecyclerView in
 * folderRows, which folderNames reads later to check that a delete or rename shows up there.
 * confirmDelete and renameClipToHoliday hold the dialog steps several tests share.
 */
package teldetor.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import teldetor.videoplayer.activity.FolderlistViewActivity;
import teldetor.videoplayer.activity.MainActivity;
import teldetor.videoplayer.activity.VideoPlayerActivity;
import teldetor.videoplayer.data.PlayerPrefs;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class PlayerTest extends AppTest {

    /**
     * The "name" extra is the file's parent folder name, matching what the folder list sends when
     * a row is tapped.
     */
    private VideoPlayerActivity play(File file) {
        return start(VideoPlayerActivity.class, new Intent().putExtra("name", file.getParentFile().getName())
                .putExtra("filepath", file.getPath()));
    }

    /**
     * Only playFromFolder sets this, so folderNames works only in a test that called
     * playFromFolder first.
     */
    private RecyclerView folderRows;

    /** Opens the folder's list, then plays the row at position from it, as a user would. */
    private VideoPlayerActivity playFromFolder(String folder, int position) {
        FolderlistViewActivity list = start(FolderlistViewActivity.class, new Intent().putExtra("abc", folder));
        folderRows = list.findViewById(R.id.gridview_file);
        row(folderRows, position).itemView.findViewById(R.id.img_video_thumb).performClick();
        return follow(list, VideoPlayerActivity.class);
    }

    /** The names that the folder list shows, top to bottom. */
    private String folderNames() {
        StringBuilder names = new StringBuilder();
        // Reads each row in adapter order and joins the names with single spaces; trim drops the
        // last space, so three rows read like "c.mp4 holiday.mp4 a.mp4".
        for (int i = 0; i < folderRows.getAdapter().getItemCount(); i++) {
            names.append(((TextView) row(folderRows, i).itemView.findViewById(R.id.txt_video_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private static void confirmDelete(VideoPlayerActivity player) {
        player.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Renames the playing "clip" to "holiday" in the rename dialog, checking the name it offers. */
    private static void renameClipToHoliday(VideoPlayerActivity player) {
        player.findViewById(R.id.rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_txt_rename_file);
        // The dialog offers the name without its extension: a file clip.mp4 is shown as "clip".
        assertEquals("clip", name.getText().toString());
        name.setText("holiday");
        dialog.findViewById(R.id.txt_rename_file_OK).performClick();
    }

    @Test
    public void playsFileTitledWithItsName() throws Exception {
        File clip = addVideos("Camera", "clip.mp4")[0];
        VideoPlayerActivity player = play(clip);
        assertEquals("clip.mp4", player.getSupportActionBar().getTitle());
        JCVideoPlayerStandard view = player.findViewById(R.id.videoplayer);
        assertEquals(clip.getPath(), view.url);
        // After one play the recent list is just that path, with no separator.
        assertEquals(clip.getPath(), PlayerPrefs.getInstance(app).getRecentList());
    }

    @Test
    public void recentListKeepsTenWithoutRepeats() throws Exception {
        // Eleven videos, 0 to 10, played in order; ten is the limit, so clips[0], the first
        // played, drops out.
        File[] clips = addVideos("Camera", "0.mp4", "1.mp4", "2.mp4", "3.mp4", "4.mp4", "5.mp4", "6.mp4", "7.mp4",
                "8.mp4", "9.mp4", "10.mp4");
        for (File clip : clips) {
            play(clip);
        }
        // Replaying clips[5], already in the list, leaves the list at ten with clips[1] still
        // first and clips[10] still last, so the path is not appended again.
        play(clips[5]);
        String[] recent = PlayerPrefs.getInstance(app).getRecentList().split("\u00A0");
        assertEquals(10, recent.length);
        assertEquals(clips[1].getPath(), recent[0]);
        assertEquals(clips[10].getPath(), recent[9]);
    }

    @Test
    public void favouriteTogglesWithIconAndToast() throws Exception {
        File[] clips = addVideos("Camera", "a.mp4", "b.mp4", "c.mp4");
        // a and b are already favourites and c is not, so c starts with the deselected icon.
        PlayerPrefs.getInstance(app).setFavList(clips[0].getPath() + "\u00A0" + clips[1].getPath());
        VideoPlayerActivity player = play(clips[2]);
        ImageView fav = player.findViewById(R.id.fav);
        assertEquals(R.drawable.favourite_deselect, shadowOf(fav.getDrawable()).getCreatedFromResId());
        fav.performClick();
        assertEquals("Added To Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favourite_select, shadowOf(fav.getDrawable()).getCreatedFromResId());
        // Adding appends c after a no-break space at the end of the stored list.
        assertTrue(PlayerPrefs.getInstance(app).getFavList().endsWith("\u00A0" + clips[2].getPath()));
        // a.mp4 is a favourite, so it opens with the selected icon; tapping removes only its path
        // and keeps b and c.
        player = play(clips[0]);
        fav = player.findViewById(R.id.fav);
        assertEquals(R.drawable.favourite_select, shadowOf(fav.getDrawable()).getCreatedFromResId());
        fav.performClick();
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favourite_deselect, shadowOf(fav.getDrawable()).getCreatedFromResId());
        String favourites = PlayerPrefs.getInstance(app).getFavList();
        assertFalse(favourites.contains(clips[0].getPath()));
        assertTrue(favourites.contains(clips[1].getPath()) && favourites.contains(clips[2].getPath()));
    }

    @Test
    public void shareSendsTheVideo() throws Exception {
        File clip = addVideos("Camera", "clip.mp4")[0];
        VideoPlayerActivity player = play(clip);
        player.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // Share starts a chooser that wraps an ACTION_SEND intent carrying the file's URI as
        // EXTRA_STREAM.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(android.net.Uri.fromFile(clip), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAfterConfirmingLeavesTheFolderListWithout() throws Exception {
        File[] clips = addVideos("Camera", "a.mp4", "b.mp4", "c.mp4");
        // Row 0 of the newest-first list is c.mp4, so the player holds clips[2].
        VideoPlayerActivity player = playFromFolder("Camera", 0);
        player.findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels, so the file must still exist afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(clips[2].exists());
        confirmDelete(player);
        // Confirming deletes only the playing file, finishes the player and drops it from the
        // folder list, leaving "b.mp4 a.mp4".
        assertFalse(clips[2].exists());
        assertTrue(clips[0].exists());
        assertTrue(player.isFinishing());
        assertEquals("b.mp4 a.mp4", folderNames());
    }

    @Test
    public void deleteFromRecentRowInAFreshStart() throws Exception {
        File clip = addVideos("Camera", "a.mp4")[0];
        // The recent list is set before the main screen starts, so the player is reached from the
        // recent row with no folder list behind it.
        PlayerPrefs.getInstance(app).setRecentList(clip.getPath());
        MainActivity main = start(MainActivity.class, new Intent());
        tap((RecyclerView) main.findViewById(R.id.rv_recentview), 0);
        VideoPlayerActivity player = follow(main, VideoPlayerActivity.class);
        confirmDelete(player);
        assertFalse(clip.exists());
        assertEquals("File deleted Sucessfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    @Test
    public void renameKeepsExtensionAndFolderListShowsNewName() throws Exception {
        // Newest first gives c, clip, a, so row 1 is clip.mp4.
        File clip = addVideos("Camera", "a.mp4", "clip.mp4", "c.mp4")[1];
        VideoPlayerActivity player = playFromFolder("Camera", 1);
        renameClipToHoliday(player);
        assertFalse(clip.exists());
        assertTrue(new File(clip.getParentFile(), "holiday.mp4").exists());
        assertEquals("File Rename Succesfully.", ShadowToast.getTextOfLatestToast());
        // The renamed file keeps its row position and its .mp4 extension.
        assertEquals("c.mp4 holiday.mp4 a.mp4", folderNames());
    }

    @Test
    public void renameWithoutFolderListOrExtension() throws Exception {
        // A file with no extension is renamed with none added; started without a folder list, the
        // player then finishes.
        File clip = addVideos("Camera", "clip", "b.mp4")[0];
        VideoPlayerActivity player = play(clip);
        renameClipToHoliday(player);
        assertTrue(new File(clip.getParentFile(), "holiday").exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void propertiesFromMenu() throws Exception {
        File clip = addVideos("Camera", "clip.mp4")[0];
        VideoPlayerActivity player = play(clip);
        chooseMenuItem(player, R.id.menu_properties);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("clip.mp4", ((TextView) dialog.findViewById(R.id.txt_filename)).getText().toString());
        assertEquals(clip.getPath(), ((TextView) dialog.findViewById(R.id.txt_filelocation)).getText().toString());
        // A small seeded file shows as "0.0MB", a size in megabytes with one decimal.
        assertEquals("0.0MB", ((TextView) dialog.findViewById(R.id.txt_filesize)).getText().toString());
        // The location value gets most of the screen's width, so a long path is not cut to a word.
        assertTrue(dialog.findViewById(R.id.txt_filelocation).getWidth() > player.getResources().getDisplayMetrics().widthPixels / 2);
    }

    @Test
    public void unreadableRelatedVideoInARecycledRowPlaysNoOther() throws Exception {
        // Thirty videos with the oldest unreadable; row 0, the newest, is played, and the related
        // row lists the folder's videos in the same order.
        addVideosOldestUnreadable("Camera", 30);
        VideoPlayerActivity player = playFromFolder("Camera", 0);
        RecyclerView related = player.findViewById(R.id.rv_recentview);
        row(related, 0);
        // The related row scrolls sideways, so the scroll is along x; row 29 is then the
        // unreadable oldest video.
        related.scrollBy(100_000, 0);
        row(related, 29).itemView.findViewById(R.id.img_video_thumb).performClick();
        // The title must still be that of the video opened from row 0, so the tap on the
        // unreadable one started nothing else.
        assertEquals("29.mp4", player.getSupportActionBar().getTitle());
    }

    @Test
    public void relatedVideoTapPlaysIt() throws Exception {
        File[] clips = addVideos("Camera", "a.mp4", "b.mp4");
        VideoPlayerActivity player = playFromFolder("Camera", 0);
        RecyclerView related = player.findViewById(R.id.rv_recentview);
        // Row 1 of the related row is a.mp4; tapping it switches the same player to that file,
        // changing title and url.
        row(related, 1).itemView.findViewById(R.id.img_video_thumb).performClick();
        assertEquals("a.mp4", player.getSupportActionBar().getTitle());
        assertEquals(clips[0].getPath(), ((JCVideoPlayerStandard) player.findViewById(R.id.videoplayer)).url);
    }
}
