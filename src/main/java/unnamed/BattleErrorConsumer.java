package unnamed;

import com.galvarel.app.match.vm.dota.DotaDataRecentVM;

/** The error path of DotaDataRecentVM.getRecentBattle's request: the failure goes to DotaDataRecentVM.onRecentBattleError. */
public class BattleErrorConsumer extends ErrorConsumer {

    private final DotaDataRecentVM vm;

    public BattleErrorConsumer(DotaDataRecentVM vm) {
        this.vm = vm;
    }

    @Override
    public void onApiError(ApiException e) {
        DotaDataRecentVM.onRecentBattleError(vm, e);
    }
}
