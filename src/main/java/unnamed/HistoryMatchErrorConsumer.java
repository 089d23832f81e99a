package unnamed;

import com.galvarel.app.match.vm.dota.DotaDataHistoryVM;

/** The error path of DotaDataHistoryVM.getHistoryMatch's request: the failure goes to DotaDataHistoryVM.onHistoryMatchError. */
public class HistoryMatchErrorConsumer extends ErrorConsumer {

    private final DotaDataHistoryVM vm;

    public HistoryMatchErrorConsumer(DotaDataHistoryVM vm) {
        this.vm = vm;
    }

    @Override
    public void onApiError(ApiException e) {
        DotaDataHistoryVM.onHistoryMatchError(vm, e);
    }
}
