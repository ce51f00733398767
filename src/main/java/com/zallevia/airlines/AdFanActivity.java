/*
 * A screen that loads an Audience Network native ad each time the load button is tapped and shows
 * it in native_ad_container. onCreate initializes the SDK, finds the status, container and ad
 * choices views, and sets the button's click handler. Each tap builds a new NativeAd and attaches
 * a listener. onAdLoaded ignores callbacks from an ad other than the current one, adds an
 * AdOptionsView, calls inflateAd to fill and register the ad views, and logs touches. Media
 * playback events are only logged.
 */
package com.zallevia.airlines;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class AdFanActivity extends AppCompatActivity {

    /**
     * Replaced on each tap of the load button; onAdLoaded compares its ad against this field to
     * drop results from earlier requests.
     */
    private NativeAd nativeAd;
    private MediaView nativeAdMedia;
    private TextView nativeAdStatus;
    private LinearLayout adChoicesContainer;
    private AdOptionsView adOptionsView;
    private NativeAdLayout nativeAdLayout;


    private String PLACEMENT_ID = "YOUR_PLACEMENT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_fan);

        // The SDK is initialized before the click handler can build any NativeAd.
        AudienceNetworkAds.initialize(this);

        nativeAdLayout = findViewById(R.id.native_ad_container);
        nativeAdStatus = findViewById(R.id.native_ad_status);
        adChoicesContainer = findViewById(R.id.ad_choices_container);

        Button load = findViewById(R.id.load_native_ad_button);

        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // findViewById returns null if the layout lacks the id, so each use of these views
                // is guarded.
                if (nativeAdStatus != null) {
                    nativeAdStatus.setText("Requesting an ad…");
                }

                // Each tap replaces the field, so only the ad from the latest request passes the
                // check in onAdLoaded.
                nativeAd = new NativeAd(AdFanActivity.this, PLACEMENT_ID);

                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (nativeAdStatus != null) {
                            nativeAdStatus.setText(
                                    "Ad failed to load: " + adError.getErrorMessage());
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // If the button is tapped twice, the first ad's onAdLoaded sees ad !=
                        // nativeAd and returns, so only the newest ad fills the layout.
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }

                        if (nativeAdLayout == null) {
                            return;
                        }

                        // Unregister last ad
                        nativeAd.unregisterView();

                        if (nativeAdStatus != null) {
                            nativeAdStatus.setText("");
                        }

                        //  Add the Ad Choices icon
                        if (adChoicesContainer != null) {
                            // removeAllViews runs before addView, so repeated loads leave a single
                            // options view, and index 0 puts it first in the container.
                            adOptionsView = new AdOptionsView(AdFanActivity.this, nativeAd, nativeAdLayout);
                            adChoicesContainer.removeAllViews();
                            adChoicesContainer.addView(adOptionsView,0);
                        }


                        inflateAd(nativeAd, nativeAdLayout);

                        // Set after inflateAd has registered the views, so the listener covers the
                        // components registered there.
                        nativeAd.setOnTouchListener(new View.OnTouchListener() {

                            // Set a touch listener for the ad components
                            @Override
                            public boolean onTouch(View v, MotionEvent motionEvent) {
                                // Only ACTION_DOWN is logged, so each touch is logged once and not
                                // again for move or up events.
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    int id = v.getId();

                                    if (id == R.id.native_ad_call_to_action) {
                                        // Log that the "call to action" component was clicked
                                        Log.d("Fan","Call to action button clicked");
                                    } else if (id == R.id.native_ad_media) {
                                        // Log that the main image was clicked
                                        Log.d("Fan","Main image clicked");
                                    } else {
                                        // Log that some other component was clicked
                                        Log.d("Fan","Other ad component clicked");
                                    }
                                }

                                // Returning false leaves the touch unconsumed, so the SDK's own
                                // click handling still receives it.
                                return false;
                            }
                        });

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Use this callback to be notified when the user clicks on the Ad
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Use this callback to be notified when the impression is logged.
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Use this callback to be notified when the media of the ad is downloaded.
                    }

                });

                // Loading is asynchronous; the result arrives through onError or onAdLoaded above.
                nativeAd.loadAd();
            }
        });
    }

    /**
     * adView must contain every id looked up here; a missing one gives null and the setText or
     * setListener call on it throws.
     */
    private void inflateAd(NativeAd nativeAd, View adView) {

        Toast.makeText(this, "inflate", Toast.LENGTH_SHORT).show();

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // The field is overwritten on each inflate, so it always points to the media view of the
        // latest ad.
        nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        nativeAdMedia.setListener(getMediaViewListener());

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE, unlike GONE, keeps the button's space in the layout when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title view shows the advertiser name, not a separate headline.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText("Sponsored");


        // Views that respond to clicks on the ad
        List<View> clickableViews = new ArrayList<>();
        // Only the icon, media and call-to-action views react to clicks; taps on the title and
        // body text are not registered.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and call-to-action views to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);


        // Each text or icon view is tagged with its component type; the sponsored label is left
        // untagged.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    /**
     * Static and stateless: each event is only logged under the "Fan" tag, with nothing stored or
     * changed.
     */
    private static MediaViewListener getMediaViewListener() {
        return new MediaViewListener() {

            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                // The volume value from the callback is written into the log line.
                Log.i("Fan","MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i("Fan","MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i("Fan","MediaViewEvent: Play");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i("Fan","MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i("Fan","MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i("Fan","MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i("Fan","MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i("Fan","MediaViewEvent: Completed");
            }

        };
    }
}
