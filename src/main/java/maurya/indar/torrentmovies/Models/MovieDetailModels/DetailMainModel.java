/*
 * Root of the Gson-mapped detail response; its only field takes the JSON "data" object, which
 * DetailData then reads "movie" from, and the field is null if that key is absent.
 */
package maurya.indar.torrentmovies.Models.MovieDetailModels;

import com.google.gson.annotations.SerializedName;

public class DetailMainModel {
    @SerializedName("data")
    public DetailData detailData;

    public DetailMainModel(DetailData detailData) {
        this.detailData = detailData;
    }

    public DetailData getDetailData() {
        return detailData;
    }

    public void setDetailData(DetailData detailData) {
        this.detailData = detailData;
    }
}
