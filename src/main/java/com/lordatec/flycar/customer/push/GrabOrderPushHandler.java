/*
 * Turns a push action already matched to its order into an in-app broadcast carrying that
 * OrderInfo. The broadcast action name marks success or failure based on the push type. Nothing is
 * sent unless the app is in the foreground with the screen unlocked.
 */
package com.lordatec.flycar.customer.push;

import android.content.Context;
import android.content.Intent;

import com.lordatec.common.logging.LordatecLogger;
import com.lordatec.common.push.model.RTPushAction;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.model.OrderInfo;

/**
 *
 * 抢单结果的处理
 *
 */
public class GrabOrderPushHandler extends OrderPushHandler {

    public GrabOrderPushHandler(Context context) {
        super(context);
    }
    private LordatecLogger logger = new LordatecLogger("push");

    /**
     * The foreground check means grab results arriving while the app is hidden or locked are
     * logged and dropped.
     */
    @Override
    public void handleOrder(RTPushAction action, OrderInfo orderInfo) {
        logger.logInfo("RTPush", "开始处理抢单。。。。orderInfo=" + orderInfo);
        if (!NetworkUtils.isAppForeground(context) || NetworkUtils.isScreenLocked(context)) {
            logger.logInfo("RTPush", "软件外不处理");
            return;
        }
        // Type 2010062 selects the failure broadcast; every other type, which in
        // RTPushHandleService means 2010061, selects success.
        String broadcastAction = action.getType() == 2010062 ? "com.lordatec.flycar.customer.grabOrder.failure" : "com.lordatec.flycar.customer.grabOrder.success";
        Intent intent = new Intent(broadcastAction);
        intent.putExtra("orderInfo", orderInfo);
        context.sendBroadcast(intent);
        logger.logInfo("RTPush", "成功发送广播");
    }
}
