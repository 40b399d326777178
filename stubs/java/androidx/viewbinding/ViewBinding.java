// Stand-in for androidx.databinding:viewbinding, which colorpickerview's generated bindings call
// and no registry here serves.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
