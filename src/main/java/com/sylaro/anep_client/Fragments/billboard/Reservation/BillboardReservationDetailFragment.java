/*
 * Shows one reservation: a header with its number and contract, a widget with start date, end date
 * and result count, and a list of its panel faces that an optional search bar can narrow. The
 * reservation id travels through the fragment arguments and is read back in onCreate.
 * attachObservers decides where the list comes from: in search mode it fills the adapter from a
 * direct repository search, otherwise it observes the ViewModel's LiveData. Typing, clearing, the
 * toolbar search button and onResume all end in attachObservers, and tapping a row opens the
 * panel-face detail fragment.
 */
package com.sylaro.anep_client.Fragments.billboard.Reservation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Interfaces.ReservationPanelFaceAndPanelFacesListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.ViewModel.ReservationViewModel;
import com.sylaro.anep_client.adapter.ReservationDetailRecyclerViewAdapter;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.ReservationPanelFaceAndPanelFaces;
import com.sylaro.anep_client.uiElements.simpleWidgets.EditTextWithRightIcon;
import com.sylaro.anep_client.uiElements.simpleWidgets.Simple3InfosWidget;
import com.sylaro.anep_client.uiElements.title.TitleWithIconLeft;
import com.sylaro.anep_client.uiElements.title.TitleWithSubTitle;
import com.sylaro.anep_client.uiElements.toolbar.NavigationToolbarListener;
import com.sylaro.anep_client.uiElements.toolbar.toolbar_top.NavigationToolbarTop;

import java.util.List;

public class BillboardReservationDetailFragment extends Fragment implements NavigationToolbarListener, ReservationPanelFaceAndPanelFacesListener {

    public static String TAG = BillboardReservationDetailFragment.class.getSimpleName();

    private View navigationToolbarTop;
    private TitleWithSubTitle titleWithSubTitle;
    private Simple3InfosWidget simple3InfosWidget;
    private NavigationToolbarTop navigationToolbarTop1;
    private RecyclerView recyclerView1;
    private EditTextWithRightIcon searchBar;
    /**
     * True while the search text is non-empty. The list observer and attachObservers read it to
     * choose between search results and the full LiveData list.
     */
    private boolean searchMode = false;


    private int reservation_id;
    ReservationDetailRecyclerViewAdapter reservationDetailRecyclerViewAdapter;
    ReservationViewModel reservationViewModel;

    /** Used when the system recreates the fragment; onCreate reads the id from the arguments. */
    public BillboardReservationDetailFragment() {
    }

