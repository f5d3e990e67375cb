// Stand-in for JazzyViewPager's outline container (not served here), under the name its caller uses.
package c.f.a;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    public a_2(Context context) {
        super(context);
    }
}
