// Stand-in for the speech SDK's init callback (plain stand-in; see SpeechUtility).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
