package com.mivedex.vijaytv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: loads the show feed, keeps its switches in the static fields that the other
 * screens read, and lists its shows as cards. A click on a card opens DateActivity for that show.
 */
public class ShowActivity extends AppCompatActivity implements View.OnClickListener {

    // Set from the feed; each stays null until the feed has loaded.
    public static String secure, ads_toggle, admob_app_id, banner_ad_unit_id,
            interstitial_ad_unit_id, native_ad_unit_id, episodes_switch;

    List<DataAdapter> dataAdapters = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerViewAdapter(dataAdapters, this));

        // Each card's view, once on screen, sends its clicks to onClick().
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(ShowActivity.this);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        if(BrowserActivity.DetectConnection.checkInternetConnection(this)) {
            load_feed();
        }
        else
        {
            Toast.makeText(ShowActivity.this,"No Internet Connection !",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the feed at R.string.feed_url: one JSON object with the switches above under the
     * same names, and "shows", an array of objects with "title", "img" and "url".
     */
    public void load_feed(){

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getString(R.string.feed_url), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject feed) {
                        try {
                            secure = feed.getString("secure");
                            ads_toggle = feed.getString("ads_toggle");
                            admob_app_id = feed.getString("admob_app_id");
                            banner_ad_unit_id = feed.getString("banner_ad_unit_id");
                            interstitial_ad_unit_id = feed.getString("interstitial_ad_unit_id");
                            native_ad_unit_id = feed.getString("native_ad_unit_id");
                            episodes_switch = feed.getString("episodes_switch");

                            JSONArray shows = feed.getJSONArray("shows");
                            for (int i = 0; i < shows.length(); i++) {
                                JSONObject show = shows.getJSONObject(i);
                                DataAdapter card = new DataAdapter();
                                card.setImageTitle(show.getString("title"));
                                card.setImageUrl(show.getString("img"));
                                card.setUrl(show.getString("url"));
                                dataAdapters.add(card);
                            }
                        }
                        catch (JSONException ex) {
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, null);

        ImageAdapter.getInstance(this).getRequestQueue().add(request);
    }

    /** Opens DateActivity with the clicked card's show. */
    @Override
    public void onClick(View view) {

        DataAdapter card = dataAdapters.get(recyclerView.getChildAdapterPosition(view));

        Intent myIntent = new Intent();
        myIntent.setClass(getApplicationContext(), DateActivity.class);
        myIntent.putExtra("url", card.getUrl());
        myIntent.putExtra("title", card.getImageTitle());
        myIntent.putExtra("img", card.getImageUrl());
        startActivity(myIntent);
    }
}
