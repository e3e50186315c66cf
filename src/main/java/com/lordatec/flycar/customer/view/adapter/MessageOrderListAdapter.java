/*
 * Fills each row of a message list with order, payment, coupon or level details taken from the
 * row's MessageInfo and picks the row's action buttons. getView inflates a row layout once and
 * caches its child views in a MessageViewHolder stored as the view's tag, then branches on the
 * numeric message code. Each branch parses the message's order-info JSON string, shows or hides
 * five optional detail slots and a button bar, and fills them in. Each branch attaches a new click
 * listener built from this adapter and, where needed, the parsed order id or driver data. Rows are
 * recycled, so a branch sets visibility on each slot it relies on as well as on those it hides.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.MessageInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item type is MessageInfo; the data list, the context field and getItem(position) come from
 * BaseDataAdapter.
 */
public class MessageOrderListAdapter extends BaseDataAdapter<MessageInfo> {

    /**
     * Hands the context and list to the base class; this adapter keeps no state of its own beyond
     * what getView writes into row views.
     */
    public MessageOrderListAdapter(Context context, List<MessageInfo> dataSource) {
        super(context, dataSource);
    }

    /**
     * Binds one row: it reuses convertView when given, otherwise builds a new row, then rewrites
     * the header, every slot used by the matching message code and that code's buttons.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so the lookups below run only
        // once per inflated row rather than on every bind.
        if (convertView == null) {
            // Inflated with a null parent, so the row is not attached here; the list attaches the
            // returned view itself.
            convertView = View.inflate(context, R.layout.view_message_order_list_item, null);

            // The holder caches every child view so later binds of a recycled row skip
            // findViewById; optionalLayoutN is the container for labelN/textN, and buttonLayout
            // holds both buttons.
            MessageViewHolder holder = new MessageViewHolder();
            holder.messageName = (TextView) convertView.findViewById(R.id.messageNameTextView);
            holder.transferTime = (TextView) convertView.findViewById(R.id.transferTimeTextView);
            holder.itemLabel0 = (TextView) convertView.findViewById(R.id.itemLabel0);
            holder.itemText0 = (TextView) convertView.findViewById(R.id.itemText0);
            holder.itemLabel1 = (TextView) convertView.findViewById(R.id.itemLabel1);
            holder.itemText1 = (TextView) convertView.findViewById(R.id.itemText1);
            holder.itemText2 = (TextView) convertView.findViewById(R.id.itemText2);
            holder.itemLabel3 = (TextView) convertView.findViewById(R.id.itemLabel3);
            holder.itemText3 = (TextView) convertView.findViewById(R.id.itemText3);
            holder.itemLabel4 = (TextView) convertView.findViewById(R.id.itemLabel4);
            holder.itemText4 = (TextView) convertView.findViewById(R.id.itemText4);
            holder.leftButton = (TextView) convertView.findViewById(R.id.leftButton);
            holder.rightButton = (TextView) convertView.findViewById(R.id.rightButton);
            holder.buttonLayout = convertView.findViewById(R.id.buttonLayout);
            holder.optionalLayout0 = convertView.findViewById(R.id.optionalLayout0);
            holder.optionalLayout1 = convertView.findViewById(R.id.optionalLayout1);
            holder.optionalLayout2 = convertView.findViewById(R.id.optionalLayout2);
            holder.optionalLayout3 = convertView.findViewById(R.id.optionalLayout3);
            holder.optionalLayout4 = convertView.findViewById(R.id.optionalLayout4);
            // Storing the holder as the tag is what lets the getTag cast below work for both fresh
            // and recycled rows.
            convertView.setTag(holder);
        }

        // Holds for every row this adapter returns, since each row was created by the branch above
        // and tagged with a holder.
        MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
        final MessageInfo messageInfo = getItem(position);
        holder.messageName.setText(messageInfo.getMessageName());
        // The header shows the message name and its transfer time in milliseconds formatted with
        // the pattern "yyyy-MM-dd HH:mm".
        holder.transferTime.setText(DateUtils.formatMillis(messageInfo.getTransferTime(), "yyyy-MM-dd HH:mm"));

        // Slot 0 is made visible first because the coupon and account branch below hides it, and a
        // recycled row could still carry that hidden state into another message code.
        holder.optionalLayout0.setVisibility(View.VISIBLE);
        // Order settlement layout for code 2010054: order number, CO2, haze and fee slots plus two
        // buttons.
        if (2010054 == messageInfo.getMessageCode()) {
            // Defaults stand in if parsing fails: the row then shows "0" as the order number and
            // empty texts for the others.
            long orderId = 0;
            String orderFee = "";
            String co2 = "";
            String haze = "";
            try {
                // Only this constructor can throw JSONException here; the opt readers return the
                // given default for a missing or mistyped key, so a missing "orderID" yields 0
                // rather than reaching the catch.
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                orderId = jsonObject.optLong("orderID", 0);
                orderFee = FormatUtils.formatMoney(jsonObject.optDouble("orderFee", 0));
                co2 = FormatUtils.formatWeight(jsonObject.optLong("reduceCo2", 0));
                // The haze amount is a whole number with a gram suffix appended, for example 35
                // becomes "35g".
                haze = jsonObject.optLong("reduceHaze", 0) + "g";
            } catch (JSONException exception) {
                // A malformed JSON string only logs the stack trace; binding goes on with the
                // defaults so the row is still drawn.
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("订单号：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_order_no, 0, 0, 0);
            // orderId + "" turns the long into text; setText(long) is not used because an int
            // would be taken as a string resource id.
            holder.itemText0.setText(orderId + "");
            holder.optionalLayout1.setVisibility(View.VISIBLE);
            holder.itemLabel1.setText("消灭co2：");
            holder.itemLabel1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_co2, 0, 0, 0);
            holder.itemText1.setText(co2);
            holder.optionalLayout4.setVisibility(View.VISIBLE);
            holder.itemLabel4.setText("除霾：");
            holder.itemLabel4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_mai, 0, 0, 0);
            holder.itemText4.setText(haze);
            holder.optionalLayout2.setVisibility(View.GONE);
            holder.optionalLayout3.setVisibility(View.VISIBLE);
            holder.itemLabel3.setText("订单费用：");
            holder.itemLabel3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_costs, 0, 0, 0);
            // The formatted fee is followed by a fixed note about charging after 24 hours.
            holder.itemText3.setText(orderFee + "（系统将在24小时后扣费）");
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText("评价");
            // A new listener is created on each bind, replacing the one from the row's earlier
            // use, so a recycled row never keeps a stale order id.
            holder.leftButton.setOnClickListener(new OrderEvaluateClickListener(this, orderId));
            holder.rightButton.setText("费用详情");
            holder.rightButton.setOnClickListener(new BillsFeeDetailClickListener(this, orderId));
        } else if (2010053 == messageInfo.getMessageCode()) {
            StringBuilder startBuilder = new StringBuilder();
            StringBuilder endBuilder = new StringBuilder();
            long orderId = 0;
            try {
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                // Each address is the main address, plus a full-width comma and the detail address
                // only when the detail is non-empty, for example "A" and "B" give "A，B" while "A"
                // and "" give "A".
                startBuilder.append(jsonObject.optString("startAddress", ""));
                String detailAddress = jsonObject.optString("startDetailAddress", "");
                if (!TextUtils.isEmpty(detailAddress)) {
                    startBuilder.append("，").append(detailAddress);
                }
                endBuilder.append(jsonObject.optString("endAddress", ""));
                detailAddress = jsonObject.optString("endDetailAddress", "");
                if (!TextUtils.isEmpty(detailAddress)) {
                    endBuilder.append("，").append(detailAddress);
                }
                orderId = jsonObject.optLong("orderID", 0);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("出发地点：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_starting_point, 0, 0, 0);
            // On a parse failure both builders stay empty, so both address slots show blank text.
            holder.itemText0.setText(startBuilder.toString());
            holder.optionalLayout1.setVisibility(View.VISIBLE);
            holder.itemLabel1.setText("送达地点：");
            holder.itemLabel1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_end, 0, 0, 0);
            holder.itemText1.setText(endBuilder.toString());
            holder.optionalLayout2.setVisibility(View.GONE);
            holder.optionalLayout4.setVisibility(View.GONE);
            holder.optionalLayout3.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            // The right button is hidden for this code; its text and listener from an earlier bind
            // remain but cannot be tapped while gone.
            holder.rightButton.setVisibility(View.GONE);
            holder.leftButton.setText("行程详情");
            holder.leftButton.setOnClickListener(new FromToTripDetailClickListener(this, orderId));
        } else if (2010052 == messageInfo.getMessageCode()
                || 2010051 == messageInfo.getMessageCode()
                || 2010055 == messageInfo.getMessageCode()) {
            // Codes 2010051, 2010052 and 2010055 share one layout of time, driver and car slots;
            // they differ only in whether the contact button appears.
            String orderDriver = "";
            StringBuilder carBuilder = new StringBuilder();
            String availableTime = "";
            String driverTel = "";
            long orderId = 0;
            try {
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                orderId = jsonObject.optLong("orderID", 0);
                long orderTime = jsonObject.optLong("orderTime", 0);
                // A missing or zero "orderTime" leaves the slot blank instead of formatting time
                // zero as a date.
                availableTime = orderTime > 0 ? DateUtils.formatMillis(orderTime, "yyyy-MM-dd HH:mm") : "";
                orderDriver = jsonObject.optString("orderDriver", "");
                // The emptiness check keeps substring(0, 1) from running on an empty string, which
                // would throw.
                if (!TextUtils.isEmpty(orderDriver)) {
                    // show only the first character of the driver's name
                    orderDriver = orderDriver.substring(0, 1) + "师傅";
                }
                // The car text joins colour, model name and plate, adding a separator only when
                // something is already in the builder, so none leads with a separator.
                String temp = jsonObject.optString("carColor", "");
                if (!TextUtils.isEmpty(temp)) {
                    carBuilder.append(temp);
                }
                // Example: colour "white", model "M" and plate "P1" give "white  M，P1"; with no
                // colour it becomes "M，P1".
                temp = jsonObject.optString("carVersionName", "");
                if (!TextUtils.isEmpty(temp)) {
                    if (!TextUtils.isEmpty(carBuilder)) {
                        carBuilder.append("  ");
                    }
                    carBuilder.append(temp);
                }
                temp = jsonObject.optString("carNum", "");
                if (!TextUtils.isEmpty(temp)) {
                    if (!TextUtils.isEmpty(carBuilder)) {
                        carBuilder.append("，");
                    }
                    carBuilder.append(temp);
                }
                driverTel = jsonObject.optString("driverTel", "");
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("用车时间：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_with_time, 0, 0, 0);
            holder.itemText0.setText(availableTime);
            holder.optionalLayout1.setVisibility(View.VISIBLE);
            holder.itemLabel1.setText("飞路司机：");
            holder.itemLabel1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_driver, 0, 0, 0);
            holder.itemText1.setText(orderDriver);
            holder.optionalLayout3.setVisibility(View.VISIBLE);
            holder.itemLabel3.setText("飞路专车：");
            holder.itemLabel3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_car, 0, 0, 0);
            holder.itemText3.setText(carBuilder.toString());
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText("行程详情");
            // The left button for this group always opens trip details for the parsed order id,
            // which is 0 if parsing failed.
            holder.leftButton.setOnClickListener(new DriverTripDetailClickListener(this, orderId));
            // only this message code offers contacting the driver
            if (2010052 == messageInfo.getMessageCode()) {
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.rightButton.setText("联系司机");
                // The listener gets the shortened display name from above, not the raw name from
                // the JSON, along with the phone number string.
                holder.rightButton.setOnClickListener(new ContactDriverClickListener(this, orderDriver, driverTel));
            } else {
                holder.rightButton.setVisibility(View.GONE);
            }
            // Slots 2 and 4 are hidden last here, but the order does not matter since no view is
            // drawn until getView returns.
            holder.optionalLayout2.setVisibility(View.GONE);
            holder.optionalLayout4.setVisibility(View.GONE);
        } else if (2010056 == messageInfo.getMessageCode()) {
            String orderTime = "";
            String damagesFee = "";
            long orderId = 0;
            try {
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                orderId = jsonObject.optLong("orderID", 0);
                long time = jsonObject.optLong("orderTime", 0);
                // Same rule as the other time slot: zero or missing gives an empty string.
                orderTime = time > 0 ? DateUtils.formatMillis(time, "yyyy-MM-dd HH:mm") : "";
                damagesFee = FormatUtils.formatMoney(jsonObject.optDouble("liquidatedDamage", 0));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("用车时间：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_with_time, 0, 0, 0);
            holder.itemText0.setText(orderTime);
            holder.optionalLayout1.setVisibility(View.VISIBLE);
            holder.itemLabel1.setText("违约费：");
            holder.itemLabel1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_liquidated_damages, 0, 0, 0);
            holder.itemText1.setText(damagesFee);
            holder.optionalLayout2.setVisibility(View.GONE);
            holder.optionalLayout3.setVisibility(View.GONE);
            holder.optionalLayout4.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.GONE);
            holder.leftButton.setText("行程详情");
            holder.leftButton.setOnClickListener(new DamagesTripDetailClickListener(this, orderId));
        } else if (2010057 == messageInfo.getMessageCode()) {
            long orderId = 0;
            String fromFee = "";
            String toFee = "";
            StringBuilder builder = new StringBuilder();
            try {
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                orderId = jsonObject.optLong("orderID", 0);
                fromFee = FormatUtils.formatMoney(jsonObject.optDouble("orderFee", 0));
                toFee = FormatUtils.formatMoney(jsonObject.optDouble("newOrderFee", 0));
                // The sentence is built inside the try, so a parse failure leaves the builder
                // empty and slot 2 shows nothing rather than a sentence with default amounts.
                builder.append("经核实，订单费用已从").append(fromFee)
                        .append("更改为").append(toFee)
                        .append("，感谢您的包容和支持");
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("订单号：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_order_no, 0, 0, 0);
            holder.itemText0.setText(orderId + "");
            // The builder is passed directly as a CharSequence; setText copies its current
            // contents.
            holder.itemText2.setText(builder);
            holder.optionalLayout1.setVisibility(View.GONE);
            holder.optionalLayout2.setVisibility(View.VISIBLE);
            holder.optionalLayout3.setVisibility(View.GONE);
            holder.optionalLayout4.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText("行程详情");
            holder.leftButton.setOnClickListener(new FeeChangedTripDetailClickListener(this, orderId));
            holder.rightButton.setText("费用详情");
            holder.rightButton.setOnClickListener(new FeeChangedFeeDetailClickListener(this, orderId));
        } else if (2010058 == messageInfo.getMessageCode()) {
            long orderId = 0;
            String orderFee = "";
            String score = "";
            try {
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                orderId = jsonObject.optLong("orderID", 0);
                orderFee = FormatUtils.formatMoney(jsonObject.optDouble("orderFee", 0));
                // optInt without a default returns 0 when "integral" is missing or not numeric, so
                // the points slot then shows "0".
                score = jsonObject.optInt("integral") + "";
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("订单号：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_order_no, 0, 0, 0);
            holder.itemText0.setText(orderId + "");
            holder.optionalLayout1.setVisibility(View.VISIBLE);
            holder.itemLabel1.setText("订单费用：");
            holder.itemLabel1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_costs, 0, 0, 0);
            holder.itemText1.setText(orderFee);
            holder.optionalLayout2.setVisibility(View.GONE);
            holder.optionalLayout3.setVisibility(View.VISIBLE);
            holder.itemLabel3.setText("获得积分：");
            holder.itemLabel3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_point, 0, 0, 0);
            holder.itemText3.setText(score);
            holder.optionalLayout4.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText("行程详情");
            holder.leftButton.setOnClickListener(new FinishedTripDetailClickListener(this, orderId));
            holder.rightButton.setText("费用详情");
            holder.rightButton.setOnClickListener(new FinishedFeeDetailClickListener(this, orderId));
        } else if (2010059 == messageInfo.getMessageCode()) {
            long orderId = 0;
            String liquidateFee = "";
            String score = "";
            try {
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                orderId = jsonObject.optLong("orderID", 0);
                liquidateFee = FormatUtils.formatMoney(jsonObject.optDouble("liquidatedDamage", 0));
                score = jsonObject.optInt("integral") + "";
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("订单号：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_order_no, 0, 0, 0);
            holder.itemText0.setText(orderId + "");
            holder.optionalLayout1.setVisibility(View.VISIBLE);
            holder.itemLabel1.setText("取消违约金：");
            holder.itemLabel1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_liquidated_damages, 0, 0, 0);
            holder.itemText1.setText(liquidateFee);
            holder.optionalLayout2.setVisibility(View.GONE);
            holder.optionalLayout3.setVisibility(View.VISIBLE);
            holder.itemLabel3.setText("获得积分：");
            holder.itemLabel3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_point, 0, 0, 0);
            holder.itemText3.setText(score);
            holder.optionalLayout4.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText("行程详情");
            holder.leftButton.setOnClickListener(new LiquidateTripDetailClickListener(this, orderId));
            holder.rightButton.setText("费用详情");
            holder.rightButton.setOnClickListener(new LiquidateFeeDetailClickListener(this, orderId));
        } else if (2010060 == messageInfo.getMessageCode()) {
            String orderId = "";
            String orderFee = "";
            try {
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                // Here the id is kept as text because it is only displayed; no listener in this
                // branch needs it.
                orderId = jsonObject.optLong("orderID", 0) + "";
                orderFee = FormatUtils.formatMoney(jsonObject.optDouble("orderFee", 0));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("订单号：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_order_no, 0, 0, 0);
            holder.itemText0.setText(orderId);
            holder.itemLabel1.setText("订单费用：");
            holder.itemLabel1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_costs, 0, 0, 0);
            holder.itemText1.setText(orderFee);
            holder.itemText2.setText("通过信用卡支付失败，已从账户余额中扣除。");
            holder.optionalLayout1.setVisibility(View.VISIBLE);
            holder.optionalLayout2.setVisibility(View.VISIBLE);
            holder.optionalLayout3.setVisibility(View.GONE);
            holder.optionalLayout4.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.GONE);
            holder.leftButton.setText("查看余额");
            // The balance listener takes only the adapter, since nothing in this message
            // identifies a particular order.
            holder.leftButton.setOnClickListener(new ViewBalanceClickListener(this));
        } else if (2020001 == messageInfo.getMessageCode()
                || 2020002 == messageInfo.getMessageCode()
                || 2020003 == messageInfo.getMessageCode()
                || 2020004 == messageInfo.getMessageCode()
                || 2020005 == messageInfo.getMessageCode()) {
            // Codes 2020001 to 2020005 share a text-only layout: a single message in slot 2 and
            // one left button; the switch only builds the text.
            StringBuilder builder = new StringBuilder();
            // The enclosing condition admits only these five codes, so one of the five cases
            // always runs and the builder is never left empty by the switch itself.
            switch (messageInfo.getMessageCode()) {
                case 2020001: {
                    builder.append("您的账户已欠费，为不影响您的正常用车，请及时充值。");
                    break;
                }
                case 2020002: {
                    builder.append("您的发票已开好，我们将尽快寄送给您，请注意查收。");
                    break;
                }
                case 2020003: {
                    // Only the referral case 2020003 reads the JSON; 2020001 and 2020002 use fixed
                    // text and ignore the order info.
                    String name = "";
                    String mobile = "";
                    String deno = "";
                    String couponName = "";
                    try {
                        JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                        name = jsonObject.optString("memberName", "");
                        if (!TextUtils.isEmpty(name)) {
                            // Only the friend's first character is kept for display.
                            name = name.substring(0, 1);
                        }
                        mobile = jsonObject.optString("memberPhone", "");
                        if (!TextUtils.isEmpty(mobile)) {
                            // mask the middle digits of the phone number
                            if (mobile.length() >= 11) {
                                // For an 11-digit number such as "13812345678" this gives
                                // "138**678"; numbers shorter than 11 characters are shown
                                // unchanged.
                                mobile = mobile.substring(0, 3) + "**" + mobile.substring(mobile.length() - 3);
                            }
                        }
                        double money = jsonObject.optDouble("couponDeno", 0);
                        deno = FormatUtils.formatMoney(money);
                        couponName = jsonObject.optString("couponName", "");
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                    // The sentence is built even when parsing failed, leaving empty name, phone
                    // and coupon parts, e.g. empty full-width brackets.
                    builder.append("恭喜！您推荐的朋友").append(name)
                            .append("（").append(mobile)
                            .append("），成功体验了飞路快车，为您赢得")
                            .append(deno).append(couponName)
                            .append("1张，您可在“我的优惠券”中查看。");
                    break;
                }
                case 2020004: {
                    String deno = "";
                    String couponName = "";
                    try {
                        JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                        double money = jsonObject.optDouble("couponDeno", 0);
                        deno = FormatUtils.formatMoney(money);
                        couponName = jsonObject.optString("couponName", "");
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                    // Amount and coupon name are joined with no separator between them.
                    builder.append("注册成功获得").append(deno).append(couponName)
                            .append("1张，您可在“我的优惠券”中查看。");
                    break;
                }
                case 2020005: {
                    String couponDeno1 = "";
                    String couponName1 = "";
                    String couponDeno2 = "";
                    String couponName2 = "";
                    try {
                        JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                        couponDeno1 = FormatUtils.formatMoney(jsonObject.optDouble("couponDeno1", 0));
                        couponName1 = jsonObject.optString("couponName1", "");
                        couponDeno2 = FormatUtils.formatMoney(jsonObject.optDouble("couponDeno2", 0));
                        couponName2 = jsonObject.optString("couponName2", "");
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                    // Two coupon lines separated by "\n", each joining an amount and a coupon name
                    // from the numbered keys, then a closing line.
                    builder.append("使用推荐码注册获双重好礼：\n")
                            .append("礼一、注册成功获得一张价值").append(couponDeno1).append("的").append(couponName1).append("\n")
                            .append("礼二、使用推荐码再获得一张价值").append(couponDeno2).append("的").append(couponName2).append("\n")
                            .append("您可在“我的优惠券”中查看。");
                    break;
                }
            }
            // Slot 2 carries the whole message for these codes, so it is the only detail slot left
            // visible below.
            holder.itemText2.setText(builder.toString());

            // Slot 0 is hidden only in this branch; the reset near the top of getView makes it
            // visible again when this row is recycled for another code.
            holder.optionalLayout0.setVisibility(View.GONE);
            holder.optionalLayout1.setVisibility(View.GONE);
            holder.optionalLayout2.setVisibility(View.VISIBLE);
            holder.optionalLayout3.setVisibility(View.GONE);
            holder.optionalLayout4.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.GONE);
            // 2020001 gets a recharge button and 2020002 an invoice record button; 2020003,
            // 2020004 and 2020005 all fall to the coupon button.
            if (2020001 == messageInfo.getMessageCode()) {
                holder.leftButton.setText("去充值");
                holder.leftButton.setOnClickListener(new RechargeClickListener(this));
            } else if (2020002 == messageInfo.getMessageCode()) {
                holder.leftButton.setText("查看开票记录");
                holder.leftButton.setOnClickListener(new InvoiceRecordClickListener(this));
            } else {
                holder.leftButton.setText("查看我的优惠券");
                holder.leftButton.setOnClickListener(new CouponClickListener(this));
            }
        } else if (2020006 == messageInfo.getMessageCode()) {
            String carbonLevel = "";
            String haze = "";
            String levelName = "";
            String desc = "";
            try {
                JSONObject jsonObject = new JSONObject(messageInfo.getOrderInfo());
                carbonLevel = FormatUtils.formatWeight(jsonObject.optLong("reduceCo2", 0));
                // Cumulative haze uses the same whole-gram text as the per-order case, such as
                // "120g".
                haze = jsonObject.optLong("reduceHaze", 0) + "g";
                levelName = jsonObject.optString("levelName", "");
                desc = jsonObject.optString("levelDesc", "");
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            holder.itemLabel0.setText("累计消灭co2：");
            holder.itemLabel0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_co2, 0, 0, 0);
            holder.itemText0.setText(carbonLevel);
            holder.optionalLayout1.setVisibility(View.VISIBLE);
            holder.itemLabel1.setText("累计除霾：");
            holder.itemLabel1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_mai, 0, 0, 0);
            holder.itemText1.setText(haze);
            holder.optionalLayout4.setVisibility(View.VISIBLE);
            holder.itemLabel4.setText("当前贡献等级升级为：");
            holder.itemLabel4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_icon_rank, 0, 0, 0);
            holder.itemText4.setText(levelName);
            holder.optionalLayout2.setVisibility(View.VISIBLE);
            // A fixed prefix is put before the description; with an empty description only the
            // prefix shows.
            holder.itemText2.setText("尊享：" + desc);
            holder.optionalLayout3.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText("查看我的贡献等级");
            // Neither listener here takes an order id, since this message is about the account
            // level rather than one order.
            holder.leftButton.setOnClickListener(new ContributionLevelClickListener(this));
            holder.rightButton.setText("查看我的优惠券");
            holder.rightButton.setOnClickListener(new LevelUpCouponClickListener(this));
        }

        // The same view object is returned whether it was recycled or inflated above, so its
        // holder tag stays attached for the next bind.
        return convertView;
    }
}