    /**
     * The id goes into the argument bundle rather than a field, so it survives the system
     * recreating the fragment through the empty constructor.
     */
    public BillboardReservationDetailFragment(int reservation_id) {
        Bundle arguments = new Bundle();
        arguments.putInt("reservation_id", reservation_id);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no bundle was set, and getInt falls back to 0 when the key is
        // absent.
        reservation_id = requireArguments().getInt("reservation_id");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reservation_detail, container, false);
        // The fragment itself is the row click listener, so taps come back to
        // onReservationPanelFaceAndPanelFacesClick.
        reservationDetailRecyclerViewAdapter = new ReservationDetailRecyclerViewAdapter(getContext(), this);
        // Holds any saved scroll position until the adapter has items, since the list is filled
        // only after the view exists.
        reservationDetailRecyclerViewAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);


        navigationToolbarTop = v.findViewById(R.id.toolbar_top);
        searchBar = new EditTextWithRightIcon(v.findViewById(R.id.search_bar), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query hides the clear icon and leaves search mode; any text shows it
                // and enters search mode. Each keystroke then reruns the search in
                // attachObservers.
                if (s.toString().isEmpty()) {
                    searchBar.image.setVisibility(View.INVISIBLE);
                    searchMode = false;
                } else {
                    searchBar.image.setVisibility(View.VISIBLE);
                    searchMode = true;
                }
                attachObservers();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }, R.drawable.clear_search_icon, v1 -> {
            searchBar.editText.setText("");
            searchMode = false;
            attachObservers();
        });
        simple3InfosWidget = new Simple3InfosWidget(v.findViewById(R.id.simple_3_info_widget1), getResources().getString(R.string.starting_date), "-", getResources().getString(R.string.ending_date), "-", getResources().getString(R.string.search_result_count), "0");
        titleWithSubTitle = new TitleWithSubTitle(getContext(), v.findViewById(R.id.title_with_subtitle1), -1, "-", "-");
        recyclerView1 = v.findViewById(R.id.recycler_view_1);


        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The right toolbar button shows the theme's search icon, resolved from the search_icon
        // attribute; its presses arrive in onRightButtonPressed.
        navigationToolbarTop1 = new NavigationToolbarTop(getContext(), navigationToolbarTop, -1, "", this, DriverClass.getAttributeResourceId(getContext(), new int[]{R.attr.search_icon}));
        navigationToolbarTop1.registerOnBackNavigationClickListener();
        navigationToolbarTop1.registerOnRightButtonClickListener();

        new TitleWithSubTitle(getContext(), view.findViewById(R.id.title_with_subtitle1), -1, "-", "-");

       new TitleWithIconLeft(getContext(), view.findViewById(R.id.title_with_icon_left_1), -1, getResources().getString(R.string.list), R.attr.title_icon_list);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setAdapter(reservationDetailRecyclerViewAdapter);

        // The ViewModel is scoped to this fragment and is created here, before onResume first
        // calls attachObservers.
        reservationViewModel = new ViewModelProvider(this).get(ReservationViewModel.class);


    }

    Observer<List<ReservationPanelFaceAndPanelFaces>> reservationPanelFaceAndPanelFacesObserver = new Observer<List<ReservationPanelFaceAndPanelFaces>>() {
        @Override
        public void onChanged(List<ReservationPanelFaceAndPanelFaces> reservationPanelFaceAndPanelFaces) {
            // Skipping updates in search mode keeps a database change from replacing the search
            // results that attachObservers put in the adapter.
            if (!searchMode) {
                reservationDetailRecyclerViewAdapter.setData(reservationPanelFaceAndPanelFaces);
                reservationDetailRecyclerViewAdapter.notifyDataSetChanged();

                // The third info value is the number of rows shown, so 12 faces display "12".
                simple3InfosWidget.setValue3(reservationDetailRecyclerViewAdapter.getItemCount());
            }
        }
    };
    Observer<ReservationContract> reservationContractObserver = new Observer<ReservationContract>() {
        @Override
        public void onChanged(ReservationContract reservationContract) {
            titleWithSubTitle.setTitle(getResources().getString(R.string.reservation) + " " + reservationContract.getReservation());
            // The contract is compared to the literal text "null"; a match selects the no-contract
            // label instead of "contract <value>".
            titleWithSubTitle.setSubtitle(reservationContract.getContract().equals("null") ? getResources().getString(R.string.no_contract) : getResources().getString(R.string.contract) + " " + reservationContract.getContract());
            simple3InfosWidget.setValue1(reservationContract.getStarting_date());
            simple3InfosWidget.setValue2(reservationContract.getEnding_date());
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        DriverClass.adaptPadding(getContext(), getActivity(), getResources(), getView(), navigationToolbarTop);

        // Text still in the EditText, for example on return from the back stack, sets the restored
        // state. Non-empty text reopens the bar and search mode; empty text hides the bar.
        if (!searchBar.editText.getText().toString().isEmpty()) {
            searchBar.view.setVisibility(View.VISIBLE);
            searchBar.image.setVisibility(View.VISIBLE);
            searchMode = true;
        } else {
            searchBar.view.setVisibility(View.GONE);
            searchBar.image.setVisibility(View.INVISIBLE);
            searchMode = false;
        }

        attachObservers();
    }

    @Override
    public void onNavigationBackPressed() {
        getParentFragmentManager().popBackStack();

    }

    @Override
    public void onRightButtonPressed() {
        // This only toggles the bar's visibility and leaves searchMode unchanged, so a hidden bar
        // that still holds text keeps filtering the list.
        if (searchBar.view.getVisibility() == View.GONE) {
            searchBar.view.setVisibility(View.VISIBLE);
        } else {
            searchBar.view.setVisibility(View.GONE);
        }
        attachObservers();
    }

    @Override
    public void onReservationPanelFaceAndPanelFacesClick(final View v, final int position) {
        // Combines the clicked row's face id with this reservation id. The adapter position must
        // still match the data on screen.
        DriverClass.replaceFragment(getActivity().getSupportFragmentManager(), R.id.main_frame_layout, new BillboardReservationPanelFaceDetailFragment(reservation_id, reservationDetailRecyclerViewAdapter.getItem(position).getFace_id()), TAG, BillboardReservationPanelFaceDetailFragment.TAG);
    }

    /**
     * Chooses the list source from searchMode and rebinds the contract header in both modes. The
     * observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private void attachObservers() {
        if (searchMode) {
            // The search is a direct repository call that returns a list, not LiveData, so later
            // database changes do not refresh it until the text changes again.
            reservationDetailRecyclerViewAdapter.setData(DriverClass.repository_reservation.getReservationPanelFacesAndPanelListSearch(reservation_id, searchBar.editText.getText().toString()));
            reservationDetailRecyclerViewAdapter.notifyDataSetChanged();
            simple3InfosWidget.setValue3(reservationDetailRecyclerViewAdapter.getItemCount());
        } else {
            reservationViewModel.getReservationPanelFaceAndPanelFacesLiveData(reservation_id).observe(getViewLifecycleOwner(), reservationPanelFaceAndPanelFacesObserver);
        }
        // The header is observed in both modes, so the dates and contract stay visible while
        // searching.
        reservationViewModel.getReservationContract(reservation_id).observe(getViewLifecycleOwner(), reservationContractObserver);
    }


}
