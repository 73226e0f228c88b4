/*
 * A pager adapter holds the two tab fragments, each created with its own argument bundle, and the
 * tab strip is bound to the pager so that tabs and pages stay in step.
 */
package teldetor.videoplayer.basiccommon.laservices;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * The trending apps screen: the featured apps and the app categories as two tabs.
 */
public class Photovidzone_TrendingAppsAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_act_trending_apps);
        // The titles given here become the tab labels, since setupWithViewPager takes each tab's
        // text from the adapter's page title; the order of the add calls is the order of the tabs.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("Featured", FeaturedAppsFragment.class, FeaturedAppsFragment.createArgs("featured"))
                        .add("Category", CategoryFragment.class, CategoryFragment.createArgs("category"))
                        .create());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before the tab layout is bound, because the tabs are built from
        // its pages.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
