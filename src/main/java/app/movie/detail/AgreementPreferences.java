/*
 * Reads boolean flags with false as the default from the private "agreementPref" SharedPreferences
 * file, so a fresh install reports nothing saved and nothing accepted until another component
 * writes true under the matching key.
 */
package app.movie.detail;

import android.content.Context;
import android.content.SharedPreferences;

public class AgreementPreferences {
    public SharedPreferences sharedPreferences;
    public String preferencesName = "agreementPref";
    public String agreementKey = "accepted";

    public String consentKey = "isConsented";

    public String shouldSaveKey = "shouldSave";

    public AgreementPreferences(Context context){

        // Field initializers run before the constructor body, so the file name is already set when
        // the file is opened here.
        this.sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

    }

    public Boolean getShouldSave() {
        return sharedPreferences.getBoolean(shouldSaveKey,false);
    }

    /**
     * Returns false until UserAgreementActivity has stored true under the agreement key.
     */
    public boolean isAcceptCheckboxChecked() {
        return sharedPreferences.getBoolean(agreementKey, false);
    }
}
