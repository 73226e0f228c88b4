/*
 * Shows video file paths as thumbnail cells inflated from the layout id given to the constructor.
 * Each cell gets a Glide cross-faded image loaded from its path and the file name after its last
 * slash. The path list is static, and each constructor call replaces it for every
 * VideoThumbAdapter. When onAdDismissed receives mode 1, it starts VideoPlayerActivity in a new
 * task with the filePath field as the "filepath" extra.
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
public class VideoThumbAdapter extends RecyclerView.Adapter  implements AdManager.Callback{
    /**
     * Static: every instance counts and binds the list from the latest constructor call.
     */
    public static List<String> paths;

    Context context;

    String filePath;
    int layoutId;
    /**
     * This is the only mode onAdDismissed acts on; its parameter of the same name shadows this
     * field.
     */
    final int mode =1;


    public VideoThumbAdapter(List<String> paths, Context context, int layoutId) {
       super();
        this.paths = paths;
        this.context = context;
        this.layoutId = layoutId;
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
            root =  view.findViewById(R.id.ll_root);
            thumbnail =  view.findViewById(R.id.img_video_thumb);
            nameView =  view.findViewById(R.id.txt_video_name);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void onAdDismissed(int mode) {
        switch (mode) {
            case 1:
                Intent intent=new Intent(context,VideoPlayerActivity.class);
                // Needed so the start works from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("name","");
                intent.putExtra("filepath",filePath);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    public ThumbHolder createHolder(ViewGroup viewGroup, int i) {
        // The layout comes from layoutId, not from the view type. attachToRoot is false because
        // RecyclerView attaches the cell.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false);
        ThumbHolder holder = new ThumbHolder(view);
        return holder;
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

        // Keeps only the text after the last "/": "/sdcard/DCIM/a.mp4" becomes "a.mp4". A path
        // with no slash stays whole, since -1 + 1 is 0.
        holder.nameView.setText(name.substring(name.lastIndexOf("/")+1));
        holder.thumbnail.setTag(i);

    }
}
