/*
 * Drives the folder video list screen under Robolectric. Each test seeds videos into named folders
 * and opens the screen for one folder through the "abc" extra. It then checks the rows, the row
 * menu's properties and share actions, taps that start the player, and the empty-folder case. open
 * and pickFromRowMenu hold the steps the tests repeat, and findList walks a popup's view tree to
 * reach its ListView. Clicks are followed by idle before the popup or dialog they lead to is read.
 */
package teldetor.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import teldetor.videoplayer.activity.FolderlistViewActivity;
import teldetor.videoplayer.activity.VideoPlayerActivity;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class FolderListTest extends AppTest {

    /**
     * The folder name travels in the "abc" extra; the same key is used wherever these tests open a
     * folder list.
     */
    private FolderlistViewActivity open(String folder) {
        return start(FolderlistViewActivity.class, new Intent().putExtra("abc", folder));
    }

    /** Opens the row's menu and picks the item at index. */
    private void pickFromRowMenu(RecyclerView rows, int position, int index) {
        // img_del_rename on the row is what opens the popup, and idle runs between the click and
        // the lookup so the popup is there when getLatestPopupWindow is read.
        row(rows, position).itemView.findViewById(R.id.img_del_rename).performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // performItemClick takes the child view, its position and its id; the tests below rely on
        // index 0 being properties, which opens a dialog, and index 1 being share, which starts a
        // chooser.
        items.performItemClick(items.getChildAt(index), index, items.getItemIdAtPosition(index));
        idle();
    }

    /**
     * Depth-first search that checks the root first and then each child in order, so the first
     * ListView found in an earlier branch wins; returns null when the tree holds none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsFolderNewestFirstAndTapPlays() throws Exception {
        // The test expects new.mp4, the second name added, at row 0, so rows run newest first and
        // clips[0] (old.mp4) sits at row 1.
        File[] clips = addVideos("Camera", "old.mp4", "new.mp4");
        // A second folder with its own video checks that the count of 2 covers only the opened
        // folder.
        addVideos("Other", "x.mp4");
        FolderlistViewActivity list = open("Camera");
        RecyclerView rows = list.findViewById(R.id.gridview_file);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("new.mp4", ((TextView) row(rows, 0).itemView.findViewById(R.id.txt_video_name)).getText().toString());
        // Tapping the thumbnail of row 1 must play clips[0], with the folder name passed on in the
        // "name" extra.
        row(rows, 1).itemView.findViewById(R.id.img_video_thumb).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clips[0].getPath(), play.getStringExtra("filepath"));
        assertEquals("Camera", play.getStringExtra("name"));
    }

    @Test
    public void rowMenuSharesAndShowsProperties() throws Exception {
        File clip = addVideos("Camera", "clip.mp4")[0];
        FolderlistViewActivity list = open("Camera");
        RecyclerView rows = list.findViewById(R.id.gridview_file);
        pickFromRowMenu(rows, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(clip.getPath(), ((TextView) dialog.findViewById(R.id.txt_filelocation)).getText().toString());
        pickFromRowMenu(rows, 0, 1);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(android.net.Uri.fromFile(clip), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void unreadableVideoInARecycledRowPlaysNoOther() throws Exception {
        // Thirty videos, the oldest unreadable; with newest first it lands at row 29, the last
        // row.
        addVideosOldestUnreadable("Camera", 30);
        FolderlistViewActivity list = open("Camera");
        RecyclerView rows = list.findViewById(R.id.gridview_file);
        // Row 0 is laid out before the scroll, so after scrolling to the end the holder shown at
        // row 29 has earlier shown another video.
        row(rows, 0);
        rows.scrollBy(0, 100_000);
        row(rows, 29).itemView.findViewById(R.id.img_video_thumb).performClick();
        // No intent at all is started: neither the unreadable file nor the video the reused holder
        // showed before.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void emptyFolderClosesTheScreen() {
        // A folder with no videos makes the screen finish during start.
        assertTrue(open("Nothing").isFinishing());
    }
}
