/*
 * A RelativeLayout that shows one promoted app at a time from lists held statically on
 * SplashActivity, with its icon, name, description, abbreviated download count and a random rating
 * image, and opens that app's store page when tapped. Each constructor inflates the layout through
 * initViews, which shows an entry from the default list at once and starts the blinking play icon.
 * startRotation then picks a list by category and, when ad data exists, schedules refreshTask to
 * swap in a random entry every refreshDelay milliseconds until the view detaches. currentIndex
 * ties the entry on screen to the click handler.
 */
package teldetor.videoplayer.basiccommon.adformat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import teldetor.videoplayer.basiccommon.laservices.MyApp;
import teldetor.videoplayer.basiccommon.laservices.SplashActivity;
import teldetor.videoplayer.basiccommon.laservices.ImageUtil;
import teldetor.videoplayer.basiccommon.laservices.AppConstants;

import com.appservice.model.AppInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class LASBannerAdView extends RelativeLayout {

    Context context;
    LayoutInflater inflater;
    ImageView iconView, playIcon, rateImage;
    RelativeLayout bannerLayout;
    TextView nameView, descView, downloadCountView;
    ArrayList<AppInfo> items;
    String[] colors = new String[]{"#145A32", "#0E6251", "#154360", "#512E5F", "#78281F"};
    /**
     * currentIndex indexes the entry on screen in items and is read again on click; category is
     * stored by startRotation and only passed on to loadCategory.
     */
    int category, currentIndex = 0;
    Random random = new Random();
    /**
     * Thirty seconds in milliseconds, used until startRotation replaces it.
     */
    int refreshDelay = 30 * 1000;
    /**
     * Bound to the looper of the thread that constructs the view, so refreshTask runs there and
     * may update the child views.
     */
    Handler handler = new Handler();
    /**
     * Reposts itself after every run, so a single post keeps rotation going until the banner
     * leaves its window.
     */
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            showNextAd();
            handler.postDelayed(refreshTask, refreshDelay);
        }
    };

    public LASBannerAdView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();

    }

    public LASBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();

    }

    public LASBannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    /**
     * Tries the market: scheme first so the store app opens; if no activity handles it, falls back
     * to the web page for the same package.
     */
    private void openStore(String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    /**
     * Abbreviates with at most one decimal digit: 999 stays "999", 1500 gives 1.5 and "1.5K",
     * 2000000 gives "2M" because the # pattern drops a trailing zero, and 1200000000 gives "1.2B".
     * Negative counts take the first branch unchanged, and any exception falls back to the plain
     * number.
     */
    private String formatCount(int count) {
        try {
            String value = "";
            if (count < 1000)
                value = String.valueOf(count);
            else if (count >= 1000 && count < 1000000) {
                float val = count / 1000.0f;
                value = (new DecimalFormat("#.#").format(val)) + "K";
            } else if (count >= 1000000 && count < 1000000000) {
                float val = count / 1000000f;
                value = (new DecimalFormat("#.#").format(val)) + "M";
            } else {
                float val = count / 1000000000f;
                value = (new DecimalFormat("#.#").format(val)) + "B";
            }
            return value;
        } catch (Exception e) {
            return String.valueOf(count);
        }
    }

    /**
     * Fades the play icon from opaque to invisible over one second; REVERSE makes it fade back in
     * rather than jump, and INFINITE keeps it going.
     */
    private void startBlink() {
        Animation mAnimation = new AlphaAnimation(1, 0);
        mAnimation.setDuration(1000);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        playIcon.startAnimation(mAnimation);
    }

    /**
     * Picks a random index, which may repeat the current one, and starts an asynchronous icon
     * download with the app's shared image options; the text fields are filled right away, so the
     * new name can appear before its icon. Needs a non-empty items list and a context that is an
     * Activity whose application is MyApp.
     */
    private void showNextAd() {
        currentIndex = random.nextInt(items.size());
        String imageUrl = "http://ads.example/APICall/GetImageData.aspx?ImageName=" + items.get(currentIndex).getImageName() + "&Type=Exit";
        ImageLoader.getInstance().loadImage(imageUrl, ((MyApp) ((Activity) context).getApplication()).imageOptions,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                        // A failed or empty load leaves the previous entry's icon on screen.
                        if (loadedImage != null) {
                            // Scales a mutable ARGB_8888 copy rather than the loaded bitmap
                            // itself.
                            final Bitmap image = ImageUtil.scaleBitmap(loadedImage.copy(Bitmap.Config.ARGB_8888, true), context, 1620);
                            iconView.setImageBitmap(image);
                        }

                    }
                });

        nameView.setText(items.get(currentIndex).getName());
        descView.setText(items.get(currentIndex).getDescription());
        // The download count is stored as a string; this parse lies outside formatCount's catch,
        // so a value that is not a plain integer throws here.
        int count = Integer.parseInt(items.get(currentIndex).getDownloadCount());
        downloadCountView.setText(formatCount(count));
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppConstants.rateImages[random.nextInt(AppConstants.rateImages.length)]);
        // Halves each side of a random rating drawable, e.g. 200x40 becomes 100x20.
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        rateImage.setImageBitmap(bitmap);
    }

    /**
     * Inflating with attachToRoot true adds the layout as children of this view, so each call adds
     * another copy of the layout.
     */
    public void initViews() {
        View view = inflater.inflate(R.layout.ad_las_banneradview, this, true);


        iconView = (ImageView) view.findViewById(R.id.img_icon);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        descView = (TextView) view.findViewById(R.id.txt_desc);
        playIcon = (ImageView) view.findViewById(R.id.img_playicon);
        bannerLayout = (RelativeLayout) view.findViewById(R.id.rl_bannerview);
        rateImage = (ImageView) view.findViewById(R.id.img_top_app_rate);
        downloadCountView = (TextView) view.findViewById(R.id.txt_top_app_download_count);

        // Category 0 matches none of the five cases, so the default list shows until startRotation
        // chooses another.
        loadCategory(0);
        bannerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads currentIndex at click time, so the store opened is for whichever entry is
                // on screen then.
                openStore(items.get(currentIndex).getPackageName());
            }
        });

        startBlink();

    }

    /**
     * Categories 1 to 5 map to their own lists; any other value, or a null or empty list, falls
     * back to defaultApps. Without ad data the view is GONE and items keeps its previous value.
     */
    public void loadCategory(int category) {
        if (SplashActivity.isAdDataAvailable()) {
            setVisibility(View.VISIBLE);
            items = category == 1 ? SplashActivity.categoryOneApps
                    : category == 2 ? SplashActivity.categoryTwoApps
                    : category == 3 ? SplashActivity.categoryThreeApps
                    : category == 4 ? SplashActivity.categoryFourApps
                    : category == 5 ? SplashActivity.categoryFiveApps : SplashActivity.defaultApps;
            if (items == null || items.size() == 0)
                items = SplashActivity.defaultApps;
            showNextAd();
        }
        else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Shows an entry immediately, then posts the first refresh after refreshDelay, e.g. 10000
     * gives a new entry every ten seconds. Earlier posts are not removed here, so each further
     * call adds another repeating chain.
     */
    public void startRotation(int category, int refreshDelay) {
        this.category = category;
        this.refreshDelay = refreshDelay;
        loadCategory(category);
        if (SplashActivity.isAdDataAvailable()) {
            handler.postDelayed(refreshTask, refreshDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // refreshTask reposts itself only when it runs, so removing the pending post ends the
        // chain.
        handler.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

}
