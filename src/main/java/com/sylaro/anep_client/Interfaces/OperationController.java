/*
 * Callback carrying an operation code, a message and an optional data array.
 */
package com.sylaro.anep_client.Interfaces;

public interface OperationController {

    void onOperationRequested(int operation, String message, Object[] data);

}
