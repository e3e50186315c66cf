package com.lordatec.flycar.customer.activity;

import android.app.Activity;

/**
 * The base of every screen, LogoActivity and AbsBaseActivity. It holds no members of its own: the
 * usage statistics that its name speaks of are an outside service that this build leaves out.
 */
public class BaseUMENGActivity extends Activity {
}
