package unnamed;

import com.galvarel.app.match.vm.dota.DotaDataHistoryVM;

/** The error path of DotaDataHistoryVM.getHistoryBattle's request: the failure goes to DotaDataHistoryVM.onHistoryBattleError. */
public class HistoryBattleErrorConsumer extends ErrorConsumer {

    private final DotaDataHistoryVM vm;

    public HistoryBattleErrorConsumer(DotaDataHistoryVM vm) {
        this.vm = vm;
    }

    @Override
    public void onApiError(ApiException e) {
        DotaDataHistoryVM.onHistoryBattleError(vm, e);
    }
}
