/*
 * Callback type for ActivityResultStore: receives the result code and the returned intent of one
 * request.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the result of an activity started for a result.
 */
public interface ActivityResultListener {
    void onResult(int resultCode, Intent data);
}
