/*
 * Shows the screen for a member with no bound bank card. The screen's only interactive element is
 * a bind button. onCreateView inflates the layout and caches the button. onActivityCreated, which
 * runs later in the fragment lifecycle, attaches a listener that receives this fragment.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lordatec.flycar.customer.R;

public class MyCreditCardUnboundFragment extends Fragment
{
	public static MyCreditCardUnboundFragment newInstance()
	{
		MyCreditCardUnboundFragment fragment = new MyCreditCardUnboundFragment();
		return fragment;
	}
	private Button bindButton;// 绑定银行卡按钮视图
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The button was cached in onCreateView, which runs before this callback, so it is
		// non-null here.
		bindButton.setOnClickListener(new UnboundCardBindClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_my_credit_car_unbound, container, false);
		bindButton = (Button) view.findViewById(R.id.bindButton);
		return view;
	}

}
