package com.sylaro.anep_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.Classes.Ad;
import com.sylaro.anep_client.Interfaces.AdItemClickListener;
import com.sylaro.anep_client.R;

import java.util.List;

/**
 * Lists ads, one row each with the ad's image and text. A click is passed to the
 * AdItemClickListener along with the row position.
 */
public class AdRecyclerViewAdapter extends RecyclerView.Adapter<AdRecyclerViewAdapter.ViewHolder> {

    private List<Ad> data;
    private LayoutInflater mInflater;
    private AdItemClickListener clickListener;

    public AdRecyclerViewAdapter(Context context, AdItemClickListener adItemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = adItemClickListener;
    }

    /**
     * Keeps the given list itself and does not notify the RecyclerView; until it is called
     * getItemCount reports 0 rows.
     */
    public void setData(List<Ad> data){
        this.data = data;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_ad, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdRecyclerViewAdapter.ViewHolder holder, int position) {
        Ad ad = data.get(position);
        holder.image.setImageResource(ad.getImage());
        holder.text.setText(ad.getText());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_image);
            text = itemView.findViewById(R.id.ad_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) once the row is no longer
            // bound.
            if (clickListener != null) clickListener.onAdItemClickListener(view, getAdapterPosition());
        }
    }

}
