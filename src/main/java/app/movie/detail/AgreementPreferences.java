package app.movie.detail;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "agreementPref" preferences file that holds the user agreement flags.
 */
public class AgreementPreferences {
    public SharedPreferences preferences;
    public String preferencesName = "agreementPref";
    public String acceptedKey = "accepted";

    public String consentedKey = "isConsented";

    public String shouldSaveKey = "shouldSave";

    public AgreementPreferences(Context context){

        this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

    }

    /**
     * Returns false until the shouldSave key has been written.
     */
    public Boolean getShouldSave() {
        return preferences.getBoolean(shouldSaveKey,false);
    }
}
