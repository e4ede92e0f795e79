/*
 * Initializes the Crittercism SDK once, when the application process starts and before any
 * activity runs.
 */
package in.bugle.tritrac;

import android.app.Application;

import com.crittercism.app.Crittercism;

public class TriTracApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Crittercism.initialize(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");
    }

}
