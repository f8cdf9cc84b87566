/*
 * Fills the rows of a search-results ArrayAdapter from its own movie list. Each row loads the
 * cover with Picasso and shows the title, year and rating. When a network connection is available,
 * tapping a row opens the detail screen with three extras: the movie id, the movie object and its
 * torrent list. getCount and getView both read the movies field, so that field decides which rows
 * are shown.
 */
package app.movies.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import common.util.NetworkUtils;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;
import maurya.indar.torrentmovies.R;

public class SearchMoviesAdapter extends ArrayAdapter<Movies> {

    public Context context;
    /**
     * The constructor overwrites this with its argument. If that argument is null, getCount
     * reports zero rows.
     */
    public List<Movies> movies = new ArrayList<>();

    public SearchMoviesAdapter(Context context, List<Movies> movies) {
        super(context, R.layout.search_list_items, movies);
        this.context = context;
        this.movies = movies;
    }

    @Override
    public int getCount() {
        return movies == null ? 0 : movies.size();
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A recycled row view is reused when one is offered. Child views are looked up again on
        // each call, because no holder is cached.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.search_list_items, parent, false);

        ImageView movieImageView = convertView.findViewById(R.id.searchImageView);
        TextView titleTextView = convertView.findViewById(R.id.searchMovieTextView);
        TextView yearTextView = convertView.findViewById(R.id.searchMovieYearTextView);
        TextView ratingTextView = convertView.findViewById(R.id.searchRatingTextView);

        final Movies movie = movies.get(position);

        titleTextView.setText(movie.getTitle_long());
        if (movie.getMedium_cover_image().startsWith("https")){
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(movie.getMedium_cover_image());
            request.noFade();
            request.into(movieImageView, null);
        }else {
            // relative cover paths are served from the mirror host
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load("https://yst.am" + movie.getMedium_cover_image());
            request.noFade();
            request.into(movieImageView, null);
        }


        // String.valueOf shows the text "null" for a missing year or rating instead of throwing.
        yearTextView.setText(String.valueOf(movie.getYear()));
        ratingTextView.setText(String.valueOf(movie.getRating()));

        // A new listener on each call captures the movie at this position, so a recycled row opens
        // the film it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable(context)) {

                    Intent movieDetail = new Intent(context, MovieDetailActivity.class);
                    movieDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    movieDetail.putExtra("movieId", String.valueOf(movie.getId()));
                    movieDetail.putExtra("currentMovie",movie);
                    // The cast needs getTorrents to return an ArrayList of Parcelable items at run
                    // time; any other list type throws ClassCastException here.
                    movieDetail.putParcelableArrayListExtra("downloadLinkList", (ArrayList<? extends Parcelable>) movie.getTorrents());
                    context.startActivity(movieDetail);
                }

            }
        });

        return convertView;
    }


}
