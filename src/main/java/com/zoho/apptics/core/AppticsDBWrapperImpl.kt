/*
 * Gives one process-wide Room database for "apptics-core.db", built lazily on the IO dispatcher
 * under a mutex. On the first request, if local data encryption is on, an existing database file
 * is copied through SQLCipher into an encrypted temp file, which then replaces it, before Room
 * opens it with an SQLCipher helper keyed by a DBKey password. The built database is kept in the
 * companion INSTANCE, and getInstance is the path here that sets it. If the copy fails, the
 * database file is deleted and Room starts empty.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.room.Room
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * dbKey gives the password for the copy; context finds the database and cache directories.
 */
internal class AppticsDBWrapperImpl(
    private val dbKey: DBKey,
    private val context: Context
) : AppticsDBWrapper {
    /**
     * Serialises getInstance so the file swap and the Room build run once even when coroutines
     * call at the same time; without it two callers could both see INSTANCE as null.
     */
    private val encryptionMutex = Mutex()

    /**
     * This method encrypts the database if localDataEncryption is enabled and also the previously stored db is plain text.
     * It checks if the previous database file is there at private storage, if it is present code proceeds with encryption by considering it as plaintext.
     * It also adds some delay before the encryption starts.
     */
    private suspend fun encryptDbIfNecessary(): Unit = withContext(Dispatchers.IO) {
        // With encryption off the file stays plaintext and the native library is not loaded.
        if (!AppticsModule.localDataEncryption) return@withContext
        // SQLCipher's native code must be loaded before any net.zetetic SQLiteDatabase call.
        System.loadLibrary("sqlcipher")

        // Declared outside the try so the catch can close the open database and delete a partial
        // temp file.
        var fileToReturn: File? = null
        var plainDatabase: SQLiteDatabase? = null
        try {
            val databaseFile = context.getDatabasePath("apptics-core.db")
            val isPlainTextExists = databaseFile.exists()
            // No file means nothing to copy; Room creates the database itself when built.
            if (!isPlainTextExists) return@withContext

            val database = try {
                SQLiteDatabase.openDatabase(
                    databaseFile.absolutePath,
                    null,
                    SQLiteDatabase.OPEN_READWRITE
                )
            } catch (e: Exception) {
                DebugLogger.error("AppticsDBWrapper", e)
                // If the file cannot be opened, it is left in place and getInstance goes on to
                // build Room.
                return@withContext
            }
            plainDatabase = database
            // Wait for the database to get initialized.
            delay(800)
            // The 800 ms delay above runs while the mutex is held, so concurrent callers wait for
            // it too.
            val tempFile =
                File.createTempFile("temp", ".db", context.cacheDir)
            fileToReturn = tempFile

            var dbPassword = dbKey.getKey()

            // ATTACH with KEY creates an encrypted database in the temp file; the password goes
            // inside a quoted SQL literal, and DBKey's Base64 text has no single quotes.
            database.rawExecSQL(
                "ATTACH DATABASE '${tempFile.path}' AS encrypted KEY '$dbPassword';"
            )

            // Copies schema and rows from the open main database into the attached one.
            database.rawExecSQL("SELECT sqlcipher_export('encrypted');")
            database.rawExecSQL("DETACH DATABASE encrypted;")
            val encryptedDB = SQLiteDatabase.openDatabase(
                tempFile.path, dbPassword, null,
                SQLiteDatabase.OPEN_READWRITE, null
            )
            // sqlcipher_export does not copy user_version, so it is set here; Room then runs
            // migrations from the right schema version.
            encryptedDB.version = database.version
            encryptedDB.close()
            database.close()
            databaseFile.delete()
            // The encrypted copy takes the original name, so Room opens it at the usual path.
            tempFile.renameTo(databaseFile)

        } catch (e: Exception) {
            DebugLogger.error("AppticsDBWrapper", e)
            // On any failure the plaintext handle is closed, the temp file removed and the
            // database file deleted, so stored data is lost and Room creates a fresh database.
            plainDatabase?.takeIf { it.isOpen }?.close()
            fileToReturn?.delete()

            try {
                val databaseFile = context.getDatabasePath("apptics-core.db")
                if (databaseFile != null) {
                    val isPlainTextExists = databaseFile.exists()
                    if (isPlainTextExists) {
                        databaseFile.delete()
                    }
                }
            } catch (e: Exception) {
                DebugLogger.error("AppticsDBWrapper", e)
            }
        }
    }

    override suspend fun getInstance(): AppticsDB = withContext(Dispatchers.IO) {
        encryptionMutex.withLock {
            if (AppticsDBWrapperImpl.INSTANCE == null) {
                encryptDbIfNecessary()
                val dbBuilder = Room.databaseBuilder(
                    AppticsCoreGraph.appContext,
                    AppticsDB::class.java, "apptics-core.db"
                )
                // Each migration covers one step from 1 to 10; Room throws when it opens a stored
                // version with no path to the current one.
                dbBuilder
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .addMigrations(MIGRATION_9_10)
                if (AppticsModule.localDataEncryption) {
                    // String.toByteArray uses UTF-8, giving the same bytes as the password used in
                    // the copy when both keys return the same string.
                    AppticsDBWrapperImpl.INSTANCE =
                        dbBuilder.openHelperFactory(SupportOpenHelperFactory(AppticsCoreGraph.dbKey.getKey().toByteArray())).build()
                } else {
                    AppticsDBWrapperImpl.INSTANCE = dbBuilder.build()
                }
            }
            // Cannot be null here, because the branch above sets it or an earlier call under the
            // same lock did.
            INSTANCE!!
        }
    }

    companion object {
        /**
         * Process-wide cache; internal, so other code in the module can read or replace it.
         */
        internal var INSTANCE: AppticsDB? = null
    }
}
