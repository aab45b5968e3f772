package app.ads.callback;

/**
 * onStateChanged reports the new state as a boolean, so one method covers both directions.
 */
public interface RewardListener {

    void onSkipped();
    void onResult(boolean isLoaded);
   }
