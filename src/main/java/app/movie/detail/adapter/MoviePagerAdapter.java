/*
 * Supplies the pager's tabs by position: getItem builds a new fragment and getPageTitle gives the
 * matching title, so both switches must keep the same case order.
 */
package app.movie.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.movies.LatestMoviesFragment;
import app.ui.movies.MostDownloadedFragment;
import app.ui.movies.TrendingTwentyFragment;

/**
 * The three tabs of the main screen, in the order they are shown.
 */
public class MoviePagerAdapter extends FragmentPagerAdapter {

    public MoviePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TrendingTwentyFragment();
            case 1:
                return new LatestMoviesFragment();
            default:
                return new MostDownloadedFragment();
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem and getPageTitle; a higher count with no new
        // cases would repeat the default tab.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Trending";
            case 1:
                return "Latest";
            default:
                return "Most Downloaded";
        }
    }
}
