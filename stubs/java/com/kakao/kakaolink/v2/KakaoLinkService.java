// Stand-in for the Kakao Link SDK's KakaoLinkService (Kakao SDK not served): KakaoTalk can't be reached here, so every send fails through the callback.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.message.template.TemplateParams;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class KakaoLinkService {

    private static final KakaoLinkService instance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    public void sendDefault(Context context, TemplateParams templateParams, final ResponseCallback<KakaoLinkResponse> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new ErrorResult("카카오톡을 사용할 수 없습니다.")));
    }
}
