/*
 * Lets the user choose a cabin class and the numbers of adults, children and infants, keeping the
 * choice in SharedPreferences file "pref" between visits. onCreate binds the views with
 * ButterKnife, sets up the toolbar, then init_option loads the saved values, highlights the
 * matching class button and calls update_passenger to show the counts and tint the plus/minus
 * icons. The click handlers change only the in-memory fields and redraw; nothing is written until
 * confirm, which commits all four values, sets the result and finishes with a slide-down
 * transition. The bound views must exist before any init_ method runs.
 */
package com.zallevia.airlines;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.global.Define;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TicketOptionActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_economy)
    Button btn_economy;
    @BindView(R.id.btn_premiumeconomy)
    Button btn_premiumeconomy;
    @BindView(R.id.btn_business)
    Button btn_business;
    @BindView(R.id.btn_first)
    Button btn_first;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.text_adults)
    TextView text_adults;
    @BindView(R.id.text_children)
    TextView text_children;
    @BindView(R.id.text_infants)
    TextView text_infants;
    @BindView(R.id.btn_adults_remove)
    ImageView btn_adults_remove;
    @BindView(R.id.btn_adults_add)
    ImageView btn_adults_add;
    @BindView(R.id.btn_children_remove)
    ImageView btn_children_remove;
    @BindView(R.id.btn_children_add)
    ImageView btn_children_add;
    @BindView(R.id.btn_infants_remove)
    ImageView btn_infants_remove;
    @BindView(R.id.btn_infants_add)
    ImageView btn_infants_add;

    /**
     * Kept between 1 and 8 by the add/remove guards in onClick; it is also the upper bound for
     * infants.
     */
    private int adults=1;  // 성인
    /**
     * Kept between 0 and 8 by the guards in onClick.
     */
    private int children=0; // 소아
    /**
     * Kept between 0 and adults: the add guard stops at adults, and removing an adult pulls
     * infants down to match.
     */
    private int infants=0;  // 유아
    /**
     * Holds one of "economy", "premiumeconomy", "business" or "first" once a class button is
     * tapped; saved under the same key on confirm.
     */
    private String cabin_class="economy"; // 좌석등급


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_option);

        // Must run before init_toolbar and init_option, because both dereference the bound view
        // fields, which are null until binding.
        ButterKnife.bind(this);
        init_toolbar();
        init_option();

    }

    // 기존 설정 불러오기
    private void init_option() {
        // The file name and keys must match the ones written on confirm.
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);

        // The defaults (1 adult, 0 children, 0 infants, economy) apply only when a key has never
        // been saved; otherwise these are exactly what confirm last committed, read back without
        // further range checks.
        adults = pref.getInt("adults",1);
        children = pref.getInt("children",0);
        infants = pref.getInt("infants",0);
        cabin_class = pref.getString("cabin_class","economy");


        // 좌석 정보 업데이트 (알 수 없는 값은 economy로 표시)
        switch(cabin_class)
        {
            // Only the highlighting falls back to economy; cabin_class itself keeps an
            // unrecognised stored string until a class button is tapped, so confirming without a
            // tap writes that string back unchanged.
            default:
            case "economy":
                // The selected button gets the borderess_box_on background with white text and the
                // other three get border_box with black text; onViewClicked repeats the same
                // pattern, so both must change together.
                btn_economy.setBackgroundResource(R.drawable.borderess_box_on);
                btn_premiumeconomy.setBackgroundResource(R.drawable.border_box);
                btn_business.setBackgroundResource(R.drawable.border_box);
                btn_first.setBackgroundResource(R.drawable.border_box);

                btn_economy.setTextColor(Color.parseColor("#ffffff"));
                btn_premiumeconomy.setTextColor(Color.parseColor("#000000"));
                btn_business.setTextColor(Color.parseColor("#000000"));
                btn_first.setTextColor(Color.parseColor("#000000"));
                break;
            case "premiumeconomy":
                btn_economy.setBackgroundResource(R.drawable.border_box);
                btn_premiumeconomy.setBackgroundResource(R.drawable.borderess_box_on);
                btn_business.setBackgroundResource(R.drawable.border_box);
                btn_first.setBackgroundResource(R.drawable.border_box);

                btn_economy.setTextColor(Color.parseColor("#000000"));
                btn_premiumeconomy.setTextColor(Color.parseColor("#ffffff"));
                btn_business.setTextColor(Color.parseColor("#000000"));
                btn_first.setTextColor(Color.parseColor("#000000"));
                break;
            case "business":
                btn_economy.setBackgroundResource(R.drawable.border_box);
                btn_premiumeconomy.setBackgroundResource(R.drawable.border_box);
                btn_business.setBackgroundResource(R.drawable.borderess_box_on);
                btn_first.setBackgroundResource(R.drawable.border_box);

                btn_economy.setTextColor(Color.parseColor("#000000"));
                btn_premiumeconomy.setTextColor(Color.parseColor("#000000"));
                btn_business.setTextColor(Color.parseColor("#ffffff"));
                btn_first.setTextColor(Color.parseColor("#000000"));
                break;
            case "first":
                btn_economy.setBackgroundResource(R.drawable.border_box);
                btn_premiumeconomy.setBackgroundResource(R.drawable.border_box);
                btn_business.setBackgroundResource(R.drawable.border_box);
                btn_first.setBackgroundResource(R.drawable.borderess_box_on);

                btn_economy.setTextColor(Color.parseColor("#000000"));
                btn_premiumeconomy.setTextColor(Color.parseColor("#000000"));
                btn_business.setTextColor(Color.parseColor("#000000"));
                btn_first.setTextColor(Color.parseColor("#ffffff"));
                break;
        }

        // 인원 정보 업데이트
        update_passenger();

    }

    // 승객 정보 업데이트
    private void update_passenger() {
        // The int is turned into a String first because TextView.setText(int) would treat the
        // number as a string resource id.
        text_adults.setText(adults+"");
        text_children.setText(children+"");
        text_infants.setText(infants+"");

        // 버튼 비활성화/활성화 처리
        if(adults==1)
        {
            // Only the tint changes; the icon stays clickable, and the guard in onClick is what
            // actually keeps adults at 1 or more.
            btn_adults_remove.setColorFilter(Define.COLOR_DISABLE);
        }
        else
        {
            btn_adults_remove.setColorFilter(Define.COLOR_ENABLE);
        }

        if(adults==8)
        {
            // Matches the adults<8 guard in onClick, so the icon greys out exactly when a further
            // add would be refused.
            btn_adults_add.setColorFilter(Define.COLOR_DISABLE);
        }
        else
        {
            btn_adults_add.setColorFilter(Define.COLOR_ENABLE);
        }

        if(children==0)
        {
            // Greyed at 0 to match the children>0 guard in onClick.
            btn_children_remove.setColorFilter(Define.COLOR_DISABLE);
        }
        else
        {
            btn_children_remove.setColorFilter(Define.COLOR_ENABLE);
        }

        if(children==8)
        {
            // Greyed at 8 to match the children<8 guard in onClick.
            btn_children_add.setColorFilter(Define.COLOR_DISABLE);
        }
        else
        {
            btn_children_add.setColorFilter(Define.COLOR_ENABLE);
        }



        if(infants==0)
        {
            // Greyed at 0 to match the infants>0 guard in onClick.
            btn_infants_remove.setColorFilter(Define.COLOR_DISABLE);
        }
        else
        {
            btn_infants_remove.setColorFilter(Define.COLOR_ENABLE);
        }

        // The infant limit moves with the adult count: with 2 adults and 2 infants the add icon
        // greys out, and after a third adult is added it is enabled again on the next redraw.
        if(infants==adults)
        {
            btn_infants_add.setColorFilter(Define.COLOR_DISABLE);
        }
        else
        {
            btn_infants_add.setColorFilter(Define.COLOR_ENABLE);
        }

        Log.w("티켓","승객 정보 업데이트"+adults);
    }

    /**
     * Installs the toolbar as the action bar with a close icon in the up position; the collapsing
     * layout's own title is turned off.
     */
    private void init_toolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setElevation(31);

        toolbar_layout.setTitleEnabled(false);

        // Closing this way calls finish() without setResult, so the caller receives the platform
        // default RESULT_CANCELED and the saved preferences stay as they were.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Overridden so both the close icon and confirm play the hold/slide_out_bottom transition;
     * overridePendingTransition has to follow super.finish() to replace the default exit
     * animation.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.hold,R.anim.slide_out_bottom);
    }


    /**
     * Handles the four cabin-class buttons: it redraws all four so exactly one looks selected and
     * records the choice in cabin_class, which is persisted only when confirm is pressed.
     */
    @OnClick({R.id.btn_economy, R.id.btn_premiumeconomy, R.id.btn_business, R.id.btn_first})
    public void onViewClicked(View view) {

        // 버튼 활성화/비활성화 장식 처리 및 좌석등급정보 업데이트
        switch (view.getId()) {
            case R.id.btn_economy:

                btn_economy.setBackgroundResource(R.drawable.borderess_box_on);
                btn_premiumeconomy.setBackgroundResource(R.drawable.border_box);
                btn_business.setBackgroundResource(R.drawable.border_box);
                btn_first.setBackgroundResource(R.drawable.border_box);

                btn_economy.setTextColor(Color.parseColor("#ffffff"));
                btn_premiumeconomy.setTextColor(Color.parseColor("#000000"));
                btn_business.setTextColor(Color.parseColor("#000000"));
                btn_first.setTextColor(Color.parseColor("#000000"));

                cabin_class = "economy";
                break;
            case R.id.btn_premiumeconomy:
                btn_economy.setBackgroundResource(R.drawable.border_box);
                btn_premiumeconomy.setBackgroundResource(R.drawable.borderess_box_on);
                btn_business.setBackgroundResource(R.drawable.border_box);
                btn_first.setBackgroundResource(R.drawable.border_box);

                btn_economy.setTextColor(Color.parseColor("#000000"));
                btn_premiumeconomy.setTextColor(Color.parseColor("#ffffff"));
                btn_business.setTextColor(Color.parseColor("#000000"));
                btn_first.setTextColor(Color.parseColor("#000000"));

                cabin_class = "premiumeconomy";
                break;
            case R.id.btn_business:
                btn_economy.setBackgroundResource(R.drawable.border_box);
                btn_premiumeconomy.setBackgroundResource(R.drawable.border_box);
                btn_business.setBackgroundResource(R.drawable.borderess_box_on);
                btn_first.setBackgroundResource(R.drawable.border_box);

                btn_economy.setTextColor(Color.parseColor("#000000"));
                btn_premiumeconomy.setTextColor(Color.parseColor("#000000"));
                btn_business.setTextColor(Color.parseColor("#ffffff"));
                btn_first.setTextColor(Color.parseColor("#000000"));

                cabin_class = "business";
                break;
            case R.id.btn_first:
                btn_economy.setBackgroundResource(R.drawable.border_box);
                btn_premiumeconomy.setBackgroundResource(R.drawable.border_box);
                btn_business.setBackgroundResource(R.drawable.border_box);
                btn_first.setBackgroundResource(R.drawable.borderess_box_on);

                btn_economy.setTextColor(Color.parseColor("#000000"));
                btn_premiumeconomy.setTextColor(Color.parseColor("#000000"));
                btn_business.setTextColor(Color.parseColor("#000000"));
                btn_first.setTextColor(Color.parseColor("#ffffff"));

                cabin_class = "first";
                break;
        }
    }

    /**
     * Handles the six plus/minus icons and the confirm button, dispatching on the clicked view's
     * id.
     */
    @OnClick({R.id.btn_adults_remove, R.id.btn_adults_add, R.id.btn_children_remove, R.id.btn_children_add, R.id.btn_infants_remove, R.id.btn_infants_add, R.id.btn_confirm, })
    public void onClick(View view)
    {
        switch (view.getId()) {
            // 인원수 설정 및 업데이트 + 최대/최소 인원수 제한
            case R.id.btn_adults_remove:
                // The guard keeps adults at 1 or more, so a click while already at 1 changes
                // nothing.
                if(adults>1)
                {
                    adults--;
                    Log.w("티켓","성인 remove");
                }
                // Restores infants <= adults after an adult is removed: with 3 adults and 3
                // infants, one removal leaves 2 adults and 2 infants. update_passenger then runs
                // even if nothing changed.
                if(infants>adults)
                {
                    infants=adults;
                    Log.w("티켓","성인 remove");
                }
                update_passenger();
                break;
            case R.id.btn_adults_add:
                // Each add/remove case redraws only when its count actually changed.
                if(adults<8)
                {
                    adults++;
                    update_passenger();
                    Log.w("티켓","성인 add");
                }
                break;
            case R.id.btn_children_remove:
                if(children>0)
                {
                    children--;
                    update_passenger();
                    Log.w("티켓","성인 remove");
                }
                break;
            case R.id.btn_children_add:
                if(children<8)
                {
                    children++;
                    update_passenger();
                    Log.w("티켓","성인 add");
                }
                break;
            case R.id.btn_infants_remove:
                if(infants>0)
                {
                    infants--;
                    update_passenger();
                    Log.w("티켓","성인 remove");
                }
                break;
            case R.id.btn_infants_add:
                // Caps infants at the current adult count; with 1 adult, a second infant is
                // refused.
                if(infants<adults)
                {
                    infants++;
                    update_passenger();
                    Log.w("티켓","성인 add");
                }
                break;
            case R.id.btn_confirm:
                // 설정된 값 저장
                SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
                // Writes to the same file and keys that init_option reads, so the next visit
                // starts from these values.
                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("adults",adults);
                edit.putInt("children",children);
                edit.putInt("infants",infants);
                edit.putString("cabin_class",cabin_class);
                // commit() writes synchronously, so the values are stored before the caller
                // receives the result below.
                edit.commit();
                Log.w("티켓","승객 정보 pref 저장 완료"+adults);

                // 설정완료 결과 전달
                Intent intent = new Intent();
                // The result Intent carries no data. The selection travels only through "pref".
                setResult(Define.CABIN_PASSENGERS_SELECT_OK,intent);
                // Ends the screen through the overridden finish(), handing the caller
                // Define.CABIN_PASSENGERS_SELECT_OK.
                finish();

                break;
        }
    }
}
