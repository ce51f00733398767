/*
 * Lays out arrival airports as selectable cards in rows of three and reports taps through
 * RecyclerViewClickListener. onBindViewHolder sets margins by column, styles the item at prev_pos
 * as selected and every other item as plain, and sets the text from getTo_airport_kor. Each tap
 * calls to_airport_click, rebinds the tapped row and the previous selection, and records the
 * tapped position. Rebinding is what moves the highlight, because the style is chosen only at bind
 * time.
 */
package com.zallevia.airlines.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.R;
import com.zallevia.airlines.data.CalendarToAirportData;
import com.zallevia.airlines.event.RecyclerViewClickListener;

import java.util.ArrayList;

public class CalendarToAirportRecyclerViewAdapter extends RecyclerView.Adapter<CalendarToAirportRecyclerViewAdapter.ViewHolder> {

    private Context context ;
    private ArrayList<CalendarToAirportData> list_to_airport ;

    /**
     * The value -1 means nothing is selected, so no card is highlighted until the first tap.
     */
    private int prev_pos = -1;

    private RecyclerViewClickListener click_listener ;

    public CalendarToAirportRecyclerViewAdapter(Context context, ArrayList<CalendarToAirportData> list_to_airport, RecyclerViewClickListener click_listener) {
        this.context = context;
        this.list_to_airport = list_to_airport;
        this.click_listener = click_listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_calendar_to_airport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CalendarToAirportRecyclerViewAdapter.ViewHolder holder, final int position) {
        final CalendarToAirportData airport_data = list_to_airport.get(position);

        // density is truncated to a whole number before scaling the margins
        final int scale = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Column in a three-wide grid that picks the side margins. For example, density 3.0 gives
        // scale 3, and position 5 gives mod 2 and margins of 21, 30, 0 and 0 pixels.
        int mod = position % 3 ;

        if (mod == 0) {
            params.setMargins(0, 10 * scale, 7 * scale, 0) ;
        } else if (mod == 1) {
            params.setMargins(4 * scale, 10 * scale, 4 * scale, 0) ;
        } else {
            params.setMargins(7 * scale, 10 * scale, 0, 0) ;
        }

        holder.card_to_airport.setLayoutParams(params);

        // Both branches set every style property, so a reused holder never keeps the previous
        // item's highlight.
        if ( prev_pos == position ) {
            holder.wrapper_to_airport.setBackgroundResource(R.drawable.rounded_corner_on);
            holder.text_to_airport.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            holder.text_to_airport.setTypeface(null, Typeface.BOLD);
        } else {
            holder.wrapper_to_airport.setBackgroundResource(R.drawable.rounded_corner);
            holder.text_to_airport.setTextColor(ContextCompat.getColor(context, R.color.ligtht_gray));
            holder.text_to_airport.setTypeface(null, Typeface.NORMAL);
        }

        holder.text_to_airport.setText(airport_data.getTo_airport_kor());
        holder.card_to_airport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // There is no position check before this call, so a repeat tap on the selected
                // card also calls to_airport_click and rebinds the row.
                click_listener.to_airport_click(view, airport_data.getTo_airport(), airport_data.getTo_airport_kor(), position);

                notifyItemChanged(position);
                // This is skipped on the first tap, while prev_pos is still -1 and there is no old
                // row to clear. On a repeat tap prev_pos equals position, so the same row is
                // notified twice.
                if ( prev_pos != -1 ) {
                    notifyItemChanged(prev_pos);
                }

                prev_pos = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_to_airport.size();
    }

    /**
     * Holds the text, card and wrapper views that ButterKnife binds from card_calendar_to_airport.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_to_airport)
        TextView text_to_airport ;

        @BindView(R.id.card_to_airport)
        CardView card_to_airport ;

        @BindView(R.id.wrapper_to_airport)
        LinearLayout wrapper_to_airport ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
