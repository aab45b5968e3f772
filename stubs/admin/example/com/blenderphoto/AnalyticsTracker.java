// Stand-in for the outside ad/analytics tracker that BlenderApplication starts when the app comes to the
// foreground; ad and analytics services are not rebuilt, so it records nothing.
package admin.example.com.blenderphoto;

import android.content.Context;

public class AnalyticsTracker {
    public void trackStart() {
    }

    public static class TrackerBuilder {
        public TrackerBuilder(Context context, String id) {
        }

        public AnalyticsTracker build() {
            return new AnalyticsTracker();
        }
    }
}
