/*
 * Receives push packages and routes their contents. Action packages are split into grab-order
 * results and user messages. Grab results get their order details in one batch request and go to
 * GrabOrderPushHandler; user messages are stored and trigger one notification. Announcement
 * packages have their summaries fetched and stored. Each handler sends the package receipt only
 * when its network step succeeded. messageStore is created in onCreate and used by both handlers.
 */
package com.lordatec.flycar.customer.push;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lordatec.common.logging.LordatecLogger;
import com.lordatec.common.push.RTPushBasicHandleService;
import com.lordatec.common.push.RTPushBasicService;
import com.lordatec.common.push.model.RTPushAction;
import com.lordatec.common.push.model.RTPushMessage;
import com.lordatec.common.push.response.ActionResponse;
import com.lordatec.common.push.response.GlobalResponse;
import com.lordatec.common.push.response.MessageResponse;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.db.MessageInfoStore;
import com.lordatec.flycar.customer.model.MessageInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetNormalOrderDetailResult;
import com.lordatec.flycar.customer.net.request.GetPushMessageSimpleResult;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 消息处理和转发主要类
 *
 */
public class RTPushHandleService extends RTPushBasicHandleService {

    private LordatecLogger logger = new LordatecLogger("push");

    private MessageInfoStore messageStore;

    /**
     * Parses each message id with Integer.valueOf, so a non-numeric id throws. Returns the first
     * match, or null.
     */
    private RTPushMessage findMessageById(final int messageId, final List<RTPushMessage> messageList) {
        for (RTPushMessage message : messageList) {
            if (messageId == Integer.valueOf(message.getId())) {
                return message;
            }
        }
        return null;
    }

    /**
     * The receipt is withheld only when the order detail request fails; empty or null action lists
     * are still acknowledged.
     */
    @Override
    protected void onActionResponse(@NonNull ActionResponse actionResponse) {

        logger.logInfo("RTPush", "接收到动作 --- pkgId = " + actionResponse.getPackageId());

        List<RTPushAction> actionList = actionResponse.getActions();
        boolean shouldSendReceipt = true;
        if (actionList != null && actionList.size() > 0) {

            // 用户消息
            List<MessageInfo> messageList = new ArrayList<MessageInfo>();
            // 动作消息
            List<RTPushAction> grabActions = new ArrayList<RTPushAction>();
            List<Long> orderIds = new ArrayList<Long>();

            // 消息通知对象
            RTPushAction notifyAction = null;
            for (RTPushAction action : actionList) {
                logger.logInfo("RTPush", "接收到动作  " + action);
                action.setTypeName(MessageInfo.translationTypeName(action.getType()));
                switch (action.getType()) {
                    // 抢单结果
                    case 2010061:
                    // Both grab-result types go the same way; GrabOrderPushHandler later tells
                    // them apart.
                    case 2010062:
                        String orderId = action.getOrderId();
                        if (!TextUtils.isEmpty(orderId)) {
                            grabActions.add(action);
                            // Long.parseLong throws on a non-numeric order id and ends processing
                            // of the whole package.
                            orderIds.add(Long.parseLong(orderId));
                        } else {
                            logger.logInfo("RTPush", "抢单动作 ，没有订单ID" + action);
                        }
                        break;
                    default:
                        // User messages are stored with expire time 0L.
                        MessageInfo info = new MessageInfo(action.getType(), action.getContent(), action.getTime(), 0L, action.getExtras(), action.getPayload());
                        messageList.add(info);
                        // 只有用户消息才更新通知对象
                        notifyAction = action;
                        break;
                }
            }

            // 查询 订单详情 并分配 【抢单成功 和 抢单】
            if (grabActions != null && grabActions.size() > 0) {
                // One request covers all grab orders. Each action then gets its own handler, which
                // searches the full returned list.
                NetworkResponse<GetNormalOrderDetailResult> orderDetailResponse = CustomerApi.getInstance(getApplicationContext()).getNormalOrderDetail(
                        orderIds.toArray(new Long[orderIds.size()]));
                if (orderDetailResponse.isSuccess()) {
                    List<OrderInfo> orders = orderDetailResponse.getData().getOrderInfoList();
                    for (RTPushAction action : grabActions) {
                        GrabOrderPushHandler grabOrderPushHandler = new GrabOrderPushHandler(getApplicationContext());
                        grabOrderPushHandler.dispatchOrder(action, orders);
                    }
                    logger.logInfo("RTPush", "获取订单详情成功：" + orderDetailResponse);
                } else {
                    // Messages below are still saved and notified even though the receipt is
                    // withheld.
                    shouldSendReceipt = false;
                    logger.logInfo("RTPush", "获取订单详情失败：");
                }
            }
            // 先查询订单详情, 才保存数据和发送通知
            if (!CollectionUtil.isEmpty(messageList)) {
                // 保存用户消息
                messageStore.saveMessages(messageList.toArray(new MessageInfo[messageList.size()]));
            }

            if (notifyAction != null) {
                // 发送通知
                ActionNotifier.notifyAction(this, notifyAction);
            }

		}
        if (shouldSendReceipt) {
            // 发送回执
            RTPushBasicService.sendReceipt(this, actionResponse.getPackageId());
        }
    }

