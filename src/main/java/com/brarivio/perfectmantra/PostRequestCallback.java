/*
 * Callback with onSuccess taking a result string and onError an error string.
 */
package com.brarivio.perfectmantra;

public interface PostRequestCallback {
    void onSuccess(String result);
    void onError(String error);
}
