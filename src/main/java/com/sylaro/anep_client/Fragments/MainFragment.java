/*
 * Builds the home screen's service pager and keeps the host activity's background in step with the
 * page shown. onAttach stores the host as the BackgroundDrawableListener. onCreateView wires the
 * profile and settings buttons and fills the pager through loadData. onViewStateRestored then sets
 * the starting background and, on each page change, sends a cross-fade from the old page's image
 * to the new one. A click on the first page swaps this fragment for the billboard screen.
 */
package com.sylaro.anep_client.Fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Fragments.billboard.BillboardMainFragment;
import com.sylaro.anep_client.Interfaces.BackgroundDrawableListener;
import com.sylaro.anep_client.Interfaces.ViewPagerItemClickListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.bottomSheet.GlobalAppProfileSheet;
import com.sylaro.anep_client.uiElements.bottomSheet.GlobalAppSettingsSheet;
import com.sylaro.anep_client.uiElements.viewPager.ImageWithTitleAndDescription;
import com.sylaro.anep_client.uiElements.viewPager.adapter.titleAndImageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: one pager page per service, billboards first, whose image also becomes the
 * activity's background; the profile and settings buttons open their sheets.
 */
public class MainFragment extends Fragment implements ViewPagerItemClickListener {

    /**
     * Passed to DriverClass.replaceFragment together with BillboardMainFragment.TAG when the
     * billboard screen opens.
     */
    public static String TAG = MainFragment.class.getSimpleName();

    private ViewPager viewPager;
    /**
     * Filled by loadData, with one entry per pager position; getPageDrawable indexes it by
     * position, so it must be filled before any background is drawn.
     */
    private List<ImageWithTitleAndDescription> services;
    private BackgroundDrawableListener backgroundDrawableListener;
    /**
     * Position of the page whose image is the current background, which becomes the first layer of
     * the next transition.
     */
    private int currentPosition;

    @Override
    public void onAttach(@NonNull Context context) {
        // If the host does not implement BackgroundDrawableListener, the cast below throws
        // ClassCastException during attach.
        super.onAttach(context);
        // The hosting activity (MainActivity) applies the backgrounds.
        backgroundDrawableListener = (BackgroundDrawableListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        viewPager = view.findViewById(R.id.main_view_pager);

        DriverClass.adaptPadding(getContext(), getActivity(), getResources(), view, null);

        // Both sheets are shown through the child fragment manager, each tagged with its class's
        // simple name.
        view.findViewById(R.id.profile_button).setOnClickListener(view_1 ->
                GlobalAppProfileSheet.newInstance().show(getChildFragmentManager(), GlobalAppProfileSheet.class.getSimpleName()));
        view.findViewById(R.id.settings_button).setOnClickListener(view_1 ->
                new GlobalAppSettingsSheet().show(getChildFragmentManager(), GlobalAppSettingsSheet.class.getSimpleName()));

        // Must run here, because onViewStateRestored comes after onCreateView and reads services
        // through getPageDrawable.
        loadData();
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The pager has restored its page by now (e.g. back from BillboardMainFragment), so the
        // background starts from the page shown and later pages cross-fade from it.
        currentPosition = viewPager.getCurrentItem();
        // The first background is set directly, without a transition.
        backgroundDrawableListener.onBackgroundDrawableChange(getPageDrawable(currentPosition));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // E.g. moving from page 0 to page 2 fades from billboard_construction to
                // audiovisuel_log.
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                        getPageDrawable(currentPosition), getPageDrawable(position)});
                // Updated only after the drawable is built, so the old page stays the first layer.
                currentPosition = position;
                backgroundDrawableListener.onBackgroundDrawableTransition(transitionDrawable);
            }
        });
    }

    @Override
    public void onViewPagerItemClickListener(View view, int position) {
        // Only the billboard entry (position 0) opens a screen.
        if (position == 0) {
            // Replaces the content of main_frame_layout with a new BillboardMainFragment.
            DriverClass.replaceFragment(getParentFragmentManager(), R.id.main_frame_layout, new BillboardMainFragment(), TAG, BillboardMainFragment.TAG);
        }
    }

    private Drawable getPageDrawable(int position) {
        // requireContext throws IllegalStateException if the fragment is not attached, and
        // position must lie between 0 and services.size() - 1.
        return ContextCompat.getDrawable(requireContext(), services.get(position).getImage());
    }

    private void loadData() {
        // The order added here is the page order.
        services = new ArrayList<>();
        // Only the billboard entry is marked available; the other five get the coming-soon label.
        String available = getResources().getString(R.string.main_service_available);
        String coming_soon = getResources().getString(R.string.main_service_coming_soon);
        services.add(new ImageWithTitleAndDescription(R.drawable.billboard_construction, available,
                getResources().getString(R.string.main_service_billboard_title), getResources().getString(R.string.main_service_billboard_description)));
        services.add(new ImageWithTitleAndDescription(R.drawable.signal, coming_soon,
                getResources().getString(R.string.main_service_signal_title), getResources().getString(R.string.main_service_signal_description)));
        services.add(new ImageWithTitleAndDescription(R.drawable.audiovisuel_log, coming_soon,
                getResources().getString(R.string.main_service_audiovisual_title), getResources().getString(R.string.main_service_audiovisual_description)));
        services.add(new ImageWithTitleAndDescription(R.drawable.marketingdigital_log, coming_soon,
                getResources().getString(R.string.main_service_digital_title), getResources().getString(R.string.main_service_digital_description)));
        services.add(new ImageWithTitleAndDescription(R.drawable.imp, coming_soon,
                getResources().getString(R.string.main_service_print_title), getResources().getString(R.string.main_service_print_description)));
        services.add(new ImageWithTitleAndDescription(R.drawable.events_log, coming_soon,
                getResources().getString(R.string.main_service_events_title), getResources().getString(R.string.main_service_events_description)));

        // Passing this as the click listener routes page clicks to onViewPagerItemClickListener.
        viewPager.setAdapter(new titleAndImageViewPagerAdapter(services, getContext(), this));
    }
}
