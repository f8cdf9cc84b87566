// Stand-in for Google Play services' open-source licences screen: a plain activity listing the
// libraries the app is built with and their licences.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {

    /**
     * Fixed list where a tap does nothing; the Play services activity lists build-generated
     * licence data and opens a licence's text on tap.
     */
    static final String[] LIBRARIES = {
            "AndroidX (AppCompat, RecyclerView, Paging, Lifecycle, ViewPager...): Apache License 2.0",
            "Material Components for Android: Apache License 2.0",
            "Google Play services base: Android Software Development Kit License",
            "Play In-App Updates: Play Core Software Development Kit Terms of Service",
            "Retrofit: Apache License 2.0",
            "OkHttp: Apache License 2.0",
            "Okio: Apache License 2.0",
            "Gson: Apache License 2.0",
            "Picasso: Apache License 2.0",
            "CircleImageView: Apache License 2.0",
            "AutoFitTextView: Apache License 2.0",
            "MaterialProgressBar: Apache License 2.0"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(listView);
    }
}
