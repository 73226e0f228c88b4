package teldetor.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import teldetor.videoplayer.activity.FolderlistViewActivity;
import teldetor.videoplayer.activity.MainActivity;
import teldetor.videoplayer.basiccommon.laservices.SplashActivity;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class MainScreenTest extends AppTest {

    @Test
    public void splashOpensTitledMainScreenWithHeaderImage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        assertEquals("Video Player", main.getSupportActionBar().getTitle());
        ImageView header = main.findViewById(R.id.expandedImage);
        waitFor(() -> header.getDrawable() != null);
    }

    @Test
    public void foldersListedWithCountsAndTapOpensFolder() throws Exception {
        addVideos("Camera", "a.mp4", "b.mp4");
        addVideos("Movies", "c.mkv");
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView folders = main.findViewById(R.id.rv_mainfolder);
        assertEquals(2, folders.getAdapter().getItemCount());
        tap(folders, 1);
        RecyclerView.ViewHolder row = folders.findViewHolderForAdapterPosition(0);
        assertEquals("Camera", ((TextView) row.itemView.findViewById(R.id.txt_folder_name)).getText().toString());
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
}
