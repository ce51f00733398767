/*
 * Runs a two-step route picker. The first grid has three columns of departure entries: four fixed
 * airports plus every key of AIRPORT_LIST_INCHEON. Choosing one fills and shows a destination grid
 * derived from that choice. Choosing a destination saves both picks to the "pref" preferences and
 * returns RESULT_OK. Separately, scrolling the page past the big title fades a small toolbar title
 * in, scrolling back fades it out, and two flags keep a fade from being restarted while it runs.
 */
package com.zallevia.airlines;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.adapter.DailyFromAirportRecyclerViewAdapter;
import com.zallevia.airlines.adapter.DailyToAirportRecyclerViewAdapter;
import com.zallevia.airlines.data.DailyAirportData;
import com.zallevia.airlines.event.DailyAirportClickListener;
import com.zallevia.airlines.global.Define;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class DailyAirportActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener, DailyAirportClickListener {
    
    @BindView(R.id.wrapper_big_title)
    LinearLayout           wrapper_big_title;
    @BindView(R.id.toolbar_title)
    TextView                toolbar_title;
    @BindView(R.id.btn_close_header)
    ImageButton             btn_close_header;
    @BindView(R.id.toolbar_border)
    View                    toolbar_border;
    @BindView(R.id.scroll_daily_airport)
    NestedScrollView        scroll_daily_airport;
    @BindView(R.id.recycler_from_airport)
    RecyclerView            recycler_from_airport;
    @BindView(R.id.recycler_to_airport)
    RecyclerView            recycler_to_airport;
    @BindView(R.id.text_big_title)
    TextView                text_big_title;

    /**
     * Shared by both fades so they ease the same way.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Set while the fade-out runs; together with is_showing it stops onScrollChanged from starting
     * a fade that is already under way.
     */
    private boolean is_hiding;
    private boolean is_showing;

    /**
     * Departure entries, built once in load_from_airport.
     */
    private ArrayList<DailyAirportData>                         list_from_airport           = new ArrayList<>();
    /**
     * Destination entries, only ever appended to, in DailyFromAirportClickListener.
     */
    private ArrayList<DailyAirportData>                         list_to_airport             = new ArrayList<>();

    /**
     * The chosen departure code and label. They stay empty until the first grid is tapped and are
     * saved along with the destination.
     */
    private String                                              from_airport                = "";
    private String                                              from_airport_kor            = "";
    /**
     * The chosen destination, set just before all four values are saved.
     */
    private String                                              to_airport                  = "";
    private String                                              to_airport_kor              = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_airport);

        ButterKnife.bind(this);

        // Listening on the scroll view's tree observer makes onScrollChanged fire on each scroll
        // step of the page.
        scroll_daily_airport.getViewTreeObserver().addOnScrollChangedListener(this);

        load_from_airport();
    }

    private void load_from_airport() {
        // Nested scrolling is off so the outer NestedScrollView scrolls the page and the grid does
        // not scroll on its own.
        recycler_from_airport.setNestedScrollingEnabled(false);
        recycler_from_airport.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // With no item animator, rows appear without change animations.
        recycler_from_airport.setItemAnimator(null);
        recycler_from_airport.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        recycler_to_airport.setNestedScrollingEnabled(false);
        recycler_to_airport.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recycler_to_airport.setItemAnimator(null);
        recycler_to_airport.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // The airport type drives the click handler: ICN, PUS and GMP have their own, CJU and every
        // region are OTHERS.
        list_from_airport.add(new DailyAirportData("ICN", "인천", Define.AIRPORT_TYPE_INCHEON));
        list_from_airport.add(new DailyAirportData("PUS", "부산", Define.AIRPORT_TYPE_PUSAN));
        list_from_airport.add(new DailyAirportData("GMP", "김포", Define.AIRPORT_TYPE_GIMPO));
        list_from_airport.add(new DailyAirportData("CJU", "제주", Define.AIRPORT_TYPE_OTHERS));

        // Regions follow the map's iteration order, all of type OTHERS, so picking one takes the
        // reverse lookup in the click handler.
        Set<String >        set_region        = Define.AIRPORT_LIST_INCHEON.keySet();
        Iterator<String>     it_region        = set_region.iterator();
        while (it_region.hasNext()){
            String          region_key      = it_region.next();
            String          region_value    = Define.AIRPORT_LIST_INCHEON.get(region_key);

            list_from_airport.add(new DailyAirportData(region_key, region_value, Define.AIRPORT_TYPE_OTHERS));
        }

        // Only the departure grid gets an adapter here; the destination grid has none until a
        // departure is chosen.
        recycler_from_airport.setAdapter(new DailyFromAirportRecyclerViewAdapter(this, list_from_airport, this));
    }

    @Override
    public void onScrollChanged() {
        // Worked case: if the big title block is 200 px tall, scrolling to y = 250 while the small
        // title is fully transparent shows the border and starts the fade-in. Scrolling back to y
        // = 150 while it is fully opaque hides the border and starts the fade-out.
        int y = scroll_daily_airport.getScrollY();
        Log.w("지역설정", "" + wrapper_big_title.getHeight());

        // The exact alpha checks mean nothing new starts while a fade is between 0 and 1; the
        // flags cover the moment a fade has been requested but alpha has not yet moved.
        if (y > wrapper_big_title.getHeight() && toolbar_title.getAlpha() == 0 &&!is_showing) {
            toolbar_border.setVisibility(View.VISIBLE);
            show_toolbar(toolbar_title);
        } else if (y <=  wrapper_big_title.getHeight() && toolbar_title.getAlpha() == 1 && !is_hiding) {
            toolbar_border.setVisibility(View.GONE);
            hide_toolbar(toolbar_title);
        }
    }

    private void hide_toolbar(final View view) {
        // Raised before the animation starts so a scroll event arriving in the meantime cannot
        // start a second fade-out.
        is_hiding = true;

        ViewPropertyAnimator anim = view.animate()
                .alpha(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300);
        // A cancelled fade-out clears its flag and, unless a fade-in is already running, starts
        // one, so the title ends fully visible.
        anim.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                is_hiding = false;

                if (!is_showing) {
                    show_toolbar(view);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared on normal completion so the next threshold crossing can fade again.
                is_hiding = false;
            }
        });

        anim.start();
    }

    private void show_toolbar(final View view) {
        // Mirrors hide_toolbar: the flag blocks repeats, and a cancelled fade-in falls back to a
        // fade-out unless one is already running.
        is_showing = true;

        ViewPropertyAnimator animator = view.animate()
                .alpha(1)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                is_showing = false;

                if (!is_hiding) {
                    hide_toolbar(view);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                is_showing = false;
            }
        });

        animator.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including the close button and a completed selection, goes through this
        // transition.
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @OnClick(R.id.btn_close_header)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void DailyFromAirportClickListener(String name, String kor, int airport_type) {
        // The departure is only kept in fields here; nothing is saved until a destination is
        // picked.
        from_airport        = name;
        from_airport_kor    = kor;

        // The heading switches to ask for the arrival region, and the departure grid is hidden in
        // favour of the destination grid filled below.
        text_big_title.setText("도착 지역을");

        recycler_from_airport.setVisibility(View.GONE);

        // A hub's type lists that hub's destinations. OTHERS does the reverse: it offers every
        // hub whose map has the chosen region as a key. For example, picking CJU yields ICN
        // if "CJU" is a key of AIRPORT_LIST_INCHEON.
        if (airport_type == Define.AIRPORT_TYPE_INCHEON) {
            // A hub's destinations are every key of its own map, each labelled with the map's
            // value and typed OTHERS.
            Set<String >        set_region        = Define.AIRPORT_LIST_INCHEON.keySet();
            Iterator<String>    it_region         = set_region.iterator();
            while (it_region.hasNext()){
                String          region_key         = it_region.next();
                String          region_value       = Define.AIRPORT_LIST_INCHEON.get(region_key);
                list_to_airport.add(new DailyAirportData(region_key, region_value, Define.AIRPORT_TYPE_OTHERS));
            }
        } else if (airport_type == Define.AIRPORT_TYPE_PUSAN) {
            Set<String >        set_region        = Define.AIRPORT_LIST_PUSAN.keySet();
            Iterator<String>    it_region         = set_region.iterator();
            while (it_region.hasNext()){
                String          region_key        = it_region.next();
                String          region_value      = Define.AIRPORT_LIST_PUSAN.get(region_key);
                list_to_airport.add(new DailyAirportData(region_key, region_value, Define.AIRPORT_TYPE_OTHERS));
            }
        } else if (airport_type == Define.AIRPORT_TYPE_GIMPO) {
            Set<String >        set_region        = Define.AIRPORT_LIST_GIMPO.keySet();
            Iterator<String>    it_region         = set_region.iterator();
            while (it_region.hasNext()){
                String          region_key        = it_region.next();
                String          region_value      = Define.AIRPORT_LIST_GIMPO.get(region_key);
                list_to_airport.add(new DailyAirportData(region_key, region_value, Define.AIRPORT_TYPE_OTHERS));
            }
        } else if (airport_type == Define.AIRPORT_TYPE_OTHERS) {
            // Each hub map is scanned for a key equal to the chosen name, ignoring case. The
            // matching hub is added once per matching key, in the order ICN, PUS, GMP.
            Set<String >        set_region        = Define.AIRPORT_LIST_INCHEON.keySet();
            Iterator<String>    it_region         = set_region.iterator();
            while (it_region.hasNext()){
                String          region_key        = it_region.next();
                if (region_key.equalsIgnoreCase(name)) {
                    list_to_airport.add(new DailyAirportData("ICN", "인천", Define.AIRPORT_TYPE_OTHERS));
                }
            }

            Set<String >        set_region2         = Define.AIRPORT_LIST_PUSAN.keySet();
            Iterator<String>    it_region2          = set_region2.iterator();
            while (it_region2.hasNext()){
                String          region_key          = it_region2.next();
                if (region_key.equalsIgnoreCase(name)) {
                    list_to_airport.add(new DailyAirportData("PUS", "부산", Define.AIRPORT_TYPE_OTHERS));
                }
            }

            Set<String >        set_region3         = Define.AIRPORT_LIST_GIMPO.keySet();
            Iterator<String>    it_region3          = set_region3.iterator();
            while (it_region3.hasNext()){
                String          region_key          = it_region3.next();
                if (region_key.equalsIgnoreCase(name)) {
                    list_to_airport.add(new DailyAirportData("GMP", "김포", Define.AIRPORT_TYPE_OTHERS));
                }
            }
        }

        // If no branch matches, or no hub map holds the region, the destination grid is shown with
        // no new entries.
        recycler_to_airport.setAdapter(new DailyToAirportRecyclerViewAdapter(this, list_to_airport, this));
        recycler_to_airport.setVisibility(View.VISIBLE);
    }

    @Override
    public void DailyToAirportClickListener(String name, String kor, int airport_type) {
        to_airport          = name;
        to_airport_kor      = kor;

        // The four values go into the private "pref" file under daily_ keys. commit writes
        // synchronously, so they are stored before the result is set and the screen closes.
        SharedPreferences pref      = getSharedPreferences("pref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putString("daily_from_airport", from_airport);
        ed.putString("daily_from_airport_kor", from_airport_kor);
        ed.putString("daily_to_airport", to_airport);
        ed.putString("daily_to_airport_kor", to_airport_kor);
        ed.commit();

        // The result Intent carries no extras; the chosen route travels only through the
        // preferences written above.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
