/*
 * Stand-in for androidx.viewbinding.ViewBindings (the viewbinding library of the Android Gradle
 * plugin, not served here). The generated binding classes in databinding/ look up each view by id
 * through findChildViewById.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Searches the view trees of rootView's children (not rootView itself) for the id and returns
     * the first view found, or null when none of them holds it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
