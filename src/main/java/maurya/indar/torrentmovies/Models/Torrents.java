/*
 * Describes one downloadable torrent of a movie, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep exactly
 * the same field order, since a Parcel is read sequentially with no field names; the static
 * CREATOR is what the platform uses to rebuild instances. Nullable Long fields are written behind
 * a one-byte presence flag so a null survives the round trip.
 */
package maurya.indar.torrentmovies.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Torrents implements Parcelable {
    /**
     * Only this field and the two date fields rename a JSON key; the rest bind to JSON keys equal
     * to their field names.
     */
    @SerializedName("url")
    public String torrentsDownloadUrl;

    public String hash;

    public String quality;

    public String type;

    /**
     * Seed and peer counts are kept as strings, so numeric comparisons need parsing first.
     */
    public String seeds;

    public String peers;

    public String size;

    /**
     * Boxed so a missing value stays null; the parcel code encodes that null explicitly.
     */
    public Long size_bytes;

    @SerializedName("date_uploaded")
    public String torrentDateUploaded;

    @SerializedName("date_uploaded_unix")
    public Long torrentDateUploadedUnix;

    public Torrents(String torrentsDownloadUrl, String hash, String quality, String type, String seeds, String peers, String size, Long size_bytes, String torrentDateUploaded, Long torrentDateUploadedUnix) {
        this.torrentsDownloadUrl = torrentsDownloadUrl;
        this.hash = hash;
        this.quality = quality;
        this.type = type;
        this.seeds = seeds;
        this.peers = peers;
        this.size = size;
        this.size_bytes = size_bytes;
        this.torrentDateUploaded = torrentDateUploaded;
        this.torrentDateUploadedUnix = torrentDateUploadedUnix;
    }

    public String getHash() {
        return hash;
    }

    public String getPeers() {
        return peers;
    }

    public String getQuality() {
        return quality;
    }

    public String getSeeds() {
        return seeds;
    }

    public String getSize() {
        return size;
    }

    public Long getSize_bytes() {
        return size_bytes;
    }

    public String getTorrentDateUploaded() {
        return torrentDateUploaded;
    }

    public Long getTorrentDateUploadedUnix() {
        return torrentDateUploadedUnix;
    }

    public String getTorrentsDownloadUrl() {
        return torrentsDownloadUrl;
    }

    public String getType() {
        return type;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setPeers(String peers) {
        this.peers = peers;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSeeds(String seeds) {
        this.seeds = seeds;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSize_bytes(Long size_bytes) {
        this.size_bytes = size_bytes;
    }

    public void setTorrentDateUploaded(String torrentDateUploaded) {
        this.torrentDateUploaded = torrentDateUploaded;
    }

    public void setTorrentDateUploadedUnix(Long torrentDateUploadedUnix) {
        this.torrentDateUploadedUnix = torrentDateUploadedUnix;
    }

    public void setTorrentsDownloadUrl(String torrentsDownloadUrl) {
        this.torrentsDownloadUrl = torrentsDownloadUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.torrentsDownloadUrl);
        dest.writeString(this.hash);
        dest.writeString(this.quality);
        dest.writeString(this.type);
        dest.writeString(this.seeds);
        dest.writeString(this.peers);
        dest.writeString(this.size);
        // Flag byte 0 means null and no long follows; 1 means a long follows. For example a
        // size_bytes of 1048576 writes 1 then the long, while null writes only 0, so the reader
        // must test the flag before calling readLong.
        if (this.size_bytes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.size_bytes);
        }
        dest.writeString(this.torrentDateUploaded);
        if (this.torrentDateUploadedUnix == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.torrentDateUploadedUnix);
        }
    }

    /**
     * Reads in the same order writeToParcel wrote; swapping any two reads here would shift every
     * later field. Strings come back null where a null was written.
     */
    public Torrents(Parcel in) {
        this.torrentsDownloadUrl = in.readString();
        this.hash = in.readString();
        this.quality = in.readString();
        this.type = in.readString();
        this.seeds = in.readString();
        this.peers = in.readString();
        this.size = in.readString();
        if (in.readByte() == 0) {
            this.size_bytes = null;
        } else {
            this.size_bytes = in.readLong();
        }
        this.torrentDateUploaded = in.readString();
        if (in.readByte() == 0) {
            this.torrentDateUploadedUnix = null;
        } else {
            this.torrentDateUploadedUnix = in.readLong();
        }
    }

    /**
     * The framework calls createFromParcel to rebuild one object and newArray to allocate typed
     * arrays when unparcelling lists.
     */
    public static final Parcelable.Creator<Torrents> CREATOR = new Parcelable.Creator<Torrents>() {
        @Override
        public Torrents createFromParcel(Parcel source) {
            return new Torrents(source);
        }

        @Override
        public Torrents[] newArray(int size) {
            return new Torrents[size];
        }
    };
}
