/*
 * Shows the space music content as two swipeable tabs under a titled toolbar, and passes ratings
 * from those lists on to the YouTube rating call. onCreate wires the toolbar, a ViewPager fed by
 * the nested MusicPagerAdapter, and a TabLayout that takes its tab titles from that adapter. The
 * adapter creates the videos fragment for tab 0 and a music fragment for type 2 for tab 1.
 * rateVideo is reached through IMethodCaller rather than called from here, and Back goes to the
 * home screen.
 */
package com.solratro.interview.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.api.services.youtube.VideoRatings;
import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.common.FontUtils;

/**
 * Hosts the music lists in tabs: type 1 "Videos" and type 2 "Music". The adapters of those lists
 * send their like and dislike ratings to rateVideo. Back returns to HomeActivity.
 */
public class SpaceMusicActivity extends AppCompatActivity implements IMethodCaller {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_music_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The title TextView is looked up inside the toolbar layout, so the layout must contain
        // toolbar_title or this line throws a NullPointerException.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView lTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        lTitle.setText("Space Music");
        lTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        lTitle.setTextSize(22);

        ViewPager lViewPager = (ViewPager) findViewById(R.id.pager);
        lViewPager.setAdapter(new MusicPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per adapter page and labels it with getPageTitle, so
        // tab names and order follow MusicPagerAdapter.
        tabLayout.setupWithViewPager(lViewPager);
    }

    @Override
    public void rateVideo(String email, String videoId, String rating) {
        // The arguments are passed on as received; the rating value ("like", "dislike" or "none")
        // is chosen by the adapter that calls in.
        VideoRatings.rate(email, videoId, rating);
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP means that if a HomeActivity is already in the task, the
        // activities above it, this one included, are removed instead of stacking a new home
        // screen on top.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Page 0 lists music type 1, page 1 music type 2.
     */
    private static class MusicPagerAdapter extends FragmentPagerAdapter {

        MusicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Any position other than 0 gets the type 2 music fragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new SpaceVideoFragment();
            }
            return SpaceMusicFragment.newInstance(2);
        }

        @Override
        public int getCount() {
            // This must match the two branches of getItem and getPageTitle; raising it alone would
            // make positions 2 and up show a second music page titled "Music".
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Videos" : "Music";
        }
    }
}
