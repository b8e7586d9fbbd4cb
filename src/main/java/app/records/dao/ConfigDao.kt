package app.records.dao

import model.Record

/** Data access of the saved remotes (AppDatabase's one table); RecordDao implements it. */
interface ConfigDao {
    fun insert(record: Record)

    fun update(record: Record)

    fun getAll(): List<Record>

    fun findByName(name: String?): Record?
}
