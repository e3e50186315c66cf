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
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

/**
 * Adds a common address (no address given) or changes or deletes the given one. Ends with
 * RESULT_OK when the list changed.
 */
public class CommonAddressEditActivity extends AbsBaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_POSITION = 1;

    public static void start(Activity activity, AddressInfo addressInfo, int requestCode) {
        Intent intent = new Intent(activity, CommonAddressEditActivity.class);
        intent.putExtra("address_info", addressInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, AddressInfo addressInfo, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CommonAddressEditActivity.class);
        intent.putExtra("address_info", addressInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    AddressInfo addressInfo;
    DeleteAddressTask deleteTask;
    /** The address as it will be saved; its position may have been picked anew. */
    private AddressInfo editedAddress;

    private EditText aliasEditText;
    private TextView positionTextView;
    private CheckBox topCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_address_edit);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        addressInfo = getIntent().getParcelableExtra("address_info");
        editedAddress = addressInfo;
        setTitle(addressInfo == null ? R.string.common_address_new_title : R.string.common_address_edit_title);

        aliasEditText = (EditText) findViewById(R.id.aliasEditText);
        positionTextView = (TextView) findViewById(R.id.positionTextView);
        topCheckBox = (CheckBox) findViewById(R.id.topCheckBox);
        positionTextView.setOnClickListener(this);
        findViewById(R.id.saveButton).setOnClickListener(this);
        View deleteButton = findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(addressInfo == null ? View.GONE : View.VISIBLE);
        if (addressInfo != null) {
            aliasEditText.setText(addressInfo.getAlias());
            topCheckBox.setChecked(addressInfo.getIsTop() != null && addressInfo.getIsTop() == 1);
            showPosition();
        }
    }

    private void showPosition() {
        positionTextView.setText(editedAddress.getName() + "\n" + editedAddress.getDetail());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positionTextView:
                ChoosePositionActivity.start(this, REQUEST_CODE_POSITION, 1);
                break;
            case R.id.saveButton:
                save();
                break;
            case R.id.deleteButton:
                RTDialogFragment dialog = RTDialogFragment.newInstance(R.string.delete_address_message, true);
                dialog.setConfirmCallback(new CommonAddressDeleteConfirmListener(this));
                dialog.show(getFragmentManager(), "deleteAddress");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_POSITION && resultCode == Activity.RESULT_OK) {
            Poi poi = data.getParcelableExtra("poi");
            if (poi != null) {
                editedAddress = new AddressInfo(poi.getLongitude(), poi.getLatitude());
                editedAddress.setName(poi.getTitle());
                editedAddress.setDetail(poi.getAddress());
                editedAddress.setCityId(poi.getCityCode());
                showPosition();
            }
        }
    }

    private void save() {
        String alias = aliasEditText.getText().toString().trim();
        if (TextUtils.isEmpty(alias)) {
            ToastUtils.showToast(this, R.string.edit_common_address_alias_empty);
            return;
        }
        if (editedAddress == null) {
            ToastUtils.showToast(this, R.string.edit_common_address_position_empty);
            return;
        }
        if (addressInfo != null) {
            editedAddress.setAddressId(addressInfo.getAddressId());
        }
        editedAddress.setAlias(alias);
        editedAddress.setIsTop(topCheckBox.isChecked() ? 1 : 0);
        ProgressDialogHelper progress = new ProgressDialogHelper(this, R.string.edit_common_address_saving);
        new ModifyAddressTask(this, progress).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, editedAddress);
    }
}
