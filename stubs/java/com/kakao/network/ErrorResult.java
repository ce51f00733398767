// Stand-in for the Kakao SDK's ErrorResult (Kakao SDK not served): the error a failed request reports.
package com.kakao.network;

public class ErrorResult {

    private final String errorMessage;

    public ErrorResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
