package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.Validator;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.resource.model.HobbyInfo;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;
import com.lordatec.flycar.customer.view.widget.RTHobbyLayout;

import java.util.List;
import java.util.Set;

/**
 * Adds, edits or deletes a contact. Opened for an order (orderId above 0) it changes the order's
 * contact instead. The saved or deleted contact goes back as the result.
 */
public class ContactEditorActivity extends AbsBaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_HOBBY = 1;

    public static void start(Fragment fragment, int requestCode) {
        start(fragment, requestCode, null);
    }

    public static void start(Fragment fragment, int requestCode, ContactInfo contactInfo) {
        startForResult(fragment, requestCode, contactInfo, 0);
    }

    public static void startForResult(Fragment fragment, int requestCode, ContactInfo contactInfo, long orderId) {
        Intent intent = new Intent(fragment.getActivity(), ContactEditorActivity.class);
        intent.putExtra("contactInfo", contactInfo);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, requestCode);
    }

    ContactInfo contactInfo;
    private long orderId;

    private EditText nameEditText;
    private EditText phoneEditText;
    private RadioGroup sexRadioGroup;
    private RTHobbyLayout hobbyLayout;
    private TextView otherHobbyTextView;
    private CheckBox urgentCheckBox;
    View defaultView;
    private EditText urgentNameEditText;
    private EditText urgentTelEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_editor);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        contactInfo = getIntent().getParcelableExtra("contactInfo");
        orderId = getIntent().getLongExtra("orderId", 0);
        if (contactInfo == null) {
            contactInfo = new ContactInfo();
        }
        setTitle(contactInfo.getContactId() > 0 || orderId > 0 ? R.string.contact_edit_title : R.string.contact_new_title);

        nameEditText = (EditText) findViewById(R.id.nameEditText);
        phoneEditText = (EditText) findViewById(R.id.phoneEditText);
        sexRadioGroup = (RadioGroup) findViewById(R.id.sexRadioGroup);
        hobbyLayout = (RTHobbyLayout) findViewById(R.id.hobbyLayout);
        otherHobbyTextView = (TextView) findViewById(R.id.otherHobbyTextView);
        urgentCheckBox = (CheckBox) findViewById(R.id.urgentCheckBox);
        defaultView = findViewById(R.id.defaultView);
        urgentNameEditText = (EditText) findViewById(R.id.urgentNameEditText);
        urgentTelEditText = (EditText) findViewById(R.id.urgentTelEditText);

        findViewById(R.id.hobbyView).setOnClickListener(this);
        findViewById(R.id.saveButton).setOnClickListener(new ContactActionClickListener(this));
        View deleteButton = findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(contactInfo.getContactId() > 0 && orderId <= 0 ? View.VISIBLE : View.GONE);
        urgentCheckBox.setOnCheckedChangeListener(new ContactCheckedChangeListener(this));

        nameEditText.setText(contactInfo.getName());
        phoneEditText.setText(contactInfo.getPhone());
        if (contactInfo.getSex() == 1) {
            sexRadioGroup.check(R.id.maleRadioButton);
        } else if (contactInfo.getSex() == 2) {
            sexRadioGroup.check(R.id.femaleRadioButton);
        }
        hobbyLayout.setHobbies(RTResourceUtils.getHobbyInfoListByIds(this, contactInfo.getHobbies()));
        otherHobbyTextView.setText(contactInfo.getOtherHobby());
        urgentNameEditText.setText(contactInfo.getUrgentName());
        urgentTelEditText.setText(contactInfo.getUrgentTel());
        boolean hasUrgent = !TextUtils.isEmpty(contactInfo.getUrgentName()) || !TextUtils.isEmpty(contactInfo.getUrgentTel());
        urgentCheckBox.setChecked(hasUrgent);
        defaultView.setVisibility(hasUrgent ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hobbyView:
                SelectHobbyActivity.start(this, hobbyLayout.getSelectedHobbies(),
                        otherHobbyTextView.getText().toString(), REQUEST_CODE_HOBBY);
                break;
            case R.id.deleteButton:
                RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.delete_contact_message, true);
                dialog.setConfirmCallback(new ContactDeleteConfirmListener(this));
                dialog.show(getFragmentManager(), "deleteContact");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_HOBBY && resultCode == Activity.RESULT_OK) {
            List<HobbyInfo> hobbies = data.getParcelableArrayListExtra("selectedSet");
            hobbyLayout.setHobbies(hobbies);
            otherHobbyTextView.setText(data.getStringExtra("otherHobby"));
        }
    }

    /**
     * Checks the form and saves it: as the order's contact when an order was given, else as a
     * contact of the member.
     */
    void saveContact() {
        boolean urgent = urgentCheckBox.isChecked();
        if (!Validator.checkName(nameEditText) || !Validator.checkMobile(phoneEditText)
                || (urgent && (!Validator.checkName(urgentNameEditText, true)
                || !Validator.checkMobile(urgentTelEditText, true)))) {
            return;
        }
        contactInfo.setName(nameEditText.getText().toString().trim());
        contactInfo.setPhone(phoneEditText.getText().toString().trim());
        int checkedId = sexRadioGroup.getCheckedRadioButtonId();
        contactInfo.setSex(checkedId == R.id.maleRadioButton ? 1 : checkedId == R.id.femaleRadioButton ? 2 : 0);
        Set<HobbyInfo> hobbies = hobbyLayout.getSelectedHobbies();
        int[] hobbyIds = new int[hobbies.size()];
        int i = 0;
        for (HobbyInfo hobby : hobbies) {
            hobbyIds[i++] = hobby.getId();
        }
        contactInfo.setHobbies(hobbyIds);
        contactInfo.setOtherHobby(otherHobbyTextView.getText().toString());
        contactInfo.setUrgentName(urgent ? urgentNameEditText.getText().toString().trim() : null);
        contactInfo.setUrgentTel(urgent ? urgentTelEditText.getText().toString().trim() : null);

        ProgressDialogHelper progress = new ProgressDialogHelper(this, R.string.save_contact_loading);
        if (orderId > 0) {
            new ContactUpdateTask(this, progress, orderId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, contactInfo);
        } else {
            new ContactSaveTask(this, progress).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, contactInfo);
        }
    }
}
