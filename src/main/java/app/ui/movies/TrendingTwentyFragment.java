/*
 * Shows a grid of trending movies read from the Firebase "top_twenty_popular" node, with
 * pull-to-refresh and a banner ad. onViewCreated finds the views and decides whether to show the
 * banner from a time string saved in shared preferences. It sizes the grid once the RecyclerView
 * is first measured, then calls refreshData. refreshData checks connectivity, listens on the node,
 * and on each snapshot replaces the list and rebuilds the adapter. Clicking the banner saves a new
 * time string under the same key and hides the banner.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.util.NetworkUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import app.movies.ui.PopularMoviesAdapter;
import app.prefs.BestRatedPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.R;
import maurya.indar.torrentmovies.Models.Firebase.TopTwentyPopular;

public class TrendingTwentyFragment extends Fragment {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public Banner banner;
    public BestRatedPrefs prefsHelper;
    public List<TopTwentyPopular> trendingList = new ArrayList<>();
    public SharedPreferences prefs;
    public SwipeRefreshLayout swipeRefresh;
    public PopularMoviesAdapter adapter;

    public FirebaseDatabase firebase;
    public DatabaseReference databaseReference;


    public TrendingTwentyFragment() {
        // Required empty public constructor
    }

    public final void refreshData() {

        // When the user swipes, the layout is already refreshing, so this only turns the spinner
        // on for the first load.
        if (swipeRefresh != null && !swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(true);

        // If this check fails, no request is made: the refresh indicator started above is cleared
        // and a toast says why.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            firebase = FirebaseDatabase.getInstance();

            databaseReference = firebase.getReference().child("top_twenty_popular");


            // A value listener is called with the node's current contents and again after every
            // later change, so the grid is rebuilt each time the node changes, not only when the
            // user refreshes.
            databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    if (trendingList != null && !trendingList.isEmpty()) {
                        trendingList.clear();
                    }

                    // The anonymous subclass keeps the generic type at runtime, so Firebase can
                    // turn the node's children into a List of TopTwentyPopular.
                    GenericTypeIndicator<List<TopTwentyPopular>> typeToken = new GenericTypeIndicator<List<TopTwentyPopular>>() {
                    };

                    // The list read from the snapshot replaces the cleared list object rather than
                    // filling it.
                    trendingList = snapshot.getValue(typeToken);

                    // A fresh adapter is built and attached on every update.
                    adapter = new PopularMoviesAdapter(getActivity());
                    adapter.submitList(trendingList);
                    recyclerView.setAdapter(adapter);

                    if (swipeRefresh != null && swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Called when the read is refused or fails; stops the spinner and tells the
                    // user.
                    if (swipeRefresh != null && swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "Unable to fetch data from the Database.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            if (swipeRefresh != null && swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.fragment_trending_twenty, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The spinner colour below follows the app-wide default night mode set on
        // AppCompatDelegate, not the current configuration.
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.trendingTwentyRefreshLayout);
        // 2 is the night mode
        swipeRefresh.setColorSchemeResources(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? new int[]{R.color.darkRefreshLayoutAnimation} : new int[]{R.color.lightRefreshLayoutAnimation});

        // requireNonNull throws if the fragment is not attached to an activity.
        prefsHelper = new BestRatedPrefs(Objects.requireNonNull(getActivity()));

        //initialise the layout here <<<<-------------------------------
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Starts at two columns; the global layout listener below can only raise this.
        layoutManager = new GridLayoutManager(getActivity(), 2);

        banner = view.findViewById(R.id.bestRatedBanner);
        banner.setAdTag(getResources().getString(R.string.best_rated_page_banner));

        prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("BestRatedSharedPref", Context.MODE_PRIVATE);
        // Null until the banner has been clicked and a time saved under this key.
        String dateTimeString = prefs.getString("bestRatedDateTime", null);

        // TextUtils.isEmpty also covers null, so with no saved time neither showBanner nor
        // hideBanner is called here.
        if (!TextUtils.isEmpty(dateTimeString)) {

            // The pattern has minute precision, so seconds are never stored or compared.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
            Date savedDate = null;
            try {
                savedDate = formatter.parse(dateTimeString);

                // The current time is formatted and parsed back so it loses its seconds and
                // milliseconds and compares at the same minute precision as the saved value.
                SimpleDateFormat currentDateTimeformatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
                String currentTime = currentDateTimeformatter.format(new Date());
                Date currentDate = currentDateTimeformatter.parse(currentTime);

                // The check is strict, so during the saved minute itself the banner stays hidden.
                if (currentDate.after(savedDate)) {
                    banner.showBanner();
                } else {
                    banner.hideBanner();
                }


            } catch (ParseException e) {
                // A malformed saved string only logs the trace and leaves the banner in its layout
                // default state.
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
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {
                // The returned string is written under the key read in onViewCreated, so the next
                // time the view is created its comparison decides whether the banner comes back.
                String hideUntil = CommonData.getCurrentTimeInStringFormatAndAddTwoHours();
                prefsHelper.editor = prefsHelper.preferences.edit();
                prefsHelper.editor.putString("bestRatedDateTime", hideUntil);
                // apply writes in the background and does not report failure.
                prefsHelper.editor.apply();
                banner.hideBanner();
            }
        });

        // fit as many grid columns as the measured width allows
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed straight away so the column count is worked out only once, on the first
                // layout pass.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int viewWidth = recyclerView.getMeasuredWidth();
                // getDimension returns pixels, matching getMeasuredWidth.
                float cardViewWidth = requireContext().getResources().getDimension(R.dimen.cardview_layout_width);

                // The division is in floating point because cardViewWidth is a float. Example:
                // 1080 px / 300 px = 3.6, giving 3 columns. 500 px / 300 px gives 1, which is not
                // above 2, so the grid keeps two columns.
                int newSpanCount = (int) Math.floor(viewWidth / cardViewWidth);

                if (newSpanCount > 2) {

                    layoutManager.setSpanCount(newSpanCount);
                    layoutManager.requestLayout();
                }
                // The layout manager is attached only here, after measuring, so nothing is laid
                // out in the grid before the first global layout.
                recyclerView.setLayoutManager(layoutManager);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Initial load; later loads come from the swipe listener above.
        refreshData();

    }

}
