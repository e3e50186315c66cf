/*
 * A placeholder layout that inflates a tips text view and sets its message from a string resource.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;

public class EmptyLayout extends LinearLayout {
	private TextView tipsTextView;
	public EmptyLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.view_empty_layout,this,true);
		tipsTextView = (TextView) findViewById(R.id.tipsTextView); 
	}
	
	public void setTipsText(int resourceId){
		// The string is parsed as HTML, so markup in the resource is shown as styled text rather
		// than literally; the resource id must exist.
		tipsTextView.setText(Html.fromHtml(getResources().getString(resourceId)));
	}
}
