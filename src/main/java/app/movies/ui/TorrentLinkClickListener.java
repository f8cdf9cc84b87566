/*
 * Handles a tap on a torrent's download button, and only acts when a network connection is
 * available. It may first record the movie in download history, using the movie fields held in
 * CommonData. It then builds a magnet URI from the torrent hash, the adapter's encoded display
 * name and a fixed list of trackers, and asks the system to open it. If no installed app handles
 * the URI, a dialog that can't be cancelled offers two buttons. Any other exception, including a
 * CommonData value that fails to parse, shows a short error toast before any link is opened.
 */
package app.movies.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import common.util.NetworkUtils;

import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.Models.DownloadedMovies;
import maurya.indar.torrentmovies.Models.Torrents;
import maurya.indar.torrentmovies.R;

public class TorrentLinkClickListener implements View.OnClickListener {
	public final TorrentLinksAdapter owner;
	public final Torrents torrent;

	public TorrentLinkClickListener(TorrentLinksAdapter owner, Torrents torrent) {
		this.owner = owner;
		this.torrent = torrent;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(owner.context)) {

			try {

				// remember the movie before handing the magnet link to a torrent client
				if (owner.favouriteChecker != null && owner.favouriteChecker.getShouldSave() && owner.favouriteDao != null && !owner.alreadySaved) {
					// All five values must be non-empty before parsing; for example, id "123",
					// rating "7.5" and year "2019" become 123L, 7.5 and 2019. Text that doesn't
					// parse throws NumberFormatException, which the last catch turns into the
					// Unknown Error toast.
					if (!TextUtils.isEmpty(CommonData.favouriteMovieId) && !TextUtils.isEmpty(CommonData.favouriteMovieTitle) &&
							!TextUtils.isEmpty(CommonData.favouriteMovieRating) && !TextUtils.isEmpty(CommonData.favouriteMovieYear) &&
							!TextUtils.isEmpty(CommonData.favouriteMovieImageUrl)) {
						DownloadedMovies favouriteMovie = new DownloadedMovies(
								Long.valueOf(Long.parseLong(CommonData.favouriteMovieId)), CommonData.favouriteMovieTitle,
								Double.valueOf(Double.parseDouble(CommonData.favouriteMovieRating)),
								Integer.valueOf(Integer.parseInt(CommonData.favouriteMovieYear)), CommonData.favouriteMovieImageUrl);

						owner.favouriteDao.insertMovie(favouriteMovie);
					}
				}

				// The display name is encoded, so spaces or ampersands in it stay part of the name.
				String hash = "magnet:?xt=urn:btih:" + torrent.getHash() + "&dn=" + Uri.encode(owner.displayName)
						+ "&tr=udp://open.demonii.com:1337/announce&tr=udp://tracker.openbittorrent.com:80&tr=udp://tracker.coppersurfer.tk:6969&tr=udp://glotorrents.pw:6969/announce&tr=udp://tracker.opentrackr.org:1337/announce&tr=udp://torrent.gresille.org:80/announce&tr=udp://p4p.arenabg.com:1337&tr=udp://tracker.leechers-paradise.org:6969";
				// ACTION_VIEW on a magnet: URI goes to whichever app handles that scheme.
				// FLAG_ACTIVITY_NO_HISTORY keeps that activity off the back stack once the user
				// leaves it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hash));
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				owner.context.startActivity(intent);

			} catch (ActivityNotFoundException e) {

				// Reached only when startActivity finds no handler, by which point any history
				// insert above has already run.
				androidx.appcompat.app.AlertDialog downloadDialog = new androidx.appcompat.app.AlertDialog.Builder(owner.context, CommonData.currentDialogTheme)
						.create();

				// Neither back nor an outside touch closes the dialog, so the user has to press
				// one of its two buttons.
				downloadDialog.setCancelable(false);
				downloadDialog.setCanceledOnTouchOutside(false);
				downloadDialog.setTitle("No Torrent Client Found !!");
				downloadDialog.setMessage(owner.context.getString(R.string.no_client_text));

				downloadDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
						new DialogDismissListener(owner, downloadDialog));
				downloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Download",
						new BittorrentMarketListener(owner));
				downloadDialog.show();
				// The toast appears alongside the dialog, not instead of it.
				Toast.makeText(owner.context, "You Do not have any torrent client to Download Movies.", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(owner.context, "Unknown Error", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
