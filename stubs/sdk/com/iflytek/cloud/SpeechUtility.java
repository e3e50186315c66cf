// Stand-in for the speech SDK's entry point: the real SDK is an outside service that can't be had
// here. It keeps the parameters it was given and reports them in the log.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        Log.i("SpeechUtility", "createUtility " + params);
        utility = new SpeechUtility(params);
        return utility;
    }
}
