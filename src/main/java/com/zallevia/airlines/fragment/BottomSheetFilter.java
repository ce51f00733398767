/*
 * Shows a bottom sheet of filter options, one "all" option and seven numbered ones, and hands the
 * chosen set back to the fragment that opened it. Each option is an ImageView and TextView pair
 * plus a boolean flag. onViewClicked flips a flag and redraws its pair, and check_all_proc then
 * turns "all" on when none of the seven is on and off otherwise. onStart restores earlier flags
 * from the arguments bundle once per instance. Confirm packs the eight flags into an Intent and
 * calls onActivityResult on the target fragment, so the caller must set arguments and a target
 * fragment before the sheet is shown.
 */
package com.zallevia.airlines.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallevia.airlines.R;
import com.zallevia.airlines.global.Define;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFilter extends BottomSheetDialogFragment implements View.OnClickListener {
    
    /**
     * Icons for the eight options. The drawable numbers run one ahead of the field numbers:
     * check_all uses ic_filter_01, check_01 uses ic_filter_02, and so on up to check_07 with
     * ic_filter_08, each with an _on variant for the selected state.
     */
    @BindView(R.id.check_all)
    ImageView check_all;
    @BindView(R.id.check_01)
    ImageView check_01;
    @BindView(R.id.check_02)
    ImageView check_02;
    @BindView(R.id.check_03)
    ImageView check_03;
    @BindView(R.id.check_04)
    ImageView check_04;
    @BindView(R.id.check_05)
    ImageView check_05;
    @BindView(R.id.check_06)
    ImageView check_06;
    @BindView(R.id.check_07)
    ImageView check_07;
    /**
     * Labels beside each icon. A selected option's label is coloured button_off and an unselected
     * one text_dark_v1.
     */
    @BindView(R.id.text_filter_all)
    TextView text_filter_all;
    @BindView(R.id.text_filter_01)
    TextView text_filter_01;
    @BindView(R.id.text_filter_02)
    TextView text_filter_02;
    @BindView(R.id.text_filter_03)
    TextView text_filter_03;
    @BindView(R.id.text_filter_04)
    TextView text_filter_04;
    @BindView(R.id.text_filter_05)
    TextView text_filter_05;
    @BindView(R.id.text_filter_06)
    TextView text_filter_06;
    @BindView(R.id.text_filter_07)
    TextView text_filter_07;
    /**
     * Set in onCreateView and released in onDestroyView; after the release every bound view field
     * above is null.
     */
    Unbinder unbinder;

    /**
     * Selection flags. These, not the icons on screen, are what confirm sends back.
     */
    private boolean is_check_all = false;
    private boolean is_check_01 = false;
    private boolean is_check_02 = false;
    private boolean is_check_03 = false;
    private boolean is_check_04 = false;
    private boolean is_check_05 = false;
    private boolean is_check_06 = false;
    private boolean is_check_07 = false;
    /**
     * Guards onStart so the arguments are applied only on the first start of this instance.
     */
    private boolean is_started = false;

    /**
     * Returns a sheet with no arguments. Unless setArguments is called, the first onStart sees a
     * null bundle and selects "all".
     */
    public static BottomSheetFilter getInstance(){
        BottomSheetFilter filter = new BottomSheetFilter();
        return filter;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the dialog hosts the returned view itself.
        View v = inflater.inflate(R.layout.frag_bottom_filter, container, false);
        // Fills the icon and label fields and wires the ten buttons to onViewClicked; the fields
        // are null until this runs.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Runs after the views exist and again each time the sheet is restarted; the arguments are
     * read on the first start only, so a restart keeps what was tapped. A null bundle selects
     * "all". A bundle without is_filter set to true leaves every flag false and nothing
     * highlighted.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (is_started) {
            return;
        }
        is_started = true;
        Bundle bundle = getArguments();

        if (bundle != null){
            // A bundle without the is_filter key counts as false.
            boolean is_filter = bundle.getBoolean("is_filter", false);
            //filter 기록이 있음
            if (is_filter == true){
                // Any missing key reads as false.
                is_check_all = bundle.getBoolean("is_check_all");
                is_check_01 = bundle.getBoolean("is_check_01");
                is_check_02 = bundle.getBoolean("is_check_02");
                is_check_03 = bundle.getBoolean("is_check_03");
                is_check_04 = bundle.getBoolean("is_check_04");
                is_check_05 = bundle.getBoolean("is_check_05");
                is_check_06 = bundle.getBoolean("is_check_06");
                is_check_07 = bundle.getBoolean("is_check_07");

                // Only checked options are redrawn; unchecked ones keep what the layout drew.
                if (is_check_all) {
                    check_all.setImageResource(R.drawable.ic_filter_01_on);
                    text_filter_all.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                }
                if (is_check_01) {
                    check_01.setImageResource(R.drawable.ic_filter_02_on);
                    text_filter_01.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                }
                if (is_check_02) {
                    check_02.setImageResource(R.drawable.ic_filter_03_on);
                    text_filter_02.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                }
                if (is_check_03) {
                    check_03.setImageResource(R.drawable.ic_filter_04_on);
                    text_filter_03.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                }
                if (is_check_04) {
                    check_04.setImageResource(R.drawable.ic_filter_05_on);
                    text_filter_04.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                }
                if (is_check_05) {
                    check_05.setImageResource(R.drawable.ic_filter_06_on);
                    text_filter_05.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                }
                if (is_check_06) {
                    check_06.setImageResource(R.drawable.ic_filter_07_on);
                    text_filter_06.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                }
                if (is_check_07) {
                    check_07.setImageResource(R.drawable.ic_filter_08_on);
                    text_filter_07.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                }

            }
            
        }

        else {
            // With no arguments at all, only "all" is marked selected; the numbered options keep
            // their layout look.
            is_check_all = true;
            check_all.setImageResource(R.drawable.ic_filter_01_on);
            text_filter_all.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
            
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the BottomSheetDialogTheme style; the view from onCreateView becomes this dialog's
        // content.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialogTheme);
        return bottomSheetDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the button listeners, so the destroyed views no
        // longer call into this fragment.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * All ten buttons route through this one handler and are told apart by id. btn_filter_dismiss
     * closes the sheet without calling the target fragment at all.
     */
    @OnClick({R.id.btn_01, R.id.btn_02, R.id.btn_03, R.id.btn_04, R.id.btn_05, R.id.btn_06, R.id.btn_07, R.id.btn_all, R.id.btn_filter_confirm, R.id.btn_filter_dismiss})
    public void onViewClicked(View view) {

        // Only the confirm branch fills and sends this intent.
        Intent intent = new Intent();

        switch (view.getId()) {
            // "All" clears the seven options and their flags in one step, without going through
            // check_all_proc.
            case R.id.btn_all:
                check_all.setImageResource(R.drawable.ic_filter_01_on);
                check_01.setImageResource(R.drawable.ic_filter_02);
                check_02.setImageResource(R.drawable.ic_filter_03);
                check_03.setImageResource(R.drawable.ic_filter_04);
                check_04.setImageResource(R.drawable.ic_filter_05);
                check_05.setImageResource(R.drawable.ic_filter_06);
                check_06.setImageResource(R.drawable.ic_filter_07);
                check_07.setImageResource(R.drawable.ic_filter_08);
                text_filter_all.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                text_filter_01.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                text_filter_02.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                text_filter_03.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                text_filter_04.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                text_filter_05.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                text_filter_06.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                text_filter_07.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                is_check_all = true;
                is_check_01 = false;
                is_check_02 = false;
                is_check_03 = false;
                is_check_04 = false;
                is_check_05 = false;
                is_check_06 = false;
                is_check_07 = false;
                break;

            // Each numbered case toggles its own flag and views, then lets check_all_proc settle
            // "all". For example, with "all" on, tapping btn_03 sets is_check_03, so
            // check_all_proc finds one option on and turns "all" off. Tapping btn_03 again leaves
            // none on, and "all" comes back on.
            case R.id.btn_01:
                if (is_check_01 == false) {
                    check_01.setImageResource(R.drawable.ic_filter_02_on);
                    text_filter_01.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                    is_check_01 = true;
                }
                else {
                    check_01.setImageResource(R.drawable.ic_filter_02);
                    is_check_01 = false;
                    text_filter_01.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                }
                check_all_proc();
                break;

            // Same toggle as btn_01. The pattern repeats through btn_07, each with its own
            // drawable pair.
            case R.id.btn_02:
                if (is_check_02 == false) {
                    check_02.setImageResource(R.drawable.ic_filter_03_on);
                    text_filter_02.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                    is_check_02 = true;
                }
                else {
                    check_02.setImageResource(R.drawable.ic_filter_03);
                    is_check_02 = false;
                    text_filter_02.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                }
                check_all_proc();
                break;

            case R.id.btn_03:
                if (is_check_03 == false) {
                    check_03.setImageResource(R.drawable.ic_filter_04_on);
                    text_filter_03.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                    is_check_03 = true;
                } else {
                    check_03.setImageResource(R.drawable.ic_filter_04);
                    is_check_03 = false;
                    text_filter_03.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                }
                check_all_proc();
                break;

            case R.id.btn_04:
                if (is_check_04 == false) {
                    check_04.setImageResource(R.drawable.ic_filter_05_on);
                    text_filter_04.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                    is_check_04 = true;
                } else {
                    check_04.setImageResource(R.drawable.ic_filter_05);
                    is_check_04 = false;
                    text_filter_04.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                }
                check_all_proc();
                break;

            case R.id.btn_05:
                if (is_check_05 == false) {

                    check_05.setImageResource(R.drawable.ic_filter_06_on);
                    text_filter_05.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                    is_check_05 = true;
                } else {
                    check_05.setImageResource(R.drawable.ic_filter_06);
                    is_check_05 = false;
                    text_filter_05.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                }
                check_all_proc();
                break;

            case R.id.btn_06:
                if (is_check_06 == false) {

                    check_06.setImageResource(R.drawable.ic_filter_07_on);
                    text_filter_06.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                    is_check_06 = true;
                } else {
                    check_06.setImageResource(R.drawable.ic_filter_07);
                    is_check_06 = false;
                    text_filter_06.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                }
                check_all_proc();
                break;

            case R.id.btn_07:
                if (is_check_07 == false) {

                    check_07.setImageResource(R.drawable.ic_filter_08_on);
                    text_filter_07.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
                    is_check_07 = true;
                } else {
                    check_07.setImageResource(R.drawable.ic_filter_08);
                    is_check_07 = false;
                    text_filter_07.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
                }
                check_all_proc();
                break;

            case R.id.btn_filter_confirm:
                //만약 아무것도 체크를 안했으면, Toast로 체크해달라고 message 띄우고, 아니면 confirm.
                if (is_check_01 == false && is_check_02 == false && is_check_03 == false && is_check_04 == false && is_check_05 == false && is_check_06 == false && is_check_07 == false && is_check_all == false){
                    // After any tap, either "all" or some option is on. So all eight flags can be
                    // false only when the arguments held is_filter false, or is_filter true with
                    // every flag false, and nothing has been tapped since.
                    Toast.makeText(getActivity(), "필터 옵션을 선택해주세요", Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    // The extra keys are the same names onStart reads, so these values, passed
                    // back as arguments with is_filter true, restore this selection.
                    intent.putExtra("is_check_all", is_check_all);
                    intent.putExtra("is_check_01", is_check_01);
                    intent.putExtra("is_check_02", is_check_02);
                    intent.putExtra("is_check_03", is_check_03);
                    intent.putExtra("is_check_04", is_check_04);
                    intent.putExtra("is_check_05", is_check_05);
                    intent.putExtra("is_check_06", is_check_06);
                    intent.putExtra("is_check_07", is_check_07);
                    // The result skips the fragment manager and is passed straight to the target
                    // fragment with REQUEST_PROMOTION_FILTER and RESULT_OK. There must be a target fragment,
                    // or this call fails on null.
                    getTargetFragment().onActivityResult(Define.REQUEST_PROMOTION_FILTER, Activity.RESULT_OK, intent);
                    // Runs after the target's onActivityResult has returned, since the call above
                    // is a direct method call.
                    dismiss();
                }
                break;

            case R.id.btn_filter_dismiss:
                // Closes without sending a result.
                dismiss();
                break;

        }
        
    }

    /**
     * Recomputes "all" from the seven numbered flags after a single toggle, updating its icon,
     * label colour and flag together.
     */
    private void check_all_proc() {
        //모든 filter code가 없으면 check_all이 켜지도록
        if (is_check_01 == false && is_check_02 == false && is_check_03 == false && is_check_04 == false && is_check_05 == false && is_check_06 == false && is_check_07 == false) {
            check_all.setImageResource(R.drawable.ic_filter_01_on);
            text_filter_all.setTextColor(ContextCompat.getColor(getContext(), R.color.button_off));
            is_check_all = true;

        } else {
            // After any numbered tap, this branch keeps "all" and a numbered option from both
            // being sent as true.
            check_all.setImageResource(R.drawable.ic_filter_01);
            text_filter_all.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_v1));
            is_check_all = false;
        }
    }

    @Override
    public void onClick(View v) {
            
    }
}
