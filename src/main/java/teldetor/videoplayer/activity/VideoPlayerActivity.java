/*
 * Plays one video file, given by the "filepath" intent extra, in a JCVideoPlayerStandard. It lists
 * related videos below the player, and its buttons and menu share, delete, rename, favorite or
 * show properties for the current file. The related list is first taken by reference from
 * FolderlistViewActivity.videoList. It is rebuilt from a MediaStore query on the bucket named by
 * the "name" extra only after a rename. Tapping a thumbnail changes filePath and currentPath, then
 * plays through onAdDismissed, either at once or after the AdManager's interstitial. Favorites and
 * recents are stored in PlayerPrefs as single strings separated by no-break spaces.
 */
package teldetor.videoplayer.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import teldetor.videoplayer.basiccommon.adformat.LASFlotingAdsView;
import teldetor.videoplayer.basiccommon.ads.AdManager;
import teldetor.videoplayer.data.PlayerPrefs;
import teldetor.videoplayer.data.StringPair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * Activity running player theme 1.
 */
public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener,
        AdManager.Callback {
    /**
     * Result of the bucket query in loadVideos. The previous cursor is closed when it is replaced,
     * and the last one is closed in onDestroy.
     */
    private Cursor cursor;
    /**
     * Pairs of (path, display name) that the adapter reads at bind time. When it is taken from
     * FolderlistViewActivity.videoList it is the same list object, so removals here change that
     * list too.
     */
    public ArrayList<StringPair> videos;
    public VideoAdapter adapter;
    public Dialog renameDialog;
    /**
     * Index of the DATA column in the cursor, set in setupAdapter.
     */
    private int dataColumn;
    /**
     * Path last picked from the list. onAdDismissed plays this path, not filePath.
     */
    String currentPath;
    int mode = 1;
    final int stateIdle = 0;
    final int statePreparing = 1;
    final int statePlaying = 3;
    final int statePaused = 2;
    final int stateCompleted = 4;
    final int stateError = 5;
    final int stateAutoComplete = 6;
    /**
     * Counts thumbnail taps for the life of the activity and is never reset.
     */
    int clickCount = 0;
    final int modeDefault = 1;
    String videoName;
    EditText renameInput;
    Dialog propertiesDialog;
    /**
     * Bucket display name from the "name" extra, used only as the query argument in loadVideos.
     */
    String bucketName;
    int selectedIndex = 0;
    /**
     * Path that share, delete, rename, favorite and properties act on. It is set from the intent
     * and replaced on each thumbnail tap.
     */
    String filePath;
    ActionBar actionBar;
    PlayerPrefs prefs;
    FrameLayout headerLayout;
    JCVideoPlayerStandard player;
    AdManager adManager;
    ImageView favButton;
    RecyclerView recyclerView;

    /**
     * Returns the lowercased text after the last dot. "Clip.MP4" gives "mp4", while ".hidden",
     * "name." and "name" all give "" because the dot must be neither first nor last.
     */
    public static String getFileExtension(String f) {
        String ext = "";
        int i = f.lastIndexOf('.');

        if (i > 0 && i < f.length() - 1) {
            ext = f.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Builds a rename dialog prefilled from filePath, and renames f inside its own directory when
     * OK is pressed. Whether or not the rename succeeds, OK reloads the bucket list, refreshes the
     * folder list and closes the activity.
     */
    private void showRenameDialog(final File f) {
        renameDialog = new Dialog(this);
        renameDialog.setContentView(R.layout.dialog_rename);
        TextView cancelButton = (TextView) renameDialog.findViewById(R.id.txt_rename_file_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameDialog.dismiss();
            }
        });

        renameInput = (EditText) renameDialog.findViewById(R.id.edt_txt_rename_file);
        // Takes the text after the last slash. "/sdcard/a/clip.mp4" gives "clip.mp4", and a path
        // with no slash is used whole because lastIndexOf returns -1.
        String sname = filePath.substring(filePath.lastIndexOf("/") + 1);
        Log.e("old_name", "" + sname);
        // Cuts from the last dot only, so "my.clip.mp4" is prefilled as "my.clip".
        renameInput.setText(sname.contains(".") ? sname.substring(0, sname.lastIndexOf('.')) : sname);
        TextView okButton = (TextView) renameDialog.findViewById(R.id.txt_rename_file_OK);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = renameInput.getText().toString();
                // The original extension is kept. "holiday" for "clip.mp4" becomes "holiday.mp4",
                // and a file without one gets none. This is a substring test, so a typed name
                // containing ".mp4" anywhere is used exactly as typed.
                if (!getFileExtension(f.getName()).isEmpty() && !str.contains("." + getFileExtension(f.getName())))
                    str = str + "." + getFileExtension(f.getName());

                File newFile = new File(f.getParent(), str);
                // renameTo returns false on failure. In that case there is no toast and no
                // MediaStore change, but the steps after this block still run.
                if (f.renameTo(newFile)) {
                    Toast.makeText(getApplicationContext(), "File Rename Succesfully.", Toast.LENGTH_SHORT).show();
                    // The old path's MediaStore row is removed, and a scan broadcast asks for the
                    // new file to be indexed.
                    deleteFromMediaStore(getApplicationContext(), f);
                    VideoPlayerActivity.this.scanFile(getApplicationContext(), newFile);
                }
                // loadVideos already calls setupAdapter after its query, so the list is built from
                // the new cursor.
                loadVideos();
                setupAdapter();
                finish();
                // The folder list, if one was opened, shows the reloaded list.
                if (FolderlistViewActivity.adapter != null) {
                    FolderlistViewActivity.videoList = videos;
                    FolderlistViewActivity.adapter.notifyDataSetChanged();
                }
                renameDialog.dismiss();
                finish();
            }
        });
        // A dialog is shown only while the activity is not finishing, since its window token would
        // otherwise be going away.
        if (!isFinishing()) {
            renameDialog.show();
        }
    }

    /**
     * Deletes rows of the external Files table whose _data equals the absolute path. When no row
     * matches, nothing is deleted.
     */
    private static void deleteFromMediaStore(Context context, File file) {
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file.getAbsolutePath()});
    }


    /**
     * Confirms, then deletes filePath from disk. On success it drops every matching entry from
     * videos, refreshes the folder list and closes the activity. If the delete fails, only the
     * dialog is dismissed.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Delete entry");
        dialog.setMessage("Are you sure you want to delete?");
        dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                File f = new File(filePath);
                if (f.delete()) {
                    Toast.makeText(VideoPlayerActivity.this, "File deleted Sucessfully.", Toast.LENGTH_SHORT).show();
                    for (int i = 0; videos != null && i < videos.size(); i++) {
                        if (videos.get(i).first.equals(filePath)) {
                            // Stepping i back re-checks the slot that the removal shifted into, so
                            // two equal paths in a row are both removed.
                            videos.remove(i--);
                        }
                    }
                    if (FolderlistViewActivity.adapter != null) {
                        FolderlistViewActivity.adapter.notifyDataSetChanged();
                    }
                    finish();
                }
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reveals the header with a circle grown from its centre. For a 1080x600 header the centre is
     * (540, 300) and the end radius is 1080. Width and height are only known after layout, which
     * is why onCreate calls this from a layout listener.
     */
    private void revealHeader() {
        int cx = headerLayout.getWidth() / 2;
        int cy = headerLayout.getHeight() / 2;
        float finalRadius = Math.max(headerLayout.getWidth(), headerLayout.getHeight());

        // create the animator for this view (the start radius is zero)
        Animator anim = null;
        // Below Lollipop there is no circular reveal, and the header just becomes visible.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(headerLayout, cx, cy, 0f, finalRadius);
            anim.setDuration(1000);
        }

        // make the view visible and start the animation
        headerLayout.setVisibility(View.VISIBLE);
        if (anim != null) {
            anim.start();
        }
    }

    /**
     * Membership is a substring test on the whole stored string, but removal compares whole
     * entries. Adding to an empty list stores just the path. Removing B from "A B C" (no-break
     * spaces) leaves "A C".
     */
    private void toggleFavorite() {
        // favorites are kept as one string, entries separated by no-break spaces
        String favList = prefs.getFavList();
        String toastText;
        if (!favList.contains(filePath)) {
            if (favList.equals("")) {
                Log.e("favItem", "if");
                prefs.setFavList(filePath);
            } else {
                Log.e("favItem", "else");
                favList += "\u00A0" + filePath;
                prefs.setFavList(favList);
            }
            favButton.setImageResource(R.drawable.favourite_select);
            toastText = "Added To Favorites";
        } else {
            // Splitting and rejoining without the matched entry avoids a leading or doubled
            // separator. The first kept entry is written bare and each later one gets a separator.
            String[] strTemp = prefs.getFavList().split("\u00A0");

            String str = "";
            for (int i = 0; i < strTemp.length; i++) {
                if (!strTemp[i].equals(filePath)) {
                    if (str.equals("")) {
                        str = str + strTemp[i];
                    } else {
                        str = str + "\u00A0" + strTemp[i];
                    }
                }
            }

            prefs.setFavList(str);
            favButton.setImageResource(R.drawable.favourite_deselect);
            toastText = "Removed from Favorites";
        }
        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends filePath to the recent list unless the stored string already contains it, so entries
     * run oldest first.
     */
    private void addToRecent() {
        String r = prefs.getRecentList();
        if (!r.contains(filePath)) {
            String[] strTemp = r.split("\u00A0");

            String str = "";
            int start = 0;
            // "".split gives one empty element, so an empty list is handled here to store the path
            // alone, with no leading separator.
            if (r.equals("")) {
                prefs.setRecentList(filePath);
                return;
            }
            // keep at most ten entries by dropping the oldest one
            if (strTemp.length >= 10) {
                start++;
            }

            // With ten stored entries p1..p10, start is 1, so p2..p10 are rejoined and the new
            // path is appended, which keeps ten. With nine entries all are kept and the list grows
            // to ten.
            for (int i = start; i < strTemp.length; i++) {
                str = str + (i == start ? strTemp[i] : ("\u00A0" + strTemp[i]));
            }

            r = str + "\u00A0" + filePath;
            prefs.setRecentList(r);
        }
    }

    private void setupAds() {
        // Passing this as the Callback routes ad dismissals to onAdDismissed. Thumbnail taps rely
        // on this adManager.
        adManager = new AdManager(this, this);
        adManager.loadInterstitial(false);
        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        AdView adView = (AdView) findViewById(R.id.adView);

        adManager.showBanner(adView, adViewContainer, false);

        LASFlotingAdsView lasfloat = (LASFlotingAdsView) findViewById(R.id.lasfloat);
        lasfloat.showAds(1);
    }

    /**
     * Builds, shows and returns a dialog with the file's name, full path, size in MiB and
     * last-modified date. For a missing file, File reports 0 for both length and lastModified, so
     * it shows "0.0MB" and the epoch date.
     */
    public static Dialog showProperties(Context context, String filePath) {
        String temp;

        final Dialog propertiesDialog = new Dialog(context);
        propertiesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        propertiesDialog.setContentView(R.layout.setting_properties);

        TextView name = (TextView) propertiesDialog.findViewById(R.id.txt_filename);
        // Same rule as the rename prefill: the text after the last slash, or the whole path when
        // there is none.
        temp = filePath.substring(filePath.lastIndexOf("/") + 1);
        name.setText(temp != null ? temp : "<unknown>");

        TextView location = (TextView) propertiesDialog.findViewById(R.id.txt_filelocation);
        temp = filePath;
        location.setText(temp != null ? temp : "<unknown>");

        TextView size = (TextView) propertiesDialog.findViewById(R.id.txt_filesize);
        // The size in MiB to two decimals: 5,500,000 bytes shows "5.25MB", and 3 bytes "0.0MB".
        temp = Double.toString(Math.round(new File(filePath).length() / 1024.0 / 1024 * 100) / 100.0) + "MB";
        size.setText(temp != null ? temp : "<unknown>");

        TextView date = (TextView) propertiesDialog.findViewById(R.id.txt_filedate);
        // Date.toString gives the local-time form, with weekday, month, day, time, zone and year.
        temp = String.valueOf(new Date(new File(filePath).lastModified()));
        date.setText(temp != null ? temp : "<unknown>");

        TextView ok = (TextView) propertiesDialog.findViewById(R.id.txt_detail_track_OK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                propertiesDialog.dismiss();
            }
        });
        propertiesDialog.show();
        return propertiesDialog;
    }

    /**
     * Queries every column of the video rows whose bucket display name equals bucketName, newest
     * DATE_TAKEN first, then rebuilds the list.
     */
    private void loadVideos() {
        // the list of videos
        System.gc();
        Log.e("err", "init");
        try {
            Log.e("err", "try");
            String videoString = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";

            // The new cursor is assigned before the old one is closed, so the field never points
            // at a closed cursor. If the query throws, the old cursor stays and setupAdapter is
            // not run.
            Cursor previous = cursor;
            cursor = VideoPlayerActivity.this.getApplicationContext().getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                            videoString, new String[]{String.valueOf(bucketName)}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (previous != null) previous.close();

            setupAdapter();
        } catch (Exception e) {
            Log.e("err", "" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds videos from the cursor as (path, display name) pairs and shows them in a one-column
     * grid. This replaces the horizontal layout set in onCreate. An empty bucket, or a failed
     * query, finishes the activity.
     */
    private void setupAdapter() {
        Log.e("err", "setAdapter");
        // A null cursor counts as zero rows, which sends it to the finish branch below.
        int count = cursor == null ? 0 : cursor.getCount();
        if (count > 0) {
            dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);

            int displayName = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            cursor.moveToFirst();
            videos = new ArrayList<StringPair>();
            for (int i = 0; i < count; i++) {
                // Rows are read by absolute position, so each index from 0 to count-1 is visited
                // once in query order.
                cursor.moveToPosition(i);
                String filePath = cursor.getString(dataColumn);
                String fileName = cursor.getString(displayName);
                videos.add(new StringPair(filePath, fileName));
            }
            adapter = new VideoAdapter(this);
            // The recycler view gets a new adapter and layout manager on every call, replacing
            // whatever it held.
            recyclerView = (RecyclerView) findViewById(R.id.rv_recentview);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    public void scanFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        getApplicationContext().sendBroadcast(i);
    }

    /**
     * Only type 1, the type thumbnail taps use, starts playback. It sets up the player again with
     * currentPath and starts it; other types are ignored. Taps that show no ad call this directly.
     */
    @Override
    public void onAdDismissed(int adType) {
        if (adType != 1) {
            return;
        }
        player.setUp(currentPath, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        player.startVideo();
    }

    public static void shareVideo(Context context, String filePath) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, "SUBJECT_NAME");
        i.setType("video/*");
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        context.startActivity(Intent.createChooser(i, "Where you want to share?"));
    }

    @Override
    public void onBackPressed() {
        // When the player library reports that it consumed the back press, the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The order matters. The layout must be set before views are looked up. The filepath extra
     * must be present, since substring is called on it. filePath must be set before the buttons,
     * addToRecent and the favorite icon use it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        overridePendingTransition(R.anim.do_not_move,
                R.anim.do_not_move);

        prefs = PlayerPrefs.getInstance(this);

        setContentView(R.layout.layout_theme_1);

        headerLayout = (FrameLayout) findViewById(R.id.layoutHeaderDetails);
        // The reveal runs only on a fresh start. After a state restore the header keeps its
        // default visibility.
        if (savedInstanceState == null) {
            headerLayout.setVisibility(View.INVISIBLE);

            ViewTreeObserver viewTreeObserver = headerLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // The listener fires once layout has given the header a size, and removes itself
                // so the reveal runs only once.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealHeader();
                        // Remove listener
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }

                });
            }
        }
        Intent intent = getIntent();

        bucketName = intent.getStringExtra("name");
        Toolbar toolbarTop = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbarTop);
        actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbarTop.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_vert_white_24dp));
        toolbarTop.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);

        toolbarTop.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        filePath = getIntent().getStringExtra("filepath");

        String title = filePath.substring(filePath.lastIndexOf("/") + 1);
        actionBar.setTitle(title);

        player = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        // The passed file starts playing as soon as the activity is created.
        player.setUp(filePath, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        player.startVideo();

        Log.e("filepath1", "" + filePath);

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo(VideoPlayerActivity.this, filePath);
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(0);
            }
        });
        findViewById(R.id.fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavorite();
            }
        });
        findViewById(R.id.rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File f = new File(filePath);
                showRenameDialog(f);
            }
        });

        // A non-empty folder list is shown here as a single horizontal row. A null list throws,
        // and the exception is caught, leaving the recycler view without an adapter.
        try {
            if (FolderlistViewActivity.videoList.size() == 0 || FolderlistViewActivity.videoList.isEmpty()) {
            } else {
                videos = FolderlistViewActivity.videoList;

                recyclerView = (RecyclerView) findViewById(R.id.rv_recentview);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                        getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter reads videos, which was just set to the folder list above.
                recyclerView.setAdapter(new VideoAdapter(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupAds();
        // Each creation records the opened file in the recent list.
        addToRecent();

        // The icon shows the selected state when the stored favorites string contains filePath.
        favButton = (ImageView) findViewById(R.id.fav);
        if (!prefs.getFavList().contains(filePath)) {
            favButton.setImageResource(R.drawable.favourite_deselect);
        } else {
            favButton.setImageResource(R.drawable.favourite_select);
        }
    }

    @Override
    protected void onDestroy() {
        if (cursor != null) cursor.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup_menu, menu);
        return true;
    }

    /**
     * onMenuItemClick always returns false, so the superclass also handles every item, including
     * the home button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Only the properties and share items act, both on the current filePath. The dialog is kept in
     * propertiesDialog.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_properties:
                propertiesDialog = showProperties(this, filePath);
                break;
            case R.id.menu_share:
                shareVideo(this, filePath);
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Every player is released on pause, and onResume does not restart playback.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Shows the outer videos list. Because it reads the field at bind time, replacing videos and
     * notifying changes what it shows.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        private Context context;

        public VideoAdapter(Context context) {
            this.context = context;
        }


        public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_file_layout_related, parent, false);
            return new VideoViewHolder(view);
        }


        /**
         * The title is set first. The metadata retriever opens the file as a check. If
         * setDataSource throws, for example on an unreadable path, the catch leaves the row with
         * its title only: no thumbnail and no tap action.
         */
        public void bindHolder(final VideoViewHolder holder, final int position) {
            System.gc();

            holder.titleView.setText(videos.get(position).second);
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, Uri.parse(videos.get(position).first));
                retriever.release();
                // Glide loads a frame for the row's path with a cross-fade.
                Glide.with(VideoPlayerActivity.this).load(videos.get(position).first)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.thumbView);
                // The tag carries the row position to the click handler. Tag 4 parses back to
                // position 4, so the tap reads the list at the index that was bound.
                holder.thumbView.setTag(position);

                holder.thumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = Integer.parseInt(v.getTag().toString());
                        selectedIndex = position;
                        // From here on, the action buttons and menu act on the tapped video.
                        filePath = videos.get(selectedIndex).first;
                        currentPath = filePath;
                        videoName = videos.get(position).second;
                        holder.titleView.setText(videos.get(position).second);
                        actionBar.setTitle(currentPath.substring(currentPath.lastIndexOf("/") + 1));

                        // The count is raised before the modulo test, so the third, sixth and
                        // ninth taps go through the interstitial.
                        clickCount++;

                        // every third selection shows an interstitial before playing
                        if ((clickCount % 3) == 0) {
                            adManager.showInterstitial(1, false);
                        } else {
                            onAdDismissed(1);
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("", "" + e.getMessage());
                // A recycled row drops what an earlier binding left on it.
                holder.thumbView.setOnClickListener(null);
                Glide.with(VideoPlayerActivity.this).clear(holder.thumbView);
            }
        }


        @Override
        public int getItemCount() {
            Log.e("total", "" + videos.size());
            // The count is the current size of videos, so it follows removals made in the delete
            // dialog.
            return videos.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes when earlier items are removed.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VideoViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


    }

    /**
     * Holds the views of one row of grid_file_layout_related, looked up once when the row is
     * created.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout rootLayout;
        TextView durationView;
        ImageView thumbView;
        ImageView deleteRenameButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_video_name);
            durationView = (TextView) itemView.findViewById(R.id.txt_video_length_time);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            thumbView = (ImageView) itemView.findViewById(R.id.img_video_thumb);
            deleteRenameButton = (ImageView) itemView.findViewById(R.id.img_del_rename);
        }
    }


}
