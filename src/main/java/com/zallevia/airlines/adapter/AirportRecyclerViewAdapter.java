/*
 * Shows a list of AirportData as cards and sends the tapped airport back to the screen that opened
 * it. onCreateViewHolder inflates card_airport, the ViewHolder collects its views, and
 * onBindViewHolder fills in the place name, airport string and country name and sets a click
 * listener. A tap puts the place id, place name and country name into a result Intent with
 * RESULT_OK and finishes the hosting Activity, so this list is meant for a pick-one screen started
 * for a result.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.R;
import com.zallevia.airlines.data.AirportData;

import java.util.ArrayList;

public class AirportRecyclerViewAdapter extends RecyclerView.Adapter<AirportRecyclerViewAdapter.ViewHolder> {

    /**
     * Stored as a reference to the caller's list; it is read at bind time, so later changes to
     * that list show only after a notify call.
     */
    private ArrayList<AirportData> list_airport ;
    /**
     * Must be an Activity, because the click handler casts it to set the result and finish.
     */
    private Context context ;

    public AirportRecyclerViewAdapter(Context context, ArrayList<AirportData> list_airport) {
        this.list_airport = list_airport ;
        this.context = context ;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_airport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AirportData data = list_airport.get(position);
        holder.txt_airport.setText(data.get_place_name());
        holder.txt_code.setText(data.get_str_airport());
        holder.txt_state.setText(data.get_country_name()); // 국가명

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The extra named airport_code holds get_place_id, not the get_str_airport value
                // shown in txt_code.
                intent.putExtra("airport_code",data.get_place_id());
                intent.putExtra("place_name",data.get_place_name());
                intent.putExtra("country_name",data.get_country_name());
                ((Activity)context).setResult(Activity.RESULT_OK,intent);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_airport.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_airport  ;
        TextView txt_code ;
        TextView txt_state ;

        @BindView(R.id.card_view)
        CardView card_view ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills only card_view here; the three text views are looked up by id in
            // the lines below.
            ButterKnife.bind(this, itemView);
            txt_airport = itemView.findViewById(R.id.txt_airport);
            txt_code = itemView.findViewById(R.id.txt_code);
            txt_state = itemView.findViewById(R.id.txt_state);
        }
    }
}
