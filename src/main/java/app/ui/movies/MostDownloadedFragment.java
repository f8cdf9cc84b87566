/*
 * Shows a paged grid of most-downloaded movies from an activity-scoped view model, together with
 * an ad banner that hides itself when clicked, a scroll-to-top button and a pull-to-refresh
 * spinner. onViewCreated wires the views and then observes the view model's paged list;
 * MostDownloadedObserver submits each list to the adapter and attaches it. A banner click stores a
 * hidden-until time in the same preferences file that is read when the view is next created. The
 * grid's column count is settled once, after the list's first layout.
 */
package app.ui.movies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import app.viewmodel.PagedMoviesSourceViewModel;
import app.movies.ui.MovieGridAdapter;
import app.prefs.MostDownloadedPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.R;

public class MostDownloadedFragment extends Fragment {

    /**
     * Comes from the activity's ViewModelProvider, so it survives view recreation and is shared
     * with any other caller asking that activity for this class.
     */
    public PagedMoviesSourceViewModel viewModel;
    public MovieGridAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    /**
     * Static, so the data sources reach it; each new view replaces it and onDestroyView clears it.
     */
    public static SwipeRefreshLayout refreshLayout;
    public FloatingActionButton goTopButton;
    public MostDownloadedPrefs mostDownloadedPrefs;
    public Banner banner;
    public SharedPreferences sharedPrefs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_most_downloaded, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mostDownloadedPrefs = new MostDownloadedPrefs(Objects.requireNonNull(getActivity()));

        refreshLayout = view.findViewById(R.id.mostDownloadedRefreshLayout);
        refreshLayout.setColorSchemeResources(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? new int[]{R.color.darkRefreshLayoutAnimation} : new int[]{R.color.lightRefreshLayoutAnimation});

        recyclerView = view.findViewById(R.id.recyclerView);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        banner = view.findViewById(R.id.mostDownloadedBanner);
        banner.setAdTag(getResources().getString(R.string.most_downloaded_page_banner));

        // Same file as mostDownloadedPrefs, so the click-time value written there is read back
        // here on the next view.
        sharedPrefs = Objects.requireNonNull(getActivity()).getSharedPreferences("MostDownloadedSharedPref", Context.MODE_PRIVATE);

        // With no stored value this is null, TextUtils.isEmpty skips the check, and the banner
        // keeps its layout default visibility.
        String bannerDateTime = sharedPrefs.getString("mostDownloadedDateTime", null);

        // The banner stays hidden until the stored time has passed
        if (!TextUtils.isEmpty(bannerDateTime)) {
            SimpleDateFormat prevSD = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
            Date prevDate = null;
            try {
                prevDate = prevSD.parse(bannerDateTime);
                SimpleDateFormat currentSD = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
                // Formatting then reparsing strips seconds and milliseconds, so the comparison
                // works by the minute; during the stored minute after() is false and the banner
                // stays hidden.
                Date currentDateTime = currentSD.parse(currentSD.format(new Date()));
                if (currentDateTime.after(prevDate))
                    banner.showBanner();
                else
                    banner.hideBanner();

            } catch (ParseException e) {
                // An unparseable stored value leaves the banner's visibility untouched.
                e.printStackTrace();
            }
        }


        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {

            }

            @Override
            public void onClick(View view) {
                mostDownloadedPrefs.editor = mostDownloadedPrefs.prefs.edit();
                // Saves CommonData's time string, after which a later view shows the banner again.
                mostDownloadedPrefs.editor.putString("mostDownloadedDateTime", CommonData.getCurrentTimeInStringFormatAndAddTwoHours());
                mostDownloadedPrefs.editor.apply();
                banner.hideBanner();
            }

            @Override
            public void onImpression(View view) {

            }
        });

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removing itself first means the column count is worked out only once, on the
                // first layout.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Fit as many card columns as the measured width allows
                int span = (int) Math.floor(recyclerView.getMeasuredWidth() / requireContext().getResources().getDimension(R.dimen.cardview_layout_width));

                if (span > 2) {
                    gridLayoutManager.setSpanCount(span);
                    gridLayoutManager.requestLayout();
                }
                // Attached only after measuring, so until the first layout pass the list has no
                // layout manager.
                recyclerView.setLayoutManager(gridLayoutManager);
            }
        });

        goTopButton = view.findViewById(R.id.goTopFloatingActionButton);

        goTopButton.hide();
        goTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recyclerView.getLayoutManager().scrollToPosition(0);

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // GridLayoutManager extends LinearLayoutManager, so this cast holds.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // The button appears once the first visible item is past position 0 and hides
                // again at the top.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    goTopButton.show();
                } else {
                    goTopButton.hide();
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A swipe only stops the spinner; no data is fetched here.
                refreshLayout.setRefreshing(false);

            }
        });

        // Starts the spinner before data arrives; it stays on until other code clears it through
        // the static field, or the user swipes.
        refreshLayout.setRefreshing(true);

        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(PagedMoviesSourceViewModel.class);
            // Each new view gets its own adapter, which the observer fills.
            adapter = new MovieGridAdapter(getActivity());
            // Observes with this view as owner, so the observer goes when the view goes.
            viewModel.pagedList.observe(getViewLifecycleOwner(), new MostDownloadedObserver(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static field stops it holding the destroyed view and its context in memory.
        refreshLayout = null;
    }
}
