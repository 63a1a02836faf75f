package id.my.match.dataku.ui.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Keeps one private text value set once in the constructor. No member reads it.
 */
public class HistoryViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public HistoryViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is history fragment");
    }
}
