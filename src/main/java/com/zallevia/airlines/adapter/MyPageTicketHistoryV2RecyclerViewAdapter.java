/*
 * Shows a user's saved flight searches as cards in a RecyclerView, each card built from a JSON
 * record, and lets the user rerun or delete one. onBindViewHolder reads the row's JSON and fills
 * the route, dates, price, carrier logo and update text, then attaches two listeners. Tapping the
 * card opens the result screen with the stored search as extras. The delete button asks for
 * confirmation, posts the record id and the signed-in user id to a server, and on a "success"
 * reply removes the item from the list. The adapter reads and mutates the very list passed in, and
 * the context must be an Activity because both the launch and the transition cast it.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zallevia.airlines.KayakResultActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.data.TicketHistoryData;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.util.FravelUtils;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.zallevia.airlines.widget.NotoTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPageTicketHistoryV2RecyclerViewAdapter extends RecyclerView.Adapter<MyPageTicketHistoryV2RecyclerViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Helper whose calc_day output is appended to each date shown, both in the row and in the text
     * passed to the result screen.
     */
    private FravelUtils fravel = new FravelUtils();
    private ArrayList<TicketHistoryData> list_ticket_history;
    /**
     * Time of the last accepted card tap, taken from SystemClock.elapsedRealtime. There is one
     * field for the whole adapter, so the one-second guard spans all rows rather than each row
     * separately.
     */
    private long last_click_time = 0;

    public MyPageTicketHistoryV2RecyclerViewAdapter(Context context, ArrayList<TicketHistoryData> list_ticket_history) {
        this.context = context;
        // Keeps the caller's list itself, so deletions made here change the caller's list too.
        // Items the caller adds appear only after the caller notifies the adapter.
        this.list_ticket_history = list_ticket_history;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ticket_history_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Every key below is read with getString or getInt, which throw JSONException when the key
        // is missing or not convertible. Binding of this row then stops at the catch below.
        try {
            // The item object itself is kept so the delete callback can look up its current index
            // later, after other rows may have shifted.
            final TicketHistoryData history = list_ticket_history.get(position);
            final JSONObject json = list_ticket_history.get(position).get_json_data();
            final String from_airport = json.getString("from_airport");
            final String to_airport = json.getString("to_airport");
            final int adults = json.getInt("adults");
            final int children = json.getInt("children");
            final int infants = json.getInt("infants");
            final String cabin_class = json.getString("cabin_class");
            final String inbound_date = json.getString("inbound_date");
            final String outbound_date = json.getString("outbound_date");
            final String from_airport_kor = json.getString("from_airport_kor");
            final String to_airport_kor = json.getString("to_airport_kor");
            final String tr_idx = json.getString("tr_idx");

            String price = json.getString("price");
            json.getString("carrier_name");
            String logo_url = json.getString("carrier_img");
            String update_str = json.getString("update_str");

            Glide.with(context).load(logo_url).into(holder.img_logo);
            holder.text_price.setText(price);
            holder.text_update.setText(update_str);

            // An empty inbound_date marks a one-way search; any other value is shown as a round
            // trip with both dates.
            if (json.getString("inbound_date").equalsIgnoreCase("")) {
                holder.img_trip_type.setImageResource(R.drawable.ic_one_way_gray);
                // substring(5) drops the first five characters, so a yyyy-MM-dd value shows as
                // MM-dd, followed by calc_day's text for that date. A value shorter than five
                // characters throws here.
                String period = outbound_date.substring(5) + fravel.calc_day(outbound_date);
                holder.text_period.setText(period);
            } else {
                holder.img_trip_type.setImageResource(R.drawable.ic_round_trip_gray);
                String period = outbound_date.substring(5) + fravel.calc_day(outbound_date) + " ~ " + inbound_date.substring(5) + fravel.calc_day(inbound_date);
                holder.text_period.setText(period);
            }

            // Only the part before the first hyphen is shown: "AAA-BBB" displays "AAA", and a
            // value with no hyphen is shown whole.
            holder.text_from_airport.setText(from_airport.split("-")[0]);
            holder.text_from_airport_kor.setText(from_airport_kor);

            holder.text_to_airport.setText(to_airport.split("-")[0]);
            holder.text_to_airport_kor.setText(to_airport_kor);


            // The listener captures this row's values as final locals, so a tap replays exactly
            // the search bound here.
            holder.card_ticket_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                        return;
                    }
                    // The time is recorded only when a tap passes the guard, so in a burst of taps
                    // the second is measured from the first accepted one.
                    last_click_time = SystemClock.elapsedRealtime();

                    // The result screen receives both display strings (the sub names, and a
                    // text_date built the same way as the row's period) and the raw search
                    // parameters.
                    Intent intent = new Intent(context, KayakResultActivity.class);
                    intent.putExtra("from_airport_sub", from_airport_kor);
                    intent.putExtra("to_airport_sub", to_airport_kor);

                    // Uses the same empty-inbound rule as the row display, so the ticket type
                    // passed matches the icon shown.
                    if (inbound_date.equalsIgnoreCase("")) {
                        intent.putExtra("ticket_type", Define.TICKET_TYPE_ONE_WAY);
                        intent.putExtra("text_date", outbound_date.substring(5) + fravel.calc_day(outbound_date));
                    } else {
                        intent.putExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP);
                        intent.putExtra("text_date", outbound_date.substring(5) + fravel.calc_day(outbound_date) + " ~ " + inbound_date.substring(5) + fravel.calc_day(inbound_date));
                    }

                    intent.putExtra("from_airport", from_airport);
                    intent.putExtra("to_airport", to_airport);
                    intent.putExtra("outbound_date", outbound_date);
                    intent.putExtra("inbound_date", inbound_date);
                    intent.putExtra("adults", adults);
                    intent.putExtra("children", children);
                    intent.putExtra("infants", infants);
                    // After the last extra, the context is cast to Activity to launch for a result
                    // with REQUEST_TICKET_RESULT_V2 and to set the slide-in transition. A
                    // non-Activity context would throw ClassCastException.
                    intent.putExtra("cabin_class", cabin_class);
                    ((Activity) context).startActivityForResult(intent, Define.REQUEST_TICKET_RESULT_V2);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                }
            });

            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until the user confirms. The negative button's handler is
                    // empty, so declining only closes the dialog.
                    new android.app.AlertDialog.Builder(context)
                            .setTitle("삭제하시겠습니까?")
                            .setPositiveButton("네", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Log.w("히스토리", "삭제 - " + tr_idx);

                                    // A new client is made for each deletion, and the request runs
                                    // asynchronously, so its handler fires after this dialog
                                    // callback has returned.
                                    AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
                                    mAsyncHttpClient.setUserAgent("android/3.6.3");

                                    RequestParams mRequestParams = new RequestParams();
                                    mRequestParams.add("tr_idx", tr_idx);
                                    // Sends the signed-in user's id from FirebaseAuth with the
                                    // record id; getUid returns null when no user is signed in.
                                    mRequestParams.add("uid", FirebaseAuth.getInstance().getUid());

                                    Log.w("히스토리", "uid : " + FirebaseAuth.getInstance().getUid());

                                    String URL = "https://api.example/_airlines/user/ticket_delete.php";
                                    mAsyncHttpClient.post(URL, mRequestParams, new AsyncHttpResponseHandler() {

                                        @Override
                                        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
                                            // Only a body equal to "success", ignoring case,
                                            // counts as a deletion. Any other body, even with a
                                            // 2xx status, is only logged.
                                            if (new String(bytes).equalsIgnoreCase("success")) {
                                                try {
                                                    Log.w("히스토리", "삭제 성공");
                                                    // The position is looked up again with indexOf
                                                    // instead of using the bound position, because
                                                    // earlier deletions may have shifted rows. If the
                                                    // item is already gone, indexOf gives -1 and
                                                    // remove(-1) throws.
                                                    int removed = list_ticket_history.indexOf(history);
                                                    list_ticket_history.remove(removed);
                                                    // Notifying only the removed position lets
                                                    // RecyclerView animate that row out and move the
                                                    // later rows up.
                                                    notifyItemRemoved(removed);

                                                } catch (IndexOutOfBoundsException e) {

                                                    // When the item was not found, a full refresh brings
                                                    // the view back in step with whatever the list now
                                                    // holds.
                                                    notifyDataSetChanged();
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Log.w("히스토리", "삭제 오류 : " + new String(bytes));
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
                                            // Network errors and non-2xx statuses arrive here and
                                            // only show a short toast; the list is left unchanged.
                                            Toast.makeText(context, "삭제하지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {

                                }
                            }).show();
                }
            });

        } catch (JSONException e) {
            // A bad record is only logged. Views and listeners not yet set for this row keep
            // whatever the holder showed before.
            e.printStackTrace();
            Log.w("히스토리", "에러 : " + e);
        }
    }


    @Override
    public int getItemCount() {
        // Returns the size of the shared list, so the count drops by one right after each
        // successful delete.
        return list_ticket_history.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.card_ticket_history)
        ConstraintLayout card_ticket_history;
        @BindView(R.id.text_from_airport_kor)
        TextView text_from_airport_kor;
        @BindView(R.id.text_update)
        TextView text_update;
        @BindView(R.id.text_from_airport)
        NotoTextView text_from_airport;
        @BindView(R.id.img_trip_type)
        ImageView img_trip_type;
        @BindView(R.id.text_period)
        TextView text_period;
        @BindView(R.id.text_to_airport_kor)
        TextView text_to_airport_kor;
        @BindView(R.id.text_to_airport)
        NotoTextBoldView text_to_airport;
        @BindView(R.id.img_logo)
        ImageView img_logo;
        @BindView(R.id.text_price)
        TextView text_price;
        @BindView(R.id.btn_delete)
        ImageButton btn_delete;

        public ViewHolder(View v) {
            super(v);
            // Must run before any field is used: it fills every @BindView field from v and throws
            // if one is missing.
            ButterKnife.bind(this, v);
            // Registers the holder itself on the row root. onBindViewHolder sets a separate
            // listener on card_ticket_history.
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            Log.w("항공권", "검색 시작");

        }
    }
}
