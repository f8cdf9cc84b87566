/*
 * Turns a developer-message node from Firebase into app state. When the node's "isMessage" child
 * is true, it maps the whole snapshot to DevMessage, copies its four fields into static CommonData
 * fields and asks MainActivity to show the message with the should-work flag. Any other snapshot
 * leaves CommonData untouched.
 */
package app.movie.detail;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.MainActivity;
import maurya.indar.torrentmovies.Models.Firebase.DevMessage;

public class DevMessageCallback implements ValueEventListener{

    public final MainActivity mainActivity;

    public DevMessageCallback(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // value of the "isMessage" child of this snapshot
        DataSnapshot isMessageAvailable = dataSnapshot.child("isMessage");
        // A missing child yields null, so the null check below treats an absent flag the same as
        // false.
        Boolean msg = (Boolean) isMessageAvailable.getValue();
        DevMessage devMessage;
        if(msg != null && msg) {
            devMessage = dataSnapshot.getValue(DevMessage.class);
            if(devMessage != null){
                if(devMessage.getIsMessage() != null) {
                    if(devMessage.getTitle() != null){
                        if(devMessage.getMessage() != null){
                            // All four fields must be non-null; if even one is missing, nothing is
                            // copied and no message is shown, so this callback never writes a
                            // partial message.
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
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
