package app.WUF9;

/**
 * Callback a task uses to hand its integer result to the caller.
 */
public interface AsyncResponse {

    /**
     * @param output - completed output
     */
    void processImageDownloadFinish(int output);
}
