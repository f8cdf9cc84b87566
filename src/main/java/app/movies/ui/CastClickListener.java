/*
 * Opens a web page for a cast member tapped in CastAdapter, building the address from the member's
 * imdb code. Nothing happens when the adapter's context reports no network, or when the code is
 * null or empty. If no installed app can handle the link, a short toast says so; any other
 * exception from starting the activity is dropped.
 */
package app.movies.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import common.util.NetworkUtils;
import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovieCast;

public class CastClickListener implements View.OnClickListener {

    public final CastAdapter adapter;

    public final DetailMovieCast cast;

    public CastClickListener(CastAdapter adapter, DetailMovieCast cast) {
        this.adapter = adapter;
        this.cast = cast;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            if (!TextUtils.isEmpty(cast.getDetail_cast_imdb_code()) && !cast.getDetail_cast_imdb_code().equals("")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.imdb.com/name/nm" + cast.getDetail_cast_imdb_code() + "/"));
                    adapter.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException means no installed app accepts ACTION_VIEW for
                    // this https link.
                    Toast.makeText(adapter.context, "No app installed to handle this action ", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {

                }
            }
        }
    }
}
