/*
 * Shows a fixed list of five ads in a vertical RecyclerView, plus a button that opens
 * FragmentLogin in main_frame_layout. The fragment's own arguments are kept and handed to
 * FragmentLogin unchanged, so a username passed in here ends up prefilled on the login form. The
 * fragment passes itself to the adapter as the AdItemClickListener. Tapping any ad opens
 * FragmentWebview, and because the position is ignored, every ad leads to the same page.
 */
package com.sylaro.anep_client.Fragments.login_activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.Classes.Ad;
import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Interfaces.AdItemClickListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.adapter.AdRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that shows the main information
 * Like Ad, billboards information
 */
public class FragmentWelcome extends Fragment implements AdItemClickListener {

    public static String TAG = FragmentWelcome.class.getSimpleName();

    private LinearLayout main_linearLayout;
    private RecyclerView recyclerView;
    private AdRecyclerViewAdapter adapter;

    /**
     * Filled from getArguments() in onCreateView and may be null. The same object is later handed
     * to FragmentLogin.
     */
    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        System.out.println("onCreate "+ TAG);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        System.out.println("onCreateView "+ TAG);

        View view = inflater.inflate(R.layout.fragment_welcome, container, false);

        // userobjects
        main_linearLayout = view.findViewById(R.id.main_linearLayout);
        recyclerView = view.findViewById(R.id.recycler_view_1);

        bundle = getArguments();

        // custom padding top
        DriverClass.adaptPaddingTop(getContext(), getActivity(), getResources(), main_linearLayout);

        // OnClickListeners
        view.findViewById(R.id.lets_go_button).setOnClickListener(view_1 -> {
            FragmentLogin fragment_login = new FragmentLogin();
            // Passes the same Bundle instance. When it is null, FragmentLogin skips the prefill.
            fragment_login.setArguments(bundle);
            // Swaps the content of main_frame_layout for the login form, giving this fragment's
            // TAG and FragmentLogin.TAG as the two tags.
            DriverClass.replaceFragment(getParentFragmentManager(), R.id.main_frame_layout, fragment_login, TAG, FragmentLogin.TAG);
        });

        loadData();

        return  view;
    }

    @Override
    public void onAdItemClickListener(View view, int position) {
        // The tapped view and position are not used, so each item opens the same FragmentWebview.
        DriverClass.replaceFragment(getParentFragmentManager(), R.id.main_frame_layout, new FragmentWebview(), FragmentLogin.TAG, FragmentWebview.TAG);
    }

    private void loadData(){

        // Insertion order is display order: the signal ad is at the top and the events ad at the
        // bottom.
        List<Ad> adList = new ArrayList<>();

        adList.add(new Ad(R.drawable.signal, getResources().getString(R.string.change_ur_image)));
        adList.add(new Ad(R.drawable.audiovisuel_log, getResources().getString(R.string.audio_v)));
        adList.add(new Ad(R.drawable.marketingdigital_log, getResources().getString(R.string.web)));
        adList.add(new Ad(R.drawable.imp, getResources().getString(R.string.imp)));
        adList.add(new Ad(R.drawable.events_log, getResources().getString(R.string.event)));

        // The fragment is passed as the click listener, so item taps come back to
        // onAdItemClickListener.
        adapter = new AdRecyclerViewAdapter(getContext(), this);
        adapter.setData(adList);
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }
}
