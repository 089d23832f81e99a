package unnamed;

import java.util.List;

/** The feedback screen's catalog: the kinds of problem to pick from. */
public class ReportCatalog {

    private List<TypeItem> typeList;

    public List<TypeItem> getTypeList() {
        return typeList;
    }

    /** One kind of problem (see ReportTypeData.ReportType). */
    public static class TypeItem extends ReportTypeData.ReportType {
    }
}
