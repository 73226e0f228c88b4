/*
 * Lists the videos of one media folder, named by the "abc" intent extra, and lets the user play
 * them or open a properties and share menu. onCreate sets the header, prepares ads and calls
 * queryVideos, which asks MediaStore for videos in that folder, newest first. loadVideos copies
 * rows whose files still exist into the static videoList and attaches a new static VideoAdapter,
 * or finishes the screen when there are no rows. A thumbnail tap plays the video, on every
 * clicksPerAd-th tap only after an interstitial, and the menu button opens a popup handled by
 * onMenuItemClick.
 */
package teldetor.videoplayer.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.util.ArrayList;

import teldetor.videoplayer.basiccommon.ads.AdManager;
import teldetor.videoplayer.data.AssetLists;
import teldetor.videoplayer.data.StringPair;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class FolderlistViewActivity extends AppCompatActivity implements OnMenuItemClickListener, OnClickListener,AdManager.Callback
{
	/**
	 * Shared by every instance of this screen and replaced by each loadVideos call; the adapter,
	 * the thumbnail click handler and onMenuItemClick all index into it.
	 */
	public static ArrayList<StringPair> videoList;
	public  static  VideoAdapter adapter;
	String folderName,videoPath,playlistName;
	TextView titleView;
	/**
	 * Stays open from queryVideos until onStop; its rows are already copied into videoList, so
	 * closing it does not empty the list.
	 */
	private Cursor cursor;
	private int dataColumnIndex;
	EmptyPlaceholder playbackHelper;
	/**
	 * Row whose menu button was last tapped, read later by onMenuItemClick when an item is chosen.
	 */
	int selectedPosition;
	AdManager adHelper;
	final  int millisPerHour=3600000;
	final  int millisPerMinute=60000;
	final  int millisPerSecond=1000;
	RecyclerView recyclerView;
	int selectedIndex=0;
	/**
	 * Request code for the play-after-ad flow; onAdDismissed ignores any other code.
	 */
	final int playerRequestCode=1;

	 private void queryVideos(){
		System.gc();
		try {
			// Rows are matched on the folder's display name alone, so every folder with that name
			// contributes its videos.
			String selection = "bucket_display_name = ?";
			cursor = getApplicationContext().getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
					selection, new String[]{String.valueOf(folderName)},MediaStore.Video.Media.DATE_TAKEN + " DESC");
			loadVideos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadVideos(){
		int videoCount;
		videoCount = cursor.getCount();
		// With no rows at all the screen finishes at once instead of showing an empty list.
		if (videoCount > 0)
		{
		dataColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
		int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
		cursor.moveToFirst();
		videoList = new ArrayList<>();
		for (int i = 0; i < videoCount; i++) {
			cursor.moveToPosition(i);
			String filePath = cursor.getString(dataColumnIndex);
			String title = cursor.getString(nameIndex);
			File file = new File(filePath);
			// Rows whose file is gone from storage are skipped, so videoList can be shorter than
			// the row count: for example, 5 rows with one deleted file give 4 entries.
			if (file.exists()) {
				videoList.add(new StringPair(filePath,title));
			}
		}
		adapter = new VideoAdapter(getApplicationContext());
			GridLayoutManager spanmanager=new GridLayoutManager(getApplicationContext(),1);
			recyclerView.setLayoutManager(spanmanager);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();


	}
		else
		{
			finish();
		}
}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_folderlist_view);
		folderName = getIntent().getStringExtra("abc");
		titleView=(TextView)findViewById(R.id.txt_header_name);
		titleView.setText(folderName);
		recyclerView=(RecyclerView)findViewById(R.id.gridview_file);
				setupAds();
		queryVideos();


		}
/**
 * Adapter over the static videoList. Each bound position is stored as a view tag, and the click
 * handlers read it back from the view they were attached to.
 */
public  class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder>{
	private Context context;
public VideoAdapter(Context context){
	this.context=context;
}

