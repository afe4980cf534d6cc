/*
 * Reports a tap on a contract item, with its view and list position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface ContractItemClickListener {
    void onContractItemClickListener(View view, int position);
}
