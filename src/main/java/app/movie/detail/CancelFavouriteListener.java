/*
 * Dialog button handler that only dismisses the dialog; the MyFavouriteActivity passed to the
 * constructor is neither stored nor used.
 */
package app.movie.detail;

import android.content.DialogInterface;

import maurya.indar.torrentmovies.MyFavouriteActivity;

public class CancelFavouriteListener implements DialogInterface.OnClickListener {

    public CancelFavouriteListener(MyFavouriteActivity favouriteActivity){
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
