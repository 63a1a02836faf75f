// Stand-in for the obfuscated styled-toast library class c.d.a.a.a_2 the app calls, which can't
// be had here: no registry serves it. It makes a plain coloured toast; no icon art.
package c.d.a.a;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Styled toasts: white text on a colour chosen by type.
 */
public class a_2 {

    /** Success type (green). */
    public static final int a = 0;
    /** Warning type (orange). */
    public static final int b = 1;
    /** Error type (red). */
    public static final int c_4 = 2;
    /** Info type (blue). */
    public static final int d = 3;

    /**
     * Makes a toast showing {@code text} on the colour for {@code type}; {@code icon} is
     * ignored. The caller shows it.
     */
    @SuppressWarnings("deprecation")
    public static Toast a(Context context, CharSequence text, int duration, int type,
            boolean icon) {
        Toast t = Toast.makeText(context, text, duration);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(colorFor(type));
        view.setPadding(pad, pad, pad, pad);
        t.setView(view);
        return t;
    }

    private static int colorFor(int type) {
        switch (type) {
            case a:
                return 0xFF388E3C;
            case b:
                return 0xFFF57C00;
            case c_4:
                return 0xFFD32F2F;
            default:
                return 0xFF1976D2;
        }
    }
}
