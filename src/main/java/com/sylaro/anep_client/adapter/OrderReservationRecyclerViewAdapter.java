/*
 * Lists an order's reservations, one row per OrderReservation, in the four-field interaction
 * layout: description, status label, number, and start and end dates. The status label comes from
 * DriverClass.getStringResourceByName, which uses the status as a resource name; that lookup is
 * why the adapter keeps a Context. Rows arrive through setData, and taps reach
 * OrderItemClickListener with the adapter position for getItem.
 */
package com.sylaro.anep_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Interfaces.OrderItemClickListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;

import java.util.List;

public class OrderReservationRecyclerViewAdapter extends RecyclerView.Adapter<OrderReservationRecyclerViewAdapter.ViewHolder> {

    private List<OrderReservation> data;
    private LayoutInflater mInflater;
    private OrderItemClickListener clickListener;
    private Context context;

    public OrderReservationRecyclerViewAdapter(Context context, OrderItemClickListener orderItemClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = orderItemClickListener;
    }

    /**
     * Stores the list by reference and makes no notify call, so the caller must refresh the view.
     */
    public void setData(List<OrderReservation> orderReservationList){
        this.data = orderReservationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.list_item_4_info_interaction, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Empty because RecyclerView binds through the payloads overload below, which this class
     * overrides, so any binding code belongs there.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i, @NonNull List<Object> payloads) {
        OrderReservation item = data.get(i);
        // The status value is looked up as a string resource name through the Context kept by the
        // constructor.
        String status = DriverClass.getStringResourceByName(context, item.getStatus());

        viewHolder.value1.setText(item.getDescription());
        viewHolder.top_right_value.setText(status);
        viewHolder.value2.setText(item.getNumber());
        viewHolder.value3.setText(item.getStarting_date());
        viewHolder.value4.setText(item.getEnding_date());
    }

    @Override
    public int getItemCount() {
        // Null before setData, which is reported as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Maps a position from the click listener back to its row, and throws when the position is out
     * of range or no list has been set.
     */
    public OrderReservation getItem(int i){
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
            if (clickListener != null) clickListener.onOrderItemClickListener(view, getAdapterPosition());
        }
    }

}
