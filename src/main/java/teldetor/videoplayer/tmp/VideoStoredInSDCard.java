/*
 * onCreate reads the path and display name of each video from the media store once, into
 * allVideos; shownVideos is the filtered subset that the adapter reads. Each change of the search
 * text rebuilds shownVideos from allVideos and makes the adapter redraw, and a row tap hands that
 * row's path to VideoPlayerActivity.
 */
package teldetor.videoplayer.tmp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import teldetor.videoplayer.activity.VideoPlayerActivity;
import teldetor.videoplayer.data.StringPair;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * Every video of the media store, newest first, narrowed to the names that hold what the user
 * types into the search box. A tap plays the video.
 */
public class VideoStoredInSDCard extends AppCompatActivity {

    /**
     * (path, display name) of every video.
     */
    ArrayList<StringPair> allVideos = new ArrayList<>();
    /**
     * The adapter reads this list; it starts as a copy of allVideos and is cleared and refilled in
     * place, never replaced.
     */
    ArrayList<StringPair> shownVideos = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_sdcard);
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
        // Columns 0 and 1 of each row are the path and display name, in projection order; rows are
        // sorted on the DATE_TAKEN column, descending.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // The finally closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                allVideos.add(new StringPair(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        // Before anything is typed, every video is shown.
        shownVideos.addAll(allVideos);
        recyclerView = (RecyclerView) findViewById(R.id.rv_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VideoAdapter());
        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each keystroke, always with the whole current text rather than only
                // the change.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void filter(String query) {
        shownVideos.clear();
        for (StringPair video : allVideos) {
            // Case-insensitive substring match on the display name: the query "Tri" matches
            // "trip.mp4". An empty query matches every name, so clearing the box restores the full
            // list.
            if (video.second.toLowerCase().contains(query.toLowerCase())) {
                shownVideos.add(video);
            }
        }
        // The adapter reads shownVideos directly, so a full refresh is needed after the list is
        // rebuilt.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_file_layout_related, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            // The entry is final so that the click listener captures this row's video; rebinding a
            // recycled holder replaces its listener.
            final StringPair video = shownVideos.get(position);
            holder.nameView.setText(video.second);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideoStoredInSDCard.this, VideoPlayerActivity.class);
                    // Only the media store path identifies the video here; the name extra is
                    // passed empty.
                    intent.putExtra("name", "");
                    intent.putExtra("filepath", video.first);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownVideos.size();
        }
    }

    /**
     * Static, because it keeps only the row's name view and needs nothing of the activity.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        VideoHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.txt_video_name);
        }
    }
}
