/*
 * Shows FavoritesStore entries in a grid. Each cell, inflated from grid_file_layout, shows
 * getFavorites() as its name and a Glide cross-faded thumbnail loaded from getRecent(). Tapping a
 * thumbnail starts VideoPlayerActivity with that entry's getRecent() value as the "filepath"
 * extra. The list and the selected entry are static, so every GridAdapter shares them, and each
 * constructor or setItems call replaces the list.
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

import teldetor.videoplayer.activity.FavoritesStore;
import teldetor.videoplayer.activity.VideoPlayerActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

@SuppressWarnings("ALL")
public class GridAdapter extends RecyclerView.Adapter {
    private Context context;

    private LayoutInflater inflater;
    public static ArrayList<FavoritesStore> items;
    private ArrayList<FavoritesStore> current = null;
    /**
     * Every bind overwrites this, so between taps it holds the last row bound, not the last row
     * shown. A tap then sets it to the tapped entry.
     */
    public static FavoritesStore selected;

    public GridAdapter(Context context, ArrayList<FavoritesStore> items) {
       super();
        this.items = items;
        this.current = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls bindHolder for it.
        if (this.items != null) {
            return items.size();
        } else return 0;
    }


    public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public LinearLayout root;
        public ImageView thumbnail;
        public TextView nameView;


        public GridHolder(View view) {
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

    public GridHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the inflater made from the constructor's context. attachToRoot is false because
        // RecyclerView attaches the cell itself.
        GridHolder holder = new GridHolder(inflater.inflate(R.layout.grid_file_layout, parent, false));
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((GridHolder) holder,i);
    }



    public void bindHolder(final GridHolder holder, int i) {
        selected = items.get(i);
        // Both tags hold the row position as an Integer; the click listener reads only the
        // thumbnail's tag.
        holder.nameView.setTag(i);
        holder.nameView.setText(selected.getFavorites());
        Glide
                .with(context).load(selected.getRecent())
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);

        holder.thumbnail.setTag(i);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position back from the tap target's tag. Example: a cell bound at
                // position 4 has tag 4, toString and parseInt give 4, and items.get(4) is opened.
                int i=Integer.parseInt(view.getTag().toString());
                selected = items.get(i);

                Intent videointent=new Intent(context, VideoPlayerActivity.class);
                videointent.putExtra("name","");
                // Required for starting an activity from a context that is not an Activity.
                videointent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                videointent.putExtra("filepath",selected.getRecent());
                context.startActivity(videointent);

            }
        });
    }

    /**
     * After this call, items and current refer to the same list, and the grid shows it whole. A
     * null infos shows an empty grid.
     */
    public void setItems(ArrayList<FavoritesStore> infos) {
        this.items = infos;
        current = items;
        notifyDataSetChanged();
    }
}
