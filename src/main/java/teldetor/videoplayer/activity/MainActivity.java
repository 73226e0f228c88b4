/*
 * Runs the app's home screen. It shows a header picture chosen by the hour, rows of recent and
 * favourite videos read from PlayerPrefs, and a folder grid built from MediaStore once storage
 * permission is granted. A promoted-apps strip is filled from AppDataLoader callbacks. Each item
 * tap, and the FavClick and Moreclick handlers, go through the shared adClickCount pacing: either
 * AdManager shows an interstitial or onAdDismissed is called at once, and onAdDismissed opens the
 * target screen from the saved position. onCreate wires views, ads, permissions, the loader and
 * the auto-scroll, and onResume rebuilds the recent and favourite rows.
 */
package teldetor.videoplayer.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import teldetor.videoplayer.adapter.FolderAdapter;
import teldetor.videoplayer.adapter.RecentAdapter;
import teldetor.videoplayer.adapter.VideoThumbAdapter;
import teldetor.videoplayer.basiccommon.ads.AdManager;
import teldetor.videoplayer.basiccommon.ads.AdPrefs;
import teldetor.videoplayer.basiccommon.adformat.LASBannerAdView;
import teldetor.videoplayer.basiccommon.laservices.AppConstants;
import teldetor.videoplayer.basiccommon.laservices.AppListHelper;
import teldetor.videoplayer.basiccommon.laservices.ImageUtil;
import teldetor.videoplayer.basiccommon.laservices.ExploreAppsActivity;
import teldetor.videoplayer.basiccommon.laservices.MyApp;
import teldetor.videoplayer.basiccommon.laservices.Photovidzone_ExitActivity;
import teldetor.videoplayer.basiccommon.laservices.Photovidzone_TrendingAppsAct;
import teldetor.videoplayer.basiccommon.laservices.SplashActivity;
import teldetor.videoplayer.data.AssetLists;
import teldetor.videoplayer.data.Item;
import teldetor.videoplayer.data.PlayerPrefs;
import teldetor.videoplayer.tmp.VideoStoredInSDCard;

import com.bumptech.glide.Glide;
import com.appservice.api.AppDataLoader;
import com.appservice.model.AppGroup;
import com.appservice.model.AppInfo;
import com.appservice.model.AppSetting;
import com.appservice.model.Artwork;
import com.appservice.model.ImageInfo;
import com.appservice.model.PackageDetail;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.thebrownarrow.customfont.CustomFontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * Implements AdManager.Callback so that onAdDismissed receives back the action code passed to
 * showInterstitial and can finish the tap that started it.
 */
public class MainActivity extends AppCompatActivity implements AdManager.Callback {

