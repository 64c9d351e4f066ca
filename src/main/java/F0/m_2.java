package F0;

import androidx.compose.ui.text.font.FontWeight;

/** Minified name of androidx.compose.ui.text.font.FontWeight.Companion: c Normal, d Medium, e SemiBold, f Bold. */
public final class m_2 {
    private m_2() {}

    public static final FontWeight c = FontWeight.Companion.getNormal();
    public static final FontWeight d = FontWeight.Companion.getMedium();
    public static final FontWeight e = FontWeight.Companion.getSemiBold();
    public static final FontWeight f = FontWeight.Companion.getBold();
}
