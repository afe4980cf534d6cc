/*
 * Shows one billboard order: a header with the reservation's description, order number and dates,
 * and a list of the order's panel faces that a search bar can narrow. attachObservers is where all
 * data loading happens; onResume, the search text watcher, the clear icon and the toolbar search
 * button each call it after updating searchMode. With searchMode false the list follows the view
 * model's LiveData, and with it true the list is filled from a direct repository search call. The
 * list observer ignores updates while searching, so they cannot overwrite the results. Tapping a
 * row opens BillboardOrderPanelFaceDetailFragment for that face.
 */
package com.sylaro.anep_client.Fragments.billboard.Order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Interfaces.OrderPanelFaceAndPanelFacesListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.ViewModel.OrderPanelViewModel;
import com.sylaro.anep_client.adapter.OrderDetailRecyclerViewAdapter;
import com.sylaro.anep_client.custom_db_queries.OrderFacePanelAndPanel;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;
import com.sylaro.anep_client.uiElements.simpleWidgets.EditTextWithRightIcon;
import com.sylaro.anep_client.uiElements.simpleWidgets.Simple3InfosWidget;
import com.sylaro.anep_client.uiElements.title.TitleWithIconLeft;
import com.sylaro.anep_client.uiElements.title.TitleWithSubTitle;
import com.sylaro.anep_client.uiElements.toolbar.NavigationToolbarListener;
import com.sylaro.anep_client.uiElements.toolbar.toolbar_top.NavigationToolbarTop;

import java.util.List;

public class BillboardOrderDetailFragment extends Fragment implements NavigationToolbarListener, OrderPanelFaceAndPanelFacesListener {
    public static String TAG = BillboardOrderDetailFragment.class.getSimpleName();
    private int order_id;
    public OrderPanelViewModel orderPanelViewModel;
    OrderDetailRecyclerViewAdapter orderDetailRecyclerViewAdapter;
    private View navigationToolbarTop;
    private NavigationToolbarTop navigationToolbarTop1;
    private TitleWithSubTitle titleWithSubTitle;
    private Simple3InfosWidget simple3InfosWidget;
    private RecyclerView recyclerView1;
    /**
     * Set to the adapter position of the row tapped last.
     */
    private int last_chosen_panel_face = 0;
    private EditTextWithRightIcon searchBar;
    /**
     * True while the search field holds text; it decides both the source attachObservers loads
     * from and whether LiveData updates reach the adapter.
     */
    private boolean searchMode = false;
    Observer<List<OrderFacePanelAndPanel>> orderPanelFaceAndPanelFacesObserver = new Observer<List<OrderFacePanelAndPanel>>() {
        @Override
        public void onChanged(List<OrderFacePanelAndPanel> orderFacePanelAndPanels) {
            // While searching, a LiveData emission is dropped, so the adapter keeps the search
            // results that attachObservers set.
            if (!searchMode){
                orderDetailRecyclerViewAdapter.setData(orderFacePanelAndPanels);
                orderDetailRecyclerViewAdapter.notifyDataSetChanged();
                // The third info value counts the rows shown, here the full list for the order.
                simple3InfosWidget.setValue3(orderFacePanelAndPanels.size());
            }
        }
    };

    /** Used when the system recreates the fragment; onCreate reads the id from the arguments. */
    public BillboardOrderDetailFragment() {
    }

