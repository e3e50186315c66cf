/*
 * Background task that loads the body of one push message for MessageDetailActivity. The id comes
 * from the activity's messageId field rather than from execute arguments. On success, showDetail
 * either renders the HTML body in the web view or reveals the empty layout.
 */
package com.lordatec.flycar.customer.activity;

import android.text.TextUtils;

import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.GetPushMessageDetailResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class MessageDetailTask extends ContextNetTask {
    final MessageDetailActivity activity;

    protected NetworkResponse<GetPushMessageDetailResult> requestDetail(Void... params)
    {
        // messageId is parsed on the background thread. A null or non-numeric id throws
        // NumberFormatException there.
        return CustomerApi.getInstance(activity.getBaseContext()).getPushMessageDetail(Integer.parseInt(activity.messageId));
    }

    public void handleError(int errorCode, GetPushMessageDetailResult getpushmessagedetailresult)
    {
    }

    @Override
    public void onError(int errorCode, Object result)
    {
        handleError(errorCode, (GetPushMessageDetailResult)result);
    }

    public void showDetail(GetPushMessageDetailResult getpushmessagedetailresult)
    {
        // A null result or a blank detail only reveals the empty layout (0 is View.VISIBLE), and
        // the web view is left as it was.
        if(getpushmessagedetailresult == null || TextUtils.isEmpty(getpushmessagedetailresult.getMessageDetail()))
        {
            activity.emptyLayout.setVisibility(0);
            return;
        } else
        {
            // The detail is loaded as an HTML string in UTF-8 with a null base URL, so relative
            // links resolve against about:blank.
            activity.webView.loadDataWithBaseURL(null, getpushmessagedetailresult.getMessageDetail(), "text/html", "utf-8", null);
            return;
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        showDetail((GetPushMessageDetailResult)result);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return requestDetail(java.util.Arrays.copyOf(params, params.length, Void[].class));
    }

    protected MessageDetailTask(MessageDetailActivity messagedetailactivity, TaskProgressCallback taskprogresscallback)
    {
        super(taskprogresscallback);
        activity = messagedetailactivity;
    }
}
