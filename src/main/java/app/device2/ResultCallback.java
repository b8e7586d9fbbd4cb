package app.device2;

/**
 * Generic callback for task results.
 * @param <T> The type of result returned
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
