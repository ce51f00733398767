/*
 * Shows each HotelsData entry as a card with a cached image, a name, a state and a rating, and
 * opens the entry's link when the card is tapped. onCreateViewHolder inflates the card, and its
 * ViewHolder binds the child views through ButterKnife. onBindViewHolder then fills them, sets
 * margins that depend on position, and sizes the image and the name from the screen width. The
 * list is shared with the caller, so getItemCount, binding and clicks all read its current
 * content. A tap starts a viewer for the link and then sends a view log to a remote endpoint
 * without waiting for the reply.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.zallevia.airlines.R;
import com.zallevia.airlines.data.HotelsData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class HotelsRecyclerViewAdapter extends RecyclerView.Adapter<HotelsRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes made by the caller are only shown after a notify
     * call on this adapter.
     */
    private ArrayList<HotelsData> list_hotels;
    /**
     * Must be an Activity, because the click handler casts it to start the link viewer.
     */
    private Context context;

    public HotelsRecyclerViewAdapter(Context c, ArrayList<HotelsData> list) {
        this.context = c;
        this.list_hotels = list;
    }




    @Override
    public HotelsRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_hotels, parent, false);
        return new HotelsRecyclerViewAdapter.ViewHolder(view);
    }
    // called data is assigned to view
    @Override
    public void onBindViewHolder(HotelsRecyclerViewAdapter.ViewHolder holder, int position) {
        HotelsData item = list_hotels.get(position);
        // A fresh AQuery on the application context loads the URL with memory and file caching on
        // and a fade-in, with no target width or fallback image.
        AQuery aq = new AQuery(context.getApplicationContext());
        aq.id(holder.img_hotels).image(item.get_str_img_url(),true,true,0,0,null,AQuery.FADE_IN);

        // Layout params are replaced on every bind because holders are recycled, so margins left
        // from an earlier position must be overwritten. The base unit is 10dp. The first card gets
        // a 20dp left margin, the last card a 20dp right margin, and every card a 10dp bottom
        // margin. At density 3, margin10 is 30px, so the first card's left margin is 60px. With a
        // single item, only the first-card branch runs.
        if ( position ==0 ) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            float d = context.getResources().getDisplayMetrics().density;
            int margin10 = (int)(10 * d);
            params.setMargins(margin10 *2,0,0,margin10);
            holder.layout_hotels.setLayoutParams(params);
        } else if (position == list_hotels.size() -1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            float d = context.getResources().getDisplayMetrics().density;
            int margin10 = (int)(10 * d);
            params.setMargins(margin10,0,margin10*2,margin10);
            holder.layout_hotels.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            float d = context.getResources().getDisplayMetrics().density;
            int margin10 = (int)(10 * d);
            params.setMargins(margin10,0,0,margin10);
            holder.layout_hotels.setLayoutParams(params);
        }

        // set image view width
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width is taken in dp, 35dp and 20dp are subtracted, and the rest is divided by
        // 2.5. For a 1080px screen at density 3 this gives 360dp, then 305dp, then 122.0dp. The
        // image then gets 366px and the name 366 - 60 = 306px, which keeps the name 20dp narrower
        // than the image.
        int deviceWidth = (int)(dm.widthPixels/dm.density);
        int blockWidth = (int)(deviceWidth-(10*3.5)-20);
        double doubleBaseBlockWidth = (double)blockWidth/2.5;
        // The width is written into the view's existing params object; no new params are set.
        ViewGroup.LayoutParams v = holder.img_hotels.getLayoutParams();
        v.width = (int)(doubleBaseBlockWidth * dm.density);

        ViewGroup.LayoutParams n = holder.text_hotel_name.getLayoutParams();
        n.width = (int)(doubleBaseBlockWidth * dm.density) - (int)(20 * dm.density) ;

        holder.text_hotel_name.setText(item.get_str_hotel_name());
        holder.text_state.setText(item.get_str_state());
        holder.text_rating.setText(item.get_str_rating());
    }

    @Override
    public int getItemCount() {
        return list_hotels.size();
    }

    /**
     * Inner rather than static, so a click can read list_hotels and context from the owning
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.layout_hotels) LinearLayout layout_hotels;
        @BindView(R.id.img_hotels) ImageView img_hotels;
        @BindView(R.id.text_hotel_name) TextView text_hotel_name;
        @BindView(R.id.text_state) TextView text_state;
        @BindView(R.id.text_rating) TextView text_rating;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole card is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 while the item is being removed or before it is laid
            // out. Such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            HotelsData item = list_hotels.get(getAdapterPosition());

            Log.w("호텔", "링크주소 : " + item.get_str_link_url());
            item.get_str_link_type();
            String link_url = item.get_str_link_url();

            // The viewer is started before the log request, so it opens whatever happens to
            // logging. The cast throws ClassCastException when context is not an Activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link_url));
            ((Activity) context).startActivity(intent);

            String a_idx = item.get_str_a_idx();
            String h_idx = item.get_str_h_idx();

            // The log post carries both ids and the platform, gives up after 5 seconds, and leaves
            // both outcomes unhandled, so nothing on screen depends on it.
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(5000);
            RequestParams params = new RequestParams();
            params.put("a_idx", a_idx);
            params.put("h_idx", h_idx);
            params.put("device_type", "android");

            client.post("http://hotels-log.example/_airlines/log/hotels_update.php", params
                    , new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responses) {

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responses, Throwable error) {
                }
            });
        }
    }
}
