/*
 * Creates the schema the first time the database is opened: one JOKES table with an
 * auto-incrementing integer id and a text content column.
 */
package cn.oblafen.jokesRiddle.sql

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

class MyDatabase(val context: Context, name:String, version:Int):SQLiteOpenHelper(context,name,null,version) {

    private val createAPP = "create table JOKES ( id integer primary key autoincrement," +
            "content text)"


    override fun onCreate(db: SQLiteDatabase) {

        db.execSQL(createAPP)
        Log.d("Create","succeeded")
        
    }

    /**
     * This is empty, so raising the version leaves existing tables unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVer: Int, newVer: Int) {

    }

}
