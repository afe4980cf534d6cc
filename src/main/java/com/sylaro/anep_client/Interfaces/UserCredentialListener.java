/*
 * Single callback telling the listener that a logout is required.
 */
package com.sylaro.anep_client.Interfaces;

public interface UserCredentialListener {
    public void logoutRequiredListener();
}
