// Names androidx.sqlite's SupportSQLiteOpenHelper types under the minified package the code imports.
package c2

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias OpenHelperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
typealias OpenHelperFactory = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
