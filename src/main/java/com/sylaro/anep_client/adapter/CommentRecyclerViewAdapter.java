/*
 * Shows a list of comments, one row per CommentUser, each row giving the commenter's full name and
 * the comment text, with the top-right slot left blank. The hosting screen supplies the list
 * through setData. Row taps reach the CommentClickListener with the tapped view and its adapter
 * position, and getItem turns that position back into the row's comment.
 */
package com.sylaro.anep_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.Interfaces.CommentClickListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.custom_db_queries.CommentUser;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference and null until setData is called; getItemCount treats null as zero rows.
     */
    private List<CommentUser> data;
    private LayoutInflater mInflater;
    private CommentClickListener clickListener;

    public CommentRecyclerViewAdapter(Context context, CommentClickListener commentClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = commentClickListener;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller must call
     * a notify method afterwards for the rows to change.
     */
    public void setData(List<CommentUser> data){
        this.data = data;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_info_3_infos, parent, false);
        return new ViewHolder(view);
    }

    // binding is done in the payloads overload below
    @Override
    public void onBindViewHolder(@NonNull CommentRecyclerViewAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull CommentRecyclerViewAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        CommentUser comment = data.get(position);

        // First and last name are joined with one space, so "A" and "B" show as "A B".
        holder.value1.setText(comment.getUser_first_name() + " " + comment.getUser_last_name());
        // Cleared on every bind because holders are recycled and could otherwise keep text from an
        // earlier row.
        holder.top_right_value.setText("");
        holder.value2.setText(comment.getComment());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Throws if the index is out of range or no list has been set yet.
     */
    public CommentUser getItem(int i){
        return data.get(i);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView value1;
        TextView top_right_value;
        TextView value2;

        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            top_right_value = itemView.findViewById(R.id.top_right_value);
            value2 = itemView.findViewById(R.id.value2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter updates are
            // pending, and the listener receives that value as is.
            if (clickListener != null) clickListener.onCommentClickListener(view, getAdapterPosition());
        }
    }

}
