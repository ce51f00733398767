// Stand-in for the Kakao Link SDK's KakaoLinkResponse (Kakao SDK not served): the answer to a sent link; never made here, since sending always fails.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
