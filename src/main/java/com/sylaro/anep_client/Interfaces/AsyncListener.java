/*
 * Single-method callback that receives a result packed into a Bundle.
 */
package com.sylaro.anep_client.Interfaces;

import android.os.Bundle;

public interface AsyncListener {

    void onResponse(Bundle bundle);

}
