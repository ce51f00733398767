// Stand-in for the Kakao Link SDK's ButtonObject (Kakao SDK not served): a button under a message.
package com.kakao.message.template;

public class ButtonObject {

    private final String title;
    private final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }
}
