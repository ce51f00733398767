/*
 * Lists notices in a RecyclerView, showing each one's subject and date, and opens a detail screen
 * for the tapped notice. Binding only sets text. The holder handles the click itself: it reads the
 * notice at its current adapter position and passes that notice's idx and subject to
 * NoticeViewActivity.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.NoticeViewActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.data.NoticeData;

import java.util.ArrayList;

public class NoticeRecyclerViewAdapter extends RecyclerView.Adapter<NoticeRecyclerViewAdapter.ViewHolder> {
    private ArrayList<NoticeData> list_notice;
    private Context context;

    /**
     * The only constructor takes a FragmentActivity, so the cast to Activity on click always
     * holds.
     */
    public NoticeRecyclerViewAdapter(FragmentActivity context, ArrayList<NoticeData> list_notice) {
        this.context = context;
        this.list_notice = list_notice;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Items are read by position from the list the caller supplied, which is kept by reference
        // rather than copied.
        NoticeData n = list_notice.get(position);

        holder.text_title.setText(n.getStr_subject());
        holder.text_date.setText(n.getStr_datetime());

    }

    @Override
    public int getItemCount() {
        return list_notice.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_title)
        TextView text_title;
        @BindView(R.id.text_date)
        TextView text_date;
        @BindView(R.id.card_notice)
        LinearLayout card_notice;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs when the row has been removed, or the data has changed but layout
            // has not run yet. Reading the list then would use an invalid index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The current adapter position is used rather than one captured at bind time, so a tap
            // still opens the right notice after items move.
            NoticeData n = list_notice.get(getAdapterPosition());

            Intent intent = new Intent(context, NoticeViewActivity.class);
            intent.putExtra("idx", n.getStr_idx());
            intent.putExtra("title", n.getStr_subject());
            context.startActivity(intent);

            ((Activity)context).overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
        }
    }
}
