/*
 * Lets the user pick hobbies from the resource-provided list and type an extra "other" hobby in a
 * footer below it. A caller starts it for a result, passing the current selection and the
 * other-hobby text as extras. onCreate finds the views, then binds the complete button and the
 * text watcher, then fills the list and the remaining-length counter from the extras.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.resource.model.HobbyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SelectHobbyActivity extends AbsBaseActivity {
    public static void start(Activity activity,
                             Collection<HobbyInfo> hobbyInfoCollection,
                             String otherHobby, int requestCode) {
        Intent intent = new Intent(activity, SelectHobbyActivity.class);
        // A null collection becomes an empty list, because copying null into an ArrayList would
        // throw a NullPointerException.
        if (hobbyInfoCollection == null) {
            hobbyInfoCollection = Collections.emptyList();
        }
        intent.putExtra("otherHobby", otherHobby);
        // Copies into an ArrayList because putParcelableArrayListExtra accepts only that type.
        intent.putParcelableArrayListExtra("selectedSet", new ArrayList<HobbyInfo>(hobbyInfoCollection));
        activity.startActivityForResult(intent, requestCode);
    }

    private Button completeButton;

    private ListView hobbyListView;

    HobbyAdapter adapter;

    EditText otherHobbyEditText;

    TextView lengthTextView;

    private void findViews() {
        hobbyListView = (ListView) findViewById(R.id.hobbyListView);
        completeButton = (Button) findViewById(R.id.completeButton);

        // The footer holds the other-hobby field and its length counter, and is added below the
        // list rows so it scrolls with them.
        View footerView = View.inflate(this, R.layout.view_other_hobby, null);
        otherHobbyEditText = (EditText) footerView.findViewById(R.id.otherHobbyEditText);
        lengthTextView = (TextView) footerView.findViewById(R.id.lengthTextView);

        // Added before showHobbies sets the adapter; ListView before API 19 rejects footers added
        // after setAdapter.
        hobbyListView.addFooterView(footerView);
    }

    private void bindListeners() {
        completeButton.setOnClickListener(new HobbyConfirmClickListener(this));
        otherHobbyEditText.addTextChangedListener(new OtherHobbyTextWatcher(this));
    }

    /**
     * Fills the hobby list and the remaining length of the other-hobby text.
     */
    private void showHobbies() {
        ArrayList<HobbyInfo> selectedHobbySet = getIntent().getParcelableArrayListExtra("selectedSet");
        // The adapter gets the full hobby list from RTResourceUtils and the caller's preselected
        // list from the intent.
        adapter = new HobbyAdapter(this, this, RTResourceUtils
                .getHobbyInfoList(this), selectedHobbySet);
        hobbyListView.setAdapter(adapter);

        String otherHobby = getIntent().getStringExtra("otherHobby");
        // This runs after bindListeners, so the text watcher added there also sees this initial
        // text.
        otherHobbyEditText.setText(otherHobby);
        int length;
        if (otherHobby == null) {
            length = 50;
        } else {
            // The counter shows 50 minus the byte length measured by FormatUtils; for example,
            // text of 12 bytes leaves 38, and no text leaves 50.
            length = 50 - FormatUtils.getByteLength(otherHobby);
        }
        lengthTextView.setText(getString(R.string.other_hobby_text_length, length));
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hobby);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        findViews();
        bindListeners();
        // Must run after findViews and bindListeners, since it uses the found views.
        showHobbies();
    }
}
