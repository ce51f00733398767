/*
 * Builds a mixed main-content list in which each Main_Contents item becomes either a banner pager
 * or a nested promotion list. getItemViewType returns the item's get_contents_type.
 * onCreateViewHolder inflates recycler_promotion for CONTENT_PROMOTION and top_banner for any
 * other type. onBindViewHolder branches on the same type and attaches a new
 * PromotionRecyclerViewAdapter or TopBannerAdapter built from get_main_data. Items come in through
 * add_content.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.R;
import com.zallevia.airlines.data.Main_Contents;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.util.viewpager_auto_height;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity ;
    private ArrayList<Main_Contents> list_content ;

    public ContentAdapter(Activity activity) {
        this.activity = activity ;
        // Starts empty, so getItemCount returns 0 until add_content is called.
        this.list_content = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case Define.CONTENT_PROMOTION:
                View promotion_v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_promotion, parent, false);
                return new ViewHolderPromotion(promotion_v);
            case Define.CONTENT_BANNER:
            // Any type other than CONTENT_PROMOTION gets a banner holder, which matches the else
            // branch in onBindViewHolder, so the cast there gets a ViewHolderBanner.
            default:
                View banner_v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_banner, parent, false);
                return new ViewHolderBanner(banner_v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        Main_Contents content = list_content.get(position) ;
        if (content.get_contents_type() == Define.CONTENT_PROMOTION) {
            ViewHolderPromotion holder = (ViewHolderPromotion) viewHolder ;
            // Each bind installs a new layout manager and adapter, so a reused holder shows the
            // current item's data. Nested scrolling is turned off so the outer list handles the
            // scroll.
            holder.recycler_promotion.setLayoutManager(new LinearLayoutManager(holder.recycler_promotion.getContext(), RecyclerView.VERTICAL, false));
            holder.recycler_promotion.setNestedScrollingEnabled(false);
            holder.recycler_promotion.setAdapter(new PromotionRecyclerViewAdapter(activity, content.get_main_data())) ;
        } else {
            ViewHolderBanner holder = (ViewHolderBanner) viewHolder ;
            // A new pager adapter is built on every bind from this item's get_main_data.
            TopBannerAdapter banner_adapter = new TopBannerAdapter(holder.viewpager.getContext(), content.get_main_data()) ;
            holder.viewpager.setAdapter(banner_adapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list_content.get(position).get_contents_type();
    }

    @Override
    public int getItemCount() {
        return list_content.size();
    }

    /**
     * Only appends to the list and calls no notify method, so items added after the list is on
     * screen appear only when the caller triggers a refresh.
     */
    public void add_content (Main_Contents content) {
        this.list_content.add(content) ;
    }

    public class ViewHolderBanner extends RecyclerView.ViewHolder {

        @BindView(R.id.viewpager)
        viewpager_auto_height viewpager ;

        public ViewHolderBanner(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderPromotion extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_promotion)
        RecyclerView recycler_promotion ;

        public ViewHolderPromotion(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
