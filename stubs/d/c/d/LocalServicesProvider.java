// Stand-in for the start-up provider of the Firebase libraries: the real Firebase services cannot run
// here, so this provider only hands the application context to the local stand-ins in stubs/.
package d.c.d;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Declared in the manifest with authority {@link #AUTHORITY}; the system creates it before the
 * application starts (a Robolectric test creates it with Robolectric.setupContentProvider) and
 * its onCreate remembers the application context for the stand-ins that need one.
 */
public final class LocalServicesProvider extends ContentProvider {
    public static final String AUTHORITY = "ai.altp.phu.localservices";

    private static volatile Context appContext;

    /** The application context, or null when no provider has been created in this process. */
    public static Context context() {
        return appContext;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
