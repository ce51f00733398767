/*
 * Lays out departure airports as selectable cards in rows of three and reports taps through
 * RecyclerViewClickListener. onBindViewHolder sets margins by column, styles the item at prev_pos
 * as selected (rounded_corner_on, dark_gray, bold) and every other item as plain, and sets the
 * text from getFrom_airport_kor. A tap on a different position calls from_airport_click, asks for
 * the old and new rows to be rebound, then moves prev_pos. The rebind is what moves the highlight,
 * because the selection style is set only in onBindViewHolder.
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
import com.zallevia.airlines.data.CalendarFromAirportData;
import com.zallevia.airlines.event.RecyclerViewClickListener;

import java.util.ArrayList;

public class CalendarFromAirportRecyclerViewAdapter extends RecyclerView.Adapter<CalendarFromAirportRecyclerViewAdapter.ViewHolder> {

    private Context context ;
    private ArrayList<CalendarFromAirportData> list_from_airport ;

    /**
     * Index of the selected item. Because it starts at 0, the first airport is shown as selected
     * before any tap.
     */
    private int prev_pos = 0;

    private RecyclerViewClickListener click_listener ;

    public CalendarFromAirportRecyclerViewAdapter(Context context, ArrayList<CalendarFromAirportData> list_from_airport, RecyclerViewClickListener click_listener) {
        this.context = context;
        this.list_from_airport = list_from_airport;
        this.click_listener = click_listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_calendar_from_airport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final CalendarFromAirportData airport_data = list_from_airport.get(position);

        // density is truncated to a whole number before scaling the margins
        final int scale = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Column in a three-wide grid: column 0 gets only a right margin, column 2 only a left
        // one, and column 1 both. For example, density 2.75 truncates to 2, and position 4 gives
        // mod 1 and margins of 8, 20, 8 and 0 pixels.
        int mod = position % 3 ;

        if (mod == 0) {
            params.setMargins(0, 10 * scale, 7 * scale, 0) ;
        } else if (mod == 1) {
            params.setMargins(4 * scale, 10 * scale, 4 * scale, 0) ;
        } else {
            params.setMargins(7 * scale, 10 * scale, 0, 0) ;
        }

        holder.card_from_airport.setLayoutParams(params);

        // The style is set in both branches because holders are reused, and a recycled holder
        // could still show the previous item's highlight.
        if ( prev_pos == position ) {
            holder.wrapper_from_airport.setBackgroundResource(R.drawable.rounded_corner_on);
            holder.text_from_airport.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            holder.text_from_airport.setTypeface(null, Typeface.BOLD);
        } else {
            holder.wrapper_from_airport.setBackgroundResource(R.drawable.rounded_corner);
            holder.text_from_airport.setTextColor(ContextCompat.getColor(context, R.color.ligtht_gray));
            holder.text_from_airport.setTypeface(null, Typeface.NORMAL);
        }

        holder.text_from_airport.setText(airport_data.getFrom_airport_kor());
        holder.card_from_airport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback and the rebinds run only for a new position, so a tap on the card
                // that is already selected does nothing.
                if ( prev_pos != position ) {
                    // The position passed here is the one captured when the row was bound.
                    click_listener.from_airport_click(view, airport_data.getFrom_airport(), airport_data.getFrom_airport_kor(), position);
                    notifyItemChanged(position);
                    // Both rows need rebinding: the new one to show the highlight and the old one
                    // to remove it. prev_pos changes only afterwards, so this call still refers to
                    // the old row.
                    notifyItemChanged(prev_pos);

                    prev_pos = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_from_airport.size();
    }

    /**
     * Holds the text, card and wrapper views that ButterKnife binds from
     * card_calendar_from_airport.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_from_airport)
        TextView text_from_airport ;

        @BindView(R.id.card_from_airport)
        CardView card_from_airport ;

        @BindView(R.id.wrapper_from_airport)
        LinearLayout wrapper_from_airport ;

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
