/*
 * Detail screen for one episode. It shows the title, a "title episode" line and a cover image
 * taken from the intent. play(View) opens BrowserActivity with the url or shows a not-available
 * dialog, depending on ShowActivity.episodes_switch. When ads are on, onCreate loads two banners
 * and an interstitial and covers the screen with a spinner that the banner listeners or onDestroy
 * dismiss. url is kept in a field because play needs it after onCreate.
 */
package com.mivedex.vijaytv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class PlayActivity extends AppCompatActivity {

    private String url;
    private InterstitialAd mInterstitialAd;
    /**
     * Null when ads are off, which is why every dismiss call first checks for null.
     */
    private  ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        if(ShowActivity.secure.equals("LOCK"))
        {getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);}

        setContentView(R.layout.activity_play);

        // load_ads needs the layout's ad containers, so it follows setContentView.
        if(ShowActivity.ads_toggle.equals("ON")) {

            load_ads();

            progress = new ProgressDialog(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
            progress.setMessage("Loading...");
            // Not cancelable: it stays until a large-banner load or failure, a small-banner
            // failure or close, or the screen's end in onDestroy() dismisses it.
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();}

        // View Init

        TextView title_txt = findViewById(R.id.textView_title_video_detail_adapter);
        TextView detail_txt = findViewById(R.id.textView_detail_video_detai_adapter);

        url= getIntent().getStringExtra("url");
        String title= getIntent().getStringExtra("title");

        title_txt.setText(title);
        // A missing episode extra is concatenated as the text null.
        detail_txt.setText(title + " " + getIntent().getStringExtra("episode"));

        // IMAGE LOADED

        ImageView cover_img = findViewById(R.id.imageView_video_detail_adapter);

        // When offline, the cover keeps the layout's default and the img extra is not read.
        if(BrowserActivity.DetectConnection.checkInternetConnection(this)) {
            String img = getIntent().getStringExtra("img");
            Glide.with(this)
                    .load(img)
                    .into(cover_img);
        }


    }

    @Override
    protected void onDestroy() {
        // Dismisses a spinner that is still showing so its window does not outlive the activity.
        if(progress != null)
        {
            progress.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Loads two banners and then an interstitial. The large banner goes into adView under
     * native_ad_unit_id, and the smart banner goes into adView2 under banner_ad_unit_id. Both
     * containers are cast to RelativeLayout, so the layout must use that type.
     */
    public void load_ads(){

        // LARGE BANNER ADS

        final View adContainer = findViewById(R.id.adView);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.LARGE_BANNER);

        mAdView.setAdUnitId(ShowActivity.native_ad_unit_id);

        ((RelativeLayout) adContainer).addView(mAdView);

        mAdView.loadAd(new AdRequest.Builder().build());

        mAdView.setAdListener(new AdListener()
        {
            // A loaded large banner both shows its container and releases the spinner.
            public void onAdLoaded() { adContainer.setVisibility(View.VISIBLE);

                if(progress != null)
                {
                    progress.dismiss();
                }

            }

            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);
                if(progress != null)
                {
                    progress.dismiss();
                }
            }
            public void onAdClosed() {
                adContainer.setVisibility(View.GONE);
            }
        });

        // BANNER ADS

        final View adContainer2 = findViewById(R.id.adView2);

        AdView mAdView2 = new AdView(this);
        mAdView2.setAdSize(AdSize.SMART_BANNER);

        mAdView2.setAdUnitId(ShowActivity.banner_ad_unit_id);

        ((RelativeLayout) adContainer2).addView(mAdView2);

        mAdView2.loadAd(new AdRequest.Builder().build());

        mAdView2.setAdListener(new AdListener()
        {
            public void onAdLoaded() { adContainer2.setVisibility(View.VISIBLE); }
            public void onAdFailedToLoad(int errorCode) {
                adContainer2.setVisibility(View.GONE);

                if(progress != null)
                {
                    progress.dismiss();
                }
            }
            public void onAdClosed() {
                adContainer2.setVisibility(View.GONE);
                if(progress != null)
                {
                    progress.dismiss();
                }
            }
        });

        // INTERSTITIAL ADS

        MobileAds.initialize(this, ShowActivity.admob_app_id);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(ShowActivity.interstitial_ad_unit_id);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

                // Requests a fresh interstitial after each close, ready for the next play tap.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }});

    }

    /**
     * Takes a View so it can serve as a click handler. status is 1 when online and 0 after the
     * offline toast; 0 skips both the browser and the dialog branches, but the interstitial
     * attempt still runs.
     */
    public void play(View view){

        int status=1;

        if(!BrowserActivity.DetectConnection.checkInternetConnection(this)){
            Toast.makeText(PlayActivity.this,"No Internet Connection !",Toast.LENGTH_SHORT).show();
            status=0;
        }

        if(status!=0) {

            // Only the exact value "ON" opens the url; any other value shows the dialog.
            if(ShowActivity.episodes_switch.equals("ON")) {

                // OPEN VIA LINK

                    Intent myIntent = new Intent();
                    myIntent.setClass(getApplicationContext(), BrowserActivity.class);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    myIntent.putExtra("url", url);
                    startActivity(myIntent);

            }

            else
            {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder.setTitle("Not Available");

                alertDialogBuilder.setMessage("Sorry, due to Geographic restrictions this Show is not available for you at this moment. Try again later.");

                alertDialogBuilder.setIcon(R.drawable.alert);

                // Only the OK button closes the dialog; its listener adds nothing beyond the
                // default dismiss.
                alertDialogBuilder.setCancelable(false);

                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

            }

        }

        //Show Interstitial ADs

        try{
            // With ads off, mInterstitialAd is null; the exception thrown here is caught and
            // ignored.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }}
        catch(Exception ex) { }

    }

}
