// Stand-in for the speech SDK's recognizer dialog. Speech recognition needs the SDK's service and
// a microphone, neither of which exists here: the dialog takes typed text instead and hands it on
// as one final result in the SDK's JSON form ({"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}).
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog {

    private final Context context;

    private final Map<String, String> parameters = new HashMap<String, String>();

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        this.context = context;
        if (initListener != null) {
            // Reports code 0 at once from the constructor, with no engine started behind it; the
            // SDK's listener instead reports the outcome of its engine's initialisation, which can
            // fail.
            initListener.onInit(0);
        }
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        Log.i("RecognizerDialog", "show " + parameters);
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context).setTitle("语音输入").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(input.getText().toString());
                    }
                }).setNegativeButton("取消", null).show();
    }

    void deliver(String text) {
        if (listener == null) {
            return;
        }
        if (text.length() == 0) {
            listener.onError(new SpeechError(10118, "没有听到声音"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            JSONObject result = new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws));
            listener.onResult(new RecognizerResult(result.toString()), true);
        } catch (JSONException e) {
            listener.onError(new SpeechError(20001, e.getMessage()));
        }
    }
}