    /**
     * Holds one Item per distinct video folder, rebuilt by each loadVideoFolders call; duplicates
     * are dropped through List.contains, so Item's equals decides what counts as the same folder.
     */
    private ArrayList<Item> folderList;
    RecyclerView folderRecyclerView;
    FolderAdapter folderAdapter;
    /**
     * Open only inside loadVideoFolders; the finally block there closes it even if building the
     * list throws.
     */
    private Cursor videoCursor;
    private RecentAdapter recentAdapter;
    private RecyclerView recentRecyclerView;
    private VideoThumbAdapter favoriteAdapter;
    private RecyclerView favRecyclerView;
    /**
     * Reassigned from PlayerPrefs.getInstance in both loadRecentVideos and loadFavorites before it
     * is read.
     */
    PlayerPrefs playlistStore;
    ImageView expandedImage, moreAppImage;
    Animation blinkAnimation;
    private final int idleAction = 0;
    private final int firstAction = 1;
    private final int secondAction = 2;
    AdManager adManager;
    RelativeLayout selectedLayout;
    /**
     * Each click listener writes its position here before the ad check, because onAdDismissed may
     * run later, after an interstitial closes, and reads the position back from these fields.
     */
    int selectedFolderPos, selectedVideoPos, selectedFavPos;
    /**
     * Static, so the lists outlive this activity; promoApps feeds the special-apps strip and its
     * click handler, and allPromoApps becomes SplashActivity.appList.
     */
    public static ArrayList<AppInfo> promoApps,allPromoApps;
    private static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Static loader; the onAppDetailLoaded callback reuses it to issue the two app-list requests.
     */
    public static AppDataLoader appDetailLoader;
    /**
     * The permissions requestStoragePermissions checks and asks for when missing.
     */
    String []requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Assigned in startAutoScroll and then used by showSpecialApps, so startAutoScroll must have
     * run before showSpecialApps is first called.
     */
    LinearLayout special_app_row;
    /**
     * scrollAmt is the running pixel total moved by the auto-scroll; max_scroll_amt is recomputed
     * on each tick from the row and viewport widths.
     */
    int scrollAmt = 0,max_scroll_amt;
    /**
     * Glide decodes the drawable resource id into the header image; the application context ties
     * the request to the app's lifecycle rather than this activity's.
     */
    private void loadImage(int id) {
        Context context = getApplicationContext();
        Glide.with(context).load(Integer.valueOf(id)).into(expandedImage);
    }

