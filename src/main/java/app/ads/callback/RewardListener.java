package app.ads.callback;

/**
 * onResult reports whether the reward was earned; onSkipped, that no ad was shown.
 */
public interface RewardListener {

    void onSkipped();
    void onResult(boolean reward);
   }
