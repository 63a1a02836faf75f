/*
 * Holds one private LiveData string, which the constructor sets to a fixed text.
 */
package id.my.match.dataku.ui.voucher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VoucherViewModel extends ViewModel {

    private MutableLiveData<String> message;

    public VoucherViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is about fragment");
    }
}
