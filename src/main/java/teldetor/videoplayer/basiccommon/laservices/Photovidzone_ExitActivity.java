package teldetor.videoplayer.basiccommon.laservices;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * Shown when the user backs out of the main screen: the promo apps in the explore grid and an
 * Exit button.
 */
public class Photovidzone_ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_act_exit);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_explore_apps);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ExploreAppsAdapter(this));
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
