/*
 * Shows four category tiles (photography, gaming, audio/video and tools) and opens
 * ExploreAppsActivity with the apps of the tapped category. In onViewCreated, when NetworkUtil
 * reports a connection, each tile gets a locally stored image scaled through ImageUtil, and the
 * apps in SplashActivity.allApps are split into four lists held on this fragment. With no
 * connection, the tiles are hidden and a no-internet message is shown instead. A tap passes its
 * list by assigning the static ExploreAppsActivity.apps before starting the activity, so the grid
 * shows whichever list was assigned last.
 */
package teldetor.videoplayer.basiccommon.laservices;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appservice.model.AppInfo;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import java.util.ArrayList;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class CategoryFragment extends Fragment implements View.OnClickListener {

    ImageView photographyImage, gamingImage, audioVideoImage, toolsImage;
    LinearLayout photographyLayout, gamingLayout, audioVideoLayout, toolsLayout;

    /**
     * These lists are filled by categorizeApps. They stay empty when SplashActivity.allApps is
     * null or empty, and a tapped tile then opens an empty grid.
     */
    public ArrayList<AppInfo> photographyApps = new ArrayList<>();
    public ArrayList<AppInfo> gamingApps = new ArrayList<>();
    public ArrayList<AppInfo> toolsApps = new ArrayList<>();
    public ArrayList<AppInfo> audioVideoApps = new ArrayList<>();

    /**
     * Reads a bitmap from a local path through ImageUtil and passes it through scaleBitmap with
     * 1080 before showing it; the effect of that value is decided inside ImageUtil.
     */
    private void loadImage(ImageView imageView, String path) {
        Bitmap bitmap = ImageUtil.loadBitmap(getContext(), path);
        bitmap = ImageUtil.scaleBitmap(bitmap, getContext(), 1080);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Puts param under "key_param", the key onViewCreated reads back from getArguments().
     */
    public static Bundle createArgs(String param) {
        return new Bundler()
                .putString("key_param", param)
                .get();
    }

    // Sorts the loaded apps into the category lists by their store category
    private void categorizeApps() {
        // Clearing first matters because the fields outlive the view: each recreated view runs
        // this again, and without the clear every app would be added once more per visit.
        toolsApps.clear();
        audioVideoApps.clear();
        gamingApps.clear();
        photographyApps.clear();

        for (int i = 0; i < SplashActivity.allApps.size(); i++) {
            String cat = SplashActivity.allApps.get(i).getCategory();
            ArrayList<AppInfo> tempList;
            // Matching is exact and case-sensitive. "Music & Audio" goes to audioVideoApps,
            // "Entertainment" goes to gamingApps, and any other value, e.g. "Tools" or
            // "Communication", lands in toolsApps, so every app ends up in exactly one list.
            if (cat.equals("Photography")) {
                tempList = photographyApps;
            } else if (cat.equals("Video Players & Editors") || cat.equals("Music & Audio")) {
                tempList = audioVideoApps;
            } else if (cat.equals("Entertainment")) {
                tempList = gamingApps;
            } else
                tempList = toolsApps;
            tempList.add(SplashActivity.allApps.get(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ad_frag_category_apps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString("key_param");
        photographyLayout = (LinearLayout) view.findViewById(R.id.ll_cate_photography);
        gamingLayout = (LinearLayout) view.findViewById(R.id.ll_cate_gaming);
        audioVideoLayout = (LinearLayout) view.findViewById(R.id.ll_cate_audio_video);
        toolsLayout = (LinearLayout) view.findViewById(R.id.ll_cate_tools);
        photographyLayout.setOnClickListener(this);
        gamingLayout.setOnClickListener(this);
        audioVideoLayout.setOnClickListener(this);
        toolsLayout.setOnClickListener(this);
        toolsImage = (ImageView) view.findViewById(R.id.img_tools);
        photographyImage = (ImageView) view.findViewById(R.id.img_photo);
        gamingImage = (ImageView) view.findViewById(R.id.img_gaming);
        audioVideoImage = (ImageView) view.findViewById(R.id.img_audio_video);
        // The tile images come from local paths, yet they are loaded only in this connected
        // branch, together with the categorising.
        if (NetworkUtil.isOnline(getContext())) {
            loadImage(toolsImage, AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.cate_tools);
            loadImage(photographyImage, AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.cate_photo);
            loadImage(gamingImage, AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.cate_gaming);
            loadImage(audioVideoImage, AppConstants.LOCAL_IMAGE_FOLDER + AppConstants.cate_audio_video);
            // The guard skips categorising when the splash screen has not filled allApps. In that
            // case the four lists keep what they already held, which is nothing on a new fragment.
            if (SplashActivity.allApps != null && SplashActivity.allApps.size() > 0)
                categorizeApps();

        } else {
            // Offline, the four tiles are hidden, so onClick cannot be reached until the view is
            // built again with a connection.
            view.findViewById(R.id.txt_no_internet).setVisibility(View.VISIBLE);
            photographyLayout.setVisibility(View.GONE);
            gamingLayout.setVisibility(View.GONE);
            audioVideoLayout.setVisibility(View.GONE);
            toolsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cate_photography:
                // The static field is set before startActivity because ExploreAppsAdapter reads it
                // when it binds. The list is handed over by reference, so a later categorizeApps
                // that clears and refills it also changes what the open grid holds.
                ExploreAppsActivity.apps = photographyApps;
                Intent intent = new Intent(getContext(), ExploreAppsActivity.class);
                // ExploreAppsActivity uses this extra as its toolbar title and appends "(Ads)" to
                // it.
                intent.putExtra(ExploreAppsActivity.EXTRA_NAME, "Photography Apps");
                startActivity(intent);
                break;
            case R.id.ll_cate_gaming:
                ExploreAppsActivity.apps = gamingApps;
                intent = new Intent(getContext(), ExploreAppsActivity.class);
                intent.putExtra(ExploreAppsActivity.EXTRA_NAME, "Gaming Apps");
                startActivity(intent);
                break;
            case R.id.ll_cate_audio_video:
                ExploreAppsActivity.apps = audioVideoApps;
                intent = new Intent(getContext(), ExploreAppsActivity.class);
                intent.putExtra(ExploreAppsActivity.EXTRA_NAME, "Audio & Video Apps");
                startActivity(intent);
                break;
            case R.id.ll_cate_tools:
                ExploreAppsActivity.apps = toolsApps;
                intent = new Intent(getContext(), ExploreAppsActivity.class);
                intent.putExtra(ExploreAppsActivity.EXTRA_NAME, "Tools Apps");
                startActivity(intent);
                break;
        }
    }
}
