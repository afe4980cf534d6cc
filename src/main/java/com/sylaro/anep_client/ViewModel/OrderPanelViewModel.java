/*
 * Gives order screens LiveData about order reservations and their panel faces by passing each call
 * straight to OrderRepository or OrderPanelFaceRepository. Both repositories are built once from
 * the application, so they live as long as this ViewModel.
 */
package com.sylaro.anep_client.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.sylaro.anep_client.Repositories.OrderPanelFaceRepository;
import com.sylaro.anep_client.Repositories.OrderRepository;
import com.sylaro.anep_client.custom_db_queries.OrderFacePanelAndPanel;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import java.util.List;

public class OrderPanelViewModel extends AndroidViewModel {
    private OrderPanelFaceRepository orderPanelFaceRepository;
    private OrderRepository orderRepository;
    public OrderPanelViewModel(@NonNull Application application) {
        super(application);
        orderRepository = new OrderRepository(application);
        orderPanelFaceRepository = new OrderPanelFaceRepository(application);
    }

    /**
     * The list of all order reservations comes from the panel-face repository, while every other
     * query goes through the order repository.
     */
    public LiveData<List<OrderReservation>> getAllOrderReservations(){
        return orderPanelFaceRepository.getAllOrderReservationsLiveData();
    }

    public LiveData<TotalProgressExpiredCount> getTotalProgressExpiredCount(){
        return orderRepository.getTotalProgressExpiredCount();
    }

    /**
     * This overload returns every panel face with its panel for one order.
     */
    public LiveData<List<OrderFacePanelAndPanel>> getPanelFacesAndPanelLiveData(int order_id){
        return orderRepository.getPanelFacesAndPanelLiveData(order_id);
    }
    /**
     * The search text is handed to the repository as is. How it filters the faces of the order is
     * decided there.
     */
    public LiveData<List<OrderFacePanelAndPanel>> getPanelFacesAndPanelList(int order_id, String search){
        return orderRepository.getPanelFacesAndPanelList(order_id, search);
    }

    /**
     * This overload narrows the result to one panel face of the order, identified by face_id.
     */
    public LiveData<OrderFacePanelAndPanel> getPanelFacesAndPanelLiveData(int order_id, int face_id){
        return orderRepository.getPanelFacesAndPanelLiveData(order_id, face_id);
    }

    public LiveData<OrderReservation> getOrderReservation(int order_id){
        return orderRepository.getOrderReservationLiveData(order_id);
    }
}
