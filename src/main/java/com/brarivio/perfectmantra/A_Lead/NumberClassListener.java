/*
 * Receives a contact check box's new checked state after each toggle.
 */
package com.brarivio.perfectmantra.A_Lead;

public interface NumberClassListener {
    void callback(boolean stateChk);
}
