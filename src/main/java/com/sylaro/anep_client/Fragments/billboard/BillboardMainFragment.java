/*
 * Billboard overview screen with a two-segment control: position 0 lists reservations and position
 * 1 lists campaign orders. Each switch builds a fresh adapter and subscribes it to the matching
 * ViewModel's list. The switch also moves the single counter observer to that ViewModel's totals,
 * which feed the total, in-progress and expired widget. Views are found in onCreateView, then
 * wrapped and wired in onViewCreated, which must create the widget and both ViewModels before the
 * first load. A tapped row opens a detail fragment, using the id read from the adapter that raised
 * the click.
 */
package com.sylaro.anep_client.Fragments.billboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Fragments.billboard.Order.BillboardOrderDetailFragment;
import com.sylaro.anep_client.Fragments.billboard.Reservation.BillboardReservationDetailFragment;
import com.sylaro.anep_client.Interfaces.ContractItemClickListener;
import com.sylaro.anep_client.Interfaces.OrderItemClickListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.ViewModel.OrderPanelViewModel;
import com.sylaro.anep_client.ViewModel.ReservationViewModel;
import com.sylaro.anep_client.adapter.OrderReservationRecyclerViewAdapter;
import com.sylaro.anep_client.adapter.ReservationRecyclerViewAdapter;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;
import com.sylaro.anep_client.uiElements.segmentedControls.SegControlsListener;
import com.sylaro.anep_client.uiElements.segmentedControls.segmentedControls2Items.SegmentedControls2Items;
import com.sylaro.anep_client.uiElements.simpleWidgets.Simple3InfosWidget;
import com.sylaro.anep_client.uiElements.title.TitleWithIconLeft;
import com.sylaro.anep_client.uiElements.toolbar.NavigationToolbarListener;
import com.sylaro.anep_client.uiElements.toolbar.toolbar_top.NavigationToolbarTop;

import java.util.List;

