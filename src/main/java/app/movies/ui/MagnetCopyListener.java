/*
 * Copies a magnet link for one torrent to the clipboard when tapped, and can first record the
 * movie as downloaded. The movie details come from the static fields of CommonData, and the save
 * switch from the adapter's favouriteChecker. The link is built from the torrent hash, the
 * adapter's displayName and a fixed tracker list. Without a network the tap does nothing.
 */
package app.movies.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import common.util.NetworkUtils;
import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.Models.DownloadedMovies;
import maurya.indar.torrentmovies.Models.Torrents;

public class MagnetCopyListener implements View.OnClickListener {
    public final TorrentLinksAdapter holder;
    public final Torrents torrent;


    public MagnetCopyListener(TorrentLinksAdapter holder, Torrents torrent) {
        this.holder = holder;
        this.torrent = torrent;


    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(holder.context)) {

            try {
                // A record is inserted only when saving is switched on, a DAO exists, the adapter
                // has not marked the movie as saved, and all five CommonData fields are non-empty.
                if (holder.favouriteChecker != null && holder.favouriteChecker.getShouldSave()) {

                    if (holder.favouriteDao != null) {

                        if (!holder.alreadySaved && !TextUtils.isEmpty(CommonData.favouriteMovieId) && !TextUtils.isEmpty(CommonData.favouriteMovieTitle) && !TextUtils.isEmpty(CommonData.favouriteMovieRating) && !TextUtils.isEmpty(CommonData.favouriteMovieYear) && !TextUtils.isEmpty(CommonData.favouriteMovieImageUrl)) {

                            // Id, rating and year are parsed from strings. A value that does not
                            // parse throws NumberFormatException, which the outer catch turns into
                            // the failure toast, so the link is not copied either.
                            DownloadedMovies downloadedMovies = new DownloadedMovies(Long.valueOf(Long.parseLong(CommonData.favouriteMovieId)), CommonData.favouriteMovieTitle, Double.valueOf(Double.parseDouble(CommonData.favouriteMovieRating)), Integer.valueOf(Integer.parseInt(CommonData.favouriteMovieYear)), CommonData.favouriteMovieImageUrl);
                            holder.favouriteDao.insertMovie(downloadedMovies);
                        }
                    }

                }


                // The display name is encoded, so spaces or ampersands in it stay part of the
                // name.
                String magnetLink = "magnet:?xt=urn:btih:" + torrent.getHash() + "&dn=" + Uri.encode(holder.displayName) +

                        "&tr=udp://open.demonii.com:1337/announce&tr=udp://tracker.openbittorrent.com:80&tr=udp://tracker.coppersurfer.tk:6969" +
                        "&tr=udp://glotorrents.pw:6969/announce&tr=udp://tracker.opentrackr.org:1337/announce&tr=udp://torrent.gresille.org:80/announce" +
                        "&tr=udp://p4p.arenabg.com:1337&tr=udp://tracker.leechers-paradise.org:6969";

                ClipboardManager cm = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Magnet_Link is only the clip's label; the clipboard text is the link itself.
                ClipData clipData = ClipData.newPlainText("Magnet_Link", magnetLink);
                if (cm != null)
                    cm.setPrimaryClip(clipData);
                Toast.makeText(holder.context, "Magnet Link Copied to ClipBoard", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

                Toast.makeText(holder.context, "Unable to Copy magnet link", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
