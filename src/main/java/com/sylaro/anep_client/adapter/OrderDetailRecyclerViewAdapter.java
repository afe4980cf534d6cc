/*
 * Lists the panel faces of an order, one row per OrderFacePanelAndPanel, in the seven-field
 * interaction layout. Each bind fills in the reference, face number, a type and format line, city,
 * commune and address. The status label comes from DriverClass.orderPanelFaceStates first, falling
 * back to a string resource looked up by the status name. The caller supplies rows with setData,
 * and taps reach OrderPanelFaceAndPanelFacesListener with the adapter position, which getItem maps
 * back to the row.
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
import com.sylaro.anep_client.Interfaces.OrderPanelFaceAndPanelFacesListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.custom_db_queries.OrderFacePanelAndPanel;

import java.util.List;

public class OrderDetailRecyclerViewAdapter extends RecyclerView.Adapter<OrderDetailRecyclerViewAdapter.ViewHolder> {

    private List<OrderFacePanelAndPanel> data;
    private LayoutInflater mInflater;
    private OrderPanelFaceAndPanelFacesListener clickListener;
    /**
     * Kept so binding can look up string resources by name, not only for inflating.
     */
    private Context context;

    public OrderDetailRecyclerViewAdapter(Context context, OrderPanelFaceAndPanelFacesListener orderPanelFaceAndPanelFacesListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = orderPanelFaceAndPanelFacesListener;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger
     * the refresh.
     */
    public void setData(List<OrderFacePanelAndPanel> data){
        this.data = data;
    }

    @NonNull
    @Override
    public OrderDetailRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_7_info_interaction, parent, false);
        return new OrderDetailRecyclerViewAdapter.ViewHolder(view);
    }

    // binding is done in the payloads overload below
    @Override
    public void onBindViewHolder(@NonNull OrderDetailRecyclerViewAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailRecyclerViewAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        OrderFacePanelAndPanel item = data.get(position);

        // Both lookups run for every row, even though the resource string is used only when the
        // map has no entry.
        String item_status_string = DriverClass.getStringResourceByName(context, item.getStatus());
        String status_string = DriverClass.orderPanelFaceStates.get(item.getStatus());

        holder.value1.setText("Panneau Ref." + item.getFace_id());
        // The map value wins when present, and a status missing from the map shows the resource
        // string instead.
        holder.top_right_value.setText(status_string != null ? status_string : item_status_string);
        holder.value2.setText("Face Nº" + item.getNumber());
        // The pieces are joined with single spaces and a fixed " m2" suffix, so type "X", t_type
        // "Y" and format "12" give "X Y 12 m2".
        holder.value3.setText(item.getType() + " " + item.getT_type() + " " + item.getFormat() + " m2");
        holder.value4.setText("Wilaya " + item.getCity());
        holder.value5.setText(item.getCommune());
        holder.value6.setText(item.getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData.
        return data != null ? data.size() : 0;
    }

    public OrderFacePanelAndPanel getItem(int i){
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
            // Passes getAdapterPosition, which can be RecyclerView.NO_POSITION (-1) while adapter
            // updates are pending.
            if (clickListener != null) clickListener.onOrderPanelFaceAndPanelFacesClick(view, getAdapterPosition());
        }
    }

}
