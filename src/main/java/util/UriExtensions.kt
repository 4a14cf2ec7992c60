package util

import android.content.ContentResolver
import android.net.Uri

/** True for `content://` URIs, which are read through a content resolver rather than as files. */
val Uri.isContentUri: Boolean
    get() = scheme == ContentResolver.SCHEME_CONTENT
