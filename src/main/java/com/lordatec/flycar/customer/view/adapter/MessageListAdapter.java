/*
 * Fills the rows of a list with MessageInfo items, reusing row views through a MessageViewHolder2
 * kept as each view's tag. getView binds the item at the given position, drawing on the context
 * and items fields that the superclass provides.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.model.MessageInfo;

import java.util.List;

public class MessageListAdapter extends BaseDataAdapter<MessageInfo> {

  public MessageListAdapter(Context context, List<MessageInfo> items) {
    super(context, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    MessageViewHolder2 messageViewHolder = null;

    // A new row view is inflated once and its three TextViews are cached in the holder. A recycled
    // view returns its holder through getTag, so findViewById runs only once per row view.
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.view_message_list_item, null);
      messageViewHolder = new MessageViewHolder2();
      messageViewHolder.messageNameView = (TextView) convertView.findViewById(R.id.messageNameTextView);
      messageViewHolder.transferTimeView = (TextView) convertView.findViewById(R.id.transferTimeTextView);
      messageViewHolder.digestView = (TextView) convertView.findViewById(R.id.digestTextView);
      convertView.setTag(messageViewHolder);
    } else {
      messageViewHolder = (MessageViewHolder2) convertView.getTag();
    }

    MessageInfo messageInfo = items.get(position);
    messageViewHolder.messageNameView.setText(messageInfo.getMessageName());
    // The transfer time goes through Long.valueOf into DateUtils.formatMillis with the pattern
    // "yyyy-MM-dd HH:mm".
    messageViewHolder.transferTimeView.setText(DateUtils.formatMillis(Long.valueOf(messageInfo.getTransferTime()),
      "yyyy-MM-dd HH:mm"));
    // The digest is parsed as HTML, and LinkMovementMethod makes any links inside it respond to
    // taps.
    messageViewHolder.digestView.setMovementMethod(LinkMovementMethod.getInstance());
    messageViewHolder.digestView.setText(Html.fromHtml(messageInfo.getSimple()));
    return convertView;
  }

}
