package app.movie.detail;

import android.view.View;

import maurya.indar.torrentmovies.MainActivity;

/**
 * Click handler that asks the update service to finish installing an update that is already
 * downloaded.
 */
public class UpdateButtonClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;

    public UpdateButtonClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Finishes installing the already downloaded update
        c.e.a.d.a.a.e_2 manager = (c.e.a.d.a.a.e_2) mainActivity.updateManager;
        c.e.a.d.a.a.l updateService = manager.a;
        String packageName = manager.c_4.getPackageName();
        // When the service connection is null, the else branch is taken instead of sending the
        // request.
        if (updateService.a != null) {
            c.e.a.d.a.a.l.e.a(4, "completeUpdate(%s)", new Object[]{packageName});
            c.e.a.d.a.h.k task = new c.e.a.d.a.h.k<>();
            updateService.a.a(new c.e.a.d.a.a.h_2(updateService, task, task, packageName));
        } else {
            c.e.a.d.a.a.l.a();
        }
    }
}
