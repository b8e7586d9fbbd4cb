/*
 * Three lifecycle callbacks: start, stop and destroy.
 */
package app.lifecycle;

public interface ActivityLifecycle {
    void onStart();
    void onStop();
    void onDestroy();
}
