package id.my.match.dataku.ui.about;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Keeps one private text value set once in the constructor. No member reads it.
 */
public class AboutViewModel extends ViewModel {

    private MutableLiveData<String> text;

    public AboutViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is about fragment");
    }
}
