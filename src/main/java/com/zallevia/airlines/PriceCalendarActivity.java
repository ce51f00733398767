/*
 * Shows the outbound and inbound price calendars for one route, driven entirely by the extras of
 * the starting intent. onCreate caches that intent, fills the toolbar from it, and posts the route
 * to a price-calendar endpoint. A successful reply is parsed into ja_price and handed to a
 * two-page pager whose tabs are kept in step with it both ways. The share menu item turns the same
 * ja_price into a plain-text message and opens a chooser, so sharing does nothing until the reply
 * has arrived. The booking button looks up a per-airline URL and opens it.
 */
package com.zallevia.airlines;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.fragment.PriceCaledarFragment;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.util.FravelUtils;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceCalendarActivity extends AppCompatActivity
{
    @BindView(R.id.viewpager_calendar)
    ViewPager viewpager_calendar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_sub_title)
    TextView toolbar_sub_title;
    @BindView(R.id.text_history)
    TextView text_history;
    @BindView(R.id.btn_booking)
    Button btn_booking;
    @BindView(R.id.calendar_wrapper)
    CoordinatorLayout calendarWrapper;
    @BindView(R.id.frame_calendar_bottom)
    FrameLayout frame_calendar_bottom;

    private Intent intent;
    private HashMap<String, String> map_price = new HashMap<>();
    private FravelUtils fravel = new FravelUtils();
    private float dp;
    /**
     * Stays null until a server reply parses as a JSON array; take_screenshot checks for null so a
     * tap on share before that is ignored.
     */
    private JSONArray ja_price;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_calendar);
        ButterKnife.bind(this);

        dp = getResources().getDisplayMetrics().density;
        intent = getIntent();
        // Both init calls read the intent field, which is why it is assigned just above them.
        init_toolbar();
        init_viewpager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_price_calendar, menu);

        Drawable drawable = menu.findItem(R.id.action_calendar_share).getIcon();
        // Wrapping yields a drawable that DrawableCompat can tint on every supported API level;
        // the tinted result is set back on the item because the wrapper may be a different object
        // from the original icon.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this , R.color.dark_gray));
        menu.findItem(R.id.action_calendar_share).setIcon(drawable);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The super result is still returned, so items other than share keep their default
        // handling.
        if(item.getItemId() == R.id.action_calendar_share) take_screenshot();
        return super.onOptionsItemSelected(item);
    }

    /* 특가 정보를 텍스트로 만들어 공유하기 */
    private void take_screenshot()
    {
        // Without the reply there are no dates or prices to list, so the message is not built at
        // all.
        if (ja_price == null) {
            return;
        }
        String outbound_info = "";
        String inbound_info = "";

        /* 특가 정보, 항공권 특가알림 가격이면서 특가체크가 Y일 경우 */
        if(intent.getStringExtra("calendar_type").equalsIgnoreCase("check"))
        {
            Log.w("공유", "타입 : 특가체크");
            try
            {
                Log.w("공유", "가격정보 : " + ja_price);
                Log.w("공유", "타입 : 가격");

                for(int i = 0; i < ja_price.length(); i++)
                {
                    JSONObject jo = ja_price.getJSONObject(i);

                    // An empty flag is skipped before the Y test.
                    if(!TextUtils.isEmpty(jo.getString("outbound_check")))
                        if (jo.getString("outbound_check").equalsIgnoreCase("Y"))
                            outbound_info +=  (fravel.change_date(jo.getString("boarding_date"))) + "\n";
                    if(!TextUtils.isEmpty(jo.getString("inbound_check")))
                        if(jo.getString("inbound_check").equalsIgnoreCase("Y"))
                            inbound_info +=  fravel.change_date(jo.getString("boarding_date")) + "\n";
                }

                // A heading is prepended only when at least one date was collected, so a direction
                // with no entries adds nothing; the inbound heading swaps the two airports.
                if(!TextUtils.isEmpty(outbound_info)) outbound_info = "- " + intent.getStringExtra("from_airport_kor") + "~" + intent.getStringExtra("to_airport_kor") + " 특가/할인 항공권이 있는 날\n" + outbound_info;
                if(!TextUtils.isEmpty(inbound_info)) inbound_info = "- " + intent.getStringExtra("to_airport_kor") + "~" + intent.getStringExtra("from_airport_kor") + " 특가/할인 항공권이 있는 날\n" + inbound_info;

            }
            catch(JSONException e)
            {
                // A missing key stops the loop, but lines already appended are kept without their
                // heading, because the heading step comes after the loop; the share then continues
                // with them.
                Log.w("공유", "에러 : " + e);
                e.printStackTrace();
            }
        }
        /* 항공권 특가알림 가격인 경우 */
        else if(intent.getStringExtra("calendar_type").equalsIgnoreCase("price"))
        {
            try
            {
                Log.w("공유", "가격정보 : " + ja_price);
                Log.w("공유", "타입 : 가격");

                for(int i = 0; i < ja_price.length(); i++)
                {
                    JSONObject jo = ja_price.getJSONObject(i);

                    if(!TextUtils.isEmpty(jo.getString("outbound_price")))
                    {
                        // A zero price means no fare for that direction on that date, so that date
                        // is left out.
                        int outbound_price = Integer.parseInt(jo.getString("outbound_price"));
                        if(outbound_price != 0)
                        {
                            // The Korean locale groups thousands with commas, so a parsed value of
                            // 125000 becomes "125,000" followed by the won suffix.
                            String price = String.format(Locale.KOREA , "%,d", outbound_price) + "원";
                            outbound_info += fravel.change_date(jo.getString("boarding_date")) + " : " + price + "\n";
                        }
                    }
                    if(!TextUtils.isEmpty(jo.getString("inbound_price")))
                    {
                        int inbound_price = Integer.parseInt(jo.getString("inbound_price"));
                        if(inbound_price != 0)
                        {
                            String price = String.format(Locale.KOREA,"%,d", inbound_price) + "원";
                            inbound_info +=  fravel.change_date(jo.getString("boarding_date")) + " : " + price + "\n";
                        }
                    }
                }

                if(!TextUtils.isEmpty(outbound_info)) outbound_info = "- " + intent.getStringExtra("from_airport_kor") + "~" + intent.getStringExtra("to_airport_kor") + " 특가 정보\n" + outbound_info;
                if(!TextUtils.isEmpty(inbound_info)) inbound_info = "- " + intent.getStringExtra("to_airport_kor") + "~" + intent.getStringExtra("from_airport_kor") + " 특가 정보\n" + inbound_info;
            }
            catch(JSONException e)
            {
                Log.w("공유", "에러 : " + e);
                e.printStackTrace();
            }
        }

        // The promotion link is keyed only by the idx extra, the same id that is sent to the
        // calendar endpoint.
        String url = "http://promo.example/page/go.html?i=" + intent.getStringExtra("idx");

        String mms_msg          = "\n";

        // Sections are appended in a fixed order: title, airline and promotion title, promotion
        // link, route, search time, outbound list, inbound list, then the app store links.
        String mms = "특가항공권 알림" + mms_msg + "\n";
        mms += "- " + intent.getStringExtra("airlines") + " : " + intent.getStringExtra("title") + "\n\n";
        /* 프로모션 메시지와 프로모션 URL */
        {
            mms += "- 프로모션 주소\n";
            mms += url + "\n";
            mms += "\n";
        }
        mms += "- 노선정보 : " + intent.getStringExtra("from_airport_kor") +  "~" + intent.getStringExtra("to_airport_kor") + "\n\n";
        mms += "- " + intent.getStringExtra("search_datetime") + "\n\n";
        mms += outbound_info + "\n";
        mms += inbound_info + "\n";
        mms += "고고싱에서 다양한 특가정보를 확인하세요!\n";
        mms += "- 안드로이드 : https://app-link.example/android\n";
        mms += "- iOS : https://ios-link.example/app";

        // A plain-text send intent lets any messaging or sharing app accept the message, and
        // wrapping it in a chooser makes the user pick a target every time.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "고고싱");
        send.putExtra(Intent.EXTRA_TITLE, "고고싱");
        send.putExtra(Intent.EXTRA_TEXT, mms);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        this.startActivity(Intent.createChooser(send, "고고싱 특가항공권 알림"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        show_bottom(frame_calendar_bottom);
    }

    private void hide_bottom(View v)
    {
    }

    private void show_bottom(View v)
    {
    }

    private void init_viewpager()
    {
        // There are only two pages, so a limit of 3 keeps both fragments alive and swiping between
        // them never recreates either one.
        viewpager_calendar.setOffscreenPageLimit(3);

        // The route and calendar type come straight from the extras, and the fixed device_type
        // tells the endpoint which platform is asking.
        RequestParams param = new RequestParams();
        param.add("idx", intent.getStringExtra("idx"));
        param.add("from_airport", intent.getStringExtra("from_airport"));
        param.add("to_airport", intent.getStringExtra("to_airport"));
        param.add("calendar_type", intent.getStringExtra("calendar_type"));
        param.add("device_type", "android");

        Log.w("캘린더", "POST 값 : " + param);

        AsyncHttpClient client = new AsyncHttpClient();
        // The handler is created on the main thread, so its callbacks run there, and onSuccess may
        // touch views directly.
        client.post("http://api.example/_airlines/calendar/price_calendar_list.php", param, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                // The body is decoded with the platform default charset, which is UTF-8 on
                // Android.
                String response = new String(responseBody);
                Log.w("캘린더", "결과 값 : " + response);
                try
                {
                    // Stored in the field so that a later share can read the same data.
                    ja_price = new JSONArray(response);
                    // If the body is not a JSON array, the constructor throws before the
                    // assignment, so ja_price stays null, no pager is built and sharing stays
                    // inert.
                    create_calendar_fragment(ja_price);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {

            }
        });
    }

    private void create_calendar_fragment(JSONArray ja)
    {
        // Both pages get the same array; each fragment is told which direction to read through its
        // ticket type.
        PricaCalendarAdapter adapter = new PricaCalendarAdapter(getSupportFragmentManager() , ja);
        viewpager_calendar.setAdapter(adapter);

        // The tabs are added by hand rather than tied to the pager, so the two listeners below
        // keep them in sync in both directions, a swipe moving the tab and a tab tap moving the
        // page; this runs once per successful reply.
        tabs.addTab(tabs.newTab().setText("가는 날"));
        tabs.addTab(tabs.newTab().setText("오는 날"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        viewpager_calendar.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewpager_calendar.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

    }

    @Override
    public void finish()
    {
        super.finish();
        // The transition is overridden after super.finish(), which is how the closing animation is
        // replaced, and every exit path, including the toolbar arrow, comes through here.
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    /* toolbar 초기화 */
    private void init_toolbar()
    {
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar just installed, so it is non-null here; the
        // built-in title is hidden because the custom TextViews show it instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The title is set only when both parts are present, otherwise the layout's default text
        // stays.
        if(intent.getStringExtra("title") != null && intent.getStringExtra("airlines") != null)
            toolbar_title.setText(intent.getStringExtra("airlines") + " - " + intent.getStringExtra("title"));
        if(intent.getStringExtra("from_airport_kor") != null)
            toolbar_sub_title.setText(intent.getStringExtra("from_airport_kor") + " ~ " + intent.getStringExtra("to_airport_kor"));
        text_history.setText(intent.getStringExtra("search_datetime"));

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     * Serves the two calendar pages, position 0 outbound and every other position inbound, all
     * built from the shared response array.
     */
    private class PricaCalendarAdapter extends FragmentPagerAdapter
    {
        JSONArray ja;
        private PricaCalendarAdapter(FragmentManager fm, JSONArray ja)
        {
            super(fm);
            this.ja = ja;
        }

        @Override
        public Fragment getItem(int position)
        {
            // The extras are read on each call, but the pager calls getItem only when a page's
            // fragment does not already exist.
            String start_date = intent.getStringExtra("start_date");
            String end_date = intent.getStringExtra("end_date");
            String calendar_type = intent.getStringExtra("calendar_type");

            if(position == 0) return PriceCaledarFragment.create(start_date , end_date , ja , Define.TICKET_TYPE_OUTBOUND , calendar_type);
            else return PriceCaledarFragment.create(start_date , end_date , ja , Define.TICKET_TYPE_INBOUND , calendar_type);
        }

        @Override
        public int getCount()
        {
            // The count matches the two tabs added in create_calendar_fragment; changing one
            // without the other breaks the tab-to-page mapping.
            return 2;
        }
    }
    @OnClick(R.id.btn_booking)
    public void onViewClicked()
    {
        // The map is keyed by the airline extra; an airline with no entry leaves the button doing
        // nothing.
        String url = Define.URL_LIST_BOOKING.get(intent.getStringExtra("airlines"));
        if(url != null)
        {
            // This local intent shadows the field only inside this block; the field has already
            // been read above.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }
}
