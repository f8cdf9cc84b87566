/*
 * The main screen of the app: a tabbed pager of movie lists, a navigation drawer, a search action,
 * a light/dark theme switch, an in-app update flow and a developer message dialog. onCreate builds
 * the UI. When online, it also starts the ad SDK with the stored consent flag, checks Play
 * services and listens on the "dev_message" database node through DevMessageCallback. The update
 * flow is handled by separate listener classes that each receive this activity:
 * UpdateAvailableListener on create, UpdateDownloadedSuccessListener on every resume, and
 * UpdateStartListener after requestInAppUpdate. The fields updateManager and updateStateListener
 * are shared by all of these, and unregisterUpdateListener removes whichever state listener is
 * stored at the time.
 */
package maurya.indar.torrentmovies;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import common.util.NetworkUtils;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.movie.detail.adapter.MoviePagerAdapter;
import app.movie.detail.AgreementPreferences;
import app.prefs.DefaultPrefs;
import app.prefs.DevMessagePrefs;
import app.movie.detail.DevMessageCallback;
import app.movie.detail.UpdateAvailableListener;
import app.movie.detail.UpdateButtonClickListener;
import app.movie.detail.UpdateDownloadedCheckListener;
import app.movie.detail.UpdateDownloadedListener;
import app.movie.detail.UpdateDownloadedSuccessListener;
import app.movie.detail.UpdateStartListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Drawer item clicks reach onNavigationItemSelected because onCreate registers this activity as
 * the NavigationView's listener.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public SearchView searchView;
    public MoviePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public DachshundTabLayout tabLayout;
    public View headerView;
    public TextView versionTV;
    public Toolbar toolbar;
    /**
     * Request code passed to the Play services error dialog that onCreate shows when the services
     * are missing but recoverable.
     */
    public static final Integer PLAY_SERVICES_ERROR_REQ_CODE = 9000;
    /**
     * Read once in onCreate to decide the consent value given to the ad SDK; a missing consent key
     * counts as no consent.
     */
    public AgreementPreferences consentStore;
    public DatabaseReference devMessageRef;
    public FirebaseDatabase messagingInstance;
    public DevMessagePrefs devMessageStore;
    /**
     * Filled in showPendingDevMessage from the "DevMessageSharedPref" file, where the next time to
     * show the developer message is kept.
     */
    public SharedPreferences devMessagePrefs;
    public DefaultPrefs preferenceStore;
    /**
     * Created in onCreate and replaced in requestInAppUpdate; onResume calls it, so it must be set
     * before the first resume.
     */
    public AppUpdateManager updateManager;
    /**
     * Holds the listener that unregisterUpdateListener removes. onCreate sets it to an
     * UpdateDownloadedListener and requestInAppUpdate replaces it with an
     * UpdateDownloadedCheckListener.
     */
    public InstallStateUpdatedListener updateStateListener;
    public Button appUpdateAvailableBtn;

    @Override
    public void onCreate(Bundle bundle) {
        // The theme has to be set before super.onCreate so the window is built with it. Night
        // mode selects AppTheme and any other mode selects the light theme. onOptionsItemSelected
        // sets the mode with AppCompatDelegate.setDefaultNightMode just before recreate, so the
        // recreated activity picks the matching theme here.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            this.setTheme(R.style.AppTheme);
        } else {
            this.setTheme(R.style.AppThemeLight);
        }
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.consentStore = new AgreementPreferences(this);
        this.devMessageStore = new DevMessagePrefs(this);
        // When the network is unavailable, the ad, Play services and developer-message setup is all
        // skipped and the no-connection dialog is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            StartAppSDK.init(this, this.getResources().getString(R.string.start_app_app_id), false);
            // The stored flag defaults to false, so a user who never answered the consent screen
            // is reported to the SDK as not consenting.
            if (consentStore.sharedPreferences.getBoolean(consentStore.consentKey, false)) {
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
            } else {
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), false);
            }
            StartAppAd.disableSplash();

            // A missing or outdated Play services install does not stop onCreate. A recoverable
            // error shows a dialog that cannot be dismissed by back or an outside touch, any other
            // error only shows a toast, and the rest of setup continues in both cases.
            int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            if (errorCode != ConnectionResult.SUCCESS) {
                if (GooglePlayServicesUtilLight.isUserRecoverableError(errorCode)) {
                    Dialog errDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, PLAY_SERVICES_ERROR_REQ_CODE, null);
                    errDialog.setCanceledOnTouchOutside(false);
                    errDialog.setCancelable(false);
                    errDialog.show();
                } else {
                    Toast.makeText(this, " Sorry! This device is not supported.", Toast.LENGTH_LONG).show();
                }
            }

            messagingInstance = FirebaseDatabase.getInstance();
            devMessageRef = messagingInstance.getReference().child("dev_message");

            // Register a value listener on the developer message node
            DevMessageCallback devMessageCallback = new DevMessageCallback(this);
            // The listener stays attached for the activity's lifetime, so every later change to
            // the node triggers the callback again, not just the first read.
            devMessageRef.addValueEventListener(devMessageCallback);

        } else {
            // Offline, devMessageRef and messagingInstance stay null and the ad SDK is never
            // initialised.
            NetworkUtils.showNoConnectionDialog(this);
        }

        preferenceStore = new DefaultPrefs(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps up to three pages on each side of the current one alive, so swiping between nearby
        // tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        this.pagerAdapter = new MoviePagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        //create in-app update below

        appUpdateAvailableBtn = (Button) findViewById(R.id.updateAvailableButton);
        // The application context is used so the update manager does not hold this activity, which
        // recreate can replace.
        final Context appContext = getApplicationContext();
        updateManager = AppUpdateManagerFactory.create(appContext);
        // The update info arrives asynchronously; UpdateAvailableListener gets it only on success,
        // and a failed query is silently ignored.
        Task<AppUpdateInfo> appUpdateAvailableInfo = updateManager.getAppUpdateInfo();
        updateStateListener = new UpdateDownloadedListener(this);
        UpdateAvailableListener updateAvailableListener = new UpdateAvailableListener(this);
        appUpdateAvailableInfo.addOnSuccessListener(updateAvailableListener);

        //create in-app update end here

        this.tabLayout = (DachshundTabLayout) findViewById(R.id.tabLayout);
        // The tab titles and count come from the pager adapter, so the adapter must be set before
        // this call.
        this.tabLayout.setupWithViewPager(viewPager);
        DachshundIndicator indicator = new DachshundIndicator(tabLayout);
        this.tabLayout.setAnimatedIndicator(indicator);
        DrawerLayout drawer = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the drawer toggle and sync its indicator with the drawer state
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView =
                (NavigationView) this.findViewById(R.id.nav_view);
        this.headerView = navigationView.getHeaderView(0);
        this.versionTV =
                (TextView) headerView.findViewById(R.id.navVersionTextView);
        // The version label is a fixed string, not read from the package info.
        versionTV.setText("Version - 1.2.3");

        navigationView.setNavigationItemSelectedListener(this);
        appUpdateAvailableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a fresh update request through the static helper; see
                // requestInAppUpdate.
                requestInAppUpdate(MainActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_searchable_activity);
        // The action view can be null if the menu item is not set up as a SearchView, and the
        // service lookup can also return null; in either case search is simply left unconfigured
        // while the menu still shows.
        searchView = (SearchView) searchMenuItem.getActionView();
        if (searchView != null && searchManager != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            searchView.setQueryHint(this.getResources().getString(R.string.search_hint));
            // Without this, the expanded SearchView stops at its default maximum width instead of
            // filling the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_light_theme) {
            // commit writes synchronously, so the new NightMode value is on disk before recreate
            // rebuilds the activity. The dialog theme in CommonData is switched at the same time
            // so later dialogs match the chosen theme.
            SharedPreferences.Editor editor = preferenceStore.sharedPreferences.edit();
            editor.putBoolean("NightMode", false);
            editor.commit();
            CommonData.currentDialogTheme = R.style.SpotProgressDialogLight;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            this.recreate();
        } else if (id == R.id.action_dark_theme) {
            SharedPreferences.Editor editor = preferenceStore.sharedPreferences.edit();
            editor.putBoolean("NightMode", true);
            editor.commit();
            CommonData.currentDialogTheme = R.style.SpotProgressDialogDark;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            this.recreate();
        }
        // Both theme items still fall through to the superclass, and its result is returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Invalidating the menu on pause makes onCreateOptionsMenu run again when the menu is next
        // shown, which rebuilds and reconfigures searchView.
        invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check whether an update has already been downloaded
        Task<AppUpdateInfo> appUpdateDownloadedInfo = updateManager.getAppUpdateInfo();
        // Runs on every resume, including the first one right after onCreate, so a download that
        // finished while the app was in the background is picked up when the user returns.
        UpdateDownloadedSuccessListener updateDownloadedSuccessListener = new UpdateDownloadedSuccessListener(this);
        appUpdateDownloadedInfo.addOnSuccessListener(updateDownloadedSuccessListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 530 is handled. Any result other than RESULT_OK, such as the user
        // cancelling, stops listening for install state changes.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                unregisterUpdateListener();
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, so its single button is the only way out. With
     * shouldAppWork true, the OK button stores the next allowed display time and closes the
     * dialog. With false, the Exit button ends the whole process with System.exit(0).
     */
    public final void showDevMessageDialog(String title, String message, final boolean shouldAppWork) {
        final AlertDialog dialog = new AlertDialog.Builder(this, CommonData.currentDialogTheme).create();
        // The theme is compared by resource id. Only the dark dialog theme gets the orange title,
        // set through an HTML font tag; the light theme gets the plain title.
        if (CommonData.currentDialogTheme.equals(R.style.SpotProgressDialogDark)) {
            String colorHexString = "#FF5722";
            dialog.setTitle(Html.fromHtml("<font color='" + colorHexString + "'" + ">" + title + "</font>"));
        } else {
            dialog.setTitle(title);
        }

        // Set the dialog message
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (shouldAppWork) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // A fresh editor is taken on each click and apply writes in the background, so
                    // the dialog closes without waiting for the write.
                    devMessageStore.editor = devMessageStore.sharedPreferences.edit();
                    devMessageStore.editor.putString("devMessageDateTime", CommonData.getCurrentTimeInStringFormatAndAddTwentyFourHours());
                    devMessageStore.editor.apply();
                    dialog.dismiss();
                }
            });
        } else {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    System.exit(0);
                }
            });
        }
        dialog.show();
    }

    /**
     * Decides whether to show the message held in CommonData. With the flag true, the stored time
     * is checked first. With the flag false, the stored time is ignored and the dialog is shown
     * directly. Every path shows it only when the title and body are non-empty and shouldAppWork
     * is set.
     */
    public static void showPendingDevMessage(final MainActivity current, boolean shouldCheckStoredDevMessagePref) {
        if (shouldCheckStoredDevMessagePref) {
            current.devMessagePrefs = current.getSharedPreferences("DevMessageSharedPref", Context.MODE_PRIVATE);
            String devMessageDateStored = current.devMessagePrefs.getString("devMessageDateTime", null);
            //initial state, when date isn't saved in dev message shared pref
            if (TextUtils.isEmpty(devMessageDateStored)) {
                if (TextUtils.isEmpty(devMessageDateStored)) {
                    if (!TextUtils.isEmpty(CommonData.messageTitle) && !TextUtils.isEmpty(CommonData.messageBody) && CommonData.shouldAppWork != null) {
                        current.showDevMessageDialog(CommonData.messageTitle, CommonData.messageBody, CommonData.shouldAppWork);
                    }
                }
            } else {
                // The current time is formatted and parsed again in the same minute-level pattern,
                // which drops seconds and milliseconds. For example, with a stored 10:30 and a
                // current 10:30:45, the current time becomes 10:30, after() is false, and the
                // dialog waits until 10:31.
                SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
                try {
                    Date mySimpleDateObj = mySimpleDateFormat.parse(devMessageDateStored);
                    mySimpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
                    Date currentDateObj =mySimpleDateFormat.parse(mySimpleDateFormat.format(new Date()));
                    if (currentDateObj.after(mySimpleDateObj)) {
                        if (!TextUtils.isEmpty(CommonData.messageTitle) && !TextUtils.isEmpty(CommonData.messageBody) && CommonData.shouldAppWork != null) {
                            current.showDevMessageDialog(CommonData.messageTitle, CommonData.messageBody, CommonData.shouldAppWork);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // This check is independent of the branch above, so a call with the flag false shows the
        // message even if it was acknowledged within the last day.
        if (!shouldCheckStoredDevMessagePref && !TextUtils.isEmpty(CommonData.messageTitle) && !TextUtils.isEmpty(CommonData.messageBody) && CommonData.shouldAppWork != null) {
            current.showDevMessageDialog(CommonData.messageTitle, CommonData.messageBody, CommonData.shouldAppWork);
        }
    }


    /**
     * Every item closes the drawer and returns true, which marks it as selected. nav_home does
     * nothing else. The four network-gated items do nothing when offline and show no message.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Exception e;
        //noinspection SimplifiableIfStatement
        if (id == R.id.nav_home) {
        } else if (id == R.id.nav_browse_movie) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                Intent intentActionSearch = new Intent(this.getApplicationContext(), AdvanceSearchActivity.class);
                startActivity(intentActionSearch);
            }
        } else if (id == R.id.nav_browse_hindi_movie) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                Intent hintActivityIntent = new Intent(this.getApplicationContext(), HindiMovieActivity.class);
                startActivity(hintActivityIntent);
            }
        } else if (id == R.id.nav_my_collection) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                Intent favouriteIntent = new Intent(this.getApplicationContext(), MyFavouriteActivity.class);
                startActivity(favouriteIntent);
            }
        } else if (id == R.id.nav_download_history) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                Intent downloadHistoryIntent = new Intent(this.getApplicationContext(), DownloadedMoviesActivity.class);
                startActivity(downloadHistoryIntent);
            }
        } else if (id == R.id.nav_feedback) {
            try {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps. A failure to
                // start it is caught and nothing is shown to the user.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto: feedback@mail.example"));
                startActivity(Intent.createChooser(intent, "Send feedback"));
            } catch (Exception feedbackErr) {
                e = feedbackErr;
            }
        } else if (id == R.id.nav_rate) {
            // The market URI is tried first, then the web store page. Only when neither can be
            // handled does the user get a toast.
            Uri uri = Uri.parse("market://details?id=" + "com.example.torrentmovies");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY
            // keeps it from staying in that task's back stack once the user leaves it.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                this.startActivity(goToMarket);
            } catch (ActivityNotFoundException e1) {
                try {
                    this.startActivity(new Intent
                            (Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.torrentmovies")));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "You do not have any application to handle this action", Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.nav_share) {
            try {
                // Shares a plain-text message with the app name as subject through a chooser;
                // errors are caught without feedback.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
                String shareBody = "\nDownload the \"Torrent Movies\" app from below link \n\n" + "https://play.google.com/store/apps/details?id=com.example.torrentmovies";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                this.startActivity(Intent.createChooser(intent, "Share Using"));
            } catch (Exception shareErr) {
                e = shareErr;
            }
        } else if (id == R.id.nav_user_consent) {
            try {
                Intent userConsentIntent = new Intent(this.getApplicationContext(), UserConsentActivity.class);
                startActivity(userConsentIntent);
            } catch (ActivityNotFoundException userConsentErr) {
                e = userConsentErr;
            }
        } else if (id == R.id.terms_privacy) {
            try {
                // If no app can open the web page, the exception path falls back to the in-app
                // TermsAndPrivacyActivity.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://sites.example/view/torrentmovies")));
            } catch (Exception termsAndPrivacyError) {
                Intent termsAndPrivacyIntent = new Intent(this.getApplicationContext(), TermsAndPrivacyActivity.class);
                startActivity(termsAndPrivacyIntent);
            }
        } else if (id == R.id.nav_about) {
            Intent aboutActivityIntent = new Intent(this, AboutActivity.class);
            startActivity(aboutActivityIntent);
        }

        DrawerLayout drawer = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public static void requestInAppUpdate(final MainActivity current) {
        final Context appContext = current.getApplicationContext();
        // Both shared fields are overwritten before the asynchronous result arrives. From here on,
        // unregisterUpdateListener acts on this new manager and the UpdateDownloadedCheckListener
        // rather than the ones from onCreate.
        current.updateManager = AppUpdateManagerFactory.create(appContext);
        Task<AppUpdateInfo> appUpdateAvailableInfo = current.updateManager.getAppUpdateInfo();
        current.updateStateListener = new UpdateDownloadedCheckListener(current);
        UpdateStartListener updateStartListener = new UpdateStartListener(current);
        // As in onCreate, only a successful info query reaches the listener, here
        // UpdateStartListener.
        appUpdateAvailableInfo.addOnSuccessListener(updateStartListener);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only otherwise goes on to super.onBackPressed().
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called once an update has been downloaded. It hides the update button if it exists, shows a
     * top snackbar whose Restart action is handled by UpdateButtonClickListener, and then stops
     * listening for install state changes.
     */
    public static void showUpdateDownloadedSnackbar(final MainActivity current) {
        if (current.appUpdateAvailableBtn != null) {
            current.appUpdateAvailableBtn.setVisibility(View.GONE);
        }
        // The snackbar is anchored to this layout, so the view must be present in activity_main.
        View contextView = current.findViewById(R.id.testCoordinatorLayout);
        TSnackbar snackbar =
                TSnackbar.make(contextView, "Update Downloaded.", -2);
        snackbar.setAction("Restart", new UpdateButtonClickListener(current));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#0091EA"));
        snackbar.setActionTextColor(Color.parseColor("#E4F732"));
        // The text view is looked up by the snackbar's own text id so its color can be set to
        // white against the blue background.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
        // Once the download is done, further install state updates are no longer needed, so the
        // current state listener is removed.
        current.unregisterUpdateListener();
    }

    /**
     * Does nothing when either field is null, for example if onCreate has not yet created the
     * manager.
     */
    public final void unregisterUpdateListener() {
        if (updateManager != null && updateStateListener != null) {
            // Stop listening for install state updates
            updateManager.unregisterListener(updateStateListener);
        }
    }
}
