/*
 * Shows each past flight search, held as JSON in a TicketHistoryData entry, as a card with the
 * airport codes and *_kor names, a one-way or round-trip icon, and a period string. Horizontal
 * margins depend on the card's position, and its width is set to the screen width minus 40dp.
 * Tapping a card, debounced through one shared timestamp, starts KayakResultActivity for a result
 * with the stored search parameters. Because the launch casts context to Activity, the context
 * must be an Activity.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.KayakResultActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.data.TicketHistoryData;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.util.FravelUtils;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.zallevia.airlines.widget.NotoTextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPageTicketHistoryV1RecyclerViewAdapter extends RecyclerView.Adapter<MyPageTicketHistoryV1RecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; getItemCount and the last-position margin test read its current size.
     */
    private ArrayList<TicketHistoryData> list_ticket_history;
    private FravelUtils fravel;
    /**
     * Shared by every card, so taps on different cards less than a second apart count as one.
     */
    private long last_click_time;

    public MyPageTicketHistoryV1RecyclerViewAdapter(Context context, ArrayList<TicketHistoryData> list_ticket_history) {
        fravel = new FravelUtils();
        last_click_time = 0;
        this.context = context;
        this.list_ticket_history = list_ticket_history;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ticket_history_v1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Any missing key or wrong type throws JSONException and skips the rest of the
            // binding, leaving earlier values on a recycled holder.
            JSONObject jsonObject = list_ticket_history.get(position).get_json_data();

            String from_airport = jsonObject.getString("from_airport");
            String to_airport = jsonObject.getString("to_airport");
            final int adults = jsonObject.getInt("adults");
            final int children = jsonObject.getInt("children");
            final int infants = jsonObject.getInt("infants");
            final String cabin_class = jsonObject.getString("cabin_class");
            final String inbound_date = jsonObject.getString("inbound_date");
            final String outbound_date = jsonObject.getString("outbound_date");

            jsonObject.getString("uid");
            final String from_airport_kor = jsonObject.getString("from_airport_kor");
            final String to_airport_kor = jsonObject.getString("to_airport_kor");
            jsonObject.getString("price");
            jsonObject.getString("carrier_name");
            jsonObject.getString("carrier_img");

            // 화면 dpi구하기 시작
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // px를 dp로 변환 해주는 비율
            float desity = metrics.density;

            // The dp values are converted to pixels by multiplying by density; at density 3.0, for
            // example, 5dp becomes 15px and 20dp becomes 60px.
            int margin_stand = (int) (5 * desity);
            int margin_start_end = (int) (20 * desity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first card gets the wide 20dp margin on its start side and the last card on its
            // end side. With a single item, position 0 matches first, so it gets 20dp start and
            // 5dp end.
            if (position == 0) {
                params.setMargins(margin_start_end, 0, margin_stand, 0);
            } else if (position == list_ticket_history.size() - 1) {
                params.setMargins(margin_stand, 0, margin_start_end, 0);
            } else {
                params.setMargins(margin_stand, 0, margin_stand, 0);
            }

            // 편도 / 왕복 이미지 설정
            if (jsonObject.getString("inbound_date").equalsIgnoreCase("")) {
                holder.img_trip_type.setImageResource(R.drawable.ic_one_way_gray);
                // substring(5) drops the first five characters of the date and appends
                // fravel.calc_day's text. The date needs at least five characters, or
                // StringIndexOutOfBoundsException is thrown, and the JSONException handler does
                // not catch it.
                String period = outbound_date.substring(5) + fravel.calc_day(outbound_date);
                holder.text_period.setText(period);

            } else {
                holder.img_trip_type.setImageResource(R.drawable.ic_round_trip_gray);
                String period = outbound_date.substring(5) + fravel.calc_day(outbound_date) + " ~ " + inbound_date.substring(5) + fravel.calc_day(inbound_date);
                holder.text_period.setText(period);
            }


            // Only the text before the first '-' is shown; a value without a hyphen is shown
            // whole.
            holder.text_from_airport.setText(from_airport.split("-")[0]);
            holder.text_from_airport_kor.setText(from_airport_kor);

            holder.text_to_airport.setText(to_airport.split("-")[0]);
            holder.text_to_airport_kor.setText(to_airport_kor);


            // The same params object becomes the card's layout params, so the width assignment
            // below overrides its WRAP_CONTENT width.
            holder.card_ticket_history.setLayoutParams(params);


            // 화면폭 구하기 시작
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Example: 1080px wide at density 3.0 gives 360dp, minus 40 is 320dp, which is stored
            // as 960px.
            double dp_width = (int) (displayMetrics.widthPixels / displayMetrics.density - 40);
            // dp에 폭 저장
            holder.card_ticket_history.getLayoutParams().width = (int) (dp_width * displayMetrics.density);


            // 클릭 이벤트
            holder.card_ticket_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap less than 1000 ms after the last accepted one is ignored and does not
                    // move the timestamp.
                    if (SystemClock.elapsedRealtime() - last_click_time < 1000){
                        return;
                    }

                    last_click_time = SystemClock.elapsedRealtime();

                    // The request code REQUEST_TICKET_RESULT_V1 is sent back to the host
                    // Activity's onActivityResult, not to this adapter.
                    Intent intent_kayak = new Intent(context, KayakResultActivity.class);
                    intent_kayak.putExtra("from_airport_sub", from_airport_kor);
                    intent_kayak.putExtra("to_airport_sub", to_airport_kor);

                    // Same empty-string rule as the period display, so the ticket type and the
                    // text_date passed along match what the card shows.
                    if (inbound_date.equalsIgnoreCase("")) {
                        intent_kayak.putExtra("ticket_type", Define.TICKET_TYPE_ONE_WAY);
                        intent_kayak.putExtra("text_date", outbound_date.substring(5) + fravel.calc_day(outbound_date));
                    } else {
                        intent_kayak.putExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP);
                        intent_kayak.putExtra("text_date", outbound_date.substring(5) + fravel.calc_day(outbound_date) + " ~ " + inbound_date.substring(5) + fravel.calc_day(inbound_date));
                    }

                    // Both the full airport strings and the raw dates go along unchanged, next to
                    // the shortened display text.
                    intent_kayak.putExtra("from_airport", from_airport);
                    intent_kayak.putExtra("to_airport", to_airport);
                    intent_kayak.putExtra("outbound_date", outbound_date);
                    intent_kayak.putExtra("inbound_date", inbound_date);

                    // The passenger counts are put as int extras, so the receiver must read them
                    // as ints.
                    intent_kayak.putExtra("adults", adults);
                    intent_kayak.putExtra("children", children);
                    intent_kayak.putExtra("infants", infants);
                    intent_kayak.putExtra("cabin_class", cabin_class);


                    ((Activity) context).startActivityForResult(intent_kayak, Define.REQUEST_TICKET_RESULT_V1);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                }
            });

        } catch (JSONException e) {
            // Only JSON errors are handled here; they are logged and nothing is shown to the user.
            e.printStackTrace();
            Log.w("히스토리", "에러 : " + e);
        }
    }

    @Override
    public int getItemCount() {
        return list_ticket_history.size();
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewHolder_ViewBinding class, so
     * renaming a field or changing its type requires the binder to match.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.card_ticket_history) ConstraintLayout card_ticket_history;
        @BindView(R.id.text_from_airport_kor) TextView text_from_airport_kor;
        @BindView(R.id.text_from_airport) NotoTextView text_from_airport;
        @BindView(R.id.img_trip_type) ImageView img_trip_type;
        @BindView(R.id.text_period) TextView text_period;
        @BindView(R.id.text_to_airport_kor) TextView text_to_airport_kor;
        @BindView(R.id.text_to_airport) NotoTextBoldView text_to_airport;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            Log.w("항공권", "검색 시작");
        }
    }

}
