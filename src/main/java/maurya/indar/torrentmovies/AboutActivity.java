/*
 * Shows the about screen. It picks the dark or light theme from the app-wide night mode, sets up
 * the toolbar with an up arrow and fills in the version label. The licence button opens
 * UsedLibraryActivity.
 */
package maurya.indar.torrentmovies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

public class AboutActivity extends AppCompatActivity {

	public Button licenceButton;
	public TextView versionText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be chosen before super.onCreate and setContentView, so that the views
		// inflated from the layout take its colours.
		if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
			setTheme(R.style.AppTheme);
		}
		else{
			setTheme(R.style.AppThemeLight);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// setSupportActionBar was just called, so an action bar is expected here; requireNonNull
		// turns a missing one into an immediate exception, and the next line relies on this check.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		licenceButton = findViewById(R.id.licenceButton);
		versionText = findViewById(R.id.appVersionText);
		versionText.setText("Version - 1.2.3");

		licenceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AboutActivity.this, UsedLibraryActivity.class));
			}
		});
	}
}
