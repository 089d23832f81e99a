package unnamed;

/**
 * The selected / unselected counts of one match filter tab, posted on "KEY_MATCH_FILTER"; the filter screen takes
 * only the event of its visible tab (filter id) and of its own fragment (hash). filterKind: 0 events, 1 handicap,
 * 2 over/under, 3 country.
 */
public class MatchFilterCountEvent {
    private final int selectedCount;
    private final int unselectedCount;
    private final int filterKind;
    private final int filterId;
    private final int fragmentHash;

    public MatchFilterCountEvent(int selectedCount, int unselectedCount, int filterKind, int filterId, int fragmentHash) {
        this.selectedCount = selectedCount;
        this.unselectedCount = unselectedCount;
        this.filterKind = filterKind;
        this.filterId = filterId;
        this.fragmentHash = fragmentHash;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getUnselectedCount() {
        return unselectedCount;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getFragmentHash() {
        return fragmentHash;
    }
}
