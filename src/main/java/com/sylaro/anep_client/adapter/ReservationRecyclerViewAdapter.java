/*
 * Lists reservations with their contract, one row per ReservationContract, in the four-field
 * interaction layout. Rows that have a contract lead with the contract and then the panel count.
 * Rows without one lead with the count and then say "Aucun Contrat", and both kinds show the start
 * and end dates. Data comes through setData, and taps go to ContractItemClickListener with the
 * adapter position.
 */
package com.sylaro.anep_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.Interfaces.ContractItemClickListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;

import java.util.List;

public class ReservationRecyclerViewAdapter extends RecyclerView.Adapter<ReservationRecyclerViewAdapter.ViewHolder> {

    private List<ReservationContract> data;
    private LayoutInflater mInflater;
    private ContractItemClickListener clickListener;

    public ReservationRecyclerViewAdapter(Context context, ContractItemClickListener contractItemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = contractItemClickListener;
    }

    /**
     * Stores the reference only, so callers must notify the RecyclerView afterwards.
     */
    public void setData(List<ReservationContract> data){
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.list_item_4_info_interaction, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Left empty because binding happens in the payloads overload below, which is the one
     * RecyclerView calls here.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i, @NonNull List<Object> payloads) {
        ReservationContract item = data.get(i);
        // A missing contract is recognised as the literal text "null", so getContract must return
        // a non-null string or equals throws.
        if(!item.getContract().equals("null")) {
            viewHolder.value1.setText("Contrat " + item.getContract());
            // Counts of 1 or less take the singular: 0 gives "0 Panneau", 1 gives "1 Panneau" and
            // 3 gives "3 Panneaux".
            viewHolder.value2.setText(item.getPanel_count() + (item.getPanel_count() <= 1? " Panneau" : " Panneaux"));
        } else {
            viewHolder.value1.setText(item.getPanel_count() + (item.getPanel_count() <= 1? " Panneau" : " Panneaux"));
            viewHolder.value2.setText("Aucun Contrat");
        }
        // Cleared on every bind because this slot is unused here and recycled holders may carry
        // old text.
        viewHolder.top_right_value.setText("");
        viewHolder.value3.setText(item.getStarting_date());
        viewHolder.value4.setText(item.getEnding_date());
    }

    @Override
    public int getItemCount() {
        // Null before setData counts as zero rows.
        return data != null ? data.size() : 0;
    }

    public ReservationContract getItem(int i){
        return data.get(i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView value1;
        TextView top_right_value;
        TextView value2;
        TextView value3;
        TextView value4;

        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            top_right_value = itemView.findViewById(R.id.top_right_value);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
            value4 = itemView.findViewById(R.id.value4);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be RecyclerView.NO_POSITION (-1) while adapter updates are pending.
            if (clickListener != null) clickListener.onContractItemClickListener(view, getAdapterPosition());
        }
    }

}
