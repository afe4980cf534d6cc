/*
 * Exposes reservation data to screens as LiveData by passing each call to a single
 * ReservationRepository. Calls are keyed by reservation id and, for panel faces, also by panel
 * face id or a search string. The constructor also loads every reservation once and prints each
 * one.
 */
package com.sylaro.anep_client.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.sylaro.anep_client.Repositories.ReservationRepository;
import com.sylaro.anep_client.basic_db.Reservation;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.ReservationPanelFaceAndPanelFaces;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import java.util.List;

public class ReservationViewModel extends AndroidViewModel {
    private ReservationRepository reservationRepository;
    public ReservationViewModel(@NonNull Application application) {
        super(application);
        reservationRepository = new ReservationRepository(application);
        // All reservations are fetched with a direct call when the ViewModel is created, and each
        // one's toString is written to standard output.
        List<Reservation> reservations = reservationRepository.getAll();
        for(Reservation reservation : reservations){
            System.out.println(reservation.toString());
        }
    }

    public LiveData<Reservation> getReservation(int reservation_id){
        return reservationRepository.getLiveData(reservation_id);
    }

    /**
     * A reservation together with its contract data is a separate query from the plain Reservation
     * returned above.
     */
    public LiveData<ReservationContract> getReservationContract(int reservation_id){
        return reservationRepository.getReservationContractLiveData(reservation_id);
    }



    /**
     * Despite its name, this returns ReservationContract rows, not plain Reservation entities.
     */
    public LiveData<List<ReservationContract>> getAllReservations(){
        return reservationRepository.getAllLiveData();
    }

    public LiveData<TotalProgressExpiredCount> getTotalProgressExpiredCount(){
        return reservationRepository.getTotalProgressExpiredCount();
    }

    /**
     * Lists every panel face with its panel for one reservation.
     */
    public LiveData<List<ReservationPanelFaceAndPanelFaces>> getReservationPanelFaceAndPanelFacesLiveData(int reservation_id){
        return reservationRepository.getReservationPanelFaceAndPanelFaces(reservation_id);
    }

    /**
     * Picks out one panel face of the reservation by panel_face_id, instead of the whole list.
     */
    public LiveData<ReservationPanelFaceAndPanelFaces> getReservationPanelFaceAndPanelFaceLiveData(int reservation_id, int panel_face_id){
        return reservationRepository.getReservationPanelFacesAndPanelLiveData(reservation_id, panel_face_id);
    }

    /**
     * The search string goes to the repository unchanged, and the repository decides how it
     * filters the faces.
     */
    public LiveData<List<ReservationPanelFaceAndPanelFaces>> getReservationPanelFaceAndPanelFacesList(int reservation_id, String search){
        return reservationRepository.getReservationPanelFaceAndPanelFacesList(reservation_id, search);
    }

}
