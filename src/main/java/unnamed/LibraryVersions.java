package unnamed;

import com.google.android.gms.common.internal.LibraryVersion;

public final class LibraryVersions {
    public static final LibraryVersions shared = new LibraryVersions();

    // The version in the library's "<name>.properties" resource.
    public String versionOf(String libraryName) {
        return LibraryVersion.getInstance().getVersion(libraryName);
    }
}