    /**
     * The id goes into the arguments Bundle rather than only a field, so it survives recreation
     * through the no-argument constructor.
     */
    public BillboardOrderDetailFragment(int order_id) {
        Bundle arguments = new Bundle();
        arguments.putInt("order_id", order_id);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set, so an instance
        // must be built through the id constructor.
        order_id = requireArguments().getInt("order_id");
    }
    Observer<OrderReservation> orderReservationObserver = new Observer<OrderReservation>() {
        @Override
        public void onChanged(OrderReservation orderReservation) {
            titleWithSubTitle.setTitle(orderReservation.getDescription());
            // The subtitle joins the bdc label, a space and the order number.
            titleWithSubTitle.setSubtitle(getResources().getString(R.string.bdc)+" "+orderReservation.getNumber());
            simple3InfosWidget.setValue1(orderReservation.getStarting_date());
            simple3InfosWidget.setValue2(orderReservation.getEnding_date());
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        orderDetailRecyclerViewAdapter = new  OrderDetailRecyclerViewAdapter(getContext(), this);
        // PREVENT_WHEN_EMPTY holds back scroll-position restoration until the adapter has items,
        // which matters because rows arrive only after an observer or search fills them.
        orderDetailRecyclerViewAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        navigationToolbarTop = view.findViewById(R.id.toolbar_top);
        searchBar = new EditTextWithRightIcon(view.findViewById(R.id.search_bar), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field hides the clear icon and leaves search mode; any other text
                // shows the icon and re-runs the search on every keystroke.
                if (s.toString().isEmpty()){
                    searchBar.image.setVisibility(View.INVISIBLE);
                    searchMode = false;
                }
                else {
                    searchBar.image.setVisibility(View.VISIBLE);
                    searchMode = true;
                }
                attachObservers();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }, R.drawable.clear_search_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is emptied before attachObservers runs, so a search would already get
                // an empty key; searchMode is then forced to false for whatever runs next.
                searchBar.editText.setText("");
                attachObservers();

                searchMode = false;
            }

        });
        simple3InfosWidget =  new Simple3InfosWidget(view.findViewById(R.id.simple_3_info_widget1), getResources().getString(R.string.starting_date), "-",
                getResources().getString(R.string.ending_date), "-", getResources().getString(R.string.search_result_count), Integer.toString(orderDetailRecyclerViewAdapter.getItemCount()));
        titleWithSubTitle =new TitleWithSubTitle(getContext(),view.findViewById(R.id.title_with_subtitle1), -1, "-", "-");
        recyclerView1 = view.findViewById(R.id.recycler_view_1);

        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationToolbarTop1 = new NavigationToolbarTop(getContext(), navigationToolbarTop, -1, getResources().getString(R.string.details), this, DriverClass.getAttributeResourceId(getContext(), new int[]{R.attr.search_icon}));
        navigationToolbarTop1.registerOnBackNavigationClickListener();
        navigationToolbarTop1.registerOnRightButtonClickListener();

        new TitleWithSubTitle(getContext(),view.findViewById(R.id.title_with_subtitle1), -1, "-", "-");
        new TitleWithIconLeft(getContext(),view.findViewById(R.id.title_with_icon_left_1), -1, getResources().getString(R.string.list), R.attr.title_icon_list);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setAdapter(orderDetailRecyclerViewAdapter);

        // Scoped to this fragment. attachObservers dereferences it, and its first call comes from
        // onResume, which runs after onViewCreated.
        orderPanelViewModel = new ViewModelProvider(this).get(OrderPanelViewModel.class);
    }
    public void onResume() {
        super.onResume();
        DriverClass.adaptPadding(getContext(), getActivity(), getResources(), getView(), navigationToolbarTop);
        // The search bar is shown again only when it still holds text, e.g. on returning from the
        // face detail screen with a query typed; otherwise it is hidden and the full list is
        // loaded.
        if (!searchBar.editText.getText().toString().isEmpty()) {
            searchBar.view.setVisibility(View.VISIBLE);
            searchBar.image.setVisibility(View.VISIBLE);
            searchMode = true;
        }
        else {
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
        // The search button only toggles the bar's visibility; it leaves the text and searchMode
        // untouched, so a hidden bar with text still filters the list.
        if (searchBar.view.getVisibility()==View.GONE){
            searchBar.view.setVisibility(View.VISIBLE);
        }
        else {
            searchBar.view.setVisibility(View.GONE);
        }
        attachObservers();
    }
    @Override
    public void onOrderPanelFaceAndPanelFacesClick(View view, int position) {
        OrderFacePanelAndPanel orderFacePanelAndPanel = orderDetailRecyclerViewAdapter.getItem(position);
        last_chosen_panel_face = position;
        // The new fragment's constructor takes its ids in the order id_commentable, order_id,
        // panel_face_id, matching the arguments passed here.
        DriverClass.replaceFragment(getActivity().getSupportFragmentManager(), R.id.main_frame_layout, new BillboardOrderPanelFaceDetailFragment(orderFacePanelAndPanel.getId_commentable(), order_id, orderFacePanelAndPanel.getFace_id()), BillboardOrderDetailFragment.TAG, BillboardOrderPanelFaceDetailFragment.TAG);
    }
    private void attachObservers() {
        if (searchMode) {
            String key = searchBar.editText.getText().toString();
            // Typed status labels are mapped to their stored status keys
            if (key.startsWith("Trai") || key.startsWith("En"))
                key = "initial";
            if (key.startsWith("Aff")) key = "in_progress";
            // The search result replaces the adapter data at once, and the result count is read
            // back from the adapter afterwards.
            orderDetailRecyclerViewAdapter.setData(DriverClass.repository_order.getPanelFacesAndPanelListSearch(order_id, key));
            orderDetailRecyclerViewAdapter.notifyDataSetChanged();
            simple3InfosWidget.setValue3(orderDetailRecyclerViewAdapter.getItemCount());
        }
        else  {
            // Observation is tied to the view lifecycle, so it stops when the view is destroyed.
            orderPanelViewModel.getPanelFacesAndPanelLiveData(order_id).observe(getViewLifecycleOwner(), orderPanelFaceAndPanelFacesObserver);
        }

        // The reservation header is observed in both modes, since the search changes only the
        // list.
        orderPanelViewModel.getOrderReservation(order_id).observe(getViewLifecycleOwner(), orderReservationObserver);
    }
}
