/*
 * Shows a member's level as a row of level names, a segmented progress bar and a line saying what
 * remains to reach the next level. setMemberInfo highlights the current level's name. Below level
 * 5 it computes how far the member has come from the current level's CO2 threshold toward the next
 * one and passes that, with the level, to MemberLevelProgressView. At level 5 and above it shows
 * the top-level text with a full bar.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.MemberLevel;

public class MemberLevelProgressLayout extends FrameLayout {

    private LinearLayout levelInfoLayout;
    private MemberLevelProgressView progressView;
    private TextView levelDescView;

    private int highlightColor;
    private int normalColor;

    public MemberLevelProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberLevelProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(getContext(), R.layout.view_member_level_progress, this);
        levelInfoLayout = (LinearLayout) view.findViewById(R.id.levelInfoLayout);
        progressView = (MemberLevelProgressView) view.findViewById(R.id.levelProgressView);
        levelDescView = (TextView) view.findViewById(R.id.levelDescTextView);

        highlightColor = getResources().getColor(R.color.light_green);
        normalColor = getResources().getColor(R.color.black);
    }

    public void setMemberInfo(MemberInfo info) {
        MemberLevel level = info.getLevel();

        String[] levels = getResources().getStringArray(R.array.level_names);
        // Every child of levelInfoLayout must be a TextView, and level_names needs at least as
        // many entries, since child i takes levels[i]. Child i is highlighted when the specific
        // level equals i + 1.
        for (int i = 0; i < levelInfoLayout.getChildCount(); i++) {
            TextView levelNameView = (TextView) levelInfoLayout.getChildAt(i);

            if ((i + 1) == level.getSpecificLevel()) {
                levelNameView.setTextColor(highlightColor);
            } else {
                levelNameView.setTextColor(normalColor);
            }
            levelNameView.setText(levels[i]);
        }

        if (level.getSpecificLevel() < 5) {
            MemberLevel nextLevel = info.getNextLevel();

            // Below level 5 with no next level, neither the text nor the bar is updated, and both
            // keep what they showed before.
            if (nextLevel != null) {
                int totalNeed = nextLevel.getNeedEconomizeCo2();
                int currentNeed = level.getNeedEconomizeCo2();
                // Share of the way from the current threshold to the next. Thresholds 100 and 300
                // with 250 reduced give 1 - 50 / 200 = 0.75. setLevel caps any value above 1.
                float progress = 1.0f - (totalNeed - info.getTotalReduceCo2()) * 1.0f / (totalNeed - currentNeed);

                String dis = FormatUtils.formatWeight(nextLevel.getNeedEconomizeCo2() - info.getTotalReduceCo2());
                StringBuilder descSb = new StringBuilder();
                descSb.append("再灭").append(dis).append("co2升级");

                // The coupon clause is added only when the next level offers a positive
                // preferential price.
                if (nextLevel.getLevelPreferentialPrice() > 0) {
                    String preferentialPrice = FormatUtils.formatMoney(nextLevel.getLevelPreferentialPrice());
                    descSb.append("，享").append(preferentialPrice).append("专车优惠券");
                }

                levelDescView.setText(descSb.toString());

                progressView.setLevel(level.getSpecificLevel(), progress);
            }
        } else {
            levelDescView.setText("尊享最高级别特权");

            progressView.setLevel(level.getSpecificLevel(), 1.0f);
        }
    }
}
