/*
 * Shows a swipeable guide of full-screen images in a ViewPager, with a separate go button.
 * newInstance stores a launch flag in the arguments. onCreateView inflates the layout and finds
 * the pager and button, then calls setupViews. setupViews reads the flag, builds one page per
 * drawable and hands this fragment to the adapter and both listeners, so they can reach its
 * package-visible fields.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordatec.flycar.customer.R;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideFragment extends Fragment {
    ImageView goButton;
    private ViewPager pager;
    private List<View> pageViews = new ArrayList<View>();
    /**
     * One page is built per entry, so this array alone sets the page count, three here.
     */
    int[] guideImages = new int[]{R.drawable.splash01, R.drawable.splash02, R.drawable.splash03 };
    boolean launchByLogo = false;

    public static FirstGuideFragment newInstance(boolean launch) {
        FirstGuideFragment fragment = new FirstGuideFragment();
        Bundle args = new Bundle();
        // The key must match the one setupViews reads. Without these arguments getArguments
        // returns null and setupViews fails.
        args.putBoolean("launch_by_logo", launch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView once pager and goButton are found, so both are non-null here.
     * pageViews is emptied and refilled on each call.
     */
    private void setupViews() {
        launchByLogo = getArguments().getBoolean("launch_by_logo", false);

        pageViews.clear();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // The drawable is set as the view's background, one per page in array order, so page i
            // always shows guideImages[i].
            imageView.setBackgroundResource(guideImages[i]);
            pageViews.add(imageView);
        }

        pager.setAdapter(new GuidePagerAdapter(this, pageViews));
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));

        goButton.setOnClickListener(new GuideEnterClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_first_guide, container, false);
        pager = (ViewPager) fragmentView.findViewById(R.id.viewPager);
        goButton = (ImageView) fragmentView.findViewById(R.id.goImageView);

        setupViews();

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