	@Override
	public void onBindViewHolder(final VideoViewHolder holder, final int position) {
		System.gc();
		holder.menuButton.setTag(position);
		holder.menuButton.setOnClickListener(new OnClickListener() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View v) {
				// Stored for onMenuItemClick, which runs only after the user picks a popup entry.
				selectedPosition = Integer.parseInt(v.getTag().toString());
				PopupMenu popupMenu = new PopupMenu(FolderlistViewActivity.this, v);
				popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
				popupMenu.setOnMenuItemClickListener(FolderlistViewActivity.this);
				popupMenu.show();
			}
		});

		holder.titleText.setText(videoList.get(position).second);
		try{
			// The retriever's result is not used. If setDataSource throws, the catch branch runs
			// and the row gets no thumbnail and no tap action.
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(context, Uri.parse(videoList.get(position).first));
			retriever.release();

			Glide.with(FolderlistViewActivity.this).load(videoList.get(position).first).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);

			holder.thumbnail.setTag(position);
			holder.thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = Integer.parseInt(view.getTag().toString());
					selectedIndex=position;
					videoPath = videoList.get(selectedIndex).first;
					playlistName= folderName;
					// With clicksPerAd set to 3, for example, the 3rd, 6th and 9th taps show the
					// ad and all other taps play at once.
					++AssetLists.adClickCount;
					// every clicksPerAd-th click shows an interstitial before playing
					if (AssetLists.adClickCount%AssetLists.clicksPerAd==0)
						adHelper.showInterstitial(playerRequestCode,false);
					else
						onAdDismissed(playerRequestCode);
				}
			});
		}
		catch(Exception e){
			// Concatenating "" turns a null exception message into the text null.
			Log.e("", e.getMessage()+"");
			// A recycled row drops what an earlier binding left on it.
			holder.thumbnail.setOnClickListener(null);
			Glide.with(FolderlistViewActivity.this).clear(holder.thumbnail);
		}



	}

	@Override
	public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent,viewType);
	}
	public VideoViewHolder createHolder(ViewGroup parent, int viewType){

		// attachToRoot is false because the RecyclerView adds the row itself.
		View root= LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_file_layout,parent,false);

		return new VideoViewHolder(root);
	}

	@Override
	public int getItemCount() {
		Log.e("total",""+videoList.size());return videoList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}


	public class VideoViewHolder extends RecyclerView.ViewHolder{
		LinearLayout rootLayout;

		TextView titleText,durationText;

		ImageView thumbnail,menuButton;
/**
 * Looks up the row's views once so each binding can reuse them.
 */
public VideoViewHolder(View root){
	super(root);
	playbackHelper= new EmptyPlaceholder();
	titleText=(TextView)root.findViewById(R.id.txt_video_name);
	durationText=(TextView)root.findViewById(R.id.txt_video_length_time);
	rootLayout=(LinearLayout)root.findViewById(R.id.ll_root);
	thumbnail=(ImageView)root.findViewById(R.id.img_video_thumb);
	menuButton=(ImageView)root.findViewById(R.id.img_del_rename);
}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Uses the row saved by the last menu-button tap; items other than properties and share
		// return false, leaving them unhandled.
		String path = videoList.get(selectedPosition).first;
		switch (item.getItemId()) {
			case R.id.menu_properties:
				VideoPlayerActivity.showProperties(this, path);
				return true;
			case R.id.menu_share:
				VideoPlayerActivity.shareVideo(this, path);
				return true;
		}
		return false;
	}
	private void setupAds(){

		adHelper=new AdManager(this,this);
		adHelper.loadInterstitial(false);

	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The static adapter would otherwise keep this closed screen alive; a newer screen's stays.
		if (adapter == recyclerView.getAdapter())
			adapter = null;
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Null when the query threw before the cursor was assigned.
		if (cursor!=null)
			cursor.close();
		super.onStop();
	}

	@Override
	public void onAdDismissed(int code) {
		if (code!=playerRequestCode)
			return;
		Intent video = new Intent(getApplicationContext(), VideoPlayerActivity.class);
		video.putExtra("name",playlistName );
		video.putExtra("filepath", videoPath);
		startActivity(video);
	}
}
