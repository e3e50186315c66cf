/*
 * Runs Mandarin dictation ("iat") through the iflytek RecognizerDialog and collects the partial
 * results in order. startListening clears old results and shows the dialog. VoiceDialogListener
 * then calls storeResult for each result and getResultText on the last one, and that text goes to
 * the ResultCallback from setListener.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.ui.RecognizerDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoiceInput {

    /**
     * LinkedHashMap keeps arrival order for joining the text. A result that repeats an earlier
     * "sn" replaces that text in its original position. If the JSON cannot be parsed, the key is
     * null and every such result shares one slot.
     */
    private HashMap<String, String> results = new LinkedHashMap<String, String>();
    Context context;
    ResultCallback listener;

    public VoiceInput(Context context) {
        super();
        this.context = context;
    }

    void storeResult(RecognizerResult result) {
        String word = parseResult(result.getResultString());
        String key = null;
        try {
            // A result with no "sn" falls back to the same key as any other result without one.
            key = new JSONObject(result.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        results.put(key, word);
    }

    /**
     * Joins the stored texts in arrival order, e.g. "ab" for sn 1 and "cd" for sn 2 give "abcd".
     */
    final String getResultText() {
        StringBuffer sb = new StringBuffer();
        for (String key : results.keySet()) {
            sb.append(results.get(key));
        }
        return sb.toString();
    }

    /**
     * Takes the first candidate "w" of each "cw" list inside "ws". For example, ws
     * [{cw:[{w:"hel"}]},{cw:[{w:"lo"}]}] gives "hello". Malformed JSON stops the loop and returns
     * whatever text was gathered, possibly empty.
     */
    public String parseResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    public void startListening() {
        // Clearing first keeps the previous session's text from being prepended to the new one.
        results.clear();
        RecognizerDialog recognizerDialog = new RecognizerDialog(
                context, null);

        recognizerDialog.setParameter("domain", "iat");

        recognizerDialog.setParameter("language", "zh_cn");

        recognizerDialog.setParameter("accent", "mandarin");
        recognizerDialog.setListener(new VoiceDialogListener(this));
        recognizerDialog.show();
    }

    /**
     * The callback is read only when the last result arrives, so it can be set before or during a
     * session; with null, the final text is dropped.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
