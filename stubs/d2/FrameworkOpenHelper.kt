// Stands for androidx.sqlite's FrameworkSQLiteOpenHelper (internal there): built through the real FrameworkSQLiteOpenHelperFactory.
package d2

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class FrameworkOpenHelper private constructor(helper: SupportSQLiteOpenHelper) : SupportSQLiteOpenHelper by helper {
    constructor(
        context: Context,
        name: String?,
        callback: SupportSQLiteOpenHelper.Callback,
        useNoBackupDirectory: Boolean,
        allowDataLossOnRecovery: Boolean
    ) : this(
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
        )
    )
}
