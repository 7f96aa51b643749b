/*
 * Shows a fullscreen list of 31 rows labelled "Episode - dd MMM yyyy", from today back 30 days,
 * beneath a cover image whose URL comes from the intent. Tapping a row stores its label in the
 * episode field, and open() passes the url, img, title and episode to PlayActivity. Screen
 * protection and ads follow static ShowActivity switches that are read in onCreate. Any exception
 * thrown during setup ends the activity. open() tries to show an interstitial whether or not
 * navigation happened.
 */
package com.mivedex.vijaytv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressWarnings("deprecation")
public class DateActivity extends AppCompatActivity {

    /**
     * Backing list for the adapter. The click listener uses the row position directly as an index
     * into this list.
     */
    ArrayList<DataModel> dataModels;
    ListView listView;
    private static CustomAdapter adapter;

    // Ads
    private InterstitialAd mInterstitialAd;

    /**
     * Scratch state that every get_date call overwrites; nothing else reads it.
     */
    private SimpleDateFormat dateFormat;
    private Calendar cal;
    private Date newDate;
    private String date;
    /**
     * img is read from the intent only when a connection is found in onCreate. Otherwise it stays
     * null, and open() forwards a null img extra.
     */
    private String url,title,img;
    private  String episode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try
        {
            // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
            // If the switch is null, equals() throws and the catch below ends the screen.
            if(ShowActivity.secure.equals("LOCK"))
            {getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);}

            // Must run before setContentView, because Android throws once content is set, and the
            // catch would then finish the activity.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_date);

            // load_ads looks up R.id.adView, so it has to run after setContentView.
            if(ShowActivity.ads_toggle.equals("ON")) {
                load_ads();
            }

            listView=findViewById(R.id.list);

            url= getIntent().getStringExtra("url");
            title= getIntent().getStringExtra("title");

            ImageView cover_img = findViewById(R.id.cover);

            // When offline, the cover keeps whatever the layout gives it.
            if(BrowserActivity.DetectConnection.checkInternetConnection(this)) {

                img = getIntent().getStringExtra("img");
                Glide.with(this)
                        .load(img)
                        .into(cover_img);

            }

            dataModels= new ArrayList<>();

            // Offsets 0 to -30 give 31 rows with today first. Calendar arithmetic carries across
            // month and year boundaries. Every row gets ID 0.
            dataModels.add(new DataModel("Episode - " + get_date(0), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-1), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-2), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-3), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-4), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-5), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-6), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-7), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-8), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-9), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-10), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-11), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-12), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-13), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-14), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-15), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-16), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-17), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-18), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-19), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-20), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-21), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-22), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-23), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-24), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-25), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-26), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-27), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-28), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-29), 0));
            dataModels.add(new DataModel("Episode - " + get_date(-30), 0));


            adapter= new CustomAdapter(dataModels,getApplicationContext());
            listView.setAdapter(adapter);

            // No header views are added, so the clicked position equals the index in dataModels.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    DataModel dataModel= dataModels.get(position);
                    // open() reads the episode field, so it must be set before the call.
                    episode = dataModel.name;
                    open();
                }
            });
        }

        catch (Exception ex)
        {
            // Ends the screen silently, for example when a cast or lookup fails or a switch is
            // null.
            finish();
        }
    }
    /**
     * Returns today moved by day days, formatted as "dd MMM yyyy" in the device's default locale.
     * Calendar.add adjusts month and year as needed; for example, -1 on the first day of a year
     * yields the last day of the previous year.
     */
    private String get_date(int day) {

        cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        dateFormat = new SimpleDateFormat("dd MMM yyyy");

        // shift today by the given number of days
        cal.add(Calendar.DAY_OF_YEAR, day);

        newDate = cal.getTime();

        date = dateFormat.format(newDate);

        return date;

    }

    /**
     * The interstitial is requested up front so that a later open() may find one ready. The banner
     * is added into the adView container, which must be a RelativeLayout, or the cast throws into
     * onCreate's catch. The container is shown on load, hidden on failure or close, and reloaded
     * after a close.
     */
    public void load_ads(){

        // INTERSTITIAL ADS

        MobileAds.initialize(this, ShowActivity.admob_app_id);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(ShowActivity.interstitial_ad_unit_id);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Requests a fresh interstitial after each close, so the next tap can show another.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }});

        // BANNER ADS

        final View adContainer = findViewById(R.id.adView);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);

        mAdView.setAdUnitId(ShowActivity.banner_ad_unit_id);

        ((RelativeLayout) adContainer).addView(mAdView);

        mAdView.loadAd(new AdRequest.Builder().build());

        mAdView.setAdListener(new AdListener()
        {
            public void onAdLoaded() { adContainer.setVisibility(View.VISIBLE); }
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);
            }
            public void onAdClosed() {
                adContainer.setVisibility(View.GONE);
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /**
     * Starts PlayActivity only when a connection exists; otherwise it shows a toast. The
     * interstitial attempt below runs in both cases.
     */
    public void open(){

        if(BrowserActivity.DetectConnection.checkInternetConnection(this)){
            Intent myIntent = new Intent();
            myIntent.setClass(getApplicationContext(), PlayActivity.class);
            // If PlayActivity is already in the task, the activities above it are cleared instead
            // of a second copy being stacked.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.putExtra("url",url);
            myIntent.putExtra("img",img);
            myIntent.putExtra("title",title);
            myIntent.putExtra("episode",episode);
            startActivity(myIntent);
        }
        else
        {
            Toast.makeText(DateActivity.this,"No Internet Connection !",Toast.LENGTH_SHORT).show();
        }

        //Show Interstitial ADs
        try{
            // When ads are off, mInterstitialAd was never created, so this throws and the empty
            // catch swallows it; the same happens if loading has not finished.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }}
        catch (Exception ex) {
        }

    }

}
