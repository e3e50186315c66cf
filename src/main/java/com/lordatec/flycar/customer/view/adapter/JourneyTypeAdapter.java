/*
 * Binds a list of UseType entries to selectable rows. Each row shows a service icon, a name, a
 * check mark for the one selected index, a disabled overlay when the entry's show flag is 2, and a
 * price line styled with spans. The constructor picks the first selection, setSelectedIndex moves
 * it and redraws, and getSelectedType reads it back. Rows are recycled through a
 * JourneyTypeViewHolder kept in the view tag, so child views are looked up only when a row is
 * first inflated.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.UseType;

import java.util.List;

public class JourneyTypeAdapter extends BaseDataAdapter<UseType> {

    /**
     * Index into items of the checked row; -1 means nothing is checked. getView compares each
     * position against it, and getSelectedType reads it.
     */
    private int selectedIndex = -1;

    public JourneyTypeAdapter(Context context, List<UseType> items, int selectedType) {
        super(context, items);
        // Selects the first item whose service type equals selectedType and whose show flag is 1.
        // For example, with types [1,2,3], flags [1,2,1] and selectedType 2, no item matches and
        // selectedIndex stays -1. When CollectionUtil reports the list as empty, the loop is
        // skipped.
        if (CollectionUtil.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                UseType useType = items.get(i);
                if (selectedType == useType.getServiceType() && useType.getIsShow() == 1) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Stores the index without a range check and redraws every row; getSelectedType returns null
     * for values outside the list.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected or when the index falls outside the current items, for
     * example -1.
     */
    public UseType getSelectedType() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JourneyTypeViewHolder viewHolder;
        // Inflates the row and looks up its children only for a new row; a recycled row brings its
        // holder back through the tag set below.
        if (convertView == null) {
            viewHolder = new JourneyTypeViewHolder(this);
            convertView = View.inflate(context, R.layout.view_choose_journey_type, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.type_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.type_name);
            viewHolder.priceInfo = (TextView) convertView.findViewById(R.id.price_info);
            viewHolder.checkStatus = (ImageView) convertView.findViewById(R.id.check_status);
            viewHolder.typeView = convertView.findViewById(R.id.type_view);
            viewHolder.enableBg = convertView.findViewById(R.id.enable_bg);
            viewHolder.enableTag = convertView.findViewById(R.id.enable_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JourneyTypeViewHolder) convertView.getTag();
        }
        UseType useType = items.get(position);

        // Service types 1 to 5 each map to their own icon. Any other value, including 0, falls
        // back to the cartype_other drawable.
        int icon = useType.getServiceType() == 1 ? R.drawable.cartype_arriv
                : (useType.getServiceType() == 2 ? R.drawable.cartype_leave
                : (useType.getServiceType() == 3 ? R.drawable.cartype_time
                : (useType.getServiceType() == 4 ? R.drawable.cartype_halfday
                : (useType.getServiceType() == 5 ? R.drawable.cartype_allday
                : R.drawable.cartype_other))));

        viewHolder.name.setText(useType.getServiceTypeName());
        viewHolder.icon.setImageResource(icon);
        // Only the row whose position equals selectedIndex gets the selected check image; every
        // other row gets the normal one.
        viewHolder.checkStatus.setImageResource(position == selectedIndex
                ? R.drawable.checkbox_round_selected : R.drawable.checkbox_round_normal);

        // Show flag 1 hides both the disabled background and the tag, and flag 2 shows both.
        if (useType.getIsShow() == 1) {
            viewHolder.enableBg.setVisibility(View.GONE);
            viewHolder.enableTag.setVisibility(View.GONE);
        } else if (useType.getIsShow() == 2) {
            viewHolder.enableBg.setVisibility(View.VISIBLE);
            viewHolder.enableTag.setVisibility(View.VISIBLE);
        }

        // Settle type 1 builds a three-part label: the fixed prefix, the price, and an optional
        // second line with the included duration and mileage.
        if (useType.getOrderSettleType() == 1) {

            StringBuilder content = new StringBuilder("起租价");
            boolean containExtra = false;
            String strPrice = "￥" + FormatUtils.formatDecimal(useType.getStartPrice()) + "起";
            int section1 = content.length();
            content.append(strPrice);

            // The newline puts the extras on a second line. This builder is appended only if the
            // start time or the mileage is positive, so an entry with neither shows only the
            // price.
            StringBuilder priceInfo = new StringBuilder("\n含");
            if (useType.getStartTime() > 0) {
                String strTime = DateUtils.formatDuration(useType.getStartTime());
                priceInfo.append(strTime);
                containExtra = true;
            }
            // When both values are positive, the duration and distance text are appended back to
            // back with no separator between them.
            if (useType.getStartMileage() > 0) {
                String strDistance = FormatUtils.formatDistanceKm(useType.getStartMileage());
                priceInfo.append(strDistance);
                containExtra = true;
            }
            if (containExtra) {
                content.append(priceInfo);
            }

            SpannableString ss = new SpannableString(content);

            // Span boundaries follow the text lengths. The prefix is 3 characters, so section1 is
            // 3. If formatDecimal yields "100", strPrice is 5 characters and next is 8, which
            // gives the ranges [0,3) and [3,8), plus [8,end) when extras exist.
            int next = section1 + strPrice.length();
            // Entries with show flag 1 get a black prefix and a green price. Any other flag
            // renders both in gray.
            int style1 = useType.getIsShow() == 1 ? R.style.type_middle_black
                    : R.style.type_middle_gray;
            ss.setSpan(new TextAppearanceSpan(context, style1), 0, section1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int style2 = useType.getIsShow() == 1 ? R.style.type_middle_green
                    : R.style.type_middle_gray;
            ss.setSpan(new TextAppearanceSpan(context, style2), section1, next,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (containExtra) {
                ss.setSpan(new TextAppearanceSpan(context, R.style.type_small_gray), next,
                        content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.priceInfo.setText(ss, TextView.BufferType.SPANNABLE);

        } else if (useType.getOrderSettleType() == 2) {

            // Settle type 2 uses the same prefix-plus-price spans but never adds the extras line,
            // so the price span runs to the end of the text.
            StringBuilder content = new StringBuilder("一口价");
            String strPrice = "￥" + FormatUtils.formatDecimal(useType.getStartPrice()) + "起";
            int section1 = content.length();
            content.append(strPrice);

            SpannableString ss = new SpannableString(content);

            int style1 = useType.getIsShow() == 1 ? R.style.type_middle_black
                    : R.style.type_middle_gray;
            ss.setSpan(new TextAppearanceSpan(context, style1), 0, section1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int style2 = useType.getIsShow() == 1 ? R.style.type_middle_green
                    : R.style.type_middle_gray;
            ss.setSpan(new TextAppearanceSpan(context, style2), section1, content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.priceInfo.setText(ss, TextView.BufferType.SPANNABLE);
        }

        // Clears any disabled background left on a recycled row before the position branches below
        // set one again for flag 2.
        viewHolder.typeView.setBackgroundResource(0);
        // Position values 0 to 3 pick a single, top, middle or bottom card background for the row.
        // For show flag 2, they also pick a disabled overlay of the same shape.
        if (useType.getPosition() == 0) {
            convertView.setBackgroundResource(R.drawable.global_content);
            if (useType.getIsShow() == 2) {
                viewHolder.typeView.setBackgroundResource(R.drawable.global_disable_single_bg);
            }
        } else if (useType.getPosition() == 1) {
            convertView.setBackgroundResource(R.drawable.global_content_top);
            if (useType.getIsShow() == 2) {
                viewHolder.typeView.setBackgroundResource(R.drawable.global_disable_top_bg);
            }
        } else if (useType.getPosition() == 2) {
            convertView.setBackgroundResource(R.drawable.global_content_middle);
            if (useType.getIsShow() == 2) {
                viewHolder.typeView.setBackgroundResource(R.drawable.global_disable_middle_bg);
            }
        } else if (useType.getPosition() == 3) {
            convertView.setBackgroundResource(R.drawable.global_content_bottom);
            if (useType.getIsShow() == 2) {
                viewHolder.typeView.setBackgroundResource(R.drawable.global_disable_bottom_bg);
            }
        }

        return convertView;
    }

}
