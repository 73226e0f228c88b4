package teldetor.videoplayer.basiccommon.laservices;

import android.app.Application;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.ViewTarget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * The application. It sets up the image loader that the promo screens load app icons and banners
 * with, and the display options they pass to it.
 */
public class MyApp extends Application {

    public DisplayImageOptions imageOptions;

    static {
        // The list rows keep their position in the thumbnail's tag, so Glide keeps its own apart.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAppState();
    }

    /**
     * Safe to call again: the image loader is initialised only once.
     */
    public void initAppState() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        }
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
