/*
 * Shows suggested movies in a RecyclerView list adapter whose submitted lists are matched by id
 * and then compared field by field. Binding picks the cover URL: an https value is used as is, and
 * anything else is appended to the mirror host. The image is resized to the suggestion dimensions
 * and given one of two Picasso callbacks. Both callbacks hide the spinner on success and show a
 * dimmed placeholder with a not-loaded label on failure. Each row also gets a
 * SuggestionClickListener that opens the detail screen. The adapter's context is shared with these
 * helpers, which use it for resources, the network check and starting activities.
 */
package app.movies.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.R;

public class SuggestionAdapter extends androidx.recyclerview.widget.ListAdapter<Movies, RecyclerView.ViewHolder> {

    /**
     * Read by SuggestionImageCallback and SuggestionImageFallbackCallback for the placeholder
     * drawable, and by SuggestionClickListener for the network check and activity start.
     */
    public Context context;

    public SuggestionAdapter(Context context){
        super(DIFF_CALLBACK);
        this.context = context;
    }

    /**
     * areItemsTheSame pairs suggestions by id. areContentsTheSame rebinds a pair unless all the
     * listed fields are equal, including fields the row never shows. Every compared field of the
     * old item must be non-null, because equals is called on it.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Movies> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Movies>() {
        @Override
        public boolean areContentsTheSame(Movies oldItem, Movies newItem) {

            return oldItem.getId().equals(newItem.getId())
                    && oldItem.getUrl().equals(newItem.getUrl())
                    && oldItem.getImdb_code().equals(newItem.getImdb_code())
                    && oldItem.getTitle().equals(newItem.getTitle())
                    && oldItem.getTitle_english().equals(newItem.getTitle_english())
                    && oldItem.getTitle_long().equals(newItem.getTitle_long())
                    && oldItem.getSlug().equals(newItem.getSlug())
                    && oldItem.getYear().equals(newItem.getYear())
                    && oldItem.getRating().equals(newItem.getRating())
                    && oldItem.getRuntime().equals(newItem.getRuntime())
                    && oldItem.getGenres().equals(newItem.getGenres())
                    && oldItem.getSummary().equals(newItem.getSummary())
                    && oldItem.getDescription_full().equals(newItem.getDescription_full())
                    && oldItem.getSynopsis().equals(newItem.getSynopsis())
                    && oldItem.getYt_trailer_code().equals(newItem.getYt_trailer_code())
                    && oldItem.getLanguage().equals(newItem.getLanguage())
                    && oldItem.getMpa_rating().equals(newItem.getMpa_rating())
                    && oldItem.getBackground_image().equals(newItem.getBackground_image())
                    && oldItem.getBackground_image_original().equals(newItem.getBackground_image_original())
                    && oldItem.getSmall_cover_image().equals(newItem.getSmall_cover_image())
                    && oldItem.getMedium_cover_image().equals(newItem.getMedium_cover_image())
                    && oldItem.getLarge_cover_image().equals(newItem.getLarge_cover_image())
                    && oldItem.getState().equals(newItem.getState())
                    && oldItem.getTorrents().equals(newItem.getTorrents())
                    && oldItem.getDate_uploaded().equals(newItem.getDate_uploaded())
                    && oldItem.getDate_uploaded_unix().equals(newItem.getDate_uploaded_unix());
        }

        @Override
        public boolean areItemsTheSame(Movies oldItem, Movies newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

    };


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.suggestion_movie_layout, parent, false);
        return new SuggestionViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SuggestionViewHolder.
        final SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
        final Movies movie = getItem(position);

        // getItem returns null only if the submitted list holds a null. Such a row is not rebound,
        // so it keeps whatever image, text and listener it had before.
        if (movie != null){

            if (movie.getMedium_cover_image().startsWith("https")){
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(movie.getMedium_cover_image());
                // Picasso scales the bitmap to pixel sizes read from dimension resources; for
                // example, 100dp at density 2.0 becomes 200 pixels.
                request.resize(context.getResources().getDimensionPixelSize(R.dimen.suggestion_image_width), context.getResources().getDimensionPixelSize(R.dimen.suggestion_image_height));
                request.into(suggestionViewHolder.imageView, new SuggestionImageCallback(SuggestionAdapter.this, suggestionViewHolder));
            }else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load("https://yst.am" + movie.getMedium_cover_image());
                request.resize(context.getResources().getDimensionPixelSize(R.dimen.suggestion_image_width), context.getResources().getDimensionPixelSize(R.dimen.suggestion_image_height));
                request.into(suggestionViewHolder.imageView, new SuggestionImageFallbackCallback(SuggestionAdapter.this, suggestionViewHolder));
            }
            // String.valueOf shows the text "null" for a missing title or rating instead of
            // throwing.
            suggestionViewHolder.titleView.setText(String.valueOf(movie.getTitle()));
            suggestionViewHolder.ratingView.setText(String.valueOf(movie.getRating()));

            // A fresh listener on every bind ties the click to the movie this recycled row now
            // shows.
            suggestionViewHolder.itemView.setOnClickListener(new SuggestionClickListener(SuggestionAdapter.this, movie));
        }
    }


    /**
     * progressBar, imageView and notLoadedView are the views the two image callbacks update to
     * report the cover result.
     */
    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView notLoadedView, titleView, ratingView;
        public ImageView imageView;
        public ProgressBar progressBar;

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.suggestionProgressBar);
            imageView = itemView.findViewById(R.id.suggestionImageView);
            notLoadedView = itemView.findViewById(R.id.imageNotLoadedTextView);
            titleView = itemView.findViewById(R.id.suggestionTitleTextView);
            ratingView = itemView.findViewById(R.id.suggestionRatingTextView);
        }
    }
}
