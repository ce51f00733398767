// Stand-in for the Kakao Link SDK's ContentObject (Kakao SDK not served): a feed message's title, image and description.
package com.kakao.message.template;

/**
 * Nothing in these stubs reads the stored values back, whereas the SDK sends them as the message's
 * content.
 */
public class ContentObject {

    private final String title;
    private final String imageUrl;
    private final LinkObject link;
    private int imageWidth;
    private int imageHeight;
    private String description;

    private ContentObject(String title, String imageUrl, LinkObject link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(new ContentObject(title, imageUrl, link));
    }

    public static class Builder {

        private final ContentObject content;

        private Builder(ContentObject content) {
            this.content = content;
        }

        public Builder setImageWidth(int imageWidth) {
            content.imageWidth = imageWidth;
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            content.imageHeight = imageHeight;
            return this;
        }

        public Builder setDescrption(String description) {
            content.description = description;
            return this;
        }

        public ContentObject build() {
            return content;
        }
    }
}