    /**
     * Returns true only when every required permission is already granted. Otherwise it requests
     * just the missing ones and returns false, so onCreate skips loading folders and
     * onRequestPermissionsResult does it instead. For example, with read granted and write denied,
     * the request carries only WRITE_EXTERNAL_STORAGE.
     */
    private boolean requestStoragePermissions() {

        List<String> permissionList = new ArrayList<String>();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        Log.e("size", "" + permissionList.size());
        if (!permissionList.isEmpty()) {
            // Request code 100 must match the case in onRequestPermissionsResult, or the folder
            // load after granting never happens.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 100);
            return false;
        } else {
            return true;
        }

    }
    /**
     * Starts a chain of requests: download and app-detail requests for this app's id go out first,
     * onAppDetailLoaded stores the ad flags and asks for two app lists, and onAppListLoaded sorts
     * each reply by its app id into the explore lists or the special-apps strip.
     */
    private void loadAppDetails() {
        appDetailLoader = new AppDataLoader(this, new AppDataLoader.Callback() {
            @Override
            public void onRequestFailed(String s) {

            }

            @Override
            public void onAppListLoaded(String s, AppGroup detail, String s1) {
                // Both list branches run only when the local-ad flag is on; onAppDetailLoaded sets
                // that flag before it issues the list requests.
                if ((detail != null) && (AdPrefs.getInstance(MainActivity.this).isLocalAdShow())) {
                    // The all-apps reply replaces the shared lists: it is filtered, shuffled, then
                    // split into categories by AppListHelper.categorizeApps.
                    if (detail.getAppId().equals(getResources().getString(R.string.las_all_app_id))) {
                        if (allPromoApps != null)
                            allPromoApps.clear();
                        // This clears the old list object in place, so ExploreAppsActivity.apps,
                        // which still refers to it, empties as well. If the new reply is null or
                        // empty, both stay empty.
                        SplashActivity.allApps.clear();

                        allPromoApps = detail.getApps();
                        if ((allPromoApps != null) && (allPromoApps.size() > 0)) {
                            allPromoApps = AppListHelper.filterApps(MainActivity.this, allPromoApps);

                            // A nanoTime seed gives a different order on each load.
                            long seed = System.nanoTime();
                            Collections.shuffle(allPromoApps, new Random(seed));
                            SplashActivity.appList = allPromoApps;

                            SplashActivity.featuredApps = new ArrayList<AppInfo>();
                            SplashActivity.topApps = new ArrayList<AppInfo>();
                            SplashActivity.newApps = new ArrayList<AppInfo>();
                            SplashActivity.popularApps = new ArrayList<AppInfo>();
                            // allApps is rebuilt as popular, then featured, then new apps, in that
                            // order; topApps is reset here but not merged.
                            SplashActivity.allApps = new ArrayList<AppInfo>();
                            AppListHelper.categorizeApps();
                            SplashActivity.allApps.addAll(SplashActivity.popularApps);
                            SplashActivity.allApps.addAll(SplashActivity.featuredApps);
                            SplashActivity.allApps.addAll(SplashActivity.newApps);
                            // Shares the same list object, not a copy, so later changes to allApps
                            // show in ExploreAppsActivity.apps.
                            ExploreAppsActivity.apps = SplashActivity.allApps;

                            // The banner starts rotating only after a non-empty all-apps list has
                            // been stored.
                            LASBannerAdView banner = (LASBannerAdView) findViewById(R.id.lasbanner);
                            banner.startRotation(1, 30000);
                        }
                    } else if (detail.getAppId().equals(getResources().getString(R.string.las_vpzone_app_id))) {

                        // An empty or null list for this id hides both the strip and the ad region
                        // instead of leaving an empty row.
                        promoApps = detail.getApps();
                        if ((promoApps != null) && (promoApps.size() > 0)) {
                            showSpecialApps();

                        } else {
                            findViewById(R.id.ll_specialapp).setVisibility(View.GONE);
                            findViewById(R.id.rl_ad).setVisibility(View.GONE);

                        }

                    }
                }
            }

            @Override
            public void onResponse(String s, String s1) {

            }

            @Override
            public void onImagesLoaded(String s, ArrayList<ImageInfo> imageInfoList) {

            }

            @Override
            public void onPackagesLoaded(String s, ArrayList<PackageDetail> pckinfoList, String s1) {

            }

            @Override
            public void onLoadingChanged(boolean b) {

            }

            @Override
            public void onAppDetailLoaded(String s, ArrayList<AppSetting> inobj) {


                // Only the first setting is read, so an empty list throws
                // IndexOutOfBoundsException. The mapping differs per field: revenue "0" means off,
                // local-ad "0" means show, and OneSignal "1" means on.
                AdPrefs prefObj = AdPrefs.getInstance(MainActivity.this);
                if (inobj.get(0).getRevenueAd().equals("0"))
                    prefObj.setRevenueAd(false);
                else
                    prefObj.setRevenueAd(true);
                if (inobj.get(0).getLocalAd().equals("0"))
                    prefObj.setLocalAdShow(true);
                else
                    prefObj.setLocalAdShow(false);
                if (inobj.get(0).getOneSignal().equals("1"))
                    prefObj.setOneSignal(true);
                else
                    prefObj.setOneSignal(false);
                Log.e("MA", "on reuslt activity detail");
                ((MyApp) getApplication()).initAppState();


                // Issued only here, after the flags are saved, so the isLocalAdShow check in
                // onAppListLoaded reads the value just stored.
                appDetailLoader.requestAppList(getResources().getString(R.string.las_all_app_id));

                appDetailLoader.requestAppList(getResources().getString(R.string.las_vpzone_app_id));


            }

            @Override
            public void onArtworkLoaded(String s, ArrayList<Artwork> artArrayList, String s1) {

            }

            @Override
            public void onDownloadResult(String s) {

            }
        });

        Log.e("MA", "call download & app  detail");

        // Both requests use this app's own id; the two list requests follow from
        // onAppDetailLoaded.
        appDetailLoader.requestDownload(getResources().getString(R.string.las_app_id));
        appDetailLoader.requestAppDetail(getResources().getString(R.string.las_app_id));

    }

