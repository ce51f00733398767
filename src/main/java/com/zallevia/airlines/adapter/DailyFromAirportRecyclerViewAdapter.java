/*
 * Shows a list of DailyAirportData as cards, three to a row, each labelled with its getAirport_kor
 * value. A tap on a card calls the DailyAirportClickListener given at construction with the item's
 * getAirport, getAirport_kor and getAirport_type values. The adapter keeps the caller's list
 * reference, so later changes to that list appear here once RecyclerView is notified. Every bind
 * resets margins, styling and the click listener, because recycled holders arrive with another
 * item's settings.
 */
package com.zallevia.airlines.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.R;
import com.zallevia.airlines.data.DailyAirportData;
import com.zallevia.airlines.event.DailyAirportClickListener;

import java.util.ArrayList;

public class DailyFromAirportRecyclerViewAdapter extends RecyclerView.Adapter<DailyFromAirportRecyclerViewAdapter.ViewHolder> {
    private Context context;
    private ArrayList<DailyAirportData> list_from_airport;
    private DailyAirportClickListener click_listener;
    private int prev_pos=0;

    public DailyFromAirportRecyclerViewAdapter(Context activity,
                                               ArrayList<DailyAirportData> list_from_airport,
                                               DailyAirportClickListener listener) {
        this.context = activity;
        this.list_from_airport = list_from_airport;
        this.click_listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_calendar_from_airport, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must be inside the list; get throws on any index outside it.
        final DailyAirportData data = list_from_airport.get(position);

        // Three cards per row: margins depend on the column
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // position % 3 picks the column. Column 0 has no left margin, column 2 has no right
        // margin, and the middle column has 4 on each side, so each gap between cards is 7 + 4 =
        // 11 units. density is cut to an int before multiplying: at 2.75 it becomes 2, which gives
        // a top margin of 20 px and a right margin of 14 px in column 0.
        if (position % 3 == 0) {
            params.setMargins(0, 10 * (int) density, 7 * (int) density, 0);
        } else if (position % 3 == 1) {
            params.setMargins(4 * (int) density, 10 * (int) density, 4 * (int) density, 0);
        } else {
            params.setMargins(7 * (int) density, 10 * (int) density, 0, 0);
        }
        // New params are set on every bind, so a recycled card that moves to another column gets
        // that column's margins.
        holder.card_from_airport.setLayoutParams(params);

        holder.text_from_airport.setText(data.getAirport_kor());

        // Every item gets the same background, dark gray text and bold face.
        holder.wrapper_from_airport.setBackgroundResource(R.drawable.rounded_corner_on);
        holder.text_from_airport.setTextColor(ContextCompat.getColor(this.context, R.color.dark_gray));
        holder.text_from_airport.setTypeface(null, Typeface.BOLD);

        // A new listener that captures this position's data replaces the one the recycled card had
        // before, so a tap always reports the item now shown.
        holder.card_from_airport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_listener.DailyFromAirportClickListener(data.getAirport(),
                        data.getAirport_kor(),
                        data.getAirport_type());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_from_airport.size();
    }

    /**
     * Holds the three views found by ButterKnife.bind. The field names and ids must match the ones
     * its binding class assigns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.text_from_airport)
        TextView text_from_airport;
        @BindView(R.id.card_from_airport)
        CardView card_from_airport;
        @BindView(R.id.wrapper_from_airport)
        LinearLayout wrapper_from_airport;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The item view's listener is this holder, whose onClick has no body; card taps are
            // handled by the listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

    }


}
