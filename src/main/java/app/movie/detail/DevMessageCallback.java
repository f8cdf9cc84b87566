package app.movie.detail;

import c.e.b.h.a_2;
import c.e.b.h.b_2;
import c.e.b.h.u;

import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.MainActivity;
import maurya.indar.torrentmovies.Models.Firebase.DevMessage;

/**
 * Reads the developer message node and, when every field is present, stores it and shows it.
 */
public class DevMessageCallback implements u{

    public final MainActivity mainActivity;

    public DevMessageCallback(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(a_2 dataSnapshot) {
        // The result of this lookup is discarded; the "isMessage" child is read again just below.
        dataSnapshot.b.a("isMessage");
        // value of the "isMessage" child of this snapshot
        c.e.b.h.a0.i_2 isMessageAvailable = c.e.b.h.a0.i_2.b(dataSnapshot.a.a.a(new c.e.b.h.y.l("isMessage")));
        Boolean msg = (Boolean) isMessageAvailable.a.getValue();
        DevMessage devMessage;
        // A missing or false isMessage means nothing is shown.
        if(msg != null && msg) {
            devMessage = c.e.b.h.y.z0.n.a_2.a((Object) dataSnapshot.a.a.getValue(), (Class<DevMessage>) DevMessage.class);
            if(devMessage != null){
                if(devMessage.getIsMessage() != null) {
                    if(devMessage.getTitle() != null){
                        if(devMessage.getMessage() != null){
                            // All four fields must be non-null; if any is missing, the message is
                            // skipped without any error.
                            if(devMessage.getShould_work() != null){
                                CommonData.isMessageAvailable = devMessage.getIsMessage();
                                CommonData.messageTitle = devMessage.getTitle();
                                CommonData.messageBody = devMessage.getMessage();
                                CommonData.shouldAppWork = devMessage.getShould_work();
                                MainActivity.showPendingDevMessage(mainActivity, CommonData.shouldAppWork);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Database errors are ignored, and no message is shown.
     */
    @Override
    public void a(b_2 databaseError) {
    }
}
