// Stand-in for the Kakao Link SDK's FeedTemplate (Kakao SDK not served): a feed message, its content and buttons.
package com.kakao.message.template;

import java.util.ArrayList;

public class FeedTemplate extends TemplateParams {

    private final ContentObject content;
    private final ArrayList<ButtonObject> buttons = new ArrayList<>();

    private FeedTemplate(ContentObject content) {
        this.content = content;
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(new FeedTemplate(content));
    }

    public static class Builder {

        private final FeedTemplate template;

        private Builder(FeedTemplate template) {
            this.template = template;
        }

        public Builder addButton(ButtonObject button) {
            template.buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return template;
        }
    }
}
