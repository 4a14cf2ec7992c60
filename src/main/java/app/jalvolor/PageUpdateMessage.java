/*
 * Builds a page-update log message on demand from the captured id and page; for example, id "x"
 * with page 2 gives "updatePage: id = x | page = 2".
 */
package app.jalvolor;

import kotlin.jvm.functions.Function0;

public final class PageUpdateMessage implements Function0 {
    public final String pageId;
    public final long page;

    public PageUpdateMessage(String pageId, long page) {
        this.pageId = pageId;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "updatePage: id = " + pageId + " | page = " + page;
    }
}
