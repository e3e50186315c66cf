/*
 * List dialog for choosing invoice content. newInstance packs the title, icon, cancel-button flag,
 * preselected id and InvoiceType list into the arguments. The createCustomView override builds the
 * body: initView reads the list and selection back, then hands them to an InvoiceTypeAdapter and
 * an InvoiceItemClickListener. getSelectedInvoiceType asks that adapter for its selected index and
 * returns the item at it.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.InvoiceType;

import java.util.ArrayList;
import java.util.List;

public class ChooseInvoiceContentDialog extends RTDialogFragment {

  private Context context;
  private View contentView;
  private ListView listView;

  InvoiceTypeAdapter adapter;

  List<InvoiceType> invoiceTypes;

  @Override
  protected View createCustomView(LayoutInflater inflater) {
    context = getActivity();
    initView(inflater);
    return contentView;
  }

  public static ChooseInvoiceContentDialog newInstance(int invoiceTypeId, ArrayList<InvoiceType> invoiceTypes) {
    ChooseInvoiceContentDialog dialog = new ChooseInvoiceContentDialog();
    Bundle arguments = new Bundle();
    arguments.putInt("titleResId", R.string.my_invoice_choose_content);
    arguments.putInt("titleIconResId", R.drawable.journey_airport);
    arguments.putBoolean("showCancelButton", true);
    arguments.putInt("preSelectedId", invoiceTypeId);
    arguments.putParcelableArrayList("InvoiceTypes", invoiceTypes);
    dialog.setArguments(arguments);
    return dialog;
  }

  private void initView(LayoutInflater inflater) {
    contentView = View.inflate(inflater.getContext(), R.layout.view_dialog_content_list, null);
    listView = (ListView) contentView.findViewById(R.id.position_list);

    invoiceTypes = getArguments().getParcelableArrayList("InvoiceTypes");
    // A missing id defaults to 1, and any value below 1, such as 0 or -1, is raised to 1.
    int preSelectedId = getArguments().getInt("preSelectedId", 1);
    if (preSelectedId < 1) preSelectedId = 1;

    adapter = new InvoiceTypeAdapter(this, preSelectedId);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new InvoiceItemClickListener(this));
  }

  /**
   * adapter is only assigned in initView, so this works only after createCustomView has run.
   */
  public InvoiceType getSelectedInvoiceType() {
    int selectedIndex = adapter.getSelectedIndex();
    return (InvoiceType) adapter.getItem(selectedIndex);
  }

}
