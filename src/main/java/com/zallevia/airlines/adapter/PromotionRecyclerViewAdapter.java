/*
 * Shows a mixed list of promotion cards and native ads in a RecyclerView, all from one shared list
 * of PromotionData. getItemViewType sorts each entry into one of four view types: promotion, AdMob
 * app-install ad, AdMob content ad, or Facebook native ad. onCreateViewHolder inflates the
 * matching card and onBindViewHolder fills it, and both must make the same choice or the holder
 * casts fail. Promotion cards post favorite toggles and view counts to a server with
 * AsyncHttpClient. Thumbnail taps open a browser, KokActivity or PromotionInfoActivity. A
 * one-second click debounce is shared by all rows through a single adapter field.
 */
package com.zallevia.airlines.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.zallevia.airlines.KokActivity;
import com.zallevia.airlines.PromotionInfoActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.WebviewActivity;
import com.zallevia.airlines.data.PromotionData;
import com.zallevia.airlines.global.Define;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caller's list by reference, so the caller can add or remove entries but must then call
 * the notify methods for the RecyclerView to catch up.
 */
public class PromotionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Must be an Activity, because the thumbnail click handler casts it to Activity to start
     * screens. It also supplies the display density for ad margins and the application context for
     * AQuery.
     */
    private Context context;
    /**
     * Shared, not copied: getItemCount, every bind and every click handler read this same list,
     * and changes made elsewhere show up here.
     */
    private ArrayList<PromotionData> list_promotion;
    /**
     * Time of the last accepted thumbnail tap in elapsedRealtime milliseconds. It is one field for
     * the whole adapter, so a tap on any card blocks taps on every card for a second.
     */
    private long last_click_time = 0;
    /**
     * Used to check sign-in before a favorite toggle and to supply the uid sent with it.
     */
    private FirebaseAuth fb_auth;

    private static MyClickListener myClickListener;

    /**
     * Keeps the given list itself rather than a copy, and fetches the FirebaseAuth instance once
     * for all click handlers.
     */
    public PromotionRecyclerViewAdapter(Context context, ArrayList<PromotionData> list_promotion) {
        super();
        this.list_promotion = list_promotion;
        this.context = context;

        fb_auth = FirebaseAuth.getInstance();
    }


    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Looks up each promotion card's child views once per inflated card, so rebinding a recycled
     * card does no findViewById work.
     */
    public static class ViewHolderPromotion extends RecyclerView.ViewHolder {
        RelativeLayout main_header;
        ImageView btn_share, img_favorite;
        TextView txt_subject, txt_period;
        ImageView img_airlines, img_thumbnail;
        TextView text_calendar;

        public ViewHolderPromotion(View v) {
            super(v);
            main_header     = itemView.findViewById(R.id.main_header);
            btn_share       = itemView.findViewById(R.id.btn_share);
            txt_subject     = itemView.findViewById(R.id.txt_subject);
            txt_period      = itemView.findViewById(R.id.txt_period);
            img_airlines    = itemView.findViewById(R.id.img_airlines);
            img_thumbnail   = itemView.findViewById(R.id.img_thumbnail);
            img_favorite    = itemView.findViewById(R.id.img_favorite);
            text_calendar   = itemView.findViewById(R.id.text_calendar);
        }
    }

    /**
     * App-install ad holder; binding works on itemView directly, which must be the
     * NativeAppInstallAdView root of card_ad_app_install.
     */
    public static class ViewHolderAdInstall extends RecyclerView.ViewHolder {

        public ViewHolderAdInstall(View v) {
            super(v);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content ad holder; binding casts itemView to NativeContentAdView, so card_ad_content must
     * have that root.
     */
    public static class ViewHolderAdContent extends RecyclerView.ViewHolder {
        public ViewHolderAdContent(View v) {
            super(v);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Facebook ad holder whose root must be a NativeAdLayout; the icon is a Facebook MediaView
     * rather than an ImageView because registerViewForInteraction takes MediaViews for media and
     * icon.
     */
    private static class ViewHolderAdFan extends RecyclerView.ViewHolder {
        NativeAdLayout nativeAdLayout;
        com.facebook.ads.MediaView mvAdMedia;
        TextView tvAdTitle, tvAdBody, tvAdSponsoredLabel;
        Button btnAdCallToAction;
        com.facebook.ads.MediaView ivAdIcon;
        LinearLayout adChoicesContainer;

        ViewHolderAdFan(NativeAdLayout itemView) {
            super(itemView);
            nativeAdLayout              = itemView;
            mvAdMedia                   = nativeAdLayout.findViewById(R.id.native_ad_media);
            tvAdTitle                   = nativeAdLayout.findViewById(R.id.native_ad_title);
            tvAdBody                    = nativeAdLayout.findViewById(R.id.native_ad_body);
            tvAdSponsoredLabel          = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction           = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon                    = nativeAdLayout.findViewById(R.id.native_ad_icon);
            adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        }
    }

    /**
     * 뷰홀더 생성
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;

        // viewType comes from getItemViewType. Any value other than the three checked here falls
        // through to the Facebook layout, so a new view type needs its own branch.
        if (viewType == Define.CARD_PROMOTION)
        {
            Log.w("뷰홀더", "애드몹 프로모션 카드뷰");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_promotion, parent, false);

            return new ViewHolderPromotion(view);
        }
        else if (viewType == Define.CARD_AD_INSTALL)
        {
            Log.w("뷰홀더", "애드몹 Install 뷰홀더 시작");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ad_app_install, parent, false);

            return new ViewHolderAdInstall(view);
        }
        else if (viewType == Define.CARD_AD_CONTENT)
        {
            Log.w("뷰홀더", "애드몹 Content 뷰홀더 시작");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ad_content, parent, false);

            return new ViewHolderAdContent(view);
        }
        else
        {
            Log.w("뷰홀더", "페이스북 뷰홀더 시작");
            // The cast holds only while card_ad_fan's root element is a NativeAdLayout.
            NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ad_fan, parent, false);

            return new ViewHolderAdFan(adView);
        }
    }

    /**
     * Sends each position to its bind branch by card type and then by the ad's runtime class, in
     * the same order getItemViewType uses, so each cast to a holder subclass matches the holder
     * created for that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        // Same test as getItemViewType's first branch, so the holder here is always a
        // ViewHolderPromotion.
        if (list_promotion.get(position).getCard_type() == Define.CARD_PROMOTION)
        {
            final ViewHolderPromotion holder_promotion = (ViewHolderPromotion) holder;

            // The subject is rendered as HTML, so markup in it shows as formatting rather than as
            // raw tags.
            holder_promotion.txt_subject.setText(Html.fromHtml(list_promotion.get(position).strSubject));
            holder_promotion.txt_period.setText(list_promotion.get(position).strPeriod);

            // Must not be null: every comparison below calls equals on it.
            String strAirlines = list_promotion.get(position).strAirlines;

            // An exact, case-sensitive match picks the logo. Two different name strings both lead
            // to logo_cathay, and any name not listed, including "AD", falls to logo_default.
            if (strAirlines.equals("제주항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_jeju);
            }
            else if (strAirlines.equals("진에어"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_jin);
            }
            else if (strAirlines.equals("티웨이항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_tway);
            }
            else if (strAirlines.equals("피치항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_peach);
            }
            else if (strAirlines.equals("에어아시아"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_asia);
            }
            else if (strAirlines.equals("이스타항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_eastar);
            }
            else if (strAirlines.equals( "하나프리항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_hanafree);
            }
            else if (strAirlines.equals( "홍콩익스프레스"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_hongkong);
            }
            else if (strAirlines.equals( "세부퍼시픽"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_cebu);
            }
            else if (strAirlines.equals( "동방항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_dongbang);
            }
            else if (strAirlines.equals( "에어부산"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_busan);
            }
            else if (strAirlines.equals( "케세이퍼시픽"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_cathay);
            }
            else if (strAirlines.equals( "필리핀항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_philippine);
            }
            else if (strAirlines.equals( "비엣젯항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_vietjet);
            }
            else if (strAirlines.equals( "스쿠트항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_scoot);
            }
            else if (strAirlines.equals( "루프트한자"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_luft);
            }
            else if (strAirlines.equals( "KLM네덜란드항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_klm);
            }
            else if (strAirlines.equals( "알이탈리아항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_alitalia);
            }
            else if (strAirlines.equals( "에티하드항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_etihad);
            }
            else if (strAirlines.equals( "마카오항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_macau);
            }
            else if (strAirlines.equals( "호텔패스"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_hotel);
            }
            else if (strAirlines.equals( "하와이안항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_hawaiian);
            }
            else if (strAirlines.equals( "카타르항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_qatar);
            }
            else if (strAirlines.equals( "에어프랑스"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_france);
            }
            else if (strAirlines.equals( "아시아나항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_asiana);
            }
            else if (strAirlines.equals( "핀에어"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_finnair);
            }
            else if (strAirlines.equals( "캐세이퍼시픽"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_cathay);
            }
            else if (strAirlines.equals( "남방항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_southern);
            }
            else if (strAirlines.equals( "에어서울"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_seoul);
            }
            else if (strAirlines.equals( "LOT항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_lot);
            }
            else if (strAirlines.equals( "타이항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_thai);
            }
            else if (strAirlines.equals( "가루다항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_garuda);
            }
            else if (strAirlines.equals( "에바항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_eva);
            }
            else if (strAirlines.equals( "하나투어"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_hana);
            }
            else if (strAirlines.equals("중화항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_china);
            }
            else if (strAirlines.equals("싱가포르항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_singapore);
            }
            else if (strAirlines.equals("에미레이트항공"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_emirates);
            }
            else if (strAirlines.equals("인터파크투어"))
            {
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_interpark);
            }
            else
            {
                // Also resets a recycled card that last showed a known logo.
                holder_promotion.img_airlines.setImageResource(R.drawable.logo_default);
            }

            // Only the exact value "AD" hides the header row; the visible branch is needed to
            // restore it on recycled cards.
            if (strAirlines.equals("AD"))
            {
                holder_promotion.main_header.setVisibility(View.GONE);
            }
            else {
                holder_promotion.main_header.setVisibility(View.VISIBLE);
            }

            // 썸네일 이미지 로딩
            String strThumbnail = list_promotion.get(position).strThumbnail;

            // An empty URL clears the image; without that a recycled card would keep the previous
            // row's thumbnail. AQuery loads the URL with memory and file caching, a fade-in, and
            // the aspect ratio preserved.
            if (!strThumbnail.equalsIgnoreCase("")) {
                AQuery aq = new AQuery(context.getApplicationContext());
                aq.id(holder_promotion.img_thumbnail).image(strThumbnail, true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);
            } else {
                holder_promotion.img_thumbnail.setImageDrawable(null);
            }

            // "Y" in any case shows the calendar label; every other value hides it.
            if(list_promotion.get(position).isCalendar.equalsIgnoreCase("Y")) {
                holder_promotion.text_calendar.setVisibility(View.VISIBLE);
            } else {
                holder_promotion.text_calendar.setVisibility(View.GONE);
            }

            // Rows whose strAirlinesOrig is "ad" in any case get no favorite icon. All others show
            // it filled or outlined according to isFavorite.
            if(!list_promotion.get(position).strAirlinesOrig.equalsIgnoreCase("ad")) {
                holder_promotion.img_favorite.setVisibility(View.VISIBLE);

                if(list_promotion.get(position).isFavorite.equalsIgnoreCase("Y")){
                    holder_promotion.img_favorite.setImageResource(R.drawable.ic_favorite);
                } else {
                    holder_promotion.img_favorite.setImageResource(R.drawable.ic_favorite_border_white);
                }

                // Tapping the heart asks the server to toggle the favorite. The icon changes only
                // after the reply, never on the tap itself.
                holder_promotion.img_favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // A tap does nothing while no user is signed in, since no uid is available
                        // to send.
                        if (fb_auth.getUid() != null) {
                            // The row object is captured so the reply updates that object even if
                            // the list shifts during the request.
                            final PromotionData promotion = list_promotion.get(position);
                            // 데이터를 서버에 보낸다 (통신 시작)
                            AsyncHttpClient client = new AsyncHttpClient();
                            RequestParams rp = new RequestParams();
                            rp.add("p_idx",list_promotion.get(position).strIdx);
                            rp.add("uid", fb_auth.getCurrentUser().getUid());
                            rp.add("device_type", "android");

                            client.setUserAgent("android/3.6.3");
                            // The server decides the new state and names it in the reply body. The
                            // uid, the promotion index and the device type are the only
                            // parameters.
                            client.post("https://promo-api.example/_airlines/user/favorite_toggle.php", rp, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    String result = new String(responseBody);

                                    // Reply "add" in any case, such as "ADD", sets "Y". Any other
                                    // body, including an empty one, sets "N".
                                    if (result.equalsIgnoreCase("add")) {
                                        promotion.isFavorite = "Y";
                                    } else {
                                        promotion.isFavorite = "N";
                                    }
                                    // Re-finds the row by identity before notifying, so a row
                                    // removed meanwhile causes no update, and a row that moved is
                                    // refreshed at its new index.
                                    if (list_promotion.contains(promotion)) {
                                        notifyItemChanged(list_promotion.indexOf(promotion));
                                    }
                                }

                                // A failed request leaves isFavorite and the icon unchanged.
                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                                }
                            });
                        }
                    }
                });
            } else {
                holder_promotion.img_favorite.setVisibility(View.GONE);
            }

            // image 클릭 이벤트
            holder_promotion.img_thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // 중복 클릭 요청 방지
                    if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                        return;
                    }
                    last_click_time = SystemClock.elapsedRealtime();

                    // Guards against taps that arrive after the list was emptied.
                    if (list_promotion.size() == 0) {
                        return;
                    }

                    String idx = list_promotion.get(position).strIdx;

                    // 조회수 업데이트
                    AsyncHttpClient client = new AsyncHttpClient();
                    // Fire-and-forget view count bump: both callbacks are empty and navigation
                    // below does not wait for it. The 5 s timeout bounds how long the request
                    // lingers.
                    RequestParams rp = new RequestParams();
                    rp.put("idx", idx);

                    client.setTimeout(5000); //딜레이 방지 설정

                    client.setUserAgent("android/3.6.3");
                    client.post("http://promo-api.example/_airlines/update_view_count.php", rp, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        }
                    });
                    // 이벤트 인포창 전환 시작.
                    String url = list_promotion.get(position).strEventUrl;
                    String subject = list_promotion.get(position).strSubject;
                    String f_idx = list_promotion.get(position).strIdx;
                    String blank = list_promotion.get(position).strBlank;

                    Intent intent = new Intent(v.getContext(), WebviewActivity.class);
                    intent.putExtra("event_url",url);
                    intent.putExtra("event_title",subject);

                    // strBlank (any case) picks the destination: "Y" opens the URL in an external
                    // app via ACTION_VIEW, "kok" opens KokActivity, and anything else opens
                    // PromotionInfoActivity. It must be non-null.
                    if (blank.equalsIgnoreCase("Y")) {
                        Intent intent_browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ((Activity) context).startActivity(intent_browser);
                    } else if (blank.equalsIgnoreCase("kok")) {
                        Intent intent_kok = new Intent(v.getContext(), KokActivity.class);
                        intent_kok.putExtra("title", subject);
                        intent_kok.putExtra("idx", f_idx);

                        ((Activity) context).startActivity(intent_kok);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                    } else {
                        // The info screen gets title, index, URL and thumbnail URL. It is started
                        // for a result with request code 0, so the hosting Activity's
                        // onActivityResult sees its return.
                        Intent intent_info = new Intent(v.getContext(), PromotionInfoActivity.class);
                        intent_info.putExtra("title", subject);
                        intent_info.putExtra("idx", f_idx);
                        intent_info.putExtra("event_url", url);
                        intent_info.putExtra("img_url", list_promotion.get(position).strThumbnail);

                        ((Activity) context).startActivityForResult(intent_info, 0);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                    }
                }
            });

        }
        else {
            // Non-promotion rows are bound by the ad object's class: app-install first, then
            // content, and anything else is treated as a Facebook ad.
            if (list_promotion.get(position).getAd_type() instanceof NativeAppInstallAd)
            {
                NativeAppInstallAd appInstallAd = (NativeAppInstallAd) list_promotion.get(position).getAd_type();

                ViewHolderAdInstall holderAdInstall = (ViewHolderAdInstall) holder;

                // 어댑터별로 카드 마진.
                // 카드높이를 동적으로 설정
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Margins are set in dp and converted per device. At density 2.0 the sides are 40
                // px and the bottom 30 px; at 2.625 they are 52 px and 39 px, since the int cast
                // truncates 52.5 and 39.375.
                float sideMarginDp = 20;
                float scale = context.getResources().getDisplayMetrics().density;
                int sideMarginPx = (int) (sideMarginDp * scale);
                int bottomMarginPx = (int) (15 * scale);

                layoutParams.setMargins(sideMarginPx, 0, sideMarginPx, bottomMarginPx);

                // New params are set on every bind. Right after, setFadeAnimation fades this card
                // in, so it replays whenever the card is rebound during scrolling.
                holder.itemView.setLayoutParams(layoutParams);

                // 애니메이션 커스텀
                setFadeAnimation(holder.itemView);

                // itemView is the NativeAppInstallAdView root inflated from card_ad_app_install,
                // so the holder's own cast is enough to reach it.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) holderAdInstall.itemView;

                // 미디어뷰의 이미지를 hierarchy 리스너를 이용해 세로로 맞춘다.
                MediaView mediaView = adView.findViewById(R.id.appinstall_media);
                // When the SDK adds its image into the MediaView, adjustViewBounds lets the
                // image's height follow its aspect ratio instead of a fixed box.
                mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (child instanceof ImageView) {
                            // 이미지뷰에 이미지가 교체되었을 때 이미지의 세로 길이를 그 비율에 맞게 자동으로 조정.
                            ImageView imageView = (ImageView) child;
                            imageView.setAdjustViewBounds(true);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
                // Each asset view is registered with the ad view before being filled. setNativeAd
                // comes last so the SDK sees the finished layout.
                adView.setMediaView(mediaView);

                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

                ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());
                ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
                ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
                // Must stay after all set*View calls and text fills; it hands the populated view
                // to the SDK for impressions and clicks.
                adView.setNativeAd(appInstallAd);
            }
            else if (list_promotion.get(position).getAd_type() instanceof NativeContentAd)
            {
                // Content ads reuse the same 20 dp side and 15 dp bottom margins but get no fade
                // animation.
                NativeContentAd contentAd = (NativeContentAd) list_promotion.get(position).getAd_type();
                ViewHolderAdContent holderAdContent = (ViewHolderAdContent) holder;

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                float sideMarginDp = 20;
                float scale = context.getResources().getDisplayMetrics().density;
                int sideMarginPx = (int) (sideMarginDp * scale);
                int bottomMarginPx = (int) (15 * scale);

                layoutParams.setMargins(sideMarginPx, 0, sideMarginPx, bottomMarginPx);
                holder.itemView.setLayoutParams(layoutParams);

                NativeContentAdView adView = (NativeContentAdView) holderAdContent.itemView;
                adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
                adView.setImageView(adView.findViewById(R.id.contentad_image));
                adView.setBodyView(adView.findViewById(R.id.contentad_body));
                adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
                adView.setLogoView(adView.findViewById(R.id.contentad_logo));

                ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(contentAd.getBody());
                ((Button) adView.getCallToActionView()).setText(contentAd.getCallToAction());

                // Only the first image is shown; with an empty list the image view is not touched
                // on this bind.
                List<NativeAd.Image> images = contentAd.getImages();
                if (images.size() > 0) {
                    ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                }

                // A missing logo makes the view INVISIBLE rather than GONE, so the card layout
                // keeps its space.
                NativeAd.Image logoImage = contentAd.getLogo();
                if (logoImage == null) {
                    adView.getLogoView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                    adView.getLogoView().setVisibility(View.VISIBLE);
                }
                adView.setNativeAd(contentAd);
            }
            else
            {
                // The cast accepts null, handled below. Any object other than a Facebook NativeAd
                // that reaches this branch throws ClassCastException.
                com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) (list_promotion.get(position).getAd_type());

                final ViewHolderAdFan holderAdFan = (ViewHolderAdFan) holder;

                // 어댑터별로 카드 마진.
                // 카드높이를 동적으로 설정
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                float sideMarginDp = 20;
                float scale = context.getResources().getDisplayMetrics().density;
                int sideMarginPx = (int) (sideMarginDp * scale);
                int bottomMarginPx = (int) (15 * scale);

                layoutParams.setMargins(sideMarginPx, 0, sideMarginPx, bottomMarginPx);
                holder.itemView.setLayoutParams(layoutParams);


                // Cleared on every bind so a recycled card does not collect one AdOptionsView per
                // bind.
                holderAdFan.adChoicesContainer.removeAllViews();

                // With a null ad, only the margins and the emptied choices container change on
                // this bind.
                if (ad != null)
                {
                    // Setting the Text.
                    holderAdFan.tvAdTitle.setText(ad.getAdvertiserName());
                    holderAdFan.tvAdBody.setText(ad.getAdBodyText());
                    holderAdFan.tvAdSponsoredLabel.setText("Sponsored");
                    holderAdFan.btnAdCallToAction.setText(ad.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space, so card height does not
                    // depend on whether the ad has a call to action.
                    holderAdFan.btnAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    // Create the AdOptionsView
                    AdOptionsView adOptionsView = new AdOptionsView(context, ad, holderAdFan.nativeAdLayout);
                    // Inserted at index 0, so it comes before anything else the layout keeps in
                    // the container.
                    holderAdFan.adChoicesContainer.addView(adOptionsView, 0);

                    // Register the icon, media and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(holderAdFan.ivAdIcon);
                    clickableViews.add(holderAdFan.mvAdMedia);
                    clickableViews.add(holderAdFan.btnAdCallToAction);

                    // Register the native ad for impression / click callbacks;
                    // only the views in clickableViews respond to touch.
                    ad.registerViewForInteraction(holderAdFan.nativeAdLayout, holderAdFan.mvAdMedia, holderAdFan.ivAdIcon, clickableViews);
                }
            }


        }
    }

    /** 페이드 인 애니메이션 */
    private void setFadeAnimation(View view) {
        // Fades alpha from 0 to 1 over 700 ms; it starts on every call, so a rebound card fades
        // again.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(700);
        view.startAnimation(anim);
    }

    /**
     * Picks the view type with the same checks, in the same order, as onBindViewHolder. The
     * promotion branch returns the card type itself, which equals CARD_PROMOTION, and any
     * non-promotion, non-AdMob entry becomes CARD_AD_FAN. It logs on every call, which
     * RecyclerView makes often.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (list_promotion.get(position).getCard_type() == Define.CARD_PROMOTION)
        {
            Log.w("view type", "프로모션");
            return list_promotion.get(position).getCard_type();
        }
        else if (list_promotion.get(position).getAd_type() instanceof NativeAppInstallAd)
        {
            Log.w("view type", "애드몹 인스톨 Ad");
            return Define.CARD_AD_INSTALL;
        }
        else if (list_promotion.get(position).getAd_type() instanceof NativeContentAd)
        {
            Log.w("view type", "애드몹 Content Ad");
            return Define.CARD_AD_CONTENT;
        }
        else
        {
            Log.w("view type", "v페이스북 Ad");
            return Define.CARD_AD_FAN;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so after the caller changes it the count only reaches the
        // RecyclerView once the caller sends a notify call.
        return list_promotion.size();
    }

}
