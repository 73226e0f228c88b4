/*
 * Binds a list of folder items to RecyclerView rows inflated from the layout id given to the
 * constructor. Each row shows the item's title as a scrolling name, a folder icon, and a count of
 * MediaStore videos whose bucket display name equals that title; the count is queried on every
 * bind. The item list is static, so each constructor call replaces it for all instances. When
 * onAdDismissed receives mode 1 it starts FolderlistViewActivity, passing the extra field under
 * "abc".
 */
package teldetor.videoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import teldetor.videoplayer.activity.FolderlistViewActivity;
import teldetor.videoplayer.basiccommon.ads.AdManager;
import teldetor.videoplayer.data.Item;

import java.util.ArrayList;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

@SuppressWarnings("ALL")
public class FolderAdapter extends RecyclerView.Adapter implements AdManager.Callback{
    private Context context;
    public static ArrayList<Item> items = new ArrayList<>();

    String extra;
    int layoutId;
    /**
     * This is the only mode onAdDismissed acts on; the method's parameter of the same name shadows
     * this field, so the switch tests the argument.
     */
    final int mode =1;

    public FolderAdapter(Context context, ArrayList<Item> items, int layoutId) {
       super();
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout root;
        TextView nameView;
        ImageView iconView;
        TextView countView;

        public FolderHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            root =  view.findViewById(R.id.llmainadp);
            nameView =  view.findViewById(R.id.txt_folder_name);
            iconView =  view.findViewById(R.id.img_folder_icon);
            countView =  view.findViewById(R.id.txt_video_count);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void onAdDismissed(int mode) {
        switch (mode){
            case 1:
                Intent intent=new Intent(context, FolderlistViewActivity.class);
                intent.putExtra("abc", extra);
                // Lets context start the activity even when it is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

    public FolderHolder createHolder(ViewGroup viewGroup, int i) {
        // The layout is the one given to the constructor, whatever the view type. attachToRoot is
        // false because RecyclerView adds the row view to itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false);
        FolderHolder holder = new FolderHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((FolderHolder) holder,i);
    }

    public void bindHolder(final FolderHolder holder, int i) {
        holder.nameView.setText(items.get(i).title);
        // Marquee text scrolls only while the TextView is selected and single-line, so these three
        // calls together let long names scroll instead of being cut off.
        holder.nameView.setSelected(true);
        holder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.nameView.setSingleLine(true);
        holder.iconView.setImageResource(R.drawable.folder);

        // the folder name is bound as an argument so quotes in it cannot alter the query
        String where = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] whereArgs = {String.valueOf(items.get(i).title)};
        try {
            Cursor countCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, where, whereArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            // The sort order does not change the row count. Example: 1 matching row shows "1
            // video", and 0 or 3 rows show "0 videos" or "3 videos".
            int count = countCursor.getCount();
            if (count == 1) {
                holder.countView.setText(count + " video");
            } else {
                holder.countView.setText(count + " videos");
            }
            countCursor.close();
        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both overrides keep the adapter defaults: no stable ids and a single view type 0, which is
     * why createHolder ignores its type argument.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
