/*
 * Shows the frag_daily_filter_dilaog layout as a bottom sheet, with no state and no arguments.
 * getInstance only constructs it, and its onClick switch has no cases.
 */
package com.zallevia.airlines.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallevia.airlines.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DailyFilterDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static DailyFilterDialog getInstance(){
        DailyFilterDialog frag = new DailyFilterDialog();
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; no listeners are set on its views here.
        View v = inflater.inflate(R.layout.frag_daily_filter_dilaog, container, false);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
