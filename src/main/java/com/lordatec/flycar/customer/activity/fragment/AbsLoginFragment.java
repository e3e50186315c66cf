/*
 * Shared login screen logic: a subclass supplies only the layout, and this class wires the
 * username and password fields plus the forget, login and register controls. A login-status
 * broadcast receiver is registered in onStart and unregistered in onStop, so it listens only while
 * the fragment is started. Login checks the mobile number and password, then runs LoginTask behind
 * a progress dialog. Pressing the editor action on the password field is handled by
 * LoginEditorActionListener.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.FindPasswordActivity;
import com.lordatec.flycar.customer.activity.RegisterActivity;
import com.lordatec.flycar.customer.common.util.Validator;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.widget.ClearEditText;

public abstract class AbsLoginFragment extends Fragment implements View.OnClickListener {

    private EditText usernameEdit;
    ClearEditText passwordEdit;
    AccountStore accountManager;
    private BroadcastReceiver loginStatusReceiver;

    private View forgetView;
    private Button loginButton;
    private Button registerButton;

    /**
     * The layout must contain userNameEditText, passwordEditText, forgetView, loginButton and
     * registerButton. Otherwise a lookup in onCreateView returns null and wiring its listener
     * throws.
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // accountManager is set here, before onActivityCreated reads the stored user name from it.
        accountManager = AccountStore.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        usernameEdit = (EditText) rootView.findViewById(R.id.userNameEditText);
        passwordEdit = (ClearEditText) rootView.findViewById(R.id.passwordEditText);
        passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
        forgetView = rootView.findViewById(R.id.forgetView);
        forgetView.setOnClickListener(this);
        loginButton = (Button) rootView.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);
        registerButton = (Button) rootView.findViewById(R.id.registerButton);
        registerButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefills the username once the view exists, so a returning user only types the password.
        usernameEdit.setText(accountManager.getUserName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check prevents registering a second receiver if onStart runs again without a
        // matching onStop.
        if (loginStatusReceiver == null) {
            loginStatusReceiver = new LoginStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter("com.lordatec.flycar.customer.loginStatusChanged");
            getActivity().registerReceiver(loginStatusReceiver, intentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the field after unregistering lets the next onStart register a fresh receiver.
        if (loginStatusReceiver != null) {
            getActivity().unregisterReceiver(loginStatusReceiver);
            loginStatusReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetView:
                FindPasswordActivity.startFindPassword(getActivity());
                break;
            case R.id.loginButton:
                attemptLogin();
                break;
            case R.id.registerButton:
                RegisterActivity.start(getActivity());
                break;
        }
    }

    final void attemptLogin() {
        // The password check runs only if the mobile number passes. Either failure returns without
        // starting a task.
        if (!Validator.checkMobile(usernameEdit) || !passwordEdit.isValid()) {
            return;
        }
        String userName = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        ProgressDialogHelper progressCallback = new ProgressDialogHelper(getActivity(),
                getString(R.string.login_loading));
        // The task runs on AsyncTask's default executor, with username then password as its
        // parameters.
        new LoginTask(this, progressCallback).execute(userName, password);
    }
}
