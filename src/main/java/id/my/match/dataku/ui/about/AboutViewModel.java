package id.my.match.dataku.ui.about;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q;

/**
 * Keeps one private text value set once in the constructor. No member reads it.
 */
public class AboutViewModel extends ViewModel {

    private q<String> text;

    public AboutViewModel() {
        text = new q<>();
        text.n("This is about fragment");
    }
}
