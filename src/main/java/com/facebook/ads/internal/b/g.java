/*
 * Loads a native ad through an adapter of type i, with a timeout and tracking pings. The
 * four-argument a posts a timeout runnable through j() and then starts the adapter with a q
 * listener. A load or failure callback for the adapter equal to e cancels that runnable; if the
 * runnable fires first, it makes the same calls as the failure path. The first load, failure or
 * timeout sends the tracking.a(e.a) urls with a "delay" in milliseconds, and the listener sends
 * the e.b and e.c urls at most once each. a() passes the adapter stored in f to c, a(String) can
 * end a request with an error before super.a runs, and c() returns a cleartext error or null.
 */
package com.facebook.ads.internal.b;

import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.adapters.q;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g extends c {
    public g(Context context, a callback) {
        super(context, callback);
    }

    @Override
    protected void a() {
        // f must already hold an i, which the load callback below stores; any other type makes
        // this cast throw ClassCastException.
        i adapter = (i) this.f;
        // When A() returns false this throws before c receives the adapter.
        if (!adapter.A()) {
            throw new IllegalStateException("ad is not ready or already displayed");
        }
        this.c.a(adapter);
    }

    @Override
    protected void a(AdAdapter adAdapter, com.facebook.ads.internal.m.c config,
            com.facebook.ads.internal.m.a tracking, Map<String, Object> map) {
        final i nativeAdapter = (i) adAdapter;
        // Taken before the timer is posted, so every "delay" value is measured from this call: a
        // load callback 350 ms later reports "350".
        final long startTime = System.currentTimeMillis();
        final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // The timeout path makes the same a(adapter) and i() calls as an adapter failure,
                // but reports error "-1" and msg "timeout" in place of a real error code.
                g.this.a(nativeAdapter);
                final Map hashMap = new HashMap();
                hashMap.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
                hashMap.put("error", "-1");
                hashMap.put("msg", "timeout");
                // A null or empty url list sends nothing; otherwise one e task runs per url, and
                // all of them share the same map.
                List<String> urls = tracking.a(com.facebook.ads.internal.m.e.a);
                if (urls != null && !urls.isEmpty()) {
                    for (String url : urls) {
                        new com.facebook.ads.internal.w.e.e(g.this.b, hashMap).execute(url);
                    }
                }
                g.this.i();
            }
        };
        // Posted before the adapter is started below, so even a callback that arrives during
        // nativeAdapter.a can remove it.
        j().postDelayed(timeoutRunnable, config.a().j());
        q adapterListener = new q() {
            // Each tracking event is reported at most once.
            boolean clickSent = false;
            boolean impressionSent = false;
            // Shared by the load and failure callbacks, so only whichever comes first sends the
            // e.a report.
            boolean loaded = false;

            @Override
            public void a(i adapter) {
                // Callbacks for any adapter other than e are ignored, so they neither cancel the
                // timer nor replace f.
                if (adapter == g.this.e) {
                    g.this.j().removeCallbacks(timeoutRunnable);
                    g.this.f = adapter;
                    g.this.c.a((AdAdapter) adapter);
                    // c is told on every matching load, but the REQUEST report is sent only for
                    // the first load or failure.
                    if (!this.loaded) {
                        this.loaded = true;
                        final Map hashMap = new HashMap();
                        // A successful load reports only "delay", with no "error" or "msg" keys.
                        hashMap.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
                        List<String> urls = tracking.a(com.facebook.ads.internal.m.e.a);
                        if (urls != null && !urls.isEmpty()) {
                            for (String url : urls) {
                                new com.facebook.ads.internal.w.e.e(g.this.b, hashMap).execute(url);
                            }
                        }
                    }
                }
            }

            @Override
            public void a(i adapter, com.facebook.ads.internal.protocol.a error) {
                if (adapter == g.this.e) {
                    g.this.j().removeCallbacks(timeoutRunnable);
                    // Unlike a load, a failure does not store the adapter in f, so a() cannot
                    // later use it.
                    g.this.a(adapter);
                    if (!this.loaded) {
                        this.loaded = true;
                        final Map hashMap = new HashMap();
                        hashMap.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
                        // The error code comes from error.a().getErrorCode() and the message from
                        // error.b(), both turned into strings.
                        hashMap.put("error", String.valueOf(error.a().getErrorCode()));
                        hashMap.put("msg", String.valueOf(error.b()));
                        List<String> urls = tracking.a(com.facebook.ads.internal.m.e.a);
                        if (urls != null && !urls.isEmpty()) {
                            for (String url : urls) {
                                new com.facebook.ads.internal.w.e.e(g.this.b, hashMap).execute(url);
                            }
                        }
                    }
                    // i() runs on every matching failure, even after loaded has already been set
                    // by an earlier load or failure.
                    g.this.i();
                }
            }

            @Override
            public void b(i adapter) {
                // Unlike load and failure, impressions are not filtered by e, so the first
                // impression from any adapter sends the e.b urls.
                if (!this.impressionSent) {
                    this.impressionSent = true;
                    List<String> urls = tracking.a(com.facebook.ads.internal.m.e.b);
                    if (urls != null && !urls.isEmpty()) {
                        for (String url : urls) {
                            // Impression and click pings carry a null map, so they have no delay
                            // or error fields.
                            new com.facebook.ads.internal.w.e.e(g.this.b, null).execute(url);
                        }
                    }
                }
            }

            @Override
            public void c(i adapter) {
                // Click urls are hit once, but c.a() runs on every click.
                if (!this.clickSent) {
                    this.clickSent = true;
                    List<String> urls = tracking.a(com.facebook.ads.internal.m.e.c);
                    if (urls != null && !urls.isEmpty()) {
                        for (String url : urls) {
                            new com.facebook.ads.internal.w.e.e(g.this.b, null).execute(url);
                        }
                    }
                }
                if (g.this.c != null) {
                    g.this.c.a();
                }
            }
        };
        // The listener and the NativeAdBase view traversal predicate go to the adapter together
        // with b, g and the caller's map.
        nativeAdapter.a(this.b, adapterListener, this.g, map, NativeAdBase.getViewTraversalPredicate());
    }

    @Override
    protected void a(String str) {
        // A non-null error from e.a(b, 0, 1) is passed to a(error) and the method returns, so
        // super.a(str) never runs for that request.
        com.facebook.ads.internal.protocol.a error = com.facebook.ads.internal.b.e.a(this.b, 0, 1);
        if (error != null) {
            a(error);
            return;
        }
        super.a(str);
    }

    @Override
    @Nullable
    com.facebook.ads.internal.protocol.a c() {
        // Returns null when h.h is null, when it equals d.a, or when d() is true; in every other
        // case it returns a CLEAR_TEXT_SUPPORT_NOT_ALLOWED error with an empty message.
        if (h.h == null || h.h == com.facebook.ads.internal.t.d.a || d()) {
            return null;
        }
        return new com.facebook.ads.internal.protocol.a(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }
}
