package ir.dalrotor.callbacks;

/**
 * Told when the user continues past the face scan guide once its countdown is over.
 */
public interface AuthCountdownListener {
    void onContinue();
}
