/*
 * Shows the list in the static apps field as a three-column grid under a toolbar. The toolbar
 * title comes from the EXTRA_NAME intent extra.
 */
package teldetor.videoplayer.basiccommon.laservices;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.appservice.model.AppInfo;

import java.util.ArrayList;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class ExploreAppsActivity extends AppCompatActivity {

    ExploreAppsAdapter adapter;

    /**
     * Shared with ExploreAppsAdapter, which reads it directly. The caller sets it; while it is null
     * the grid is empty.
     */
    public static ArrayList<AppInfo> apps;

    RecyclerView recyclerView;
    public static String EXTRA_NAME = "Name";
    String title = "Apps";
    TextView noInternetText;

    private void setupRecyclerView() {
        // The adapter reads apps on every call instead of receiving a list, so callers must assign
        // apps before starting this activity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ExploreAppsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_act_explore_apps);
        // The title is the caller's extra plus "(Ads)", e.g. "Gaming Apps" becomes "Gaming
        // Apps(Ads)". With no extra, getStringExtra gives null and the concatenation yields
        // "null(Ads)".
        title = getIntent().getStringExtra(EXTRA_NAME) + "(Ads)";
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow goes straight to the superclass back handling, so it behaves like
                // the system back button.
                ExploreAppsActivity.super.onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_explore_apps);
        noInternetText = (TextView) findViewById(R.id.txt_no_internet);
        setupRecyclerView();
    }
}
