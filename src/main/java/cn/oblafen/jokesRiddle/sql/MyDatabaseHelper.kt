/*
 * Copies a database file bundled in the app's assets into the app's database directory once, then
 * returns that file's path on every call.
 */
package cn.oblafen.jokesRiddle.sql

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class MyDatabaseHelper(private val context: Context, val DB_NAME:String) {
    private var myDatabase: SQLiteDatabase? = null

    //初始化,将数据库文件复制到getDatabasePath(DB_NAME)所在的数据库目录中
    fun CopyDBFile(): String {
        val filesDir = context.getDatabasePath(DB_NAME).parentFile!!
        if (!filesDir.exists() || !filesDir.isDirectory) {
            filesDir.mkdir()
        }
        val file = File(filesDir, DB_NAME)
        // An existing file is never overwritten, so a newer asset is not picked up while the old
        // copy remains.
        if (!file.exists()) {
            var `is`: InputStream? = null
            var os: OutputStream? = null
            try {
                file.createNewFile()
                `is` = context.classLoader.getResourceAsStream("assets/$DB_NAME")
                os = FileOutputStream(file)
                val buf = ByteArray(1024)
                var length: Int = 0
                // Copies in 1024-byte chunks; a 2500-byte asset is written as 1024, 1024 and 452
                // bytes before read returns -1.
                while (`is`.read(buf).also({ length = it }) != -1) {
                    os.write(buf, 0, length)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A partial or empty copy is removed, so the next start copies again.
                file.delete()
            } finally {
                // Streams are closed in finally, so they are released even after an exception.
                if (os != null) {
                    os.flush()
                    os.close()
                }
                if (`is` != null) {
                    `is`.close()
                }
            }
        }
        // The path is returned even when the copy failed and the file was deleted.
        return file.path
    }




}
