// Stand-in for the Kakao Link SDK's TemplateParams (Kakao SDK not served): a message template to send.
package com.kakao.message.template;

public abstract class TemplateParams {
}