    private void loadRecentVideos() {
        final List<String> recentlist = new ArrayList<>();
        recentlist.clear();
        playlistStore = PlayerPrefs.getInstance(this);
        String datareceived = playlistStore.getRecentList();
        String[] recent = datareceived.split("\u00A0");
        int lent = recent.length;
        for (int i = lent - 1; i >= 0; i--) {
            if (!recent[i].equals("")) {
                recentlist.add(recent[i]);
            }
        }
        Log.e("recentlist.size()", "" + recentlist.size());
        // Either the row or the "no video" text is shown, never both; a new adapter is built on
        // each call, so changes from other screens appear on return.
        if (recentlist.size() > 0) {
            findViewById(R.id.rl_rv).setVisibility(View.VISIBLE);
            recentRecyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.text_no_video).setVisibility(View.GONE);
            recentAdapter = new RecentAdapter(recentlist, this);
            recentRecyclerView.setAdapter(recentAdapter);
        } else {
            recentRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.rl_rv).setVisibility(View.GONE);
            findViewById(R.id.text_no_video).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Picks an image set by hour: 0 to 5 night, 6 to 11 morning, 12 to 15 afternoon, 16 to 19
     * evening, and 20 to 23 night. Every hour from 0 to 23 hits a branch, so the empty starting
     * array is always replaced; an empty asset array would make nextInt throw. At hour 14 a random
     * afternoon image loads. The return value is always null.
     */
    private String showTimeBasedImage() {
        final Calendar mcurrentTime = Calendar.getInstance();
        int timeOfDay = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int[] imageList = new int[0];
        if (timeOfDay >= 0 && timeOfDay < 6) {
            imageList = AssetLists.nightImages;
        } else if (timeOfDay >= 6 && timeOfDay < 12) {
            imageList = AssetLists.morningImages;
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            imageList = AssetLists.afternoonImages;
        } else if (timeOfDay >= 16 && timeOfDay < 20) {
            imageList = AssetLists.eveningImages;
        } else if (timeOfDay >= 20 && timeOfDay < 24) {
            imageList = AssetLists.nightImages;
        }
        Random rnd = new Random();
        int id = imageList[rnd.nextInt(imageList.length)];
        loadImage(id);
        return null;
    }

    /**
     * Same storage format and reverse order as loadRecentVideos, read from the favourites string
     * instead.
     */
    private void loadFavorites() {
        final List<String> favlist = new ArrayList<>();
        favlist.clear();

        playlistStore = PlayerPrefs.getInstance(this);
        String datareceived = playlistStore.getFavList();
        String[] fav = datareceived.split("\u00A0");

        int lent = fav.length;
        for (int i = lent - 1; i >= 0; i--) {
            if (!fav[i].equals("")) {
                favlist.add(fav[i]);
            }
        }
        if (favlist.size() > 0) {
            favRecyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_fav).setVisibility(View.VISIBLE);
            findViewById(R.id.text_no_video_FAV).setVisibility(View.GONE);
            // The favourites row uses VideoThumbAdapter, whose static paths list onAdDismissed
            // later reads for favoriteVideoAction.
            favoriteAdapter = new VideoThumbAdapter(favlist, this, R.layout.grid_file_layout_related);
            favRecyclerView.setAdapter(favoriteAdapter);

        } else {
            favRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.rl_fav).setVisibility(View.GONE);
            findViewById(R.id.text_no_video_FAV).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every 3000 ms this adds 1080 px to scrollAmt and scrolls by that much. Once scrollAmt
     * reaches the row's scroll range, the counter restarts at 0 and the row scrolls back to the
     * start. For example, with a range of 2000 the counter goes 1080, then 2160, then back to 0.
     * The runnable reposts itself, so the cycle keeps running.
     */
    private void startAutoScroll() {

        // Repoints ExploreAppsActivity.apps at the current shared list before the strip is set up.
        ExploreAppsActivity.apps = SplashActivity.allApps;
        special_app_row = (LinearLayout) findViewById(R.id.ll_specialapp);
        final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.hsv_recomdads);
        // This first value is overwritten on the first tick, where the real range is measured.
        max_scroll_amt = scrollView.getMaxScrollAmount();
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Measured on every tick because widths are zero before layout and the row grows
                // when showSpecialApps adds entries.
                max_scroll_amt = special_app_row.getWidth() - scrollView.getWidth();
                if (max_scroll_amt <= scrollAmt) {
                    scrollAmt = 0;
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    scrollAmt += 1080;
                    scrollView.smoothScrollBy(1080, 0);
                }

