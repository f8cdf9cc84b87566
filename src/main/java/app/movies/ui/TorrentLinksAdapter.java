/*
 * Lists the torrent variants of one movie as RecyclerView rows, matching submitted lists by
 * torrent hash. Each row shows the quality and type, the size and a peers/seeds count. Every bind
 * attaches listeners to the download button, the copy icon and the subtitle button, and each
 * listener receives this adapter. The adapter holds the state the download listener reads: the
 * context, the display name put into magnet links, the save preference, the history database
 * helper and the alreadySaved flag.
 */
package app.movies.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DownloadHistoryDbHelper;
import app.movie.detail.AgreementPreferences;
import maurya.indar.torrentmovies.Models.Torrents;
import maurya.indar.torrentmovies.R;

import me.grantland.widget.AutofitTextView;

public class TorrentLinksAdapter extends androidx.recyclerview.widget.ListAdapter<Torrents, RecyclerView.ViewHolder> {

    /**
     * Used for inflation and read by the row listeners for the network check, dialogs and starting
     * activities.
     */
    public Context context;
    /**
     * TorrentLinkClickListener URL-encodes displayName into the magnet dn parameter, so spaces and
     * ampersands are allowed. title is only stored here.
     */
    public String title, displayName;
    public AgreementPreferences favouriteChecker;
    public DownloadHistoryDbHelper favouriteDao;
    /**
     * Set once by the constructor. When true, TorrentLinkClickListener skips writing to download
     * history.
     */
    public boolean alreadySaved;

    public TorrentLinksAdapter(Context context, String displayName, String title, boolean alreadySaved){
        super(DIFF_CALLBACK);
        this.context = context;
        this.displayName = displayName;
        this.title = title;
        this.alreadySaved = alreadySaved;
        // Both helpers are created here from the same context, so the null checks in
        // TorrentLinkClickListener pass unless these public fields are later set to null.
        favouriteChecker = new AgreementPreferences(context);
        favouriteDao = new DownloadHistoryDbHelper(context);
    }

    /**
     * areItemsTheSame pairs torrents by hash. areContentsTheSame compares ten fields; peers and
     * seeds are compared against the new item's value converted to a string. Each compared field
     * of the old item must be non-null, because equals is called on it.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Torrents> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Torrents>() {
        @Override
        public boolean areContentsTheSame(Torrents oldItem, Torrents newItem) {

            return oldItem.getHash().equals(newItem.getHash())
                    && oldItem.getPeers().equals(String.valueOf(newItem.getPeers()))
                    && oldItem.getQuality().equals(newItem.getQuality())
                    && oldItem.getSize().equals(newItem.getSize())
                    && oldItem.getSeeds().equals(String.valueOf(newItem.getSeeds()))
                    && oldItem.getSize_bytes().equals(newItem.getSize_bytes())
                    && oldItem.getTorrentDateUploaded().equals(newItem.getTorrentDateUploaded())
                    && oldItem.getTorrentDateUploadedUnix().equals(newItem.getTorrentDateUploadedUnix())
                    && oldItem.getTorrentsDownloadUrl().equals(newItem.getTorrentsDownloadUrl())
                    && oldItem.getType().equals(newItem.getType());
        }

        @Override
        public boolean areItemsTheSame(Torrents oldItem, Torrents newItem) {
            return oldItem.getHash().equals(newItem.getHash());
        }

    };


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.download_link_layout, parent, false);
        return new TorrentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates TorrentViewHolder.
        final TorrentViewHolder torrentViewHolder = (TorrentViewHolder) holder;
        final Torrents torrent = getItem(position);

        // The type is appended only when present; for example, quality 1080p with type bluray
        // shows "1080p bluray", and a null type shows just "1080p".
        if (torrent.getType() != null){
            torrentViewHolder.qualityView.setText(torrent.getQuality() + " " + torrent.getType());
        }else {
            torrentViewHolder.qualityView.setText(String.valueOf(torrent.getQuality()));
        }
        torrentViewHolder.sizeView.setText(String.valueOf(torrent.getSize()));
        // Shown as peers, then seeds; for example, 12 peers and 40 seeds give "12/40".
        torrentViewHolder.seedsPeersView.setText(torrent.getPeers() + "/" + torrent.getSeeds());

        // New listeners on every bind tie the download and copy actions to this row's torrent, so
        // a recycled row acts on the torrent it now shows. The subtitle listener receives only the
        // adapter.
        torrentViewHolder.downloadButton.setOnClickListener(new TorrentLinkClickListener(TorrentLinksAdapter.this, torrent));

        torrentViewHolder.copyLinkImageView.setOnClickListener(new MagnetCopyListener(TorrentLinksAdapter.this, torrent));

        torrentViewHolder.subtitleButton.setOnClickListener(new SubtitleClickListener(TorrentLinksAdapter.this));

    }

    /**
     * Holds the row's three text columns, its download and subtitle buttons and the copy icon that
     * onBindViewHolder wires up.
     */
    public class TorrentViewHolder extends RecyclerView.ViewHolder{

        public AppCompatButton downloadButton, subtitleButton;
        public AutofitTextView qualityView, seedsPeersView, sizeView;
        public ImageView copyLinkImageView;

        public TorrentViewHolder(@NonNull View itemView) {
            super(itemView);
            qualityView = itemView.findViewById(R.id.qualityTextView);
            seedsPeersView = itemView.findViewById(R.id.seedsPeersTextView);
            sizeView = itemView.findViewById(R.id.sizeTextView);
            downloadButton = itemView.findViewById(R.id.movieDownloadButton);
            copyLinkImageView = itemView.findViewById(R.id.magnetLinkCopyImageView);
            subtitleButton = itemView.findViewById(R.id.movieSubtitleButton);
        }
    }
}
