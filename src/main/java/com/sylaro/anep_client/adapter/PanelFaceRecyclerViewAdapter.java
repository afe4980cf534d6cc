/*
 * Shows panel faces from a list of string arrays, each array filling one row of the seven-field
 * interaction layout. The list is fixed at construction and read in place, so changes the caller
 * makes to it show once the RecyclerView is notified. Taps go to PanelFaceItemClickListener with
 * the adapter position, and getItem returns the array at that position.
 */
package com.sylaro.anep_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.Interfaces.PanelFaceItemClickListener;
import com.sylaro.anep_client.R;

import java.util.ArrayList;
import java.util.List;

public class PanelFaceRecyclerViewAdapter extends RecyclerView.Adapter<PanelFaceRecyclerViewAdapter.ViewHolder> {

    /**
     * Every array must hold at least six strings, because binding reads them by index; a shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    private ArrayList<String[]> data;
    private LayoutInflater mInflater;
    private PanelFaceItemClickListener clickListener;

    /**
     * The list must not be null, since getItemCount calls size on it without a check.
     */
    public PanelFaceRecyclerViewAdapter(Context context, ArrayList<String[]> data, PanelFaceItemClickListener panelFaceItemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.data = data;
        this.clickListener = panelFaceItemClickListener;
    }

    @NonNull
    @Override
    public PanelFaceRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_7_info_interaction, parent, false);
        return new PanelFaceRecyclerViewAdapter.ViewHolder(view);
    }

    // binding is done in the payloads overload below
    @Override
    public void onBindViewHolder(@NonNull PanelFaceRecyclerViewAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull PanelFaceRecyclerViewAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        String[] item = data.get(position);

        // Array slots map in order: 0 goes to value1, 1 to the top-right slot, and 2 to 5 to
        // value2 through value5, so {"a","b","c","d","e","f"} puts "b" top right and "f" in
        // value5.
        holder.value1.setText(item[0]);
        holder.top_right_value.setText(item[1]);
        holder.value2.setText(item[2]);
        holder.value3.setText(item[3]);
        holder.value4.setText(item[4]);
        holder.value5.setText(item[5]);
    }

    @Override
    public int getItemCount() {
        // No null check here, so this relies on the constructor having received a list.
        return data.size();
    }

    public String[] getItem(int position){
        return data.get(position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView top_right_value;
        TextView value1;
        TextView value2;
        TextView value3;
        TextView value4;
        TextView value5;

        ViewHolder(View itemView) {
            super(itemView);

            top_right_value = itemView.findViewById(R.id.top_right_value);
            value1 = itemView.findViewById(R.id.value1);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
            value4 = itemView.findViewById(R.id.value4);
            value5 = itemView.findViewById(R.id.value5);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) while adapter updates are pending.
            if (clickListener != null) clickListener.onPanelFaceItemClickListener(view, getAdapterPosition());
        }
    }

}
