/*
 * Lists the panel faces of a reservation, one row per ReservationPanelFaceAndPanelFaces, in the
 * seven-field interaction layout. Rows show the panel reference, face number, a type and format
 * line, city, commune and address, with the top-right slot blanked. The list starts empty so the
 * adapter can be attached before any data arrives, and setData swaps it later. Taps reach
 * ReservationPanelFaceAndPanelFacesListener with the binding adapter position, which getItem
 * resolves to the row.
 */
package com.sylaro.anep_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.Interfaces.ReservationPanelFaceAndPanelFacesListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.custom_db_queries.ReservationPanelFaceAndPanelFaces;

import java.util.ArrayList;
import java.util.List;

public class ReservationDetailRecyclerViewAdapter extends RecyclerView.Adapter<ReservationDetailRecyclerViewAdapter.ViewHolder> {

    private List<ReservationPanelFaceAndPanelFaces> data;
    private LayoutInflater mInflater;
    private ReservationPanelFaceAndPanelFacesListener clickListener;

    public ReservationDetailRecyclerViewAdapter(Context context, ReservationPanelFaceAndPanelFacesListener reservationPanelFaceAndPanelFacesListener) {
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = reservationPanelFaceAndPanelFacesListener;
        // Starting with an empty list lets getItemCount, which has no null check, return zero
        // before setData.
        this.data = new ArrayList<>();
    }

    /**
     * A null argument would make getItemCount throw, since it calls size directly, and the caller
     * must also notify the view after the swap.
     */
    public void setData(List<ReservationPanelFaceAndPanelFaces> data){
        this.data = data;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_7_info_interaction, parent, false);
        return new ViewHolder(view);
    }

    // binding is done in the payloads overload below
    @Override
    public void onBindViewHolder(@NonNull ReservationDetailRecyclerViewAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ReservationDetailRecyclerViewAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ReservationPanelFaceAndPanelFaces item = data.get(position);

        holder.value1.setText("Panneau Ref." + item.getPanel_id());
        // Blanked on each bind so a recycled holder never shows stale text in this slot.
        holder.top_right_value.setText("");
        holder.value2.setText("Face Nº" + item.getNumber());
        // Joined with single spaces and a " m2" suffix, so type "X", t_type "Y" and format "12"
        // become "X Y 12 m2".
        holder.value3.setText(item.getType() + " " + item.getT_type() + " " + item.getFormat() + " m2");
        holder.value4.setText("Wilaya " + item.getCity());
        holder.value5.setText(item.getCommune());
        holder.value6.setText(item.getAddress());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Throws for an index outside the current list.
     */
    public ReservationPanelFaceAndPanelFaces getItem(int i){
        return data.get(i);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView value1;
        TextView top_right_value;
        TextView value2;
        TextView value3;
        TextView value4;
        TextView value5;
        TextView value6;

        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            top_right_value = itemView.findViewById(R.id.top_right_value);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
            value4 = itemView.findViewById(R.id.value4);
            value5 = itemView.findViewById(R.id.value5);
            value6 = itemView.findViewById(R.id.value6);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition gives the position within this adapter, or
            // RecyclerView.NO_POSITION (-1) when the holder is not bound to it.
            if (clickListener != null) clickListener.onReservationPanelFaceAndPanelFacesClick(view, getBindingAdapterPosition());
        }
    }

}
