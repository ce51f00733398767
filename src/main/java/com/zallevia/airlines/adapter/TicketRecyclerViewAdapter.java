/*
 * Turns a list of TicketData into flight-ticket cards in a RecyclerView. onCreateViewHolder
 * inflates card_ticket, and the ViewHolder constructor binds its views through ButterKnife.
 * onBindViewHolder fills in the price, the outbound leg, the optional inbound leg and the seller
 * count, and sets the card margins by position. A tap reads the ticket at the holder's current
 * position and either hands its provider info to the hosting result activity or opens its booking
 * URL.
 */
package com.zallevia.airlines.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.zallevia.airlines.KayakResultActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.TicketResultActivity;
import com.zallevia.airlines.data.TicketData;

import java.util.ArrayList;

import org.json.JSONArray;

public class TicketRecyclerViewAdapter extends RecyclerView.Adapter<TicketRecyclerViewAdapter.ViewHolder> {
    /**
     * The caller's list is stored by reference and read live by getItemCount, onBindViewHolder and
     * onClick. Any change to it needs a matching notify call on the adapter before RecyclerView
     * reflects it.
     */
    private ArrayList<TicketData> list_ticketdata;
    /**
     * Used for resources, colours, image loading and starting activities. onClick also checks its
     * type to find the hosting result activity.
     */
    private Context context;

    public TicketRecyclerViewAdapter(Context context, ArrayList<TicketData> list_data) {
        this.context = context;
        this.list_ticketdata = list_data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ticket, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TicketData ticketData = list_ticketdata.get(position);

        Log.w("size", "" + list_ticketdata.size());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins are dp values converted to pixels, and the (int) cast truncates. At density 2.0,
        // pixels10 is 20 and pixels20 is 40. At density 1.5 they are 15 and 30.
        final float scale = context.getResources().getDisplayMetrics().density;
        final int pixels10 = (int) (scale * 10.0F);
        final int pixels20 = pixels10 * 2;

        // The first card gets 20dp on top, the last card 20dp at the bottom, and every other card
        // 0 on top and 10dp below, so the gap between cards is 10dp. With a single item, position
        // 0 takes this branch and its bottom margin is only 10dp. Fresh params are set on every
        // bind because holders are recycled across positions.
        if (position == 0){
            lp.setMargins(pixels20,pixels20,pixels20,pixels10);
            holder.card_view.setLayoutParams(lp);
        } else if (position == list_ticketdata.size() -1){
            lp.setMargins(pixels20,0,pixels20,pixels20);
            holder.card_view.setLayoutParams(lp);
        } else {
            lp.setMargins(pixels20,0,pixels20,pixels10);
            holder.card_view.setLayoutParams(lp);
        }

        // A new AQuery is created on each bind and built on the application context rather than
        // the activity.
        AQuery aq = new AQuery(context.getApplicationContext());

        /* 가격 */
        holder.txt_price.setText(ticketData.get_price_amount());
        Log.w("티켓 : ", ""+ticketData.price);

        /* Outbound */
        holder.txt_outbound_from.setText(ticketData.origin_code);
        holder.txt_outbound_to.setText(ticketData.destination_code);

        Log.w("티켓", ticketData.outbound_departure);

        // Keeps the token after the first space, so "A B" shows "B". The departure and arrival
        // strings must contain a space, or indexing [1] throws.
        String time_from = ticketData.outbound_departure.split(" ")[1];
        holder.txt_outbound_time_from.setText(time_from);
        String time_to = ticketData.outbound_arrival.split(" ")[1];
        holder.txt_outbound_time_to.setText(time_to);

        // With zero stops the card shows the direct-flight label in the highlight colour.
        // Otherwise the label carries the stop count in the layout's grey.
        if(ticketData.get_outbound_stops() == 0) {
            holder.txt_outbound_stop.setText("직항");
            // The colour is set in both branches because a recycled holder keeps whatever colour
            // the previous ticket gave it.
            holder.txt_outbound_stop.setTextColor(ContextCompat.getColor(context, R.color.color_gogosing));
            holder.txt_outbound_period.setText(ticketData.outbound_duration);
        }else{
            holder.txt_outbound_stop.setText("경유 "+ ticketData.get_outbound_stops() + "회");
            holder.txt_outbound_stop.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            holder.txt_outbound_period.setText(ticketData.outbound_duration);
        }
        // Loads the carrier logo from its URL with memory and file caching on, no target width, no
        // fallback or preset, and a fade-in.
        aq.id(holder.img_outbound_carrier).image(ticketData.outbound_carrier_img, true, true, 0, 0, null, AQuery.FADE_IN);

        /* Inbound */
        if(! ticketData.inbound_departure.equalsIgnoreCase("")){
            // When the inbound departure is empty, the whole inbound block is hidden with GONE so
            // it takes no space. VISIBLE is set explicitly here because a recycled holder may
            // still be GONE from a ticket without inbound data.
            holder.inbound_wrapper.setVisibility(View.VISIBLE);
            // The inbound leg reverses the route, running from the destination code back to the
            // origin code.
            holder.txt_inbound_from.setText(ticketData.destination_code);
            holder.txt_inbound_to.setText(ticketData.origin_code);

            String time_from2 = ticketData.inbound_departure.split(" ")[1];
            holder.txt_inbound_time_from.setText(time_from2);
            String time_to2 = ticketData.inbound_arrival.split(" ")[1];
            holder.txt_inbound_time_to.setText(time_to2);

            if(ticketData.get_inbound_stops() == 0) {
                holder.txt_inbound_stop.setText("직항");
                holder.txt_inbound_stop.setTextColor(ContextCompat.getColor(context, R.color.color_gogosing));
                holder.txt_inbound_period.setText(ticketData.inbound_duration);
            }else{
                holder.txt_inbound_stop.setText("경유 "+ ticketData.get_inbound_stops() + "회");
                holder.txt_inbound_stop.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
                holder.txt_inbound_period.setText(ticketData.inbound_duration);
            }
            aq.id(holder.img_inbound_carrier).image(ticketData.inbound_carrier_img, true, true, 0, 0, null, AQuery.FADE_IN);
        } else {
            holder.inbound_wrapper.setVisibility(View.GONE);
        }

        /* 판매처*/
        holder.text_agent_count.setText("판매처 " + ticketData.get_provider_info().length());
    }

