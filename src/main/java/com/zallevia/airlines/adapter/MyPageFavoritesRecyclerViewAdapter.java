/*
 * Shows each favorited promotion as a card built from the JSON held in a FavoritesData entry: a
 * thumbnail that is grayed when the promotion has expired, the airline, the trip period, the
 * title, a line of hashtags and a heart icon. Tapping the heart posts a toggle request for the
 * signed-in user; the server's reply sets is_favorite on the same FavoritesData object, and
 * notifyItemChanged then rebinds the card so the icon follows. Tapping the card is debounced
 * through one shared timestamp. An expired promotion shows a snackbar. Otherwise the card posts a
 * view-count update and opens either an external viewer or PromotionInfoActivity, so the context
 * must be an Activity.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zallevia.airlines.PromotionInfoActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.data.FavoritesData;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPageFavoritesRecyclerViewAdapter extends RecyclerView.Adapter<MyPageFavoritesRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: getItemCount and the toggle callback's indexOf both read the
     * caller's live list.
     */
    private ArrayList<FavoritesData> list_favorites;
    private Context context;
    /**
     * One timestamp for the whole adapter, so a tap on any card within a second of a tap on
     * another card is ignored too.
     */
    private long last_click_time = 0;
    private FirebaseAuth fb_auth;

    /**
     * The click handlers cast context to Activity to start screens, so passing a non-Activity
     * context fails only when a card is tapped.
     */
    public MyPageFavoritesRecyclerViewAdapter(Context context, ArrayList<FavoritesData> list_favorites) {
        this.context = context;
        this.list_favorites = list_favorites;
        fb_auth = FirebaseAuth.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_my_favorites, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            JSONObject jsonObject = list_favorites.get(position).get_json_data();

            // Each getString throws JSONException when the key is absent, which skips the rest of
            // the binding, so views set later keep what a recycled holder showed before.
            String is_blank = jsonObject.getString("is_blank");
            String event_url = jsonObject.getString("event_url");
            String title = jsonObject.getString("subject");
            final String idx = jsonObject.getString("a_idx");
            String thumbnail_url = jsonObject.getString("thumbnail");
            String is_expired = jsonObject.getString("is_expired");

            // Expired entries (is_expired "Y", any case) load the same thumbnail through a
            // grayscale transform.
            if (is_expired.equalsIgnoreCase("Y")) {
                Glide.with(context).load(thumbnail_url)
                        .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .into(holder.img_promotion);
            } else {
                Glide.with(context).load(thumbnail_url)
                        .into(holder.img_promotion);
            }


            // The rounded drawable together with setClipToOutline crops the loaded image to the
            // drawable's rounded outline.
            holder.img_promotion.setBackground(context.getDrawable(R.drawable.rounded_corner_10));
            holder.img_promotion.setClipToOutline(true);

            holder.text_airlines.setText(jsonObject.getString("airlines_orig"));
            holder.text_period_trip.setText(jsonObject.getString("period_trip"));
            holder.text_promotion_title.setText(title);

            // Tags are added in a fixed order, each followed by a space; for example, filter_01
            // and filter_03 set to "Y" give two labels separated and ended by a space.
            String filter_txt = "";
            if (jsonObject.getString("filter_01").equalsIgnoreCase("Y")) {
                filter_txt = filter_txt + "#일본 ";
            }
            if (jsonObject.getString("filter_02").equalsIgnoreCase("Y")) {
                filter_txt = filter_txt + "#동남아 ";
            }
            if (jsonObject.getString("filter_03").equalsIgnoreCase("Y")) {
                filter_txt = filter_txt + "#대양주 ";
            }
            if (jsonObject.getString("filter_04").equalsIgnoreCase("Y")) {
                filter_txt = filter_txt + "#중화권 ";
            }
            if (jsonObject.getString("filter_05").equalsIgnoreCase("Y")) {
                filter_txt = filter_txt + "#국내선 ";
            }
            if (jsonObject.getString("filter_06").equalsIgnoreCase("Y")) {
                filter_txt = filter_txt + "#유럽/미주 ";
            }
            if (jsonObject.getString("is_calendar").equalsIgnoreCase("Y")) {
                filter_txt = filter_txt + "#특가 캘린더 ";
            }

            // Every '#' is wrapped in a gray font tag, so after Html.fromHtml only the hash signs
            // are gray and the label text keeps the view's colour.
            filter_txt = filter_txt.replace("#", "<font color='#C1C1C1'>#</font>");

            Spanned filter;
            filter = Html.fromHtml(filter_txt);
            holder.text_filter.setText(filter);

            // The listener below captures this exact object, and the network callback mutates it
            // later.
            final FavoritesData favorite = list_favorites.get(position);
            if (favorite.is_favorite) {
                holder.img_favorite.setImageResource(R.drawable.ic_favorite);
            } else {
                holder.img_favorite.setImageResource(R.drawable.ic_favorite_border_white);
            }

            holder.img_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens for a user who is not signed in, because getUid() is null.
                    if (fb_auth.getUid() != null) {
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        params.add("p_idx", idx);
                        params.add("uid", fb_auth.getCurrentUser().getUid());
                        params.add("device_type", "android");
                        client.setUserAgent("android/3.6.3");
                        client.post("https://airfare.example/_airlines/user/favorite_toggle.php", params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String result_check = new String(responseBody);
                                // Only a reply of "add" (any case) marks the item as a favorite;
                                // any other body sets it to false.
                                favorite.is_favorite = result_check.equalsIgnoreCase("add");
                                // The card is refreshed only if the item is still in the list, and
                                // its current index is looked up because positions may have
                                // shifted since the tap.
                                if (list_favorites.contains(favorite)) {
                                    notifyItemChanged(list_favorites.indexOf(favorite));
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                            }
                        });
                    }
                }
            });

            // 클릭 이벤트
            holder.card_my_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: if the last accepted tap was at 5000 ms and the new one is at 5600
                    // ms, the gap of 600 is below 1000, so the tap is logged and dropped.
                    if (SystemClock.elapsedRealtime() - last_click_time < 1000){
                        Log.w("마이페이지", "더블클릭");
                        return;
                    }

                    last_click_time = SystemClock.elapsedRealtime();

                    if (is_expired.equalsIgnoreCase("Y")) {
                        Snackbar.make(holder.itemView, "종료된 특가입니다.", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();

                    } else {
                        // 조회수 업데이트
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        params.put("idx", idx);
                        params.put("from", "android");
                        // The view-count post is not awaited; navigation below starts at once
                        // whatever the request's outcome.
                        client.setTimeout(1000);
                        client.setUserAgent("android/3.6.3");
                        client.post("http://airfare.example/_airlines/update_view_count.php", params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                            }
                        });

                        // When is_blank is "Y", event_url is handed to the system as an
                        // ACTION_VIEW intent instead of the in-app screen.
                        if (is_blank.equalsIgnoreCase("Y")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(event_url));
                            ((Activity) context).startActivity(browserIntent);
                        } else {


                            // PromotionInfoActivity receives the title, the id, the event URL and
                            // the thumbnail URL as string extras.
                            Intent intent = new Intent(v.getContext(), PromotionInfoActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("idx", idx);
                            intent.putExtra("event_url", event_url);
                            intent.putExtra("img_url", thumbnail_url);
                            ((Activity) context).startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                        }
                    }
                }
            });

        } catch (JSONException e) {
            // Covers only JSON errors raised during binding; nothing is shown to the user.
            e.printStackTrace();
            Log.w("마이페이지", "에러 : " + e);
        }
    }

    @Override
    public int getItemCount() {
        return list_favorites.size();
    }

    /**
     * The fields are filled by ButterKnife.bind, which uses the matching ViewHolder_ViewBinding
     * class, so the field names and types must stay in step with it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_promotion) ImageView img_promotion;
        @BindView(R.id.img_favorite) ImageView img_favorite;
        @BindView(R.id.text_promotion_title) TextView text_promotion_title;
        @BindView(R.id.text_period_trip) TextView text_period_trip;
        @BindView(R.id.text_filter) TextView text_filter;
        @BindView(R.id.text_airlines) TextView text_airlines;
        @BindView(R.id.card_my_favorite) ConstraintLayout card_my_favorite;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

}
