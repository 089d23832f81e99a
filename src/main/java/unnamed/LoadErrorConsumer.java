package unnamed;

import com.galvarel.app.news.material.model.vm.ExpertCelebrityVM;

/**
 * Hands a failed load of the experts' ranking to its list's page callback.
 */
public class LoadErrorConsumer extends ErrorConsumer {

    private final ExpertCelebrityVM vm;

    public LoadErrorConsumer(ExpertCelebrityVM vm) {
        this.vm = vm;
    }

    @Override
    public void onApiError(ApiException e) throws Exception {
        ExpertCelebrityVM.reportLoadError(vm, e);
    }
}
