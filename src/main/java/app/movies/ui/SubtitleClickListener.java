/*
 * Opens a subtitles page in a browser, appending the adapter's title to the URL path as it stands.
 * If no app can handle the link, a toast says so; any other exception is swallowed without
 * feedback.
 */
package app.movies.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class SubtitleClickListener implements View.OnClickListener {
    public final TorrentLinksAdapter holder;


    public SubtitleClickListener(TorrentLinksAdapter holder) {
        this.holder = holder;


    }

    @Override
    public void onClick(View view) {

        try {

            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.yifysubtitles.com/movie-imdb/" + holder.title));
            holder.context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(holder.context, "No app installed to handle this action ", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }
}
