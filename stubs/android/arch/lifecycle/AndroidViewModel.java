// Stand-in for the lifecycle library's AndroidViewModel: holds the application.
package android.arch.lifecycle;

import android.app.Application;

public class AndroidViewModel {

    private final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
