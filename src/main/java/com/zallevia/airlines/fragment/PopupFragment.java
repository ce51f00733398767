/*
 * A dialog with a cancel button and an exit button. onCreateView inflates the layout and binds the
 * buttons. onActivityCreated stretches the window to full width, adds the dialog animation and
 * wires the buttons. onDestroyView unbinds. Cancel only closes the dialog; exit closes it and also
 * finishes the hosting activity.
 */
package com.zallevia.airlines.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallevia.airlines.R;

public class PopupFragment extends DialogFragment {

    /**
     * onCreateView sets this, here or in a subclass, and onDestroyView calls it; a subclass that
     * does not assign it makes onDestroyView fail on null.
     */
    Unbinder unbinder;

    @BindView(R.id.btn_popup_cancel)
    Button btn_popup_cancel;

    @BindView(R.id.btn_popup_exit)
    Button btn_popup_exit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.frag_popup, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The width spans the screen while the height follows the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        //애니메이션 적용
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);

        btn_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_popup_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Finishing the host as well means exit leaves the screen the popup was shown
                // over.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound button fields once the view is gone; calling this twice for one binding
        // throws.
        unbinder.unbind();
    }
}
