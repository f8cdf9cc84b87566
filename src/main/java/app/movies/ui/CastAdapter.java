/*
 * Shows a movie's cast in a RecyclerView, each row holding a round photo, the actor name and the
 * character name. Lists passed to submitList are compared through diffCallback, so only rows whose
 * person or fields changed are rebound. Binding loads the photo with Picasso, falling back to a
 * stock icon, and attaches a CastClickListener that reads this adapter's context to open the
 * person's page.
 */
package app.movies.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import com.squareup.picasso.Picasso;
import de.hdodenhof.circleimageview.CircleImageView;

import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovieCast;
import maurya.indar.torrentmovies.R;

public class CastAdapter extends ListAdapter<DetailMovieCast, RecyclerView.ViewHolder> {

    /**
     * A person is the same item when the imdb codes match, and unchanged when name, character
     * name, imdb code and small image path all match; each is compared with equals on the old
     * item, so these fields must be non-null.
     */
    public static final DiffUtil.ItemCallback<DetailMovieCast> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            DetailMovieCast old = (DetailMovieCast) oldItem;
            DetailMovieCast ne = (DetailMovieCast) newItem;
            return (
                    old.getDetail_cast_name().equals(ne.getDetail_cast_name()) &&
                            old.getDetail_cast_character_name().equals(ne.getDetail_cast_character_name()) &&
                            old.getDetail_cast_imdb_code().equals(ne.getDetail_cast_imdb_code()) &&
                            old.getDetail_cast_url_small_image().equals(ne.getDetail_cast_url_small_image())
            );
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            DetailMovieCast old = (DetailMovieCast) oldItem;
            DetailMovieCast ne = (DetailMovieCast) newItem;
            return old.getDetail_cast_imdb_code().equals(ne.getDetail_cast_imdb_code());
        }
    };

    /**
     * Inflates rows and is borrowed by CastClickListener for its network check and activity start.
     */
    public Context context;

    public CastAdapter(Context context) {
        super(diffCallback);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.cast_movie_layout, parent, false);
        return new CastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastViewHolder castViewHolder = (CastViewHolder) holder;
        DetailMovieCast cast = getItem(position);
        // A null entry leaves the row as the last bind left it, click listener included.
        if (cast != null) {
            if (cast.getDetail_cast_url_small_image() != null) {
                // Image values starting with "https" are loaded as they are; any other value gets
                // a fixed https host prepended and is treated as a path on it.
                if (cast.getDetail_cast_url_small_image().startsWith("https")) {
                    Picasso.get()
                            .load(cast.getDetail_cast_url_small_image())
                            .into(castViewHolder.photoView, null);
                } else {
                    Picasso.get()
                            .load("https://yst.am" + cast.getDetail_cast_url_small_image())
                            .into(castViewHolder.photoView, null);
                }
            } else {
                // Setting the icon explicitly replaces a photo left in a recycled row when this
                // person has no image.
                castViewHolder.photoView.setImageDrawable(
                        castViewHolder.photoView.getResources().getDrawable(R.drawable.ic_account_circle));
            }
            castViewHolder.nameView.setText(cast.getDetail_cast_name());
            castViewHolder.characterView.setText(cast.getDetail_cast_character_name());
            // A fresh listener per bind keeps a recycled row from opening the previous person's
            // page.
            castViewHolder.itemView.setOnClickListener(new CastClickListener(this, cast));
        }
    }


    public class CastViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView photoView;
        public TextView nameView;
        public TextView characterView;

        public CastViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.castImageView);
            nameView = itemView.findViewById(R.id.castNameTextView);
            characterView = itemView.findViewById(R.id.castCharacterNameTextView);
        }
    }
}
