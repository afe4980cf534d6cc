/*
 * Reports a tap on an order item, with its view and list position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface OrderItemClickListener {
    void onOrderItemClickListener(View view, int position);
}
