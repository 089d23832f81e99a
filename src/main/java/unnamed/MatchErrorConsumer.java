package unnamed;

import com.galvarel.app.match.vm.dota.DotaDataRecentVM;

/** The error path of DotaDataRecentVM.getRecentMatch's request: the failure goes to DotaDataRecentVM.onRecentMatchError. */
public class MatchErrorConsumer extends ErrorConsumer {

    private final DotaDataRecentVM vm;

    public MatchErrorConsumer(DotaDataRecentVM vm) {
        this.vm = vm;
    }

    @Override
    public void onApiError(ApiException e) {
        DotaDataRecentVM.onRecentMatchError(vm, e);
    }
}