    /**
     * Global responses are ignored and get no receipt here.
     */
    @Override
    protected void onGlobalResponse(@NonNull GlobalResponse globalResponse) {

    }

    /**
     * Sends all pushed ids to the server for summaries. Each returned summary is matched back to
     * its pushed message and stored with the summary text as content and no payload.
     */
    @Override
    protected void onMessageResponse(@NonNull MessageResponse messageResponse) {

        logger.logInfo("RTPush", "接收到公告 --- pkgId = " + messageResponse.getPackageId());

        List<RTPushMessage> messageList = messageResponse.getMessages();
		boolean shouldSendReceipt = true;
		if (messageList != null && messageList.size() > 0) {
            // 获取公告的 摘要
            int[] messageIdList = new int[messageList.size()];
            int index = 0;
            for (RTPushMessage message : messageList) {
                logger.logInfo("RTPush", "接收到公告 " + message);
                message.setTypeName(MessageInfo.translationTypeName(message.getType()));
                messageIdList[index] = Integer.valueOf(message.getId());
                ++index;
            }

            NetworkResponse<GetPushMessageSimpleResult> mResponse = CustomerApi.getInstance(getApplicationContext()).getPushMessageSimple(messageIdList);
            // Error code 27 counts like success for the receipt; any other failure withholds it.
            shouldSendReceipt = mResponse.isSuccess() || mResponse.getErrorCode() == 27;
            // Data is checked separately from success, so summaries returned with error 27 are
            // still processed.
            GetPushMessageSimpleResult data = mResponse.getData();
            if (data != null) {
                List<GetPushMessageSimpleResult.SimpleMessage> simpleMessageList = data.getSimpleMessageList();
                if (simpleMessageList != null && simpleMessageList.size() > 0) {
                    logger.logInfo("RTPush", "获取消息详情成功 count = " + simpleMessageList.size());
                    // One notification per package, always for the last pushed message, whichever
                    // messages got summaries.
                    MessageNotifier.notifyMessage(this, messageList.get(messageList.size() - 1));
                    List<MessageInfo> messages = new ArrayList<MessageInfo>();
                    for (GetPushMessageSimpleResult.SimpleMessage simpleMessage : simpleMessageList) {
                        // Summaries whose id matches no pushed message are skipped.
                        RTPushMessage rtPushMessage = findMessageById(simpleMessage.getId(), messageList);
                        if (rtPushMessage != null) {
                            MessageInfo message = new MessageInfo(rtPushMessage.getType(), simpleMessage.getSimple(), rtPushMessage.getTime(), rtPushMessage.getExpireTime(), rtPushMessage.getExtras(), null);
                            messages.add(message);
                        }
                    }
                    messageStore.saveMessages(messages.toArray(new MessageInfo[messages.size()]));
                }
            }
		}
		if (shouldSendReceipt) {
			// 发送回执
			RTPushBasicService.sendReceipt(this, messageResponse.getPackageId());
		}
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The store is created here, before the push callbacks that use it.
        messageStore = MessageInfoStore.getInstance(this);
    }

}
