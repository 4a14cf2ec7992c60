/*
 * Builds a log line saying a named item was copied to a file, assembled only when invoke runs.
 */
package account.ui;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileCopyLog implements Function0 {
    public final String name;
    public final File file;

    public FileCopyLog(File file, String str) {
        this.name = str;
        this.file = file;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("saveChanges: ");
        sb.append(this.name);
        sb.append(" copied to ");
        // A java.io.File is appended through its toString, which gives its path.
        sb.append(this.file);
        return sb.toString();
    }
}
