package id.my.match.dataku.ui.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q;

/**
 * Keeps one private text value set once in the constructor. No member reads it.
 */
public class HistoryViewModel extends ViewModel {

    private q<String> text;

    public HistoryViewModel() {
        text = new q<>();
        text.n("This is history fragment");
    }
}
