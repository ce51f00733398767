/*
 * Calendar screen that returns one or two formatted trip dates to its caller. onCreate binds the
 * views, reads ticket_type from the launching intent and sets up the picker from today through one
 * year ahead. The confirm handler then reads the selection, formats it and finishes with the dates
 * in the result intent. ticket_type is the state the two share: it decides both the picker mode
 * and the branch taken on confirm.
 */
package com.zallevia.airlines;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.timessquare.CalendarPickerView;
import com.zallevia.airlines.global.Define;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks trip dates in a calendar. TICKET_TYPE_ROUND_TRIP selects a range, and any other value
 * selects a single date. The result goes back with DATE_SELECT_OK and dates formatted as
 * "yyyy-MM-dd (E)".
 */
public class DateRangeActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.calendar_view)
    CalendarPickerView calendar_view;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;



    /**
     * Always overwritten in onCreate from the intent extra, which falls back to this same value
     * when the extra is absent.
     */
    private int ticket_type = Define.TICKET_TYPE_ROUND_TRIP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_range);
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        Date today = new Date();

        Intent intent = getIntent();

        Log.w("날짜",""+intent.getIntExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP));
        ticket_type = intent.getIntExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP);

        // Range mode starts with nothing selected, so confirming before any tap shows the toast.
        // Single mode preselects today, so confirm works at once.
        if(ticket_type == Define.TICKET_TYPE_ROUND_TRIP) {
            calendar_view
                    .init(today, nextYear.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE);
        }else{
            calendar_view
                    .init(today, nextYear.getTime())
                    .withSelectedDate(today)
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);
        }


        // Both callbacks are empty; the selection is read only when confirm is tapped.
        calendar_view.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {

            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        init_toolbar();

    }

    @Override
    public void finish() {
        // Runs on every exit, including the toolbar close icon and returning a result. Applying
        // the animation right after super.finish() replaces the default transition with the
        // slide-out-bottom one.
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
    }

    private void init_toolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);

        // ActionBar elevation is given in pixels, so the visible shadow varies with screen
        // density.
        getSupportActionBar().setElevation(31);

        toolbar_layout.setTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {

        // A non-null value confirms that at least one date is picked. The one-way branch also
        // returns this date; the other branches read getSelectedDates().
        if(calendar_view.getSelectedDate()!=null){

            // The pattern uses the default locale, so the weekday in parentheses follows the
            // device language.
            SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd (E)");

            Calendar calendar = Calendar.getInstance();

            // Only a one-way trip takes this branch. A single-mode screen opened with any other
            // type goes to the else branch, where its one date becomes both outbound and inbound.
            if(ticket_type == Define.TICKET_TYPE_ONE_WAY){

                calendar.setTime(calendar_view.getSelectedDate());
                String date = date_format.format(calendar.getTime());

                Log.w("선택 날짜",date);

                Intent intent = new Intent();

                intent.putExtra("outbound_date",date);

                // DATE_SELECT_OK is not RESULT_OK, so the caller must check for it to read the
                // dates.
                setResult(Define.DATE_SELECT_OK,intent);
                finish();

            }else {

                // Fewer than two entries means either a single-mode screen opened with a type
                // other than one-way, or a range where only the start was tapped. In both cases
                // the one date is returned as both outbound and inbound.
                if(calendar_view.getSelectedDates().size()<2){
                    calendar.setTime(calendar_view.getSelectedDates().get(0));
                    String date = date_format.format(calendar.getTime());

                    Log.w("출발일",date);
                    Log.w("출발일",date);

                    Intent intent = new Intent();

                    intent.putExtra("outbound_date",date);
                    intent.putExtra("inbound_date",date);

                    setResult(Define.DATE_SELECT_OK,intent);
                    finish();

                }else {
                    // The first entry becomes the outbound date and the last becomes the inbound
                    // date; any entries in between are ignored.
                    calendar.setTime(calendar_view.getSelectedDates().get(0));
                    String date = date_format.format(calendar.getTime());

                    calendar.setTime(calendar_view.getSelectedDates().get(calendar_view.getSelectedDates().size()-1));
                    String inbound_date = date_format.format(calendar.getTime());

                    Log.w("출발일",date);
                    Log.w("도착일",inbound_date);

                    Intent intent = new Intent();

                    intent.putExtra("outbound_date",date);
                    intent.putExtra("inbound_date",inbound_date);

                    setResult(Define.DATE_SELECT_OK,intent);
                    finish();
                }
            }

        }else{
            Toast.makeText(this,"출발일을 선택해 주세요",Toast.LENGTH_SHORT).show();
        }

    }


}
