/*
 * Loads a list of banks with CreditCardBankListTask and shows it in a list. The screen is opened
 * only from a fragment through startActivityForResult, so any result goes to that fragment's
 * onActivityResult. onCreate finds the views, gives the display delegate a
 * CreditCardRefreshListener as its error mode and starts the first load. showBanks attaches a new
 * adapter for each list. The running task is kept so onDestroy can cancel it.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BankInfo;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.view.adapter.BankListAdapter;
import com.lordatec.flycar.customer.view.widget.EmptyLayout;

import java.util.List;

public class MyCreditCardBankListActivity extends AbsBaseActivity {

    private InsideViewDisplayDelegate displayDelegate;
    EmptyLayout emptyLayout;
    ListView bankListView;

    private BankListAdapter bankAdapter;

    private CreditCardBankListTask loadTask;

    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MyCreditCardBankListActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Each call builds a new adapter, so rows from an earlier load are dropped, not merged.
     */
    void showBanks(List<BankInfo> bankInfos) {
        bankAdapter = new BankListAdapter(this, bankInfos);
        bankListView.setAdapter(bankAdapter);
    }

    /**
     * execute() uses AsyncTask's default serial executor, so this task waits behind any other
     * serial AsyncTask. Each call replaces loadTask.
     */
    final void loadBanks() {
        loadTask = new CreditCardBankListTask(this, displayDelegate);
        loadTask.execute();
    }

    ///////////////////////////////
    // ---Activity LifeCycle
    ///////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit_card_bank_list);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        displayDelegate = (InsideViewDisplayDelegate) findViewById(R.id.insideViewDisplayDelegate);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        bankListView = (ListView) findViewById(R.id.bankListView);
        // The error mode is set before loadBanks so a failed first load already has its listener.
        displayDelegate.setErrorMode(new CreditCardRefreshListener(this));
        loadBanks();

        // Binding after the load starts is safe, because task results are delivered on the main
        // thread only after onCreate returns.
        bankListView.setOnItemClickListener(new BankItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Only the latest task is tracked; cancel(true) keeps its result from reaching the
        // destroyed activity.
        if (loadTask != null)
            loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
