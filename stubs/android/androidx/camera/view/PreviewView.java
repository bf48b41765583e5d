// Stand-in for CameraX's PreviewView (androidx.camera.view.PreviewView), which no registry serves.
// A plain FrameLayout: the app puts its own preview view inside it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