    @Override
    public int getItemCount() {
        return list_ticketdata.size();
    }

    /**
     * This is a non-static inner class, so onClick can reach the adapter's list and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.card_ticket) LinearLayout card_view;

        @BindView(R.id.txt_price) TextView txt_price;

        @BindView(R.id.txt_outbound_period) TextView txt_outbound_period;
        @BindView(R.id.txt_outbound_stop) TextView txt_outbound_stop;
        @BindView(R.id.txt_outbound_time_from) TextView txt_outbound_time_from;
        @BindView(R.id.txt_outbound_time_to) TextView txt_outbound_time_to;
        @BindView(R.id.txt_outbound_from) TextView txt_outbound_from;
        @BindView(R.id.txt_outbound_to) TextView txt_outbound_to;
        @BindView(R.id.img_outbound_carrier) ImageView img_outbound_carrier;

        @BindView(R.id.inbound_wrapper) LinearLayout inbound_wrapper;
        @BindView(R.id.txt_inbound_period) TextView txt_inbound_period;
        @BindView(R.id.txt_inbound_stop) TextView txt_inbound_stop;
        @BindView(R.id.txt_inbound_time_from) TextView txt_inbound_time_from;
        @BindView(R.id.txt_inbound_time_to) TextView txt_inbound_time_to;
        @BindView(R.id.txt_inbound_from) TextView txt_inbound_from;
        @BindView(R.id.txt_inbound_to) TextView txt_inbound_to;
        @BindView(R.id.img_inbound_carrier) ImageView img_inbound_carrier;

        @BindView(R.id.text_agent_count) TextView text_agent_count;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class. The returned
            // Unbinder is discarded.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so inserts and removals made after binding are
            // reflected; a tap while it is -1 (being removed, or before layout) is ignored. The
            // sellers sheet belongs to the hosting TicketResultActivity or KayakResultActivity;
            // TicketActivity has none and opens the booking page.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            TicketData ticketData = list_ticketdata.get(getAdapterPosition());

            // Both values are read on every tap, but the booking URL is used only when neither
            // result activity hosts the list.
            final String booking_url = ticketData.get_booking_detail();
            final JSONArray provider_info = ticketData.get_provider_info();
            Log.w("티켓", "booking_url : " + booking_url);
            if (context instanceof TicketResultActivity) {
                ((TicketResultActivity) context).onClickCalled(provider_info);
            } else if (context instanceof KayakResultActivity) {
                ((KayakResultActivity) context).onClickCalled(provider_info);
            } else {
                // The fallback opens the booking URL in whichever app handles ACTION_VIEW for it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(booking_url)));
            }
        }
    }
}
