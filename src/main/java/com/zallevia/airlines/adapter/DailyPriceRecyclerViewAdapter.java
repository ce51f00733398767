/*
 * Renders a flat list of DailyPriceData as a mix of week header rows and daily fare cards,
 * choosing the layout from each item's content type. A fare card shows date, price, destination
 * names, airline logo and a lowest-price badge. An item with an empty or non-positive price is
 * drawn as sold out, with a grayscale image. A tap on a fare card passes a one-second debounce and
 * then goes to the DailyClickListener with the fare's details and position. The thumbnail URL and
 * the outbound low price given at construction are shared by every card.
 */
package com.zallevia.airlines.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zallevia.airlines.R;
import com.zallevia.airlines.data.DailyPriceData;
import com.zallevia.airlines.event.DailyClickListener;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.util.FravelUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class DailyPriceRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<DailyPriceData> list_daily_price;
    private Context context;
    private DailyClickListener daily_click_listener;
    private String thumb_url = "";
    private String bg_url = "";
    private int inbound_low_price = 0;
    private int outbound_low_price = 0;
    /**
     * Supplies calc_day, whose result follows the date on each card and is also sent to the
     * listener on click.
     */
    private FravelUtils fravel = new FravelUtils();
    /**
     * elapsedRealtime of the last click that was forwarded. This one adapter field is shared by
     * all content holders, so the debounce covers the whole list, not each card.
     */
    private long last_click_time = 0;

    public DailyPriceRecyclerViewAdapter(Context activity,
                                         ArrayList<DailyPriceData> list_daily_price,
                                         String thumb_url,
                                         String bg_url,
                                         int outbound_low_price,
                                         int inbound_low_price,
                                         DailyClickListener listener) {
        this.context = activity;
        this.list_daily_price = list_daily_price;
        this.daily_click_listener = listener;
        this.thumb_url = thumb_url;
        this.bg_url = bg_url;
        this.inbound_low_price = inbound_low_price;
        this.outbound_low_price = outbound_low_price;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;


        // viewType comes from getItemViewType: 0 inflates the header layout, and any other value
        // inflates the fare card layout.
        if (viewType == 0) {
            View header_view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_daily_header, viewGroup, false);
            holder = new ViewHolderHeader(header_view);


        } else {
            View content_view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_daily_price, viewGroup, false);
            holder = new ViewHolderContent(content_view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both view types read the same list item; a header item supplies the week and period
        // strings, and a content item supplies the fare fields.
        final DailyPriceData data = list_daily_price.get(position);

        if (getItemViewType(position) == 0) {
            // The cast relies on RecyclerView handing back a holder created for this position's
            // view type.
            ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;

            viewHolderHeader.text_week.setText(data.getStr_week());
            viewHolderHeader.text_period.setText(data.getStr_period());

        } else {
            ViewHolderContent viewHolderContent = (ViewHolderContent) holder;
            // The boarding date must split on "-" into at least three parts; parts 1 and 2 become
            // month and day. For example, parts [Y, 03, 07] give "03월 07일" followed by calc_day's
            // text, and leading zeros are kept.
            String[] date_array = data.getStr_boarding_date().split("-");
            String str_date = date_array[1] + "월 " + date_array[2] + "일" + fravel.calc_day(data.getStr_boarding_date());
            viewHolderContent.text_date.setText(str_date);

            String str_price = data.getStr_price();

            // Both names come from the Define maps, keyed by getStr_to_airport.
            String str_airport_kor = Define.AIRPORT_LIST_KOR.get(data.getStr_to_airport());
            String str_airport_eng = Define.AIRPORT_LIST_ENG.get(data.getStr_to_airport());

            // The logo is loaded for every card, including sold-out cards, where the branch below
            // then hides it.
            Glide.with(context).load(data.getStr_logo_url()).into(viewHolderContent.img_airlines);

            // An empty string or a parsed value of 0 or less marks the fare sold out. Any other
            // non-numeric text makes parseInt throw.
            boolean is_valid_price = true;

            if (str_price.equalsIgnoreCase("")) {
                is_valid_price = false;
            } else if (Integer.parseInt(str_price) <= 0) {
                is_valid_price = false;
            }

            // Both branches set the won label, price text, airport image and name and logo visibility,
            // because a recycled holder would otherwise keep the previous card's state.
            if (is_valid_price) {
                viewHolderContent.text_won.setVisibility(View.VISIBLE);
                // %,d groups thousands with the default locale's separator; for example, 125000
                // becomes "125,000".
                viewHolderContent.text_price.setText(String.format("%,d", Integer.parseInt(str_price)));
                Glide.with(this.context).load(thumb_url).into(viewHolderContent.img_airport);
                viewHolderContent.text_state_kor.setText(str_airport_kor);
                viewHolderContent.text_state_eng.setText(str_airport_eng);
                viewHolderContent.text_state_eng.setTypeface(null, Typeface.BOLD);
                viewHolderContent.img_airlines.setVisibility(View.VISIBLE);

            } else {
                viewHolderContent.text_won.setVisibility(View.GONE);
                viewHolderContent.text_price.setText("");
                // A sold-out card loads the same thumbnail through GrayscaleTransformation, which
                // uses Glide's shared bitmap pool.
                Glide.with(this.context).load(thumb_url).bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool())).into(viewHolderContent.img_airport);
                viewHolderContent.text_state_kor.setText(str_airport_kor);
                viewHolderContent.text_state_eng.setText("SOLD OUT");
                viewHolderContent.text_state_eng.setTypeface(null, Typeface.NORMAL);
                // INVISIBLE keeps the logo's space in the layout, while the won label above uses
                // GONE and gives its space up.
                viewHolderContent.img_airlines.setVisibility(View.INVISIBLE);
            }


            // The badge shows when the raw price string equals the outbound low price as text:
            // "89000" matches 89000, but "089000" or "89,000" would not.
            if(data.getStr_price().equals(String.valueOf(outbound_low_price))){
                viewHolderContent.img_low_badge.setVisibility(View.VISIBLE);
            }else{
                viewHolderContent.img_low_badge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever getContent_type holds; onCreateViewHolder and onBindViewHolder
        // treat only 0 as a header.
        return list_daily_price.get(position).getContent_type();
    }

    @Override
    public int getItemCount() {
        return list_daily_price.size();
    }


    /**
     * A fare card holder. Its ten views are found by ButterKnife.bind through the matching binding
     * class.
     */
    public class ViewHolderContent extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_airport)
        ImageView img_airport;
        @BindView(R.id.img_airlines)
        ImageView img_airlines;
        @BindView(R.id.img_low_badge)
        ImageView img_low_badge;
        @BindView(R.id.text_date)
        TextView text_date;
        @BindView(R.id.text_won)
        TextView text_won;
        @BindView(R.id.text_price)
        TextView text_price;
        @BindView(R.id.text_state_eng)
        TextView text_state_eng;
        @BindView(R.id.text_state_kor)
        TextView text_state_kor;
        @BindView(R.id.wrapper_to_airport)
        LinearLayout wrapper_to_airport;
        @BindView(R.id.card_to_airport)
        CardView card_to_airport;


        public ViewHolderContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder is its own listener, so a tap anywhere on the item view reaches onClick
            // below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int index = this.getAdapterPosition();
            // NO_POSITION means the item is no longer in the adapter's current data, for example
            // after a removal that has not been laid out yet. The click is dropped rather than
            // reading a wrong index.
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            final DailyPriceData data = list_daily_price.get(index);

            String str_price = data.getStr_price();
            // An empty price shows a long Snackbar saying the ticket is sold out; its action has
            // no listener.
            if (str_price.equalsIgnoreCase("")) {
                Snackbar snackbar = Snackbar
                        .make(v, "판매가 완료된 항공권입니다.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null);
                snackbar.show();
                return;
            }

            int valid_price = Integer.parseInt(str_price);

            // A price of 0 or less is ignored with no message, unlike the empty case above.
            if (valid_price > 0) {

                // Ignore repeated clicks within one second
                if(SystemClock.elapsedRealtime() - last_click_time < 1000){
                    return;
                }
                // The time is recorded only when a click passes. If a click is forwarded at 5000
                // ms, a tap at 5600 is dropped, and a tap at 6100 is forwarded because 6100 - 5000
                // = 1100. elapsedRealtime does not move when the wall clock is changed.
                last_click_time = SystemClock.elapsedRealtime();

                String airlines = data.getStr_airlines();
                // The listener receives the Define.AIRPORT_LIST_ENG name, not the raw
                // getStr_to_airport value.
                String airport = Define.AIRPORT_LIST_ENG.get(data.getStr_to_airport());
                String start_date = data.getStr_boarding_date();
                String logo_url = data.getStr_logo_url();
                String inout = fravel.calc_day(data.getStr_boarding_date());

                daily_click_listener.daily_card_click(valid_price,
                        airlines,
                        airport,
                        start_date,
                        inout,
                        logo_url,
                        this.getAdapterPosition());


            }
        }

    }

    /**
     * A header row holder with two text views. Its onClick has no body, so taps on headers have no
     * effect.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_week)
        TextView text_week;
        @BindView(R.id.text_period)
        TextView text_period;


        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

    }


}
