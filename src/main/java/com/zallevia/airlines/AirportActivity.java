/*
 * Shows an airport picker that opens straight into a search view. It first fills a RecyclerView
 * with a favourites list from a server, then replaces that with server results each time the
 * search text changes. The favourites load and every keystroke each create a new list_airport and
 * keep a local reference to it. A reply fills the list only if that reference is still the current
 * field, so the newest request owns the screen. Both callbacks turn server rows into AirportData
 * the same way and set a fresh adapter, and closing the search view ends the activity.
 */
package com.zallevia.airlines;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.adapter.AirportRecyclerViewAdapter;
import com.zallevia.airlines.data.AirportData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportActivity extends AppCompatActivity {

    @BindView(R.id.search_view_airport)
    MaterialSearchView      search_view_airport;
    @BindView(R.id.toolbar_airport)
    Toolbar                 toolbar_airport;
    @BindView(R.id.recylcer_airport)
    RecyclerView            recylcer_airport;

    /**
     * Never updated in place: every successful reply builds a new adapter over the current list.
     * It stays null until the first reply has been shown, which the empty-text branch relies on.
     */
    private RecyclerView.Adapter    adapter_recycler;
    /**
     * The list the newest request owns; its identity, not its contents, decides which reply may
     * fill the screen.
     */
    private ArrayList<AirportData>  list_airport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport);

        // Binding looks views up in the inflated layout, so it must come after setContentView.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar_airport);

        recylcer_airport.setLayoutManager(new LinearLayoutManager(this));

        // setSupportActionBar has to run before this, because init_toolbar calls
        // getSupportActionBar and would find no bar otherwise.
        init_toolbar();

        init_search_view();

        // The favourites request starts a fresh list_airport; once a search replaces it, the
        // favourites reply is dropped.
        load_airport_fav();
    }

    private void init_toolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //상단에 타이틀을 삭제한다.
    }

    private void init_search_view() {
        search_view_airport.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clearing the text resets the screen only once an adapter exists; with no adapter
                // yet, an empty string falls through to the else branch and is posted as the
                // keyword.
                if (newText.equals("") && adapter_recycler != null) {
                    // The adapter gets a fresh empty list, which empties the screen, and a reply
                    // still pending for an earlier keyword no longer finds its list current.
                    list_airport = new ArrayList<>();
                    adapter_recycler = new AirportRecyclerViewAdapter(AirportActivity.this, list_airport);
                    recylcer_airport.setAdapter(adapter_recycler);
                } else {
                    // A new client per keystroke leaves earlier requests running; the ownership
                    // check in onSuccess is what stops them from overwriting newer results.
                    AsyncHttpClient             client              = new AsyncHttpClient();
                    final RequestParams         params              = new RequestParams();
                    params.put("keyword", newText);
                    // Each keystroke starts its own list; a reply whose list a later keystroke has
                    // replaced is dropped, so only the latest keyword's rows show.
                    list_airport        = new ArrayList<>();
                    final ArrayList<AirportData> list_keyword = list_airport;
                    client.post("http://airlines.example/_airlines/list_airport.php", params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                            // Example: typing "se" then "seo" captures list A, then list B; if the
                            // "se" reply arrives last, A is no longer list_airport and it returns
                            // here without touching the screen.
                            if (list_keyword != list_airport) {
                                return;
                            }
                            try {
                                Log.w("result", new String(response));
                                // The body must be a JSON array of row objects; anything else
                                // throws JSONException, which is caught below, and the screen
                                // keeps whatever it showed before.
                                JSONArray           array               = new JSONArray(new String(response));
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject      row                 = array.getJSONObject(i);
                                    // getString throws on any missing key, which ends the loop
                                    // early and skips setting the adapter, so none of that reply's
                                    // rows are shown.
                                    String          name                = row.getString("place_name");
                                    String          kor                 = row.getString("country_name");
                                    String          code                = row.getString("orig_id");
                                    String          city_id             = row.getString("city_id");

                                    // The fourth field is chosen from city_id, ignoring case:
                                    // "-sky" gives an empty string, a value equal to the row's
                                    // place_id gives the "(전체)" label, and anything else gives
                                    // orig_id. For example, city_id "ABC" with place_id "abc"
                                    // yields "(전체)".
                                    if (city_id.equalsIgnoreCase("-sky")) {
                                        city_id = "";
                                    } else if (city_id.equalsIgnoreCase(row.getString("place_id"))) {
                                        city_id = "(전체)";
                                    } else {
                                        city_id = code;
                                    }

                                    Log.w("result", name + " - " + kor + " - " + code);

                                    list_airport.add(new AirportData(name, kor, code, city_id));
                                }
                                // The adapter is built only after the whole array has parsed, so
                                // the screen never shows part of a reply.
                                adapter_recycler = new AirportRecyclerViewAdapter(AirportActivity.this, list_airport);
                                recylcer_airport.setAdapter(adapter_recycler);

                            } catch (JSONException e) {
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                        }
                    });

                }
                return false;
            }
        });

        search_view_airport.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search view closes the whole screen, through the overridden finish
                // and its transition.
                Log.w("공항", "closed");
                finish();
            }
        });
    }

    /**
     * Runs once from onCreate and posts no parameters. Rows are parsed exactly as in the search
     * callback, including the city_id rule, so a change to the row format has to be made in both
     * places.
     */
    private void load_airport_fav() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        list_airport        = new ArrayList<>();
        final ArrayList<AirportData> list_favorite = list_airport;
        client.post("http://airlines.example/_airlines/list_airport_fav.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                if (list_favorite != list_airport) {
                    return;
                }
                try {
                    Log.w("result", new String(response));
                    JSONArray           array               = new JSONArray(new String(response));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject      row                 = array.getJSONObject(i);
                        String          name                = row.getString("place_name");
                        String          kor                 = row.getString("country_name");
                        String          code                = row.getString("orig_id");
                        String          city_id             = row.getString("city_id");

                        if (city_id.equalsIgnoreCase("-sky")) {
                            city_id = "";
                        } else if (city_id.equalsIgnoreCase(row.getString("place_id"))) {
                            city_id = "(전체)";
                        } else {
                            city_id = code;
                        }

                        Log.w("result", name + " - " + kor + " - " + code);

                        list_airport.add(new AirportData(name, kor, code, city_id));
                    }
                    adapter_recycler = new AirportRecyclerViewAdapter(AirportActivity.this, list_airport);
                    recylcer_airport.setAdapter(adapter_recycler);

                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Setting the transition inside finish means every exit, including the one from closing
        // the search view, uses the hold and slide_out_bottom animations.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_promotion, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        search_view_airport.setMenuItem(item);
        // Opens the search view as soon as the menu exists, so the screen starts in search mode;
        // this needs the menu item attached on the line above.
        search_view_airport.showSearch(true);
        search_view_airport.setHint("공항명을 입력해주세요");

        return super.onCreateOptionsMenu(menu);
    }
}
