/*
 * Binds each app from ExploreAppsActivity.apps to a grid cell. Each cell shows the app's title and
 * a local placeholder icon that a downloaded icon replaces. A tap opens the app's store page.
 * onCreateViewHolder and onBindViewHolder only delegate, to inflateHolder and bindAppItem.
 */
package teldetor.videoplayer.basiccommon.laservices;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appservice.model.AppInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.thebrownarrow.customfont.CustomFontTextView;

import java.util.ArrayList;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * Grid adapter that reads its items from the static ExploreAppsActivity.apps on every call. That
 * list is set before the activity starts; while it is null, as after a process restart, the grid
 * is empty.
 */
public class ExploreAppsAdapter extends RecyclerView.Adapter {
    Context context;
    Activity activity;

    public ExploreAppsAdapter(Context c) {
        this.context = c;
        // The cast requires an Activity to be passed. The activity's Application is later cast to
        // MyApp to reach the shared imageOptions.
        this.activity = (Activity) c;
    }

    /**
     * The list this grid shows; RecommendedAppsAdapter shows another one.
     */
    ArrayList<AppInfo> apps() {
        return ExploreAppsActivity.apps;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        RelativeLayout mainLayout;
        CustomFontTextView nameText;

        public AppViewHolder(View view) {
            super(view);
            this.iconImage = (ImageView) view.findViewById(R.id.img_explore_app_icon);
            this.nameText = (CustomFontTextView) view.findViewById(R.id.txt_explore_app_name);
            this.mainLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);
        }
    }

    public AppViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Replaces the stored context with the parent's. bindAppItem then uses that context for
        // ImageUtil and for starting the store intent.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_adapter_explore_apps, parent, false);
        return new AppViewHolder(view);
    }

    public void bindAppItem(final AppViewHolder holder, final int position) {
        // position indexes apps() directly, so the list must not shrink between getItemCount and
        // binding.
        holder.nameText.setText(apps().get(position).getTitle());
        // The placeholder goes in first so that a recycled cell drops the previous app's icon at
        // once, instead of showing it until the new download finishes.
        Bitmap bitmap = ImageUtil.loadBitmap(this.context, AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.drawable_play);
        bitmap = ImageUtil.scaleBitmap(bitmap, this.context, 1080);
        holder.iconImage.setImageBitmap(bitmap);
        // The download address carries the app's icon image name as a query parameter. The same
        // string becomes the view tag that the listener compares against.
        String url = "http://ads.example/APICall/GetImageData.aspx?ImageName=" + apps().get(position).getIconImage() + "&Type=Exit";
        // Only a non-null result replaces the placeholder, and only while the cell still shows the
        // app it was loaded for. A failed load leaves the placeholder in place.
        holder.iconImage.setTag(url);
        ImageLoader.getInstance().loadImage(url, ((MyApp) this.activity.getApplication()).imageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null && imageUri.equals(holder.iconImage.getTag())) {
                    // Downloaded icons are scaled with 720, while the placeholder above uses 1080.
                    loadedImage = ImageUtil.scaleBitmap(loadedImage, ExploreAppsAdapter.this.context, 720);
                    holder.iconImage.setImageBitmap(loadedImage);
                }

            }
        });
        // The package name rides on the layout's tag, so the listener reads the app from the
        // tapped view rather than from a captured position.
        holder.mainLayout.setTag(apps().get(position).getPackageName());
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String packageName = view.getTag().toString();
                try {
                    // The market: URI targets an installed store app. If no activity handles it,
                    // ActivityNotFoundException leads to the web store page for the same package
                    // id.
                    ExploreAppsAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    ExploreAppsAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
    }

    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound and apps() is never indexed while
        // it is null.
        return apps() == null ? 0 : apps().size();
    }

    public long getItemId(int i) {
        // Ids are the positions themselves, so an item's id changes if the list is reordered.
        return i;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppItem((AppViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }
}
