/*
 * Lists the device's video folders and opens one in FolderlistViewActivity when it is tapped.
 * loadFolders reads each video's bucket id, bucket name and path from MediaStore, newest first,
 * and builds a list of Items, skipping any already in it. It then installs a FolderAdapter and a
 * touch listener, and setupAds prepares the interstitial. A tap records the row and either opens
 * the folder at once or, on every clicksPerAd-th tap, shows an ad with request code 1 first.
 * onAdDismissed passes the folder's title as the "abc" extra.
 */
package teldetor.videoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import teldetor.videoplayer.adapter.FolderAdapter;
import teldetor.videoplayer.basiccommon.ads.AdManager;
import teldetor.videoplayer.data.AssetLists;
import teldetor.videoplayer.data.Item;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class MoreFolderActivity extends AppCompatActivity implements  AdManager.Callback{

	RecyclerView recyclerView;
	private Cursor cursor;
	FolderAdapter folderAdapter;
	AdManager adHelper;
	int selectedIndex;
	final int requestCode=1;
	private ArrayList<Item> folders;

	private void loadFolders(){
		System.gc();
		// The column order fixes the indexes 0, 1 and 2 read below.
		String[] projection = {MediaStore.Video.VideoColumns.BUCKET_ID,
				MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
				MediaStore.MediaColumns.DATA};
		cursor = getApplicationContext().getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
		folders = new ArrayList<>();
		try {
			while (cursor.moveToNext()) {
				Item folder=new Item(cursor.getInt(0),cursor.getString(1), cursor.getString(2));
				// Duplicates are judged by Item's equals; because rows arrive newest first, the
				// Item kept for a repeated entry comes from its most recently taken video.
				if (!folders.contains(folder)){
					folders.add(folder);
			}
			}
			folderAdapter = new FolderAdapter(getApplicationContext(), folders,R.layout.grid_video_layout_vertical);
			LinearLayoutManager llManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
			recyclerView.setLayoutManager(llManager);
			// loadFolders runs once, from onCreate, and every call adds another touch listener.
			recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new ItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					selectedIndex = position; ++AssetLists.adClickCount;
					// every clicksPerAd-th click shows an interstitial before opening the folder
					if (AssetLists.adClickCount%AssetLists.clicksPerAd==0)
						adHelper.showInterstitial(requestCode,false);
					else
						onAdDismissed(requestCode);
				}

				@Override
				public void onItemLongClick(View view, int position) {


				}
			}));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			// A non-empty query that kept no folders leaves the list without an adapter; an empty
			// query shows a toast instead.
			if (cursor.getCount() > 0) {
				if (folders.size() == 0) {
				} else {
					recyclerView.setAdapter(folderAdapter);
				}
			} else
				Toast.makeText(getApplicationContext(), "no video found",
						Toast.LENGTH_SHORT).show();

			folderAdapter.notifyDataSetChanged();
		} finally {
			// All values were copied into folders first, so the cursor can close here while the
			// adapter stays in use.
			cursor.close();
		}
	}
	private void setupAds(){

		adHelper=new AdManager(this,this);
		adHelper.loadInterstitial(false);

	}
	@Override
	public void onAdDismissed(int code) {
		if (code!=requestCode)
			return;
		// selectedIndex is the adapter position saved by the tap handler.
		Item it=FolderAdapter.items.get(selectedIndex);
		String name =it.title;
		Intent intent = new Intent(MoreFolderActivity.this,FolderlistViewActivity.class);
		// FolderlistViewActivity reads this key as its folder name and queries MediaStore by that
		// display name.
		intent.putExtra("abc", name);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_folder);
		recyclerView = (RecyclerView) findViewById(R.id.rv_mainfolder);
			// Folders load before ads are prepared, but no tap reaches the listener before
			// onCreate returns, so adHelper is set by then.
			loadFolders();
		setupAds();
	}

	private final int modeNone=0,modeList=1,modeGrid=2;

	/**
	 * Item callbacks fired by RecyclerItemTouchListener with the row view and its adapter
	 * position.
	 */
	public interface ItemClickListener {



		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}


	/**
	 * Reports taps and long presses on rows while passing every touch on, so scrolling is
	 * unaffected.
	 */
	class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

		private GestureDetector gestureDetector;
		private ItemClickListener listener;



		public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {

			this.listener = listener;
			gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {


				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// A true result here is what makes the detector report a completed tap to
					// onInterceptTouchEvent.
					return true;
				}

				@Override
				public void onLongPress(MotionEvent e) {
					View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
					if (child != null && listener != null) {
						listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
					}
				}
			});
		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

			View child = rv.findChildViewUnder(e.getX(), e.getY());
			// Only a detected tap that lands on a row produces a click; touches on empty space are
			// ignored.
			if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
				listener.onItemClick(child, rv.getChildAdapterPosition(child));
			}

			// The touch is never intercepted, so the list and its rows handle it as usual.
			return false;
		}

		@Override
		public void onTouchEvent(RecyclerView rv, MotionEvent e) {

		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

		}
	}

}
