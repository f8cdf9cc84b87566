/*
 * Opens a store search for BitTorrent apps when a dialog button is pressed. It tries the market:
 * URI first and, if no app handles it, the web store search page. If neither can be opened, the
 * click does nothing.
 */
package app.movies.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class BittorrentMarketListener implements DialogInterface.OnClickListener {
    public final TorrentLinksAdapter holder;

    public BittorrentMarketListener(TorrentLinksAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Uri uri = Uri.parse("market://search?q=bittorrent&c=apps");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store screen once the user leaves it, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task; the fallback intent below carries none of
        // these flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            holder.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                holder.context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=bittorrent&c=apps")));
            } catch (ActivityNotFoundException ignored) {

            }
        }
    }
}
