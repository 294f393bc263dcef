// Names androidx.sqlite's SupportSQLiteProgram under the package the code imports (db.SqlStatement).
package db

typealias SqlStatement = androidx.sqlite.db.SupportSQLiteProgram
