/*
 * Accepts only directories whose name differs from the one given at construction, so plain files
 * are always rejected.
 */
package app.files;

import java.io.File;
import java.io.FileFilter;

public final class ExcludeDirectoryFilter implements FileFilter {
    public final String excludedName;

    public ExcludeDirectoryFilter(String excludedName) {
        this.excludedName = excludedName;
    }

    @Override
    public final boolean accept(File pathname) {
        String excluded = this.excludedName;
        // The name match is exact and case-sensitive.
        return pathname.isDirectory() && !pathname.getName().equals(excluded);
    }
}
