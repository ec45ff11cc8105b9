/*
 * Stand-in for androidx.viewbinding.ViewBinding (the viewbinding library of the Android Gradle
 * plugin, not served here). The generated binding classes in databinding/ implement it.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
