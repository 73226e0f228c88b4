/*
 * Shows a list of video file paths as cells from grid_file_layout_related. Each cell gets a Glide
 * cross-faded thumbnail loaded from its path and the file name after the last slash. The path list
 * is static, so each constructor replaces it for every RecentAdapter. When onAdDismissed receives
 * mode 1, it starts VideoPlayerActivity with the filePath field as the "filepath" extra and an
 * empty "name".
 */
package teldetor.videoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import teldetor.videoplayer.activity.VideoPlayerActivity;
import teldetor.videoplayer.basiccommon.ads.AdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

@SuppressWarnings("ALL")
public class RecentAdapter extends RecyclerView.Adapter implements AdManager.Callback {
public static List<String> paths;


    Context context;


    final int mode =1;
    /**
     * Sent as the "filepath" extra when onAdDismissed handles mode 1.
     */
    String filePath;

    public RecentAdapter(List<String> paths, Context context) {
       super();
        this.paths = paths;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }


    public class ThumbHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public LinearLayout root;
        public ImageView thumbnail;
        public TextView nameView;


        public ThumbHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            root=(LinearLayout)view.findViewById(R.id.ll_root);
            thumbnail=(ImageView)view.findViewById(R.id.img_video_thumb);
            nameView=(TextView)view.findViewById(R.id.txt_video_name);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void onAdDismissed(int mode) {
        switch (mode) {
            case 1:
                Intent videointent=new Intent(context, VideoPlayerActivity.class);
                videointent.putExtra("name","");
                videointent.putExtra("filepath",filePath);
                // FLAG_ACTIVITY_NEW_TASK lets context start the activity even when it is not an
                // Activity.
                videointent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(videointent);

                break;
            default:
                break;
        }

    }

    public ThumbHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself. viewType is ignored, as
        // there is one layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_file_layout_related,parent,false);
        ThumbHolder holder = new ThumbHolder(view);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((ThumbHolder) holder,i);
    }

    public void bindHolder(final ThumbHolder holder, int i) {
        String name=paths.get(i);
        Glide
                .with(context).load(paths.get(i))
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);

        // Example: "/storage/Movies/clip.mp4" shows "clip.mp4". A path with no slash gives
        // lastIndexOf -1, so substring(0) shows the whole path.
        holder.nameView.setText(name.substring(name.lastIndexOf("/")+1));
        // Stores the position on the thumbnail as an Integer, the same tag scheme GridAdapter
        // reads on a tap.
        holder.thumbnail.setTag(i);
    }
}