                scrollView.postDelayed(this, 3000);
            }
        }, 3000);
    }

    /**
     * Rebuilds the strip from promoApps and skips this app's own package. removeAllViews keeps
     * repeated calls from stacking duplicates. Each entry shows a placeholder icon until the
     * remote image arrives, and a tap opens that app's store page.
     */
    private void showSpecialApps() {
        int count = 0;
        special_app_row.removeAllViews();
        findViewById(R.id.ll_specialapp).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_ad).setVisibility(View.VISIBLE);
        for (int i = 0; i < promoApps.size(); i++) {

            if (!promoApps.get(i).getPackageName().equals(getPackageName())) {
                View v = getLayoutInflater().inflate(R.layout.ad_item_main_screen_app, null);
                ImageView img = (ImageView) v.findViewById(R.id.img_explore_app_icon);
                final CustomFontTextView txt = (CustomFontTextView) v.findViewById(R.id.txt_explore_app_name);
                RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl_explore_app_single_main);
                LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ll_bg);
                String appName = promoApps.get(i).getName();

                // Names over 16 characters are cut and marked; a 20-character name becomes its
                // first 16 characters plus "...".
                if (appName.length() > 16) {
                    appName = appName.substring(0, 16) + "...";
                }
                txt.setText(appName);
                txt.setSelected(true);
                // A local placeholder is shown at once so the entry is not blank while the remote
                // image loads.
                Bitmap signleAppIcon = ImageUtil.loadBitmap(MainActivity.this, AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.drawable_play);
                signleAppIcon = ImageUtil.scaleBitmap(signleAppIcon, MainActivity.this, 1080);
                img.setImageBitmap(signleAppIcon);
                String imgUrl = "http://promo.example/APICall/GetImageData.aspx?ImageName=" + promoApps.get(i).getImageName() + "&Type=" + "Exit";
                // Universal Image Loader fetches asynchronously; on success the placeholder is
                // replaced, and on a null bitmap it stays.
                ImageLoader.getInstance().loadImage(imgUrl, ((MyApp) getApplication()).imageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            Bitmap mBmp = ImageUtil.scaleBitmap(loadedImage, MainActivity.this, 720);
                            img.setImageBitmap(mBmp);
                        }
                    }
                });

                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the index into promoApps set below, so the package is
                        // looked up at tap time from whatever promoApps holds then.
                        int pos = Integer.parseInt(v.getTag().toString());
                        String pkgname = promoApps.get(pos).getPackageName();
                        try {
                            // Tries the market: scheme first; when no app handles it,
                            // ActivityNotFoundException falls back to the store's web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgname)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgname)));
                        }
                    }
                });
                rl.setTag(i);
                // setBackground needs API 16 or higher; on older devices entries keep the layout's
                // own background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Cycles through the background drawables. With three drawables and no skipped
                    // entries, entries 0 to 3 get backgrounds 0, 1, 2, 0.
                    if (count >= AppConstants.backgroundDrawables.length) {
                        count = 0;
                    }
                    linearLayout.setBackground(getResources().getDrawable(AppConstants.backgroundDrawables[count]));
                }

                special_app_row.addView(v);


            }
            // The background index advances for every entry, including the skipped own app.
            count++;
        }


    }

    /**
     * Opens the exit screen, then the default handling finishes this activity.
     */
    @Override
    public void onBackPressed() {
         startActivity(new Intent(this,Photovidzone_ExitActivity.class));
        super.onBackPressed();
    }

    /**
     * Action codes passed to showInterstitial and back into onAdDismissed; as final fields with
     * constant initializers they are constant expressions, which the switch there needs for its
     * case labels, and they must stay distinct.
     */
    final int folderAction = 1;
    final int recentVideoAction = 2;
    final int favoriteVideoAction = 3;
    final int moreAction = 5;
    final int favoriteAction = 6;


    /**
     * Setup order matters. Fullscreen flags go before setContentView, and adManager is created in
     * initAds before any tap can reach the listeners that use it. Folders load at once only when
     * permission is already granted, and the app-detail chain and auto-scroll start last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
       Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar just set, so it is not null here.
        actionBar.setTitle("Video Player");
        actionBar.setDisplayHomeAsUpEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_vert_white_24dp));

        expandedImage = (ImageView) findViewById(R.id.expandedImage);
        moreAppImage = (ImageView) findViewById(R.id.moreapp_ad);
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_blink);
        // The more-apps icon blinks continuously and opens the trending apps screen when tapped.
        moreAppImage.startAnimation(blinkAnimation);

        moreAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(MainActivity.this, Photovidzone_TrendingAppsAct.class));
            }
        });

        showTimeBasedImage();
        AppBarLayout appBarLayout=(AppBarLayout)findViewById(R.id.app_bar);
        // AppBarLayout reports offset 0 when fully expanded and minus the total scroll range when
        // fully collapsed. For example, with a range of 400, offset -400 makes mMaxOffset + offset
        // equal 0 and counts as collapsed. The range is cached on the first call, and the
        // collapsed flag lets the expand branch run once per transition back.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed=false;
            int mMaxOffset=-1;
            Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_animation);
            Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_animation);
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if(mMaxOffset==-1){
                    mMaxOffset=appBarLayout.getTotalScrollRange();
                }
                if(mMaxOffset+offset==0){
                    collapsed=true;
                    Drawable icon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_vert_white_24dp);
                    // The toolbar field is captured from onCreate's local, which works because
                    // that local is never reassigned.
                    toolbar.setOverflowIcon(icon);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.trans));
                    // When collapsed, card crd fades in and crd1 fades out; expanding swaps them
                    // back.
                    findViewById(R.id.crd1).startAnimation(fadeOut);
                    findViewById(R.id.crd1).setVisibility(View.GONE);
                    findViewById(R.id.crd).startAnimation(fadeIn);
                    findViewById(R.id.crd).setVisibility(View.VISIBLE);

                }
                else if(collapsed) {
                    collapsed=false;
                    Drawable icon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_vert_black_24dp);
                    toolbar.setOverflowIcon(icon);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    findViewById(R.id.crd1).setVisibility(View.VISIBLE);
                    findViewById(R.id.crd1).startAnimation(fadeIn);
                    findViewById(R.id.crd).setVisibility(View.GONE);
                    findViewById(R.id.crd).startAnimation(fadeOut);
                }
            }
        });

        // Tapping this card opens the same screen as Clicksearch.
        findViewById(R.id.crd1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,VideoStoredInSDCard.class));
            }
        });
        folderRecyclerView = (RecyclerView) findViewById(R.id.rv_mainfolder);

        initAds();

        recentRecyclerView = (RecyclerView) findViewById(R.id.rv_recentview);
        favRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_fav);

        // Tells each RecyclerView its size does not depend on adapter contents, so content changes
        // skip a full relayout.
        recentRecyclerView.setHasFixedSize(true);
        favRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recentRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        recentRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recentRecyclerView, new RecyclerClickListener() {
            // adClickCount is one static counter shared by every click path on this screen (recent,
            // favorites, folders, FavClick, Moreclick), so they pace interstitials together. Only
            // every clicksPerAd-th click shows an interstitial; every other click calls onAdDismissed
            // directly. For example, with clicksPerAd 3, clicks 3, 6 and 9 show an ad.
            @Override
            public void onItemClick(View view, int position) {
                selectedVideoPos = position;
                AssetLists.adClickCount++;
                if (AssetLists.adClickCount % AssetLists.clicksPerAd == 0)
                    adManager.showInterstitial(recentVideoAction, false);
                else
                    onAdDismissed(recentVideoAction);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        final LinearLayoutManager horizontalLayoutManagaer2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        favRecyclerView.setLayoutManager(horizontalLayoutManagaer2);
        // Same counting as the recent row, with favoriteVideoAction and the favourites position.
        favRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, favRecyclerView, new RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedFavPos = position;
                AssetLists.adClickCount++;
                if (AssetLists.adClickCount % AssetLists.clicksPerAd == 0)
                    adManager.showInterstitial(favoriteVideoAction, false);
                else
                    onAdDismissed(favoriteVideoAction);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        // When this returns false, loading waits for onRequestPermissionsResult.
        if (requestStoragePermissions()) {
            loadVideoFolders();
        }

        loadAppDetails();
        startAutoScroll();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Rate launches its own intent and returns; share and privacy build an intent and fall through
     * to the shared startActivity; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intt;
        int id = item.getItemId();

        switch (id) {
            case R.id.id_rate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;
            case R.id.id_share: {
                intt = new Intent(Intent.ACTION_SEND);
                intt.setType("text/plain");
                // The share text carries the app name and a store link built from this package
                // name; createChooser lets the user pick the target app.
                intt.putExtra(Intent.EXTRA_TEXT, "Hi! Check it out " + getResources().getString(R.string.app_name) + " Application: https://play.google.com/store/apps/details?id=" + getPackageName());
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intt = Intent.createChooser(intt, "Share with Friends");
                break;
            }
            case R.id.id_privacy:
                intt = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.privacyPolicyUrl));
                break;
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        startActivity(intt);
        return true;
    }


    /**
     * Only the first result is checked. That is READ when both permissions were missing, but WRITE
     * when only write was requested. On denial nothing loads, and the request is repeated only on
     * the next onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadVideoFolders();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns raw touches into item taps and long presses for a RecyclerView. It never intercepts,
     * so scrolling and child views still get every event.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private RecyclerClickListener listener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), which
                        // is passed on unchanged.
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The gesture detector sees every event through this method, and only the up event of
            // a tap returns true, so each tap fires onItemClick once for the child under the
            // finger.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Rebuilds both rows each time the screen returns, so entries added in the player or
     * favourites screens show up.
     */
    @Override
    protected void onResume() {
        loadRecentVideos();
        loadFavorites();
        super.onResume();
    }

    /**
     * Uses the same shared counter as the row taps, so a shortcut click can be the one that
     * triggers an interstitial.
     */
    public void FavClick(View view) {
        AssetLists.adClickCount++;
        if (AssetLists.adClickCount % AssetLists.clicksPerAd == 0)
            adManager.showInterstitial(favoriteAction, false);
        else
            onAdDismissed(favoriteAction);
    }

    public void Moreclick(View view) {
        AssetLists.adClickCount++;
        if (AssetLists.adClickCount % AssetLists.clicksPerAd == 0)
            adManager.showInterstitial(moreAction, false);
        else
            onAdDismissed(moreAction);

    }

    public interface RecyclerClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Queries each video's folder id, folder name and path, newest first by DATE_TAKEN. One Item
     * is kept per folder, in the order of its newest video. Ten or more folders use two grid rows
     * and fewer use one, so 12 folders give span 2.
     */
    private void loadVideoFolders() {
        System.gc();
        String[] projection = {
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATA
        };

        Uri videoStore = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        videoCursor = getApplicationContext()
                .getContentResolver()
                .query(videoStore, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        folderList = new ArrayList<Item>();
        try {
            while (videoCursor.moveToNext()) {
                Item folder = new Item(videoCursor.getInt(0), videoCursor.getString(1), videoCursor.getString(2));
                if (!folderList.contains(folder)) {
                    folderList.add(folder);
                }
            }
            folderAdapter = new FolderAdapter(getApplicationContext(), folderList, R.layout.grid_video_layout);
            int spanCount = folderList.size() >= 10 ? 2 : 1;
            GridLayoutManager mLayoutManager = new GridLayoutManager(MainActivity.this, spanCount, LinearLayoutManager.HORIZONTAL, false);
            folderRecyclerView.setLayoutManager(mLayoutManager);
            // Keeps the tapped item's layout in selectedLayout alongside the position before the
            // ad check.
            folderRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, folderRecyclerView, new RecyclerClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedFolderPos = position;
                    selectedLayout = (RelativeLayout) view.findViewById(R.id.llmainadp);
                    AssetLists.adClickCount++;
                    if (AssetLists.adClickCount % AssetLists.clicksPerAd == 0)
                        adManager.showInterstitial(folderAction, false);
                    else
                        onAdDismissed(folderAction);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
            folderRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter is attached only when the query returned rows; with no videos a toast is
            // shown and the grid stays empty.
            if (videoCursor.getCount() > 0) {

                if (folderList.size() != 0) {
                    folderRecyclerView.setAdapter(folderAdapter);
                }


            } else {
                Toast.makeText(getApplicationContext(), "no video found", Toast.LENGTH_SHORT).show();
            }
            folderAdapter.notifyDataSetChanged();
        } finally {

            // Closing here frees the cursor on every path, including when building the list
            // throws.
            videoCursor.close();
        }

    }

    /**
     * Opens the SD-card video list, the same target as the crd1 card.
     */
    public void Clicksearch(View view) {
        startActivity(new Intent(this, VideoStoredInSDCard.class));
    }

    /**
     * Reached either after an interstitial closes or directly from a click that did not hit the ad
     * interval. It reads the position saved by that click, and codes with no case do nothing.
     */
    @Override
    public void onAdDismissed(int action) {

        switch (action) {
            case folderAction: {
                // position indexes the adapters' static lists, FolderAdapter.items here and
                // RecentAdapter.paths below, not the local folderList.
                String foldername = FolderAdapter.items.get(selectedFolderPos).title;
                Intent i = new Intent(this, FolderlistViewActivity.class).putExtra("abc", foldername);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
            }
            case recentVideoAction: {
                // The index comes from the recent row's tap and is read from RecentAdapter's
                // static paths.
                String videopath = RecentAdapter.paths.get(selectedVideoPos);
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                // The player gets an empty name and the file path; FLAG_ACTIVITY_NEW_TASK is added
                // for both video launches.
                intent.putExtra("name", "");
                intent.putExtra("filepath", videopath);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            // The favorites row sends this. It reads the static VideoThumbAdapter.paths, the paths of
            // favRecyclerView's adapter.
            case favoriteVideoAction: {
                String videopath = VideoThumbAdapter.paths.get(selectedFavPos);
                Intent favVideo = new Intent(this, VideoPlayerActivity.class);
                favVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                favVideo.putExtra("name", "");
                favVideo.putExtra("filepath", videopath);
                startActivity(favVideo);
                break;
            }
            case moreAction: {
                Intent i = new Intent(this, MoreFolderActivity.class);
                startActivity(i);
                break;
            }
            case favoriteAction: {
                Intent i = new Intent(this, FavoriteActivity.class);
                startActivity(i);
                break;
            }
        }

    }

    /**
     * Creates the AdManager with this activity as its callback and preloads an interstitial so
     * later taps can show one. The bottom banner is then placed in its container.
     */
    private void initAds() {
        adManager = new AdManager(this, this);
        adManager.loadInterstitial(false);

        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        AdView adView = (AdView) findViewById(R.id.adView);
        adManager.showBanner(adView, adViewContainer, false);
    }

}
