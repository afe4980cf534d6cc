/*
 * Shows the details of one panel face within a reservation: a four-value specs widget and a
 * three-value location widget with map coordinates. Both ids arrive through the argument bundle
 * and are read in onCreate. onViewCreated then gets the ViewModel and observes the face's
 * LiveData, and fillUiWithData writes each emission into the widgets. The toolbar offers only back
 * navigation, which pops the parent back stack.
 */
package com.sylaro.anep_client.Fragments.billboard.Reservation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.ViewModel.ReservationViewModel;
import com.sylaro.anep_client.custom_db_queries.ReservationPanelFaceAndPanelFaces;
import com.sylaro.anep_client.uiElements.simpleWidgets.Simple3InfosWidgetMaps;
import com.sylaro.anep_client.uiElements.simpleWidgets.Simple4InfosWidget;
import com.sylaro.anep_client.uiElements.title.TitleMenuItem;
import com.sylaro.anep_client.uiElements.toolbar.NavigationToolbarListener;
import com.sylaro.anep_client.uiElements.toolbar.toolbar_top.NavigationToolbarTop;

public class BillboardReservationPanelFaceDetailFragment extends Fragment implements NavigationToolbarListener {

    public static String TAG = BillboardReservationPanelFaceDetailFragment.class.getSimpleName();

    private View navigationToolbarTop;
    Simple4InfosWidget simple4InfosWidget;
    Simple3InfosWidgetMaps simple3InfosWidgetMaps;

    private int reservation_id;
    private int panel_face_id;

    ReservationViewModel reservationViewModel;

    /** Used when the system recreates the fragment; onCreate reads the ids from the arguments. */
    public BillboardReservationPanelFaceDetailFragment() {
    }

    /**
     * Both ids go into the argument bundle, so the empty-constructor path can restore them after
     * the system recreates the fragment.
     */
    public BillboardReservationPanelFaceDetailFragment(final int reservation_id, final int panel_face_id) {
        Bundle arguments = new Bundle();
        arguments.putInt("reservation_id", reservation_id);
        arguments.putInt("panel_face_id", panel_face_id);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reservation_id = requireArguments().getInt("reservation_id");
        // A missing key reads as 0, which would then be used as the query id.
        panel_face_id = requireArguments().getInt("panel_face_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.billboard_details_no_comment, container, false);
        navigationToolbarTop = v.findViewById(R.id.toolbar_top);

        new TitleMenuItem(getContext(), v.findViewById(R.id.menu_item1), -1, getResources().getString(R.string.billboard_specs));
        new TitleMenuItem(getContext(), v.findViewById(R.id.menu_item2), -1, getResources().getString(R.string.billboard_location));
        // Every value starts as "-" and stays that way until the LiveData first delivers data.
        simple4InfosWidget = new Simple4InfosWidget(v.findViewById(R.id.simple_4_info_widget1), getResources().getString(R.string.face_number), "-", getResources().getString(R.string.billboard_type), "-", getResources().getString(R.string.billboard_format), "-", getResources().getString(R.string.billboard_ttype), "-");
        simple3InfosWidgetMaps = new Simple3InfosWidgetMaps(getContext(), v.findViewById(R.id.simple_3_info_widget_maps1), getResources().getString(R.string.city), "-", getResources().getString(R.string.district), "-", getResources().getString(R.string.address), "-");


        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No right-button icon is passed, and onRightButtonPressed does nothing.
        NavigationToolbarTop navigationToolbarTop1 = new NavigationToolbarTop(getContext(), navigationToolbarTop, -1, "", this);
        navigationToolbarTop1.registerOnBackNavigationClickListener();

        reservationViewModel = new ViewModelProvider(this).get(ReservationViewModel.class);
        init_observers();
    }

    private void init_observers() {
        // The observer is tied to the view lifecycle owner, so it detaches when the view is
        // destroyed. It is registered again when onViewCreated runs for a new view.
        reservationViewModel.getReservationPanelFaceAndPanelFaceLiveData(reservation_id, panel_face_id).observe(getViewLifecycleOwner(), reservationPanelFaceAndPanelFaceObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjusts padding around the toolbar on every resume, not just the first.
        DriverClass.adaptPadding(getContext(), getActivity(), getResources(), getView(), navigationToolbarTop);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNavigationBackPressed() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onRightButtonPressed() {

    }

    Observer<ReservationPanelFaceAndPanelFaces> reservationPanelFaceAndPanelFaceObserver = new Observer<ReservationPanelFaceAndPanelFaces>() {
        @Override
        public void onChanged(ReservationPanelFaceAndPanelFaces reservationPanelFaceAndPanelFaces) {
            fillUiWithData(reservationPanelFaceAndPanelFaces);
        }
    };

    private void fillUiWithData(final ReservationPanelFaceAndPanelFaces data) {
        // The number is turned into text, so 3 becomes "3". The argument order must match the
        // labels set in onCreateView: face number, type, format, t_type.
        simple4InfosWidget.setValues(Integer.toString(data.getNumber()), data.getType(), data.getFormat(), data.getT_type());
        // The commune value fills the slot labelled district.
        simple3InfosWidgetMaps.setValues(data.getCity(), data.getCommune(), data.getAddress());
        // The coordinates are passed separately from the text values, for the widget's map part.
        simple3InfosWidgetMaps.setLatitudeAndLongitude(data.getLatitude(), data.getLongitude());
    }
}
