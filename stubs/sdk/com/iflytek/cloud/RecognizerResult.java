// Stand-in for the speech SDK's result: the recognised text in the SDK's JSON form (plain stand-in;
// see SpeechUtility).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
