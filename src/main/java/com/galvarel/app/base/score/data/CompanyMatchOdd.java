/*
 * Wraps a public list of MatchIndex items, null when none was set.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyMatchOdd implements Serializable {
    public List<com.galvarel.app.base.score.data.MatchIndex> coOddsWithMatchList;
}