public class BillboardMainFragment extends Fragment implements
        SegControlsListener, NavigationToolbarListener, ContractItemClickListener, OrderItemClickListener {
    public static String TAG = BillboardMainFragment.class.getSimpleName();

    /**
     * These raw views are found in onCreateView and only wrapped into helper widgets in
     * onViewCreated.
     */
    private View titleWithIconLeft1View, titleWithIconLeft2View, simple3InfosWidgetView, navigationToolbarTop;
    private Simple3InfosWidget simple3InfosWidget;
    private RecyclerView recyclerView1;
    private ReservationViewModel reservationViewModel;
    private OrderPanelViewModel orderPanelViewModel;
    private ReservationRecyclerViewAdapter reservationRecyclerViewAdapter;
    /**
     * This holds the counter source currently observed, so the next segment switch can detach from
     * it.
     */
    private LiveData<TotalProgressExpiredCount> totalProgressExpiredCount;
    private OrderReservationRecyclerViewAdapter orderReservationRecyclerViewAdapter;

    public BillboardMainFragment() {
        // Required empty public constructor
    }

    Observer<List<ReservationContract>> reservationObserver = new Observer<List<ReservationContract>>() {
        @Override
        public void onChanged(@Nullable final List<ReservationContract> reservationContracts) {
            // Update the reservation list shown by the adapter.
            reservationRecyclerViewAdapter.setData(reservationContracts);
            // This triggers a full rebind of every visible row.
            reservationRecyclerViewAdapter.notifyDataSetChanged();
        }
    };
    Observer<List<OrderReservation>> orderObserver = new Observer<List<OrderReservation>>() {
            @Override
            public void onChanged(@Nullable final List<OrderReservation> orderReservations) {
                // Update the order list shown by the adapter.
                orderReservationRecyclerViewAdapter.setData(orderReservations);
                orderReservationRecyclerViewAdapter.notifyDataSetChanged();
            }
    };
    /**
     * Both segments feed this one observer. Switching removes it from the earlier source first,
     * so the widget shows only the counters of the segment shown.
     */
    Observer<TotalProgressExpiredCount> totalProgressExpiredCountObserver = new Observer<TotalProgressExpiredCount>() {
            @Override
            public void onChanged(@Nullable final TotalProgressExpiredCount data) {
                // Update the counters in the statistics widget.
                simple3InfosWidget.setValues(
                        data.getTotal(),
                        data.getIn_progress(),
                        data.getExpired()
                );
            }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_billboard, container, false);
        // Inflate the layout for this fragment
        navigationToolbarTop = view.findViewById(R.id.toolbar_top);
        recyclerView1 = view.findViewById(R.id.recycler_view_1);
        // This tells the RecyclerView that adapter changes never alter its own size, so data
        // updates skip a parent re-layout.
        recyclerView1.setHasFixedSize(true);

        // Up to 20 off-screen rows stay bound before they go to the shared recycled pool, making
        // short scrolls back cheaper.
        recyclerView1.setItemViewCacheSize(20);
        titleWithIconLeft1View = view.findViewById(R.id.title_with_icon_left_1);
        titleWithIconLeft2View = view.findViewById(R.id.title_with_icon_left_2);
        simple3InfosWidgetView = view.findViewById(R.id.simple_3_infos_widget1);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View segmentedControls2ItemsView = view.findViewById(R.id.sc3i_segmented_button_group);
        // The reservation label comes first and campaign second, matching cases 0 and 1 in
        // setRecyclerViewData. This fragment is passed as the listener for position changes.
        SegmentedControls2Items segmentedControls2Items = new SegmentedControls2Items(
                segmentedControls2ItemsView,
                -1, getResources().getString(R.string.reservation),
                getResources().getString(R.string.campaign), this);
        segmentedControls2Items.registerOnPositionChangedListener();

        new TitleWithIconLeft(getContext(), titleWithIconLeft1View, -1, getResources().getString(R.string.statistical), R.attr.title_icon_statistic);
        new TitleWithIconLeft(getContext(), titleWithIconLeft2View, -1, getResources().getString(R.string.list), R.attr.title_icon_list);
        new NavigationToolbarTop(getContext(), navigationToolbarTop, -1, getResources().getString(R.string.display), this).registerOnBackNavigationClickListener();
        simple3InfosWidget = new Simple3InfosWidget(
                simple3InfosWidgetView,
                getResources().getString(R.string.all), "0",
                getResources().getString(R.string.in_progress), "0",
                getResources().getString(R.string.expired), "0"
        );
        // Both ViewModels are scoped to this fragment, so they outlive configuration changes but
        // not the fragment itself.
        reservationViewModel = new ViewModelProvider(this).get(ReservationViewModel.class);
        orderPanelViewModel = new ViewModelProvider(this).get(OrderPanelViewModel.class);

        // The screen starts on the reservation segment. This call must follow the widget and
        // ViewModel setup above, because it uses both.
        setRecyclerViewData(recyclerView1, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onSegmentedControlsPositionChanged(View v, int position) {
        setRecyclerViewData(recyclerView1, position);
    }

    /**
     * First the counter observer is detached from the previous source, so the widget never mixes
     * totals from both segments. Switching 0 to 1, for example, removes it from the reservation
     * counts and attaches it to the order counts. A type other than 0 or 1 rebuilds nothing and
     * leaves the counter observer detached. The view lifecycle owner makes LiveData drop these
     * observers when the view is destroyed.
     */
    private void setRecyclerViewData(RecyclerView recyclerView, int type) {
        if (totalProgressExpiredCount != null)
            totalProgressExpiredCount.removeObserver(totalProgressExpiredCountObserver);
        switch (type) {
            case 0:
                // A new adapter is made on each switch, so the click handlers below always read
                // from the adapter most recently built for that segment.
                reservationRecyclerViewAdapter = new ReservationRecyclerViewAdapter(getContext(), this);
                recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView1.setAdapter(reservationRecyclerViewAdapter);
                reservationViewModel.getAllReservations().observe(getViewLifecycleOwner(), reservationObserver);
                totalProgressExpiredCount = reservationViewModel.getTotalProgressExpiredCount();
                totalProgressExpiredCount.observe(getViewLifecycleOwner(), totalProgressExpiredCountObserver);
                break;
            case 1:
                orderReservationRecyclerViewAdapter = new OrderReservationRecyclerViewAdapter(getContext(), this);
                // Here the parameter is used while case 0 uses the field, but every caller in this
                // class passes recyclerView1, so both reach the same view.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(orderReservationRecyclerViewAdapter);
                orderPanelViewModel.getAllOrderReservations().observe(getViewLifecycleOwner(), orderObserver);
                totalProgressExpiredCount = orderPanelViewModel.getTotalProgressExpiredCount();
                totalProgressExpiredCount.observe(getViewLifecycleOwner(), totalProgressExpiredCountObserver);
                break;
        }
    }

    @Override
    public void onNavigationBackPressed() {
        // This returns to the fragment shown before this screen was added.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onRightButtonPressed() {

    }

    @Override
    public void onContractItemClickListener(View view, int position) {
        // The callback comes from the reservation adapter, so the position indexes its current
        // data, and the reservation id from that row is passed to the detail screen.
        int reservation_id = reservationRecyclerViewAdapter.getItem(position).getReservation();
        DriverClass.replaceFragment(
                getActivity().getSupportFragmentManager(),
                R.id.main_frame_layout,
                new BillboardReservationDetailFragment(reservation_id),
                BillboardMainFragment.TAG,
                BillboardReservationDetailFragment.TAG
        );
    }

    @Override
    public void onOrderItemClickListener(View view, int position) {
        // Likewise, the position indexes the order adapter's data, and the row's order id selects
        // which order the detail screen loads.
        int order_id = orderReservationRecyclerViewAdapter.getItem(position).getOrder_id();
        DriverClass.replaceFragment(
                getActivity().getSupportFragmentManager(),
                R.id.main_frame_layout,
                new BillboardOrderDetailFragment(order_id),
                BillboardMainFragment.TAG,
                BillboardOrderDetailFragment.TAG
        );
    }
}
