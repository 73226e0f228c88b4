/*
 * Shows the saved favourite videos in a two-column grid and opens the player when one is tapped,
 * sometimes after an interstitial ad. onCreate sets up the grid and a touch listener, then
 * loadFavorites reads the favourites string from PlayerPrefs and either fills a VideoThumbAdapter
 * or shows the empty-list text. A tap stores the row in selectedIndex and bumps the shared click
 * counter. The player is then started by onAdDismissed, called either directly or through the ad
 * manager with request code 3, and it reads the file path from VideoThumbAdapter's static list at
 * that index.
 */
package teldetor.videoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import teldetor.videoplayer.adapter.VideoThumbAdapter;
import teldetor.videoplayer.basiccommon.ads.AdManager;
import teldetor.videoplayer.data.AssetLists;
import teldetor.videoplayer.data.PlayerPrefs;

import java.util.ArrayList;
import java.util.List;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class FavoriteActivity extends AppCompatActivity implements AdManager.Callback{

	RecyclerView recyclerView;
	RecyclerView.Adapter adapter;
	PlayerPrefs favorites;
	int selectedIndex;
	/**
	 * Passed to showInterstitial and checked in onAdDismissed; any other code makes onAdDismissed
	 * return without starting playback.
	 */
	final  int requestCode=3;
	AdManager adHelper;
	private void setupAds(){

		adHelper=new AdManager(this,this);
		adHelper.loadInterstitial(false);

	}

	private void loadFavorites(){
		List<String> data=new ArrayList<>(); data.clear();
		favorites=PlayerPrefs.getInstance(this);
		// favourites are stored as one string separated by no-break spaces, newest last
		for (int i=favorites.getFavList().split("\u00a0").length-1;i>=0;i--) {
			// Walks the pieces from last to first so the newest favourite comes first in the grid;
			// empty pieces, such as the one between two adjacent separators, are skipped.
			if (!favorites.getFavList().split("\u00a0")[i].equals(""))
			data.add(favorites.getFavList().split("\u00a0")[i]);
		}


		// A non-empty list hides the empty-state text and shows the grid; an empty list hides the
		// grid and shows the text instead.
		if (data.size()>0) {
			recyclerView.setVisibility(View.VISIBLE);
			findViewById(R.id.text_no_video_FAV).setVisibility(View.GONE);
			adapter = new VideoThumbAdapter(data, FavoriteActivity.this, R.layout.grid_file_layout_related);
			recyclerView.setAdapter(adapter);
		}
		else{
			recyclerView.setVisibility(View.GONE);
			findViewById(R.id.text_no_video_FAV).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAdDismissed(int code) {
		if (code!=requestCode)
			return;

		String filePath=VideoThumbAdapter.paths.get(selectedIndex);
		Intent intent = new Intent(FavoriteActivity.this, VideoPlayerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("name", "");
		intent.putExtra("filepath", filePath);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_folderlist_view);
						favorites=PlayerPrefs.getInstance(this);
		recyclerView = (RecyclerView) findViewById(R.id.gridview_file);
		recyclerView.setHasFixedSize(true);
		
		((TextView)(findViewById(R.id.txt_header_name))).setText("Favourite List");
		final GridLayoutManager spanmanager=new GridLayoutManager(getApplicationContext(),2,GridLayoutManager.VERTICAL,false);
		recyclerView.setLayoutManager(spanmanager);

		recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// AssetLists.adClickCount is static and is also bumped by the folder screens, so the
				// count carries over between them. clicksPerAd must be nonzero or the modulo throws
				// ArithmeticException.
				selectedIndex = position; ++AssetLists.adClickCount;
				// every clicksPerAd-th click shows an interstitial before playing
				if (AssetLists.adClickCount%AssetLists.clicksPerAd==0)
					adHelper.showInterstitial(requestCode,false);
				else
					onAdDismissed(requestCode);
			}

			// Long presses reach this method but do nothing on this screen.
			@Override
			public void onItemLongClick(View view, int position) {


			}
		}));
		// Ads are prepared after the listener is registered, but no tap can arrive before onCreate
		// returns, so adHelper is set before the first click uses it.
		loadFavorites();
		setupAds();
		}


	/**
	 * Callbacks for RecyclerItemTouchListener; both receive the tapped row view and its adapter
	 * position.
	 */
	public interface ItemClickListener {
		
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
	
	
	/**
	 * Turns raw touches on the list into item callbacks without consuming them: the gesture
	 * detector decides whether a touch sequence is a tap or a long press, and the row under the
	 * touch point is looked up at that moment.
	 */
	class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

		private GestureDetector gestureDetector;
		private ItemClickListener listener;



		public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
			
			this.listener = listener;
			gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {


				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// Returning true makes gestureDetector.onTouchEvent report the finger-up of a
					// single tap, and that result is what fires onItemClick below.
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
			// Every event is fed to the detector, but a click fires only when the detector reports
			// a tap over a row; touches on empty space between rows are ignored.
			if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
				listener.onItemClick(child, rv.getChildAdapterPosition(child));
			}

			// Returning false never claims the gesture, so the RecyclerView keeps scrolling and
			// its children still get their own touches.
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
