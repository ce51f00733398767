package com.zallevia.airlines.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zallevia.airlines.R;

import java.util.Random;

public class PopupReviewFragment extends DialogFragment {

    /**
     * Holds the handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls
     * the four view fields, and a second unbind on the same handle throws IllegalStateException.
     */
    Unbinder unbinder;

    @BindView(R.id.img_popup_review)
    ImageView img_popup_review;

    @BindView(R.id.btn_popup_later)
    Button btn_popup_later;

    @BindView(R.id.btn_popup_cancel)
    Button btn_popup_cancel;

    @BindView(R.id.btn_popup_confirm)
    Button btn_popup_confirm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.frag_popup_review, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The only reason you might override this method when using onCreateView() is
        // to modify any dialog characteristics. For example, the dialog includes a
        // title by default, but your custom layout might not need it. So here you can
        // remove the dialog title, but you must call the superclass to get the Dialog.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stretches the dialog window to the full screen width while its height follows the
        // content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        //애니메이션 적용
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);

        Random rand = new Random();
        // nextInt(2) yields only 0 or 1, so each of the two images has equal odds; the placeholder
        // fills the view until Glide finishes loading.
        int _index = rand.nextInt(2);
        if( _index == 0){
            Glide.with(getActivity()).load(R.drawable.review_01)
                    .placeholder(R.drawable.review_placeholder)
                    .into(img_popup_review);
        }
        else{
            Glide.with(getActivity()).load(R.drawable.review_02)
                    .placeholder(R.drawable.review_placeholder)
                    .into(img_popup_review);
        }

        // An image tap runs the same steps as the confirm button below.
        img_popup_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sp = getActivity().getSharedPreferences("pref",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putBoolean("ud_is_modal", true);
                // apply() updates the in-memory value at once and writes to disk asynchronously,
                // so the dismiss that follows does not wait for the write.
                spe.apply();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.zallevia.airlines"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("팝업", "스토어 앱 없음 : " + e);
                }
                dismiss();
            }
        });

        btn_popup_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike cancel and confirm, this path writes no preference.
                Log.w("팝업", "나중에");
                // 나중에
                dismiss();
            }
        });

        btn_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.w("팝업", "아니오");
                // Stores the same ud_is_modal flag as confirm but opens no store page.
                SharedPreferences sp = getActivity().getSharedPreferences("pref",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putBoolean("ud_is_modal", true);
                spe.apply();

                dismiss();
            }
        });

        btn_popup_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences sp = getActivity().getSharedPreferences("pref",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putBoolean("ud_is_modal", true);
                spe.apply();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.zallevia.airlines"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("팝업", "스토어 앱 없음 : " + e);
                }
                dismiss();
            }
        });

        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(); from here on the view fields are null and must not be
        // touched.
        unbinder.unbind();
    }
}
