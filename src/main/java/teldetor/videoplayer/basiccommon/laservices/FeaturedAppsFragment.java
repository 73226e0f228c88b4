/*
 * Builds the featured-apps page from the lists SplashActivity holds: one special app with a
 * blurred banner and a bordered icon, up to four hot-app banners, and a three-column recommended
 * grid. onViewCreated first puts local placeholder images in every slot. Then, if
 * SplashActivity.allApps has items, it shuffles that list and runs setupHotBanners,
 * setupSpecialApp and setupRecommended, which start ImageLoader downloads that replace
 * placeholders as they arrive. Tapping a banner opens that app's store page using the package name
 * stored on the view's tag, and the two "more" links pass a list to ExploreAppsActivity through
 * its static apps field.
 */
package teldetor.videoplayer.basiccommon.laservices;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.hanks.htextview.rainbow.RainbowTextView;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import java.util.Collections;
import java.util.Random;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class FeaturedAppsFragment extends Fragment implements View.OnClickListener{

    TextView mainAppTitle, mainAppDesc, noInternetText;
    ImageView mainBannerImage, mainAppIcon;
    ImageView hotBanner1, hotBanner2, hotBanner3, hotBanner4;
    LinearLayout hotLayout1, hotLayout2, hotLayout3, hotLayout4;
    RainbowTextView hotAppMore, recommAppMore;

    RelativeLayout specialAppLayout;
    RecyclerView recommRecycler;
    NestedScrollView scrollView;
    RecommendedAppsAdapter recommAdapter;

    /**
     * Used by setupSpecialApp to pick the special app. setupRecommended creates its own local
     * Random instead.
     */
    Random random = new Random();

    private void setupSpecialApp() {

        // specialApps is seeded only while it is empty. Because SplashActivity keeps it, later
        // visits reuse the same entries. For example, with specialApps empty and allApps holding
        // 20 apps, one of the 20 is added and i below is then always 0. allApps is non-empty here
        // because onViewCreated calls this only in that case.
        if(SplashActivity.specialApps.size() == 0)
            SplashActivity.specialApps.add(SplashActivity.allApps.get(random.nextInt(SplashActivity.allApps.size())));

        final int i = random.nextInt(SplashActivity.specialApps.size());
        String bannerUrl = "http://ads.example/APICall/GetImageData.aspx?ImageName=" + SplashActivity.specialApps.get(i).getBannerImage() + "&Type=Exit";
        specialAppLayout.setTag(SplashActivity.specialApps.get(i).getPackageName());
        specialAppLayout.setOnClickListener(this);
        // The listener works on a mutable ARGB_8888 copy rather than the bitmap the loader
        // delivered, then scales and blurs it for the banner behind the special app.
        ImageLoader.getInstance().loadImage(bannerUrl, ((MyApp) getActivity().getApplication()).imageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Unlike the grid adapter, this listener needs no tag check: each view here is
                // filled once per view creation and is never recycled for another app.
                if (loadedImage != null) {
                    loadedImage = loadedImage.copy(Bitmap.Config.ARGB_8888, true);
                    loadedImage = ImageUtil.scaleBitmap(loadedImage, getContext(), 720);
                    loadedImage = ImageUtil.applyBlur(getContext(), loadedImage, 7, loadedImage.getWidth(), loadedImage.getHeight(), true, true, false, false);
                    mainBannerImage.setImageBitmap(loadedImage);
                }
            }
        });
        String url = "http://ads.example/APICall/GetImageData.aspx?ImageName=" + SplashActivity.specialApps.get(i).getIconImage() + "&Type=Exit";

        ImageLoader.getInstance().loadImage(url, ((MyApp) getActivity().getApplication()).imageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    Bitmap bitmap = loadedImage.copy(Bitmap.Config.ARGB_8888, true);
                    bitmap = ImageUtil.processBitmap(ImageUtil.scaleBitmap(bitmap, getContext(), 720));
                    // The icon is scaled with 720 and passed through ImageUtil.processBitmap, then
                    // gets a black border of width 3 before replacing the placeholder.
                    bitmap = ImageUtil.addBorder(bitmap, 3, Color.BLACK);
                    mainAppIcon.setImageBitmap(bitmap);
                }
            }
        });

        // The title and description are set at once from the same entry i; only the two images
        // wait for their downloads.
        mainAppDesc.setText(SplashActivity.specialApps.get(i).getDescription());
        mainAppTitle.setText(SplashActivity.specialApps.get(i).getTitle());
    }

    private void setupHotBanners() {
        // Each of the four blocks runs only when hotApps has that many entries. With three hot
        // apps, slots 1 to 3 get a tag, a click listener and a download, while slot 4 keeps the
        // placeholder, has no listener and so never reaches openMarket.
        if (SplashActivity.hotApps.size() > 0) {
            String url1 = "http://ads.example/APICall/GetImageData.aspx?ImageName=" + SplashActivity.hotApps.get(0).getBannerImage() + "&Type=Exit";
            hotLayout1.setTag(SplashActivity.hotApps.get(0).getPackageName());
            hotLayout1.setOnClickListener(this);
            ImageLoader.getInstance().loadImage(url1, ((MyApp) getActivity().getApplication()).imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        loadedImage = loadedImage.copy(Bitmap.Config.ARGB_8888, true);
                        loadedImage = ImageUtil.scaleBitmap(loadedImage, getContext(), 720);
                        // After scaling with 720, the banner is halved in both dimensions before
                        // the blur. For example, 720×360 becomes 360×180, a quarter of the pixels,
                        // and integer division drops an odd pixel, so a width of 721 becomes 360.
                        loadedImage = Bitmap.createScaledBitmap(loadedImage, loadedImage.getWidth() / 2, loadedImage.getHeight() / 2, true);
                        loadedImage = ImageUtil.applyBlur(getContext(), loadedImage, 5, loadedImage.getWidth(), loadedImage.getHeight(), false, false, false, false);
                        hotBanner1.setImageBitmap(loadedImage);
                    }
                }
            });
        }
        if (SplashActivity.hotApps.size() > 1) {
            String url2 = "http://ads.example/APICall/GetImageData.aspx?ImageName=" + SplashActivity.hotApps.get(1).getBannerImage() + "&Type=Exit";
            hotLayout2.setTag(SplashActivity.hotApps.get(1).getPackageName());
            hotLayout2.setOnClickListener(this);
            ImageLoader.getInstance().loadImage(url2, ((MyApp) getActivity().getApplication()).imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        loadedImage = loadedImage.copy(Bitmap.Config.ARGB_8888, true);
                        loadedImage = ImageUtil.scaleBitmap(loadedImage, getContext(), 720);
                        loadedImage = Bitmap.createScaledBitmap(loadedImage, loadedImage.getWidth() / 2, loadedImage.getHeight() / 2, true);
                        loadedImage = ImageUtil.applyBlur(getContext(), loadedImage, 5, loadedImage.getWidth(), loadedImage.getHeight(), false, false, false, false);
                        hotBanner2.setImageBitmap(loadedImage);
                    }
                }
            });
        }
        if (SplashActivity.hotApps.size() > 2) {
            String url3 = "http://ads.example/APICall/GetImageData.aspx?ImageName=" + SplashActivity.hotApps.get(2).getBannerImage() + "&Type=Exit";
            hotLayout3.setTag(SplashActivity.hotApps.get(2).getPackageName());
            hotLayout3.setOnClickListener(this);
            ImageLoader.getInstance().loadImage(url3, ((MyApp) getActivity().getApplication()).imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        loadedImage = loadedImage.copy(Bitmap.Config.ARGB_8888, true);
                        loadedImage = ImageUtil.scaleBitmap(loadedImage, getContext(), 720);
                        loadedImage = Bitmap.createScaledBitmap(loadedImage, loadedImage.getWidth() / 2, loadedImage.getHeight() / 2, true);
                        loadedImage = ImageUtil.applyBlur(getContext(), loadedImage, 5, loadedImage.getWidth(), loadedImage.getHeight(), false, false, false, false);
                        hotBanner3.setImageBitmap(loadedImage);
                    }
                }
            });
        }
        if (SplashActivity.hotApps.size() > 3) {
            String url4 = "http://ads.example/APICall/GetImageData.aspx?ImageName=" + SplashActivity.hotApps.get(3).getBannerImage() + "&Type=Exit";
            hotLayout4.setTag(SplashActivity.hotApps.get(3).getPackageName());
            hotLayout4.setOnClickListener(this);
            ImageLoader.getInstance().loadImage(url4, ((MyApp) getActivity().getApplication()).imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        loadedImage = loadedImage.copy(Bitmap.Config.ARGB_8888, true);
                        loadedImage = ImageUtil.scaleBitmap(loadedImage, getContext(), 720);
                        loadedImage = Bitmap.createScaledBitmap(loadedImage, loadedImage.getWidth() / 2, loadedImage.getHeight() / 2, true);
                        loadedImage = ImageUtil.applyBlur(getContext(), loadedImage, 5, loadedImage.getWidth(), loadedImage.getHeight(), false, false, false, false);
                        hotBanner4.setImageBitmap(loadedImage);
                    }
                }
            });
        }
    }

    /**
     * Puts param under "key_param", the key onViewCreated reads back from getArguments().
     */
    public static Bundle createArgs(String param) {
        return new Bundler()
                .putString("key_param", param)
                .get();
    }

    /**
     * SplashActivity.recommendedApps is reused once it has entries; only an empty list is filled
     * here, so the picks persist across visits.
     */
    private void setupRecommended() {
        Random random = new Random();

        if(SplashActivity.recommendedApps.size() == 0) {
            // Picks from the first (up to) ten apps of the shuffled list
            int bound = Math.min(10, SplashActivity.allApps.size());
            // The loop adds eleven picks drawn with replacement, so one app can appear several
            // times. For example, with four apps in allApps, bound is 4 and all eleven picks come
            // from those four. bound is at least 1 because this runs only when allApps is
            // non-empty.
            for (int i = 0; i < 11; i++) {
                SplashActivity.recommendedApps.add(SplashActivity.allApps.get(random.nextInt(bound)));
            }
        }
        // Three columns, matching the grid that ExploreAppsActivity uses for the full list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recommRecycler.setLayoutManager(layoutManager);
        recommAdapter = new RecommendedAppsAdapter(getContext());
        recommRecycler.setAdapter(recommAdapter);
    }

    private void openMarket(String packageName) {
        try {
            // Tries the market: URI first; if no activity can handle it, the web store page for
            // the same package opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ad_frag_featured_apps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString("key_param");
        mainBannerImage = (ImageView) view.findViewById(R.id.img_main_app_banner);
        mainAppIcon = (ImageView) view.findViewById(R.id.img_main_app_icon);
        hotBanner1 = (ImageView) view.findViewById(R.id.img_hot_app_banner_1);
        hotBanner2 = (ImageView) view.findViewById(R.id.img_hot_app_banner_2);
        hotBanner3 = (ImageView) view.findViewById(R.id.img_hot_app_banner_3);
        hotBanner4 = (ImageView) view.findViewById(R.id.img_hot_app_banner_4);
        noInternetText = (TextView) view.findViewById(R.id.txt_no_internet);
        mainAppTitle = (TextView) view.findViewById(R.id.txt_main_app_title);
        mainAppDesc = (TextView) view.findViewById(R.id.txt_main_app_desc);
        recommRecycler = (RecyclerView) view.findViewById(R.id.recycler_recomm_apps);

        hotLayout4 = (LinearLayout) view.findViewById(R.id.ll_hot_app_banner_4);
        hotLayout1 = (LinearLayout) view.findViewById(R.id.ll_hot_app_banner_1);
        hotLayout2 = (LinearLayout) view.findViewById(R.id.ll_hot_app_banner_2);
        hotLayout3 = (LinearLayout) view.findViewById(R.id.ll_hot_app_banner_3);

        specialAppLayout = (RelativeLayout) view.findViewById(R.id.rl_main_special_app);

        hotAppMore = (RainbowTextView) view.findViewById(R.id.txt_hot_app_more);
        recommAppMore = (RainbowTextView) view.findViewById(R.id.txt_recomm_app_more);
        hotAppMore.setOnClickListener(this);
        recommAppMore.setOnClickListener(this);

        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_app_ad);
        // Scrolling to 0,0 each time the view is created starts the page at its top rather than at
        // a restored position.
        scrollView.smoothScrollTo(0, 0);

        // Every slot gets a local placeholder before any download starts, so a download that fails
        // or returns null leaves the placeholder showing.
        Bitmap bitmap = ImageUtil.loadBitmap(getContext(), AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.special_icon);
        bitmap = ImageUtil.scaleBitmap(bitmap, getContext(), 1080);
        mainAppIcon.setImageBitmap(bitmap);

        bitmap = ImageUtil.loadBitmap(getContext(), AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.special_banner);
        bitmap = ImageUtil.scaleBitmap(bitmap, getContext(), 1080);
        mainBannerImage.setImageBitmap(bitmap);

        bitmap = ImageUtil.loadBitmap(getContext(), AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.hot_banner);
        bitmap = ImageUtil.scaleBitmap(bitmap, getContext(), 1080);

        // The four hot banners share one bitmap object. A later download replaces it in one view
        // through setImageBitmap and leaves the others unchanged.
        hotBanner1.setImageBitmap(bitmap);
        hotBanner2.setImageBitmap(bitmap);
        hotBanner3.setImageBitmap(bitmap);
        hotBanner4.setImageBitmap(bitmap);
        if (SplashActivity.allApps != null && SplashActivity.allApps.size() != 0) {
            // Shuffling reorders the shared allApps in place. This changes which apps fill an
            // empty specialApps or recommendedApps, and also the order in which other readers of
            // allApps see it, such as CategoryFragment's category lists.
            Collections.shuffle(SplashActivity.allApps);
            setupHotBanners();
            setupSpecialApp();
            setupRecommended();
        } else {
            // With no apps, the special, hot and recommended sections are hidden, so none of their
            // click targets can be reached.
            noInternetText.setVisibility(View.VISIBLE);
            specialAppLayout.setVisibility(View.GONE);
            view.findViewById(R.id.ll_hot_apps).setVisibility(View.GONE);
            view.findViewById(R.id.ll_recomm_apps).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The banner cases break out of the switch and fall through to openMarket with the view's
        // tag. The two "more" links and any other id return before reaching it.
        switch (view.getId()) {
            case R.id.rl_main_special_app:
                break;
            case R.id.ll_hot_app_banner_1:
                break;
            case R.id.ll_hot_app_banner_2:
                break;
            case R.id.ll_hot_app_banner_3:
                break;
            case R.id.ll_hot_app_banner_4:
                break;
            case R.id.txt_hot_app_more:
                // SplashActivity's list is handed over by reference, so ExploreAppsActivity shows
                // exactly what this fragment's page was built from.
                ExploreAppsActivity.apps = SplashActivity.hotApps;
                Intent intent = new Intent(getContext(), ExploreAppsActivity.class);
                intent.putExtra(ExploreAppsActivity.EXTRA_NAME, "Hot Apps");
                startActivity(intent);
                return;
            case R.id.txt_recomm_app_more:
                ExploreAppsActivity.apps = SplashActivity.recommendedApps;
                intent = new Intent(getContext(), ExploreAppsActivity.class);
                intent.putExtra(ExploreAppsActivity.EXTRA_NAME, "Recommanded Apps ");
                startActivity(intent);
                return;
            default:
                return;
        }
        // A tag is set together with each banner's click listener, so every view that reaches this
        // line carries a package name.
        openMarket(view.getTag().toString());
    }
}
