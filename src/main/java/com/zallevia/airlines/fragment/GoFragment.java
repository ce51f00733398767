/*
 * Inflates the frag_go layout, binds recyclerGo through ButterKnife and lets callers mark through
 * go_tab_click that its tab was tapped.
 */
package com.zallevia.airlines.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.R;

public class GoFragment extends Fragment {

    @BindView(R.id.recycler_go)
    RecyclerView recyclerGo;
    int tmp_cnt = 0;
    Boolean is_tab_click = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_go, container, false);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Only sets is_tab_click to true; nothing in this class resets it.
     */
    public void go_tab_click() {
        is_tab_click = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
