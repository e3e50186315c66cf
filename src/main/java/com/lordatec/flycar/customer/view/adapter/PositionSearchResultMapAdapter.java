/*
 * Pager adapter that shows one card per Poi, with a numbered index image, a title, an address and
 * a choose button; tapping choose passes that card's Poi to the registered PoiSelectListener.
 * instantiateItem inflates a card, stores it in itemViews at its position and adds it to the
 * container, and destroyItem removes the stored view for that position. The index image is drawn
 * by a NumberBitmapRenderer that is created on the first card, together with the font size and
 * colour it needs.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.view.widget.NumberBitmapRenderer;

import java.util.List;

public class PositionSearchResultMapAdapter extends PagerAdapter implements View.OnClickListener {

	private NumberBitmapRenderer mMakerRenderer;
	private List<Poi> pois;
	/**
	 * Sized once from the list in the constructor, so the list must not grow afterwards; it is
	 * null when pois is null.
	 */
	private View[] itemViews;
	/**
	 * Holds the arrow view of the card instantiated most recently, which need not be the page on
	 * screen, because the pager also builds neighbouring pages.
	 */
	private View arrowView;

	private int largeFontSize;
	private int lightGreenColor;
	private double indexScale = 0.2d;

	private PoiSelectListener listener;

	public PositionSearchResultMapAdapter(List<Poi> pois) {
		this.pois = pois;
		this.itemViews = (this.pois != null) ? new View[this.pois.size()] : null;
	}

	public View getArrowView() {
		return arrowView;
	}

	public void setPoiClickListener(PoiSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View itemView = itemViews[position];
		container.removeView(itemView);
	}

	@Override
	public int getCount() {
		return this.pois != null ? this.pois.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = View.inflate(container.getContext(), R.layout.view_position_search_result_item, null);
		itemViews[position] = itemView;
		Poi poi = pois.get(position);

		TextView viewTitle = (TextView) itemView.findViewById(R.id.position_title);
		TextView viewAddress = (TextView) itemView.findViewById(R.id.position_address);
		TextView viewChoose = (TextView) itemView.findViewById(R.id.position_choose);
		ImageView indexView = (ImageView) itemView.findViewById(R.id.position_index);

		// The renderer, font size and colour are loaded once and reused for later cards.
		if (mMakerRenderer == null) {
			mMakerRenderer = new NumberBitmapRenderer(container.getContext());
			largeFontSize = container.getResources().getDimensionPixelSize(R.dimen.global_font_size_large);
			lightGreenColor = container.getResources().getColor(R.color.light_green);
		}
		// The base bitmap is decoded again for each card, then replaced by the rendered result,
		// which is given the zero-based position.
		Bitmap indexBitmap = BitmapFactory.decodeResource(container.getResources(), R.drawable.poi_index_focus);
		indexBitmap = mMakerRenderer.renderNumber(indexBitmap, position, largeFontSize, lightGreenColor, indexScale);

		indexView.setImageBitmap(indexBitmap);
		arrowView = itemView.findViewById(R.id.arrow_baseline_view);

		viewTitle.setText(poi.getTitle());
		viewAddress.setText(poi.getAddress());
		// The Poi travels on the button's tag, so the one shared onClick can tell which card was
		// tapped.
		viewChoose.setTag(poi);
		viewChoose.setOnClickListener(this);

		container.addView(itemView);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the card view itself as the page key, so an identity comparison
		// is enough.
		return arg0 == arg1;
	}

	@Override
	public void onClick(View v) {
		// Reads the listener into a local once, so the null check and the call see the same value.
		PoiSelectListener listener = this.listener;
		Poi poi = (Poi) v.getTag();
		if (listener != null && poi != null) {
			listener.onSelect(poi);
		}
	}
}
