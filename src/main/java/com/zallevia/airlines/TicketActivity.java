/*
 * Looks up flight offers for a search passed in through the intent and lists them. onCreate binds
 * the views, sets up the list and layout manager, and calls request_ticket, which posts the
 * airports, dates and adult count to the server. The success callback parses the JSON reply into
 * one TicketData per itinerary and appends it to list_ticketdata. Only after the whole array is
 * read does it create the TicketRecyclerViewAdapter and attach it. Parse errors and request
 * failures are reported in a toast, and in those cases no adapter is attached.
 */
package com.zallevia.airlines;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.adapter.TicketRecyclerViewAdapter;
import com.zallevia.airlines.data.TicketData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketActivity extends AppCompatActivity {

    @BindView(R.id.recycler_ticket) RecyclerView recycler_ticket;
    /**
     * Set only once a reply has been parsed completely; until then the RecyclerView has no adapter
     * and shows nothing.
     */
    private RecyclerView.Adapter adapter_ticket;
    /**
     * Created in onCreate before the request starts, so the callback always has a list to append
     * to.
     */
    private ArrayList<TicketData> list_ticketdata;
    @BindView(R.id.bar_cicular) ProgressBar bar_cicular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        ButterKnife.bind(this);

        recycler_ticket.setLayoutManager(new LinearLayoutManager(this));
        list_ticketdata = new ArrayList<>();
        // Hidden from the start; the success callback hides it again.
        bar_cicular.setVisibility(View.GONE);

        request_ticket();
    }

    private void request_ticket(){

        // All five extras are read as strings, and the same keys become the form fields of the
        // request.
        Intent intent=getIntent();

        Log.w("티켓 액티비티","-");
        Log.w("출발공항: ",intent.getStringExtra("from_airport"));
        Log.w("도착공항: ",intent.getStringExtra("to_airport"));
        Log.w("출발일: ",intent.getStringExtra("outbound_date"));
        Log.w("도착일: ",intent.getStringExtra("inbound_date"));
        Log.w("탑승인원(성인): ",intent.getStringExtra("adults"));

        AsyncHttpClient client = new AsyncHttpClient();

        // Waits up to 60 s for the reply, with a 30 s limit on connecting set below; both values
        // are in milliseconds and apply to this client's post.
        client.setResponseTimeout(60000);


        // Sent as form parameters of the POST, keyed exactly like the intent extras.
        RequestParams params = new RequestParams();
        params.put("outbound_date",intent.getStringExtra("outbound_date"));
        params.put("inbound_date",intent.getStringExtra("inbound_date"));
        params.put("from_airport",intent.getStringExtra("from_airport"));
        params.put("to_airport",intent.getStringExtra("to_airport"));
        params.put("adults",intent.getStringExtra("adults"));
        client.setConnectTimeout(30000);

        client.post("http://app-server.example:8080/ticket/",params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


                // Any JSONException inside this block, from a missing key, a wrong type or an
                // unparsable body, skips straight to the catch.
                try{
                    bar_cicular.setVisibility(View.GONE);
                    // The body is decoded with the platform default charset and must be one JSON
                    // object holding OriginCode, DestinationCode and an Itineraries array.
                    JSONObject response_json = new JSONObject(new String(responseBody));

                    // The route codes come from the top level and are copied into every TicketData
                    // built below.
                    String outbound_origin_code =  response_json.getString("OriginCode");
                    String outbound_dest_code =  response_json.getString("DestinationCode");

                    JSONArray itineraries_array = response_json.getJSONArray("Itineraries");
                    // One TicketData per itinerary, in reply order; an empty array yields an empty
                    // list and an adapter with no rows.
                    for(int i=0;i<itineraries_array.length();i++){
                        JSONObject itineraries_object = itineraries_array.getJSONObject(i);

                        JSONObject outbound_info_object = itineraries_object.getJSONObject("outbound_info");
                        String outbound_dep_time = outbound_info_object.getString("Departure");
                        String outbound_arr_time = outbound_info_object.getString("Arrival");
                        String outbound_duration = outbound_info_object.getString("Duration");
                        // getInt also accepts a numeric string, but any other value throws.
                        int outbound_stops = outbound_info_object.getInt("Stops");
                        Log.w("아웃바운드 출발",outbound_dep_time);
                        Log.w("아웃바운드 도착",outbound_arr_time);
                        Log.w("아웃바운드 소요시간",outbound_duration+"분");

                        JSONArray outbound_carrier_array = outbound_info_object.getJSONArray("carrier");
                        // More than one carrier entry is logged as a connecting flight and one as
                        // direct; only the first carrier's name and image are kept.
                        if(outbound_carrier_array.length()>1){
                            Log.w("아웃바운드 직항/경유","경유");
                        }
                        else{
                            Log.w("아웃바운드 직항/경유","직항");
                        }

                        // An empty carrier array makes getJSONObject(0) throw, which ends the
                        // whole parse in the catch.
                        String outbound_carrier_name = outbound_carrier_array.getJSONObject(0).getString("carrier_name");
                        String outbound_carrier_img = outbound_carrier_array.getJSONObject(0).getString("carrier_img");
                        Log.w("아웃바운드 항공사",outbound_carrier_name);
                        Log.w("아웃바운드 항공사 이미지",outbound_carrier_img);





                        // The return leg is read with the same keys and rules as the outbound leg.
                        JSONObject inbound_info_object = itineraries_object.getJSONObject("inbound_info");
                        String inbound_dep_time = inbound_info_object.getString("Departure");
                        String inbound_arr_time = inbound_info_object.getString("Arrival");
                        String inbound_duration = inbound_info_object.getString("Duration");
                        int inbound_stops = inbound_info_object.getInt("Stops");
                        Log.w("인바운드 출발",inbound_dep_time);
                        Log.w("인바운드 도착",inbound_arr_time);
                        Log.w("인바운드 소요시간",inbound_duration+"분");

                        JSONArray inbound_carrier_array = inbound_info_object.getJSONArray("carrier");
                        if(inbound_carrier_array.length()>1){
                            Log.w("인바운드 직항/경유","경유");
                        }
                        else{
                            Log.w("인바운드 직항/경유","직항");
                        }

                        String inbound_carrier_name = inbound_carrier_array.getJSONObject(0).getString("carrier_name");
                        String inbound_carrier_img = inbound_carrier_array.getJSONObject(0).getString("carrier_img");
                        Log.w("인바운드 항공사",inbound_carrier_name);
                        Log.w("인바운드 항공사 이미지",inbound_carrier_img);





                        // Only the first seller's price, amount, name and image go into the
                        // fields, but the whole array is also passed to TicketData.
                        JSONArray price_info_array = itineraries_object.getJSONArray("price_info");
                        Log.w("판매업체수",""+price_info_array.length());
                        String price_info_price =  price_info_array.getJSONObject(0).getString("price");

                        String price_info_price_amount =  price_info_array.getJSONObject(0).getString("price_amount");
                        String price_info_agent_name =  price_info_array.getJSONObject(0).getString("agent");
                        String price_info_agent_img =  price_info_array.getJSONObject(0).getString("agent_img");

                        Log.w("최저가",price_info_price+"원");
                        Log.w("업체명",price_info_agent_name);
                        Log.w("업체이미지",price_info_agent_img);

                        // Stored unchanged in the TicketData for this itinerary.
                        String booking_link = itineraries_object.getString("booking_detail");


                        // Argument order follows the TicketData constructor: price details,
                        // inbound leg, outbound leg, link, route codes, then the price array.
                        list_ticketdata.add(new TicketData(price_info_price,price_info_price_amount,price_info_agent_name,price_info_agent_img,
                                        inbound_dep_time,inbound_arr_time,inbound_duration,inbound_carrier_name,inbound_carrier_img,inbound_stops,
                                        outbound_dep_time,outbound_arr_time,outbound_duration,outbound_carrier_name,outbound_carrier_img,outbound_stops,
                                        booking_link ,outbound_origin_code,outbound_dest_code,price_info_array));

                        Log.w("info",String.valueOf(list_ticketdata));
                    }

                    // Attached only after the loop, so if an itinerary in the middle fails to
                    // parse, the ones already appended are never shown.
                    adapter_ticket = new TicketRecyclerViewAdapter(TicketActivity.this,list_ticketdata);
                    recycler_ticket.setAdapter(adapter_ticket);

                }
                catch (JSONException e){
                    // There is no retry; the message is shown and the RecyclerView stays without
                    // an adapter.
                    e.printStackTrace();
                    Toast.makeText(TicketActivity.this, "error : " + e, Toast.LENGTH_SHORT).show();
                    Log.w("error",""+e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Covers network errors, timeouts and non-2xx replies; nothing is parsed and the
                // list stays empty.
                Toast.makeText(TicketActivity.this, "error : " + error, Toast.LENGTH_SHORT).show();
            }
        });




    }
}
