/*
 * Shows the About screen, with menu cards for the protocol page, the feature introduction, an
 * upgrade check, rating the app in a store and a help web page. onCreate binds the layout and
 * sends every card's click to onClick, which switches on the view id.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.upgrade.UpgradeManager;
import com.lordatec.flycar.customer.view.widget.MenuCardView;

public class AboutActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because it needs both a click listener and a content line with the installed
     * version name.
     */
    private MenuCardView         updateMenuCard;

    /**
     * Launches this screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.protocol_and_declaration:
                ProtocolDeclarationActivity.start(this);
                break;

            case R.id.new_function:
                IntroductionActivity.startIntroduction(this);
                break;

            case R.id.update_to_latest:
                // UpgradeManager does the check; its results come back as broadcasts that
                // AbsBaseActivity listens for while this screen is started.
                UpgradeManager.getInstance().checkUpgrade(this);
                break;

            case R.id.grade_for_us:
                // The market: URI asks any installed app store for the details page of this app's
                // own package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK makes the store open in its own task instead of being stacked on this
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on this device can open the store details page.
                }
                break;

            case R.id.help:
                
                // The page title comes from resources; the URL is built by NetworkUtils from a
                // server-relative path.
                WebViewActivity.start(this, getString(R.string.common_problem_help), NetworkUtils.getInstance(this).buildUrl(this, "/wap/user/getCommonQuestionHelp"));
                
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_about);
        findViewById(R.id.protocol_and_declaration).setOnClickListener(this);
        findViewById(R.id.new_function).setOnClickListener(this);

        updateMenuCard = (MenuCardView) findViewById(R.id.update_to_latest);
        updateMenuCard.setOnClickListener(this);
        // The update card's second line shows the installed version name after a fixed prefix.
        updateMenuCard.setContent("当前版本v" + NetworkUtils.getVersionName(this));

        findViewById(R.id.grade_for_us).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);

    }
}
