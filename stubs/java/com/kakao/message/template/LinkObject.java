// Stand-in for the Kakao Link SDK's LinkObject (Kakao SDK not served): where a message or button leads.
package com.kakao.message.template;

/**
 * No stub reads these values back, whereas the SDK sends these URLs and parameters with the
 * message.
 */
public class LinkObject {

    private String webUrl;
    private String mobileWebUrl;
    private String androidExecutionParams;
    private String iosExecutionParams;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final LinkObject link = new LinkObject();

        public Builder setWebUrl(String webUrl) {
            link.webUrl = webUrl;
            return this;
        }

        public Builder setMobileWebUrl(String mobileWebUrl) {
            link.mobileWebUrl = mobileWebUrl;
            return this;
        }

        public Builder setAndroidExecutionParams(String androidExecutionParams) {
            link.androidExecutionParams = androidExecutionParams;
            return this;
        }

        public Builder setIosExecutionParams(String iosExecutionParams) {
            link.iosExecutionParams = iosExecutionParams;
            return this;
        }

        public LinkObject build() {
            return link;
        }
    }
}
