package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.adapter.JourneyTypeAdapter;

/**
 * Lists the use types that a business offers for booking; the chosen one goes back to the caller
 * as the "serviceTypeInfo" extra.
 */
public class ChooseJourneyTypeActivity extends AbsBaseActivity {

    JourneyTypeAdapter journeyTypeAdapter;

    ListView journeyTypeList;

    private InsideViewDisplayDelegate loadingView;

    private UseTypeListTask loadTask;

    /**
     * The previous choice travels as "preServiceTypeId" so that the list can mark it.
     */
    public static void startForResult(Fragment fragment, int businessId, int serviceTypeId, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ChooseJourneyTypeActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("preServiceTypeId", serviceTypeId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_journey_type);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        journeyTypeList = (ListView) findViewById(R.id.journey_type_list);
        journeyTypeList.setOnItemClickListener(new JourneyTypeItemClickListener(this));
        loadingView = (InsideViewDisplayDelegate) findViewById(R.id.loading_layout);
        loadingView.setErrorMode(new JourneyTypeDialogListener(this));
        reloadUseTypes();
    }

    @SuppressWarnings("unchecked")
    final void reloadUseTypes() {
        cancelTask(loadTask);
        loadTask = new UseTypeListTask(this, loadingView);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getIntent().getIntExtra("businessId", 0));
    }

    final void selectJourneyType(int position) {
        journeyTypeAdapter.setSelectedIndex(position);
        Intent data = new Intent();
        data.putExtra("serviceTypeInfo", journeyTypeAdapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        cancelTask(loadTask);
        super.onDestroy();
    }
}
