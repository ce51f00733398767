/*
 * Lists KokData tickets as cards showing the airline logo, airports, times, boarding date, price
 * and a sale pill, and reacts to taps only on tickets that are on sale. onCreateViewHolder
 * inflates the card layout, the ViewHolder binds its child views through ButterKnife, and
 * onBindViewHolder copies one item's fields into them. The list and context are shared with the
 * caller. Context must be an Activity, because the click handler starts a viewer from it. A tap on
 * an on-sale ticket posts a log request and then opens the ticket page for the item's idx.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zallevia.airlines.R;
import com.zallevia.airlines.data.KokData;
import com.zallevia.airlines.util.FravelUtils;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.zallevia.airlines.widget.NotoTextView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class KokRecyclerViewAdapter extends RecyclerView.Adapter<KokRecyclerViewAdapter.ViewHolder> {

    private ArrayList<KokData> list_kok;
    private Context context;
    /**
     * Only calc_day is used, to append text after the boarding date.
     */
    private FravelUtils fravel = new FravelUtils();

    public KokRecyclerViewAdapter(Context c, ArrayList<KokData> list) {
        this.context = c;
        this.list_kok = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_kok, parent, false);
        return new KokRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list_kok.size();
    }

    // called data is assigned to view
    @Override
    public void onBindViewHolder(final KokRecyclerViewAdapter.ViewHolder holder, int position) {
        KokData item = this.list_kok.get(position);

        // 로고
        Glide.with(context).load(item.getStr_logo_url()).into(holder.img_logo);

        // 한글 공항명
        holder.text_airlines.setText(item.getStr_airlines());
        holder.text_from_airport.setText(item.getStr_from_airport());

        holder.text_to_airport.setText(item.getStr_to_airport());
        holder.text_from_airport_kor.setText(item.getStr_from_airport_kor());
        holder.text_to_airport_kor.setText(item.getStr_to_airport_kor());

        // 출발&도착시간
        holder.text_from_time.setText(item.getStr_from_time());
        holder.text_to_time.setText(item.getStr_to_time());

        // 가격
        holder.text_price.setText(String.format("%,d", item.getPrice()));

        // 탑승일
        String[] tempDate = item.getStr_boarding_date().split("-");
        String boarding_date = tempDate[1] + "월 " + tempDate[2] + "일" + fravel.calc_day(item.getStr_boarding_date());
        holder.text_boarding_date.setText(boarding_date);

        // 버튼상태
        if (item.getStr_ticket_status().equalsIgnoreCase("판매중")) {
            holder.text_pill.setText("구매하기");
            holder.text_pill.setBackgroundResource(R.drawable.rounded_pill);
            holder.text_pill.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (item.getStr_ticket_status().equalsIgnoreCase("판매완료")) {
            holder.text_pill.setText("SOLD OUT");
            holder.text_pill.setTextColor(ContextCompat.getColor(context, R.color.dark_gray_v2));
            holder.text_pill.setBackgroundResource(R.drawable.rounded_pill_border);
        }
    }


    /**
     * Inner class, so clicks can read list_kok and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_logo) ImageView img_logo;
        @BindView(R.id.toolbar_border) View toolbar_border;
        @BindView(R.id.text_from_airport_kor) TextView text_from_airport_kor;
        @BindView(R.id.text_to_airport_kor) TextView text_to_airport_kor;
        @BindView(R.id.text_from_airport) NotoTextView text_from_airport;
        @BindView(R.id.img_arrow) ImageView img_arrow;
        @BindView(R.id.text_to_airport) NotoTextBoldView text_to_airport;
        @BindView(R.id.text_from_time) TextView text_from_time;
        @BindView(R.id.text_period) TextView text_period;
        @BindView(R.id.text_to_time) TextView text_to_time;
        @BindView(R.id.text_pill) TextView text_pill;
        @BindView(R.id.text_boarding_date) TextView text_boarding_date;
        @BindView(R.id.text_airlines) TextView text_airlines;
        @BindView(R.id.text_won) TextView text_won;
        @BindView(R.id.text_price) TextView text_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 while the item is being removed or before layout. Such a
            // tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            KokData item = list_kok.get(getAdapterPosition());

            // Taps on items with any other status do nothing.
            if (item.getStr_ticket_status().equalsIgnoreCase("판매중")) {
                AsyncHttpClient client = new AsyncHttpClient();
                // Add user Agent
                client.setUserAgent("android/3.6.3");

                RequestParams params = new RequestParams();
                // params.add stores strings, so the numeric idx is turned into a string by
                // concatenation.
                params.add("device_type", "android");
                params.add("p_idx", item.getIdx() + "");

                // Sent asynchronously and not awaited; the page below opens however the logging
                // ends.
                client.post("http://ticket-shop.example/_app/log/kok_update.php", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responses) {
                        Log.w("콕콕", "Log Success" + new String(responses));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responses, Throwable error) {
                        // no response body when the request never reached the server
                        Log.w("콕콕", "Log Failed" + (responses != null ? new String(responses) : ""));
                    }
                });

                // The item's idx goes in the i query parameter, the same value that was logged as
                // p_idx.
                String url = "http://ticket-shop.example/page/ticket.html?i=" + item.getIdx();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ((Activity) context).startActivity(intent);
            }
        }
    }
}
